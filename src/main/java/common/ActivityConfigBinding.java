/*
 * Acts as either a view holder or a reward listener, depending on the constructor. The view form
 * keeps root and primaryView with kind 0. The owner form keeps owner and kind, and exposes owner
 * as primaryView when it is a View. onUserEarnedReward needs owner to be a DetailClickListener and
 * unlocks that listener's detail screen.
 */
package common;

import android.view.View;

import app.ui.listeners.DetailClickListener;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSDetailActivity;

/**
 * The start screen's views, or, with kind 10, the detail screen's action card around its button
 * (primaryView). With kind 8 it is the reward listener of the DetailClickListener in owner: the
 * reward unlocks that screen's title for today.
 */
public final class ActivityConfigBinding implements OnUserEarnedRewardListener {
    public final View root;
    public final View primaryView;
    public final Object owner;
    public final int kind;

    public ActivityConfigBinding(View root, View primaryView) {
        this.root = root;
        this.primaryView = primaryView;
        this.owner = null;
        this.kind = 0;
    }

    public ActivityConfigBinding(Object owner, int kind) {
        this.root = null;
        // A non-View owner, such as a listener, leaves primaryView null.
        this.primaryView = owner instanceof View ? (View) owner : null;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // owner is cast here, so only the DetailClickListener form can receive rewards.
        MODBUSDetailActivity activity = ((DetailClickListener) owner).activity;
        // loadContent reads both: today's date under reward_ads and the title's own flag.
        activity.prefs.setPrefString("reward_ads", activity.displayDate);
        activity.prefs.setPrefBoolean(activity.title, true);
        activity.binding.lockedLayout.setVisibility(View.GONE);
        activity.binding.contentLayout.setVisibility(View.VISIBLE);
        // The adapters are set up only after the content is made visible, and the banner then goes
        // into adContainer.
        activity.setupAdapters();
        activity.adsLibrary.majaBannerAds(activity.binding.adContainer, true);
    }
}
