/*
 * Start screen with two buttons, one opening name entry and the other opening MyCreationActivity;
 * each is gated on the write-external-storage permission from API 23 (Marshmallow) onward. If the
 * permission is missing, the button requests it with its own request code: 101 for name entry, 102
 * for the creation screen. onRequestPermissionsResult uses that code to open the matching screen
 * once the permission is granted, or shows a toast when it is denied.
 */
package rich.namemeaning.app.AppContent.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import rich.namemeaning.app.R;
import rich.namemeaning.app.SplashExit.activities.MyCreationActivity;

public class HomeActivity extends Activity {

    public ImageButton start,myCreation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the process-wide VM policy with one built with no detections enabled, so checks
        // set earlier in the process no longer apply.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setContentView(R.layout.name_activity_home);

        start = (ImageButton) findViewById(R.id.btnstart);
        myCreation = (ImageButton) findViewById(R.id.btnmy_creation);

        start.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                // Below Marshmallow, storage permission is granted at install time, so the screen
                // opens directly.
                if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M)
                {
                    startActivity(new Intent(HomeActivity.this,EnterNameActivity.class));
                }
                else
                {
                    if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    {
                        startActivity(new Intent(HomeActivity.this,EnterNameActivity.class));
                    }
                    else
                    {
                        // The result arrives later in onRequestPermissionsResult; nothing opens
                        // from this click itself.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},101);
                    }
                }
            }
        });

        myCreation.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M)
                {
                    startActivity(new Intent(HomeActivity.this,MyCreationActivity.class));
                }
                else
                {
                    if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    {
                        startActivity(new Intent(HomeActivity.this,MyCreationActivity.class));
                    }
                    else
                    {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},102);
                    }
                }
            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // An empty results array, as when the request is interrupted, does nothing: no screen
        // opens and no toast appears.
        if (grantResults != null && grantResults.length > 0)
        {
            switch (requestCode) {

                case 101:
                    // Only the first result is read, matching the single permission requested per
                    // code; any other request code falls through the switch with no action.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {
                        startActivity(new Intent(HomeActivity.this,EnterNameActivity.class));
                    }
                    else
                    {
                        Toast.makeText(HomeActivity.this,"Please allow permission",Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 102:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {
                        startActivity(new Intent(HomeActivity.this,MyCreationActivity.class));
                    }
                    else
                    {
                        Toast.makeText(HomeActivity.this,"Please allow permission",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
