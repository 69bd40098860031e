/*
 * Drives the column-matching step of a file import. It loads the list's merge fields, the file's
 * example rows and any saved column mapping together, builds selectable audience fields and one
 * entry per file column, and posts the result to fileData. beginImport saves the user's mapping
 * and only then starts the import, reporting through startImportData. Both flows post a progress
 * resource first, then a success or a failure. The builder functions use no view model state; the
 * list of already-mapped destination ids they share decides which audience fields stay selectable.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.FileColumnPairing
import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse
import com.meltetec.android.mcm.data.ImportRepository
import com.meltetec.android.mcm.data.ListRepository
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.toAnalyticsString
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

class FileImportColumnMatchingViewModel @Inject constructor(
    val importRepository: ImportRepository,
    val listRepository: ListRepository,
    public val fileData: ResourceLiveData<FileImportColumnMatchingUiItem>,
    public val startImportData: ResourceLiveData<Boolean>
) : BaseViewModel<FileImportColumnMatchingFragment>() {

    companion object {
        const val TYPE_FILE_IMPORT = "file_import"
    }

    override fun attachLiveData(view: FileImportColumnMatchingFragment) {
        fileData.attach(view, view.fileDataResourceView())
        startImportData.attach(view, view.startImportDataResourceView(), true, true)
    }

    fun initialLoad(listId: String, importId: String, groups: List<InterestCategory>, forceRefresh: Boolean = false) {
        // Skips the fetch unless fileData.initialLoad() returns true or the caller sets
        // forceRefresh.
        if (fileData.initialLoad() || forceRefresh) {
            loadColumnMapping(listId, importId, groups)
        }
    }

    fun loadColumnMapping(listId: String, importId: String, groups: List<InterestCategory>) {
        val mergeFieldsObservable = listRepository.getListMergeFields(listId)
            .map { it.mergeFields() }

        // zip waits for one emission from each source before combining them. An error from the
        // merge fields or the example data fails the whole load, while a mapping error is absorbed
        // below.
        val exampleDataWithMergeFieldObservable = Observable.zip(
            mergeFieldsObservable,
            importRepository.getExampleData(listId, importId),
            importRepository.getColumnMapping(listId, importId).onErrorResumeNext { error: Throwable ->
                Timber.e(error)
                // A failed mapping fetch becomes an empty mapping, so every column starts
                // unmatched and every audience field stays selectable.
                Observable.just(emptyList())
            },
            { mergeFields, exampleData, columnMapping ->
                val audienceFields = buildAudienceFields(mergeFields, groups, columnMapping.map { it.destination })
                val columns = buildFileColumns(
                    totalColumnCount = exampleData.totalColumns,
                    columnMapping = columnMapping,
                    audienceFields = audienceFields,
                    exampleData = exampleData.exampleColumns
                )

                FileImportColumnMatchingUiItem(audienceFields, columns, exampleData.estimatedTotalContacts)
            }
        )

        // startWith emits progress ahead of the zipped result, so the view shows loading until all
        // three sources have answered.
        exampleDataWithMergeFieldObservable
            .map { Resource.success(it) }
            .startWith(Resource.progress(fileData))
            .compose(retrofitObservableTransformer())
            .subscribe(
                { result -> fileData.postValue(result) },
                { error ->
                    Timber.e(error)
                    fileData.postValue(Resource.failure(fileData, error))
                }
            )
    }

    fun beginImport(listId: String, importId: String, updatedMapping: List<FileColumnPairing>, numContactsImported: Int, isTagged: Boolean, isGrouped: Boolean, isUpdated: Boolean) {
        Analytics.contactImportStarted(numContactsImported.toString(), isTagged.toAnalyticsString(), isGrouped.toAnalyticsString(), isUpdated.toAnalyticsString(), BaseGeneratedAnalytics.ImportTypes.FILE_IMPORT)
        val updateMappingObservable = importRepository.updateColumnMapping(listId, importId, updatedMapping)
        // flatMap calls startImport only after updateColumnMapping emits. If the update fails, the
        // import is never started and the error goes to the failure branch.
        val startImportObservable = updateMappingObservable.flatMap { importRepository.startImport(listId, importId) }

        startImportObservable
            .map { Resource.success(true) }
            .startWith(Resource.progress(startImportData))
            .compose(retrofitObservableTransformer())
            .subscribe(
                { result -> startImportData.postValue(result) },
                { error ->
                    Timber.e(error)
                    startImportData.postValue(Resource.failure(startImportData, error))
                }
            )
    }

    fun buildFileColumns(totalColumnCount: Int, columnMapping: List<FileColumnPairing>, audienceFields: List<SelectableAudienceField>, exampleData: List<List<String>>): List<FileImportColumn> {
        // Keys are file column indexes. If two pairings name the same column, the later one wins.
        val columnIndexToAudienceFieldId = columnMapping.associate { it.column to it.destination }

        val fileColumns = mutableListOf<FileImportColumn>()
        // For example, with totalColumnCount 3 and one pairing of column 0 to "0", column 0 gets
        // the "0" field's name and columns 1 and 2 get a null id and name.
        for (columnIndex in 0 until totalColumnCount) {
            val mappedDestinationId = columnIndexToAudienceFieldId[columnIndex]
            val mappedAudienceField = audienceFields.firstOrNull { it.id == mappedDestinationId }

            // exampleData needs at least totalColumnCount entries or the index throws. The name is
            // null when the destination id matches no audience field.
            fileColumns.add(FileImportColumn(mappedDestinationId, mappedAudienceField?.name, exampleData[columnIndex]))
        }
        return fileColumns
    }

    fun buildAudienceFields(mergeFields: List<ListMergeFieldsResponse.MergeField>, groups: List<InterestCategory>, mappedDestinations: List<String>): List<SelectableAudienceField> {
        val audienceFields = mutableListOf<SelectableAudienceField>()
        audienceFields.addAll(convertMergeFieldsToAudienceField(mergeFields, mappedDestinations))
        // Tags always sits after the merge fields and before the groups. It is selectable unless a
        // column already maps to "TAGS".
        audienceFields.add(SelectableAudienceField("TAGS", "Tags", isSelectable = !mappedDestinations.contains("TAGS")))
        audienceFields.addAll(convertGroupsToAudienceFields(groups, mappedDestinations))
        return audienceFields
    }

    fun convertMergeFieldsToAudienceField(mergeFields: List<ListMergeFieldsResponse.MergeField>, mappedDestinations: List<String>): List<SelectableAudienceField> {
        var audienceFields = mergeFields.map { mergeField ->
            SelectableAudienceField(mergeField.id(), mergeField.name(), isSelectable = !mappedDestinations.contains(mergeField.id()))
        }
        // Id "0" is the email address field; put it first when the merge fields lack it
        val containsEmailAddress = mergeFields.any { it.id() == "0" }
        // When the merge fields already contain id "0", that field keeps its own position in the
        // list.
        if (!containsEmailAddress) {
            val emailAudienceField = SelectableAudienceField("0", "Email Address", isSelectable = (!mappedDestinations.contains("0")))
            audienceFields = listOf(emailAudienceField) + audienceFields
        }
        return audienceFields
    }

    fun convertGroupsToAudienceFields(groups: List<InterestCategory>, mappedDestinations: List<String>): List<SelectableAudienceField> {
        // A group's title serves as both its id and its name, so a mapping must name a group by
        // its title, and two groups with the same title get the same id.
        return groups.map { group ->
            SelectableAudienceField(group.title, group.title, isSelectable = (!mappedDestinations.contains(group.title)))
        }
    }
}
