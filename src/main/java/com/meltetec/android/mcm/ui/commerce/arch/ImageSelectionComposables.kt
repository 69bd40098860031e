/*
 * Builds the image pipeline for the product screens: launchers for the camera, the file picker and
 * the UCrop cropper, plus helpers that build the crop and upload intents. A camera capture is
 * written to a FileProvider Uri held in Compose state, and the TakePicture result hands that Uri
 * back. A picked or captured Uri is checked by extension and turned into a crop intent, and the
 * cropped Uri is turned into a FileUploadActivity intent. Upload progress and results return as
 * local broadcasts, and ImageUploadListeners keeps receivers registered for them while it stays in
 * composition. The camera path asks for CAMERA permission first and remembers a pending launch
 * until the permission is granted.
 */
package com.meltetec.android.mcm.ui.commerce.arch

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.meltetec.android.mcm.navigator.FileUploadEntryPoint
import com.meltetec.android.mcm.ui.commerceproducts.R
import com.meltetec.android.mcm.ui.upload.FileUploadActivity_Extras
import com.meltetec.android.mcm.ui.upload.FileUploadConstants
import com.meltetec.android.mcm.util.FileUtils
import com.meltetec.android.uicomponents.compose.longToast
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.Locale

/************
 *  Return types
 */
internal interface CameraLauncher {
    /**
     * Launches the camera at once if permission is held; otherwise it requests permission, and the
     * launch happens once the permission is granted.
     */
    fun launchOrRequestPermissions()
}

/************
 *  Constants
 */
internal val ACCEPTABLE_FILE_TYPES = listOf("png", "gif", "jpeg", "jpg", "bmp", "tiff")

/************
 *  Functions for use by ProductCreation and ProductEdit Composables
 */

/**
 *  Provides a callback to open the camera app
 */

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun takePictureWithCameraLauncher(
    onPictureCaptured: (imageUri: Uri) -> Unit,
): CameraLauncher {
    val context = LocalContext.current
    // Holds the Uri the camera writes into. launchCamera sets it just before launching, and
    // because its value is read during composition, the result callback sees the new Uri after
    // recomposition.
    var cameraOutputFile = remember { mutableStateOf<Uri?>(null) }
    // Callback for handling result of opening
    // a camera application for photo capturing
    val cameraLauncher = cameraLauncher(
        imageUri = cameraOutputFile.value,
        onImageTaken = onPictureCaptured,
    )

    // To handle asynchronous permissions requesting flow
    var launchCameraWhenPermissionGranted = remember { mutableStateOf(false) }

    // Camera permissions request
    val cameraPermissionState = rememberPermissionState(android.Manifest.permission.CAMERA)

    // Runs on the recomposition that follows a grant. The flag is cleared before launching so that
    // later recompositions do not open the camera again.
    if (launchCameraWhenPermissionGranted.value && cameraPermissionState.status.isGranted) {
        launchCameraWhenPermissionGranted.value = false
        launchCamera(context, cameraLauncher, cameraOutputFile)
    }

    // Return interface to provide access
    // to permissions logic
    return object : CameraLauncher {
        override fun launchOrRequestPermissions() {
            if (cameraPermissionState.status.isGranted) {
                launchCamera(context, cameraLauncher, cameraOutputFile)
            } else {
                cameraPermissionState.launchPermissionRequest()
                launchCameraWhenPermissionGranted.value = true
            }
        }
    }
}

/**
 * Provides a callback to open the filesystem app
 */
@Composable
internal fun selectFileLauncher(
    onFileSelected: (imageUri: Uri) -> Unit,
): ManagedActivityResultLauncher<String, Uri?> {
    // GetContent yields null when the user backs out, so the callback only fires for an actual
    // pick.
    return rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            onFileSelected.invoke(uri)
        }
    }
}

/**
 * Returns null, after a toast, when the temporary output file's extension is not an accepted image
 * type. For example, "JPG" lowercases to "jpg" and passes, while "heic" is rejected.
 */
internal fun generateIntentForCropping(
    context: Context,
    imageFile: Uri,
): Intent? {
    val outputFile = FileUtils.generateTemporaryImageOutputFile(context, imageFile)

    val fileType = outputFile.extension.lowercase(Locale.getDefault())
    if (!ACCEPTABLE_FILE_TYPES.contains(fileType)) {
        context.longToast(R.string.image_upload_error_file_type)

        return null
    }

    return getImageCropIntent(context, imageFile, outputFile)
}

/**
 * Provides a callback to crop image
 */
@Composable
internal fun cropImageLauncher(
    onImageCropped: (imageUri: Uri) -> Unit,
): ManagedActivityResultLauncher<Intent, ActivityResult> {
    // Fires only when the result carries data and UCrop can read a cropped output Uri from it;
    // otherwise the crop is ignored.
    return rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
        val data: Intent? = result.data
        data?.let {
            UCrop.getOutput(it)?.let { uri ->
                onImageCropped.invoke(uri)
            }
        }
    }
}

/**
 * Creates an intent to provide image to the file upload service
 */
internal fun uploadIntentForImageUri(context: Context, imageUri: Uri): Intent {
    // Wraps the single image in a list and tags the intent as an image send for the product
    // manager entry point.
    return FileUploadActivity_Extras.newIntent(
        context,
        arrayListOf(imageUri),
        false,
        FileUploadEntryPoint.PRODUCT_MANAGER,
    ).apply {
        action = Intent.ACTION_SEND
        type = "image/"
    }
}

@Composable
internal fun ImageUploadListeners(
    context: Context,
    entryPoint: FileUploadEntryPoint,
    onImageSelected: (imageUrl: String) -> Unit,
    onImageProgressChange: (isProgressShowing: Boolean) -> Unit,
) {
    // The constant key runs this effect once per entry into composition, so the receivers keep the
    // callbacks and entry point from that moment.
    DisposableEffect("ImageUploadListeners") {
        LocalBroadcastManager.getInstance(context).let { manager ->
            val imageSelectedReceiver = ImageUploadProgressReceiver(onImageProgressChange)
            val imageCompleteReceiver =
                ImageUploadCompleteReceiver(onImageProgressChange, onImageSelected)

            // The finished action hides progress and reports the uploaded URL, while the fetched
            // action shows progress; both actions are derived from entryPoint.
            manager.registerReceiver(
                imageCompleteReceiver,
                IntentFilter(FileUploadConstants.getUploadFinishedIntentAction(entryPoint)),
            )
            manager.registerReceiver(
                imageSelectedReceiver,
                IntentFilter(FileUploadConstants.getFileFetchedIntentAction(entryPoint)),
            )

            // Unregisters both receivers when the composable leaves composition so that they stop
            // calling into it.
            onDispose {
                manager.unregisterReceiver(imageCompleteReceiver)
                manager.unregisterReceiver(imageSelectedReceiver)
            }
        }
    }
}

/************
 * Internal helper functions
 */

/**
 * Callback for handling result of opening
 * a camera application for photo capturing
 */
@Composable
internal fun cameraLauncher(
    imageUri: Uri?,
    onImageTaken: (imageUri: Uri) -> Unit,
): ManagedActivityResultLauncher<Uri, Boolean> {
    // imageUri is the value from the latest composition, which holds the file that launchCamera
    // created. A false result means no picture was saved.
    return rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture()) { success ->
        if (!success) {
            return@rememberLauncherForActivityResult
        }

        imageUri?.let { onImageTaken(it) }
    }
}

/**
 * Stops with a toast when no pictures directory exists. Otherwise it exposes the file through
 * FileProvider with authority packageName + ".provider" (for package a.b that is a.b.provider). It
 * records the Uri before launching so the result callback can report it.
 */
internal fun launchCamera(
    context: Context,
    launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    cameraOutputFile: MutableState<Uri?>,
) {
    val imageFile = generateTempImage(context)
    if (imageFile == null) {
        context.longToast(R.string.image_picker_unable_to_write_file)
        return
    }
    val imageUri = FileProvider.getUriForFile(
        context,
        context.packageName + ".provider",
        imageFile,
    )
    cameraOutputFile.value = imageUri
    launcher.launch(imageUri)
}

internal fun generateTempImage(context: Context): File? {
    // getExternalFilesDir gives null when external storage is unavailable, and that becomes a null
    // file here.
    val imagesDirPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
    // The fixed name means every capture overwrites the same file.
    return File(imagesDirPath.path + "/product_capture.jpg")
}

internal fun getImageCropIntent(
    context: Context,
    imageUri: Uri,
    outputFile: File,
): Intent {
    // Applies app colors to the UCrop toolbar, status bar and active controls.
    val options = UCrop.Options()

    // setup toolbar
    options.setToolbarColor(ContextCompat.getColor(context, R.color.toolbar_nav_background_color))

    options.setToolbarWidgetColor(
        ContextCompat.getColor(
            context,
            R.color.primary_action_color,
        ),
    )

    // set up status bar
    options.setStatusBarColor(ContextCompat.getColor(context, R.color.licorice))

    // set up bottom nav buttons
    options.setActiveControlsWidgetColor(
        ContextCompat.getColor(
            context,
            R.color.primary_action_color,
        ),
    )

    // The crop writes to outputFile as a file Uri and starts at the source image's aspect ratio.
    return UCrop.of(imageUri, Uri.fromFile(outputFile))
        .useSourceImageAspectRatio()
        .withOptions(options)
        .getIntent(context)
}
