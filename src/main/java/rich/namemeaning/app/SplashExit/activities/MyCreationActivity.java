/*
 * Builds a vertical list of images when the screen is created. It lists the .jpg files of a folder
 * named after the app_name string at the root of external storage, sorts the files in reverse
 * order, and decodes each at half size into a new ImageView. All files are decoded at once on the
 * main thread, so start-up time grows with the number of pictures.
 */
package rich.namemeaning.app.SplashExit.activities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;

import rich.namemeaning.app.R;

/**
 * Shows the creations saved so far: the .jpg files in the folder that the editor's Save writes,
 * newest first.
 */
public class MyCreationActivity extends Activity {

    public LinearLayout creationList;
    public File[] creations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_activity_my_creation);
        creationList = (LinearLayout) findViewById(R.id.creation_list);

        File folder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        creations = folder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".jpg");
            }
        });
        // listFiles returns null when the folder is missing or cannot be read. The empty array
        // keeps the sort and the loop below from failing.
        if (creations == null) {
            creations = new File[0];
        }
        // Save names each file yyyyMMdd_HHmmss.jpg, so the names sort by time.
        Arrays.sort(creations, Collections.reverseOrder());

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 keeps every second pixel in each direction. A 2000 × 1500 picture
        // becomes 1000 × 750, a quarter of the memory.
        options.inSampleSize = 2;
        for (File creation : creations) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setPadding(0, 8, 0, 8);
            // decodeFile returns null for a file it cannot decode, which leaves that ImageView
            // empty.
            imageView.setImageBitmap(BitmapFactory.decodeFile(creation.getAbsolutePath(), options));
            creationList.addView(imageView);
        }
    }
}
