/*
 * Keeps at most one pixel-space rectangle and fills it with the stack highlight colour on each
 * render; newHighlight sets it, and after clearHighlight render draws nothing.
 */
package com.meltetec.android.mcm.ui.customview.charts.stackedbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.meltetec.android.uicomponents.R;

public class StackHighlightRenderer {
    public Paint paint;
    public RectF barRect;

    public StackHighlightRenderer(Context context) {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.stack_highlight_color));
    }

    public void newHighlight(RectF barRect) {
        this.barRect = barRect;
    }

    public void clearHighlight() {
        barRect = null;
    }

    public void render(Canvas canvas) {
        if (barRect == null) {
            return;
        }

        canvas.drawRect(barRect, paint);
    }
}
