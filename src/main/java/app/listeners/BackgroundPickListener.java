/*
 * Handles taps in the frame picker. It stores the tapped position on the adapter and in the shared
 * FrameConfig.selectedFrame, then redraws the grid so the highlight follows the tap. Last, it sets
 * the drawable of that frame item as the background of textLayout.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import config.FrameConfig;

import rich.namemeaning.app.AppContent.Activity.EditNameActivity;

public class BackgroundPickListener implements AdapterView.OnItemClickListener {

    public final EditNameActivity activity;

    @SuppressLint("NewApi")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.frameAdapter.selectedPosition = position;
        FrameConfig.selectedFrame = position;
        activity.frameAdapter.notifyDataSetChanged();
        activity.textLayout.setBackground(activity.getResources().getDrawable(activity.frameItems.get(position).drawableRes));
    }

    public BackgroundPickListener(EditNameActivity activity) {
        this.activity = activity;
    }
}
