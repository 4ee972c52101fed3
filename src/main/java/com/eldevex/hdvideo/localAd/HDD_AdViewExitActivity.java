/*
 * Runs an exit screen that asks the user to confirm leaving, alongside a grid of promoted apps.
 * onCreate inflates the layout and fills the grid from MyApplication.arrAdDataStart when that list
 * has entries. It wires Yes to close the task's activities and No to return to
 * HDD_TapToStartActivity. The back key is swallowed, so those two buttons are the only way out.
 * Four public loaders fetch native ads through the com.facebook.ads classes or AdMob and fill
 * views already in the layout once a load succeeds. A failed load leaves the layout untouched.
 */
package com.eldevex.hdvideo.localAd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldevex.hdvideo.MyApplication;
import com.eldevex.hdvideo.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.ads.nativetemplates.TemplateView1;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields hold each ad object between its load call and its callback, together with the views
 * built for it.
 */
public class HDD_AdViewExitActivity extends Activity {
    RecyclerView ad_exit_recycle_view;
    private LinearLayout adView;
    Button btnNo;
    Button btnYes;
    private Context mContext;
    /**
     * The load callback compares the loaded ad with this field, so starting a new load makes any
     * earlier ad's callback do nothing.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;

    /**
     * Creates a native ad for the id in the constants class and starts loading it. Only onAdLoaded
     * acts; every other callback is empty.
     */
    public void loadNativeAd() {
        this.nativeAd = new NativeAd(this, HDD_Ziontech_Const.native1);
        this.nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for an ad that is no longer the current one.
                if (HDD_AdViewExitActivity.this.nativeAd != null && HDD_AdViewExitActivity.this.nativeAd == ad) {
                    HDD_AdViewExitActivity.this.inflateAd(HDD_AdViewExitActivity.this.nativeAd);
                }
            }
        });
        this.nativeAd.loadAd();
    }

    private void inflateAd(NativeAd ad) {
        // Drops any earlier view registration of this ad before the fresh views are registered
        // below.
        ad.unregisterView();
        this.nativeAdContainer = findViewById(R.id.native_ad_container);
        // The container is passed only so the unit gets its layout params; the unit is attached by
        // hand on the next line.
        this.adView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.fb_ad_unit, this.nativeAdContainer, false);
        this.nativeAdContainer.addView(this.adView);
        this.adView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade));
        ((LinearLayout) findViewById(R.id.native_ad_container)).addView(new AdChoicesView(getApplicationContext(), ad, true), 0);
        // These lookups search the whole activity window rather than only adView.
        AdIconView adIconView = findViewById(R.id.native_ad_icon);
        TextView textView = findViewById(R.id.native_ad_title);
        MediaView mediaView = findViewById(R.id.native_ad_media);
        TextView textView2 = findViewById(R.id.native_ad_social_context);
        TextView textView3 = findViewById(R.id.native_ad_body);
        TextView textView4 = findViewById(R.id.native_ad_sponsored_label);
        Button button = findViewById(R.id.native_ad_call_to_action);
        textView.setText(ad.getAdvertiserName());
        textView3.setText(ad.getAdBodyText());
        textView2.setText(ad.getAdSocialContext());
        // An invisible button still keeps its layout space.
        button.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        button.setText(ad.getAdCallToAction());
        textView4.setText(ad.getSponsoredTranslation());
        // Only the title and the call-to-action button are registered as clickable; the media view
        // and the icon view are passed as separate arguments.
        List<View> arrayList = new ArrayList<>();
        arrayList.add(textView);
        arrayList.add(button);
        ad.registerViewForInteraction(this.adView, mediaView, adIconView, arrayList);
    }

    /**
     * Follows the same flow as loadNativeAd, but for a banner-sized native ad, which
     * inflateAd(NativeBannerAd) renders into a NativeAdLayout.
     */
    public void loadnative_bannerad() {
        this.nativeBannerAd = new NativeBannerAd(this, HDD_Ziontech_Const.banner1);
        this.nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (HDD_AdViewExitActivity.this.nativeBannerAd != null && HDD_AdViewExitActivity.this.nativeBannerAd == ad) {
                    HDD_AdViewExitActivity.this.inflateAd(HDD_AdViewExitActivity.this.nativeBannerAd);
                }
            }
        });
        this.nativeBannerAd.loadAd();
    }

    private void inflateAd(NativeBannerAd ad) {
        ad.unregisterView();
        this.nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        this.adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_layout, this.nativeAdLayout, false);
        this.nativeAdLayout.addView(this.adView);
        RelativeLayout relativeLayout = this.adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, this.nativeAdLayout);
        // Clearing first keeps a single options view in the container if this runs again.
        relativeLayout.removeAllViews();
        relativeLayout.addView(adOptionsView, 0);
        // Unlike the other overload, this one looks up child views inside adView itself.
        TextView textView = this.adView.findViewById(R.id.native_ad_title);
        TextView textView2 = this.adView.findViewById(R.id.native_ad_social_context);
        TextView textView3 = this.adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView adIconView = this.adView.findViewById(R.id.native_icon_view);
        Button button = this.adView.findViewById(R.id.native_ad_call_to_action);
        button.setText(ad.getAdCallToAction());
        button.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        textView.setText(ad.getAdvertiserName());
        textView2.setText(ad.getAdSocialContext());
        textView3.setText(ad.getSponsoredTranslation());
        List<View> arrayList = new ArrayList<>();
        arrayList.add(textView);
        arrayList.add(button);
        // The banner variant registers an icon view but no media view.
        ad.registerViewForInteraction(this.adView, adIconView, arrayList);
    }

    /**
     * Initializes the mobile ads SDK with the app id and requests one unified native ad. When it
     * loads, the standard template view is made visible and given default styles. No failure
     * listener is set, so if the load fails the view keeps the visibility set in its layout.
     */
    public void loadbanner() {
        MobileAds.initialize(this, HDD_Ziontech_Const.ADMOB_APP_ID);
        new AdLoader.Builder(this, HDD_Ziontech_Const.ADMOB_NATIVE_AD).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                HDD_AdViewExitActivity.this.findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                TemplateView templateView = HDD_AdViewExitActivity.this.findViewById(R.id.admobnativetemplate);
                templateView.setStyles(styles);
                templateView.setNativeAd(unifiedNativeAd);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Makes the same request as loadbanner, but fills the second template, a TemplateView1,
     * without setting styles.
     */
    public void loadAdmobNative() {
        MobileAds.initialize(this, HDD_Ziontech_Const.ADMOB_APP_ID);
        new AdLoader.Builder(this, HDD_Ziontech_Const.ADMOB_NATIVE_AD).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                HDD_AdViewExitActivity.this.findViewById(R.id.admobnativetemplate1).setVisibility(View.VISIBLE);
                ((TemplateView1) HDD_AdViewExitActivity.this.findViewById(R.id.admobnativetemplate1)).setNativeAd(unifiedNativeAd);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_layout_exit);
        this.mContext = this;
        // The grid is only built when the shared list is non-null and has entries; otherwise the
        // recycler view never gets an adapter.
        if (!(MyApplication.arrAdDataStart == null || MyApplication.arrAdDataStart.size() <= 0)) {
            showAd();
        }
        this.btnYes = findViewById(R.id.exit_yes);
        this.btnNo = findViewById(R.id.exit_no);
        this.btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and every activity below it in the task that
                // has the same affinity.
                HDD_AdViewExitActivity.this.finishAffinity();
            }
        });
        this.btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HDD_AdViewExitActivity.this, HDD_TapToStartActivity.class);
                // If the target is already in the task, every activity above it, including this
                // one, is finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                HDD_AdViewExitActivity.this.startActivity(intent);
            }
        });
    }

    private void showAd() {
        this.ad_exit_recycle_view = findViewById(R.id.ad_recycle_view_trending);
        // A fixed size lets the recycler skip measuring itself again when the adapter's contents
        // change.
        this.ad_exit_recycle_view.setHasFixedSize(true);
        this.ad_exit_recycle_view.setLayoutFrozen(true);
        // The grid has 4 columns and is vertical. A frozen layout ignores layout requests and
        // scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        this.ad_exit_recycle_view.setLayoutManager(gridLayoutManager);
        // The adapter reads MyApplication.arrAdDataStart at each bind instead of taking a copy, so
        // its rows follow whatever that list holds.
        this.ad_exit_recycle_view.setAdapter(new AdViewAdapter(this.mContext));
        HDD_ItemClickSupport.addTo(this.ad_exit_recycle_view).setOnItemClickListener(new HDD_ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                // The tapped position indexes the same shared list the adapter displays, so the
                // package id matches the row's icon and label.
                HDD_AdViewExitActivity.this.gotoAppStore(MyApplication.arrAdDataStart.get(position).getApp_name(), MyApplication.arrAdDataStart.get(position).getPackage_name());
            }
        });
    }

    private void gotoAppStore(String name, String id) {
        try {
            // Tries the store app's market URI first. If no activity can handle it, the http page
            // for the same package id is opened instead.
            this.mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            this.mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + id)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The body is empty, so the back key neither finishes this screen nor reaches the superclass.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Binds one grid cell for each entry of MyApplication.arrAdDataStart. The context field is
     * stored, but binding uses the activity's mContext.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<HDD_AdViewHolderView> {
        Context context;

        AdViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public HDD_AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HDD_AdViewHolderView(LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem_exit, parent, false));
        }

        @Override
        public void onBindViewHolder(HDD_AdViewHolderView holder, int position) {
            try {
                // The logo is shown while the icon loads and if the load fails. Any exception
                // thrown while building the request is swallowed, so the app name is still set.
                Glide.with(HDD_AdViewExitActivity.this.mContext).load(MyApplication.arrAdDataStart.get(position).getApp_icon()).centerCrop().placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.appicon);
            } catch (Exception e) {
            }
            holder.appname.setText(MyApplication.arrAdDataStart.get(position).getApp_name());
            // The size is in scaled pixels, the unit that setTextSize(float) uses.
            holder.appname.setTextSize(11.0f);
            holder.appname.setSelected(true);
        }

        @Override
        public int getItemCount() {
            // Reads the shared list's size on each call. The adapter is only installed after
            // onCreate has seen that the list is non-empty.
            return MyApplication.arrAdDataStart.size();
        }
    }
}
