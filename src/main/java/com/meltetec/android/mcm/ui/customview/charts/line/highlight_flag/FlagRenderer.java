/*
 * Draws a chart tooltip: a filled rounded rectangle with one row per series, each row a coloured
 * square followed by the value and label text. The flag either hangs from a vertical pole or sits
 * above a downward-pointing triangle. The constructor prepares paints and geometry once, and
 * newFlag stores the point, chart bounds and row data. Each render call re-measures the longest
 * row to size the flag, then draws it through one shared AnchoredCanvas whose anchor the helpers
 * move step by step, so drawFlag, drawSymbol and drawLabel rely on their current call order.
 */
package com.meltetec.android.mcm.ui.customview.charts.line.highlight_flag;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.meltetec.android.mcm.R;

import java.util.List;

public class FlagRenderer {
    public Context context;
    public Mode mode;

    //Triangles
    public Paint trianglePaint;
    public PointF triPoint1;
    public PointF triPoint2;
    public PointF triPoint3;

    //Flag Pole
    public float flagPoleWidth;
    public int flagPoleColor;
    public Paint flagPolePaint;

    //Rendering
    public float padding8;
    public float padding12;
    public float symbolEdgeLength;

    //State
    public float originX;
    public float originY;
    public RectF chartEdges; //To keep the label from exceeding the chart area
    public String[] labels;
    public List<String> values;
    public int[] colors;

    //Resources
    public float flagRoundedCorner;
    public int flagColor;
    public Paint labelPaint;
    public Specs labelSpecs;
    public Paint symbolPaint;
    public Paint flagPaint;
    public RectF flagRect;
    public RectF symbolRect;
    public Rect labelRect;

    public AnchoredCanvas anchoredCanvas;

    /**
     * initResources must run first because the pole and triangle paints read the colours and
     * dimensions it loads; only the chosen mode's paint is created, so the other mode's fields
     * stay null.
     */
    public FlagRenderer(Context context, Mode mode) {
        this.context = context;
        this.anchoredCanvas = new AnchoredCanvas();

        initResources();

        this.mode = mode;

        if (mode == Mode.POLE) {
            flagPolePreRender();
        } else {
            trianglePreRender();
        }

        labelPreRender();
        symbolPreRender();
        flagPreRender();
    }

    //Must be called to render a new flag, or clearFlag() must be called.
    //Point coordinates are absolute canvas coordinates. This renderer can handle keeping the flag in the drawing area.
    public void newFlag(float originX, float originY, RectF chartEdges, List<String> values, int[] colors, String[] labels) {
        this.originX = originX;
        this.originY = originY;

        this.chartEdges = chartEdges;
        this.values = values;
        this.colors = colors;
        this.labels = labels;
    }

    public void clearFlag() {
        values = null;
    }

    public void render(Canvas canvas) {
        if (values == null) {
            return;
        }

        calculateFlagSpecs();

        if (mode == Mode.POLE) {
            anchoredCanvas.bind(canvas, originX, originY);
            drawFlagPole();

            // In pole mode the flag's top-left sits at the origin; if its right edge would pass
            // padding8 short of the chart's right edge, the flag flips to the left of the pole.
            if (anchoredCanvas.x() + flagRect.right > chartEdges.right - padding8) {
                anchoredCanvas.offsetX(-flagRect.width());
            }
        } else {
            // The bottom is truncated to whole pixels, and the triangle is centred on originX with
            // its tip one triangle height below it, which is originY unless the flag was pushed
            // down.
            int flagBottom = (int) bottomEdgeOfCenteredFlag();
            anchoredCanvas.bind(canvas, originX, flagBottom);
            anchoredCanvas.drawTriangle(triPoint1, triPoint2, triPoint3, trianglePaint);
            float left = (int) leftEdgeOfCenteredFlag();
            float top = flagBottom - flagRect.height();
            anchoredCanvas.setY(top);
            anchoredCanvas.setX(left);
        }

        drawFlag();
    }

    public final void initResources() {
        Resources resources = context.getResources();

        padding8 = resources.getDimensionPixelSize(R.dimen.spacer_8);
        padding12 = resources.getDimensionPixelSize(R.dimen.spacer_12);
        flagRoundedCorner = resources.getDimensionPixelSize(R.dimen.flag_rounded_corner);
        symbolEdgeLength = resources.getDimensionPixelSize(R.dimen.flag_symbol_edge_length);
        flagPoleWidth = resources.getDimensionPixelSize(R.dimen.flag_pole_width);

        flagColor = ContextCompat.getColor(context, R.color.tooltip_background);
        flagPoleColor = ContextCompat.getColor(context, R.color.tooltip_background);
    }

    public final void flagPolePreRender() {
        flagPolePaint = new Paint();
        flagPolePaint.setColor(flagPoleColor);
        flagPolePaint.setStyle(Paint.Style.STROKE);
        flagPolePaint.setStrokeWidth(flagPoleWidth);
    }

    public final void trianglePreRender() {
        trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Resources resources = context.getResources();
        float triangleWidth = resources.getDimensionPixelSize(R.dimen.triangle_width);
        float triangleHeight = resources.getDimensionPixelSize(R.dimen.triangle_height);

        trianglePaint.setColor(flagColor);
        trianglePaint.setStyle(Paint.Style.FILL);
        trianglePaint.setAntiAlias(true);

        //Original coordinate frame
        triPoint1 = new PointF(0f, 0f);
        triPoint2 = new PointF(triangleWidth / 2f, triangleHeight);
        triPoint3 = new PointF(triangleWidth, 0f);
    }

    public final void labelPreRender() {
        labelPaint = new Paint();
        labelSpecs = new FlagRenderer.Specs();
        labelRect = new Rect();

        int labelColor = ContextCompat.getColor(context, R.color.white_primary_text);
        float textSize = context.getResources().getDimensionPixelSize(R.dimen.chart_font_size);

        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(textSize);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    public final void symbolPreRender() {
        symbolPaint = new Paint();
        symbolPaint.setStyle(Paint.Style.FILL);
        symbolRect = new RectF(0, 0, symbolEdgeLength, symbolEdgeLength);
    }

    public final void flagPreRender() {
        flagPaint = new Paint();
        // Left and top stay at zero because calculateFlagSpecs only sets right and bottom, so
        // right is the width and bottom the height.
        flagRect = new RectF();
        flagPaint.setStyle(Paint.Style.FILL);
        flagPaint.setColor(flagColor);

    }

    /**
     * bottom starts one triangle height above originY. It moves down by however far bottom minus
     * the flag height would reach above chartEdges.top.
     */
    public final float bottomEdgeOfCenteredFlag() {
        //Push the flag down if it would go above the chart
        float bottom = originY - (triPoint2.y - triPoint1.y);
        // Example: originY 100, triangle height 10, flag height 60 and chart top 50 give bottom 90
        // and a flag top of 30, so adjustDownBy is 20 and the flag spans 50 to 110.
        float adjustDownBy = Math.max(chartEdges.top - (bottom - flagRect.height()), 0);
        bottom += adjustDownBy;

        return bottom;
    }

    public final float leftEdgeOfCenteredFlag() {
        // left first holds the flag centre, moved right only as far as needed to keep the left
        // half inside the chart; the next line subtracts half the width plus any overflow past the
        // right edge. With flag width 100 and a chart from 0 to 300, originX 200 gives 150, 20
        // gives 0 and 280 gives 200.
        float left = originX + Math.max(chartEdges.left - (originX - flagRect.width()/2), 0);
        float adjustLeftBy = Math.max((left + flagRect.width()/2) - chartEdges.right, 0) + flagRect.width()/2;
        left -= adjustLeftBy;

        return left;
    }

    public final void calculateFlagSpecs() {
        String label = longestLabel();
        labelPaint.getTextBounds(label, 0, label.length(), labelRect);
        labelSpecs.maxWidth = labelRect.right - labelRect.left;
        labelSpecs.height = labelRect.bottom - labelRect.top;

        flagRect.right = padding8 + symbolEdgeLength + padding8 + labelSpecs.maxWidth + padding12;
        // The height is padding12 above and below, one text height per row and padding8 between
        // rows, so three rows give twice padding12 plus three heights plus twice padding8.
        flagRect.bottom = padding12 + (labelSpecs.height * labels.length) + (padding8 * (labels.length - 1)) + padding12;
    }

    public final String longestLabel() {
        String longestLabel = "";

        // Rows are compared by the character count of the whole value-and-label string, not by
        // measured width, and ties keep the earlier row; values needs at least as many entries as
        // labels.
        for (int i = 0; i < labels.length; i++) {
            String label = values.get(i) + " " + labels[i];
            if (label.length() > longestLabel.length()) {
                longestLabel = label;
            }
        }

        return longestLabel;
    }

    public final void drawFlagPole() {
        // The pole starts one corner radius below the flag's top and runs straight down to the
        // chart bottom; the anchor is then restored so the flag is drawn at the origin.
        anchoredCanvas.offsetY(flagRoundedCorner);
        anchoredCanvas.drawLine(anchoredCanvas.x(), chartEdges.bottom, flagPolePaint);
        anchoredCanvas.offsetY(-flagRoundedCorner);
    }

    public final void drawFlag() {
        anchoredCanvas.drawRoundRect(flagRect, flagRoundedCorner, flagRoundedCorner, flagPaint);
        // Moves inside the flag by the left and top padding; flagX stores that inner left edge so
        // each row restarts from it.
        anchoredCanvas.offsetX(padding8);
        anchoredCanvas.offsetY(padding12);

        float flagX = anchoredCanvas.x();

        for (int i = 0; i < labels.length; i++) {
            anchoredCanvas.setX(flagX);
            drawSymbol(colors[i]);
            anchoredCanvas.offsetX(padding8);
            String label = values.get(i) + " " + labels[i];
            drawLabel(label);

            if (i + 1 < labels.length) {
                anchoredCanvas.offsetY(padding8); //Spacing between labels
            }
        }
    }

    public final void drawSymbol(int color) {
        symbolPaint.setColor(color);

        // Centres the square in the row: with text height 20 and a square of 10 it drops by 5,
        // while a square taller than the text gives a negative offset and rises above the row top.
        float offsetToCenter = (labelSpecs.height - symbolRect.height()) / 2;
        anchoredCanvas.offsetY(offsetToCenter);
        anchoredCanvas.drawRoundRect(symbolRect, 0, 0, symbolPaint);
        anchoredCanvas.offsetY(-offsetToCenter);

        anchoredCanvas.offsetX(symbolRect.right);
    }

    public final void drawLabel(String label) {
        anchoredCanvas.drawText(label, labelPaint);
        anchoredCanvas.offsetY(labelSpecs.height);
    }

    public class Specs {
        public float maxWidth;
        public float height;
    }

    public enum Mode {POLE, CENTERED}
}
