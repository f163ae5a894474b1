/*
 * Backs a list of frame thumbnails. getView shows each FrameItem's thumbnail in an ImageView,
 * reusing the recycled view when it is one, and paints the background of the item at
 * selectedPosition in HIGHLIGHT. The 6-pixel padding lets that background show as a border round
 * the picture.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import models.FrameItem;

/**
 * One thumbnail per frame; the selected one stands on a coloured border.
 */
public class FrameAdapter extends BaseAdapter {

    public static final int HIGHLIGHT = Color.rgb(255, 87, 34);

    public final Context context;
    public final ArrayList<FrameItem> frameItems;
    /**
     * -1 matches no position, so nothing is highlighted until setSelectedItem is called.
     */
    public int selectedPosition = -1;

    public FrameAdapter(Context context, ArrayList<FrameItem> frameItems) {
        this.context = context;
        this.frameItems = frameItems;
    }

    /**
     * Only stores the position. Nothing here notifies the list, so the highlight moves only when
     * getView runs again, for example after notifyDataSetChanged.
     */
    public void setSelectedItem(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return frameItems.size();
    }

    @Override
    public Object getItem(int position) {
        return frameItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setPadding(6, 6, 6, 6);
        imageView.setImageResource(frameItems.get(position).thumbnailRes);
        // Every position sets its background, transparent when not selected, because a reused view
        // may still carry the highlight of the row it showed before.
        imageView.setBackgroundColor(position == selectedPosition ? HIGHLIGHT : Color.TRANSPARENT);
        return imageView;
    }
}
