/*
 * Drives a camera barcode scanner and looks up account details for a barcode the user taps.
 * buildCameraSource wires the model's detector to a multi-barcode tracker that draws onto a
 * graphic overlay, then builds a back-facing camera source on that detector. scanOverlay reads the
 * barcode under a touch point from that overlay and starts an asynchronous lookup. Results go out
 * through two resource live data streams attached to the fragment's views: one carries the lookup
 * response and the other carries scanner state such as errors.
 */
package com.meltetec.android.mcm.ui.barcode

import android.content.Context
import android.hardware.Camera

import com.google.android.gms.vision.MultiProcessor
import com.meltetec.android.mcm.GlobalAppPrefs
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.barcode.camera.CameraSource
import com.meltetec.android.mcm.ui.barcode.camera.GraphicOverlay
import com.meltetec.android.mcm.ui.barcode.tracking.BarcodeGraphic
import com.meltetec.android.mcm.ui.barcode.tracking.BarcodeTrackerFactory
import com.meltetec.android.mcm.util.MCPreference

import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

class BarcodeViewModel @Inject constructor(private val barcodeModel: BarcodeModel) : BaseViewModel<BarcodeFragment>() {

  /**
   * Each lookup result carries the account response together with the barcode string that produced
   * it.
   */
  internal val barcodeUiItemData = ResourceLiveData<BarcodeResponse>()
  /**
   * Holds a string resource id; failures wrap it so the view can show the matching message.
   */
  internal val barcodeScannerState = ResourceLiveData<Int>()

  override fun attachLiveData(view: BarcodeFragment) {
    barcodeUiItemData.attach(view, view.barcodeResourceView())
    barcodeScannerState.attach(view, view.barcodeStateResourceView())
  }

  fun buildCameraSource(context: Context, graphicOverlay: GraphicOverlay<BarcodeGraphic>): CameraSource {
    // The processor is set on the detector before the camera source is built from it, and each
    // detected barcode gets a tracker from the factory that draws onto graphicOverlay.
    barcodeModel.setDetectorProcessor(MultiProcessor.Builder(BarcodeTrackerFactory(graphicOverlay)).build())
    return CameraSource.Builder(context, barcodeModel.detector)
            .setFacing(CameraSource.CAMERA_FACING_BACK)
            .setRequestedPreviewSize(1600, 1024)
            .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
            .build()
  }

  fun checkIsOperational() {
    if (!barcodeModel.isDetectorOperational) {
      barcodeScannerState.setValue(Resource.failure(Resource.success(R.string.barcode_scanner_initialization_error), null))
    }
  }

  /**
   * Returns false when no barcode graphic lies under (x, y), so the caller can treat the touch as
   * unhandled. Otherwise it starts the lookup and returns true at once, before any result arrives.
   */
  fun scanOverlay(graphicOverlay: GraphicOverlay<BarcodeGraphic>, x: Float, y: Float): Boolean {
    val match = graphicOverlay.getStringFromBarcode(x, y) ?: return false
    try {
      // The stream emits a progress state first, then a success that pairs the response with the
      // matched string. An error is logged and posted as a failure on the same live data.
      barcodeModel.getAccountDetails(match)
              .map { response -> Resource.success(BarcodeResponse(response, match)) }
              .startWith(Resource.progress(barcodeUiItemData))
              .compose(retrofitTransformer())
              .subscribe({ barcodeUiItemData.setValue(it) }) { throwable ->
                Timber.e(throwable)
                barcodeUiItemData.setValue(Resource.failure(barcodeUiItemData, throwable))
              }
    } catch (e: IOException) {
      barcodeScannerState.setValue(Resource.failure(Resource.success(R.string.barcode_scanner_error), e))
    }

    return true
  }

  fun globalAppPrefs(): MCPreference<GlobalAppPrefs> = barcodeModel.globalAppPrefs()
}
