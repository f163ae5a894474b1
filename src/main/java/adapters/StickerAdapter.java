/*
 * Backs a list or grid of sticker pictures. Each position's Integer is used as a drawable resource
 * id and shown in an ImageView with 6-pixel padding, reusing the recycled view when it is an
 * ImageView.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One image per sticker id, in list order.
 */
public class StickerAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<Integer> stickerIds;

    public StickerAdapter(Context context, ArrayList<Integer> stickerIds) {
        this.context = context;
        this.stickerIds = stickerIds;
    }

    @Override
    public int getCount() {
        return stickerIds.size();
    }

    @Override
    public Object getItem(int position) {
        return stickerIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not the resource ids, so an item's id changes if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setPadding(6, 6, 6, 6);
        // The Integer is unboxed here, so a null entry in the list throws a NullPointerException.
        imageView.setImageResource(stickerIds.get(position));
        return imageView;
    }
}
