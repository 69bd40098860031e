/*
 * Creates, for each code the detector starts following, a tracker with its own BarcodeGraphic. The
 * tracker puts the graphic on the overlay on each update and takes it off when the code goes
 * missing or tracking ends.
 */
package com.meltetec.android.mcm.ui.barcode.tracking

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode
import com.meltetec.android.mcm.ui.barcode.camera.GraphicOverlay

/**
 * Gives each detected code a graphic on the overlay that follows it while it is seen.
 */
class BarcodeTrackerFactory(private val overlay: GraphicOverlay<BarcodeGraphic>) : MultiProcessor.Factory<Barcode> {
    override fun create(item: Barcode): Tracker<Barcode> = BarcodeGraphicTracker(overlay, BarcodeGraphic(overlay))

    class BarcodeGraphicTracker(
        private val overlay: GraphicOverlay<BarcodeGraphic>,
        private val graphic: BarcodeGraphic
    ) : Tracker<Barcode>() {
        override fun onNewItem(id: Int, item: Barcode) {
            // Only the id is set here; the graphic reaches the overlay on the first onUpdate.
            graphic.setId(id)
        }

        override fun onUpdate(detections: Detector.Detections<Barcode>, item: Barcode) {
            // Adding on every update does no harm, since the overlay keeps a set, and it brings
            // the graphic back after onMissing removed it.
            overlay.add(graphic)
            graphic.updateItem(item)
        }

        override fun onMissing(detections: Detector.Detections<Barcode>) {
            // The tracker keeps the graphic, so a later onUpdate can show it again.
            overlay.remove(graphic)
        }

        override fun onDone() {
            overlay.remove(graphic)
        }
    }
}
