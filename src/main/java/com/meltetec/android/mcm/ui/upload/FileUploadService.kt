/*
 * Uploads the files listed in a start intent with either the passed account credentials or the
 * current account's. Each file is read through the content resolver and Base64-encoded first.
 * Files that cannot be read or encoded are counted as failed and dropped. One remaining file is
 * uploaded directly, and several go through one chained stream. The counters numFilesSuccessful,
 * numFilesFailed and numFilesTotal are shared by the upload callbacks, the cancel receiver and the
 * notification helpers, and updateProgressNotification decides from them when the run has ended. A
 * foreground progress notification gives way to one completion notification, and each outcome is
 * broadcast locally for the entry point.
 */
package com.meltetec.android.mcm.ui.upload

import android.annotation.SuppressLint
import android.app.IntentService
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Parcelable
import android.util.Base64

import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.UploadFileResponse
import com.meltetec.android.mcm.data.DynamicShardFileManagerRepository
import com.meltetec.android.mcm.fcm.actions.NotificationUtils
import com.meltetec.android.mcm.model.AccountApiCredentials
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.FileUploadEntryPoint
import com.meltetec.android.mcm.util.RetrofitException

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException

import javax.inject.Inject

import retrofit2.HttpException

import timber.log.Timber

class FileUploadService : IntentService("MailchimpFileUploadService") {
    @Inject lateinit var currentAccount: MCMAccount
    @Inject lateinit var fileManagerRepository: DynamicShardFileManagerRepository
    @Inject lateinit var featureNavigator: FeatureNavigator
    private lateinit var localBroadcastManager: LocalBroadcastManager
    private lateinit var apiCredentials: AccountApiCredentials
    /**
     * Incremented by upload callbacks only. Files that fail to encode are counted in
     * numFilesFailed instead.
     */
    private var numFilesSuccessful: Int = 0
    private var numFilesFailed = 0
    /**
     * Set from the full selected list, so files dropped before upload still count toward the
     * total.
     */
    private var numFilesTotal = 0
    /**
     * Set in onHandleIntent and read by broadcastResult and showCompleteNotification, so both need
     * it assigned first.
     */
    private lateinit var entryPoint: FileUploadEntryPoint

    /**
     * Keeps track of the current upload operation so it can be canceled
     */
    private var uploadDisposable = CompositeDisposable()

    /**
     * Allows the cancel button on the notification to stop the current upload
     */
    private var cancelReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Disposes first so no further callbacks change the counters while the final
            // notification is chosen.
            uploadDisposable.clear()

            // If every file had already succeeded when cancel arrived, the run is reported as a
            // success. For example, 3 of 3 successful shows the success text, while 2 of 3 shows
            // the canceled text.
            when (numFilesSuccessful) {
                numFilesTotal -> showSuccessNotification(numFilesTotal)
                else -> showCanceledNotification()
            }
        }
    }

    /**
     * Used only by the multi-file branch of uploadFiles. The single-file branch subscribes with
     * its own lambdas.
     */
    private val onUploadFileObserver = object : Observer<UploadFileResponse> {
        override fun onSubscribe(d: Disposable) {
            uploadDisposable.add(d)
        }

        override fun onNext(t: UploadFileResponse) {
            // Called once per file that successfully completes
            numFilesSuccessful++
            updateProgressNotification(numFilesTotal)
        }

        // Reached only for errors not absorbed by onErrorResumeNext in uploadFiles, and it ends
        // the stream.
        override fun onError(e: Throwable) {
            // Will only be called once
            onFileUploadError(e)
        }

        override fun onComplete() {
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Injection has to come before anything reads the @Inject fields, such as currentAccount
        // in onHandleIntent.
        FileUploadComponent.INITIALIZER.init(this).inject(this)

        localBroadcastManager = LocalBroadcastManager.getInstance(this)

        // Not exported, so the receiver takes ACTION_CANCEL only from this app, such as the
        // notification's package-scoped PendingIntent.
        ContextCompat.registerReceiver(this, cancelReceiver, IntentFilter(ACTION_CANCEL), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(cancelReceiver)
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            Timber.e("Null intent received, unable to get files")
            showFailureNotification()
            return
        }

        val files = intent.getParcelableArrayListExtra<FileToUpload>("FileUploadService.Extras.Files") as List<FileToUpload>
        entryPoint = intent.getSerializableExtra("FileUploadService.Extras.EntryPoint") as FileUploadEntryPoint

        val receivedApiCredentials = intent.getParcelableExtra<Parcelable>("FileUploadService.Extras.ApiCredentials")
        // Falls back to the current account's credentials when the extra is absent or not an
        // AccountApiCredentials.
        apiCredentials = receivedApiCredentials as? AccountApiCredentials
            ?: AccountApiCredentials(
                accountName = currentAccount.accountName(),
                apiKey = currentAccount.apikey(),
                dataCenter = currentAccount.datacenter()
            )

        // Catches exceptions thrown while encoding or subscribing. Errors delivered later by the
        // upload streams go to onFileUploadError instead.
        try {
            uploadFiles(files)
        } catch (e: Exception) {
            Timber.e(e)
            showFailureNotification()
        }
    }

    private fun uploadFiles(files: List<FileToUpload>) {
        val filesWithEncodedData = files.map {
            val encodedFileData = getEncodedFileStringFromUri(it.uri)
            // A null result means the file could not be opened or read. The marker string is what
            // getEncodedFileStringFromUri returns when Base64 encoding runs out of memory. Either
            // way the original entry is kept and then filtered out below.
            if (encodedFileData == null || encodedFileData == "OUT_OF_MEMORY_EXCEPTION") {
                numFilesFailed++
                it
            } else {
                it.copy(encodedFileData = encodedFileData)
            }
        }
            // In case encoding fails for a file, we drop it from the flow rather than fail the process
            .filter { it.encodedFileData != null }

        // Example: 3 files picked, 1 unreadable, gives numFilesFailed 1, two uploads and
        // numFilesTotal 3, so progress and results count the dropped file.
        numFilesTotal = files.size

        // Sent after every file has been read, whatever the outcome.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(FileUploadConstants.getFileFetchedIntentAction(entryPoint)))

        when(filesWithEncodedData.size) {
            0 -> {
                // Nothing is left to upload, so no foreground notification is started.
                showFailureNotification()
            }
            1 -> {
                // The progress bar starts at the encoding-failure count and is indeterminate only
                // when that is 0.
                startForeground(PROGRESS_NOTIFICATION_ID, buildProgressNotification(0, numFilesFailed, numFilesTotal))

                val file = filesWithEncodedData.first()

                // When no other file failed, the single-file path bypasses updateProgressNotification,
                // reports a count of 1 and passes the response on with the success result.
                fileManagerRepository.uploadFile(file, apiCredentials)
                    .subscribe(
                        {
                            // When files were dropped, the result goes through the counters
                            // instead. Example: 2 picked, 1 dropped, then 1 success gives 1+1 of
                            // 2, which updateProgressNotification reports as a partial failure.
                            if (numFilesFailed == 0) {
                                onFileUploadSuccess(1, it)
                            } else {
                                numFilesSuccessful++
                                updateProgressNotification(numFilesTotal)
                            }
                        },
                        ::onFileUploadError
                    )
            }
            else -> {
                startForeground(PROGRESS_NOTIFICATION_ID, buildProgressNotification(0, numFilesFailed, numFilesTotal))

                // Each encoded file becomes a one-item stream. Concatenated, they feed flatMap,
                // which starts one repository upload per file.
                val flowOfFiles = filesWithEncodedData.map { Observable.just(it) }

                Observable.concat(flowOfFiles)
                    .flatMap {
                        fileManagerRepository.uploadFile(it, apiCredentials)
                            .onErrorResumeNext { error: Throwable ->
                                if (error is RetrofitException.Http && error.isUnableToCompleteRequest()) {
                                    Timber.e(error)
                                    numFilesFailed++
                                    updateProgressNotification(numFilesTotal)
                                    Observable.empty<UploadFileResponse>()
                                } else {
                                    Observable.error<UploadFileResponse>(error)
                                }
                            }
                    }
                    .subscribe(onUploadFileObserver)
            }
        }
    }

    /**
     * The parameter shadows the field of the same name. Cases are checked in order, so
     * all-succeeded wins before the others. Example with total 3: 3 successes gives success, 3
     * failures gives the error path, 2+1 gives partial failure, and 1+1 keeps showing progress.
     */
    private fun updateProgressNotification(numFilesTotal: Int) {
        val numFilesCompleted = numFilesSuccessful + numFilesFailed

        val isCompleted = numFilesCompleted == numFilesTotal
        val allSucceeded = numFilesSuccessful == numFilesTotal
        val allFailed = numFilesFailed == numFilesTotal

        when {
            isCompleted && allSucceeded -> {
                onFileUploadSuccess(numFilesTotal, null)
            }
            isCompleted && allFailed -> {
                onFileUploadError(Exception("All files failed to upload."))
            }
            isCompleted && !allSucceeded -> {
                onFileUploadPartialFailure(numFilesTotal, numFilesFailed)
            }
            else -> {
                showProgressNotification(numFilesSuccessful, numFilesFailed, numFilesTotal)
            }
        }
    }

    /**
     * The response is non-null only on the single-file path with no dropped files.
     */
    private fun onFileUploadSuccess(numFilesTotal: Int, uploadFileResponse: UploadFileResponse?) {
        showSuccessNotification(numFilesTotal)
        broadcastResult(FileUploadResult.SUCCESS, uploadFileResponse)
    }

    private fun onFileUploadPartialFailure(numFilesTotal: Int, numFilesErrored: Int) {
        showPartialFailureNotification(numFilesTotal, numFilesErrored)
        // A partial failure is broadcast as FAILURE with neither a response nor an error body.
        broadcastResult(FileUploadResult.FAILURE)
    }

    private fun onFileUploadError(e: Throwable) {
        Timber.e(e)
        // Only a retrofit2 HttpException has its error body read and forwarded. Other throwables
        // are broadcast as CANCEL.
        if (e is HttpException) {
            try {
                val errorResponseBody = e.response()?.errorBody()?.string()
                broadcastResult(FileUploadResult.FAILURE, errorResponseBody = errorResponseBody)

                // An error body mentioning "too big" gets its own detail text and returns early,
                // so the generic failure notification below is not also shown.
                if (errorResponseBody?.contains("too big") == true) {
                    showFailureNotification(detailRes = R.string.file_upload_failed_out_of_memory)
                    return
                }
            } catch (ioException: IOException) {
                // The body could not be read, so CANCEL is broadcast instead of FAILURE.
                broadcastResult(FileUploadResult.CANCEL)
            }
        } else {
            broadcastResult(FileUploadResult.CANCEL)
        }

        showFailureNotification()
    }

    private fun broadcastResult(
        result: FileUploadResult,
        response: UploadFileResponse? = null,
        errorResponseBody: String? = null
    ) {
        FileUploadActivity.broadcastFileUploadResult(localBroadcastManager, result, response, errorResponseBody, entryPoint)
    }

    // Notification functions:

    private fun showSuccessNotification(numFilesTotal: Int) {
        val accountName = apiCredentials.accountName
        val title = getString(R.string.file_upload_complete)
        val detail = getString(R.string.file_upload_complete_detail, numFilesTotal.toString(), accountName)
        showCompleteNotification(title, detail)
    }

    private fun showPartialFailureNotification(numFilesTotal: Int, numFilesErrored: Int) {
        val title = getString(R.string.file_upload_failed_partial)
        val detail = getString(R.string.file_upload_failed_detail, numFilesErrored.toString(), numFilesTotal.toString())
        showCompleteNotification(title, detail)
    }

    private fun showFailureNotification(
        @StringRes titleRes: Int = R.string.file_upload_failed,
        @StringRes detailRes: Int = R.string.file_upload_failed_detail_generic
    ) {
        val title = getString(titleRes)
        val detail = getString(detailRes)
        showCompleteNotification(title, detail)
    }

    private fun showCanceledNotification() {
        val title = getString(R.string.file_upload_canceled_title)
        // Reports how many files had succeeded before cancelling.
        val detail = getString( R.string.file_upload_canceled_detail, numFilesSuccessful.toString())
        showCompleteNotification(title, detail)
    }

    /**
     * Failures take precedence in the text. Otherwise 0 completed shows the processing text, and
     * 1..numTotal shows "completed of total". Example: (2, 0, 5) gives the progress text with "2"
     * and "5", and (2, 1, 5) gives the some-failed text with "2" and "1".
     */
    private fun getProgressNotificationDetail(numCompleted: Int, numFailed: Int, numTotal: Int) = when {
        numFailed > 0 ->
            getString(R.string.file_uploading_detail_progress_some_failed, numCompleted.toString(), numFailed.toString())
        numCompleted == 0 ->
            getString(R.string.file_uploading_detail_processing)
        numCompleted in 1..numTotal ->
            getString(R.string.file_uploading_detail_progress, numCompleted.toString(), numTotal.toString())
        else ->
            getString(R.string.file_uploading_detail_processing)
    }

    private fun showProgressNotification(numCompleted: Int, numFailed: Int, numTotal: Int) {
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .notify(PROGRESS_NOTIFICATION_ID, buildProgressNotification(numCompleted, numFailed, numTotal))
    }

    private fun buildProgressNotification(numCompleted: Int, numFailed: Int, numTotal: Int): Notification {
        val detail = getProgressNotificationDetail(numCompleted, numFailed, numTotal)
        // The bar position counts finished files, whether they succeeded or failed.
        val progressSoFar = numCompleted + numFailed

        return buildProgressNotification(detail, progressSoFar, numTotal)
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun buildProgressNotification(detailText: String, progressSoFar: Int, progressGoal: Int): Notification {
        val title = getString(R.string.file_uploading_to_mailchimp)
        // The bar is indeterminate until at least one file has finished.
        val isIndeterminate = progressSoFar == 0

        return baseNotificationBuilder(title, detailText)
            .setProgress(progressGoal, progressSoFar, isIndeterminate)
            .setOngoing(true)
            .apply {
                // The cancel button is offered only for more than one file. The broadcast is
                // limited to this app's package and its PendingIntent is immutable.
                if (progressGoal > 1) {
                    addAction(
                        com.meltetec.android.uicomponents.R.drawable.ic_image,
                        getString(R.string.file_upload_cancel_button),
                        PendingIntent.getBroadcast(
                            this@FileUploadService,
                            0,
                            Intent(ACTION_CANCEL).setPackage(this@FileUploadService.packageName),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }
            }
            .build()
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showCompleteNotification(title: String, detail: String) {
        // Only uploads started from a share intent get a tap action, which opens the home screen.
        val intent = if (entryPoint == FileUploadEntryPoint.SHARE_INTENT) {
            featureNavigator.intentForHome(
                context = this
            )
        } else {
            null
        }

        // Removes the ongoing progress notification. The completion notification uses its own ID,
        // so this removal does not touch it.
        stopForeground(STOP_FOREGROUND_REMOVE)

        val notification = baseNotificationBuilder(title, detail)
            .setAutoCancel(true)
            .apply {
                intent?.let {
                    setContentIntent(PendingIntent.getActivity(this@FileUploadService, 0, it, PendingIntent.FLAG_IMMUTABLE))
                }
            }
            .build()

        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(COMPLETE_NOTIFICATION_ID, notification)
    }

    /**
     * Shared by progress and completion notifications, and always posts to the file-upload
     * channel.
     */
    private fun baseNotificationBuilder(title: String, detail: String): NotificationCompat.Builder =
        NotificationCompat.Builder(this, NotificationUtils.Channel.FILE_UPLOAD.id)
            .setSmallIcon(R.drawable.ic_upload_white)
            .setContentTitle(title)
            .setContentText(detail)

    /**
     * Reads the whole stream into memory and returns it Base64-encoded. Android's Base64.DEFAULT
     * inserts line breaks. Returns null when the URI cannot be opened or read, and returns the
     * marker string checked in uploadFiles when encoding throws OutOfMemoryError.
     */
    private fun getEncodedFileStringFromUri(imageUri: Uri): String? {
        val inputStream = try {
            contentResolver.openInputStream(imageUri)
        } catch (e: FileNotFoundException) {
            Timber.e(e)
            return null
        } ?: run {
            Timber.e("file upload input stream is null even though it did not throw a filenotfound exception")
            return null
        }

        // Bytes are copied in 8192-byte chunks until read returns -1.
        val data = ByteArray(8192)
        var dataHasBeenRead = 0
        val bufferArray = ByteArrayOutputStream()
        try {
            while (dataHasBeenRead != -1) {
                dataHasBeenRead = inputStream.read(data)
                // -1 once the end of the stream is reached.
                if (dataHasBeenRead != -1) {
                    bufferArray.write(data, 0, dataHasBeenRead)
                }
            }
            inputStream.close()
        } catch (e: IOException) {
            Timber.e(e)
            // The stream is closed on the error path too. A failure to close is only logged, and
            // null is still returned.
            try {
                inputStream.close()
            } catch (closeError: IOException) {
                Timber.e(closeError)
            }
            return null
        }
        val bytesFinal = bufferArray.toByteArray()

        return try {
            Base64.encodeToString(bytesFinal, Base64.DEFAULT)
        } catch (e: OutOfMemoryError) {
            "OUT_OF_MEMORY_EXCEPTION"
        }
    }

    // Constants:

    companion object {
        /**
         * Distinct IDs keep the completion notification separate from the progress one that
         * stopForeground removes.
         */
        private const val PROGRESS_NOTIFICATION_ID = 848484
        private const val COMPLETE_NOTIFICATION_ID = 858585

        /**
         * Shared by the receiver's filter in onCreate and the cancel button's PendingIntent.
         */
        const val ACTION_CANCEL = "action_cancel"
    }
}
