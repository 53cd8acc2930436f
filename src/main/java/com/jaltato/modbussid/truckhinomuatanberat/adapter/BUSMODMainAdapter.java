/*
 * Feeds a RecyclerView from a list of mixed objects and draws each row by its runtime type: a
 * Boolean becomes a footer, an AdView is placed into an ad container, and anything else is bound
 * as a content item with a thumbnail and a title. The list is kept by reference, so whoever owns
 * it changes it and then calls the matching notify method. Tapping a content row or its open
 * button starts the detail screen with the item's image, title and two string lists. A FALSE
 * footer shows a button that calls back into the main activity when the context is one.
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
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSMainActivity;
import com.jaltato.modbussid.truckhinomuatanberat.R;
import com.jaltato.modbussid.truckhinomuatanberat.data.BussidItemsItem;

import java.util.ArrayList;
import java.util.List;

public class BUSMODMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Each instance keeps its own context and list.
   */
  private Context context;
  /**
   * Held by reference, not copied; getItemCount and every bind read it as it is at that moment.
   */
  private List<Object> recyclerviewList;
  /**
   * View type codes returned by getItemViewType and tested in onCreateViewHolder and
   * onBindViewHolder.
   */
  public static final int LOADING_TYPE = 0;
  public static final int CONTENT_TYPE = 1;
  public static final int ADMOB_BANNER = 2;

  public BUSMODMainAdapter(Context context, List<Object> recyclerviewList) {
    this.context = context;
    this.recyclerviewList = recyclerviewList;
  }

  public int getItemCount() {
    return recyclerviewList.size();
  }

  public int getItemViewType(int position) {
    Object value = this.recyclerviewList.get(position);
    // Checked in order: AdView first, then Boolean, since equals(true) and equals(false) box to
    // Boolean and match only a Boolean of that value; every other object counts as content.
    // Entries must not be null, or equals throws.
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
    // The id is the position itself, so a row's id changes whenever rows before it are inserted or
    // removed.
    return position;
  }

  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    switch (viewHolder.getItemViewType()) {
      case LOADING_TYPE:
        LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
        // TRUE shows the spinner and hides the button; FALSE does the reverse and sets a new click
        // listener on every bind.
        if (recyclerviewList.get(position).equals(true)) {
          loadingViewHolder.itemLoadingBinding.loadingView.setVisibility(View.VISIBLE);
          loadingViewHolder.itemLoadingBinding.loadMoreButton.setVisibility(View.GONE);
        } else {
          loadingViewHolder.itemLoadingBinding.loadingView.setVisibility(View.GONE);
          loadingViewHolder.itemLoadingBinding.loadMoreButton.setVisibility(View.VISIBLE);
          loadingViewHolder.itemLoadingBinding.loadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The button starts a load only when the context is the main activity, and then
              // of the same file again.
              if (context instanceof MODBUSMainActivity) {
                ((MODBUSMainActivity) context).toggleLoadMore(false);
              }
            }
          });
        }
        break;
      case ADMOB_BANNER:
        try {
          AdsViewHolder adsHolder = (AdsViewHolder) viewHolder;
          AdView ads = (AdView) recyclerviewList.get(position);
          // A recycled holder may still hold an earlier ad, so the container is emptied first. An
          // Android view can have only one parent, so the AdView is detached from its current
          // parent before it is added here.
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
        // The logo drawable shows while the image loads and when it fails; the image appears
        // without fading and is cropped to fill, centered.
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
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity. The
            // how_to and bussid_url lists are copied into new ArrayLists because
            // putStringArrayListExtra takes an ArrayList<String>.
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
            // Builds the same intent as the row click, so both taps open the same detail screen
            // with the same extras.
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
   * Each holder keeps its row binding so bind code reaches the views without lookups; the
   * binding's root becomes the holder's item view.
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
