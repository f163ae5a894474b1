package ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class FabAnimationEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    @Override 
    public void onAnimationEnd(Animator animator) {
        // Runs after a cancel as well, since Animator calls onAnimationEnd after
        // onAnimationCancel, so S is cleared either way.
        bottomAppBar.S = null;
    }

    public FabAnimationEndListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }
}
