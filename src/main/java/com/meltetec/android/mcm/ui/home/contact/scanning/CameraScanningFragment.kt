/*
 * Runs a contact-scanning screen: it shows a live camera preview or accepts a picked photo, sends
 * the image to cameraScanningViewModel.parseImage, and offers callbacks that open the add-contact
 * screen with the scanned result. One State field drives the control flow: setState stores a value
 * and handleState dispatches it to permission checks, camera setup or capture, and those handlers
 * often call setState again in a chain. ViewState is separate and only decides which parts of the
 * layout are visible and what the message button does. onResume builds a fresh CameraDelegate and
 * restarts the chain at CHECK_PERMISSIONS unless a picked photo is loading. onPause closes the
 * delegate and parks the state at FRAGMENT_SETUP.
 */
package com.meltetec.android.mcm.ui.home.contact.scanning

import android.Manifest.permission.CAMERA
import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.ScannedContactInfo
import com.meltetec.android.mcm.data.events.ContactAddedViaScanning
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.contact.scanning.CameraScanningFragment.State.*
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentCameraScanningBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.mcm.util.PermissionUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class CameraScanningFragment : BaseFragment() {

    val binding by viewBinding(FragmentCameraScanningBinding::inflate)

    /**
     * Injected in onCreate, then replaced there by the instance that ViewModelFactory returns.
     */
    @Inject lateinit var cameraScanningViewModel: CameraScanningViewModel
    /**
     * Filled from the fragment arguments by CameraScanningFragment_Arguments.bind, and may stay
     * null; it is passed unchanged to every add-contact navigation.
     */
    @Argument @ParcelableArgument @JvmField var defaultAudience: Audience? = null
    @Inject lateinit var featureNavigator: FeatureNavigator

    /**
     * First assigned in onResume, so it must not be touched before the first resume. onPause and
     * the ERROR retry button close it, and setupCamera and capturePhoto use it.
     */
    lateinit var cameraDelegate: CameraDelegate
    /**
     * Starts at FRAGMENT_SETUP, which handleState treats as a no-op; onPause returns it to that
     * value. The shutter click and onResume read it directly.
     */
    private var state: State = FRAGMENT_SETUP

    /**
     * Set the first time checkPermissionsState fires the system camera request. After that, a
     * check that finds no rationale goes to PERMISSION_DENIED instead of asking again.
     */
    private var cameraPermissionRequested = false

    /**
     * Dispatch is synchronous and re-entrant. For example, CHECK_PERMISSIONS runs
     * checkPermissionsState, which calls setState(PERMISSION_GRANTED), which runs setupCamera, all
     * before the first call returns.
     */
    fun setState(state: State) {
        this.state = state
        handleState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CameraScanningFragment_Arguments.bind(this)
        ContactComponent.INITIALIZER(this).inject(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        // The injected instance is handed to the factory and the returned one is kept, so
        // injection has to run before this line.
        cameraScanningViewModel = ViewModelFactory.createAndAttachToFragment(this, cameraScanningViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.audienceLayout.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.myPhotosButton.setOnClickListener {
            onMyPhotoSelected()
        }

        // Stays disabled until setupCamera sees CameraState.INITIALIZED. capturePhoto and onPause
        // disable it again.
        binding.shutterButton.isEnabled = false

        // Only visuals happen here: press swaps to the clicked drawable and starts the grow
        // animator, and release restores the drawable and starts the restore animator.
        binding.shutterButton.setOnTouchListener { touchedView, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchedView.animation?.cancel()
                    (touchedView as AppCompatImageButton)
                            .setImageResource(R.drawable.ic_camera_shutter_clicked)

                    val growAnimator =
                            AnimatorInflater.loadAnimator(context, R.animator.shutter_grow) as AnimatorSet
                    growAnimator.setTarget(touchedView)
                    growAnimator.start()
                }
                MotionEvent.ACTION_UP -> {
                    touchedView.animation?.cancel()
                    (touchedView as AppCompatImageButton)
                            .setImageResource(R.drawable.ic_camera_shutter_default)

                    val restoreAnimator =
                            AnimatorInflater.loadAnimator(context, R.animator.shutter_restore) as AnimatorSet
                    restoreAnimator.setTarget(touchedView)
                    restoreAnimator.start()
                }
            }
            // Returning false leaves the touch unconsumed, so the button's normal handling still
            // delivers the click listener below.
            false
        }

        binding.shutterButton.setOnClickListener {
            // Acting only in CAMERA_PREVIEW means taps are ignored while a capture is being
            // processed, because the state is PROCESSING_PHOTO until the preview is restored.
            if (state == CAMERA_PREVIEW) {
                Analytics.contactScanAction("camera")
                setState(PROCESSING_PHOTO)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A new delegate is created on every resume, because onPause closes the previous one.
        cameraDelegate = CameraDelegate()
        // Fragments receive onActivityResult before onResume. A photo returned from the picker has
        // therefore already set LOADING_SELECTED_PHOTO, and the camera chain is not restarted
        // while that photo is parsed.
        if (state != LOADING_SELECTED_PHOTO) setState(CHECK_PERMISSIONS)
    }

    override fun onRestart() {
        super.onRestart()
        // Each contact-added-via-scanning event delivered through the shared event view model
        // shows the slide-in confirmation banner.
        subscribeToEvents(getEventViewModel().contactAddedViaScanningLiveData) { contactInfo ->
            showAddContactToast(contactInfo)
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera and disables the shutter. The FRAGMENT_SETUP state that follows
        // makes a pending shutter tap do nothing until the next resume.
        cameraDelegate.close()
        binding.shutterButton.isEnabled = false
        setState(FRAGMENT_SETUP)
        // Resets the activity's requested orientation to unspecified when the screen goes away.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun statusBarColor(): Int = android.R.color.black
    override fun navBarColor(): Int = android.R.color.black

    fun handleState() {
        // FRAGMENT_SETUP and LOADING_SELECTED_PHOTO intentionally do nothing, and CAMERA_PREVIEW
        // only logs. Every other state starts a handler that may move the state on again.
        Timber.e("State: $state")
        when (state) {
            FRAGMENT_SETUP -> { }
            CHECK_PERMISSIONS -> checkPermissionsState()
            PERMISSION_DENIED -> handlePermissionDenied()
            PERMISSION_NOT_GRANTED -> handlePermissionNotGranted()
            PERMISSION_GRANTED -> setupCamera()
            CAMERA_ERROR -> handleCameraError()
            CAMERA_PREVIEW -> Timber.i("Camera Initialized")
            PROCESSING_PHOTO -> capturePhoto()
            LOADING_SELECTED_PHOTO -> { }
        }
    }

    /**
     * Builds a view for parse results. On success it navigates with the scanned info and optional
     * image URI. On error it still navigates when partial data came back; showError(null, e) only
     * logs. Progress and hideError are ignored.
     */
    fun textResourceView() = object : ResourceView<Pair<ScannedContactInfo, Uri?>> {
        override fun showData(data: Pair<ScannedContactInfo, Uri?>) {
            Timber.e("Scanned Info: $data")
            featureNavigator.goToAddContactFromScanning(this@CameraScanningFragment, data.first, defaultAudience, data.second)
        }

        override fun showError(data: Pair<ScannedContactInfo, Uri?>?, e: Throwable) {
            Timber.e(e, "Failed to parse image")
            data?.let {
                featureNavigator.goToAddContactFromScanning(this@CameraScanningFragment, it.first, defaultAudience, it.second)
            }
        }

        override fun showProgress(b: Boolean) {}
        override fun hideError() {}
    }

    fun checkPermissionsState() {
        // May be null when detached. In that case the camera-feature comparison below evaluates
        // null == false, which is false, so the check falls through to the permission logic.
        val context = activity

        // Check if the device doesn't have a camera entirely. Show message and hide camera UI.
        if (context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA) == false) {
            // A device with no camera feature goes straight to the error view instead of asking
            // for a permission it cannot use.
            setState(CAMERA_ERROR)
            return
        }

        // Check if permission is granted.
        val state = when {
            PermissionUtils.hasPermissions(requireContext(), CAMERA) -> {
                Analytics.permissionsSelected("granted", "camera", "contact_scan")
                PERMISSION_GRANTED
            }

            // shouldShowRequestPermissionRationale is false both before the first request and
            // after a permanent denial, so the system dialog is shown once when it has not been
            // requested yet; otherwise only an earlier plain denial reaches PERMISSION_NOT_GRANTED.
            shouldShowRequestPermissionRationale(CAMERA) -> {
                Analytics.permissionsSelected("denied", "camera", "contact_scan")
                PERMISSION_NOT_GRANTED
            }

            // Example of a first launch: the permission is missing, there is no rationale and the
            // flag is false, so the request is sent with code 921 and the NO_PERMISSION view shows
            // until onRequestPermissionsResult picks the next state.
            !cameraPermissionRequested -> {
                cameraPermissionRequested = true
                PermissionUtils.requestPermissions(this, 921, CAMERA)
                PERMISSION_NOT_GRANTED
            }

            else -> {
                Analytics.permissionsSelected("denied", "camera", "contact_scan")
                PERMISSION_DENIED
            }
        }
        setState(state)
    }

    /**
     * Results are routed by request code. These must match the codes passed in
     * checkPermissionsState, requestExternalStoragePermission and the NO_PERMISSION button.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Check requestCode to proceed with the proper flow after the result.
        when (requestCode) {
            // Image selection permission request
            4610 -> {
                when {
                    // For photo access, a grant opens the picker right away. A rationale-worthy
                    // denial shows a dialog that can ask again. Anything else shows a dialog that
                    // leads to settings.
                    PermissionUtils.wasPermissionGranted(grantResults) -> startImagePicker()
                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), PermissionUtils.permissionImageSelect()) -> showReadStoragePermissionRationale()
                    else -> showReadStoragePermissionDeniedError()
                }
            }

            // Camera permission request
            921 -> {
                // Mirrors checkPermissionsState, except that it never issues a new request, so a
                // plain denial leads to NO_PERMISSION and a permanent one to DENIED_PERMISSION.
                val state = when {
                    PermissionUtils.wasPermissionGranted(grantResults) -> {
                        Analytics.permissionsSelected("granted", "camera", "contact_scan")
                        PERMISSION_GRANTED
                    }

                    ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), CAMERA) -> {
                        Analytics.permissionsSelected("denied", "camera", "contact_scan")
                        PERMISSION_NOT_GRANTED
                    }

                    else -> {
                        Analytics.permissionsSelected("denied", "camera", "contact_scan")
                        PERMISSION_DENIED
                    }
                }
                setState(state)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1640 is the image picker request
        if (requestCode == 1640 && resultCode == Activity.RESULT_OK && data != null) {
            val imageData = data.data
            if (imageData != null) {
                // Set before parsing so that the coming onResume leaves the state alone and does
                // not rebind the camera.
                setState(LOADING_SELECTED_PHOTO)
                binding.loadingBar.visibility = View.VISIBLE
                val context = requireActivity()
                cameraScanningViewModel.parseImage(imageData, context)
            }
        }
    }

    /**
     * Reached both while the first system request is pending and after a denial that can still be
     * re-asked.
     */
    fun handlePermissionNotGranted() {
        setViewState(ViewState.NO_PERMISSION)
    }

    fun handlePermissionDenied() {
        setViewState(ViewState.DENIED_PERMISSION)
    }

    fun handleCameraError() {
        setViewState(ViewState.ERROR)
    }

    /**
     * Shows the loader and disables the shutter before grabbing the current frame from the texture
     * view. The state stays PROCESSING_PHOTO while the view model parses the bitmap.
     */
    fun capturePhoto() {
        // Capture a photo from the camera
        binding.loadingBar.visibility = View.VISIBLE
        binding.shutterButton.isEnabled = false
        // A null bitmap skips parsing and returns to the preview.
        val bmp = cameraDelegate.captureImage(binding.textureView)
        if (bmp != null) {
            val context = requireActivity()
            cameraScanningViewModel.parseImage(bmp, context)
        } else {
            // This branch undoes the loader and shutter changes made above, so the user can try
            // again from the preview.
            binding.loadingBar.visibility = View.GONE
            binding.shutterButton.isEnabled = true
            setState(CAMERA_PREVIEW)
        }
    }

    fun onMyPhotoSelected() {
        // Request permission to access photos or open the picker straight away if granted.
        when {
            // If photo access is already held, the picker opens at once. Otherwise the request
            // result arrives under code 4610.
            PermissionUtils.hasPermissions(requireContext(), PermissionUtils.permissionImageSelect()) -> startImagePicker()
            else -> requestExternalStoragePermission()
        }
    }

    fun startImagePicker() {
        val context = requireContext()
        // When the helper returns no intent, a long snackbar explains that no image picker is
        // available, and no result is expected.
        ImplicitIntentHelper.imagePickerIntent(context)?.let {
            startActivityForResult(it, 1640)
        } ?: run {
            themeAndMakeSnackbar(binding.containerView, R.string.contact_scanning_error_no_image_picker, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * The positive button asks for photo access again. The negative button has no listener and
     * simply dismisses the dialog.
     */
    fun showReadStoragePermissionRationale() = showDialog(
            title = R.string.cs_read_storage_permission_rationale_title,
            message = R.string.cs_read_storage_permission_rationale_message,
            positive = R.string.cs_read_storage_permission_rationale_positive,
            onPositive = { _, _ -> requestExternalStoragePermission() },
            negative = R.string.cs_read_storage_permission_rationale_negative)

    /**
     * The positive button opens the app's permission settings, because the system will no longer
     * show its own request dialog.
     */
    fun showReadStoragePermissionDeniedError() = showDialog(
            title = R.string.cs_read_storage_permission_denied_title,
            message = R.string.cs_read_storage_permission_denied_message,
            positive = R.string.cs_read_storage_permission_denied_positive,
            onPositive = { _, _ -> PermissionUtils.navigateToPermissionSettings(context) },
            negative = R.string.cs_read_storage_permission_denied_negative)

    /**
     * The negative button is added only when a label is given. A null listener on either button
     * just dismisses the dialog.
     */
    fun showDialog(
            @StringRes title: Int,
            @StringRes message: Int,
            @StringRes positive: Int,
            onPositive: DialogInterface.OnClickListener? = null,
            @StringRes negative: Int? = null,
            onNegative: DialogInterface.OnClickListener? = null
    ) {
        AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .apply {
                    negative?.let {
                        setNegativeButton(negative, onNegative)
                    }
                }
                .show()
    }

    fun requestExternalStoragePermission() {
        // Uses the same code that onRequestPermissionsResult routes to the storage branch.
        PermissionUtils.requestPermissions(this, 4610, PermissionUtils.permissionImageSelect())
    }

    /* Setup the camera */
    @SuppressLint("CheckResult")
    fun setupCamera() {
        setViewState(ViewState.CAMERA)
        // Only the first camera state is handled, and it is observed on the main thread because
        // the handler touches views. INITIALIZED enables the shutter and moves to CAMERA_PREVIEW.
        // ERROR or a null value moves to CAMERA_ERROR.
        cameraDelegate.cameraState.observeOn(AndroidSchedulers.mainThread()).compose(bindUntilPause2()).firstElement()
                .subscribe {
                    when (it) {
                        CameraState.INITIALIZED -> {
                            binding.shutterButton.isEnabled = true
                            setState(CAMERA_PREVIEW)
                        }
                        CameraState.ERROR -> setState(CAMERA_ERROR)
                        null -> setState(CAMERA_ERROR)
                    }
                }

        // Binding happens after the observer is attached. The binding attaches the camera to the
        // texture view and the host activity.
        cameraDelegate.bind(
                binding.textureView,
                requireActivity()
        )
    }

    /**
     * Each branch sets all the visibility it needs and replaces the single message button's click
     * listener, so the button's action always matches the current view state.
     */
    fun setViewState(viewState: ViewState) {
        when (viewState) {
            ViewState.CAMERA -> {
                binding.noPermissionLayout.visibility = View.GONE
                binding.loadingBar.visibility = View.GONE
                binding.cameraMessageSettingsAlert.visibility = View.GONE
                binding.textureView.visibility = View.VISIBLE
                binding.cameraHintText.visibility = View.VISIBLE
                binding.cameraViewOutline.visibility = View.VISIBLE
            }

            ViewState.NO_PERMISSION -> {
                binding.textureView.visibility = View.GONE
                binding.cameraHintText.visibility = View.GONE
                binding.cameraViewOutline.visibility = View.GONE
                binding.loadingBar.visibility = View.GONE
                binding.cameraMessageSettingsAlert.visibility = View.GONE

                // Re-requests the camera permission with the same code that
                // onRequestPermissionsResult handles.
                binding.cameraMessageButton.setOnClickListener {
                    PermissionUtils.requestPermissions(
                            this,
                            921,
                            CAMERA
                    )
                }

                binding.cameraMessageHeader.text = getString(R.string.camera_access_header)
                binding.cameraMessageBody.text = getString(R.string.camera_access_body)
                binding.cameraMessageButton.text = getString(R.string.turn_on)
                binding.noPermissionLayout.visibility = View.VISIBLE
            }

            ViewState.DENIED_PERMISSION -> {
                binding.textureView.visibility = View.GONE
                binding.cameraHintText.visibility = View.GONE
                binding.cameraViewOutline.visibility = View.GONE
                binding.loadingBar.visibility = View.GONE

                binding.cameraMessageButton.setOnClickListener {
                    // When the permission is permanently denied, only the system settings screen
                    // can grant it, so the button opens settings and the settings alert is shown.
                    PermissionUtils.navigateToPermissionSettings(context)
                }

                binding.cameraMessageHeader.text = getString(R.string.camera_access_header)
                binding.cameraMessageBody.text = getString(R.string.camera_access_body)
                binding.cameraMessageSettingsAlert.visibility = View.VISIBLE
                binding.cameraMessageButton.text = getString(com.meltetec.android.mcm.R.string.settings)
                binding.noPermissionLayout.visibility = View.VISIBLE
            }

            ViewState.ERROR -> {
                binding.textureView.visibility = View.GONE
                binding.cameraHintText.visibility = View.GONE
                binding.cameraViewOutline.visibility = View.GONE
                binding.loadingBar.visibility = View.GONE
                binding.cameraMessageSettingsAlert.visibility = View.GONE

                // Retrying closes the current delegate and restarts the chain. If the permission
                // still holds, that chain reaches setupCamera, which binds the same delegate
                // again.
                binding.cameraMessageButton.setOnClickListener {
                    // Re-bind camera and re-check permissions after button click.
                    cameraDelegate.close()
                    setState(CHECK_PERMISSIONS)
                }

                binding.cameraMessageHeader.text = getString(R.string.camera_error_header)
                binding.cameraMessageBody.text = getString(R.string.camera_error_body)
                binding.cameraMessageButton.text = getString(R.string.retry)
                binding.noPermissionLayout.visibility = View.VISIBLE
            }
        }
    }

    fun showAddContactToast(contactInfo: ContactAddedViaScanning) {
        // Negative, so the views slide up out of place. Example: a 48 px dimension gives -48, the
        // hint moves from 0 to -48, and the banner then moves from -48 to 0.
        val toastHideHeight = resources.getDimension(R.dimen.add_contact_toast_hide_height) * (-1)
        // Runs in the view lifecycle scope, so destroying the view cancels the sequence. The full
        // run takes about 400 + 400 + 3000 + 400 + 400 = 4600 ms.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.viewContactButton.setOnClickListener {
                // Cancels this coroutine so the remaining slide steps stop, then opens the newly
                // added contact.
                cancel()
                featureNavigator.goToContactDetail(this@CameraScanningFragment, contactInfo.contactId, contactInfo.listId)
            }

            // Animates hiding the hint text and showing the snackbar.
            binding.cameraHintText.slideViewAndWait(0f, toastHideHeight)
            binding.contactAddedSnackbar.visibility = View.VISIBLE
            binding.cameraHintText.visibility = View.GONE
            binding.contactAddedSnackbar.slideViewAndWait(toastHideHeight, 0f)

            // Wait for the snakbar to be displayed for a while then
            // hide it and show the hint text again.
            delay(3000L)
            binding.contactAddedSnackbar.slideViewAndWait(0f, toastHideHeight)
            binding.cameraHintText.visibility = View.VISIBLE
            binding.contactAddedSnackbar.visibility = View.GONE
            binding.cameraHintText.slideViewAndWait(toastHideHeight, 0f)
        }
    }

    /**
     * Animates translationY and suspends for the same length rather than waiting for the
     * animator's end callback. Auto-cancel stops an earlier animator on the same target and
     * property when a new one starts.
     */
    suspend fun View.slideViewAndWait(startDiff: Float, endDiff: Float, length: Long = 400L) {
        val anim: Animator = ObjectAnimator.ofFloat(this, "translationY", startDiff, endDiff).apply {
            duration = length
            setAutoCancel(true)
        }
        anim.start()
        delay(length)
    }

    companion object {}

    /**
     * FRAGMENT_SETUP is both the initial value and the value set on pause. LOADING_SELECTED_PHOTO
     * blocks the restart that onResume would otherwise do.
     */
    enum class State {
        CHECK_PERMISSIONS,
        PERMISSION_NOT_GRANTED,
        PERMISSION_DENIED,
        PERMISSION_GRANTED,
        CAMERA_ERROR,
        CAMERA_PREVIEW,
        PROCESSING_PHOTO,
        FRAGMENT_SETUP,
        LOADING_SELECTED_PHOTO
    }

    /**
     * Controls only layout visibility and the message button's behavior; control flow stays in
     * State.
     */
    enum class ViewState {
        CAMERA,
        NO_PERMISSION,
        DENIED_PERMISSION,
        ERROR
    }
}
