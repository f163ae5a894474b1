/*
 * Collects a name and opens DisplayMeaningActivity with it as the "name" extra. On creation it
 * shows a non-cancelable progress dialog, schedules EnterNameDismissRunnable after five seconds,
 * and loads a Facebook interstitial whose events go to EnterNameAdListener. onDestroy cancels the
 * timer, dismisses the dialog and destroys the ad.
 */
package rich.namemeaning.app.AppContent.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import app.listeners.EnterNameAdListener;
import app.listeners.EnterNameDismissRunnable;

import rich.namemeaning.app.R;

public class EnterNameActivity extends Activity {

    public ImageButton findButton;
    public EditText nameInput;
    public ProgressDialog progressDialog;
    public com.facebook.ads.InterstitialAd interstitialAd;
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_activity_enter_name);

        progressDialog = new ProgressDialog(this,R.style.FbAdDialogStyle);
        progressDialog.setMessage("Loading Ads..");
        progressDialog.show();

        handler.postDelayed(new EnterNameDismissRunnable(this), 5000);
        progressDialog.setCancelable(false);

        interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new EnterNameAdListener(this));
        interstitialAd.loadAd();

        nameInput = (EditText) findViewById(R.id.getname);

        findButton = (ImageButton) findViewById(R.id.btnfind);

        findButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                Intent find = new Intent(EnterNameActivity.this,DisplayMeaningActivity.class);

                String name = nameInput.getText().toString();
                // Only an exactly empty field is rejected; a name made of spaces passes, and
                // DisplayMeaningActivity gives such characters no letter meaning of their own.
                if(name.equals(""))
                {
                    Toast.makeText(EnterNameActivity.this,"Please Enter Name",Toast.LENGTH_SHORT).show();
                }
                else
                {

                    // DisplayMeaningActivity requires this extra. This activity then finishes
                    // itself, and the back button of DisplayMeaningActivity starts a fresh
                    // instance.
                    find.putExtra("name",name);
                    startActivity(find);
                    finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending dismiss callbacks are dropped so they never run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
