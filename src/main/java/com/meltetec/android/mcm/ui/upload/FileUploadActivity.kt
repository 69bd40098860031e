/*
 * Shows images handed to the app, lets the user choose an account and a Content Studio folder, and
 * starts an upload service for them. Images come either from an ACTION_SEND or
 * ACTION_SEND_MULTIPLE intent or from the images extra. onCreate injects dependencies, loads
 * folders for the current account, sets up the account picker, and turns the images into the files
 * list. Tapping upload stamps every file with the selected folder id and starts the service with
 * the selected account's credentials. The activity finishes when the file-fetched broadcast for
 * its entry point arrives, and back or home broadcasts a CANCEL result first.
 */
package com.meltetec.android.mcm.ui.upload

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import androidx.annotation.VisibleForTesting
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager

import com.meltetec.android.mcm.Extra
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.ContentStudioFolder
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.UploadFileResponse
import com.meltetec.android.mcm.data.DynamicShardFileManagerRepository
import com.meltetec.android.mcm.databinding.ActivityFileUploadBinding
import com.meltetec.android.mcm.model.AccountApiCredentials
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.FileUploadEntryPoint
import com.meltetec.android.mcm.ui.BaseActivity
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.util.RetrofitObservableTransformer
import com.meltetec.android.uicomponents.utils.visibleElseGone

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

/**
 * Shows file upload prompt from share intent.
 */
class FileUploadActivity : BaseActivity() {

    @Inject lateinit var fileManagerRepository: DynamicShardFileManagerRepository

    /**
     * Default account for the login and permission checks on incoming intents, and the fallback
     * when the account spinner has no selection.
     */
    @Inject lateinit var currentAccount: MCMAccount

    /**
     * Read only in setupAccounts; more than one stored account enables the account spinner.
     */
    @Inject lateinit var accounts: MCPreference<List<MCMAccount>>

    @Inject lateinit var featureNavigator: FeatureNavigator

    /**
     * When non-null, onCreate shows these images directly, skips the login and permission checks
     * in handleIncomingIntent, and disables account switching.
     */
    @Extra @JvmField var images: ArrayList<Uri>? = null
    /**
     * When false, onCreate skips the initial folder load, but picking another account in the
     * spinner still calls loadFolders.
     */
    @Extra @JvmField var showFolderOption: Boolean = true
    /**
     * Chooses the broadcast action for both the file-fetched receiver and the upload result, and
     * is passed on to the upload service.
     */
    @Extra @JvmField internal var entryPoint: FileUploadEntryPoint = FileUploadEntryPoint.SHARE_INTENT

    lateinit var binding: ActivityFileUploadBinding

    private var localBroadcastManager: LocalBroadcastManager? = null
    private var progressDialog: OneShotProgressDialog? = null
    private var foldersDisposable: Disposable? = null

    /**
     * Replaced on each handleSelectedImages call; uploadFiles replaces it again with copies that
     * carry the folder id.
     */
    private var files: List<FileToUpload> = emptyList()
    /**
     * Read by onPrepareOptionsMenu and changed only in showInvalidPermissionsView, which then
     * invalidates the menu.
     */
    private var showUploadButton: Boolean = true

    /**
     * Dismisses the upload progress dialog and closes the screen; the isDestroyed check stops this
     * from running against a destroyed activity.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!isDestroyed) {
                showProgressDialog(false)
                finish()
            }
        }
    }

    /**
     * A new share sent to the running activity only replaces the files shown; the folder and
     * account setup from onCreate is not redone.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIncomingIntent(intent)
    }

    /* LifeCycle */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFileUploadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before currentAccount and fileManagerRepository are used below,
        // because they are lateinit fields.
        FileUploadComponent.INITIALIZER.init(this).inject(this)
        FileUploadActivity_Extras.bind(this)
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        setupToolbar()

        if (showFolderOption) {
            loadFolders(currentAccount)
        }

        // For example, a launch carrying the images extra gives fromLegacyCode = true, so the
        // account spinner stays hidden and the intent's action is never looked at.
        val fromLegacyCode = images != null
        setupAccounts(!fromLegacyCode)
        if (fromLegacyCode) {
            images?.let { handleSelectedImages(it) }
        } else {
            handleIncomingIntent(intent)
        }
    }

    @VisibleForTesting
    fun handleIncomingIntent(intent: Intent?) {
        // Both an EXTRA_STREAM key and a send action are needed; anything else, including a null
        // intent, finishes the activity.
        val containsImageData = intent?.extras?.containsKey(Intent.EXTRA_STREAM) ?: false
        val intentIsSending =
            intent?.action == Intent.ACTION_SEND || intent?.action == Intent.ACTION_SEND_MULTIPLE
        if (containsImageData && intentIsSending) {
            // ACTION_SEND yields a one-element list that may hold null; buildFilesToUpload drops
            // such entries later.
            val images: ArrayList<Uri?>? = intent?.let {
                if (it.action == Intent.ACTION_SEND) {
                    arrayListOf(it.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
                } else {
                    it.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                }
            }

            // A fixed key string on the current account marks the signed-out state.
            val isLoggedOutAccount = currentAccount.apikey() == "logged_out_apikey"
            val canUploadFileToContentStudio = currentAccount.role().canUploadFilesToContentStudio()

            if (isLoggedOutAccount) {
                Toast.makeText(
                    this,
                    R.string.file_upload_log_in_required,
                    Toast.LENGTH_LONG
                ).show()

                // NEW_TASK together with CLEAR_TASK clears the existing task before the intro
                // screen starts, so this upload screen is not left behind it.
                featureNavigator.intentForIntro(this).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }.also {
                    startActivity(it)
                }

                // Returning here keeps the shared images from being listed for a signed-out user.
                finish()
                return
            } else if (!canUploadFileToContentStudio) {
                // Without permission the files are still listed, but the upload menu item is
                // hidden.
                showInvalidPermissionsView(true)
            }

            images?.let { handleSelectedImages(it) }
        } else {
            finish()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // findItem can return null, so a menu without the upload item is left unchanged.
        menu.findItem(R.id.upload_item)?.isVisible = showUploadButton
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_file_upload, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.upload_item -> {
                // The dialog stays open until the file-fetched receiver dismisses it.
                showProgressDialog(true)
                uploadFiles()
                true
            }
            android.R.id.home -> {
                broadcastFileUploadResult(
                    localBroadcastManager,
                    FileUploadResult.CANCEL,
                    response = null,
                    errorPayload = null,
                    entryPoint
                )
                super.onOptionsItemSelected(item)
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while the activity is started, so a broadcast sent while it is stopped
        // is not received and the activity does not finish.
        localBroadcastManager?.registerReceiver(
            receiver,
            IntentFilter(FileUploadConstants.getFileFetchedIntentAction(entryPoint))
        )
    }

    override fun onStop() {
        super.onStop()
        localBroadcastManager?.unregisterReceiver(receiver)
    }

    override fun onDestroy() {
        // Disposing the pending folder request stops its callbacks from touching views after
        // destroy.
        foldersDisposable?.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        broadcastFileUploadResult(
            localBroadcastManager,
            FileUploadResult.CANCEL,
            response = null,
            errorPayload = null,
            entryPoint
        )
        super.onBackPressed()
    }

    fun handleSelectedImages(images: List<Parcelable?>) {
        files = buildFilesToUpload(images)
        val numberOfFiles = files.size

        // Any count other than 1, including 0, uses the plural string with the count, for example
        // "3".
        val messageText = if (numberOfFiles == 1) {
            getString(R.string.file_upload_file_selected_for_upload)
        } else {
            getString(
                R.string.file_upload_files_selected_for_upload,
                numberOfFiles.toString()
            )
        }
        binding.filesToUploadFU.setText(messageText)

        val adapter = FileUploadAdapter(files)
        // Thumbnails are laid out in a three-column vertical grid.
        binding.rvFilesFU.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        binding.rvFilesFU.adapter = adapter
    }

    fun buildFilesToUpload(images: List<Parcelable?>): List<FileToUpload> {
        return images.mapNotNull {
            // Elements that are null or not a Uri are skipped.
            val uri = it as? Uri ?: return@mapNotNull null
            // For "/sdcard/DCIM/a.jpg", lastIndexOf gives 12, so substring(13) is "a.jpg"; a path
            // with no slash gives index -1 + 1 = 0 and keeps the whole path, and a null path falls
            // back to "image.jpg".
            val fileName = getRealPathFromUri(uri)?.let { fileName ->
                fileName.substring(fileName.lastIndexOf("/") + 1)
            } ?: "image.jpg"
            return@mapNotNull FileToUpload(fileName, uri)
        }.toList()
    }

    fun uploadFiles() {
        val folderId = getSelectedFolderId()
        // Every file gets the same folder id, which is null when "None" or nothing is selected.
        files = files.map { it.copy(folderId = folderId) }

        // This is the spinner's account when one is shown, otherwise currentAccount.
        val selectedAccount = getSelectedAccount()

        val credentials = AccountApiCredentials(
            accountName = selectedAccount.accountName(),
            apiKey = selectedAccount.apikey(),
            dataCenter = selectedAccount.datacenter()
        )

        // The files are passed to the service as a new ArrayList built from the list.
        startService(
            featureNavigator.intentForFileUpload(
                this,
                entryPoint,
                ArrayList(files),
                credentials
            )
        )
    }

    fun loadFolders(account: MCMAccount) {
        // Disposing the earlier request keeps a late response for a previously chosen account from
        // overwriting this account's folders.
        foldersDisposable?.dispose()
        foldersDisposable = fileManagerRepository.getFoldersForAccount(account)
            .compose(RetrofitObservableTransformer())
            .subscribe({ folders ->
                renderFolders(folders)
            }, { throwable ->
                Timber.e(throwable)
                // On any failure the folder label and picker are hidden, and the upload then goes
                // ahead without a folder.
                showFolderOption(false)
            })
    }

    fun renderFolders(folders: List<ContentStudioFolder>) {
        if (folders.isEmpty()) {
            showFolderOption(false)
        } else {
            // The null id makes choosing "None" give a null folder id in getSelectedFolderId; it
            // is placed first, ahead of the real folders.
            val none = ContentStudioFolder(id = null, name = "None", fileCount = null)
            val foldersWithDefault = folders.toMutableList().apply { add(0, none) }
            showFolderOption(true)

            val adapter = FileUploadFolderAdapter(this, foldersWithDefault)
            binding.foldersFU.adapter = adapter
        }
    }

    fun showFolderOption(show: Boolean) {
        binding.foldersLabelFU.isVisible = show
        binding.foldersFU.isVisible = show
    }

    fun showProgressDialog(show: Boolean) {
        if (show) {
            progressDialog = OneShotProgressDialog(this).apply {
                display(R.string.file_uploading_to_mailchimp)
            }
        } else {
            progressDialog?.dismiss()
        }
    }

    fun getSelectedFolderId(): Int? {
        // Returns null when nothing is selected, when the item is not a ContentStudioFolder, or
        // when "None" is chosen.
        return (binding.foldersFU.selectedItem as? ContentStudioFolder)?.id
    }

    /**
     * Resolves the file system path of the given uri, querying the content resolver for content uris.
     */
    @VisibleForTesting
    fun getRealPathFromUri(contentUri: Uri): String? {
        // A file URI already holds the path, so no query is needed.
        if (contentUri.toString().startsWith("file:///")) {
            return contentUri.path
        }
        // The DATA column of the media store holds the file path for content URIs that expose it.
        val fileColumns = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(contentUri, fileColumns, null, null, null)
        if (cursor == null) {
            Timber.e(Throwable("Error parsing file for upload"))
            return null
        }
        val columnIndex: Int
        try {
            // Providers that lack this column make getColumnIndexOrThrow throw; the cursor is
            // closed and null is returned.
            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            cursor.close()
            return null
        }
        // Only the first row is read, and the also block closes the cursor on both branches.
        return if (cursor.moveToFirst()) {
            cursor.getString(columnIndex)
        } else {
            Timber.e(Throwable("Error finding file for upload"))
            null
        }.also {
            cursor.close()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarFU)
        supportActionBar?.apply {
            title = getString(R.string.file_upload_title)
            // The up button shows a close icon; tapping it sends CANCEL through
            // onOptionsItemSelected.
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.close)
        }
    }

    fun showInvalidPermissionsView(show: Boolean) {
        // The upload item is hidden exactly while the permission warning is shown.
        showUploadButton = !show
        invalidateOptionsMenu()
        binding.invalidPermissionsFU.visibleElseGone(show)
    }

    fun setupAccounts(allowAccountSwitching: Boolean) {
        val existingAccounts = accounts.get()
        // With switching disabled (legacy launch) or only one stored account, the static account
        // name is shown instead of the spinner.
        if (allowAccountSwitching && existingAccounts.size > 1) {
            val adapter = FileUploadAccountAdapter(
                context = this@FileUploadActivity,
                existingAccounts!!
            )
            binding.accountsFU.adapter = adapter
            binding.accountsFU.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Each selection goes to onAccountSelected, which reloads folders and rechecks
                // permissions for that account.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    (parent?.selectedItem as? MCMAccount)?.let { onAccountSelected(it) }
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Nothing to do here.
                }
            }
            // getPosition returns -1 when currentAccount is not in the list, and the spinner then
            // falls back to the first account.
            binding.accountsFU.setSelection(adapter.getPosition(currentAccount).takeIf { it != -1 } ?: 0)
            binding.accountsFU.visibility = View.VISIBLE
            binding.singleAccountNameFU.visibility = View.GONE
        } else {
            binding.accountsFU.visibility = View.GONE
            binding.singleAccountNameFU.visibility = View.VISIBLE
            binding.singleAccountNameFU.text = currentAccount.accountName()
        }
    }

    fun getSelectedAccount(): MCMAccount {
        // When the spinner was never set up, its selectedItem is not an MCMAccount, so
        // currentAccount is used.
        return (binding.accountsFU.selectedItem as? MCMAccount) ?: currentAccount
    }

    fun onAccountSelected(account: MCMAccount) {
        // The old account's folders are hidden until loadFolders renders the new list.
        showFolderOption(false)
        loadFolders(account)

        val canUploadFileToContentStudio = account.role().canUploadFilesToContentStudio()
        showInvalidPermissionsView(!canUploadFileToContentStudio)
    }

    companion object {

        /**
         * Sends result, response and error as extras under fixed keys on the entry point's
         * upload-finished action; with a null manager nothing is sent.
         */
        internal fun broadcastFileUploadResult(
            localBroadcastManager: LocalBroadcastManager?,
            result: FileUploadResult,
            response: UploadFileResponse?,
            errorPayload: String?,
            entryPoint: FileUploadEntryPoint
        ) {
            Intent(FileUploadConstants.getUploadFinishedIntentAction(entryPoint)).run {
                putExtra("FileUploadActivity.Extra.UploadFileResult", result)
                putExtra("FileUploadActivity.Extra.UploadFileResponse", response)
                putExtra("FileUploadActivity.Extra.UploadFileError", errorPayload)
                localBroadcastManager?.sendBroadcast(this)
            }
        }
    }
}
