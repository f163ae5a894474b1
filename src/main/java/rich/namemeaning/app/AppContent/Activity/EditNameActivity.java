/*
 * Lets the user style a name, passed in as newline-separated lines, and save it as an image.
 * onCreate reads the text extras, fills the sticker, frame, texture and font panels, and wires a
 * toolbar whose buttons each reveal one panel while hiding the others; the panels then change
 * nameText's typeface, paint shader, color, gravity and text in place. A gallery pick comes back
 * through onActivityResult, which downsamples, caps and rotates the photo before making it
 * textLayout's background. Sticker edit state is tracked through the static activeEditor, which
 * setActiveEditor, editStateListener and onDestroy keep in step. Saving captures textLayout as a
 * bitmap, writes it as a JPEG into an app-named folder on external storage, and hands off to
 * ShareActivity through ShareData.
 */
package rich.namemeaning.app.AppContent.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import adapters.FrameAdapter;
import adapters.StickerAdapter;
import config.FrameConfig;
import dialogs.ColorPickerDialog;
import helpers.FontHelper;
import app.listeners.BackgroundPickListener;
import app.listeners.StickerAddListener;
import models.FrameItem;
import share.ShareData;
import stickers.EditStateListener;
import stickers.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rich.namemeaning.app.R;
import rich.namemeaning.app.AppContent.Utilities.HorizontalListView;
import rich.namemeaning.app.SplashExit.activities.ShareActivity;

/**
 * Holds the editor's views and state as public fields, all set up in onCreate, so no view field
 * may be used before onCreate has run.
 */
public class EditNameActivity extends Activity {
    /**
     * Raw name from the "org" extra; only its length is used, as textLength, to choose an
     * alignment branch.
     */
    public String originalText;
    /**
     * Newline-separated lines from the "stpatrn" extra; shown when the screen opens and used as
     * the base for left and center alignment.
     */
    public String pattern;
    public String displayName;
    /**
     * Newline-separated lines from the "revstpatrn" extra; used only by right alignment.
     */
    public String reversedPattern;
    /**
     * Drawn in the mynamefont.ttf asset through FontHelper.
     */
    public TextView headerText;
    /**
     * The one view every option acts on: typeface, paint shader, color, gravity and the indented
     * text all change here.
     */
    public TextView nameText;
    public ImageButton fontColorButton;
    public ImageButton reloadButton;
    public ImageButton bgColorButton;
    public ImageButton galleryButton;
    public ImageButton fontButton;
    public ImageButton textureButton;
    public ImageButton alignmentButton;
    public ImageButton saveButton;
    public ImageButton backButton;
    /**
     * Target of both background options (photo and flat color) and the area captured on save; its
     * own click only takes a sticker out of edit state.
     */
    public RelativeLayout textLayout;
    public ImageView stickerImage;
    /**
     * Font preview panel; shown by fontButton and hidden by every other toolbar action.
     */
    public HorizontalScrollView fontScroll;
    /**
     * Texture panel; its cells are inflated in onCreate from textureDrawables.
     */
    public HorizontalScrollView textureScroll;
    public LinearLayout textureContainer;
    /**
     * Holds the three alignment buttons; shown only by alignmentButton.
     */
    public RelativeLayout alignLayout;

    public TextView fontPreview1;
    public TextView fontPreview2;
    public TextView fontPreview3;
    public TextView fontPreview4;
    public TextView fontPreview5;
    public TextView fontPreview6;
    public TextView fontPreview7;
    public TextView fontPreview8;
    public TextView fontPreview9;
    public TextView fontPreview10;
    public TextView fontPreview11;
    public TextView fontPreview12;
    public TextView fontPreview13;
    public TextView fontPreview14;
    public TextView fontPreview15;
    public TextView fontPreview16;
    public TextView fontPreview17;
    public TextView fontPreview18;
    public TextView fontPreview19;
    public TextView fontPreview20;
    public TextView fontPreview21;
    public TextView fontPreview22;
    /**
     * Twenty-five texture resources; onCreate inflates one clickable cell per entry, so adding a
     * resource here adds a cell.
     */
    public int[] textureDrawables = {R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4, R.drawable.t5, R.drawable.t6, R.drawable.t7, R.drawable.t8, R.drawable.t9, R.drawable.t10, R.drawable.t11, R.drawable.t12, R.drawable.t13, R.drawable.t14, R.drawable.t15, R.drawable.t16, R.drawable.t17, R.drawable.t18, R.drawable.t19, R.drawable.t20, R.drawable.t21, R.drawable.t22, R.drawable.t23, R.drawable.t24, R.drawable.t25};
    public ImageButton alignLeftButton;
    public ImageButton alignCenterButton;
    public ImageButton alignRightButton;
    /**
     * Length of originalText; the alignment listeners handle 1 to 10 and, for any other value,
     * change only the gravity and leave the text as it is.
     */
    public int textLength;
    /**
     * Last texture shader put on nameText's paint; the font color picker clears the paint's
     * shader, not this field.
     */
    public Shader textShader;
    /**
     * Reused while building texture cells; after onCreate it refers to the last cell inflated.
     */
    public View cellView;
    /**
     * Gallery photo after downsampling, capping and rotation; onActivityResult sets it to null
     * when the pick can't be decoded.
     */
    public Bitmap selectedBitmap;
    /**
     * Container for stickers, handed out through getStickerFrame.
     */
    public FrameLayout stickerFrame;
    public ArrayList<View> stickers = new ArrayList<>();

    public HorizontalListView stickerList;
    /**
     * Sticker drawable ids handed to StickerAdapter in list order.
     */
    public ArrayList<Integer> stickerIds;
    /**
     * Static, so the sticker in edit state is shared by every instance of this activity; it stays
     * referenced after deselect until setActiveEditor replaces it or its editor is destroyed.
     */
    public static StickerView activeEditor;
    public StickerAdapter stickerAdapter;

    public HorizontalListView frameList;
    /**
     * Ten frames, each built with the same drawable id for both FrameItem arguments.
     */
    public ArrayList<FrameItem> frameItems;
    public FrameAdapter frameAdapter;
    /**
     * Tapping it toggles the frame list and hides the other panels.
     */
    public ImageView backgroundImage;
    /**
     * Static listener shared by every instance; deselect only turns off edit state on activeEditor
     * and does nothing when none is set.
     */
    public static EditStateListener editStateListener = new EditStateListener() {
        @Override
        public void deselect() {
            if (activeEditor != null) activeEditor.setInEdit(false);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 1) {
            return;
        }
        // Screen size in pixels bounds both the sample size and the final cap.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        InputStream inputStream;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without building pixels, which is why
        // the stream is opened a second time for the real decode.
        options.inJustDecodeBounds = true;
        Bitmap bitmap;
        try {
            inputStream = getContentResolver().openInputStream(intent.getData());
            BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }
            // Wide or square photos wider than the screen are sampled by the whole ratio of
            // widths, e.g. 4000 px wide on a 1080 px screen gives 4000 / 1080 = 3; every other
            // photo starts at 1.
            int sampleSize = (options.outWidth < options.outHeight || options.outWidth <= screenWidth) ? 1 : options.outWidth / screenWidth;
            // Tall photos taller than the screen instead get a power of two near the height ratio:
            // 4000 px on a 1920 px screen gives log(0.48) / log(0.5) ≈ 1.06, which rounds to 1, so
            // 2^1 = 2.
            if (options.outHeight > options.outWidth) {
                if (options.outHeight > screenHeight) {
                    sampleSize = (int) Math.pow(2, Math.round(Math.log((double) screenHeight / options.outHeight) / Math.log(0.5)));
                }
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            // A fresh stream, since the first was read by the bounds pass and closed.
            inputStream = getContentResolver().openInputStream(intent.getData());
            bitmap = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception e) {
            // Any exception from opening or decoding the stream lands here and skips all later
            // image steps.
            bitmap = null;
        }
        Bitmap scaledBitmap = null;
        // Caps the decoded image along one side, chosen by its shape, and keeps the aspect ratio.
        if (bitmap != null) {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                // Landscape photos are capped in height at 60% of the screen height or 870 px,
                // whichever is smaller; a 1920 px high screen gives min(1152, 870) = 870, so
                // 2000x1500 becomes 1160x870.
                int maxHeight = Math.min((int) (screenHeight * 0.6), 870);
                if (bitmap.getHeight() > maxHeight) {
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxHeight / bitmap.getHeight(), maxHeight, true);
                } else {
                    scaledBitmap = bitmap;
                }
            } else {
                // Portrait and square photos are capped in width at 85% of the screen width or 870
                // px; on a 1080 px wide screen min(918, 870) = 870, so 1200x1600 becomes 870x1160.
                int maxWidth = Math.min((int) (screenWidth * 0.85), 870);
                if (bitmap.getWidth() > maxWidth) {
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.getHeight() * maxWidth / bitmap.getWidth(), true);
                } else {
                    scaledBitmap = bitmap;
                }
            }
        }
        if (scaledBitmap != null) {
            // ExifInterface needs a file path: the MediaStore DATA column first, then the URI's
            // own path if the query gives no cursor. An exception here only skips rotation; the
            // scaled, unrotated image is still used.
            try {
                Uri data = intent.getData();
                String pathFromUri = getPathFromUri(data);
                if (pathFromUri == null) {
                    pathFromUri = data.getPath();
                }
                if (pathFromUri != null) {
                    try {
                        // Turns the picture upright as the camera's orientation tag asks.
                        int orientation = new ExifInterface(pathFromUri).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        Matrix matrix = new Matrix();
                        // Only the three rotation tags are mapped; any other orientation value,
                        // including a missing tag, rotates by 0.
                        matrix.postRotate(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
                        // Rotation comes after capping, so the cap applies to the stored
                        // orientation: a 1160x870 image tagged 90 ends up 870x1160.
                        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Assigned even when decoding failed, so a failed pick clears selectedBitmap while
        // textLayout keeps whatever background it had.
        selectedBitmap = scaledBitmap;
        if (selectedBitmap != null) {
            // A photo background replaces any color set through bgColorButton, and a later color
            // replaces the photo.
            textLayout.setBackground(new BitmapDrawable(selectedBitmap));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_activity_edit_name);

        originalText = getIntent().getStringExtra("org");
        pattern = getIntent().getStringExtra("stpatrn");
        reversedPattern = getIntent().getStringExtra("revstpatrn");

        Log.e("name is", "--->" + displayName);
        // Throws when "org" is absent, since length() is called on the extra directly.
        textLength = originalText.length();
        Log.e("staring", "length : " + textLength);

        // Makes a folder named after the app on external storage ahead of saving; the save
        // listener calls mkdirs on the same path again before writing.
        File folder = Environment.getExternalStorageDirectory();
        if (folder != null) {
            File f = new File(folder, getResources().getString(R.string.app_name));
            if (!f.exists()) {
                if (!f.mkdirs()) {
                    folder = Environment.getExternalStorageDirectory();
                }
            }
        } else {
            folder = Environment.getExternalStorageDirectory();
        }

        stickerImage = (ImageView) findViewById(R.id.sticker);
        nameText = (TextView) findViewById(R.id.charnameedit);
        fontColorButton = (ImageButton) findViewById(R.id.btnfontcolor);
        reloadButton = (ImageButton) findViewById(R.id.text_reload);
        bgColorButton = (ImageButton) findViewById(R.id.btnbgcolor);
        galleryButton = (ImageButton) findViewById(R.id.btngallary);
        fontButton = (ImageButton) findViewById(R.id.btnfont);
        textureButton = (ImageButton) findViewById(R.id.btntexure);
        alignmentButton = (ImageButton) findViewById(R.id.btnalignment);
        saveButton = (ImageButton) findViewById(R.id.btnsave);
        backButton = (ImageButton) findViewById(R.id.btnback);
        final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.fontdisplay);
        textLayout = (RelativeLayout) findViewById(R.id.textviewrelative);
        fontScroll = (HorizontalScrollView) findViewById(R.id.fontname);
        textureScroll = (HorizontalScrollView) findViewById(R.id.texureimageview);
        textureContainer = (LinearLayout) findViewById(R.id.texureimage);
        alignLayout = (RelativeLayout) findViewById(R.id.align_relative);
        alignLeftButton = (ImageButton) findViewById(R.id.align1);
        alignCenterButton = (ImageButton) findViewById(R.id.align2);
        alignRightButton = (ImageButton) findViewById(R.id.align3);
        headerText = (TextView) findViewById(R.id.header_txt);

        /*start image add*/
        stickerFrame = (FrameLayout) findViewById(R.id.fl_sticker);
        stickerList = (HorizontalListView) findViewById(R.id.hlv_sticker);
        // Thirty-five sticker drawables, in the order they appear in the list.
        stickerIds = new ArrayList<>();
        stickerIds.add(R.drawable.sticker_1);
        stickerIds.add(R.drawable.sticker_2);
        stickerIds.add(R.drawable.sticker_3);
        stickerIds.add(R.drawable.sticker_4);
        stickerIds.add(R.drawable.sticker_5);
        stickerIds.add(R.drawable.sticker_6);
        stickerIds.add(R.drawable.sticker_7);
        stickerIds.add(R.drawable.sticker_8);
        stickerIds.add(R.drawable.sticker_9);
        stickerIds.add(R.drawable.sticker_10);
        stickerIds.add(R.drawable.sticker_11);
        stickerIds.add(R.drawable.sticker_12);
        stickerIds.add(R.drawable.sticker_13);
        stickerIds.add(R.drawable.sticker_14);
        stickerIds.add(R.drawable.sticker_15);
        stickerIds.add(R.drawable.sticker_16);
        stickerIds.add(R.drawable.sticker_17);
        stickerIds.add(R.drawable.sticker_18);
        stickerIds.add(R.drawable.sticker_19);
        stickerIds.add(R.drawable.sticker_20);
        stickerIds.add(R.drawable.sticker_21);
        stickerIds.add(R.drawable.sticker_22);
        stickerIds.add(R.drawable.sticker_23);
        stickerIds.add(R.drawable.sticker_24);
        stickerIds.add(R.drawable.sticker_25);
        stickerIds.add(R.drawable.sticker_26);
        stickerIds.add(R.drawable.sticker_27);
        stickerIds.add(R.drawable.sticker_28);
        stickerIds.add(R.drawable.sticker_29);
        stickerIds.add(R.drawable.sticker_30);
        stickerIds.add(R.drawable.sticker_31);
        stickerIds.add(R.drawable.sticker_32);
        stickerIds.add(R.drawable.sticker_33);
        stickerIds.add(R.drawable.sticker_34);
        stickerIds.add(R.drawable.sticker_35);

        stickerAdapter=new StickerAdapter(this,stickerIds);
        stickerList.setAdapter(stickerAdapter);
        stickerList.setOnItemClickListener(new StickerAddListener(this));

        /*end image add*/

        //background work
        backgroundImage = (ImageView) findViewById(R.id.background); // your background ImageView
        frameList = (HorizontalListView) findViewById(R.id.hlv_frame);

        frameItems = new ArrayList<>();
        frameItems.add(new FrameItem(R.drawable.frm_1, R.drawable.frm_1));
        frameItems.add(new FrameItem(R.drawable.frm_2, R.drawable.frm_2));
        frameItems.add(new FrameItem(R.drawable.frm_3, R.drawable.frm_3));
        frameItems.add(new FrameItem(R.drawable.frm_4, R.drawable.frm_4));
        frameItems.add(new FrameItem(R.drawable.frm_5, R.drawable.frm_5));
        frameItems.add(new FrameItem(R.drawable.frm_6, R.drawable.frm_6));
        frameItems.add(new FrameItem(R.drawable.frm_7, R.drawable.frm_7));
        frameItems.add(new FrameItem(R.drawable.frm_8, R.drawable.frm_8));
        frameItems.add(new FrameItem(R.drawable.frm_9, R.drawable.frm_9));
        frameItems.add(new FrameItem(R.drawable.frm_10, R.drawable.frm_10));
        frameAdapter = new FrameAdapter(this, frameItems);
        frameList.setAdapter(frameAdapter);

        // Highlights the frame held in FrameConfig.selectedFrame before any pick;
        // notifyDataSetChanged redraws the list with that selection.
        frameAdapter.setSelectedItem(FrameConfig.selectedFrame); // set default
        frameAdapter.notifyDataSetChanged();
        // Frame taps go to BackgroundPickListener, and the frame list is made visible on start.
        frameList.setOnItemClickListener(new BackgroundPickListener(this));
        frameList.setVisibility(View.VISIBLE);
        // Tapping the background image takes any sticker out of edit state, hides the other panels
        // and toggles the frame list between VISIBLE and GONE.
        backgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editStateListener.deselect();  // Deselect any edited item
                stickerList.setVisibility(View.GONE);
                fontScroll.setVisibility(View.INVISIBLE);
                textureScroll.setVisibility(View.INVISIBLE);
                alignLayout.setVisibility(View.INVISIBLE);
                frameList.setVisibility(frameList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        // Reload behaves exactly like back: it leaves this screen rather than resetting the text.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //custom font for header
        FontHelper.applyFont(this,"mynamefont.ttf",headerText);


        // One cell per texture. Tapping a cell wraps its bitmap in a BitmapShader that repeats in
        // both directions on nameText's paint, so the texture tiles across the glyphs in place of
        // a flat color.
        for (int i = 0; i < textureDrawables.length; i++) {
            cellView = this.getLayoutInflater().inflate(R.layout.name_magic_app_cell, null);
            final ImageView imageView = (ImageView) cellView.findViewById(R.id._image);
            imageView.setImageResource(textureDrawables[i]);
            textureContainer.addView(cellView);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Drawable d = imageView.getDrawable();
                    // The cast holds only while each texture resource loads as a BitmapDrawable.
                    Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                    textShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    nameText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    // The shader stays on the paint, and so overrides the text color, until the
                    // font color picker sets it to null.
                    nameText.getPaint().setShader(textShader);
                }
            });
        }
        // Twenty-two previews; each is drawn in its own font and, when tapped, loads the same
        // asset onto nameText through loadTypeface. Preview numbers don't always match asset
        // numbers, e.g. preview 8 uses ffont22.ttf and preview 12 uses ffont15.ttf.
        fontPreview1 = (TextView) findViewById(R.id.ffont1);
        fontPreview2 = (TextView) findViewById(R.id.ffont2);
        fontPreview3 = (TextView) findViewById(R.id.ffont3);
        fontPreview4 = (TextView) findViewById(R.id.ffont4);
        fontPreview5 = (TextView) findViewById(R.id.ffont5);
        fontPreview6 = (TextView) findViewById(R.id.ffont6);
        fontPreview7 = (TextView) findViewById(R.id.ffont7);
        fontPreview8 = (TextView) findViewById(R.id.ffont8);
        fontPreview9 = (TextView) findViewById(R.id.ffont9);
        fontPreview10 = (TextView) findViewById(R.id.ffont10);
        fontPreview11 = (TextView) findViewById(R.id.ffont11);
        fontPreview12 = (TextView) findViewById(R.id.ffont12);
        fontPreview13 = (TextView) findViewById(R.id.ffont13);
        fontPreview14 = (TextView) findViewById(R.id.ffont14);
        fontPreview15 = (TextView) findViewById(R.id.ffont15);
        fontPreview16 = (TextView) findViewById(R.id.ffont16);
        fontPreview17 = (TextView) findViewById(R.id.ffont17);
        fontPreview18 = (TextView) findViewById(R.id.ffont18);
        fontPreview19 = (TextView) findViewById(R.id.ffont19);
        fontPreview20 = (TextView) findViewById(R.id.ffont20);
        fontPreview21 = (TextView) findViewById(R.id.ffont21);
        fontPreview22 = (TextView) findViewById(R.id.ffont22);
        // Assets mix .ttf and .otf; each name here must match the one in that preview's click
        // listener below.
        FontHelper.applyFont(this,"ffont1.ttf",fontPreview1);
        FontHelper.applyFont(this,"ffont2.ttf",fontPreview2);
        FontHelper.applyFont(this,"ffont3.ttf",fontPreview3);
        FontHelper.applyFont(this,"ffont4.ttf",fontPreview4);
        FontHelper.applyFont(this,"ffont5.ttf",fontPreview5);
        FontHelper.applyFont(this,"ffont6.ttf",fontPreview6);
        FontHelper.applyFont(this,"ffont7.otf",fontPreview7);
        FontHelper.applyFont(this,"ffont22.ttf",fontPreview8);
        FontHelper.applyFont(this,"ffont9.ttf",fontPreview9);
        FontHelper.applyFont(this,"ffont10.ttf",fontPreview10);
        FontHelper.applyFont(this,"ffont11.ttf",fontPreview11);
        FontHelper.applyFont(this,"ffont15.ttf",fontPreview12);
        FontHelper.applyFont(this,"ffont16.ttf",fontPreview13);
        FontHelper.applyFont(this,"ffont17.ttf",fontPreview14);
        FontHelper.applyFont(this,"ffont23.ttf",fontPreview15);
        FontHelper.applyFont(this,"ffont28.ttf",fontPreview16);
        FontHelper.applyFont(this,"ffont36.ttf",fontPreview17);
        FontHelper.applyFont(this,"ffont40.ttf",fontPreview18);
        FontHelper.applyFont(this,"ffont43.ttf",fontPreview19);
        FontHelper.applyFont(this,"ffont46.otf",fontPreview20);
        FontHelper.applyFont(this,"ffont48.ttf",fontPreview21);
        FontHelper.applyFont(this,"ffont32.ttf",fontPreview22);
        // Each listener loads a new Typeface from assets on every tap; the private field only
        // holds the last one loaded.
        fontPreview1.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex1;

            @Override
            public void onClick(View v) {
                typefacetex1 = loadTypeface(EditNameActivity.this, "ffont1.ttf");
                nameText.setTypeface(typefacetex1);

            }
        });
        fontPreview2.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex2;

            @Override
            public void onClick(View v) {
                typefacetex2 = loadTypeface(EditNameActivity.this, "ffont2.ttf");
                nameText.setTypeface(typefacetex2);

            }
        });
        fontPreview3.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex3;

            @Override
            public void onClick(View v) {
                typefacetex3 = loadTypeface(EditNameActivity.this, "ffont3.ttf");
                nameText.setTypeface(typefacetex3);

            }
        });
        fontPreview4.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex4;

            @Override
            public void onClick(View v) {
                typefacetex4 = loadTypeface(EditNameActivity.this, "ffont4.ttf");
                nameText.setTypeface(typefacetex4);

            }
        });
        fontPreview5.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex5;

            @Override
            public void onClick(View v) {
                typefacetex5 = loadTypeface(EditNameActivity.this, "ffont5.ttf");
                nameText.setTypeface(typefacetex5);
            }
        });
        fontPreview6.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex9;

            @Override
            public void onClick(View v) {
                typefacetex9 = loadTypeface(EditNameActivity.this, "ffont6.ttf");
                nameText.setTypeface(typefacetex9);
            }
        });
        fontPreview7.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex6;

            @Override
            public void onClick(View v) {
                typefacetex6 = loadTypeface(EditNameActivity.this, "ffont7.otf");
                nameText.setTypeface(typefacetex6);
            }
        });
        fontPreview8.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex7;

            @Override
            public void onClick(View v) {
                typefacetex7 = loadTypeface(EditNameActivity.this, "ffont22.ttf");
                nameText.setTypeface(typefacetex7);
            }
        });
        fontPreview9.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex8;

            @Override
            public void onClick(View v) {
                typefacetex8 = loadTypeface(EditNameActivity.this, "ffont9.ttf");
                nameText.setTypeface(typefacetex8);
            }
        });

        fontPreview10.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex10;

            @Override
            public void onClick(View v) {
                typefacetex10 = loadTypeface(EditNameActivity.this, "ffont10.ttf");
                nameText.setTypeface(typefacetex10);

            }
        });
        fontPreview11.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex11;

            @Override
            public void onClick(View v) {
                typefacetex11 = loadTypeface(EditNameActivity.this, "ffont11.ttf");
                nameText.setTypeface(typefacetex11);
            }
        });

        fontPreview12.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex12;

            @Override
            public void onClick(View v) {
                typefacetex12 = loadTypeface(EditNameActivity.this, "ffont15.ttf");
                nameText.setTypeface(typefacetex12);
            }
        });
        fontPreview13.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex13;

            @Override
            public void onClick(View v) {
                typefacetex13 = loadTypeface(EditNameActivity.this, "ffont16.ttf");
                nameText.setTypeface(typefacetex13);

            }
        });
        fontPreview14.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex14;

            @Override
            public void onClick(View v) {
                typefacetex14 = loadTypeface(EditNameActivity.this, "ffont17.ttf");
                nameText.setTypeface(typefacetex14);

            }
        });
        fontPreview15.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex15;

            @Override
            public void onClick(View v) {
                typefacetex15 = loadTypeface(EditNameActivity.this, "ffont23.ttf");
                nameText.setTypeface(typefacetex15);

            }
        });

        fontPreview16.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex16;

            @Override
            public void onClick(View v) {
                typefacetex16 = loadTypeface(EditNameActivity.this, "ffont28.ttf");
                nameText.setTypeface(typefacetex16);

            }
        });
        fontPreview17.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex17;

            @Override
            public void onClick(View v) {
                typefacetex17 = loadTypeface(EditNameActivity.this, "ffont36.ttf");
                nameText.setTypeface(typefacetex17);

            }
        });
        fontPreview18.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex18;

            @Override
            public void onClick(View v) {
                typefacetex18 = loadTypeface(EditNameActivity.this, "ffont40.ttf");
                nameText.setTypeface(typefacetex18);

            }
        });
        fontPreview19.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex19;

            @Override
            public void onClick(View v) {
                typefacetex19 = loadTypeface(EditNameActivity.this, "ffont43.ttf");
                nameText.setTypeface(typefacetex19);

            }
        });
        fontPreview20.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex20;

            @Override
            public void onClick(View v) {
                typefacetex20 = loadTypeface(EditNameActivity.this, "ffont46.otf");
                nameText.setTypeface(typefacetex20);

            }
        });
        fontPreview21.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex21;

            @Override
            public void onClick(View v) {
                typefacetex21 = loadTypeface(EditNameActivity.this, "ffont48.ttf");
                nameText.setTypeface(typefacetex21);

            }
        });
        fontPreview22.setOnClickListener(new View.OnClickListener() {
            private Typeface typefacetex22;

            @Override
            public void onClick(View v) {
                typefacetex22 = loadTypeface(EditNameActivity.this, "ffont32.ttf");
                nameText.setTypeface(typefacetex22);

            }
        });
        // Starts with the unindented pattern, the same text the center alignment button puts back.
        nameText.setText(pattern);  // Default to non-reversed

        // The font color picker starts from the text's current color; choosing a color first
        // clears any texture shader, which would otherwise keep painting over the new color.
        fontColorButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                fontScroll.setVisibility(View.INVISIBLE);
                textureScroll.setVisibility(View.INVISIBLE);
                alignLayout.setVisibility(View.INVISIBLE);
                stickerList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                int initialColor = Color.WHITE;
                if (nameText != null) initialColor = nameText.getCurrentTextColor();


                ColorPickerDialog di = new ColorPickerDialog(EditNameActivity.this, initialColor, new ColorPickerDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        nameText.getPaint().setShader(null);
                        nameText.setTextColor(color);
                    }
                });
                di.show();
            }
        });
        // The background color picker also starts from the text color, not the background. A
        // chosen color replaces textLayout's background, including a gallery photo.
        bgColorButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                fontScroll.setVisibility(View.INVISIBLE);
                textureScroll.setVisibility(View.INVISIBLE);
                alignLayout.setVisibility(View.INVISIBLE);
                stickerList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                int initialColor = Color.WHITE;
                if (nameText != null) initialColor = nameText.getCurrentTextColor();


                ColorPickerDialog di = new ColorPickerDialog(EditNameActivity.this, initialColor, new ColorPickerDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        textLayout.setBackgroundColor(color);
                    }
                });
                di.show();
            }
        });

        // Opens the gallery picker with request code 1, the only code onActivityResult acts on.
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                fontScroll.setVisibility(View.INVISIBLE);
                textureScroll.setVisibility(View.INVISIBLE);
                alignLayout.setVisibility(View.INVISIBLE);
                stickerList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, 1);
            }
        });
        // The font, texture and alignment buttons each show their own panel and hide the others;
        // the sticker and frame lists are set GONE so they give up their space, while the other
        // panels are set INVISIBLE and keep theirs.
        fontButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                fontScroll.setVisibility(View.VISIBLE);
                textureScroll.setVisibility(View.INVISIBLE);
                alignLayout.setVisibility(View.INVISIBLE);
                stickerList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);

            }
        });
        textureButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                fontScroll.setVisibility(View.INVISIBLE);
                textureScroll.setVisibility(View.VISIBLE);
                alignLayout.setVisibility(View.INVISIBLE);
                stickerList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
            }
        });

        alignmentButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                fontScroll.setVisibility(View.INVISIBLE);
                textureScroll.setVisibility(View.INVISIBLE);
                alignLayout.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
            }
        });
        // Left alignment splits pattern on newlines and indents line i by two spaces per step for
        // names of 1 to 7 characters, and by one space per step for 8 to 10, so the name slopes to
        // the right. Example: textLength 3 and pattern "A\nB\nC" give "A\n  B\n    C". pattern
        // must hold at least textLength lines.
        alignLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameText.setGravity(Gravity.LEFT | Gravity.CENTER);
                // A single character still gets a trailing newline added.
                if (textLength == 1) {
                    String aStr = pattern;

                    String[] arr = aStr.split("\n");

                    nameText.setText(arr[0]+"\n");
                } else if (textLength == 2) {
                    String aStr = pattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    "  " + arr[1] + "\n");
                } else if (textLength == 3) {
                    String aStr = pattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    "  " + arr[1] + "\n" +
                                    "    " + arr[2]);
                } else if (textLength == 4) {
                    String aStr = pattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    "  " + arr[1] + "\n" +
                                    "    " + arr[2] + "\n" +
                                    "      " + arr[3]);
                } else if (textLength == 5) {
                    String aStr = pattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    "  " + arr[1] + "\n" +
                                    "    " + arr[2] + "\n" +
                                    "      " + arr[3] + "\n" +
                                    "        " + arr[4]);
                } else if (textLength == 6) {
                    String aStr = pattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    "  " + arr[1] + "\n" +
                                    "    " + arr[2] + "\n" +
                                    "      " + arr[3] + "\n" +
                                    "        " + arr[4] + "\n" +
                                    "          " + arr[5]);
                } else if (textLength == 7) {
                    String aStr = pattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    "  " + arr[1] + "\n" +
                                    "    " + arr[2] + "\n" +
                                    "      " + arr[3] + "\n" +
                                    "        " + arr[4] + "\n" +
                                    "          " + arr[5] + "\n" +
                                    "            " + arr[6]);
                } else if (textLength == 8) {
                    // From 8 characters the step drops to one space, so the last line is indented
                    // 7 to 9 spaces instead of the 14 to 18 that two-space steps would give.
                    String aStr = pattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    " " + arr[1] + "\n" +
                                    "  " + arr[2] + "\n" +
                                    "   " + arr[3] + "\n" +
                                    "    " + arr[4] + "\n" +
                                    "     " + arr[5] + "\n" +
                                    "      " + arr[6] + "\n" +
                                    "       " + arr[7]);
                } else if (textLength == 9) {
                    String aStr = pattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    " " + arr[1] + "\n" +
                                    "  " + arr[2] + "\n" +
                                    "   " + arr[3] + "\n" +
                                    "    " + arr[4] + "\n" +
                                    "     " + arr[5] + "\n" +
                                    "      " + arr[6] + "\n" +
                                    "       " + arr[7] + "\n" +
                                    "        " + arr[8]);
                } else if (textLength == 10) {
                    String aStr = pattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    " " + arr[1] + "\n" +
                                    "  " + arr[2] + "\n" +
                                    "   " + arr[3] + "\n" +
                                    "    " + arr[4] + "\n" +
                                    "     " + arr[5] + "\n" +
                                    "      " + arr[6] + "\n" +
                                    "       " + arr[7] + "\n" +
                                    "        " + arr[8] + "\n" +
                                    "         " + arr[9]);
                }
            }
        });
        // Center puts pattern back unchanged, undoing either indent.
        alignCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameText.setGravity(Gravity.LEFT | Gravity.CENTER);
                nameText.setText(pattern);
            }
        });
        // Right alignment mirrors left: each line of reversedPattern gets trailing spaces in the
        // same counts, and the gravity is set to the right. Example: textLength 3 and "X\nY\nZ"
        // give "X\nY  \nZ    ". reversedPattern must hold at least textLength lines.
        alignRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameText.setGravity(Gravity.RIGHT | Gravity.CENTER);
                if (textLength == 1) {
                    String aStr = reversedPattern;

                    String[] arr = aStr.split("\n");

                    nameText.setText(arr[0]+"\n");
                } else if (textLength == 2) {
                    String aStr = reversedPattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    arr[1] + "  " + "\n");
                } else if (textLength == 3) {
                    String aStr = reversedPattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    arr[1] + "  " + "\n" +
                                    arr[2] + "    ");
                } else if (textLength == 4) {
                    String aStr = reversedPattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    arr[1] + "  " + "\n" +
                                    arr[2] + "    " + "\n" +
                                    arr[3] + "      ");
                } else if (textLength == 5) {
                    String aStr = reversedPattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    arr[1] + "  " + "\n" +
                                    arr[2] + "    " + "\n" +
                                    arr[3] + "      " + "\n" +
                                    arr[4] + "        ");
                } else if (textLength == 6) {
                    String aStr = reversedPattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    arr[1] + "  " + "\n" +
                                    arr[2] + "    " + "\n" +
                                    arr[3] + "      " + "\n" +
                                    arr[4] + "        " + "\n" +
                                    arr[5] + "          ");
                } else if (textLength == 7) {
                    String aStr = reversedPattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    arr[1] + "  " + "\n" +
                                    arr[2] + "    " + "\n" +
                                    arr[3] + "      " + "\n" +
                                    arr[4] + "        " + "\n" +
                                    arr[5] + "          " + "\n" +
                                    arr[6] + "            ");
                } else if (textLength == 8) {
                    // As on the left, the step is one space from 8 characters on.
                    String aStr = reversedPattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    arr[1] + " " + "\n" +
                                    arr[2] + "  " + "\n" +
                                    arr[3] + "   " + "\n" +
                                    arr[4] + "    " + "\n" +
                                    arr[5] + "     " + "\n" +
                                    arr[6] + "      " + "\n" +
                                    arr[7] + "       ");
                } else if (textLength == 9) {
                    String aStr = reversedPattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    arr[1] + " " + "\n" +
                                    arr[2] + "  " + "\n" +
                                    arr[3] + "   " + "\n" +
                                    arr[4] + "    " + "\n" +
                                    arr[5] + "     " + "\n" +
                                    arr[6] + "      " + "\n" +
                                    arr[7] + "       " + "\n" +
                                    arr[8] + "        ");
                } else if (textLength == 10) {
                    String aStr = reversedPattern;
                    String[] arr = aStr.split("\n");
                    nameText.setText(
                            arr[0] + "\n" +
                                    arr[1] + " " + "\n" +
                                    arr[2] + "  " + "\n" +
                                    arr[3] + "   " + "\n" +
                                    arr[4] + "    " + "\n" +
                                    arr[5] + "     " + "\n" +
                                    arr[6] + "      " + "\n" +
                                    arr[7] + "       " + "\n" +
                                    arr[8] + "        " + "\n" +
                                    arr[9] + "         ");
                }

            }
        });

        // Save captures textLayout as it is drawn, keeps the capture in ShareData, writes it as a
        // JPEG and opens ShareActivity.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Takes the active sticker out of edit state before the capture is made.
                editStateListener.deselect();
                Bitmap bitmap = null;

                textLayout.postInvalidate();

                textLayout.setDrawingCacheEnabled(true);
                textLayout.buildDrawingCache();

                // The bitmap is built from the drawing cache before destroyDrawingCache releases
                // that cache.
                bitmap = Bitmap.createBitmap(textLayout.getDrawingCache());

                textLayout.destroyDrawingCache();
                ShareData.bitmap = bitmap;
                Bitmap destination = ShareData.bitmap;
                // Saved under a folder named after the app at the external storage root; mkdirs
                // leaves an existing folder as it is.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
                file.mkdirs();

                // The file name is the current time to the second with a .jpg extension.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String currentDateTime = sdf.format(new Date());
                String strMyImagePath = currentDateTime + ".jpg";
                File sourceLocation = new File(file, strMyImagePath);
                File targetLocation = new File(file, strMyImagePath);
                sourceLocation.renameTo(targetLocation);
                // ShareData.imagePath is set before the file is written; if writing fails, the
                // user is told and the editor stays open instead of the share screen.
                ShareData.imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + strMyImagePath;
                try (FileOutputStream fileOutputStream = new FileOutputStream(sourceLocation)) {
                    // Quality 100 is the highest JPEG quality setting.
                    destination.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // This broadcast asks the media scanner to index the new file so that gallery
                    // apps list it.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(Uri.fromFile(sourceLocation));
                    sendBroadcast(mediaScanIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(EditNameActivity.this, "Could not save the image", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when the write succeeded; finish removes this editor once the share
                // screen has been started.
                Intent ii =new Intent(EditNameActivity.this, ShareActivity.class);
                startActivity(ii);
                finish();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editStateListener.deselect();  // When background is clicked, deselect others

            }
        });

        // The sticker button takes any sticker out of edit state, toggles the sticker list, and
        // sets every other panel GONE.
        stickerImage.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {

                editStateListener.deselect();  // Deselect any edited item
                if (stickerList.getVisibility() == View.VISIBLE) {
                    // Toggle sticker list: hide
                    stickerList.setVisibility(View.GONE);
                } else {
                    // Toggle sticker list: show
                    stickerList.setVisibility(View.VISIBLE);
                }
                fontScroll.setVisibility(View.GONE);
                textureScroll.setVisibility(View.GONE);
                alignLayout.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Creates a new Typeface from the activity's assets on each call; an asset name that doesn't
     * exist makes createFromAsset throw.
     */
    public static Typeface loadTypeface(Activity activity, String fileName) {
        return Typeface.createFromAsset(activity.getAssets(), fileName);
    }

    /**
     * Static accessor for the sticker container of a given activity.
     */
    public static FrameLayout getStickerFrame(EditNameActivity activity) {
        return activity.stickerFrame;
    }

    @SuppressWarnings("deprecation")
    public String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * The previous editor leaves edit state before editor takes its place, so this call never
     * leaves two stickers marked as editing. editor must not be null, since setInEdit(true) is
     * called on it.
     */
    public final void setActiveEditor(StickerView editor) {
        if (activeEditor != null) activeEditor.setInEdit(false);
        activeEditor = editor;
        activeEditor.setInEdit(true);
    }
    /**
     * Only defers to the default behavior; the reload and back buttons both come here.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static editor only when its view belongs to this activity, so destroying one
        // instance doesn't drop another instance's sticker, and this activity isn't held through
        // the static field after it is gone.
        if (activeEditor != null && activeEditor.getContext() == this) activeEditor = null;
    }

}
