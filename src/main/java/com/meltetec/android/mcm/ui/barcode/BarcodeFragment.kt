package com.meltetec.android.mcm.ui.barcode

import android.Manifest
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.evernote.android.state.State
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.barcode.camera.CameraSource
import com.meltetec.android.mcm.ui.barcode.camera.GraphicOverlay
import com.meltetec.android.mcm.ui.barcode.dagger.BarcodeComponent
import com.meltetec.android.mcm.ui.barcode.databinding.FragmentBarcodeBinding
import com.meltetec.android.mcm.ui.barcode.tracking.BarcodeGraphic
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.PermissionUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

/**
 * Scans account barcodes and adds each scanned account. hasLoggedIn survives recreation through
 * StateSaver, so Done still leads home after a rotation.
 */
class BarcodeFragment : BaseFragment() {
    @Inject lateinit var navigator: FeatureNavigator
    @Inject lateinit var barcodeViewModel: BarcodeViewModel
    @Inject lateinit var barcodePrefsHelper: BarcodePrefsHelper
    
    val binding by viewBinding(FragmentBarcodeBinding::inflate)
    private var scaleGestureDetector: ScaleGestureDetector? = null
    private var gestureDetector: GestureDetector? = null
    private var oneShotProgressDialog: OneShotProgressDialog? = null
    private var cameraSource: CameraSource? = null

    /**
     * Set once any scan adds an account with scanType 1. It is never reset, so it only decides
     * where Done leads.
     */
    @State var hasLoggedIn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MUST be called if @State is being used.
        com.evernote.android.state.StateSaver.restoreInstanceState(this, savedInstanceState);

        // Injection must run before the next line, which replaces the injected view model with the
        // one attached to this fragment.
        BarcodeComponent.INITIALIZER.init(this).inject(this)
        barcodeViewModel = ViewModelFactory.createAndAttachToFragment(this, barcodeViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both detectors must exist before the touch listener is set, because that listener
        // dereferences them with !!.
        gestureDetector = GestureDetector(activity, CaptureGestureListener())
        scaleGestureDetector = ScaleGestureDetector(requireContext(), ScaleListener())

        binding.cameraSourcePreview.setOnTouchListener(onPreviewTouchListener)
        binding.doneButton.setOnClickListener(onDoneClickListener)

        // Created before setup() so a progress callback never finds it null.
        oneShotProgressDialog = OneShotProgressDialog(activity)
        setup()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        com.evernote.android.state.StateSaver.saveInstanceState(this, savedInstanceState);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The preview belongs to the view, so it is released with the view rather than the
        // fragment.
        binding.cameraSourcePreview.release()
    }

    override fun onResume() {
        super.onResume()
        // If the camera permission is still pending, cameraSource is null and nothing starts. The
        // permission result then builds the source and starts it.
        startCameraSource()
    }

    override fun onPause() {
        super.onPause()
        // The camera is closed while the screen is away; onResume opens it again.
        binding.cameraSourcePreview.stop()
    }

    @Suppress("UNCHECKED_CAST")
    fun getBarcodeOverlay(): GraphicOverlay<BarcodeGraphic> {
        return binding.graphicOverlay as GraphicOverlay<BarcodeGraphic>
    }

    /**
     * Permission request handling for API >= 23; allows the user to choose whether to allow
     * use of the camera.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray) {
        if (requestCode == RC_HANDLE_CAMERA_PERM) {
            // When the request is denied and no rationale is due, nothing is shown.
            if (PermissionUtils.wasPermissionGranted(grantResults)) {
                cameraSource = barcodeViewModel.buildCameraSource(requireActivity().applicationContext, getBarcodeOverlay())
                startCameraSource()
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showCameraPermissionSnackbar()
            }
        }
    }

    fun setup() {
        barcodeViewModel.checkIsOperational()
        val fragmentActivity = activity
        // Check for the camera permission before accessing the camera.  If the
        // permission is not granted yet, request permission.
        if (PermissionUtils.hasPermissions(fragmentActivity, Manifest.permission.CAMERA)) {
            cameraSource = barcodeViewModel.buildCameraSource(fragmentActivity!!.applicationContext, getBarcodeOverlay())
        } else {
            requestCameraPermission()
        }
    }

    /**
     * Handles the requesting of the camera permission.  This includes
     * showing a "Snackbar" message of why the permission is needed then
     * sending the request.
     */
    fun requestCameraPermission() {
        // When no rationale is due, the request is sent at once. Otherwise it waits until the user
        // taps OK on the snackbar.
        if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            PermissionUtils.requestPermissions(this, RC_HANDLE_CAMERA_PERM,
                    Manifest.permission.CAMERA)
        } else {
            showCameraPermissionSnackbar()
        }
    }

    fun showCameraPermissionSnackbar() {
        val listener: (view: View) -> Unit = {
            PermissionUtils.requestPermissions(
                    this@BarcodeFragment,
                    RC_HANDLE_CAMERA_PERM,
                    Manifest.permission.CAMERA
            )
        }

        // Indefinite length keeps the message up until the user taps OK.
        themeAndMakeSnackbar(binding.snackbarContainer,
            R.string.camera_permission,
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction(com.meltetec.android.mcm.R.string.ok, listener)
            .show()
    }

    @Throws(SecurityException::class)
    fun startCameraSource() {
        // check that the device has play services available.
        val googlePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                requireActivity().applicationContext)
        // The error dialog does not stop the camera from starting; the start below is still
        // attempted.
        if (googlePlayServicesAvailable != ConnectionResult.SUCCESS) {
            val dlg =
                GoogleApiAvailability.getInstance().getErrorDialog(requireActivity(), googlePlayServicesAvailable, RC_HANDLE_GMS)
            dlg?.show()
        }
        if (cameraSource != null) {
            try {
                binding.cameraSourcePreview.start(cameraSource!!, getBarcodeOverlay())
            } catch (e: IOException) {
                // Clearing the source stops every later onResume from retrying the start until a
                // permission grant builds a new one.
                cameraSource!!.release()
                cameraSource = null
                Timber.e(e)
            }
        }
    }

    fun barcodeResourceView(): ResourceView<BarcodeResponse> = object : ResourceView<BarcodeResponse> {
        override fun showData(barcodeResponse: BarcodeResponse) {
            val scanType = barcodePrefsHelper.addAccount(
                barcodeResponse.accountDetails,
                barcodeResponse.authorization,
                false
            )

            val accountDetails = barcodeResponse.accountDetails

            // Sticky OR: scanning a new account (1) and then a duplicate (2) leaves this true.
            hasLoggedIn = hasLoggedIn || (scanType == 1)

            // 2 means the scanned account was already added
            if (scanType == 2) {
                showErrorMessage(R.string.barcode_account_message_duplicate_account)
            } else {
                showAccount(
                    accountDetails.accountName(),
                    accountDetails.username(),
                    accountDetails.role()?.toString() ?: ""
                )
            }

        }

        override fun showProgress(inProgress: Boolean) {
            showProgressMessage(inProgress)
        }

        override fun showError(barcodeResponse: BarcodeResponse?, throwable: Throwable) {
            showErrorMessage(R.string.barcode_scanner_error)
        }

        override fun hideError() {
        }
    }

    fun barcodeStateResourceView(): ResourceView<Int> = object : ResourceView<Int> {
        override fun showProgress(inProgress: Boolean) {}

        override fun showData(data: Int) {}

        override fun showError(integer: Int?, throwable: Throwable) {
            // The error value is used as a string resource id for the snackbar.
            showErrorMessage(integer!!)
        }

        override fun hideError() {}
    }

    fun showProgressMessage(show: Boolean) {
        if (show) {
            // Requires onViewCreated to have run; the dialog is created there.
            oneShotProgressDialog!!.display(R.string.barcode_scanner_progress)
        } else {
            oneShotProgressDialog!!.dismiss()
        }
    }

    fun showErrorMessage(message: Int) {
        themeAndMakeSnackbar(binding.snackbarContainer,
            message,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    private val onDoneClickListener: (View) -> Unit = {
        onDoneButtonClicked()
    }

    /**
     * Both detectors are called before combining, so a consumed scale event still reaches the tap
     * detector. Writing the two calls inside || would skip the second one.
     */
    private val onPreviewTouchListener: (View, MotionEvent) -> Boolean = { _, e ->
        val scaleHandled = scaleGestureDetector!!.onTouchEvent(e)
        val gestureHandled = gestureDetector!!.onTouchEvent(e)
        scaleHandled || gestureHandled
    }

    /**
     * If we have logged in at least one account with this scanner instance,
     * take the user to their inbox, or else just finish scanning
     */
    fun onDoneButtonClicked() {
        if (hasLoggedIn) {
            showHome()
        } else {
            finish()
        }
    }

    fun showAccount(accountName: String, username: String, type: String) {
        binding.nameText.text = accountName
        binding.roleText.text = getString(
            R.string.barcode_account_message_single_account,
            username,
            type
        )

        binding.messageText.visibility = View.GONE
        binding.resultsContainer.visibility = View.VISIBLE
    }

    fun finish() {
        requireActivity().finish()
    }

    fun showHome() {
        val context = requireContext()
        val intents = navigator.intentsForHome(context, true)
        // Starts the whole home stack at once.
        requireContext().startActivities(intents)
    }

    inner class ScaleListener : ScaleGestureDetector.OnScaleGestureListener {

        /**
         * Responds to scaling events for a gesture in progress.
         * Reported by pointer motion.
         *
         * @param detector The detector reporting the event - use this to
         * retrieve extended info about event state.
         * @return Whether or not the detector should consider this event
         * as handled. If an event was not handled, the detector
         * will continue to accumulate movement until an event is
         * handled. This can be useful if an application, for example,
         * only wants to update scaling factors if the change is
         * greater than 0.01.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Returning false keeps the detector's previous span at the gesture start. For a span
            // going from 100 to 150, doZoom receives 1.5 rather than the step since the last
            // event.
            cameraSource?.doZoom(detector.scaleFactor)
            return false
        }

        /**
         * Responds to the beginning of a scaling gesture. Reported by
         * new pointers going down.
         *
         * @param detector The detector reporting the event - use this to
         * retrieve extended info about event state.
         * @return Whether or not the detector should continue recognizing
         * this gesture. For example, if a gesture is beginning
         * with a focal point outside of a region where it makes
         * sense, onScaleBegin() may return false to ignore the
         * rest of the gesture.
         */
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Every pinch is accepted, wherever its focal point is.
            return true
        }

        /**
         * Responds to the end of a scale gesture. Reported by existing
         * pointers going up.
         *
         *
         * Once a scale has ended, ScaleGestureDetector#getFocusX()
         * and ScaleGestureDetector#getFocusY()} will return focal point
         * of the pointers remaining on the screen.
         *
         * @param detector The detector reporting the event - use this to
         * retrieve extended info about event state.
         */
        override fun onScaleEnd(detector: ScaleGestureDetector) {
        }
    }

    inner class CaptureGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Raw coordinates are screen-relative. The tap is consumed only when scanOverlay
            // reports a hit.
            return barcodeViewModel.scanOverlay(getBarcodeOverlay(), e.rawX, e.rawY) ||
                    super.onSingleTapConfirmed(e)
        }
    }

    companion object {
        /**
         * Passed to the Play services error dialog.
         */
        private const val RC_HANDLE_GMS = 1
        /**
         * Only results carrying this code are handled in onRequestPermissionsResult.
         */
        private const val RC_HANDLE_CAMERA_PERM = 3521
    }
}
