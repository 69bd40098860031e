package com.meltetec.android.mcm.ui.customview.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.util.ExceptionHandlerKt;

/**
 * This view is used to represent a simple bar graph that has two portions: a percentage bar
 * and the fill that represents the percentage value being visualized.
 */
public class PercentageBarView extends View {

    public Paint backgroundPaint;
    public Paint barPaint;
    public RectF backgroundRect;
    public RectF barRect;
    public int roundedCorner;
    public double percentage;

    public PercentageBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreRenderingAllocations();
    }

    /**
     * Set the value of the percentage bar being drawn. This value should be between [0, 1].
     */
    public void setPercentage(double percent) {
        // Values outside [0, 1] are rejected here. OpensClicksBarView caps values above 1 before
        // calling.
        ExceptionHandlerKt.checkArgument(percent >= 0 && percent <= 1, "percent must be between 0 and 1");
        percentage = percent;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Keep a minimal bar width so the fill stays visible even for very small percentages.
        double percentageClamp = Math.max(percentage, .015);

        backgroundRect.set(0, 0, viewWidth, viewHeight);
        // The fill width is a fraction of the view width: 0.4 on a 200px view gives 80px. 0 still
        // draws the minimum 1.5%, i.e. 3px.
        barRect.set(0, 0, (float) percentageClamp * viewWidth, viewHeight);
        Context context = getContext();
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.bar_graph_background_color));
        barPaint.setColor(ContextCompat.getColor(context, R.color.bar_graph_fill_color));

        // The background is drawn first so the fill sits on top of it.
        canvas.drawRoundRect(backgroundRect, roundedCorner, roundedCorner, backgroundPaint);
        canvas.drawRoundRect(barRect, roundedCorner, roundedCorner, barPaint);
    }

    /**
     * Allocated once so onDraw only updates these objects and does not allocate on every frame.
     */
    public final void initPreRenderingAllocations() {
        backgroundPaint = new Paint();
        barPaint = new Paint();

        // The same corner radius is used for both the background and the fill.
        roundedCorner = getResources().getDimensionPixelSize(R.dimen.candy_bar_rounded_corner);

        backgroundRect = new RectF(0, 0, 0, 0);
        barRect = new RectF(0, 0, 0, 0);
    }
}
