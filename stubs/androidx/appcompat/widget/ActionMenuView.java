/*
 * Stand-in for AppCompat's ActionMenuView, which Maven Central does not serve: a plain
 * LinearLayout that holds the menu.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Only a Context constructor here; AppCompat's ActionMenuView also takes an AttributeSet.
 */
public class ActionMenuView extends LinearLayout {

    public ActionMenuView(Context context) {
        super(context);
    }
}
