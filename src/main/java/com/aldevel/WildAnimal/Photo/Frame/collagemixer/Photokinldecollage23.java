/*
 * Shows six collage slots, each made of an image, a row container and a label, and also hosts a
 * banner and an interstitial ad. onCreate starts the ads first, then looks up all eighteen slot
 * views and routes each of their clicks to onClick. onClick opens Photokinldecollage29, tries to
 * show the interstitial and finishes this screen. The banner is built later on the view's message
 * queue, so adView stays null until then, and the lifecycle callbacks check for null before
 * pausing, resuming or destroying it.
 */
package com.aldevel.WildAnimal.Photo.Frame.collagemixer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.f.a.a.a.k0.InterstitialLoadHandler;

import com.build.tools.outline.OutlineSupport;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;

import java.util.ArrayList;

public class Photokinldecollage23 extends Activity implements View.OnClickListener {

    public static final int INITIAL_VALUE = 0;

    /**
     * The six slots' images, containers and labels. Slot n carries the same number in all three
     * groups, and all eighteen views use this activity as their click listener.
     */
    public ImageView collageImageLayout1;
    public ImageView collageImageLayout2;
    public ImageView collageImageLayout3;
    public ImageView collageImageLayout4;
    public ImageView collageImageLayout5;
    public ImageView collageImageLayout6;
    public LinearLayout collageLayout1;
    public LinearLayout collageLayout2;
    public LinearLayout collageLayout3;
    public LinearLayout collageLayout4;
    public LinearLayout collageLayout5;
    public LinearLayout collageLayout6;
    public TextView collagetextviewLayout1;
    public TextView collagetextviewLayout2;
    public TextView collagetextviewLayout3;
    public TextView collagetextviewLayout4;
    public TextView collagetextviewLayout5;
    public TextView collagetextviewLayout6;

    /**
     * Read only by showInterstitialAd; while it is null, a click just navigates without an ad.
     */
    public InterstitialAd interstitialAd;

    /**
     * The default handling closes the screen, and the exit animation pair is set right after so
     * that it applies to this closing transition.
     */
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.extiacitviy_in, R.anim.extiacitviy_out);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kindlelayout54);
        // The initialization result is not waited on, so the interstitial request below is sent
        // without it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest.Builder builder = new AdRequest.Builder();
        // The load result comes back asynchronously through the handler, which receives this
        // activity, so a slot can be clicked before any interstitial is ready.
        InterstitialAd.load(this, getResources().getString(R.string.ad_unit_id), builder.build(), new InterstitialLoadHandler(this));
        // Banner setup errors are printed and swallowed, so the slot views below are still looked
        // up and wired even if the ad code throws.
        try {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            ArrayList<String> testDeviceIds = new ArrayList<>();
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
            adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            // Deferred with post so the container has a chance to be laid out first and getWidth
            // can return its real width.
            adContainer.post(new Runnable() {
                public void run() {
                    adView = new AdView(Photokinldecollage23.this);
                    adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
                    // Clears anything already in the container so that only this banner remains in
                    // it.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    DisplayMetrics adDisplayMetrics = OutlineSupport.getMetrics(getWindowManager().getDefaultDisplay());
                    float density = adDisplayMetrics.density;
                    float adWidthPixels = adContainer.getWidth();
                    // A zero width means the container has not been measured yet, so the full
                    // screen width in pixels is used instead.
                    if (adWidthPixels == 0.0f) {
                        adWidthPixels = (float) adDisplayMetrics.widthPixels;
                    }
                    // The adaptive size takes its width in dp. For example, 1080 px at density
                    // 2.75 gives 392.7, which the int cast cuts down to 392.
                    adView.loadAd(OutlineSupport.applyAdSize(adView, AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Photokinldecollage23.this, (int) (adWidthPixels / density))).build());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        collageImageLayout1 = (ImageView) findViewById(R.id.img_collage1);
        collageImageLayout2 = (ImageView) findViewById(R.id.img_collage2);
        collageImageLayout3 = (ImageView) findViewById(R.id.img_collage3);
        collageImageLayout4 = (ImageView) findViewById(R.id.img_collage4);
        collageImageLayout5 = (ImageView) findViewById(R.id.img_collage5);
        collageImageLayout6 = (ImageView) findViewById(R.id.img_collage6);
        collageLayout1 = (LinearLayout) findViewById(R.id.linyer1);
        collageLayout2 = (LinearLayout) findViewById(R.id.linyer2);
        collageLayout3 = (LinearLayout) findViewById(R.id.linyer3);
        collageLayout4 = (LinearLayout) findViewById(R.id.linyer4);
        collageLayout5 = (LinearLayout) findViewById(R.id.linyer5);
        collageLayout6 = (LinearLayout) findViewById(R.id.linyer6);
        collagetextviewLayout1 = (TextView) findViewById(R.id.text_collage1);
        collagetextviewLayout2 = (TextView) findViewById(R.id.text_collage2);
        collagetextviewLayout3 = (TextView) findViewById(R.id.text_collage3);
        collagetextviewLayout4 = (TextView) findViewById(R.id.text_collage4);
        collagetextviewLayout5 = (TextView) findViewById(R.id.text_collage5);
        collagetextviewLayout6 = (TextView) findViewById(R.id.text_collage6);
        collageImageLayout1.setOnClickListener(this);
        collageImageLayout2.setOnClickListener(this);
        collageImageLayout3.setOnClickListener(this);
        collageImageLayout4.setOnClickListener(this);
        collageImageLayout5.setOnClickListener(this);
        collageImageLayout6.setOnClickListener(this);
        collageLayout1.setOnClickListener(this);
        collageLayout2.setOnClickListener(this);
        collageLayout3.setOnClickListener(this);
        collageLayout4.setOnClickListener(this);
        collageLayout5.setOnClickListener(this);
        collageLayout6.setOnClickListener(this);
        collagetextviewLayout1.setOnClickListener(this);
        collagetextviewLayout2.setOnClickListener(this);
        collagetextviewLayout3.setOnClickListener(this);
        collagetextviewLayout4.setOnClickListener(this);
        collagetextviewLayout5.setOnClickListener(this);
        collagetextviewLayout6.setOnClickListener(this);
    }

    /**
     * Every slot opens the collage list, Photokinldecollage29. A click on any other id does
     * nothing.
     */
    public void onClick(View v) {
        // Each branch matches one slot's image, container and label ids. Order matters here: the
        // next screen and its enter animation start first, then the interstitial is shown over it,
        // and finish removes this screen so that Back from the list does not return here.
        if (v.getId() == R.id.img_collage1 || v.getId() == R.id.linyer1 || v.getId() == R.id.text_collage1) {
            startActivity(new Intent(this, Photokinldecollage29.class));
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            showInterstitialAd();
            finish();
        } else if (v.getId() == R.id.img_collage2 || v.getId() == R.id.linyer2 || v.getId() == R.id.text_collage2) {
            startActivity(new Intent(this, Photokinldecollage29.class));
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            showInterstitialAd();
            finish();
        } else if (v.getId() == R.id.img_collage3 || v.getId() == R.id.linyer3 || v.getId() == R.id.text_collage3) {
            startActivity(new Intent(this, Photokinldecollage29.class));
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            showInterstitialAd();
            finish();
        } else if (v.getId() == R.id.img_collage4 || v.getId() == R.id.linyer4 || v.getId() == R.id.text_collage4) {
            startActivity(new Intent(this, Photokinldecollage29.class));
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            showInterstitialAd();
            finish();
        } else if (v.getId() == R.id.img_collage5 || v.getId() == R.id.linyer5 || v.getId() == R.id.text_collage5) {
            startActivity(new Intent(this, Photokinldecollage29.class));
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            showInterstitialAd();
            finish();
        } else if (v.getId() == R.id.img_collage6 || v.getId() == R.id.linyer6 || v.getId() == R.id.text_collage6) {
            startActivity(new Intent(this, Photokinldecollage29.class));
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            showInterstitialAd();
            finish();
        }
    }

    /**
     * Runs only when interstitialAd is set. The shown flag is set only if show returns without
     * throwing, and any exception is swallowed so the click still completes.
     */
    public final void showInterstitialAd() {
        try {
            if (this.interstitialAd != null) {
                this.interstitialAd.show(this);
                GlobalAppData.interstitialShown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes the banner only if the posted runnable has already created it, and ignores any error
     * so that resuming the activity itself cannot fail here.
     */
    public void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pauses the banner before the base class pauses the activity.
     */
    public void onPause() {
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * Releases the banner before the activity is torn down; it is skipped when the runnable never
     * ran.
     */
    public void onDestroy() {
        try {
            if (this.adView != null) {
                this.adView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Created inside the runnable posted in onCreate, so it is null until that runnable runs.
     */
    public AdView adView;
    /**
     * Set in onCreate, and left null if the ad setup throws before the lookup.
     */
    public FrameLayout adContainer;
}
