// Stand-in for Google Mobile Vision's Tracker (play-services-vision, not served by the registry): follows one
// detected item across frames.
package com.google.android.gms.vision;

public class Tracker<T> {
    public void onNewItem(int id, T item) {}

    public void onUpdate(Detector.Detections<T> detections, T item) {}

    public void onMissing(Detector.Detections<T> detections) {}

    public void onDone() {}
}
