/*
 * Reads the static ShareData fields, so the editor must fill them before starting this screen. The
 * bitmap is shown as it is, and imagePath becomes a file URI only when the button is pressed.
 */
package rich.namemeaning.app.SplashExit.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.File;

import rich.namemeaning.app.R;
import share.ShareData;

/**
 * Shows the picture that the editor saved and shares its file as a JPEG.
 */
public class ShareActivity extends Activity {

    public ImageView shareImage;
    public ImageButton shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_activity_share);

        shareImage = (ImageView) findViewById(R.id.share_image);
        shareButton = (ImageButton) findViewById(R.id.btnshare);
        // A null bitmap leaves the image view empty.
        shareImage.setImageBitmap(ShareData.bitmap);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A file URI: HomeActivity relaxed StrictMode's VM policy for these.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // imagePath is read at press time, and new File throws if it is null.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(ShareData.imagePath)));
                // The chooser asks the user to pick the receiving app each time, even when a
                // default is set.
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
    }
}
