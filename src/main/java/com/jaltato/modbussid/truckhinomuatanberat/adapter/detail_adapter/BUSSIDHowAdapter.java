/*
 * Lists comma-separated entries as upper-cased button labels, and a tap opens the part after the
 * first comma through an ACTION_VIEW intent. Rows come from item_list_how, whose root is the
 * button itself. The click handler uses the context that was passed to the constructor.
 */
package com.jaltato.modbussid.truckhinomuatanberat.adapter.detail_adapter;

import databinding.ItemListHowBinding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.jaltato.modbussid.truckhinomuatanberat.R;

import java.util.List;

public class BUSSIDHowAdapter extends RecyclerView.Adapter {
    /**
     * Each instance keeps its own list and context.
     */
    private List<String> recyclerviewList;
    private Context context;
    public BUSSIDHowAdapter(Context context, List<String> recyclerviewList) {
        this.context = context;
        this.recyclerviewList = recyclerviewList;
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ItemListHowBinding itemListHowBinding;
        public ItemViewHolder(ItemListHowBinding itemListHowBinding) {
            super(itemListHowBinding.rootView);
            this.itemListHowBinding = itemListHowBinding;
        }
    }
    @Override
    public int getItemCount() {
        return recyclerviewList.size();
    }

    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds rows to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_how, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // the layout's root view is the button itself
        MaterialButton button = (MaterialButton) view;
        return new ItemViewHolder(new ItemListHowBinding(button, button));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // Each entry is split on commas, for example "step one,xyz" gives the label "STEP ONE" and
        // the link "xyz". An entry with no comma shows its label but fails on tap, when index 1 is
        // read.
        final String[] mySplit = recyclerviewList.get(position).split(",");
        holder.itemListHowBinding.button.setText(mySplit[0].toUpperCase());
        holder.itemListHowBinding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadMOD(context, mySplit[1]);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position, so a holder is recycled only for that same position.
        return position;
    }

    private void downloadMOD(Context context, String urlName) {
        // The string is parsed as a URI, and the system picks the activity that views it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlName)));
    }

}
