package com.meltetec.android.mcm.ui.home.detail.campaign.report.delivery;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.reports.DeliveryStatus;

/**
 * A custom view for displaying the percent completed for the delivery of a campaign. When the
 * campaign is delivered, or the delivery is cancelled, an action icon is displayed instead of
 * the percentage arc.
 */
public class DeliveryProgressView extends AppCompatImageView {

    // Our radius in pixels for drawing the arc and oval
    public final int radius;

    // The width of the arc and oval in pixels
    public final int strokeWidth;

    // The current delivery status
    public DeliveryStatus.Status status;

    // The rect holding our arc and oval
    public final RectF bounds;

    // The paint colors for the arc (fill) and oval (background)
    public final Paint arcPaint;
    public final Paint ovalPaint;

    // The sweep of the progress arc in degrees, 0 to 360
    public float sweepAngle;

    public DeliveryProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.radius = getResources().getDimensionPixelOffset(R.dimen.delivery_progress_view_radius);
        this.strokeWidth = getResources().getDimensionPixelOffset(R.dimen.delivery_progress_view_stroke_width);

        // The stroke is centred on the path, so the rect is inset by half its width. For example,
        // a stroke of 8 px, a radius of 40 px and no padding give bounds from 4,4 to 84,84.
        float left = strokeWidth / 2f + getPaddingLeft();
        // Top padding is not applied, matching onMeasure, which adds no vertical padding.
        float top = strokeWidth / 2f;
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.parsnip1);
        int palette = ContextCompat.getColor(getContext(), R.color.kale1);

        bounds = new RectF(left, top, left + (radius * 2), top + (radius * 2));

        arcPaint = new Paint();
        ovalPaint = new Paint();
        sweepAngle = 160f;

        ovalPaint.setStyle(Paint.Style.STROKE);
        ovalPaint.setStrokeWidth(strokeWidth);
        ovalPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        ovalPaint.setColor(backgroundColor);

        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(palette);
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // take into account the diameter of the radius, stroke width, and padding
        setMeasuredDimension(radius * 2 + strokeWidth + getPaddingLeft() + getPaddingRight(),
                             radius * 2 + strokeWidth);
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // don't need to draw anything if delivery is complete and we show a drawable
        if (status != DeliveryStatus.Status.DELIVERING) {
            return;
        }
        // background
        canvas.drawOval(bounds, ovalPaint);

        // fill
        canvas.drawArc(bounds, -90, sweepAngle, false, arcPaint);
    }

    /**
     * Update the completed percent from 0 to 100.
     * @param percent the percent completed
     */
    public void updatePercent(int percent) {
        // For example, 25 gives 0.25 and a 90-degree sweep. This only stores the angle, and the
        // new sweep shows on the next draw.
        float percentToDegrees = (float) percent / 100f;
        sweepAngle = 360f * percentToDegrees;
    }

    /**
     * Update the icon displayed using the status passed into the view. If the status is the
     * 'Delivering' state, no icon is set which lets the percent completed update in
     * {@link DeliveryProgressView#onDraw(Canvas)}.
     * @param status the status describing the progress of the campaign
     */
    public void updateState(DeliveryStatus.Status status) {
        // Set before the image changes, because those calls trigger a redraw and onDraw reads this
        // field.
        this.status = status;
        switch(status) {
            case DELIVERED:
                setImageResource(R.drawable.ic_check_circle);
                setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                        R.color.success_color)));
                break;
            case CANCELING:
            case CANCELED:
                setImageResource(R.drawable.ic_close_circle);
                setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                        R.color.error_color)));
                break;
            case DELIVERING:
                // With no drawable, only the arc from onDraw is visible.
                setImageDrawable(null);
                break;
        }
    }
}
