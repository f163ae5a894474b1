/*
 * Builds the picker in two steps. The constructor makes the swatch and three 0 to 255 sliders set
 * from the initial colour, and show lays them out vertically and opens an AlertDialog. Every
 * slider move repaints the swatch from getColor, and OK reads getColor once more to pass the
 * result on. Alpha is not kept: Color.rgb makes the result opaque whatever alpha the initial
 * colour had.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A dialog that starts at the initial colour and lets the user set red, green and blue on three
 * sliders over a swatch of the colour. OK hands the colour to the listener; Cancel hands nothing.
 */
public class ColorPickerDialog implements SeekBar.OnSeekBarChangeListener {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public final Context context;
    public final OnColorSelectedListener listener;
    public final View swatch;
    public final SeekBar red;
    public final SeekBar green;
    public final SeekBar blue;
    public AlertDialog dialog;

    public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        swatch = new View(context);
        swatch.setMinimumHeight(120);
        red = slider(Color.red(initialColor));
        green = slider(Color.green(initialColor));
        blue = slider(Color.blue(initialColor));
        swatch.setBackgroundColor(getColor());
    }

    public SeekBar slider(int value) {
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(255);
        // setProgress runs before the listener is attached, so no callback fires while the later
        // sliders are still null. The constructor paints the swatch once, after all three exist.
        seekBar.setProgress(value);
        seekBar.setOnSeekBarChangeListener(this);
        return seekBar;
    }

    public int getColor() {
        return Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
    }

    /**
     * Call once per instance. The swatch and sliders go into a new layout on each call, and a view
     * can belong to only one parent.
     */
    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 0);
        layout.addView(swatch);
        layout.addView(red);
        layout.addView(green);
        layout.addView(blue);
        dialog = new AlertDialog.Builder(context)
                .setTitle("Pick a colour")
                .setView(layout)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onColorSelected(getColor());
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
        dialog.show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        swatch.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
