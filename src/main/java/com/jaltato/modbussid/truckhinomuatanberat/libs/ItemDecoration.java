package com.jaltato.modbussid.truckhinomuatanberat.libs;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Add spacing between a view and another
 * <p>add this to a recycler view
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public ItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, so spacing falls below every item, the last included.
        outRect.bottom = this.space;
    }
}
