/*
 * Keeps the files chosen for upload and checks each new batch against limits before adding it: at
 * most 5 files, 25 MiB per file and in total, and only the accepted MIME types. attemptFilesAttach
 * runs the count, size and type checks, then calls attachFile for each uri. attachFile reads the
 * content through getEncodedFileStringFromUri and wraps it as a base64 data URL in an
 * UploadUiItem. attachments and totalSize are shared state that attemptFilesAttach grows and
 * removeAttachedFile shrinks. Any failure shows a dialog through showMessageIfError and leaves
 * both unchanged.
 */
package com.meltetec.android.mcm.ui.inbox.upload

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.format.Formatter
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.meltetec.android.mcm.ui.inbox.R
import com.meltetec.android.mcm.util.extensions.getFileName
import com.meltetec.android.mcm.util.extensions.getFileSize
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import timber.log.Timber

/**
 * Stores the pending uploads, but also does some validation b/c
 * there are limits on file/s uploads.
 */
class AttachmentBuilder @Inject constructor() {

    /**
     * Files accepted so far, in the order they were added; attemptFilesAttach and
     * removeAttachedFile return this same list object to callers.
     */
    private val attachments: MutableList<UploadUiItem> = mutableListOf()

    /**
     * Sum in bytes of the sizes of the items in attachments, kept in step on add and remove and
     * compared against the 25 MiB total limit.
     */
    var totalSize = 0L

    /**
     * sync operation that creates & reads a file w/ b64 bytes from an Uri
     * @param uri the uri
     * @param context call with caution, context held temporarily and could leak
     */
    fun attachFile(uri: Uri, context: Context): FileUploadAttempt {
        // Any missing piece (name, type, encoded data or size) ends in GENERIC_ERROR; once the
        // name is known it goes in extra so the dialog can name the file.
        val fileName = context.contentResolver.getFileName(uri)
            ?: return FileUploadAttempt(FileUploadErrorState.GENERIC_ERROR)

        val contentType = context.contentResolver.getType(uri)

        if (contentType == null) {
            // we already check this above, but being extra careful
            return FileUploadAttempt(FileUploadErrorState.GENERIC_ERROR, fileName)
        }

        // The whole file is read into memory and encoded here, so this call blocks for the full
        // length of the read.
        var dataString = getEncodedFileStringFromUri(context, uri)

        if (dataString == null) {
            return FileUploadAttempt(FileUploadErrorState.GENERIC_ERROR, fileName)
        }

        val fileSize = context.contentResolver.getFileSize(uri) ?: return FileUploadAttempt(FileUploadErrorState.GENERIC_ERROR, fileName)

        // Prefixes the encoding into a data URL, e.g. a PNG gives "data:image/png;base64,"
        // followed by the encoded bytes.
        dataString = "data:$contentType;base64,$dataString"

        val upload = UploadUiItem(fileName, contentType, fileSize, dataString)
        return FileUploadAttempt(FileUploadErrorState.NONE, uiItem = upload)
    }

    /**
     * attempts to attach all of the files, but any at any point one file fails, all files fail
     * @param uris the uris to attach
     * @param context call with caution, context held temporarily and could leak
     */
    fun attemptFilesAttach(uris: List<Uri>, context: Context): List<UploadUiItem>? {
        // spin through the list and calculate their sizes, return null if it's too large

        // max file # check
        // don't bother to check individual file sizes then all other cases
        if (attachments.size + uris.size > 5) {
            // With 3 files already attached, picking 3 more gives 6 > 5, and the whole batch is
            // refused before any file is read.
            showMessageIfError(
                context,
                FileUploadAttempt(FileUploadErrorState.ATTACHMENT_MAXIMUM)
            )
            return null
        }

        var size = 0L

        for (uri in uris) {
            // get file size from uri
            // if null, uh-oh
            val fileSize: Long = context.contentResolver.getFileSize(uri)
                ?: run {
                    // A size that cannot be read aborts the whole batch, not just this file.
                    showMessageIfError(
                        context, FileUploadAttempt(FileUploadErrorState.GENERIC_ERROR)
                    )
                    return null
                }

            // individual file size check
            if (fileSize > 25 * 1048576) {
                // 25 * 1048576 = 26,214,400 bytes; a file of exactly that size still passes
                // because the test is strictly greater.
                showMessageIfError(
                    context, FileUploadAttempt(FileUploadErrorState.INDIVIDUAL_SIZE_MAXIMUM)
                )
                return null
            }

            size += fileSize
        }

        // total file size check
        if (totalSize + size > 25 * 1048576) {
            // The batch is added to what is already attached: 20 MiB attached plus a 6 MiB file
            // gives 26 MiB and is refused, even though each file is under the per-file limit.
            showMessageIfError(
                context, FileUploadAttempt(FileUploadErrorState.TOTAL_SIZE_MAXIMUM)
            )
            return null
        }

        // all mime checks first for faster feedback
        for (uri in uris) {
            val contentType = context.contentResolver.getType(uri)

            // A null type is never in the list, so it is rejected too; type is then null and the
            // dialog uses the message without a type.
            if (!acceptedMimeTypes.contains(contentType)) {
                // Keeps the part after the slash, e.g. "video/mp4" gives "mp4"; with no slash,
                // indexOf is -1 and the whole string is kept.
                val type = contentType?.substring(contentType.indexOf("/") + 1)
                showMessageIfError(
                    context, FileUploadAttempt(FileUploadErrorState.UNSUPPORTED_TYPE, type)
                )
                return null
            }
        }

        // passed all error checks, start creating data
        val attachAttempts = uris.map { attachFile(it, context) }

        // All files are read before this check, so one failure discards the work done for the
        // others, and only the first failure is shown.
        val errorAttempt = attachAttempts.find { it.errorState != FileUploadErrorState.NONE }

        // stop, as one of the files failed
        if (errorAttempt != null) showMessageIfError(context, errorAttempt)
        return if (errorAttempt != null) null else {
            // Every attempt here has state NONE, and attachFile sets uiItem in that case.
            val attachments = attachAttempts.map { it.uiItem!! }
            this.attachments.addAll(attachments)
            // Uses the sizes from attachFile, which queries each size again rather than reusing
            // the values checked above.
            totalSize += attachments.sumOf { it.size }
            this.attachments
        }
    }

    fun removeAttachedFile(fileName: String): List<UploadUiItem> {
        // Matches by name only, so if two items share a name, only the first is removed; an
        // unknown name leaves the list and the total unchanged.
        val toRemove = attachments.find { it.fileName == fileName }
        if (toRemove != null) {
            totalSize -= toRemove.size
            attachments.remove(toRemove)
        }
        return attachments
    }

    /**
     * reads the whole content behind the uri and returns it as a base64 string without line breaks
     */
    fun getEncodedFileStringFromUri(context: Context, uri: Uri?): String? {
        // A FileNotFoundException from opening the uri ends in null, which attachFile turns into
        // GENERIC_ERROR.
        val inputStream: InputStream? = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            Timber.e(e)
            return null
        }

        if (inputStream == null) {
            Timber.e("file upload input stream is null")
            return null
        }

        // Copies in 8192-byte chunks until read returns -1, keeping every byte in memory.
        val buffer = ByteArray(8192)
        val outputStream = ByteArrayOutputStream()
        var bytesRead = 0
        try {
            while (bytesRead != -1) {
                bytesRead = inputStream.read(buffer)
                if (bytesRead != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            }
            inputStream.close()
        } catch (e: IOException) {
            Timber.e(e)
            // Close failures are ignored here, so the original read error alone leads to the null
            // result.
            runCatching { inputStream.close() }
            return null
        }

        val bytes = outputStream.toByteArray()
        return try {
            // NO_WRAP keeps the output on one line; base64 grows the data by about 4/3, so a 25
            // MiB file yields roughly 33 MiB of text.
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: OutOfMemoryError) {
            // Running out of memory while encoding is treated like any other read failure.
            null
        }
    }

    /**
     * extra holds the file name for GENERIC_ERROR or the type suffix for UNSUPPORTED_TYPE; uiItem
     * is set only on success.
     */
    data class FileUploadAttempt(val errorState: FileUploadErrorState, val extra: String? = null, val uiItem: UploadUiItem? = null)

    /**
     * NONE means success; every other value selects a dialog title and message in
     * showMessageIfError.
     */
    enum class FileUploadErrorState {
        NONE,
        UNSUPPORTED_TYPE,
        ATTACHMENT_MAXIMUM,
        INDIVIDUAL_SIZE_MAXIMUM,
        TOTAL_SIZE_MAXIMUM,
        GENERIC_ERROR
    }

    companion object {
        /**
         * all attachment mime types that can be accepted
         */
        private val acceptedMimeTypes = listOf(
            "image/gif",
            "image/jpeg",
            "image/jpg",
            "image/png",
            "application/pdf",
        )

        /**
         * Shows a dismissible dialog for any state other than NONE. The 25 and 5 passed to the
         * messages repeat the limits checked in attemptFilesAttach, so change them together.
         */
        fun showMessageIfError(context: Context, attempt: FileUploadAttempt) {
            if (attempt.errorState == FileUploadErrorState.NONE) return

            val title = when (attempt.errorState) {
                FileUploadErrorState.UNSUPPORTED_TYPE -> context.getString(R.string.unsupported_file_type_title)
                FileUploadErrorState.INDIVIDUAL_SIZE_MAXIMUM, FileUploadErrorState.TOTAL_SIZE_MAXIMUM ->
                    context.getString(R.string.attachment_size_maximum_title)
                FileUploadErrorState.ATTACHMENT_MAXIMUM ->
                    context.getString(R.string.attachment_maximum_title)
                FileUploadErrorState.GENERIC_ERROR ->
                    context.getString(R.string.attachment_generic_error_title)

                else -> ""
            }

            val message = when {
                attempt.errorState == FileUploadErrorState.UNSUPPORTED_TYPE &&
                        attempt.extra != null -> context.getString(R.string.unsupported_file_type_message_with_type, attempt.extra)
                attempt.errorState == FileUploadErrorState.UNSUPPORTED_TYPE ->
                    context.getString(R.string.unsupported_file_type_message_without_type)
                attempt.errorState == FileUploadErrorState.INDIVIDUAL_SIZE_MAXIMUM ->
                    context.getString(R.string.individual_attachment_size_max_message, 25)
                attempt.errorState == FileUploadErrorState.TOTAL_SIZE_MAXIMUM ->
                    context.getString(R.string.total_attachment_size_max_message, 25)
                attempt.errorState == FileUploadErrorState.ATTACHMENT_MAXIMUM ->
                    context.getString(R.string.attachment_maximum_message, 5)
                attempt.errorState == FileUploadErrorState.GENERIC_ERROR && attempt.extra != null ->
                    context.getString(R.string.attachment_generic_error_message_with_name, attempt.extra)
                attempt.errorState == FileUploadErrorState.GENERIC_ERROR ->
                    context.getString(R.string.attachment_generic_error_message_without_name)
                else -> ""
            }

            AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(true)
                .setMessage(message)
                .setNegativeButton(com.meltetec.android.mcm.R.string.ok) { di, _ -> di.cancel() }
                .show()
        }

        /**
         * Creates an empty .jpg temp file in the app's external pictures directory and returns a
         * content uri for it, or null if the file cannot be created.
         */
        fun getTempFileUri(context: Context, activity: Activity): Uri? {
            val photoFileDirectory = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            var photoFile: File? = null
            try {
                photoFile = File.createTempFile(
                    "mcm",
                    ".jpg",
                    photoFileDirectory
                )
                photoFile.deleteOnExit()
            } catch (e: IOException) {
                Timber.e(
                    "Error creating file with prefix " + "mcm" + " and suffix " + "jpg" + " in dir " + photoFileDirectory
                )
            }

            var photoUri: Uri? = null
            // getUriForFile needs a FileProvider registered under the authority packageName +
            // ".provider".
            if (photoFile != null) {
                // get content provider for getting context uri
                photoUri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    photoFile
                )
            }

            return photoUri
        }
    }

    /**
     * One attached file; dataUrl holds the full encoded content, so each item keeps the whole file
     * in memory.
     */
    data class UploadUiItem(
        val fileName: String,
        val mimeType: String,
        val size: Long,
        val dataUrl: String
    ) {

        /**
         * jpeg and jpg share the camera icon; any other type outside the listed ones falls back to
         * the generic files icon.
         */
        fun getIconDrawable(context: Context) =
            when (mimeType) {
                "image/jpeg" -> ContextCompat.getDrawable(context, R.drawable.ic_upload_from_camera)
                "application/pdf" -> ContextCompat.getDrawable(context, R.drawable.ic_upload_pdf)
                "image/gif" -> ContextCompat.getDrawable(context, R.drawable.ic_gif)
                "image/jpg" -> ContextCompat.getDrawable(context, R.drawable.ic_upload_from_camera)
                "image/png" -> ContextCompat.getDrawable(context, R.drawable.ic_upload_from_library)
                else -> ContextCompat.getDrawable(context, R.drawable.ic_upload_from_files)
            }

        /**
         * Turns the byte count into a human-readable size string for display.
         */
        fun fileSizeStr(context: Context): String = Formatter.formatFileSize(context, size)

    }


}
