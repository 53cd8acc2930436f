/*
 * Failure variant of FinishedView, supplying its look through three overrides: the secondary color
 * for the circle, the shared tint color for the drawable, and the fail drawable resource id.
 */
package com.jaltato.modbussid.truckhinomuatanberat.libs.animatedcircleloadingview.component.finish;

import android.content.Context;

import com.jaltato.modbussid.truckhinomuatanberat.R;

public class FinishedFailureView extends FinishedView {

    public FinishedFailureView(Context context, int mainColor, int secondaryColor, int tintColor, int finalStroke) {
        super(context, mainColor, secondaryColor, tintColor, finalStroke);
    }

    @Override
    public int getCircleColor() {
        return secondaryColor;
    }

    @Override
    public int getDrawableTintColor() {
        return tintColor;
    }

    @Override
    public int getDrawable() {
        return R.drawable.fail_drawable;
    }
}
