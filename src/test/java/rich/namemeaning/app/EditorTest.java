/*
 * Drives the editor under Robolectric, reaching it as the app does through the meaning screen's
 * Edit button, then checks its colour pickers, gallery background, fonts, textures, alignment,
 * stickers, frames, saving, and the share and My Creation screens. Helpers send taps and drags as
 * MotionEvents, read the colour picker's sliders, and idle the main looper so layout and posted
 * work finish before sizes or positions are read. EditNameActivity.activeEditor,
 * FrameConfig.selectedFrame and ShareData are statics that outlive one activity, so the frame test
 * resets the selection it sets.
 */
package rich.namemeaning.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import adapters.FrameAdapter;
import config.FrameConfig;
import rich.namemeaning.app.AppContent.Activity.DisplayMeaningActivity;
import rich.namemeaning.app.AppContent.Activity.EditNameActivity;
import rich.namemeaning.app.AppContent.Activity.HomeActivity;
import rich.namemeaning.app.SplashExit.activities.MyCreationActivity;
import rich.namemeaning.app.SplashExit.activities.ShareActivity;
import share.ShareData;
import stickers.StickerView;

/** The editor, opened by the meaning screen's Edit, and the screens that show what it saves. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * The editor is built from the intent Edit actually started, so it gets the real pattern
     * extras.
     */
    static EditNameActivity editor(String name) {
        DisplayMeaningActivity meaning = Robolectric.buildActivity(DisplayMeaningActivity.class,
                new Intent().putExtra("name", name)).setup().get();
        meaning.editButton.performClick();
        return Robolectric.buildActivity(EditNameActivity.class, shadowOf(meaning).getNextStartedActivity()).setup().get();
    }

    /**
     * Runs every main-looper task due now, including layout passes and posted work.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Coordinates are in the view's own frame; the event is recycled because obtain draws it from
     * a pool.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps item i of a horizontal list the way a finger does. */
    static void tapItem(ViewGroup list, int i) {
        // Idling lets the list lay out first, so getChildAt and the item bounds are valid; i
        // counts children on screen.
        idle();
        View item = list.getChildAt(i);
        float x = (item.getLeft() + item.getRight()) / 2f;
        // y is half the item height, inside the item as long as items start at the list's top
        // edge.
        touch(list, MotionEvent.ACTION_DOWN, x, item.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_UP, x, item.getHeight() / 2f);
    }

    /**
     * Depth-first, so the bars come in layout order and pick reads them as red, green and blue.
     */
    static void collect(View view, List<SeekBar> bars) {
        if (view instanceof SeekBar) {
            bars.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), bars);
            }
        }
    }

    /** Sets the picker's sliders to the colour and presses OK or Cancel; returns its start colour. */
    static int pick(int color, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> bars = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), bars);
        // Each slider runs 0 to 255, so their positions before the change give the colour the
        // picker opened with.
        int start = Color.rgb(bars.get(0).getProgress(), bars.get(1).getProgress(), bars.get(2).getProgress());
        bars.get(0).setProgress(Color.red(color));
        bars.get(1).setProgress(Color.green(color));
        bars.get(2).setProgress(Color.blue(color));
        // Idling lets work posted by the button's handler run before the caller checks.
        dialog.getButton(button).performClick();
        idle();
        return start;
    }

    @Test
    public void editorShowsPatternAndColoursTextAndBackground() {
        EditNameActivity editor = editor("Max");
        assertEquals(editor.pattern, editor.nameText.getText().toString());
        int textColor = editor.nameText.getCurrentTextColor();

        // Cancel keeps the text colour, and the picker opened at that colour.
        editor.fontColorButton.performClick();
        assertEquals(textColor, pick(Color.rgb(200, 30, 90), DialogInterface.BUTTON_NEGATIVE));
        assertEquals(textColor, editor.nameText.getCurrentTextColor());

        // A texture is applied first, so the positive pick must both set the colour and drop the
        // texture's shader.
        editor.textureContainer.getChildAt(0).findViewById(R.id._image).performClick();
        editor.fontColorButton.performClick();
        pick(Color.rgb(200, 30, 90), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.rgb(200, 30, 90), editor.nameText.getCurrentTextColor());
        assertNull(editor.nameText.getPaint().getShader());

        editor.bgColorButton.performClick();
        pick(Color.rgb(10, 120, 240), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.rgb(10, 120, 240), ((ColorDrawable) editor.textLayout.getBackground()).getColor());
    }

    /**
     * Writes a black JPEG of the given size with the given EXIF orientation, returns it to the
     * editor as the gallery's result for the pick intent, and gives the size of the background
     * bitmap made from it.
     */
    static int[] pickPicture(EditNameActivity editor, Intent pick, int width, int height, int orientation) throws Exception {
        File picture = new File(editor.getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(picture.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Bitmap background = ((BitmapDrawable) editor.textLayout.getBackground()).getBitmap();
        return new int[]{background.getWidth(), background.getHeight()};
    }

    @Test
    public void galleryPictureBecomesSampledScaledBackground() throws Exception {
        EditNameActivity editor = editor("Max");
        editor.galleryButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // On the 320 x 470 screen: a wide picture is sampled down to the screen width, and a tall
        // one by a power of two, then capped at 85 % of the width. A camera's orientation tag turns it.
        assertArrayEquals(new int[]{320, 200}, pickPicture(editor, pick.intent, 1600, 1000, ExifInterface.ORIENTATION_NORMAL));
        // Traced: 272 is 85 % of 320, and 1880 x 272 / 1200 = 426.1, cut to 426.
        assertArrayEquals(new int[]{272, 426}, pickPicture(editor, pick.intent, 1200, 1880, ExifInterface.ORIENTATION_NORMAL));
        // Rotation follows the scaling: 1600 x 1000 first becomes 320 x 200, as above, and the 90
        // degree tag then turns it to 200 x 320.
        assertArrayEquals(new int[]{200, 320}, pickPicture(editor, pick.intent, 1600, 1000, ExifInterface.ORIENTATION_ROTATE_90));
    }

    @Test
    public void fontPanelOffersTwentyTwoFonts() {
        EditNameActivity editor = editor("Max");
        editor.fontButton.performClick();
        assertEquals(View.VISIBLE, editor.fontScroll.getVisibility());
        assertEquals(View.INVISIBLE, editor.textureScroll.getVisibility());
        assertEquals(View.GONE, editor.frameList.getVisibility());
        Typeface previous = editor.nameText.getTypeface();
        for (int i = 1; i <= 22; i++) {
            // Buttons ffont1 to ffont22 are found by resource name; each must give a typeface
            // other than the one just before, not one unlike all others.
            int id = editor.getResources().getIdentifier("ffont" + i, "id", editor.getPackageName());
            editor.findViewById(id).performClick();
            assertNotSame(previous, editor.nameText.getTypeface());
            previous = editor.nameText.getTypeface();
        }
    }

    @Test
    public void texturePanelPaintsEachTextureIntoText() {
        EditNameActivity editor = editor("Max");
        editor.textureButton.performClick();
        assertEquals(View.VISIBLE, editor.textureScroll.getVisibility());
        assertEquals(25, editor.textureContainer.getChildCount());
        for (int i = 0; i < 25; i++) {
            // Each of the 25 textures becomes a BitmapShader on the text paint, the same object
            // the editor keeps in textShader.
            editor.textureContainer.getChildAt(i).findViewById(R.id._image).performClick();
            assertTrue(editor.nameText.getPaint().getShader() instanceof BitmapShader);
            assertSame(editor.textShader, editor.nameText.getPaint().getShader());
        }
        assertEquals(View.LAYER_TYPE_SOFTWARE, editor.nameText.getLayerType());
    }

    @Test
    public void alignmentIndentsPatternLeftRightAndRestoresCentre() {
        EditNameActivity editor = editor("Max");
        // split drops the empty piece after the pattern's last newline, which is why the aligned
        // texts below end without one.
        String[] p = editor.pattern.split("\n");
        String[] r = editor.reversedPattern.split("\n");
        editor.alignmentButton.performClick();
        assertEquals(View.VISIBLE, editor.alignLayout.getVisibility());

        // Left indents line k of the pattern by 2k spaces; right pads line k of the reversed
        // pattern with 2k trailing spaces; centre restores the pattern whole.
        editor.alignLeftButton.performClick();
        assertEquals(p[0] + "\n  " + p[1] + "\n    " + p[2], editor.nameText.getText().toString());
        assertEquals(Gravity.LEFT | Gravity.CENTER, editor.nameText.getGravity());
        editor.alignRightButton.performClick();
        assertEquals(r[0] + "\n" + r[1] + "  \n" + r[2] + "    ", editor.nameText.getText().toString());
        assertEquals(Gravity.RIGHT | Gravity.CENTER, editor.nameText.getGravity());
        editor.alignCenterButton.performClick();
        assertEquals(editor.pattern, editor.nameText.getText().toString());
    }

    @Test
    public void stickersAreAddedEditedMovedAndDeselected() {
        EditNameActivity editor = editor("Max");
        // The sticker button toggles its list and hides the frame list when it opens it.
        assertEquals(View.GONE, editor.stickerList.getVisibility());
        editor.stickerImage.performClick();
        assertEquals(View.VISIBLE, editor.stickerList.getVisibility());
        assertEquals(View.GONE, editor.frameList.getVisibility());
        editor.stickerImage.performClick();
        assertEquals(View.GONE, editor.stickerList.getVisibility());
        editor.stickerImage.performClick();

        // Each tapped item adds a StickerView; the newest becomes the static activeEditor and the
        // only one in edit mode.
        tapItem(editor.stickerList, 0);
        tapItem(editor.stickerList, 4);
        assertEquals(2, editor.stickerFrame.getChildCount());
        StickerView first = (StickerView) editor.stickerFrame.getChildAt(0);
        StickerView second = (StickerView) editor.stickerFrame.getChildAt(1);
        assertSame(second, EditNameActivity.activeEditor);
        assertTrue(second.inEdit);
        assertFalse(first.inEdit);

        // Drag the top sticker aside, then touch the one it uncovered.
        idle();
        // The second sticker's centre is used as a frame point; a drag of 150 by 20 moves its
        // offset by exactly that.
        float cx = second.getWidth() / 2f;
        float cy = second.getHeight() / 2f;
        touch(editor.stickerFrame, MotionEvent.ACTION_DOWN, cx, cy);
        touch(editor.stickerFrame, MotionEvent.ACTION_MOVE, cx + 150, cy + 20);
        touch(editor.stickerFrame, MotionEvent.ACTION_UP, cx + 150, cy + 20);
        assertEquals(150f, second.offsetX, 0f);
        assertEquals(20f, second.offsetY, 0f);
        // With the top sticker moved away, the same point hits the first one, which takes over
        // edit mode.
        touch(editor.stickerFrame, MotionEvent.ACTION_DOWN, cx, cy);
        assertSame(first, EditNameActivity.activeEditor);
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);

        // A tap where no sticker lies reaches the text area, which deselects.
        touch(editor.stickerFrame, MotionEvent.ACTION_UP, cx, cy);
        // A tap on the text area where no sticker lies clears edit mode once the looper is idled.
        touch(editor.textLayout, MotionEvent.ACTION_DOWN, 2, 2);
        touch(editor.textLayout, MotionEvent.ACTION_UP, 2, 2);
        idle();
        assertFalse(first.inEdit);
    }

    @Test
    public void framePickPaintsTextAreaHighlightsAndIsRemembered() {
        EditNameActivity editor = editor("Max");
        assertEquals(View.VISIBLE, editor.frameList.getVisibility());
        editor.backgroundImage.performClick();
        assertEquals(View.GONE, editor.frameList.getVisibility());
        editor.backgroundImage.performClick();
        assertEquals(View.VISIBLE, editor.frameList.getVisibility());

        // Item 2 paints the text area with frm_3, checked by the top-left pixel, and is the one
        // item given the highlight colour.
        tapItem(editor.frameList, 2);
        idle();
        int frameColor = BitmapFactory.decodeResource(editor.getResources(), R.drawable.frm_3).getPixel(0, 0);
        assertEquals(frameColor, ((BitmapDrawable) editor.textLayout.getBackground()).getBitmap().getPixel(0, 0));
        assertEquals(2, editor.frameAdapter.selectedPosition);
        assertEquals(FrameAdapter.HIGHLIGHT, ((ColorDrawable) editor.frameList.getChildAt(2).getBackground()).getColor());
        assertNotEquals(FrameAdapter.HIGHLIGHT, ((ColorDrawable) editor.frameList.getChildAt(0).getBackground()).getColor());

        // The choice lives in the static FrameConfig.selectedFrame, so a new editor starts with
        // item 2; -1 clears it for later tests.
        assertEquals(2, editor("Ivy").frameAdapter.selectedPosition);
        FrameConfig.selectedFrame = -1;
    }

    @Test
    public void saveWritesJpegScansItAndOpensShareScreen() throws Exception {
        EditNameActivity editor = editor("Max");
        // Idling gives the text area its laid-out size, whose width the saved picture must match.
        idle();
        editor.saveButton.performClick();
        // The file lies in a Name Meaning folder on external storage, named by eight digits, an
        // underscore and six digits.
        File saved = new File(ShareData.imagePath);
        File folder = new File(Environment.getExternalStorageDirectory(), "Name Meaning");
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpg"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // A bounds-only decode reads the size without pixels; FF D8 is the JPEG start marker.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }
        assertEquals(editor.textLayout.getWidth(), bounds.outWidth);

        // Saving broadcasts a media scan of the file, starts the share screen and finishes the
        // editor.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(editor.isFinishing());

        // Share screen: shows the picture and sends its file.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        // The share screen shows the bitmap kept in ShareData and sends the file as image/jpeg
        // through a chooser around ACTION_SEND.
        assertSame(ShareData.bitmap, ((BitmapDrawable) share.shareImage.getDrawable()).getBitmap());
        share.shareButton.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backAndReloadLeaveTheEditor() {
        EditNameActivity editor = editor("Max");
        editor.backButton.performClick();
        assertTrue(editor.isFinishing());
        editor = editor("Max");
        editor.reloadButton.performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void myCreationListsSavedJpegsNewestFirst() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Name Meaning");
        folder.mkdirs();
        // Only the two JPEGs are listed, never the text file.
        for (String name : new String[]{"20260101_090000.jpg", "20261216_120000.jpg", "notes.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Granting first lets My Creation open without a permission request.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.myCreation.performClick();
        MyCreationActivity screen = Robolectric.buildActivity(MyCreationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(2, screen.creationList.getChildCount());
        // The file named later was also written later, so newest-first by name and by modification
        // time agree here.
        assertEquals("20261216_120000.jpg", screen.creations[0].getName());
        assertEquals("20260101_090000.jpg", screen.creations[1].getName());
    }
}
