// Stand-in for Google Mobile Vision's Frame (play-services-vision, not served by the registry): one camera preview
// image in NV21 with its size.
package com.google.android.gms.vision;

import java.nio.ByteBuffer;

public class Frame {
    public final ByteBuffer data;
    public final int width;
    public final int height;

    public Frame(ByteBuffer data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
