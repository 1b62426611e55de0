/*
 * Runs the entry screen: a rotating logo button plus help, other-apps and share buttons. An
 * interstitial ad is created and starts loading in onCreate. The first logo tap stops the rotation
 * and shows that ad if it has loaded. Only later taps open MainActivity. The help and other-apps
 * buttons open URLs from string resources, and share sends a text built from resources.
 */
package com.zalnevan.ranat_islamia_diniya;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity{
    private ImageButton iv_logo, ib_help, ib_other_apps, ib_share;
    private Animation rotate;
    /**
     * Stays false until the first logo tap, then switches the logo from showing the ad to opening
     * MainActivity; nothing here resets it.
     */
    private boolean mIsButtonPressed = false;
    /**
     * Null until onCreate assigns it; showInterstitial still checks for null.
     */
    private InterstitialAd mInterstitialAd=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);


        iv_logo = (ImageButton) findViewById(R.id.iv_logo);
        ib_help = (ImageButton) findViewById(R.id.ib_help);
        ib_other_apps = (ImageButton) findViewById(R.id.ib_other_apps);
        ib_share = (ImageButton) findViewById(R.id.ib_share);
        rotate = AnimationUtils.loadAnimation(this,R.anim.rotate);
        iv_logo.setAnimation(rotate);

        // Order matters here: loadInterstitial calls loadAd on mInterstitialAd without a null
        // check, so the ad must be built first.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

        iv_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the ad has not loaded by the first tap, this tap only stops the animation,
                // and the user must tap again to continue.
                if(!mIsButtonPressed){
                    iv_logo.setAnimation(null);
                    mIsButtonPressed = true;
                    showInterstitial();
                }else {
                    // Each later tap starts a new MainActivity, and this activity is not finished,
                    // so Back returns to the splash screen.
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);

                }
            }
        });


        ib_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appUrl = SplashActivity.this.getString(R.string.package_app);
                Intent intentAbout = new Intent(Intent.ACTION_VIEW);
                intentAbout.setData(Uri.parse(appUrl));

                // Launches only when at least one installed activity can handle the URI;
                // startActivity with no match would throw ActivityNotFoundException.
                if (getPackageManager().queryIntentActivities(intentAbout, 0).size() > 0) {
                    startActivity(intentAbout);
                } else {
                    Toast.makeText(SplashActivity.this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            }
        });
        ib_other_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appsUrl = SplashActivity.this.getString(R.string.other_app);
                Intent intentApps = new Intent(Intent.ACTION_VIEW);
                intentApps.setData(Uri.parse(appsUrl));

                // Same guard as the help button, here for the other-apps URL.
                if (getPackageManager().queryIntentActivities(intentApps, 0).size() > 0) {
                    startActivity(intentApps);
                } else {
                    Toast.makeText(SplashActivity.this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            }
        });
        ib_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                // shar_this_app is used as a format string with app_name filling its placeholder,
                // and a space plus the package_app URL is appended.
                shareIntent.putExtra(Intent.EXTRA_TEXT, String.format( getString(R.string.shar_this_app),getString(R.string.app_name)) + " " +getString(R.string.package_app));

                // Wraps the intent in a chooser so the target app is picked on each share.
                Intent chooser = Intent.createChooser(shareIntent, getResources().getString(R.string.share_chooser_title));
                startActivity(chooser);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //AD
    private InterstitialAd newInterstitialAd() {
        // Binds the ad to this activity and takes its unit id from resources; the listener
        // callbacks are empty, so load failures and closing trigger nothing.
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {

            }
        });
        return interstitialAd;
    }

    private void showInterstitial() {
        // Shows the ad only once loading has finished; otherwise the call does nothing.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    private void loadInterstitial() {
        // A default request with no extra options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
