/*
 * Shows a list of comma-separated entries as buttons. Each button's label is the text before the
 * first comma in upper case, and tapping it asks the system to open the text after that comma as a
 * URI. onCreateViewHolder inflates one button per row, onBindViewHolder splits the entry and sets
 * the click handler, and downloadMOD starts the view intent with the context given to the
 * constructor.
 */
package com.jaltato.modbussid.truckhinomuatanberat.adapter.detail_adapter;

import databinding.ItemListDownloadBinding;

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

public class BUSSIDDownloadAdapter extends RecyclerView.Adapter {
    /**
     * Each instance keeps its own list and context.
     */
    private List<String> recyclerviewList;
    private Context context;
    public BUSSIDDownloadAdapter(Context context, List<String> recyclerviewList) {
        this.context = context;
        this.recyclerviewList = recyclerviewList;
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ItemListDownloadBinding itemListDownloadBinding;
        public ItemViewHolder(ItemListDownloadBinding itemListDownloadBinding) {
            super(itemListDownloadBinding.rootView);
            this.itemListDownloadBinding = itemListDownloadBinding;
        }
    }
    @Override
    public int getItemCount() {
        return recyclerviewList.size();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves it to RecyclerView to add the row to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_download, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // the layout's root view is the button itself
        MaterialButton button = (MaterialButton) view;
        return new ItemViewHolder(new ItemListDownloadBinding(button, button));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // An entry "abc,def" gives the label "ABC" and the link "def". Each entry needs at least
        // one comma, because index 1 is read when the button is tapped.
        final String[] mySplit = recyclerviewList.get(position).split(",");
        holder.itemListDownloadBinding.button.setText(mySplit[0].toUpperCase());
        holder.itemListDownloadBinding.button.setOnClickListener(new View.OnClickListener() {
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
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the position it was built for.
        return position;
    }

    private void downloadMOD(Context context, String urlName) {
        // ACTION_VIEW leaves the choice of app to the system, for example a browser for a web
        // address.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlName)));
    }

}
