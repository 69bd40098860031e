/*
 * Shows a QR code for a URL passed in as an argument and lets the user share it, copy it or save
 * it as a JPEG. onCreate binds the arguments, injects and attaches the view model, then asks it to
 * build the bitmap. The view observes that bitmap, hides the progress indicator and refreshes the
 * menu, so the share item only appears once a bitmap exists. That item opens a bottom sheet of
 * actions, found again by tag after recreation so its selections can be subscribed to again. Share
 * and copy use a temporary JPEG exposed through a FileProvider URI, while save writes to a
 * document the user picks.
 */
package com.meltetec.android.mcm.ui.home.master.audience.audiencelist.qrcode

import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.core.view.isVisible

import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment
import com.meltetec.android.mcm.ui.bottomsheets.TwoLineCellBottomsheetFragment_Arguments
import com.meltetec.android.mcm.ui.home.R
import com.meltetec.android.mcm.ui.home.databinding.FragmentQrCodeBinding
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.ProgressDialogManager
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import com.meltetec.android.uicomponents.utils.dpToPx
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar

import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

class QrCodeFromUrlFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: QrCodeFromUrlViewModel

    @Argument
    lateinit var urlToEncode: String

    @Argument
    lateinit var title: String

    @Argument
    lateinit var qrCodeType: BaseGeneratedAnalytics.QrCodeType

    @Argument
    lateinit var qrCodeSource: BaseGeneratedAnalytics.QrCodeSource

    private val binding by viewBinding(FragmentQrCodeBinding::inflate)
    private enum class ShareQrAction(@StringRes override val primaryTextResId: Int) :
        TwoLineCellResourceProvider {
        SHARE(R.string.share_qr), COPY(R.string.copy_qr), SAVE(R.string.download_qr)
    }

    private lateinit var progressDialog: ProgressDialogManager

    /**
     * Registered as a property initializer so that it exists before the fragment is created. A
     * cancelled picker gives a null URI, and then nothing is written. The bitmap is read when the
     * result arrives, so it can still be null; saveQrImage then shows the error snackbar.
     */
    private val saveQrImageLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument("image/jpeg")) { uri ->
            if (uri != null) {
                saveQrImage(viewModel.bitmap.value, uri)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupQrImage and onViewCreated, which read these lateinit arguments;
        // reading them unbound would throw.
        QrCodeFromUrlFragment_Arguments.bind(this)
        QrCodeFromUrlComponent.INITIALIZER(this).inject(this)

        // Reassigns viewModel to what the factory returns for this fragment; every later call uses
        // that instance.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)

        // Passes the screen width and height in pixels and 512 dp converted to pixels; the view
        // model decides how these become the bitmap size.
        viewModel.setupQrImage(
            urlToEncode,
            resources.displayMetrics.widthPixels,
            resources.displayMetrics.heightPixels,
            512.dpToPx(requireContext())
        )

        Analytics.qrCodeViewed(qrCodeType, qrCodeSource)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Setup Toolbar
            ToolbarSetupUtils.setupToolbar(this@QrCodeFromUrlFragment, toolbar, title, true)

            // Needs viewLifecycleOwner, so it can only be called once the view exists.
            observeQrCode()

            setHasOptionsMenu(true)

            // A restored bottom sheet comes back through childFragmentManager, but the
            // subscription bound to the old view is gone, so it is attached again here.
            checkForShareBottomSheetRecreation()

            // Created again with each view; only the SHARE action uses it.
            progressDialog = ProgressDialogManager.create(requireContext())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_qrcode, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hidden and disabled while there is no bitmap; observeQrCode invalidates the menu, which
        // runs this again when the bitmap arrives.
        menu.findItem(R.id.share_qr).isVisible = viewModel.bitmap.value != null
        menu.findItem(R.id.share_qr).isEnabled = viewModel.bitmap.value != null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share_qr){
            showShareBottomSheet()
        }
        // Defers to super even after the share item is handled, so the return value comes from the
        // base class.
        return super.onOptionsItemSelected(item)
    }

    private fun showShareBottomSheet() {
        val actions: ArrayList<TwoLineCellResourceProvider> = arrayListOf(
            ShareQrAction.SHARE,
            ShareQrAction.COPY,
            ShareQrAction.SAVE
        )

        val bottomSheet = TwoLineCellBottomsheetFragment_Arguments.newInstance(
            title,
            actions,
            null,
            true,
            true,
            -1
        )
        // This tag is what checkForShareBottomSheetRecreation looks up.
        bottomSheet.show(childFragmentManager, ShareQrActionsTag)
        subscribeToShareBottomSheet(bottomSheet)
    }

    private fun subscribeToShareBottomSheet(bottomSheet: TwoLineCellBottomsheetFragment) {
        bottomSheet.cellSelected()
            .compose(bindUntilDestroyView())
            .subscribe { action ->
                when (action as ShareQrAction) {
                    ShareQrAction.SHARE -> {
                        progressDialog.display()
                        // Writes the temp JPEG synchronously on this thread while the dialog is
                        // shown; the result is null if there is no bitmap or the write fails.
                        val tempPath = getTempPath(viewModel.bitmap.value)
                        progressDialog.dismiss()
                        ImplicitIntentHelper.shareIntent(requireContext(), tempPath)?.let { startActivity(it) }
                    }
                    ShareQrAction.COPY -> {
                        addImageToClipboard(viewModel.bitmap.value)
                        themeAndMakeSnackbar(binding.root, getString(R.string.copy_qr_message), Snackbar.LENGTH_SHORT).show()
                    }
                    ShareQrAction.SAVE -> {
                        // Suggested name only; for example, title "Promo" at 12345 ms gives
                        // "Promo12345_qr_code.jpg". The chosen URI comes back through
                        // saveQrImageLauncher.
                        saveQrImageLauncher.launch(title + System.currentTimeMillis() + "_qr_code.jpg")
                    }
                }

                // Every branch ends by closing the sheet.
                bottomSheet.dismiss()
            }
    }

    private fun checkForShareBottomSheetRecreation(){
        (childFragmentManager.findFragmentByTag(ShareQrActionsTag) as? TwoLineCellBottomsheetFragment)?.let {
            subscribeToShareBottomSheet(it)
        }
    }

    private fun observeQrCode() {
        viewModel.bitmap.observe(viewLifecycleOwner) { bitmap ->
            binding.qrImage.setImageBitmap(bitmap)
            binding.qrProgress.isVisible = false

            requireActivity().invalidateOptionsMenu()
        }
    }

    private fun saveQrImage(bitmap: Bitmap?, uri: Uri) {
        if (bitmap == null) {
            onDownloadQrError()
            return
        }

        try {
            // Opened in write mode. A null result makes the !! below throw, which the catch turns
            // into the error snackbar.
            val parcelFileDescriptor: ParcelFileDescriptor? =
                requireContext().contentResolver.openFileDescriptor(uri, "w")

            val fileDescriptor: FileDescriptor = parcelFileDescriptor!!.fileDescriptor

            // Closes the stream first and then the descriptor, including when compress throws.
            parcelFileDescriptor.use {
                FileOutputStream(fileDescriptor).use { fileOutputStream ->
                    bitmap.compress(CompressFormat.JPEG, 100, fileOutputStream)
                    fileOutputStream.flush()
                }
            }

            onDownloadQrSuccess()

        } catch (e: Exception) {
            e.printStackTrace()
            onDownloadQrError()
        }
    }

    private fun onDownloadQrSuccess() {
        themeAndMakeSnackbar(
            binding.root,
            getString(R.string.download_qr_success),
            Snackbar.LENGTH_LONG
        ).setAction(R.string.open_qr_image) {
            // The snackbar action opens the system downloads view.
            startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS))
        }.show()
    }

    private fun onDownloadQrError() {
        themeAndMakeSnackbar(binding.root, getString(R.string.download_qr_error), Snackbar.LENGTH_SHORT).show()
    }

    private fun addImageToClipboard(bitmap: Bitmap?) {
        val tempPath = getTempPath(bitmap) ?: return

        // The clip carries the FileProvider content URI, not the bitmap itself; "QR Code Image" is
        // only the clip's label.
        val clipData = ClipData.newUri(requireActivity().contentResolver, "QR Code Image", tempPath)

        val clipboardManager =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(clipData)
    }

    // Writes the bitmap to a temporary file and returns a content URI for it
    private fun getTempPath(bitmap: Bitmap?): Uri? {
        // Returns null when there is no bitmap, external storage is unavailable or the file
        // cannot be written.
        bitmap ?: return null

        val path =
            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null

        // Uses a fixed name, so each share or copy overwrites the previous temp image.
        val pathFile = File(path, "qr_code_temp_image.jpg")

        try {
            FileOutputStream(pathFile).use { fileOutputStream ->
                bitmap.compress(CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        // The authority must match a FileProvider declared as the package name plus ".provider";
        // otherwise getUriForFile throws.
        return FileProvider.getUriForFile(
            requireContext(),
            requireContext().packageName + ".provider",
            pathFile
        )
    }

    companion object {
        /**
         * Shared by showShareBottomSheet and checkForShareBottomSheetRecreation, so both refer to
         * the same sheet.
         */
        const val ShareQrActionsTag = "QrCodeFromUrlFragment.Tag.ShareActions"
    }
}
