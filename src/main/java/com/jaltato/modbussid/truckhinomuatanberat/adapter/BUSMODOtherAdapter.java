/*
 * Adapts a list of mixed objects to RecyclerView rows by runtime type: Boolean entries become a
 * footer, AdView entries are placed into an ad container, and all others are bound as content
 * items. The list is held by reference, so its owner changes it and then calls the matching notify
 * method. In the footer, TRUE shows a spinner and FALSE shows a load-more button. Content rows
 * show a cropped thumbnail and a title, and both the row and its open button start the detail
 * screen with the item's image, title and two string lists.
 */
package com.jaltato.modbussid.truckhinomuatanberat.adapter;

import databinding.ItemContentBinding;
import databinding.ItemFeedAdsBinding;
import databinding.ItemLoadingBinding;

import imageloader.ImageLoader;
import imageloader.ImageOptions;
import imageloader.ImageRequestBuilder;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSDetailActivity;
import com.jaltato.modbussid.truckhinomuatanberat.R;
import com.jaltato.modbussid.truckhinomuatanberat.data.BussidItemsItem;

import java.util.ArrayList;
import java.util.List;

public class BUSMODOtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Each instance keeps its own context and list.
   */
  private Context context;
  /**
   * Stored as given, with no copy; row count and binding always reflect its current contents.
   */
  private List<Object> recyclerviewList;
  /**
   * Codes that tie getItemViewType to the holder chosen in onCreateViewHolder and the branch taken
   * in onBindViewHolder.
   */
  public static final int LOADING_TYPE = 0;
  public static final int CONTENT_TYPE = 1;
  public static final int ADMOB_BANNER = 2;

  public BUSMODOtherAdapter(Context context, List<Object> recyclerviewList) {
    this.context = context;
    this.recyclerviewList = recyclerviewList;
  }

  public int getItemCount() {
    return recyclerviewList.size();
  }

  public int getItemViewType(int position) {
    Object value = this.recyclerviewList.get(position);
    // AdView is tested before Boolean; equals(true) or equals(false) holds only for a Boolean, so
    // any other non-null object falls through to content. A null entry makes equals throw.
    return (value instanceof AdView) ? ADMOB_BANNER : value.equals(true) || value.equals(false) ? LOADING_TYPE : CONTENT_TYPE;
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == LOADING_TYPE) {
      return new LoadingViewHolder(ItemLoadingBinding.inflate(LayoutInflater.from(parent.getContext()),
          parent));
    }
    if (viewType == ADMOB_BANNER) {
      return new AdsViewHolder(ItemFeedAdsBinding.inflate(LayoutInflater.from(parent.getContext()),
          parent));
    }
    return new ItemViewHolder(ItemContentBinding.inflate(LayoutInflater.from(parent.getContext()),
        parent));
  }

  public long getItemId(int position) {
    // Ids equal positions, so they move when the list shifts.
    return position;
  }

  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    switch (viewHolder.getItemViewType()) {
      case LOADING_TYPE:
        LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
        // TRUE shows the spinner and hides the button; FALSE hides the spinner and shows the
        // button.
        if (recyclerviewList.get(position).equals(true)) {
          loadingViewHolder.itemLoadingBinding.loadingView.setVisibility(View.VISIBLE);
          loadingViewHolder.itemLoadingBinding.loadMoreButton.setVisibility(View.GONE);
        } else {
          loadingViewHolder.itemLoadingBinding.loadingView.setVisibility(View.GONE);
          loadingViewHolder.itemLoadingBinding.loadMoreButton.setVisibility(View.VISIBLE);
          loadingViewHolder.itemLoadingBinding.loadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
          });
        }
        break;
      case ADMOB_BANNER:
        try {
          AdsViewHolder adsHolder = (AdsViewHolder) viewHolder;
          AdView ads = (AdView) recyclerviewList.get(position);
          // The container is cleared because a recycled holder can still hold an ad from an
          // earlier bind. An Android view can have only one parent, so the AdView is removed from
          // its old parent before being added here.
          if (adsHolder.itemFeedAdsBinding.adContainer.getChildCount() > 0) {
            adsHolder.itemFeedAdsBinding.adContainer.removeAllViews();
          }
          if (ads.getParent() != null) {
            ((ViewGroup) ads.getParent()).removeView(ads);
          }
          adsHolder.itemFeedAdsBinding.adContainer.addView(ads);
        } catch (Exception e) {}
        break;
      case CONTENT_TYPE:
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        BussidItemsItem item = (BussidItemsItem) recyclerviewList.get(position);
        // The placeholder and error images are both the logo drawable; noFade skips the fade-in,
        // and the image is center-cropped to the thumbnail.
        ImageRequestBuilder request = ImageLoader.get().load(item.getBussidImage());
        request.placeholderResId = R.drawable.ic_information_logo;
        request.errorResId = R.drawable.ic_information_logo;
        request.noFade = true;
        ImageOptions options = request.options;
        options.centerCrop = true;
        options.centerCropGravity = Gravity.CENTER;
        request.into(itemViewHolder.itemContentBinding.thumbnailImage);
        itemViewHolder.itemContentBinding.titleText.setText(item.getBussidTitle());
        itemViewHolder.itemContentBinding.itemLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The new-task flag is needed for startActivity from a context that is not an
            // Activity; each list is wrapped in a new ArrayList to match the ArrayList<String>
            // parameter of putStringArrayListExtra.
            Intent details = new Intent(context, MODBUSDetailActivity.class);
            details.putExtra("image", item.getBussidImage());
            details.putExtra("title", item.getBussidTitle());
            details.putStringArrayListExtra("how_to", new ArrayList<>(item.getBussidHowto()));
            details.putStringArrayListExtra("bussid_url", new ArrayList<>(item.getBussidUrl()));
            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(details);
          }
        });
        itemViewHolder.itemContentBinding.openButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Same extras as the row click, so both taps lead to the same detail screen.
            Intent details = new Intent(context, MODBUSDetailActivity.class);
            details.putExtra("image", item.getBussidImage());
            details.putExtra("title", item.getBussidTitle());
            details.putStringArrayListExtra("how_to", new ArrayList<>(item.getBussidHowto()));
            details.putStringArrayListExtra("bussid_url", new ArrayList<>(item.getBussidUrl()));
            details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(details);
          }
        });
        return;
    }
  }

  /**
   * The holder keeps the inflated binding for use in onBindViewHolder; its root is passed up as
   * the item view.
   */
  public class LoadingViewHolder extends RecyclerView.ViewHolder {
    private ItemLoadingBinding itemLoadingBinding;

    public LoadingViewHolder(ItemLoadingBinding itemLoadingBinding) {
      super(itemLoadingBinding.root);
      this.itemLoadingBinding = itemLoadingBinding;
    }
  }

  public class AdsViewHolder extends RecyclerView.ViewHolder {
    private ItemFeedAdsBinding itemFeedAdsBinding;

    public AdsViewHolder(ItemFeedAdsBinding itemFeedAdsBinding) {
      super(itemFeedAdsBinding.root);
      this.itemFeedAdsBinding = itemFeedAdsBinding;
    }
  }

  public class ItemViewHolder extends RecyclerView.ViewHolder {
    private ItemContentBinding itemContentBinding;

    public ItemViewHolder(ItemContentBinding itemContentBinding) {
      super(itemContentBinding.root);
      this.itemContentBinding = itemContentBinding;
    }
  }
}
