/*
 * Handles two clicks on the detail screen. Action 0 unlocks the content, through a rewarded ad
 * when one is loaded. Any other action opens a share chooser whose text includes the activity's
 * title.
 */
package app.ui.listeners;

import common.ActivityConfigBinding;
import android.content.Intent;
import android.view.View;

import com.jaltato.modbussid.truckhinomuatanberat.MODBUSDetailActivity;
import text.TextHelper;

public final class DetailClickListener implements View.OnClickListener {
    public final MODBUSDetailActivity activity;
    public final int action;

    public DetailClickListener(MODBUSDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                MODBUSDetailActivity detailActivity = activity;
                // The ActivityConfigBinding built with code 8 is passed to show for the ad path.
                // With no rewarded ad loaded, the content is unlocked at once: the locked layout
                // is hidden, the content is shown, the adapters are set up and a banner is placed
                // in adContainer.
                if (detailActivity.rewardedAd != null) {
                    detailActivity.rewardedAd.show(detailActivity.self, new ActivityConfigBinding(this, 8));
                } else {
                    detailActivity.binding.lockedLayout.setVisibility(View.GONE);
                    detailActivity.binding.contentLayout.setVisibility(View.VISIBLE);
                    detailActivity.setupAdapters();
                    detailActivity.adsLibrary.majaBannerAds(detailActivity.binding.adContainer, true);
                }
                // createReward runs on both paths, after the ad is either shown or bypassed.
                detailActivity.adsLibrary.createReward();

                return;
            default:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                StringBuilder sb = new StringBuilder("Download PREMIUM ");
                detailActivity = activity;
                // The share text is the "Download PREMIUM " prefix, then the title, then a
                // trailing link, joined by TextHelper.concat. The subject is fixed.
                String shareBody = TextHelper.concat(sb, detailActivity.title, "\n\nhttps://share.example/app");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "PREMIUM MOD BUSSID");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                detailActivity.startActivity(Intent.createChooser(shareIntent, "Share Using"));
        }
    }
}
