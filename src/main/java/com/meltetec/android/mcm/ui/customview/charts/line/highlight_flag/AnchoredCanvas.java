package com.meltetec.android.mcm.ui.customview.charts.line.highlight_flag;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Canvas wrapper that draws relative to a movable anchor point.
 */
public class AnchoredCanvas {
    public Canvas canvas;
    public float x, y;
    public Rect textBounds = new Rect();
    public Path path;

    public AnchoredCanvas() {
        this.path = new Path();
        this.path.setFillType(Path.FillType.EVEN_ODD);
    }

    public void bind(Canvas canvas, float x, float y) {
        this.canvas = canvas;
        this.x = x;
        this.y = y;
    }

    /**
     * The rect is shifted by the anchor, drawn, then shifted back. The caller's RectF stays in
     * anchor-relative coordinates and can be reused for every draw.
     */
    public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
        rect.offset(x, y);
        canvas.drawRoundRect(rect, rx, ry, paint);
        rect.offset(-x, -y);
    }

    //Draw text on the anchored canvas, aligned left top.
    //Returns the height of the text in absolute px.
    public int drawText(String text, Paint paint) {
        if (textBounds.right == 0) {
            // Text bounds are measured once and reused for later draws.
            // Rect.top is negative, so subtracting it moves the baseline below the anchor.
            paint.getTextBounds(text, 0, text.length(), textBounds);
        }

        canvas.drawText(text, x, y - textBounds.top, paint);
        return textBounds.height();
    }

    /**
     * Only the start point follows the anchor. The stop coordinates are absolute canvas pixels.
     */
    public void drawLine(float stopX, float stopY, Paint paint) {
        canvas.drawLine(x, y, stopX, stopY, paint);
    }

    /**
     * Points are in the triangle's own frame with point1 at the left and point3 at the right. The
     * whole path is shifted so its horizontal middle sits on the anchor x. For example, with width
     * 20 and anchor x 100, the triangle spans 90 to 110.
     */
    public void drawTriangle(PointF origin1, PointF origin2, PointF origin3, Paint paint) {
        float width = origin3.x - origin1.x;
        path.reset();
        path.moveTo(origin1.x, origin1.y);
        path.lineTo(origin2.x, origin2.y);
        path.lineTo(origin3.x, origin3.y);
        path.lineTo(origin1.x, origin1.y);
        path.offset(x - width/2, y);
        path.close();

        canvas.drawPath(path, paint);
    }

    public void offsetX(float offset) {
        this.x += offset;
    }

    public void offsetY(float offset) {
        this.y += offset;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float x() {
        return x;
    }
}
