/*
 * Contract for objects that accept a ColorStateList tint and a PorterDuff tint mode.
 */
package ui.listscroll;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface SupportButtonTintTarget {
    void setSupportButtonTintList(ColorStateList tint);

    void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
