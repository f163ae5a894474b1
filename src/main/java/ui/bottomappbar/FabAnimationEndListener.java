package ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class FabAnimationEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    @Override 
    public void onAnimationEnd(Animator animator) {
        // Runs after a cancel as well, since Animator calls onAnimationEnd after
        // onAnimationCancel, so modeAnimator is cleared either way.
        bottomAppBar.modeAnimator = null;
    }

    public FabAnimationEndListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }
}
