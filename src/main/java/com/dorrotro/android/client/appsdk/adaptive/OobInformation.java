/*
 * Holds the QR payload of an out-of-band operation and renders it as a square black-and-white
 * bitmap of QR_SIZE pixels per side.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** An out-of-band operation as the server names it for the mobile device (its reference and server), shown as a QR code. */
public class OobInformation {
    private static final int QR_SIZE = 512;

    public final String qrData;

    public OobInformation(String qrData) {
        this.qrData = qrData;
    }

    public Bitmap getQrImage() {
        try {
            // The encoder scales the code to the requested width and height.
            BitMatrix matrix = new QRCodeWriter().encode(qrData, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            // There is one ARGB int per pixel in row-major order: pixel (x, y) sits at y * 512 +
            // x, so (3, 2) is at index 1027.
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // A payload the QR encoder rejects surfaces as a FAILURE exception.
            throw new AppSDKException(ResultType.FAILURE, e);
        }
    }
}
