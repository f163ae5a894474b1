/*
 * Shows a random meaning for each letter of the name passed in the intent and lets the user
 * reload, edit or go back. onCreate shows a blocking progress dialog, schedules
 * DismissProgressRunnable after five seconds and starts a Facebook interstitial. It then builds
 * the letter and meaning columns through showMeaning. onResume separately loads a second
 * interstitial through InterstitialAdHelper, which the edit button shows. showMeaning fills both
 * TextViews and builds strPattern and reversedPattern, which the edit button forwards to
 * EditNameActivity.
 */
package rich.namemeaning.app.AppContent.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.listeners.DisplayAdListener;
import app.listeners.DismissProgressRunnable;
import app.listeners.MeaningAdListener;

import java.util.Locale;
import java.util.Random;

import rich.namemeaning.app.R;

import ads.AdRequest;
import ads.InterstitialAdHelper;

public class DisplayMeaningActivity extends Activity {

    public TextView charNameView,meaningNameView,meaningText;
    public ImageButton reloadButton,editButton,backButton;

    public String upperName,name;
    /**
     * Holds the letter array for the most recent A-Z character; the array persists between letters
     * and between showMeaning calls.
     */
    public String[] meaningArray;

    public String strPattern,reversedPattern;
    /**
     * Chosen once per showMeaning call and used for every letter, so each letter's meaning comes
     * from the same position in its array.
     */
    public int randomIndex;

    public InterstitialAdHelper interstitialAdHelper;
    public ProgressDialog progressDialog;
    public com.facebook.ads.InterstitialAd interstitialAd;
    public final Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_activity_display_meaning);

        Intent in = getIntent();

        progressDialog = new ProgressDialog(this,R.style.FbAdDialogStyle);
        progressDialog.setMessage("Loading Ads..");
        progressDialog.show();

        // Five seconds after the dialog appears, DismissProgressRunnable runs with this activity;
        // onDestroy removes it if the activity is destroyed first.
        handler.postDelayed(new DismissProgressRunnable(this), 5000);
        progressDialog.setCancelable(false);

        interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new DisplayAdListener(this));
        interstitialAd.loadAd();

        // The original spelling is kept in name and passed to the edit screen; matching uses
        // upperName below.
        name= in.getStringExtra("name");
        // The "name" extra must be present, or toUpperCase throws. Letters are uppercased in the
        // English locale before they are matched against A-Z, so "i" becomes "I" in any locale.
        upperName= in.getStringExtra("name").toUpperCase(Locale.ENGLISH);

        charNameView = (TextView) findViewById(R.id.charname);
        meaningNameView = (TextView) findViewById(R.id.charnamemeaning);
        meaningText = (TextView) findViewById(R.id.meantxt);

        reloadButton = (ImageButton) findViewById(R.id.btnreload);
        editButton = (ImageButton) findViewById(R.id.btnedit);
        backButton = (ImageButton) findViewById(R.id.btn_back);

        Typeface myFont = Typeface.createFromAsset(getAssets(), "mynamefont.ttf");
        meaningText.setTypeface(myFont);

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both columns must be cleared first because showMeaning appends to them; without
                // this a reload would add a second set of rows under the first.
                charNameView.setText("");
                meaningNameView.setText("");
                showMeaning();
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent editIntent = new Intent(DisplayMeaningActivity.this,EditNameActivity.class);

                // The patterns sent here come from the latest showMeaning call, so after a reload
                // the new meanings are passed on.
                editIntent.putExtra("org",name);
                editIntent.putExtra("stpatrn",strPattern);
                editIntent.putExtra("revstpatrn",reversedPattern);

                startActivity(editIntent);

                // The second interstitial is shown only if the helper created in onResume has
                // finished loading; otherwise the edit screen opens with no ad.
                if (interstitialAdHelper != null && interstitialAdHelper.isAdLoaded()) {
                    interstitialAdHelper.delegate.show();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        showMeaning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume creates a new helper and ad request and replaces the previous helper; the
        // listener is attached only after loadAd has started.
        interstitialAdHelper = new InterstitialAdHelper(this);
        interstitialAdHelper.setAdUnitId(getResources().getString(R.string.admob_inter));
        AdRequest interstitialAdRequest = new AdRequest.AdRequestBuilder().build();
        interstitialAdHelper.delegate.loadAd(interstitialAdRequest.internalRequest);
        interstitialAdHelper.setAdListener(new MeaningAdListener(DisplayMeaningActivity.this));
    }

    // Picks one random meaning per letter and builds the normal and reversed patterns
    public final void showMeaning() {

        char []name = upperName.toCharArray();
        Random random = new Random();
        // nextInt(10) gives 0 to 9, so every letter array in resources must hold at least ten
        // entries or meaningArray[randomIndex] throws.
        randomIndex = random.nextInt(10);
        Log.e("Random","Value is : "+randomIndex);

        for(int i=0;i<name.length;i++)
        {

            // Each character becomes a one-character string tested with matches; because every
            // pattern is a single uppercase letter, this amounts to equality with that letter.
            String lt = String.valueOf(name[i]);

            Log.e("Hello","value is"+lt);

            if(lt.matches("A"))
            {
                meaningArray = getResources().getStringArray(R.array.a);
            }
            else if(lt.matches("B"))
            {
                meaningArray = getResources().getStringArray(R.array.b);
            }
            else if(lt.matches("C"))
            {
                meaningArray = getResources().getStringArray(R.array.c);
            }
            else if(lt.matches("D"))
            {
                meaningArray = getResources().getStringArray(R.array.d);
            }
            else if(lt.matches("E"))
            {
                meaningArray = getResources().getStringArray(R.array.e);
            }
            else if(lt.matches("F"))
            {
                meaningArray = getResources().getStringArray(R.array.f);
            }
            else if(lt.matches("G"))
            {
                meaningArray = getResources().getStringArray(R.array.g);
            }
            else if(lt.matches("H"))
            {
                meaningArray = getResources().getStringArray(R.array.h);
            }
            else if(lt.matches("I"))
            {
                meaningArray = getResources().getStringArray(R.array.i);
            }
            else if(lt.matches("J"))
            {
                meaningArray = getResources().getStringArray(R.array.j);
            }
            else if(lt.matches("K"))
            {
                meaningArray = getResources().getStringArray(R.array.k);
            }
            else if(lt.matches("L"))
            {
                meaningArray = getResources().getStringArray(R.array.l);
            }
            else if(lt.matches("M"))
            {
                meaningArray = getResources().getStringArray(R.array.m);
            }
            else if(lt.matches("N"))
            {
                meaningArray = getResources().getStringArray(R.array.n);
            }
            else if(lt.matches("O"))
            {
                meaningArray = getResources().getStringArray(R.array.o);
            }
            else if(lt.matches("P"))
            {
                meaningArray = getResources().getStringArray(R.array.p);
            }
            else if(lt.matches("Q"))
            {
                meaningArray = getResources().getStringArray(R.array.q);
            }
            else if(lt.matches("R"))
            {
                meaningArray = getResources().getStringArray(R.array.r);
            }
            else if(lt.matches("S"))
            {
                meaningArray = getResources().getStringArray(R.array.s);
            }
            else if(lt.matches("T"))
            {
                meaningArray = getResources().getStringArray(R.array.t);
            }
            else if(lt.matches("U"))
            {
                meaningArray = getResources().getStringArray(R.array.u);
            }
            else if(lt.matches("V"))
            {
                meaningArray = getResources().getStringArray(R.array.v);
            }
            else if(lt.matches("W"))
            {
                meaningArray = getResources().getStringArray(R.array.w);
            }
            else if(lt.matches("X"))
            {
                meaningArray = getResources().getStringArray(R.array.x);
            }
            else if(lt.matches("Y"))
            {
                meaningArray = getResources().getStringArray(R.array.y);
            }
            else if(lt.matches("Z"))
            {
                meaningArray = getResources().getStringArray(R.array.z);
            }

            // A character outside A-Z leaves meaningArray as the previous letter set it, or as an
            // earlier call left it; before any letter has set it, the character gets no meaning.
            String meaning = meaningArray == null ? "" : meaningArray[randomIndex];
            // The first character restarts both patterns and discards those of an earlier call. An
            // empty name skips the loop and leaves the patterns unchanged, which is null on the
            // first call. Example: for "AB" with randomIndex 3, strPattern is "A  " + a[3] +
            // newline + "B  " + b[3] + newline, and reversedPattern puts each meaning before its
            // letter.
            if(i==0)
            {
                strPattern = ""+name[i]+"  "+meaning+"\n";

                reversedPattern = ""+meaning+"  "+name[i]+"\n";
            }
            else
            {
                strPattern = strPattern+""+name[i]+"  "+meaning+"\n";

                reversedPattern = reversedPattern+""+meaning+"  "+name[i]+"\n";

            }

            // The two views each grow by one line per character, so row n of charNameView lines up
            // with row n of meaningNameView.
            charNameView.append(""+name[i]+"\n");

            meaningNameView.append(""+meaning+"\n");
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens a new name entry screen and finishes this one; the earlier name entry screen
        // already finished itself when it launched this activity.
        startActivity(new Intent(DisplayMeaningActivity.this,EnterNameActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all callbacks drops the pending dismiss runnable so it cannot run after
        // destruction; the dialog is dismissed here as well in case that runnable never ran.
        handler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
