/*
 * Inflates a feed ad row. The same FrameLayout is both root and adContainer, so the ad view goes
 * straight into the row's root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jaltato.modbussid.truckhinomuatanberat.R;

/**
 * A feed ad row, whose root is the container the ad view goes into.
 */
public final class ItemFeedAdsBinding {
    public final FrameLayout root;
    public final FrameLayout adContainer;

    private ItemFeedAdsBinding(FrameLayout root) {
        this.root = root;
        this.adContainer = root;
    }

    public static ItemFeedAdsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The cast throws ClassCastException if the root of item_feed_ads is not a FrameLayout.
        return new ItemFeedAdsBinding((FrameLayout) inflater.inflate(R.layout.item_feed_ads, parent, false));
    }
}
