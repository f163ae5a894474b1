/*
 * Scrolls a ListView automatically while a touch rests near one of its edges. onTouch turns each
 * DOWN or MOVE position into per-axis velocities with computeScrollDelta and stores them in the
 * ScrollState. If the list can move that way, it starts AutoScrollRunnable, on the first start
 * only after a delay. The runnable reposts itself each animation frame, scaling the velocity by a
 * ramp from ScrollState.getValueAt and scrolling the list by the vertical delta. UP, CANCEL or
 * disabling calls ScrollState.update to begin the ramp-down, after which the runnable stops and
 * clears active.
 */
package ui.listscroll;

import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ListView;

public abstract class AutoScrollTouchListener implements View.OnTouchListener {
    /**
     * Platform tap timeout, used as the default start delay: a tap released before it leaves
     * needsStart set, so UP clears active and the delayed runnable returns without scrolling.
     */
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    /**
     * True while a run is wanted. The runnable exits when it is false, and getEdgeStrength counts
     * positions past the edge as full strength only while it is true.
     */
    public boolean active;
    /**
     * onTouch returns true, taking the event from the view, only when this and active are both
     * true.
     */
    public boolean consumeTouches;
    public final View target;
    public Runnable scrollRunnable;
    /**
     * False until the first start after a DOWN. While false and delay is positive, the runnable is
     * posted with the delay instead of run at once.
     */
    public boolean scheduled;
    /**
     * Set when a run is requested and cleared when the runnable calls scroller.start(). If UP
     * arrives while it is still set, the run is dropped instead of ramped down.
     */
    public boolean needsStart;
    public boolean pendingCancel;
    public final ScrollState scroller = new ScrollState();
    public final Interpolator interpolator = new AccelerateInterpolator();
    public boolean enabled;
    /**
     * Per-axis settings, where index 0 is horizontal and 1 is vertical, matching the direction
     * argument of computeScrollDelta.
     */
    public float[] edgeFraction = new float[]{0.0F, 0.0F};
    public float[] maxEdge = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
    public float[] velocityScale = new float[]{0.0F, 0.0F};
    public float[] minVelocity = new float[]{0.0F, 0.0F};
    public float[] maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
    /**
     * Selects the getEdgeStrength curve. Types 0 and 1 ramp inside the edge zone, and 1 also gives
     * full strength past the view while active. Type 2 grows only past the view.
     */
    public int edgeType;
    public int delay;

    public AutoScrollTouchListener(View target) {
        this.target = target;
        // Velocities are kept in pixels per millisecond. At density 2, 1575 dp/s gives
        // (int)(3150.5) = 3150 px/s, stored as 3.15.
        float density = Resources.getSystem().getDisplayMetrics().density;
        float maxVelocityDips = (int)(1575.0F * density + 0.5F) / 1000.0F;
        this.maxVelocity[1] = maxVelocityDips;
        this.maxVelocity[0] = maxVelocityDips;
        // Minimum speed at density 2: 315*2+0.5 truncates to 630, giving 0.63 px/ms.
        float minVelocityDips = (int)(315.0F * density + 0.5F) / 1000.0F;
        this.minVelocity[1] = minVelocityDips;
        this.minVelocity[0] = minVelocityDips;
        this.edgeType = 1;
        this.maxEdge[0] = Float.MAX_VALUE;
        this.maxEdge[1] = Float.MAX_VALUE;
        // Edge zones cover 20% of the view on each axis, with no pixel cap since maxEdge is
        // unbounded.
        this.edgeFraction[0] = 0.2F;
        this.edgeFraction[1] = 0.2F;
        // A full-strength velocity is 0.001 of the target's size per ms before clamping. For a
        // 1000 px list that is 1 px/ms, which lies inside 0.63..3.15.
        this.velocityScale[0] = 0.001F;
        this.velocityScale[1] = 0.001F;
        this.delay = tapTimeout;
        // Ramp-up lasts 500 ms, and ramp-down lasts up to 500 ms.
        this.scroller.rampUpMillis = 500;
        this.scroller.rampDownMillis = 500;
    }

    /**
     * Returns a signed velocity in px/ms for one axis. The near-edge strength is subtracted from
     * the far-edge one, so a touch in the far zone gives a positive value and one in the near zone
     * a negative one. The magnitude goes through the accelerate curve, then is scaled by
     * velocityScale times referenceSize and clamped to minVelocity..maxVelocity. Example: a 500 px
     * view has a 100 px zone, and a touch at 450 gives 1-50/100 = 0.5. That becomes 0.25 on the
     * curve, times 0.5 = 0.125, raised to minVelocity.
     */
    public final float computeScrollDelta(int direction, float mousePos, float paneSize, float referenceSize) {
        float velocity = 0.0F;
        float edge = this.edgeFraction[direction];
        float targetEdgeSize = clamp(edge * paneSize, 0.0F, this.maxEdge[direction]);
        float startStrength = getEdgeStrength(mousePos, targetEdgeSize);
        float endStrength = getEdgeStrength(paneSize - mousePos, targetEdgeSize);
        float strengthDiff = endStrength - startStrength;
        if(strengthDiff < 0.0F) {
            velocity = -this.interpolator.getInterpolation(-strengthDiff);
            velocity = clamp(velocity, -1.0F, 1.0F);
        } else if(strengthDiff > 0.0F) {
            velocity = this.interpolator.getInterpolation(strengthDiff);
            velocity = clamp(velocity, -1.0F, 1.0F);
        }

        // Outside both zones the velocity is exactly zero, which skips the clamp that would
        // otherwise raise it to minVelocity.
        if(velocity == 0.0F) {
            return 0.0F;
        } else {
            float scale = this.velocityScale[direction];
            float minV = this.minVelocity[direction];
            float maxV = this.maxVelocity[direction];
            float targetVelocity = scale * referenceSize;
            return velocity > 0.0F?clamp(velocity * targetVelocity, minV, maxV):-clamp(-velocity * targetVelocity, minV, maxV);
        }
    }

    /**
     * Reports whether the list can move in the direction of the stored vertical velocity. The sign
     * comes from velocity / |velocity|. For zero that is 0/0 = NaN, which casts to 0, so no
     * direction is checked and the result is false. Moving down needs items past the last visible
     * child, or a last child whose bottom is below the list height. Moving up needs a first
     * position above 0 or a first child starting above the top.
     */
    public boolean canScrollList() {
        float velocityY = scroller.velocityY;
        int ySign = (int)(velocityY / Math.abs(velocityY));
        float velocityX = scroller.velocityX;
        int xSign = (int)(velocityX / Math.abs(velocityX));
        boolean canScrollVertical;
        if(ySign != 0) {
            ListView listView = ((ListAutoScrollTouchListener) this).listView;
            int count = listView.getCount();
            // An empty list has no children to measure, so it cannot scroll.
            if (count == 0) {
                canScrollVertical = false;
            } else {
                int childCount = listView.getChildCount();
                int firstPosition = listView.getFirstVisiblePosition();
                if (ySign > 0) {
                    int lastPos = firstPosition + childCount;
                    canScrollVertical = (lastPos < count ||
                            listView.getChildAt(childCount - 1).getBottom() > listView.getHeight());
                } else {
                    canScrollVertical = ySign < 0 && (firstPosition > 0 || listView.getChildAt(0)
                            .getTop() < 0);
                }
            }

            if(canScrollVertical) {
                return true;
            }
        }

        if(xSign != 0) {
            // The list target never scrolls horizontally; only its type is checked here.
            ListAutoScrollTouchListener horizontalTarget = (ListAutoScrollTouchListener) this;
        }

        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Disabled, the listener leaves every event to the view.
        if(!this.enabled) {
            return false;
        } else {
            switch(event.getActionMasked()) {
                // DOWN falls through to MOVE on purpose. pendingCancel makes the first scroll send
                // the target a cancel, and scheduled = false gives the first start its tap delay.
                case MotionEvent.ACTION_DOWN:
                    this.pendingCancel = true;
                    this.scheduled = false;
                case MotionEvent.ACTION_MOVE:
                    // Edge zones come from the touched view's size, while the speed scale comes
                    // from the target's size.
                    float xVelocity = this.computeScrollDelta(0, event.getX(), v.getWidth(), this.target.getWidth());
                    float yVelocity = this.computeScrollDelta(1, event.getY(), v.getHeight(), this.target.getHeight());
                    this.scroller.velocityX = xVelocity;
                    this.scroller.velocityY = yVelocity;
                    // A new run starts only when none is active and the list can move that way.
                    // Later MOVEs just replace the velocities the running runnable reads each
                    // frame.
                    if(!this.active && this.canScrollList()) {
                        if(this.scrollRunnable == null) {
                            this.scrollRunnable = new AutoScrollTouchListener.AutoScrollRunnable();
                        }

                        this.active = true;
                        this.needsStart = true;
                        // The delay applies only to the first start after a DOWN. A restart within
                        // the same gesture runs at once.
                        if(!this.scheduled && this.delay > 0) {
                            this.target.postOnAnimationDelayed(this.scrollRunnable, this.delay);
                        } else {
                            this.scrollRunnable.run();
                        }

                        this.scheduled = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // If the runnable has not started yet, the run is cancelled outright.
                    // Otherwise update() begins the ramp-down, and the runnable ends itself once
                    // it finishes.
                    if(this.needsStart) {
                        this.active = false;
                    } else {
                        this.scroller.update();
                    }
                default:
                    break;
            }
            return this.consumeTouches && this.active;
        }
    }

    /**
     * Disabling a listener that was enabled stops the current run the same way UP does: dropped if
     * not started, ramped down otherwise. Returns this so calls can be chained.
     */
    public AutoScrollTouchListener setEnabled(boolean enabled) {
        if(this.enabled && !enabled) {
            if(this.needsStart) {
                this.active = false;
            } else {
                this.scroller.update();
            }
        }

        this.enabled = enabled;
        return this;
    }

    /**
     * Example: clamp(1.2, 0, 1) is 1 and clamp(-0.3, 0, 1) is 0.
     */
    public static float clamp(float val, float min, float max) {
        return val > max?max:(val < min?min:val);
    }

    /**
     * Integer form of clamp, used by update() to cap the ramp-down length.
     */
    public static int clampInt(int val, int min, int max) {
        return val > max?max:(val < min?min:val);
    }

    /**
     * Gives a 0..1 strength for how deep pos lies inside an edge zone of width size, measured from
     * that edge. For types 0 and 1, a point at the edge gives 1 and one at the zone's inner border
     * gives 0, so size 100 and pos 25 give 0.75. A negative pos, outside the view, gives 1 only
     * for type 1 while active, else 0. Type 2 grows with distance outside: pos -50 and size 100
     * give 0.5.
     */
    public final float getEdgeStrength(float pos, float size) {
        // A zero-width zone, as from a zero-size view, yields no strength instead of dividing by
        // zero.
        if(size == 0.0F) {
            return 0.0F;
        } else {
            switch(this.edgeType) {
                case 0:
                case 1:
                    return pos < size?(pos >= 0.0F?1.0F - pos / size:(this.active && this.edgeType == 1?1.0F:0.0F)):0.0F;
                case 2:
                    return pos < 0.0F?pos / -size:0.0F;
                default:
                    return 0.0F;
            }
        }
    }

    /**
     * Sends the target a synthetic ACTION_CANCEL stamped with the current time, so the list ends
     * its own handling of the gesture before auto-scrolling moves it.
     */
    public void sendCancelEvent() {
        long now = SystemClock.uptimeMillis();
        // The event is recycled once the target has handled it.
        MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
        this.target.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
    }

    /**
     * Timing and velocity state for one run. onTouch writes the velocities and calls update, while
     * AutoScrollRunnable calls start and reads the ramp. start must come before the runnable
     * computes deltas, and lastTime stays 0 until then.
     */
    public static class ScrollState {
        public int rampUpMillis;
        public int rampDownMillis;
        public int durationMillis;
        public float velocityX;
        public float velocityY;
        public int deltaX = 0;
        public int deltaY = 0;
        public float alpha;
        /**
         * Long.MIN_VALUE and -1 mark a run that has not started and is not stopping.
         */
        public long startTime = Long.MIN_VALUE;
        public long stopTime = -1L;
        public long lastTime = 0L;

        /**
         * Returns the ramp value at now. Before start it is 0. While running it climbs linearly to
         * 0.5 over rampUpMillis, so 250 ms into a 500 ms ramp gives 0.25. After update() it moves
         * from 1 - alpha to 1 over durationMillis.
         */
        public final float getValueAt(long now) {
            if(now < this.startTime) {
                return 0.0F;
            } else if(this.stopTime < 0L || now < this.stopTime) {
                long timeSinceStart = now - this.startTime;
                return AutoScrollTouchListener.clamp((float)timeSinceStart / this.rampUpMillis, 0.0F, 1.0F) * 0.5F;
            } else {
                long timeSinceStop = now - this.stopTime;
                // When durationMillis is 0 and time has passed, the division gives infinity, which
                // clamps to 1 and ends the ramp-down at once.
                float off = AutoScrollTouchListener.clamp((float)timeSinceStop / this.durationMillis, 0.0F, 1.0F);
                return this.alpha * off + (1.0F - this.alpha);
            }
        }

        public void update() {
            long now = AnimationUtils.currentAnimationTimeMillis();
            // Ramp-down lasts as long as the run has gone on, capped at rampDownMillis: stopping
            // 200 ms after start gives 200 ms, and 900 ms gives 500.
            this.durationMillis = AutoScrollTouchListener.clampInt((int)(now - this.startTime), 0, this.rampDownMillis);
            // alpha keeps the ramp value at the moment of stopping, and the ramp-down starts from
            // 1 - alpha.
            this.alpha = this.getValueAt(now);
            this.stopTime = now;
        }

        /**
         * Resets the run. lastTime equal to startTime makes the first frame cover almost no
         * elapsed time, and zeroed deltas clear the previous run's values.
         */
        public void start() {
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            this.stopTime = -1L;
            this.lastTime = this.startTime;
            this.alpha = 0.5F;
            this.deltaX = 0;
            this.deltaY = 0;
        }
    }

    /**
     * Drives one run frame by frame. Each frame computes scale = 4v - 4v² from the ramp value v.
     * That is 0 at v=0, peaks at 1 when v=0.5 and falls back to 0 at v=1. The scale is multiplied
     * by the milliseconds since the last frame and by the stored velocities, and the list scrolls
     * by the vertical result. The runnable reposts itself until the ramp-down is over or the list
     * can no longer move, then clears active.
     */
    public class AutoScrollRunnable implements Runnable {
        @Override
        public void run() {
            if(!AutoScrollTouchListener.this.active) {
                return;
            }

            if(AutoScrollTouchListener.this.needsStart) {
                AutoScrollTouchListener.this.needsStart = false;
                AutoScrollTouchListener.this.scroller.start();
            }

            ScrollState s = AutoScrollTouchListener.this.scroller;
            // stopTime turns positive only in update(), so a run can finish this way only after
            // stopping has begun.
            boolean animationFinished = s.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > s.stopTime + s.durationMillis;
            if(!animationFinished && AutoScrollTouchListener.this.canScrollList()) {
                if(AutoScrollTouchListener.this.pendingCancel) {
                    AutoScrollTouchListener.this.pendingCancel = false;
                    AutoScrollTouchListener.this.sendCancelEvent();
                }

                if(s.lastTime == 0L) {
                    // start() sets lastTime, so this branch fires only if the runnable runs before
                    // start() was ever called.
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                } else {
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    float value = s.getValueAt(now);
                    long duration = now - s.lastTime;
                    s.lastTime = now;
                    // Example: v=0.25 gives 1 - 0.25 = 0.75. Over a 16 ms frame at 1 px/ms
                    // vertical velocity that is (int)12 = 12 px.
                    float scale = 4.0F * value - 4.0F * value * value;
                    scale *= duration;
                    // The int cast truncates, so movement under one pixel in a frame is dropped.
                    s.deltaX = (int)(s.velocityX * scale);
                    s.deltaY = (int)(s.velocityY * scale);
                    final ListView list = ((ListAutoScrollTouchListener) AutoScrollTouchListener.this).listView;
                    // scrollListBy exists from API 19. Older versions move the first visible child
                    // up by deltaY through setSelectionFromTop.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        list.scrollListBy(s.deltaY);
                    } else {
                        final int firstPosition = list.getFirstVisiblePosition();
                        // With no valid first position or first child, this frame moves nothing,
                        // but the runnable still reposts.
                        if (firstPosition != ListView.INVALID_POSITION) {
                            final View firstView = list.getChildAt(0);
                            if (firstView != null) {
                                final int newTop = firstView.getTop() - s.deltaY;
                                list.setSelectionFromTop(firstPosition, newTop);
                            }
                        }
                    }
                    // Repost for the next animation frame to continue the run.
                    AutoScrollTouchListener.this.target.postOnAnimation(this);
                }
            } else {
                // Clearing active lets a later DOWN or MOVE start a fresh run.
                AutoScrollTouchListener.this.active = false;
            }
        }
    }
}
