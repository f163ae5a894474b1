/*
 * Checks each library piece through its public surface on Robolectric. The pieces are the app-list
 * parser and fetcher, the Aztec writer against the raw encoder, the local-or-proxy choice of
 * asInterface, the bottom bar's animation listeners, the list's auto-scroll on a resting touch,
 * and the edge-effect wrapper. Where the platform piece does nothing under Robolectric, a
 * recording subclass takes its place and the test compares the exact order of calls.
 */
package apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Binder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EdgeEffect;
import android.widget.ListView;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import aztec.AztecWriter;
import dynamic.ObjectWrapper;
import model.AppInfo;
import ui.bottomappbar.BottomBarAnimationEndListener;
import ui.bottomappbar.FabAnimationEndListener;
import ui.bottomappbar.MenuAnimationListener;
import ui.listscroll.EdgeEffectCompat;
import ui.listscroll.ListAutoScrollTouchListener;

/** The library pieces beside the app. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * A Context that is also the listener, because the fetcher takes its listener from the
     * context. Each call is kept as {apps, fallback} so the test can count calls and read both
     * arguments.
     */
    static class ListeningContext extends ContextWrapper implements AppListFetcher.AppListListener {
        final List<Object[]> calls = new ArrayList<>();

        ListeningContext(Context base) {
            super(base);
        }

        @Override
        public void onAppsLoaded(ArrayList<AppInfo> apps, boolean fallback) {
            // Recording instead of asserting lets the test check that the callback came exactly
            // once, before fetchApps returned.
            calls.add(new Object[]{apps, fallback});
        }
    }

    /**
     * Two complete entries come back in order with their three fields. An entry missing
     * application_link, or an array element that is a bare string, makes the whole call return
     * null rather than a partial list, so callers must handle null.
     */
    @Test
    public void parseAppsReadsEachEntryAndRefusesAnIncompleteOne() throws Exception {
        AppListFetcher fetcher = new AppListFetcher();
        ArrayList<AppInfo> apps = fetcher.parseApps(new JSONArray("[{\"application_name\":\"Notes\","
                + "\"application_link\":\"market://notes\",\"icon_link\":\"http://icons/notes.png\"},"
                + "{\"application_name\":\"Clock\",\"application_link\":\"market://clock\",\"icon_link\":\"i\"}]"));
        assertEquals(2, apps.size());
        assertEquals("Notes", apps.get(0).appName);
        assertEquals("market://notes", apps.get(0).appLink);
        assertEquals("http://icons/notes.png", apps.get(0).iconLink);
        assertEquals("Clock", apps.get(1).appName);

        assertNull(fetcher.parseApps(new JSONArray("[{\"application_name\":\"Notes\",\"icon_link\":\"i\"}]")));
        assertNull(fetcher.parseApps(new JSONArray("[\"Notes\"]")));
    }

    /**
     * The fetcher keeps the context itself as its listener, and reports once with a null list and
     * fallback true. A context that does not implement AppListListener is rejected with a
     * ClassCastException.
     */
    @Test
    public void fetchAppsTellsTheListeningContextThereAreNoApps() {
        ListeningContext context = new ListeningContext(RuntimeEnvironment.getApplication());
        AppListFetcher fetcher = new AppListFetcher();
        fetcher.fetchApps(context, "code", true);
        assertEquals(1, context.calls.size());
        assertNull(context.calls.get(0)[0]);
        assertEquals(true, context.calls.get(0)[1]);
        // assertSame shows that the context object itself is stored, not a copy or wrapper.
        assertSame(context, fetcher.mAppListListener);

        try {
            // The application context is not a listener, so fetchApps throws before any call can
            // be recorded.
            fetcher.fetchApps(RuntimeEnvironment.getApplication(), "code", false);
            fail("a context that is no listener");
        } catch (ClassCastException expected) {
        }
    }

    /**
     * Compares the writer's output pixel by pixel with the raw encoder's symbol, scaled by the
     * largest whole factor that fits and then centred. For example, a symbol 15 modules wide in a
     * 100 × 80 area gives factor min(6, 5) = 5, a 75-pixel square, left (100 - 75) / 2 = 12 and
     * top (80 - 75) / 2 = 2.
     */
    @Test
    public void aztecWriterScalesAndCentresTheSymbolWithHints() {
        // 33 is the minimum error-correction percent and 0 the layer count, which lets the encoder
        // choose. The writer must produce the same symbol when no hints are given.
        BitMatrix symbol = Encoder.encode("Hello".getBytes(StandardCharsets.ISO_8859_1), 33, 0).getMatrix();
        int size = symbol.getWidth();
        BitMatrix out = new AztecWriter().encode("Hello", BarcodeFormat.AZTEC, 100, 80);
        assertEquals(100, out.getWidth());
        assertEquals(80, out.getHeight());
        int multiple = Math.min(100 / size, 80 / size);
        int left = (100 - size * multiple) / 2;
        int top = (80 - size * multiple) / 2;
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 100; x++) {
                // Pixels outside the scaled square must be unset. Each pixel inside maps back to
                // module ((x - left) / multiple, (y - top) / multiple).
                boolean inside = x >= left && y >= top && x < left + size * multiple && y < top + size * multiple;
                assertEquals(inside && symbol.get((x - left) / multiple, (y - top) / multiple), out.get(x, y));
            }
        }
        // A size below the symbol's is raised to it.
        assertEquals(size, new AztecWriter().encode("Hello", BarcodeFormat.AZTEC, 1, 1).getWidth());

        // The hints ask for UTF-8 bytes, 50 percent error correction and 6 layers, with the layer
        // count given as a String. With width and height 0 the symbol comes back at its own size,
        // so the two matrices can be compared directly.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, 50);
        hints.put(EncodeHintType.AZTEC_LAYERS, "6");
        BitMatrix hinted = Encoder.encode("Grüße".getBytes(StandardCharsets.UTF_8), 50, 6).getMatrix();
        // BitMatrix equality compares the size and every bit.
        assertEquals(hinted, new AztecWriter().encode("Grüße", BarcodeFormat.AZTEC, 0, 0, hints));

        // Any format other than AZTEC is refused with IllegalArgumentException.
        try {
            new AztecWriter().encode("Hello", BarcodeFormat.QR_CODE, 100, 100);
            fail("only Aztec");
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * asInterface returns null for null and the stub itself for a local stub. For a plain Binder,
     * which has no local interface, it returns a proxy whose asBinder is that same Binder.
     */
    @Test
    public void objectWrapperAsInterfaceFindsLocalOrMakesProxy() {
        assertNull(ObjectWrapper.ObjectWrapperStub.asInterface(null));
        ObjectWrapper.ObjectWrapperStub stub = new ObjectWrapper.ObjectWrapperStub();
        assertSame(stub, ObjectWrapper.ObjectWrapperStub.asInterface(stub));
        Binder foreign = new Binder();
        ObjectWrapper proxy = ObjectWrapper.ObjectWrapperStub.asInterface(foreign);
        assertTrue(proxy instanceof ObjectWrapper.ObjectWrapperStub.ObjectWrapperProxy);
        assertSame(foreign, proxy.asBinder());
    }

    /**
     * Each end listener sets its animator field on the bar to null. A MenuAnimationListener that
     * saw onAnimationCancel leaves the menu at x 0 when the animation ends, while a fresh one
     * moves the menu to the x it was given, 40 here.
     */
    @Test
    public void bottomAppBarListenersClearAnimatorsAndMoveMenuUnlessCancelled() {
        Context context = RuntimeEnvironment.getApplication();
        BottomAppBar bar = new BottomAppBar(context);
        bar.menuAnimator = ValueAnimator.ofFloat(0, 1);
        bar.modeAnimator = ValueAnimator.ofFloat(0, 1);
        new BottomBarAnimationEndListener(bar).onAnimationEnd(bar.menuAnimator);
        assertNull(bar.menuAnimator);
        new FabAnimationEndListener(bar).onAnimationEnd(bar.modeAnimator);
        assertNull(bar.modeAnimator);

        ActionMenuView menu = new ActionMenuView(context);
        MenuAnimationListener cancelled = new MenuAnimationListener(bar, menu, 40, false);
        cancelled.onAnimationCancel(null);
        // Cancel followed by end is the order an Android animator reports a cancelled run in, so
        // this is the case a real cancel produces.
        cancelled.onAnimationEnd(null);
        assertEquals(0f, menu.getX(), 0f);
        // A new listener that was never cancelled moves the same menu.
        new MenuAnimationListener(bar, menu, 40, false).onAnimationEnd(null);
        assertEquals(40f, menu.getX(), 0f);
    }

    /**
     * 200 rows overflow a 300 × 400 list, so the list can scroll. A down 4 pixels above the bottom
     * edge, held with no further events for one second of looper time, must move the first visible
     * row past 0.
     */
    @Test
    public void touchRestingNearTheBottomScrollsTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            rows.add("Row " + i);
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        activity.setContentView(list, new ViewGroup.LayoutParams(300, 400));
        list.setOnTouchListener(new ListAutoScrollTouchListener(list).setEnabled(true));
        // idle runs the pending layout, so the first-position check and getHeight see laid-out
        // values.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getFirstVisiblePosition());

        long now = SystemClock.uptimeMillis();
        // Only a down is sent, never an up, so the finger stays resting near the edge.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, list.getHeight() - 4, 0));
        // idleFor advances the paused main looper's clock and runs everything scheduled within
        // that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.getFirstVisiblePosition() > 0);
    }

    /** Robolectric turns the platform's edge effect off, so this one records what it is told. */
    static class RecordingEdgeEffect extends EdgeEffect {
        /**
         * Each call is recorded as a string so the test can compare the whole sequence, including
         * which onPull overload ran.
         */
        final List<String> calls = new ArrayList<>();

        RecordingEdgeEffect() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onPull(float deltaDistance) {
            calls.add("pull " + deltaDistance);
        }

        @Override
        public void onPull(float deltaDistance, float displacement) {
            calls.add("pull " + deltaDistance + " at " + displacement);
        }

        @Override
        public void onRelease() {
            calls.add("release");
        }

        /**
         * Finished only after a release: false while pulled, true once released.
         */
        @Override
        public boolean isFinished() {
            return calls.contains("release");
        }
    }

    /**
     * The wrapper's pull reaches the one-argument onPull, the static pullEdge with a displacement
     * reaches the two-argument onPull, and release reaches onRelease. pull and release both return
     * true here, and compat.isFinished is false before the release.
     */
    @Test
    public void edgeEffectIsPulledAndReleased() {
        EdgeEffectCompat compat = new EdgeEffectCompat(RuntimeEnvironment.getApplication());
        RecordingEdgeEffect edge = new RecordingEdgeEffect();
        // Replacing the field makes the wrapper drive the recording effect instead of the platform
        // one.
        compat.edgeEffect = edge;
        assertTrue(compat.pull(0.25f));
        EdgeEffectCompat.pullEdge(edge, 0.5f, 0.75f);
        assertFalse(compat.isFinished());
        assertTrue(compat.release());
        // 0.25, 0.5 and 0.75 are exact in binary, so their float text matches these strings
        // exactly.
        assertEquals(List.of("pull 0.25", "pull 0.5 at 0.75", "release"), edge.calls);
    }
}
