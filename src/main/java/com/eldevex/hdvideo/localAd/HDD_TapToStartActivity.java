/*
 * Shows a start screen whose buttons each lead somewhere, sometimes after a full-screen
 * interstitial ad. CHECK_AD in HDD_Ziontech_Const picks the ad network in onCreate: "admob" loads
 * a Google Mobile Ads interstitial and native template, "fb" loads an Audience Network
 * interstitial and native ad, and any other value loads no ads. Each button, and the back key,
 * first stores an action code in iconst. It then either shows a loaded interstitial, whose close
 * callback calls onSetUp, or calls onSetUp directly; onSetUp acts on that code. A grid of promoted
 * apps backed by the static arrAdDataMain list opens each app's store page when tapped.
 */
package com.eldevex.hdvideo.localAd;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldevex.hdvideo.Main2Activity;
import com.eldevex.hdvideo.MyApplication;
import com.eldevex.hdvideo.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class HDD_TapToStartActivity extends AppCompatActivity {


    /**
     * Static list shared by both app grids and their tap handlers; onCreate points it at
     * MyApplication.arrAdDataStart, so adapter positions index straight into it.
     */
    public static ArrayList<MyApplication.AdDataStart> arrAdDataMain = new ArrayList<>();
    public boolean vibratee = false;
    /**
     * Set to the most recently created instance in onCreate.
     */
    public static HDD_TapToStartActivity homeActivity;
    Context ctx;

    ImageView btnTapToStart;
    ImageView ShareAPP, MoreAPP, local_moreapp;

    /**
     * The app-list dialog from showLocalAdd; onBackPressed checks it so that back closes a showing
     * dialog before doing anything else.
     */
    Dialog dialog;
    String string;
    private Activity activity;
    private Context mContext;
    private LinearLayout adView;
    private Vibrator vibrator;
    /**
     * Created only by loadInter, so it stays null unless CHECK_AD was "admob" at onCreate; the
     * handlers use it only in their "admob" branch, which relies on CHECK_AD keeping that value.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * Created by LoadFBInter; the handlers null-check it before asking whether an ad is loaded.
     */
    private InterstitialAd interstitialAd;
    /**
     * Pending action code, set by each button before an interstitial may show. onSetUp reads it
     * either right away or after the ad is closed. 1 opens the video page, 2 opens the app link,
     * 3 shares, 4 shows the app dialog, 5 opens the store page, 6 opens the exit screen.
     */
    private int iconst = 0;
    RelativeLayout playLay;
    /**
     * Set to 1 by callUrl just before an external link opens; onResume clears it and then calls
     * onSetUp once.
     */
    int linkOpened = 0;

    /**
     * Creates the interstitial for unit inter3 and starts its first load. The dismiss callback
     * runs the pending action and then requests the next ad, so another one can be ready for the
     * next press. Load errors are ignored, and while no ad is loaded the buttons call onSetUp
     * directly.
     */
    public void LoadFBInter() {
        interstitialAd = new InterstitialAd(this, HDD_Ziontech_Const.inter3);
        try {
            // Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    onSetUp();
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            interstitialAd.setAdListener(interstitialAdListener);

            interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Adds a 320x50 Audience Network banner for unit banner2 to the l_adview container and loads
     * it; any exception is swallowed and leaves the screen without a banner.
     */
    public void loadfbbanner() {

        try {


            LinearLayout adContainer = (LinearLayout) findViewById(R.id.l_adview);

            AdView adView = new AdView(this, HDD_Ziontech_Const.banner2, AdSize.BANNER_320_50);

            // Add the ad view to your activity layout
            adContainer.addView(adView);

            // Initiate a request to load an ad.
            adView.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Requests a native ad for unit native2 and hands it to inflateAd once that same ad has
     * loaded.
     */
    public void loadNativeAd() {

        nativeAd = new NativeAd(this, HDD_Ziontech_Const.native2);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Inflates fb_ad_unit into native_ad_container with a fade, puts an AdChoices view first in
     * that container, fills the text fields from the ad, and registers only the title and
     * call-to-action button as clickable.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Detaches any views registered earlier so the ad can be registered again on the new
        // layout below.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adView);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        adView.startAnimation(animation);


        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
        // Index 0 places the AdChoices view before the inflated ad, which was added to the same
        // container just above.
        adChoicesContainer.addView(adChoicesView, 0);

        // These lookups search the whole activity layout; they find the children of fb_ad_unit
        // only because adView was already added to the container above.
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // With no call to action the button is INVISIBLE rather than GONE, so it still takes up
        // its space.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Creates the interstitial for ADMOB_INTER_AD, sets a listener whose close callback runs the
     * pending action and then requests a new ad, and starts the first load. The object is assigned
     * before the try, so the field is non-null for the handlers even if the later setup throws.
     */
    public void loadInter() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        try {

            mInterstitialAd.setAdUnitId(HDD_Ziontech_Const.ADMOB_INTER_AD);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }


                @Override
                public void onAdClosed() {
                    onSetUp();
                    requestNewInterstitial();
                }
            });
            requestNewInterstitial();

        } catch (Exception e) {
        }

    }

    /**
     * Adds a standard-size banner for ADMOB_BANNER_AD to l_adview and loads it; exceptions are
     * swallowed.
     */
    public void loadbanner() {
        try {

            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getApplicationContext());
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdUnitId(HDD_Ziontech_Const.ADMOB_BANNER_AD);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.loadAd(adRequest);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.l_adview);
            adContainer.addView(adView);
        } catch (Exception e) {
        }


    }

    /**
     * Initializes Mobile Ads with ADMOB_APP_ID and then loads one unified native ad for
     * ADMOB_NATIVE_AD. On success the admobnativetemplate view is made visible and given the ad
     * with default styles. No failure listener is set, so on failure the template keeps the
     * visibility set by the layout.
     */
    public void loadnative() {
        MobileAds.initialize(this, HDD_Ziontech_Const.ADMOB_APP_ID);
        AdLoader adLoader = new AdLoader.Builder(this, HDD_Ziontech_Const.ADMOB_NATIVE_AD)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        TemplateView template = findViewById(R.id.admobnativetemplate);
                        template.setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template1 = findViewById(R.id.admobnativetemplate);
                        template1.setStyles(styles);
                        template1.setNativeAd(unifiedNativeAd);
                        // Show the ad.
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    @Override
    protected void onCreate(Bundle saveinstanceState) {
        super.onCreate(saveinstanceState);

        setContentView(R.layout.tapstart);
        // mContext, activity, ctx and homeActivity all hold this instance; mContext serves
        // intents, the dialog and Glide, and activity serves the toast and the share subject.
        mContext = HDD_TapToStartActivity.this;
        activity = HDD_TapToStartActivity.this;
        ctx = HDD_TapToStartActivity.this;
        homeActivity = HDD_TapToStartActivity.this;
        btnTapToStart = (ImageView) findViewById(R.id.btn_taptostart);
        playLay = (RelativeLayout) findViewById(R.id.plyLayout);
        ShareAPP = (ImageView) findViewById(R.id.btn_shareapp);
        local_moreapp = (ImageView) findViewById(R.id.local_moreapp);
        MoreAPP = (ImageView) findViewById(R.id.btn_moreapp);

        // Matching ignores case, so "AdMob" or "FB" also select a network; any other value loads
        // no ads, and every handler then takes its else branch and calls onSetUp at once.
        if (HDD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob")) {
            loadInter();
            loadnative();

        } else if (HDD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb")) {
            LoadFBInter();
            loadNativeAd();
        }

        // Assigned before the adapter is created, because the adapter reads arrAdDataMain on every
        // call instead of keeping its own copy.
        arrAdDataMain = MyApplication.arrAdDataStart;
        RecyclerView recyclerViewTrending = (RecyclerView) findViewById(R.id.ad_recycle_view_trending);
        recyclerViewTrending.setHasFixedSize(true);
        recyclerViewTrending.setLayoutFrozen(true);

        // Four columns filled row by row; for example, 10 apps give rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerViewTrending.setLayoutManager(layoutManager);
        recyclerViewTrending.setAdapter(new AdViewAdapter_Start(mContext));

        HDD_ItemClickSupport.addTo(recyclerViewTrending).setOnItemClickListener(new HDD_ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                gotoAppStore(arrAdDataMain.get(position).getApp_name(), arrAdDataMain.get(position).getPackage_name());
            }
        });

        Log.e("link", HDD_Ziontech_Const.AppLink);
        // The link button is hidden when AppLink is "none" in any case, so its handler runs only
        // when a link is set.
        if (HDD_Ziontech_Const.AppLink.equalsIgnoreCase("none")) {
            playLay.setVisibility(View.GONE);
        } else {
            playLay.setVisibility(View.VISIBLE);
        }
        //****************************************************************TapToStart
        btnTapToStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iconst = 1;
                if (HDD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob")) {

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        onSetUp();

                    }
                } else if (HDD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb")) {
                    // If the first load is still pending or has failed, the action runs with no
                    // ad.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        onSetUp();
                    }
                } else {
                    onSetUp();
                }
            }
        });
//************************************************************************************** ApplicationLink
        playLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 2 leads to callUrl, which opens AppLink and leaves the follow-up to
                // onResume.
                iconst = 2;

                if (HDD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob")) {

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        onSetUp();

                    }
                } else if (HDD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb")) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        onSetUp();
                    }
                } else {
                    onSetUp();
                }

            }
        });


        //****************************************************************Tap Share
        ShareAPP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iconst = 3;
                if (HDD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob")) {

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        onSetUp();

                    }
                } else if (HDD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb")) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        onSetUp();
                    }
                } else {
                    onSetUp();
                }
            }
        });
        //**************************************************************Local AD
        local_moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 4 opens the app-list dialog, which closes itself and shows a toast when the
                // list is empty.
                iconst = 4;
                if (HDD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob")) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        onSetUp();

                    }
                } else if (HDD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb")) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        onSetUp();
                    }
                } else {
                    onSetUp();
                }
            }
        });
        //**************************************************************Rate App
        MoreAPP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 5 goes to rateApp, which opens this app's own store page.
                iconst = 5;
                if (HDD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob")) {

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        onSetUp();

                    }
                } else if (HDD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb")) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        onSetUp();
                    }
                } else {
                    onSetUp();
                }
            }
        });
    }
    /**
     * Shows a cancelable dialog with a transparent background holding the same four-column grid,
     * backed by arrAdDataMain. The dialog is shown before its list is set up; if the adapter
     * reports zero items it is dismissed at once and a toast is shown. The dialog field keeps it
     * so that onBackPressed can close it.
     */
    public void showLocalAdd() {
        dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();


        //ad local
        RecyclerView horizontal_recycler_view = (RecyclerView) dialog.findViewById(R.id.ad_recycle_view);
        horizontal_recycler_view.setHasFixedSize(true);
        horizontal_recycler_view.setLayoutFrozen(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        horizontal_recycler_view.setLayoutManager(layoutManager);

        AdViewAdapter_Start mHorizontalAdapter = new AdViewAdapter_Start(mContext);
        horizontal_recycler_view.setAdapter(mHorizontalAdapter);

        if (mHorizontalAdapter.getItemCount() == 0) {
            dialog.dismiss();
            Toast.makeText(activity, "No More Apps Availble", Toast.LENGTH_SHORT).show();
        }
        HDD_ItemClickSupport.addTo(horizontal_recycler_view).setOnItemClickListener(new HDD_ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                gotoAppStore(arrAdDataMain.get(position).getApp_name(), arrAdDataMain.get(position).getPackage_name());
            }
        });
    }

    /**
     * Opens Main2Activity with MEDIA_TYPE set to "video"; this activity is not finished, so it
     * stays on the back stack.
     */
    public void callPage() {
        Intent i = new Intent(HDD_TapToStartActivity.this, Main2Activity.class);
        i.putExtra("MEDIA_TYPE", "video");
        startActivity(i);
    }

    /**
     * Opens this app's page through a market: URI and falls back to the web store page when no app
     * handles that scheme (ActivityNotFoundException). NO_HISTORY keeps the store activity out of
     * history, and NEW_DOCUMENT with MULTIPLE_TASK opens it as its own document task.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
            Log.e("raet app", "successfully");
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * When AppLink is "none" it calls onSetUp again, which performs no action once the code 2 path
     * has cleared iconst. Otherwise it sets linkOpened and opens AppLink in a viewer, and onResume
     * calls onSetUp when this activity comes back to the front.
     */
    public void callUrl() {
        if (HDD_Ziontech_Const.AppLink.equalsIgnoreCase("none")) {
            onSetUp();
        } else {
            linkOpened = 1;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HDD_Ziontech_Const.AppLink)));
        }
    }

    //******************************************************************************************* On Setup
    private void onSetUp() {

        if (iconst == 1) {
            callPage();
        } else if (iconst == 2) {
            // Cleared first, so returning from the link does not open it again.
            iconst = 0;
            callUrl();
        } else if (iconst == 3) {
            shareApp();
        } else if (iconst == 4) {
            showLocalAdd();
        } else if (iconst == 5) {

            rateApp();
        } else if (iconst == 6) {
            // Code 6, set by onBackPressed, opens the exit screen without a transition animation;
            // this activity is not finished here.
            Intent intent = new Intent(mContext, HDD_AdViewExitActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);

        }
    }
    /**
     * Runs onSetUp once after returning from a link opened by callUrl; linkOpened is cleared
     * first, so later resumes skip this step.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (linkOpened == 1) {
            linkOpened = 0;
            onSetUp();
        }
    }
    /**
     * Shares plain text through a chooser: the subject is the app label resolved from labelRes,
     * and the text is a fixed invitation followed by the web store link built from getPackageName.
     */
    public void shareApp() {
        int appname = this.getApplicationInfo().labelRes;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(appname));
        String app_url = "https://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Install this cool application:  " + app_url);
        startActivity(Intent.createChooser(sharingIntent, "Share link:"));
    }

    /**
     * Opens the web store page for the package id, which is appended as-is after details?id=.
     */
    private void gotoAppStore(String name, String id) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + id)));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + id)));
        }
    }

    //**************************************************************************************************AdViewAdapter_Start
    public class AdViewAdapter_Start extends RecyclerView.Adapter<HDD_AdViewHolderView> {

        Context context;

        public AdViewAdapter_Start(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public HDD_AdViewHolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem_exit, parent, false);
            return new HDD_AdViewHolderView(listItem);
        }

        @Override
        public void onBindViewHolder(@NonNull HDD_AdViewHolderView holder, int position) {
            // Any exception while binding is swallowed and leaves the cell as inflated or as last
            // bound.
            try {

                Log.e("locla path", arrAdDataMain.get(position).getApp_icon());

                // The logo is used both as the placeholder and on error, so an icon that fails to
                // load shows the logo.
                Glide.with(mContext)
                        .load(arrAdDataMain.get(position).getApp_icon())
                        .centerCrop()
                        .placeholder(R.drawable.logo)
                        .error(R.drawable.logo)
                        .into(holder.appicon);
                holder.appname.setText(arrAdDataMain.get(position).getApp_name());
                holder.appname.setTextSize(11);
                holder.appname.setSelected(true);

            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the current size of arrAdDataMain; showLocalAdd dismisses its
            // dialog when this is 0.
            return arrAdDataMain.size();
        }
    }

    @Override
    public void onBackPressed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            iconst = 6;

            if (HDD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("admob")) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    onSetUp();

                }
            } else if (HDD_Ziontech_Const.CHECK_AD.equalsIgnoreCase("fb")) {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    onSetUp();
                }
            } else {
                onSetUp();
            }

        }
    }
}
