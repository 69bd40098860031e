package com.meltetec.android.mcm.ui.customview.charts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.meltetec.android.mcm.R;

public class EmptyTextOverlayRenderer {
	public Paint textPaint;
	public String text;
	public boolean show;

	public EmptyTextOverlayRenderer(Context context) {
		preRender(context);
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	/**
	 * Draws nothing unless show is set. Align.CENTER centers the text on half the chart's width: the
	 * canvas can be larger than the chart (a chart inside Compose content, or drawn into a bitmap).
	 */
	public void render(Canvas canvas, View chart) {
		if (!show) return;
		int X = chart.getWidth() / 2;
		// Ascent is negative and descent positive, so subtracting their average moves the baseline
		// until the text box is vertically centered.
		int Y = (int) (chart.getHeight() / 2 - ((textPaint.descent() + textPaint.ascent()) / 2));
		canvas.drawText(text, X, Y, textPaint);
	}

	public final void preRender(Context context) {
		Resources res = context.getResources();
		text = res.getString(R.string.no_chart_data);
		// The pixel size is used directly as the paint's text size.
		float textSize = res.getDimensionPixelSize(R.dimen.chart_empty_text_overlay_font_sp);

		textPaint = new Paint();
		textPaint.setColor(ContextCompat.getColor(context, R.color.peppercorn_a65));
		textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
		textPaint.setTextSize(textSize);
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}
}
