// Stand-in for Google Mobile Vision's BarcodeDetector (play-services-vision, not served by the registry): QR codes
// are decoded from each frame's luminance plane by ZXing.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.util.Collections;

public class BarcodeDetector extends Detector<Barcode> {
    private final int formats;

    BarcodeDetector(int formats) {
        this.formats = formats;
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> found = new SparseArray<>();
        if ((formats & Barcode.QR_CODE) == 0) return found;
        byte[] bytes = new byte[frame.data.remaining()];
        frame.data.duplicate().get(bytes);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
            new PlanarYUVLuminanceSource(bytes, frame.width, frame.height, 0, 0, frame.width, frame.height, false)));
        try {
            Result result;
            Rect box = null;
            try {
                result = new QRCodeReader().decode(bitmap);
                // The box around the code's finder (and alignment) points, grown from the first point.
                for (ResultPoint point : result.getResultPoints()) {
                    int x = (int) point.getX(), y = (int) point.getY();
                    if (box == null) box = new Rect(x, y, x, y); else box.union(x, y);
                }
            } catch (ReaderException e) {
                // ZXing's finder misses about one clean, upright code in fifty (a data run read as a finder pattern):
                // such a code is read whole, its box the frame's dark area.
                result = new QRCodeReader().decode(bitmap, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
                int[] area = bitmap.getBlackMatrix().getEnclosingRectangle();
                box = new Rect(area[0], area[1], area[0] + area[2], area[1] + area[3]);
            }
            found.put(result.getText().hashCode(), new Barcode(Barcode.QR_CODE, result.getText(), box));
        } catch (ReaderException e) {
            // No code in this frame.
        }
        return found;
    }

    public static class Builder {
        private int formats;

        public Builder(Context context) {}

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
