/*
 * Requests AdMob banner, in-list feed, interstitial and rewarded ads for one activity.
 * Interstitial and rewarded ads load asynchronously into static fields shared by every instance. A
 * caller runs createInterstitial or createReward and later reads the getter, which returns null
 * until the load callback succeeds. Banner and feed ads are AdViews sized by myAdaptiveAdSize.
 * Every request checks the config_keyword preference and, when it is true, takes its keywords from
 * setupAdRequestBuilder; majaInitMyAds starts the SDK.
 */
package com.jaltato.modbussid.truckhinomuatanberat.libs.maja_ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jaltato.modbussid.truckhinomuatanberat.R;
import com.jaltato.modbussid.truckhinomuatanberat.libs.MajaSharePreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MODAdsLibrary {
    /**
     * Static, so a load started from one instance is visible through the getters of every other;
     * each create call overwrites it.
     */
    static InterstitialAd myInterstitialAd;
    static RewardedAd myRewardedAd;

    private MajaSharePreferences myPreferences;

    /**
     * Indices of the AdViews inserted by the latest majaFeedAds call; cleared at its start.
     */
    private List<Integer> adsPosition = new ArrayList<>();
    private Activity activity;
    private Context context;
    private Date date = new Date();
    /**
     * Seconds since the epoch at construction, fixed for the instance, so every keyword request it
     * makes picks the same array.
     */
    private long keywordTime = date.getTime()/1000;

    public MODAdsLibrary(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Attaches a listener and starts loading the AdView already inserted at position; the item
     * there must be an AdView or the cast throws, and a position past the end does nothing.
     */
    private void loadMyFeedAds(List<Object> recyclerViewItems, int position){
        if (position >= recyclerViewItems.size()) {
            return;
        }

        final AdView adView = (AdView) recyclerViewItems.get(position);
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(LoadAdError error)
            {
            }

            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
            }
        });

        myPreferences = new MajaSharePreferences(activity);
        if(myPreferences.getPrefBoolean("config_keyword")){
            adView.loadAd(setupAdRequestBuilder().build());
        } else {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Returns an adaptive size with widths in dp. E.g. 1080 px at density 2.75: the anchored
     * banner gets 392 dp, while inline subtracts 4 dp (11 px), giving (1080-11)/2.75 = 388 dp with
     * a 250 dp maximum height.
     */
    private AdSize myAdaptiveAdSize(Boolean inline){
        AdSize adSize;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int padding = 4;

        // the padding is given in dp; convert it to pixels
        int resultPadding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                padding , activity.getResources().getDisplayMetrics()));

        int adWidth = (int)(widthPixels/density);

        if (inline) {
            adSize = AdSize.getInlineAdaptiveBannerAdSize((int)((widthPixels - resultPadding)/density), 250);
        } else {
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        }
        return adSize;
    }

    public void createInterstitial(Boolean isSecondary){

        // Cleared first so getInterstitialAd returns null until this load succeeds; a failed load
        // leaves it null.
        myInterstitialAd = null;
        String adUnitId = context.getResources().getString(R.string.maja_interstitial);
        // The secondary unit id replaces the primary one, but the ad still lands in the same
        // shared field.
        if(isSecondary){
            adUnitId = context.getResources().getString(R.string.maja_interstitial2);
        }

        myPreferences = new MajaSharePreferences(activity);

        AdRequest adRequest;
        if(myPreferences.getPrefBoolean("config_keyword")){
            adRequest = setupAdRequestBuilder().build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }

        // The load completes later, so getInterstitialAd called right after this still returns
        // null.
        InterstitialAd.load(activity, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        myInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        myInterstitialAd = null;
                    }
                });
    }

    public void createReward(){
        AdRequest adRequest;

        String adUnitId = context.getString(R.string.maja_reward_ads);
        myRewardedAd = null;

        myPreferences = new MajaSharePreferences(activity);

        if(myPreferences.getPrefBoolean("config_keyword")){
            adRequest = setupAdRequestBuilder().build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }

        // Loads with context rather than activity; as with interstitials, the field is filled only
        // from this callback.
        RewardedAd.load(context, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                myRewardedAd = rewardedAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                myRewardedAd = null;
            }
        });
    }

    public InterstitialAd getInterstitialAd(){
        return myInterstitialAd;
    }

    public RewardedAd getRewardedAd(){
        return myRewardedAd;
    }

    /**
     * Primary banners use the anchored size and first unit, secondary ones the inline size and
     * second unit. Any previous child of the container is removed so it holds only this banner.
     * The container is hidden on failure and shown on load.
     */
    public void majaBannerAds(FrameLayout adView, Boolean isPrimary){
        AdView mAdView = new AdView(activity);

        if (isPrimary) {
            mAdView.setAdUnitId(activity.getResources().getString(R.string.maja_banner));
            mAdView.setAdSize(myAdaptiveAdSize(false));
        } else {
            mAdView.setAdUnitId(activity.getResources().getString(R.string.maja_banner2));
            mAdView.setAdSize(myAdaptiveAdSize(true));
        }

        adView.removeAllViews();
        adView.addView(mAdView);
        // Set before loadAd so the load's callbacks reach this listener.
        mAdView.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(LoadAdError error)
            {
                super.onAdFailedToLoad(error);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        myPreferences = new MajaSharePreferences(activity);
        if(myPreferences.getPrefBoolean("config_keyword")){
            mAdView.loadAd(setupAdRequestBuilder().build());
        } else {
            mAdView.loadAd(new AdRequest.Builder().build());
        }

    }

    /**
     * Mutates and returns the same list; a pos at or past its size inserts nothing.
     */
    public List<Object> majaFeedAds(List<Object> recyclerViewItems, int pos, int loop){
        adsPosition.clear();

        // loop must be at least 1. Size is reread each pass as inserts grow the list, e.g. pos 2,
        // loop 3 on 5 items puts ads at 2 and 5, two items apart. Each ad takes a slot itself, so
        // loop 1 steps as 2, an ad after every item; a step of 1 would never pass the list's end.
        for (int i=pos;i<recyclerViewItems.size();i+=Math.max(loop, 2)){
            AdView adView = new AdView(activity);
            adView.setAdSize(myAdaptiveAdSize(true));
            adView.setAdUnitId(activity.getResources().getString(R.string.maja_feed_ads));
            recyclerViewItems.add(i, adView);
            adsPosition.add(i);
        }

        // Each later insert lands at a higher index, so indices recorded earlier keep pointing at
        // their AdViews.
        if(!adsPosition.isEmpty()){
            for (int i=0;i<adsPosition.size();i++){
                loadMyFeedAds(recyclerViewItems,adsPosition.get(i));
            }
        }
        return recyclerViewItems;
    }

    public void majaInitMyAds(){
        // The completion callback does nothing, so nothing here waits for initialization before
        // ads are requested.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }

    public AdRequest.Builder setupAdRequestBuilder(){
        AdRequest.Builder builder = new AdRequest.Builder();
        List<String> keywords;

        // Even seconds pick keywordtobus1, odd ones keywordtobus2; e.g. 1001 is odd, so the second
        // array is used.
        if (keywordTime%2 == 0){
            keywords = Arrays.asList(activity.getResources().getStringArray(R.array.keywordtobus1));
            // Arrays.asList is backed by the array but allows set, so shuffling it in place works;
            // only the order in which keywords are added changes.
            Collections.shuffle(keywords);
        }else {
            keywords = Arrays.asList(activity.getResources().getStringArray(R.array.keywordtobus2));
            Collections.shuffle(keywords);
        }

        for (int i = 0; i < keywords.size(); i++) {
            builder.addKeyword(keywords.get(i));
        }
        return builder;
    }
}
