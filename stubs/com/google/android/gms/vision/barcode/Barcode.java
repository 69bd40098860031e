// Stand-in for Google Mobile Vision's Barcode (play-services-vision, not served by the registry): a decoded code's
// value and where it lies in the frame.
package com.google.android.gms.vision.barcode;

import android.graphics.Rect;

public class Barcode {
    public static final int QR_CODE = 256;

    public final int format;
    public final String rawValue;
    public final String displayValue;
    private final Rect boundingBox;

    public Barcode(int format, String rawValue, Rect boundingBox) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = rawValue;
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
