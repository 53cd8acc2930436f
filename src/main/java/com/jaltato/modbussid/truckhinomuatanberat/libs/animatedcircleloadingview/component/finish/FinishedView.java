/*
 * Base view for the loading circle's end state. Subclasses pick the circle colour, the drawable
 * resource and its tint. onDraw paints a filled circle with that drawable centred inside it. The
 * colours and stroke come from the loading view and are kept for subclasses.
 */
package com.jaltato.modbussid.truckhinomuatanberat.libs.animatedcircleloadingview.component.finish;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The end state of the loading circle: a circle in getCircleColor(), its outline finalStroke
 * wide, with the drawable getDrawable() in its middle, tinted getDrawableTintColor().
 */
public abstract class FinishedView extends View {
    protected final int mainColor;
    protected final int secondaryColor;
    protected final int tintColor;
    protected final int finalStroke;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FinishedView(Context context, int mainColor, int secondaryColor, int tintColor, int finalStroke) {
        super(context);
        this.mainColor = mainColor;
        this.secondaryColor = secondaryColor;
        this.tintColor = tintColor;
        this.finalStroke = finalStroke;
    }

    public abstract int getCircleColor();

    public abstract int getDrawableTintColor();

    public abstract int getDrawable();

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // This uses the same radius rule as the loading ring, so the final circle lines up with
        // it.
        float radius = Math.min(centerX, centerY) - finalStroke;
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(finalStroke);
        paint.setColor(getCircleColor());
        canvas.drawCircle(centerX, centerY, radius, paint);
        // mutate gives this drawable its own state, so the tint does not spread to other users of
        // the same resource.
        Drawable drawable = getContext().getDrawable(getDrawable()).mutate();
        drawable.setTint(getDrawableTintColor());
        // The drawable's box is one radius wide, half on each side of the centre. Example: radius
        // 48 gives a 48 by 48 box.
        int half = (int) (radius / 2);
        drawable.setBounds((int) centerX - half, (int) centerY - half, (int) centerX + half, (int) centerY + half);
        drawable.draw(canvas);
    }
}
