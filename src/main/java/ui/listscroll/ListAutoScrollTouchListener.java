/*
 * Binds AutoScrollTouchListener to a ListView, which is both the touch target and the list the
 * runnable scrolls.
 */
package ui.listscroll;

import android.widget.ListView;

public class ListAutoScrollTouchListener extends AutoScrollTouchListener {
    public final ListView listView;
    public ListAutoScrollTouchListener(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
