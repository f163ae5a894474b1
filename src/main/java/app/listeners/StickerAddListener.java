/*
 * Adds a sticker when an item in the sticker picker is tapped. It decodes the bitmap for that
 * position from activity.stickerIds, wraps it in a StickerView and attaches it to stickerFrame. It
 * records the sticker in activity.stickers and makes it the active editor. The sticker's edit
 * listener moves edit mode between stickers through the static EditNameActivity.activeEditor.
 */
package app.listeners;

import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import rich.namemeaning.app.AppContent.Activity.EditNameActivity;
import stickers.StickerView;

public class StickerAddListener implements AdapterView.OnItemClickListener {

    public final EditNameActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position must match stickerIds' order in the adapter.
        StickerView sticker = new StickerView(activity);
        sticker.setBitmap(BitmapFactory.decodeResource(activity.getResources(), activity.stickerIds.get(position)));
        sticker.setOperationListener(new StickerView.OperationListener() {
            public void onEdit(StickerView stickerView) {
                // The old editor leaves edit mode before another sticker takes its place, so two
                // stickers are not marked as in edit at once.
                EditNameActivity.activeEditor.setInEdit(false);
                EditNameActivity.activeEditor = stickerView;
                EditNameActivity.activeEditor.setInEdit(true);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        );

        FrameLayout.LayoutParams deftLayoutParams = new FrameLayout.LayoutParams(
                200, 200, Gravity.CENTER
        );
        sticker.setLayoutParams(deftLayoutParams);
        // addView with params replaces the 200x200 layout params set just above, so the sticker is
        // laid out to fill the frame, centered.
        activity.stickerFrame.addView(sticker, params);
        activity.stickers.add(sticker);
        activity.setActiveEditor(sticker);
    }

    public StickerAddListener(EditNameActivity activity) {
        this.activity = activity;
    }
}
