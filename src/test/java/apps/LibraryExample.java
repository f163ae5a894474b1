/*
 * Runs under Robolectric as one test that asserts nothing and only prints what each piece returns.
 * It covers parsing one app entry, asking for the app list, an Aztec symbol drawn with # and
 * spaces, asInterface on a local and a foreign binder, the bottom bar listeners, a list scrolled
 * by a resting touch, and the edge effect. Each step builds its own input, and the only thing the
 * steps share is one activity.
 */
package apps;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Binder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import aztec.AztecWriter;
import dynamic.ObjectWrapper;
import model.AppInfo;
import ui.bottomappbar.BottomBarAnimationEndListener;
import ui.bottomappbar.MenuAnimationListener;
import ui.listscroll.EdgeEffectCompat;
import ui.listscroll.ListAutoScrollTouchListener;

/** The library example: calls each library piece once on input that it makes and prints the answer. */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    /**
     * As LibraryTest shows, fetchApps throws ClassCastException unless its Context is also an
     * AppListListener. The listener is therefore a ContextWrapper around the activity.
     */
    static class Listener extends ContextWrapper implements AppListFetcher.AppListListener {
        Listener(Activity base) {
            super(base);
        }

        @Override
        public void onAppsLoaded(ArrayList<AppInfo> apps, boolean fallback) {
            System.out.println("fetchApps told its listener: apps=" + apps + ", fallback=" + fallback);
        }
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppListFetcher fetcher = new AppListFetcher();
        // The entry has all three keys, so parseApps returns a list and index 0 exists. An entry
        // missing a key would make it return null, and get(0) would then throw.
        AppInfo app = fetcher.parseApps(new JSONArray("[{\"application_name\":\"Notes\","
                + "\"application_link\":\"market://notes\",\"icon_link\":\"notes.png\"}]")).get(0);
        System.out.println("parseApps: " + app.appName + " " + app.appLink + " " + app.iconLink);
        // The listener prints whatever the fetcher reports. LibraryTest expects a null list with
        // fallback true.
        fetcher.fetchApps(new Listener(activity), "code", true);

        // Asks for a 40 × 40 area. Per LibraryTest, the writer centres the symbol at a
        // whole-number scale, or returns the symbol at its own size if that is larger.
        BitMatrix aztec = new AztecWriter().encode("Hello", BarcodeFormat.AZTEC, 40, 40);
        System.out.println("AztecWriter, Hello in 40 x 40:\n" + aztec.toString("#", " "));

        System.out.println("asInterface(local stub): " + ObjectWrapper.ObjectWrapperStub.asInterface(new ObjectWrapper.ObjectWrapperStub()).getClass().getSimpleName());
        // A plain Binder has no local interface attached, so asInterface wraps it in a proxy
        // instead of returning it.
        System.out.println("asInterface(foreign binder): " + ObjectWrapper.ObjectWrapperStub.asInterface(new Binder()).getClass().getSimpleName());

        BottomAppBar bar = new BottomAppBar(activity);
        // Sets an animator so the end listener has one to clear. Per LibraryTest, the printout
        // then shows null.
        bar.menuAnimator = ValueAnimator.ofFloat(0, 1);
        new BottomBarAnimationEndListener(bar).onAnimationEnd(bar.menuAnimator);
        ActionMenuView menu = new ActionMenuView(activity);
        // A listener that was not cancelled moves the menu to the given x, 64 here, when its
        // animation ends. null is passed as the animator, as in LibraryTest.
        new MenuAnimationListener(bar, menu, 64, false).onAnimationEnd(null);
        System.out.println("bottom bar: animator after its end " + bar.menuAnimator + ", menu x " + menu.getX());

        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(100, "row")));
        // Fixing the list at 300 × 400 puts y 396 four pixels above its bottom edge.
        activity.setContentView(list, new ViewGroup.LayoutParams(300, 400));
        list.setOnTouchListener(new ListAutoScrollTouchListener(list).setEnabled(true));
        // Runs the pending layout so the rows exist before the touch arrives.
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 396, 0));
        // Advances the paused main looper's clock by a second, running whatever the touch listener
        // scheduled in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("a touch resting near the list's bottom for 1 s: first visible row " + list.getFirstVisiblePosition());

        EdgeEffectCompat edge = new EdgeEffectCompat(activity);
        // Java evaluates the concatenation left to right, so pull runs before release.
        System.out.println("edge effect: pull " + edge.pull(0.3f) + ", finished after release " + edge.release());
    }
}
