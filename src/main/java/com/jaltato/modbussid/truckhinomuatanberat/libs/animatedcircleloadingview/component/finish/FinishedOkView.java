/*
 * Success variant of FinishedView, supplying the main color for the circle, the tint color for the
 * drawable and the ok drawable resource id; only the circle color and drawable differ from the
 * failure variant.
 */
package com.jaltato.modbussid.truckhinomuatanberat.libs.animatedcircleloadingview.component.finish;

import android.content.Context;

import com.jaltato.modbussid.truckhinomuatanberat.R;

public class FinishedOkView extends FinishedView {

    public FinishedOkView(Context context, int mainColor, int secondaryColor, int tintColor, int finalStroke) {
        super(context, mainColor, secondaryColor, tintColor, finalStroke);
    }

    @Override
    public int getCircleColor() {
        return mainColor;
    }

    @Override
    public int getDrawableTintColor() {
        return tintColor;
    }

    @Override
    public int getDrawable() {
        return R.drawable.ok_drawable;
    }
}
