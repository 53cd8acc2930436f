/*
 * A horizontal progress bar preset to a range of 0 to 100, created from layout XML through its
 * two-argument constructor.
 */
package com.jaltato.modbussid.truckhinomuatanberat.libs.animatedcircleloadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal bar that shows the progress set, from 0 to 100.
 */
public class AnimateProgressLite extends ProgressBar {
    public AnimateProgressLite(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // setMax(100) lets callers pass percent values directly.
        setMax(100);
    }
}
