/*
 * Draws a white outline around the latest detected barcode on a GraphicOverlay, mapping the
 * barcode's bounding box into overlay coordinates.
 */
package com.meltetec.android.mcm.ui.barcode.tracking;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;
import com.meltetec.android.mcm.ui.barcode.camera.GraphicOverlay;

/**
 * Graphic instance for rendering barcode position and size within an associated graphic
 * overlay view.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

  public Paint mRectPaint;

  /**
   * volatile makes a barcode set by updateItem on one thread visible to draw on another.
   */
  public volatile Barcode mBarcode;

  public BarcodeGraphic(GraphicOverlay overlay) {
    super(overlay);

    mRectPaint = new Paint();
    mRectPaint.setColor(Color.WHITE);
    mRectPaint.setStyle(Paint.Style.STROKE);
    mRectPaint.setStrokeWidth(4.0f);

  }

  public Barcode getBarcode() {
    return mBarcode;
  }

  public void updateItem(Barcode barcode) {
    mBarcode = barcode;
    postInvalidate();
  }

  @Override
  public void draw(Canvas canvas) {
    // Reading the field once keeps the null check and the drawing on the same barcode, even if
    // updateItem replaces it meanwhile.
    Barcode barcode = mBarcode;
    if (barcode == null) return;

    RectF rect = new RectF(barcode.getBoundingBox());
    // Each edge is mapped on its own through translateX or translateY before the rectangle is
    // drawn.
    rect.left = translateX(rect.left);
    rect.top = translateY(rect.top);
    rect.right = translateX(rect.right);
    rect.bottom = translateY(rect.bottom);
    canvas.drawRect(rect, mRectPaint);
  }

  // no-op
  public void setId(int id) {}
}
