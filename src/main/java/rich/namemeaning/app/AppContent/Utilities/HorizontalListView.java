/*
 * Works in two phases inside onLayout. When dataChanged is set, every adapter view is rebuilt and
 * added. Then all children are measured to the view's height at their natural width and placed end
 * to end, shifted left by scrollOffset. The gesture detector only changes scrollOffset and asks
 * for a new layout, and layout recomputes the bound it clamps against. setAdapter and the data
 * observer both go through dataChanged, so a rebuild always waits for the next layout pass.
 */
package rich.namemeaning.app.AppContent.Utilities;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays the adapter's views out in one row, scrolled sideways by dragging. A change of the
 * adapter's data lays the row out again, and a tap on an item goes to the OnItemClickListener with
 * that item's position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    public ListAdapter adapter;
    public boolean dataChanged;
    public int scrollOffset;
    /**
     * Total row width minus this view's width, from the last layout. It is 0 when the row fits.
     */
    public int maxScrollOffset;

    public final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public final GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is needed: onTouchEvent returns this result, and a false
                // on down would stop the rest of the gesture, so neither scroll nor tap would
                // fire.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the old position minus the new one, so dragging left gives a
                // positive value and raises the offset. For example, offset 100 with max 300 and
                // distanceX 250 gives min(300, 350) = 300.
                scrollOffset = Math.max(0, Math.min(maxScrollOffset, scrollOffset + (int) distanceX));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children are added one per adapter position in order, so the child index is the
                // adapter position. Only x is tested because every child fills the full height.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        // The argument must be non-null, because registering the observer on null throws after the
        // old adapter is already dropped.
        adapter.registerDataSetObserver(dataObserver);
        scrollOffset = 0;
        // Calling the observer directly sets dataChanged and requests layout, the same path a data
        // change takes.
        dataObserver.onChanged();
    }

    @Override
    public View getSelectedView() {
        // Selection is not tracked: there is never a selected view, and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            dataChanged = false;
            // Every adapter view is made anew with a null convertView. Nothing is recycled, so the
            // whole row is rebuilt on each data change.
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Views without params take their own width and fill the height.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // addViewInLayout adds the child without requesting another layout from inside
                // this one.
                addViewInLayout(child, -1, params, true);
            }
        }
        int height = bottom - top;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED width lets each child take its natural width, while EXACTLY pins its
            // height to this view's.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(x - scrollOffset, 0, x - scrollOffset + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
        // For example, three children 120 wide in a 300-wide view end with x at 360, so
        // maxScrollOffset is 60. When the row fits, it is 0.
        maxScrollOffset = Math.max(0, x - (right - left));
        // Keeps the offset in range when the row has shrunk, for example after a data change.
        // Children in this pass were already placed, so the clamped value takes effect from the
        // next layout.
        scrollOffset = Math.min(scrollOffset, maxScrollOffset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
