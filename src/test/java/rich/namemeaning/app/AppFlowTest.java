/*
 * Drives the home, name-entry and meaning screens under Robolectric, clicking their buttons and
 * checking which screen each click starts, the toasts shown, and how the loading dialog and ad
 * fields end up. Robolectric keeps a queue of started intents, and reading one removes it, so a
 * test must read off any intent it does not care about before checking the next one. Posted ad
 * answers and the five-second dismiss runnable run only when the main looper is idled, by setup or
 * by idleFor. One test changes the default locale and restores it in a finally block.
 */
package rich.namemeaning.app;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.EnterNameAdListener;
import app.listeners.EnterNameDismissRunnable;
import rich.namemeaning.app.AppContent.Activity.DisplayMeaningActivity;
import rich.namemeaning.app.AppContent.Activity.EditNameActivity;
import rich.namemeaning.app.AppContent.Activity.EnterNameActivity;
import rich.namemeaning.app.AppContent.Activity.HomeActivity;
import rich.namemeaning.app.SplashExit.activities.MyCreationActivity;

/** Home, the name screen and the meaning screen, with their ads. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    /**
     * Gives the class of the next queued start, or null when none is queued; each call removes
     * that intent, so two calls see two different starts.
     */
    static Class<?> next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : classOf(next);
    }

    /**
     * A missing class becomes a test failure rather than a checked exception.
     */
    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * setup runs the screen through its lifecycle and idles the main looper, so posted work has
     * run before it returns.
     */
    static DisplayMeaningActivity meaning(String name) {
        return Robolectric.buildActivity(DisplayMeaningActivity.class, new Intent().putExtra("name", name)).setup().get();
    }

    /** Taps the button without the permission, answers the request, then taps with it granted. */
    static void checkPermissionFlow(int code, Class<?> screen) {
        // Code 101 selects the Start button and any other code the My Creation button, at both
        // taps.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        (code == 101 ? home.start : home.myCreation).performClick();
        // The permission request also queues a started ACTION_REQUEST_PERMISSIONS intent; reading
        // it off here keeps next() below to what the answers start.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(code, request.requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());

        // A denial toasts and opens nothing; an empty result array, as Android passes when the
        // request is interrupted, opens nothing either.
        home.onRequestPermissionsResult(code, request.requestedPermissions, new int[]{PERMISSION_DENIED});
        assertEquals("Please allow permission", ShadowToast.getTextOfLatestToast());
        assertNull(next(home));
        home.onRequestPermissionsResult(code, request.requestedPermissions, new int[0]);
        assertNull(next(home));
        home.onRequestPermissionsResult(code, request.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertEquals(screen, next(home));

        // Once the permission is held, a tap opens the screen at once with no request.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        (code == 101 ? home.start : home.myCreation).performClick();
        assertEquals(screen, next(home));
    }

    @Test
    public void homeStartAsksForStorageThenOpensNameScreen() {
        checkPermissionFlow(101, EnterNameActivity.class);
    }

    @Test
    public void homeMyCreationAsksForStorageThenOpensMyCreation() {
        checkPermissionFlow(102, MyCreationActivity.class);
    }

    @Test
    public void nameScreenAdAnswerClosesLoadingDialogAndFindChecksName() {
        EnterNameActivity screen = Robolectric.buildActivity(EnterNameActivity.class).setup().get();
        // The loading dialog shown during setup is the activity's own progressDialog.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertSame(screen.progressDialog, dialog);
        assertEquals("Loading Ads..", shadowOf(dialog).getMessage());
        // The stand-in's no-fill answer has come, well before the 5 s runnable.
        assertFalse(dialog.isShowing());
        assertNull(screen.interstitialAd);

        // An empty name gives a toast and starts nothing; a typed one goes out under the "name"
        // extra and the screen finishes.
        screen.findButton.performClick();
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        assertNull(next(screen));

        screen.nameInput.setText("Ann");
        screen.findButton.performClick();
        Intent find = shadowOf(screen).getNextStartedActivity();
        assertEquals(DisplayMeaningActivity.class, classOf(find));
        assertEquals("Ann", find.getStringExtra("name"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dismissRunnableClosesDialogStillUpAndOtherwiseKeepsAd() {
        EnterNameActivity screen = Robolectric.buildActivity(EnterNameActivity.class).setup().get();
        // Advancing the looper five seconds fires the runnable scheduled at creation, which finds
        // the dialog up again and both closes it and clears the unloaded ad.
        screen.progressDialog.show();
        screen.interstitialAd = new InterstitialAd(screen, "unit");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(screen.progressDialog.isShowing());
        assertNull(screen.interstitialAd);

        // Run with the dialog already closed, the runnable leaves the ad field alone.
        InterstitialAd shown = new InterstitialAd(screen, "unit");
        screen.interstitialAd = shown;
        new EnterNameDismissRunnable(screen).run();
        assertSame(shown, screen.interstitialAd);
    }

    @Test
    public void meaningScreenShowsOneMeaningPerLetterAndReloads() {
        // For "ab" each letter is upper-cased on its own line, and its meaning is entry
        // randomIndex of the array named for that letter, R.array.a and R.array.b.
        DisplayMeaningActivity screen = meaning("ab");
        assertFalse(screen.progressDialog.isShowing());
        Resources res = screen.getResources();
        // Reload rebuilds all four texts from a possibly new randomIndex, and the same rules must
        // still hold.
        for (int round = 0; round < 2; round++) {
            String a = res.getStringArray(R.array.a)[screen.randomIndex];
            String b = res.getStringArray(R.array.b)[screen.randomIndex];
            assertEquals("A\nB\n", screen.charNameView.getText().toString());
            assertEquals(a + "\n" + b + "\n", screen.meaningNameView.getText().toString());
            // Letter and meaning are joined by two spaces, "A  " + a; the reversed pattern puts
            // the meaning first.
            assertEquals("A  " + a + "\nB  " + b + "\n", screen.strPattern);
            assertEquals(a + "  A\n" + b + "  B\n", screen.reversedPattern);
            screen.reloadButton.performClick();
        }

        screen.backButton.performClick();
        assertEquals(EnterNameActivity.class, next(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void meaningScreenGivesLeadingNonLetterNoMeaningAndReadsIInEveryLocale() {
        // A leading digit shows as itself with an empty meaning, so its pattern line is "1" and
        // two spaces.
        DisplayMeaningActivity screen = meaning("1ab");
        Resources res = screen.getResources();
        String a = res.getStringArray(R.array.a)[screen.randomIndex];
        String b = res.getStringArray(R.array.b)[screen.randomIndex];
        assertEquals("1\nA\nB\n", screen.charNameView.getText().toString());
        assertEquals("\n" + a + "\n" + b + "\n", screen.meaningNameView.getText().toString());
        assertEquals("1  \nA  " + a + "\nB  " + b + "\n", screen.strPattern);

        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            screen = meaning("ai");
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("A\nI\n", screen.charNameView.getText().toString());
        assertEquals("A  " + res.getStringArray(R.array.a)[screen.randomIndex] + "\nI  "
                + res.getStringArray(R.array.i)[screen.randomIndex] + "\n", screen.strPattern);
    }

    @Test
    public void leavingAScreenWhileItsAdLoadsClosesDialogTimerAndAd() {
        ActivityController<EnterNameActivity> controller = Robolectric.buildActivity(EnterNameActivity.class).setup();
        EnterNameActivity screen = controller.get();
        screen.progressDialog.show();
        InterstitialAd ad = new InterstitialAd(screen, "unit");
        ad.setAdListener(new EnterNameAdListener(screen));
        screen.interstitialAd = ad;
        // Destroying the screen must close its dialog and destroy the ad, which clears its
        // listener; an empty queue after idling shows the five-second runnable was removed too.
        controller.pause().stop().destroy();
        assertFalse(screen.progressDialog.isShowing());
        assertNull(ad.listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        // This screen is only created, never resumed, and must still clean up the same way when
        // destroyed.
        ActivityController<DisplayMeaningActivity> meaning = Robolectric.buildActivity(DisplayMeaningActivity.class,
                new Intent().putExtra("name", "Ann")).create();
        meaning.get().progressDialog.show();
        meaning.destroy();
        assertFalse(meaning.get().progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void meaningScreenEditOpensEditorWithPatternsAndNoAd() {
        DisplayMeaningActivity screen = meaning("Zoe");
        // The second ad's no-fill answer dropped the helper, so Edit shows nothing.
        assertNull(screen.interstitialAdHelper);
        screen.editButton.performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditNameActivity.class, classOf(edit));
        // Edit passes the name as "org" and both patterns, and leaves this screen running beneath
        // the editor.
        assertEquals("Zoe", edit.getStringExtra("org"));
        assertEquals(screen.strPattern, edit.getStringExtra("stpatrn"));
        assertEquals(screen.reversedPattern, edit.getStringExtra("revstpatrn"));
        assertFalse(screen.isFinishing());
    }
}
