/*
 * Creates a contact file import in one background coroutine. It checks the picked file's type and
 * size through the ContentResolver, registers the import on the server, uploads the file to the
 * URL the server returns, and, when the XLSX flag is on, asks for preprocessing. Each outcome is
 * posted to createImportData, which attachLiveData binds to the fragment's resource view. Progress
 * is posted first, validation failures post a failure and stop, and the success item carries the
 * import id and whether the upload succeeded.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

import android.content.ContentResolver

import androidx.lifecycle.viewModelScope

import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.mcm.api.value.fileimport.FileImportError
import com.meltetec.android.mcm.api.value.fileimport.ImportFileType
import com.meltetec.android.mcm.data.ImportRepository
import com.meltetec.android.mcm.data.ListRepository
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.ContactImportManager
import com.meltetec.android.mcm.util.extensions.getFileName
import com.meltetec.android.mcm.util.extensions.getFileSize
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class OrganizeContactsViewModel @Inject constructor(
    private val importRepository: ImportRepository,
    audienceRepository: ListRepository,
    initialLoadData: ResourceLiveData<ContactImportUiItem>,
    interestCategoriesData: ResourceLiveData<List<InterestCategory>>,
    importManager: ContactImportManager,
    val createImportData: ResourceLiveData<CreateImportUiItem>,
    private val flagManager: FlagManager,
) : BaseContactImportViewModel<OrganizeContactsFragment>(
    audienceRepository,
    initialLoadData,
    interestCategoriesData,
    importManager,
) {
    override fun attachLiveData(view: OrganizeContactsFragment) {
        super.attachLiveData(view)
        // This binding is added on top of the base class's live data, so the create-import results
        // reach the fragment's snackbar resource view.
        createImportData.attach(
            view,
            view.createFileImportResourceView(),
        )
    }

    fun createImport(contentResolver: ContentResolver, updateExistingContacts: Boolean) {
        // Progress is posted before the coroutine starts, so the UI reacts at once.
        createImportData.postValue(Resource.progress(createImportData))
        // The work runs on IO, and exceptions thrown in the block go to a
        // RequestCoroutineExceptionHandler built around createImportData.
        viewModelScope.launch(
            Dispatchers.IO + RequestCoroutineExceptionHandler(
                createImportData,
                Throwable()
            )
        ) {
            val uri = selectedFile!!
            // An unknown MIME type falls back to "text/plain" before being mapped; for example, a
            // type that fromString does not recognize yields null and fails below.
            val mimeType = contentResolver.getType(uri) ?: "text/plain"
            val fileType = ImportFileType.fromString(mimeType)
            val fileName = contentResolver.getFileName(uri) ?: ""
            val fileSize = contentResolver.getFileSize(uri)
            val platformName = fileType?.toFeatureName()

            // An unsupported type fails here, before any network call is made.
            if (fileType == null) {
                val error = CreateImportIllegalStateException(FileImportError.FileImportErrorType.FILE_TYPE)
                Timber.e(error)
                createImportData.postValue(Resource.failure(createImportData, error))
                return@launch
            }

            // Only a size of exactly 0 is rejected as empty; every other size goes on to the
            // server.
            if (fileSize == 0L) {
                val error = CreateImportIllegalStateException(FileImportError.FileImportErrorType.FILE_EMPTY)
                Timber.e(error)
                createImportData.postValue(Resource.failure(createImportData, error))
                return@launch
            }

            // The audience and interest categories are asserted non-null; the fragment sets the
            // categories just before calling this method.
            val createImportResponse = importRepository.createImport(
                listId = selectedAudience?.id!!,
                updateExistingContacts = updateExistingContacts,
                tags = selectedTags.orEmpty(),
                interests = selectedInterestCategories!!,
                fileType = fileType,
                fileName = fileName,
                fileSize = fileSize,
                clientFeatureName = platformName!!,
            )
            // The upload depends on fileUploadUrl from the createImport response, so the two calls
            // must run in this order.
            val fileUploadResponse = importRepository.uploadFile(
                fileUri = uri,
                fileUploadUrl = createImportResponse.fileUploadUrl,
                fileType = fileType.serverValue,
                contentResolver = contentResolver
            )

            Timber.d("completed file import upload ${fileUploadResponse.isSuccessful}")

            // Preprocessing runs only behind the flag, and its response is only logged.
            if (flagManager.getBoolean(FeatureFlags.XLSX_IMPORT)) {
                val preprocessResponse = importRepository.preprocessImport(
                    listId = selectedAudience?.id!!,
                    importId = createImportResponse.importId,
                )
                Timber.d("completed file import preprocess ${preprocessResponse.isSuccessful}")
            }

            // Success is posted even when the upload failed; uploadSuccessful carries that outcome
            // to the UI.
            createImportData.postValue(
                Resource.success(
                    CreateImportUiItem(
                        importId = createImportResponse.importId,
                        uploadSuccessful = fileUploadResponse.isSuccessful,
                    )
                )
            )
        }
    }
}
