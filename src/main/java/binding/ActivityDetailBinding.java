/*
 * Holds the detail screen's view references in one immutable object, with every view passed in at
 * construction. Besides plain views, it carries three helper objects as section holders. The
 * download section is a ResultHandler, the how-to section an ActivityLiteBinding and the action
 * section an ActivityConfigBinding.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ResultHandler;
import common.ActivityConfigBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The detail screen's views. adContainer takes the banner shown once the content is unlocked.
 */
public final class ActivityDetailBinding {
    public final RelativeLayout root;
    public final FrameLayout bannerContainer;
    public final FrameLayout adContainer;
    public final ShapeableImageView imageView;
    /**
     * With kind 16, a ResultHandler only keeps its target object, which here is the download list.
     */
    public final ResultHandler downloadSection;
    public final ActivityLiteBinding howToSection;
    public final ActivityConfigBinding actionSection;
    /**
     * When the reward is earned, lockedLayout goes GONE and contentLayout goes VISIBLE.
     */
    public final ConstraintLayout lockedLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout moreLayout;
    /**
     * moreRecycler receives its adapter when the fetched file arrives, and moreProgress is hidden
     * at that point.
     */
    public final ProgressBar moreProgress;
    public final RecyclerView moreRecycler;
    public final TextView titleText;

    public ActivityDetailBinding(RelativeLayout root, FrameLayout bannerContainer, FrameLayout adContainer,
            ShapeableImageView imageView, ResultHandler downloadSection, ActivityLiteBinding howToSection,
            ActivityConfigBinding actionSection, ConstraintLayout lockedLayout, ConstraintLayout contentLayout,
            ConstraintLayout moreLayout, ProgressBar moreProgress, RecyclerView moreRecycler, TextView titleText) {
        this.root = root;
        this.bannerContainer = bannerContainer;
        this.adContainer = adContainer;
        this.imageView = imageView;
        this.downloadSection = downloadSection;
        this.howToSection = howToSection;
        this.actionSection = actionSection;
        this.lockedLayout = lockedLayout;
        this.contentLayout = contentLayout;
        this.moreLayout = moreLayout;
        this.moreProgress = moreProgress;
        this.moreRecycler = moreRecycler;
        this.titleText = titleText;
    }
}
