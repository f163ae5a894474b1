package ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomBarAnimationEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    @Override 
    public void onAnimationEnd(Animator animator) {
        // Runs after a cancel as well, since Animator calls onAnimationEnd after
        // onAnimationCancel, so menuAnimator is cleared either way.
        bottomAppBar.menuAnimator = null;
    }

    public BottomBarAnimationEndListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }
}
