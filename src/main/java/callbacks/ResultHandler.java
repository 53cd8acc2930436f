/*
 * Handles the answer for one fetched mod file, for either the detail screen's "more" list or a
 * page of the main list, dispatching on kind. A body is copied into a fresh list, feed ads are
 * woven in, and the result is appended to the screen's items. On the main screen, isLoading
 * separates the first page, which builds the adapter and banner, from later pages, which replace
 * the loading footer. A response without a body goes to onFailure, so both paths share the error
 * handling.
 */
package callbacks;

import app.ui.listeners.LoadFailureListener;

import android.view.View;

import com.jaltato.modbussid.truckhinomuatanberat.MODBUSDetailActivity;
import com.jaltato.modbussid.truckhinomuatanberat.MODBUSMainActivity;
import com.jaltato.modbussid.truckhinomuatanberat.adapter.BUSMODMainAdapter;
import com.jaltato.modbussid.truckhinomuatanberat.adapter.BUSMODOtherAdapter;
import com.jaltato.modbussid.truckhinomuatanberat.data.BUSSIDV4Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * kind 13 fills MODBUSDetailActivity's "more" list from a fetched file, and kind 14 a page of
 * MODBUSMainActivity's list. With kind 16 it only holds the detail screen's download list in target.
 */
public final class ResultHandler implements Callback<BUSSIDV4Response> {
    /** Where the feed ad rows go in each fetched file's mods: at 2, then after every 4 more rows. */
    public static final int FEED_AD_POSITION = 2;
    public static final int FEED_AD_LOOP = 5;

    public final Object target;
    public final int kind;

    public ResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(Call<BUSSIDV4Response> call, Response<BUSSIDV4Response> response) {
        BUSSIDV4Response body = response.body();
        if (body == null) {
            // Retrofit gives no converted body for an unsuccessful status, so an HTTP error lands
            // here with its code in the message.
            onFailure(call, new IOException("No body in the response, HTTP " + response.code()));
            return;
        }
        // The copy widens the element type to Object so ad rows can sit beside mods. A null item
        // list would throw NullPointerException in this constructor.
        List<Object> items = new ArrayList<>(body.getBussidItems());
        if (kind == 13) {
            MODBUSDetailActivity detailActivity = (MODBUSDetailActivity) target;
            detailActivity.moreItems.addAll(detailActivity.adsLibrary.majaFeedAds(items, FEED_AD_POSITION, FEED_AD_LOOP));
            // A new adapter is built over moreItems each time, so the list shows everything added
            // so far.
            detailActivity.otherAdapter = new BUSMODOtherAdapter(detailActivity.self, detailActivity.moreItems);
            detailActivity.binding.moreRecycler.setAdapter(detailActivity.otherAdapter);
            detailActivity.binding.moreProgress.setVisibility(View.GONE);
            return;
        }
        MODBUSMainActivity mainActivity = (MODBUSMainActivity) target;
        items = mainActivity.adsLibrary.majaFeedAds(items, FEED_AD_POSITION, FEED_AD_LOOP);
        // isLoading is true until the first page arrives and is cleared below, so later responses
        // take the footer branch.
        if (mainActivity.isLoading) {
            // The first page makes the list, its adapter and the banner.
            mainActivity.listItems.addAll(items);
            mainActivity.adapter = new BUSMODMainAdapter(mainActivity.activity, mainActivity.listItems);
            mainActivity.binding.recyclerView.setAdapter(mainActivity.adapter);
            mainActivity.adsLibrary.majaBannerAds(mainActivity.binding.bannerContainer, true);
            mainActivity.isLoading = false;
            mainActivity.loadingData.hideProgressDialog();
        } else {
            // A later page takes the place of the loading footer.
            int footer = mainActivity.listItems.size() - 1;
            mainActivity.listItems.remove(footer);
            mainActivity.adapter.notifyItemRemoved(footer);
            mainActivity.listItems.addAll(items);
            mainActivity.adapter.notifyItemRangeInserted(footer, items.size());
        }
        // This is cleared after both first and later pages, so another page may be requested.
        mainActivity.isLoadingMore = false;
    }

    /**
     * The "more" list hides its progress. The main list's first page shows the retry button, a
     * later page turns its footer into the load-more button.
     */
    @Override
    public void onFailure(Call<BUSSIDV4Response> call, Throwable t) {
        if (kind == 13) {
            // The Throwable is wrapped in an Exception before it is passed to LoadFailureListener.
            new LoadFailureListener((MODBUSDetailActivity) target, 2).onFailure(new Exception(t));
            return;
        }
        MODBUSMainActivity mainActivity = (MODBUSMainActivity) target;
        if (mainActivity.isLoading) {
            new LoadFailureListener(mainActivity, 1).onFailure(new Exception(t));
        } else {
            // A failed later page keeps the loaded rows and only changes the footer.
            MODBUSMainActivity.toggleLoadingFooter(mainActivity);
        }
    }
}
