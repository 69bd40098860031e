/*
 * Turns a photo of contact details into parsed contact info plus a cached copy of the image, and
 * reports both through visionText. The bitmap is copied into five rotations, and ML Kit on-device
 * text recognition runs on each copy. The rotation whose text has the most non-whitespace
 * characters wins. Its text is sent to the web service for parsing while the chosen bitmap is
 * written to the cache directory at the same time. Both results are then posted together as one
 * success.
 */
package com.meltetec.android.mcm.ui.home.contact.scanning

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.meltetec.android.mcm.api.FirebaseFunctionsWebService
import com.meltetec.android.mcm.api.value.ScannedContactInfo
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

class CameraScanningViewModel @Inject constructor(
    private val firebaseFunctionsWebService: FirebaseFunctionsWebService
) : BaseViewModel<CameraScanningFragment>() {

    /**
     * Pairs the parsed contact info with the Uri of the saved image; it is bound to the fragment's
     * view in attachLiveData.
     */
    val visionText = ResourceLiveData<Pair<ScannedContactInfo, Uri?>>()

    override fun attachLiveData(view: CameraScanningFragment) {
        visionText.attach(view, view.textResourceView())
    }

    /**
     * Loads the full image from the content resolver, so both entry points share the same bitmap
     * pipeline.
     */
    fun parseImage(imageUri: Uri, activity: Activity) {
        val bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, imageUri)
        parseImage(bitmap!!, activity)
    }

    fun parseImage(originalBitmap: Bitmap, activity: Activity) {
        // Set synchronously before the coroutine starts; the final result arrives later through
        // postValue.
        visionText.value = Resource.starting()
        viewModelScope.launch {
            // One recognizer serves all five requests and is closed only after every result has
            // been awaited.
            val detector = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            val rotatedBitmaps = rotateImage(originalBitmap)
            // All requests are started before any is awaited, so recognition of the rotations can
            // overlap.
            val textListRequests = rotatedBitmaps.map {
                val image = InputImage.fromBitmap(it, 0)
                analyzeImageAsync(detector, image)
            }
            val textList = textListRequests.map {
                try {
                    it.await()
                } catch (e: Exception) {
                    throwExceptionOnDebug(e)
                    Text("", ArrayList<Text.TextBlock>())
                }
            }

            detector.close()
            val (selectedBitmap, text) = selectCorrectOrientation(rotatedBitmaps, textList)
            // The parse request and the file write run at the same time, and both are awaited
            // before posting.
            val parsedResult = parseTextAsync(text)
            val saveImageDeferred = async { saveImage(selectedBitmap, activity) }
            val boxingInfo = parsedResult.await()
            val savedUri = saveImageDeferred.await()

            visionText.postValue(Resource.success(Pair(boxingInfo, savedUri)))
        }
    }

    /**
     * A tie keeps the earlier index because the comparison is strict. For example, counts 3, 10,
     * 10, 0, 3 pick index 1, and all zeros pick index 0. This relies on both lists lining up by
     * index.
     */
    fun selectCorrectOrientation(
        imageList: List<Bitmap>,
        textLists: List<Text>
    ): Pair<Bitmap, Text> {
        // index and non-whitespace length of the longest recognized text
        var best = 0 to 0
        textLists.forEachIndexed { index, textResult ->
            val count = textResult.text.replace("\\s".toRegex(), "").length
            if (count > best.second) {
                best = index to count
            }
        }
        return imageList[best.first] to textLists[best.first]
    }

    /**
     * Bridges the recognizer's success and failure listeners to a Deferred, so a failure is
     * rethrown from await.
     */
    fun analyzeImageAsync(
        textRecognizer: TextRecognizer,
        firebaseImage: InputImage
    ): Deferred<Text> {
        val deferred = CompletableDeferred<Text>()
        textRecognizer.process(firebaseImage)
            .addOnSuccessListener { visionText: Text ->
                deferred.complete(visionText)
            }
            .addOnFailureListener { error ->
                deferred.completeExceptionally(error)
            }
        return deferred
    }

    /**
     * The subscription returned by subscribe is not kept, and CheckResult is suppressed for that.
     */
    @SuppressLint("CheckResult")
    fun parseTextAsync(text: Text): Deferred<ScannedContactInfo> {
        val deferred = CompletableDeferred<ScannedContactInfo>()
        firebaseFunctionsWebService.parseScannedContactInfo(text.text)
            .compose(retrofitObservableTransformer())
            .subscribe({ scannedContactInfo ->
                deferred.complete(scannedContactInfo)
            }, { error ->
                Timber.e(error)
                // Completing with empty info rather than failing means await in parseImage does
                // not throw here, so success is still posted.
                deferred.complete(ScannedContactInfo(null, null))
            })
        return deferred
    }

    /**
     * Uses one fixed cache file name, so each call overwrites the previous image and returns the
     * same Uri.
     */
    fun saveImage(rotatedBitmap: Bitmap, activity: Activity): Uri {
        val file = File(
            /* parent = */ activity.cacheDir.absolutePath,
            /* child = */ "camera_scanning_temp_image.tmp"
        )
        val fileOutputStream = FileOutputStream(file)
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()
        return Uri.fromFile(file)
    }

    /**
     * Each entry is a new bitmap rotated by i times 90 degrees; at 90 and 270 degrees its width
     * and height are swapped.
     */
    fun rotateImage(originalBitmap: Bitmap): List<Bitmap> {
        val bitmaps = mutableListOf<Bitmap>()
        // one bitmap per 90 degree step, from 0 up to and including 360
        for (i in 0 until 5) {
            val matrix = Matrix()
            matrix.postRotate(i * 90f)
            val bitmap = Bitmap.createBitmap(
                originalBitmap,
                0,
                0,
                originalBitmap.width,
                originalBitmap.height,
                matrix,
                false
            )
            bitmaps += bitmap
        }
        return bitmaps
    }
}
