/*
 * Shows a bottom-sheet body with three actions for getting a product image, and chains activity
 * launchers into a pipeline. A library pick or a camera capture stores a cropping intent in
 * cropIntent, the crop result stores an upload intent in uploadIntent, and the upload activity's
 * result hides the sheet. Each intent is held in remembered state and handed with its launcher to
 * LaunchIntentWhenSet. ImageUploadListeners receives the callbacks for the uploaded URL and the
 * upload progress.
 */
package com.meltetec.android.mcm.ui.commerce.arch

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.navigator.FileUploadEntryPoint
import com.meltetec.android.uicomponents.compose.LaunchIntentWhenSet

@Composable
fun ImagePickerBottomSheet(
    isSheetVisible: Boolean,
    onShouldHide: () -> Unit,
    onImageCapturedAndUploaded: (uploadedImageUrl: String) -> Unit,
    onImageProgressChange: (imageUploadStarted: Boolean) -> Unit,
    goToContentStudio: () -> Unit,
) {
    val context = LocalContext.current

    // Back only hides the sheet while it is visible; while it is hidden, the press goes to other
    // handlers.
    BackHandler(enabled = isSheetVisible, onBack = onShouldHide)

    // These are remembered so an intent stored from a launcher callback outlives recomposition;
    // both start as null.
    val cropIntent = remember { mutableStateOf<Intent?>(null) }
    val uploadIntent = remember { mutableStateOf<Intent?>(null) }

    val selectFileLauncher = selectFileLauncher(onFileSelected = {
        cropIntent.value = generateIntentForCropping(context, it)
    })
    val takePictureWithCameraLauncher = takePictureWithCameraLauncher(onPictureCaptured = {
        cropIntent.value = generateIntentForCropping(context, it)
    })
    val cropImageLauncher = cropImageLauncher {
        uploadIntent.value = uploadIntentForImageUri(context, it)
    }
    // The upload activity's result is ignored: any return, whether success or cancel, just hides
    // the sheet.
    val uploadImageLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onShouldHide()
        }

    LaunchIntentWhenSet(cropImageLauncher, cropIntent)
    LaunchIntentWhenSet(uploadImageLauncher, uploadIntent)

    // The uploaded URL and the progress flag reach the caller through these listeners, tagged with
    // the product-manager entry point, not through the upload launcher's result.
    ImageUploadListeners(
        context = context,
        entryPoint = FileUploadEntryPoint.PRODUCT_MANAGER,
        onImageSelected = onImageCapturedAndUploaded,
        onImageProgressChange = onImageProgressChange,
    )

    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextButton(
            onClick = {
                selectFileLauncher.launch("image/*")
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = "Choose from library",
                style = MaterialTheme.typography.h5
            )
        }
        Spacer(Modifier.height(8.dp))
        TextButton(
            onClick = {
                takePictureWithCameraLauncher.launchOrRequestPermissions()
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = "Take new photo",
                style = MaterialTheme.typography.h5
            )
        }
        Spacer(Modifier.height(8.dp))
        // Hides the sheet before navigating away, so it is not left open behind the content
        // studio.
        TextButton(
            onClick = {
                onShouldHide()
                goToContentStudio()
            }
        ) {
            Text(
                text = "Create image",
                style = MaterialTheme.typography.h5
            )
        }
    }
}
