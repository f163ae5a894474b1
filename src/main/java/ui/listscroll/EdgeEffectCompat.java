/*
 * Holder and helpers around the platform EdgeEffect. The static pullEdge passes the touch
 * displacement to onPull on API 21 and later and drops it on older versions. The instance methods
 * forward size, pull, draw and release calls to the single EdgeEffect created in the constructor.
 */
package ui.listscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat {
    public EdgeEffect edgeEffect;

    public static void pullEdge(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            edgeEffect.onPull(deltaDistance, displacement);
        } else {
            edgeEffect.onPull(deltaDistance);
        }

    }

    @Deprecated
    public EdgeEffectCompat(Context context) {
        this.edgeEffect = new EdgeEffect(context);
    }

    @Deprecated
    public void setSize(int width, int height) {
        this.edgeEffect.setSize(width, height);
    }

    @Deprecated
    public boolean isFinished() {
        return this.edgeEffect.isFinished();
    }

    @Deprecated
    public boolean pull(float deltaDistance) {
        // Reports true regardless of the effect's state.
        this.edgeEffect.onPull(deltaDistance);
        return true;
    }

    @Deprecated
    public boolean drawEdge(Canvas canvas) {
        return this.edgeEffect.draw(canvas);
    }

    @Deprecated
    public boolean release() {
        this.edgeEffect.onRelease();
        // Returns isFinished after releasing, so false means the effect is still animating and
        // needs more draws.
        return this.edgeEffect.isFinished();
    }
}
