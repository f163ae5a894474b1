/*
 * Animator listener that, once its animation ends without a cancel, calls
 * BottomAppBar.translateActionMenuView. The call uses the bar, menu view, position and animate
 * flag captured at construction, so the action menu moves on only after a run that completed.
 */
package ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class MenuAnimationListener extends AnimatorListenerAdapter {
    public final ActionMenuView actionMenuView;
    /**
     * Set by onAnimationCancel and not cleared by this class, so one instance suits a single
     * animation run.
     */
    public boolean cancelled;
    public final BottomAppBar bottomAppBar;
    public final boolean animate;
    public final int position;

    @Override
    public void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Animator calls onAnimationEnd after a cancel too, so this flag keeps a cancelled run
        // from reaching translateActionMenuView.
        if (!this.cancelled) {
            BottomAppBar.translateActionMenuView(this.bottomAppBar, this.actionMenuView, this.position, this.animate);
        }
    }

    
    public MenuAnimationListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int position, boolean animate) {
        this.bottomAppBar = bottomAppBar;
        this.actionMenuView = actionMenuView;
        this.position = position;
        this.animate = animate;
    }
}
