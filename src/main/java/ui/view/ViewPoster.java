package ui.view;

import android.view.View;

/**
 * Runs a runnable on the view's next animation frame.
 */
public final class ViewPoster {

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    public static void postOnAnimationDelayed(View view, Runnable action, long delayMillis) {
        view.postOnAnimationDelayed(action, delayMillis);
    }
}
