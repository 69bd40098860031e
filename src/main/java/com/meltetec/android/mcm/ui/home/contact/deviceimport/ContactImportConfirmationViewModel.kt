/*
 * Runs the address-book import for the confirmation screen in three network steps: create an
 * import record, upload the selected contacts as a CSV to the returned URL, then start the import.
 * Progress, success and failure are posted to createImportData, which attachLiveData binds to the
 * fragment's resource view. Selections such as audience, tags and interest categories are
 * inherited properties read while the coroutine runs.
 */
package com.meltetec.android.mcm.ui.home.contact.deviceimport

import android.content.ContentResolver
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ImportTypes
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.mcm.api.value.fileimport.ImportFileType
import com.meltetec.android.mcm.data.ImportRepository
import com.meltetec.android.mcm.data.ListRepository
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.toAnalyticsString
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.home.contact.fileimport.BaseContactImportViewModel
import com.meltetec.android.mcm.ui.home.contact.fileimport.ContactImportUiItem
import com.meltetec.android.mcm.ui.home.contact.fileimport.CreateImportUiItem
import com.meltetec.android.mcm.util.ContactImportManager
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class ContactImportConfirmationViewModel @Inject constructor(
    audienceRepository: ListRepository,
    initialLoadData: ResourceLiveData<ContactImportUiItem>,
    interestCategoriesData: ResourceLiveData<List<InterestCategory>>,
    val importManager: ContactImportManager,
    val createImportData: ResourceLiveData<CreateImportUiItem>,
    val importRepository: ImportRepository,
    val dispatcherProvider: DispatcherProvider
) : BaseContactImportViewModel<ContactImportConfirmationFragment>(
    audienceRepository,
    initialLoadData,
    interestCategoriesData,
    importManager
) {

    /**
     * Sent as clientFeatureName when the import is created.
     */
    private val CLIENT_FEATURE_NAME = "Address Book"

    override fun attachLiveData(view: ContactImportConfirmationFragment) {
        super.attachLiveData(view)

        createImportData.attach(
            view,
            view.createImportResourceView()
        )
    }

    /**
     * Interest categories count as applied only when the map has at least one true value. A null
     * map gives false, and {A: false, B: true} gives true. The third analytics flag is always
     * reported as false.
     */
    fun createImport(contentResolver: ContentResolver, updateExistingContacts: Boolean) {
        val shouldApplyTags = importManager.selectedTags.isNullOrEmpty().not()
        val shouldApplyInterestCategories =
            importManager.selectedInterestCategories?.containsValue(true) == true
        Analytics.contactImportStarted(
            importManager.numSelectedContacts.toString(),
            shouldApplyTags.toAnalyticsString(),
            shouldApplyInterestCategories.toAnalyticsString(),
            false.toAnalyticsString(),
            ImportTypes.ADDRESS_BOOK_IMPORT
        )
        // Progress is posted before the coroutine starts, so the screen shows it at once.
        createImportData.postValue(Resource.progress(createImportData))
        // The coroutine runs on the IO dispatcher. RequestCoroutineExceptionHandler receives any
        // exception thrown inside it, including one from the !! null checks, together with
        // createImportData.
        viewModelScope.launch(
            context = dispatcherProvider.io() + RequestCoroutineExceptionHandler(
                createImportData,
                Throwable()
            )
        ) {
            // The file type is always CSV and the file name is fixed. No file size is sent.
            val type = ImportFileType.CSV
            val createResponse = importRepository.createImport(
                listId = selectedAudience?.id!!,
                updateExistingContacts = updateExistingContacts,
                tags = selectedTags ?: emptyList(),
                interests = selectedInterestCategories!!,
                fileType = type,
                fileName = "addressBookImport.csv",
                fileSize = null,
                clientFeatureName = CLIENT_FEATURE_NAME
            )
            // Only the ids of the selected contacts are passed to the upload.
            val selectedIds = selectedContacts!!.map { it.id }
            val fileUploadResponse = importRepository.uploadFile(
                selectedIds,
                createResponse.fileUploadUrl,
                type.serverValue,
                contentResolver
            )

            Timber.d("completed upload " + fileUploadResponse.isSuccessful)


            // The import is started only after a successful upload, but success is posted either
            // way, with uploadSuccessful recording the upload outcome.
            if (fileUploadResponse.isSuccessful) {
                importRepository.startImportCoroutine(
                    selectedAudience?.id!!,
                    createResponse.importId
                )
            }

            createImportData.postValue(
                Resource.success(
                    CreateImportUiItem(
                        importId = createResponse.importId,
                        uploadSuccessful = fileUploadResponse.isSuccessful
                    )
                )
            )
        }
    }
}
