/*
 * Loads a Typeface from an asset path and applies it to a TextView. Each call loads the font
 * again, since nothing is cached.
 */
package helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontHelper {

    /**
     * Sets the font file from the app's assets on the view; the name includes its extension.
     */
    public static void applyFont(Context context, String assetFileName, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), assetFileName));
    }
}
