/*
 * Shows one mod's detail page. onCreate checks and binds the layout, shows a progress dialog, and
 * reads the mod's image, title, how-to steps and download links from the intent extras. It then
 * takes whatever ads the ads library already holds and posts a loading task for two seconds later.
 * showInterstitialThenLoad hides the dialog and uses the interstitial_ads flag to show an
 * interstitial at most every other call; otherwise it calls loadContent. loadContent fills the
 * header and banner, requests a download URL for a randomly chosen stored mod file, and then
 * either locks the content or unlocks it and fills the step and download lists through
 * setupAdapters.
 */
package com.jaltato.modbussid.truckhinomuatanberat;

import binding.ActivityLiteBinding;

import common.ActivityConfigBinding;

import callbacks.ResultHandler;

import tasks.LoadingTask;

import views.ViewFinder;

import binding.ActivityDetailBinding;

import imageloader.ImageOptions;
import imageloader.ImageRequestBuilder;
import imageloader.ImageLoader;

import app.ui.listeners.AdDismissCallback;
import app.ui.listeners.BackPressHandler;
import app.ui.listeners.DetailClickListener;
import app.ui.listeners.DownloadUrlSuccessListener;
import app.ui.listeners.LoadFailureListener;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.storage.FirebaseStorage;
import com.jaltato.modbussid.truckhinomuatanberat.adapter.BUSMODOtherAdapter;
import com.jaltato.modbussid.truckhinomuatanberat.adapter.detail_adapter.BUSSIDDownloadAdapter;
import com.jaltato.modbussid.truckhinomuatanberat.adapter.detail_adapter.BUSSIDHowAdapter;
import com.jaltato.modbussid.truckhinomuatanberat.data.network.MODEndpoint;
import com.jaltato.modbussid.truckhinomuatanberat.data.network.MODRetrofit;
import com.jaltato.modbussid.truckhinomuatanberat.libs.ItemDecoration;
import com.jaltato.modbussid.truckhinomuatanberat.libs.MajaLoadingData;
import com.jaltato.modbussid.truckhinomuatanberat.libs.MajaSharePreferences;
import com.jaltato.modbussid.truckhinomuatanberat.libs.maja_ads.MODAdsLibrary;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class MODBUSDetailActivity extends AppCompatActivity {
    /**
     * loadContent fills this list from two stored string sets and shuffles it. Each call appends
     * again, so the list only grows while the activity lives.
     */
    public final ArrayList mainModFiles = new ArrayList();
    public final ArrayList moreItems = new ArrayList();
    /**
     * Captured once when the activity object is created; onCreate formats it as today's date
     * string.
     */
    public final Date currentDate = Calendar.getInstance().getTime();
    public final MODBUSDetailActivity self = MODBUSDetailActivity.this;
    /**
     * Registered with the back-press dispatcher at the end of onCreate.
     */
    public final BackPressHandler backPressCallback = new BackPressHandler(this, 0);
    public static final int FLAG = 0x0;
    public ActivityDetailBinding binding;
    public MODEndpoint endpoint;
    public BUSMODOtherAdapter otherAdapter;
    public BUSSIDHowAdapter howAdapter;
    public BUSSIDDownloadAdapter downloadAdapter;
    public InterstitialAd interstitialAd;
    public MODAdsLibrary adsLibrary;
    public RewardedAd rewardedAd;
    public Bundle intentExtras;
    public MajaSharePreferences prefs;
    public String imageUrl;
    public String title;
    public ArrayList howToSteps;
    public ArrayList bussidUrls;
    public String rewardAdsValue;
    public String displayDate;
    public MajaLoadingData loadingData;

    public final void loadContent() {
        // Loads imageUrl into the header image. The info logo shows both while loading and on
        // error, and the image is fitted to the view and center-cropped about its center.
        ImageRequestBuilder request = ImageLoader.get().load(imageUrl);
        request.placeholderResId = R.drawable.ic_information_logo;
        request.errorResId = R.drawable.ic_information_logo;
        request.fit = true;
        ImageOptions options = request.options;
        options.centerCrop = true;
        options.centerCropGravity = Gravity.CENTER;
        request.into(binding.imageView);
        binding.titleText.setText(title);
        adsLibrary.majaBannerAds(binding.bannerContainer, false);
        // The more section and its spinner are made visible before the storage request below
        // starts.
        binding.moreLayout.setVisibility(View.VISIBLE);
        binding.moreProgress.setVisibility(View.VISIBLE);
        mainModFiles.addAll(prefs.getPrefStringSet("main_mod_file"));
        mainModFiles.addAll(prefs.getPrefStringSet("other_mod_file"));
        // The shuffle makes the first entry a random stored file path. A path present in both sets
        // appears twice and is therefore twice as likely to be picked. If both sets are empty and
        // nothing was added earlier, get(0) below throws IndexOutOfBoundsException.
        Collections.shuffle(mainModFiles);
        // Asks Firebase Storage for the download URL of the chosen path. Success and failure go to
        // listeners that receive this activity.
        FirebaseStorage
                .getInstance()
                .getReference((String) mainModFiles.get(0))
                .getDownloadUrl()
                .addOnSuccessListener(new DownloadUrlSuccessListener(this, 0))
                .addOnFailureListener(new LoadFailureListener(this, 2));
        // With no rewarded ad loaded, the content is always open. With one loaded, the content
        // stays locked unless reward_ads equals today's date string and the boolean preference
        // keyed by this mod's title is true. For example, a reward_ads value from an earlier day
        // keeps the page locked even when the title's flag is true.
        if (rewardedAd != null && !rewardAdsValue.equals(displayDate)) {
            binding.lockedLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else if (rewardedAd != null) {
            // The title extra serves as the preference key recording whether this mod was
            // unlocked.
            String rewardId = intentExtras.getString("title");
            Boolean isRewarded = prefs.getPrefBoolean(rewardId);
            if (!isRewarded) {
                binding.lockedLayout.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.GONE);
            } else { // load content
                binding.lockedLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
                setupAdapters();
            }
        } else {
            binding.lockedLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            setupAdapters();
        }
        ((MaterialButton) binding.actionSection.primaryView).setOnClickListener(new DetailClickListener(this, 0));
        ((MaterialButton) binding.howToSection.primaryView).setOnClickListener(new DetailClickListener(this, 1));
    }

    /**
     * Each list gets an adapter only when it has entries, so an empty list leaves its RecyclerView
     * with no adapter. Both lists come straight from the intent extras and must not be null,
     * because size() is called on them.
     */
    public final void setupAdapters() {
        if (howToSteps.size() > 0) {
            howAdapter = new BUSSIDHowAdapter(self, howToSteps);
            ((RecyclerView) binding.howToSection.secondaryView).setAdapter(howAdapter);
            howAdapter.notifyDataSetChanged();
        }
        if (bussidUrls.size() > 0) {
            downloadAdapter = new BUSSIDDownloadAdapter(self, bussidUrls);
            ((RecyclerView) binding.downloadSection.target).setAdapter(downloadAdapter);
            downloadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // Each required view is looked up in the inflated tree, and a missing one stops creation
        // with an exception naming its resource. header_layout, lock_image and lock_text are only
        // checked for presence and are not kept.
        View root = getLayoutInflater().inflate(R.layout.activity_detail, null, false);
        FrameLayout bannerContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.banner_container, root);
        if (bannerContainer == null) throw missingView(root, R.id.banner_container);
        FrameLayout adContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.ad_container, root);
        if (adContainer == null) throw missingView(root, R.id.ad_container);
        if ((RelativeLayout) ViewFinder.findChildViewById(R.id.header_layout, root) == null) throw missingView(root, R.id.header_layout);
        ShapeableImageView imageView = (ShapeableImageView) ViewFinder.findChildViewById(R.id.mod_image, root);
        if (imageView == null) throw missingView(root, R.id.mod_image);
        View downloadView = ViewFinder.findChildViewById(R.id.download_card, root);
        if (downloadView == null) throw missingView(root, R.id.download_card);
        // Views inside a card are looked up within that card, not the root, and a missing one is
        // reported against the card.
        RecyclerView downloadRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.download_recycler, downloadView);
        if (downloadRecycler == null) throw missingView(downloadView, R.id.download_recycler);
        ResultHandler downloadSection = new ResultHandler(downloadRecycler, 16);
        View howToView = ViewFinder.findChildViewById(R.id.how_to_card, root);
        if (howToView == null) throw missingView(root, R.id.how_to_card);
        MaterialButton howToButton = (MaterialButton) ViewFinder.findChildViewById(R.id.share_button, howToView);
        if (howToButton == null) throw missingView(howToView, R.id.share_button);
        RecyclerView howToRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.how_to_recycler, howToView);
        if (howToRecycler == null) throw missingView(howToView, R.id.how_to_recycler);
        ActivityLiteBinding howToSection = new ActivityLiteBinding(10, howToButton, howToRecycler);
        View actionView = ViewFinder.findChildViewById(R.id.action_card, root);
        if (actionView == null) throw missingView(root, R.id.action_card);
        MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(R.id.unlock_button, actionView);
        if (actionButton == null) throw missingView(actionView, R.id.unlock_button);
        if ((ImageView) ViewFinder.findChildViewById(R.id.lock_image, actionView) == null) throw missingView(actionView, R.id.lock_image);
        if ((TextView) ViewFinder.findChildViewById(R.id.lock_text, actionView) == null) throw missingView(actionView, R.id.lock_text);
        ActivityConfigBinding actionSection = new ActivityConfigBinding(actionButton, 10);
        ConstraintLayout lockedLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.locked_layout, root);
        if (lockedLayout == null) throw missingView(root, R.id.locked_layout);
        ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.content_layout, root);
        if (contentLayout == null) throw missingView(root, R.id.content_layout);
        ConstraintLayout moreLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.more_layout, root);
        if (moreLayout == null) throw missingView(root, R.id.more_layout);
        ProgressBar moreProgress = (ProgressBar) ViewFinder.findChildViewById(R.id.more_progress, root);
        if (moreProgress == null) throw missingView(root, R.id.more_progress);
        RecyclerView moreRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.more_recycler, root);
        if (moreRecycler == null) throw missingView(root, R.id.more_recycler);
        TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.title_text, root);
        if (titleText == null) throw missingView(root, R.id.title_text);
        // The root of activity_detail must be a RelativeLayout for this cast to succeed.
        RelativeLayout layout = (RelativeLayout) root;
        binding = new ActivityDetailBinding(layout, bannerContainer, adContainer, imageView, downloadSection,
                howToSection, actionSection, lockedLayout, contentLayout, moreLayout, moreProgress,
                moreRecycler, titleText);
        setContentView(layout);
        loadingData = new MajaLoadingData();
        // The dialog stays on screen until showInterstitialThenLoad hides it.
        loadingData.showProgressDialog(self,  "Please Wait ...");
        prefs = new MajaSharePreferences(getApplicationContext());
        // The launching intent must carry extras, because getExtras returns null otherwise and the
        // reads below would throw. A missing how_to or bussid_url key leaves that list null, which
        // setupAdapters cannot handle.
        intentExtras = getIntent().getExtras();
        imageUrl = intentExtras.getString("image");
        title = intentExtras.getString("title");
        howToSteps = intentExtras.getStringArrayList("how_to");
        bussidUrls = intentExtras.getStringArrayList("bussid_url");
        endpoint = MODRetrofit.getRetrofit(self).createService();
        // All three lists use vertical linear layouts with fixed size. The more list gets an
        // ItemDecoration of 20, and the two card lists get one of 10.
        binding.moreRecycler.setLayoutManager(new LinearLayoutManager(self));
        binding.moreRecycler.setHasFixedSize(true);
        binding.moreRecycler.addItemDecoration(new ItemDecoration(20));
        ((RecyclerView) binding.howToSection.secondaryView).setLayoutManager(new LinearLayoutManager(self));
        ((RecyclerView) binding.howToSection.secondaryView).setHasFixedSize(true);
        ((RecyclerView) binding.howToSection.secondaryView).addItemDecoration(new ItemDecoration(10));
        ((RecyclerView) binding.downloadSection.target).setLayoutManager(new LinearLayoutManager(self));
        ((RecyclerView) binding.downloadSection.target).setHasFixedSize(true);
        ((RecyclerView) binding.downloadSection.target).addItemDecoration(new ItemDecoration(10));
        adsLibrary = new MODAdsLibrary(self, getApplicationContext());
        // The ads loaded so far are taken here. Whether each one is null decides the
        // interstitial step and the locking in loadContent.
        interstitialAd = adsLibrary.getInterstitialAd();
        rewardedAd = adsLibrary.getRewardedAd();
        rewardAdsValue = prefs.getPrefString("reward_ads");
        // Formats the creation-time date as a four-digit year, two-digit month and two-digit day
        // joined by dots. loadContent treats the reward as current only when reward_ads holds
        // exactly this string.
        displayDate = DateFormat.format("yyyy.MM.dd", currentDate).toString();
        try {
            // The no-argument Handler uses the looper of the calling thread, which is the main
            // thread in onCreate, so the task runs there after two seconds. If posting throws, the
            // interstitial step runs at once instead.
            new Handler().postDelayed(new LoadingTask(this, 4), 2000L);
        } catch (Exception e) {
            showInterstitialThenLoad();
        }
        // Passing this activity as lifecycle owner ties the callback to the activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    /* Builds the error thrown when a required view is absent from the inflated layout */
    private static NullPointerException missingView(View parent, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }

    public final void showInterstitialThenLoad() {
        // If no rewarded ad was ready in onCreate, the ads library is asked to create one. The
        // field itself stays null, so loadContent on this visit treats the content as unlocked.
        if (rewardedAd == null) adsLibrary.createReward();
        // Closes the dialog opened in onCreate, whichever branch follows.
        loadingData.hideProgressDialog();
        // The flag alternates showings. When it is true, an ad was shown last time, so the flag is
        // cleared and content loads without an ad. When it is false and an ad is ready, the flag
        // is set true and the ad is shown. When it is false and no ad is ready, the flag stays
        // false, a new interstitial is requested and content loads.
        boolean isAds = prefs.getPrefBoolean("interstitial_ads");
        if (isAds) {
            prefs.setPrefBoolean("interstitial_ads", false);
            loadContent();
        } else {
            if (interstitialAd != null) {
                prefs.setPrefBoolean("interstitial_ads", true);
                // loadContent is not called on this branch. Only the full-screen callback set
                // below, which receives this activity, can continue from here.
                interstitialAd.show(self);
                interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this, 3));
            } else {
                prefs.setPrefBoolean("interstitial_ads", false);
                interstitialAd = null;
                // A new interstitial is requested before content loads, so a later call may find
                // one ready.
                adsLibrary.createInterstitial(false);
                loadContent();
            }
        }
    }

}
