/*
 * Stand-in for Material Components' BottomAppBar, which Maven Central does not serve: only the
 * animator fields and the menu move that ui.bottomappbar's listeners use.
 */
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;

public class BottomAppBar extends ViewGroup {

    /** The running menu animation and fab alignment mode animation, cleared when they end. */
    public Animator menuAnimator;
    public Animator modeAnimator;

    public BottomAppBar(Context context) {
        super(context);
    }

    /**
     * Lays out no children, unlike the real BottomAppBar, which extends Toolbar and positions its
     * menu and navigation views.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** Moves the menu to x = position, animated when animate is true. */
    public static void translateActionMenuView(BottomAppBar bar, ActionMenuView menuView, int position, boolean animate) {
        if (animate) {
            menuView.animate().x(position);
        } else {
            menuView.setX(position);
        }
    }
}
