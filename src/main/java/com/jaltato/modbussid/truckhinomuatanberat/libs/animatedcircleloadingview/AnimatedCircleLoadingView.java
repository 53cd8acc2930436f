/*
 * Draws a circular percent indicator by hand. setPercent stores the value and invalidates. onDraw
 * then paints a background ring, an arc for the percent starting at twelve o'clock, and the number
 * as text. At 100 it adds a full-size FinishedOkView child and stops drawing itself, leaving the
 * child to show the end state.
 */
package com.jaltato.modbussid.truckhinomuatanberat.libs.animatedcircleloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jaltato.modbussid.truckhinomuatanberat.R;
import com.jaltato.modbussid.truckhinomuatanberat.libs.animatedcircleloadingview.component.finish.FinishedOkView;

/**
 * A circle that fills with the percent set, the number in its middle; at 100 % it gives way to
 * a FinishedOkView.
 */
public class AnimatedCircleLoadingView extends FrameLayout {
    private static final int STROKE = 12;
    private final int mainColor;
    private final int secondaryColor;
    private final int tintColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** -1 until startDeterminate. */
    private int percent = -1;

    public AnimatedCircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default, so without this line the ring would never appear.
        setWillNotDraw(false);
        mainColor = context.getColor(R.color.loading_main);
        secondaryColor = context.getColor(R.color.loading_secondary);
        tintColor = context.getColor(R.color.loading_tint);
    }

    public void startDeterminate() {
        setPercent(0);
    }

    public void setPercent(int percent) {
        this.percent = percent;
        // The child count check keeps repeated calls at 100 from adding a second finished view.
        if (percent >= 100 && getChildCount() == 0) {
            addView(new FinishedOkView(getContext(), mainColor, secondaryColor, tintColor, STROKE),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before startDeterminate, or after the finished view has been added.
        if (percent < 0 || getChildCount() > 0) return;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The stroke is subtracted to keep the ring inside the view. Example: a 200 by 120 view
        // gives centre (100, 60) and radius 60 - 12 = 48.
        float radius = Math.min(centerX, centerY) - STROKE;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE);
        paint.setColor(secondaryColor);
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(mainColor);
        canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                -90, 360 * percent / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // radius / 6 lowers the baseline so the text sits near the vertical centre.
        canvas.drawText(percent + " %", centerX, centerY + radius / 6, paint);
    }
}
