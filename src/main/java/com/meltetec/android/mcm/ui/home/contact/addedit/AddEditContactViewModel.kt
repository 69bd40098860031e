/*
 * Backs the add/edit contact screen: it loads audiences, merge fields, interest categories and an
 * existing subscriber's values, then creates, edits, deletes, archives or unsubscribes contacts
 * and reloads their tags. Each operation builds an RxJava Observable from the repositories, puts a
 * progress Resource ahead of the results, and posts progress, success or failure to its own
 * ResourceLiveData. attachLiveData binds those live data objects to the fragment's resource views,
 * so results reach the UI only through them. The three load entry points and switchLists all write
 * to addEditData, and switchLists relies on a load having already filled it. It also reads shared
 * vCard URIs into ScannedContactInfo and turns HTTP error bodies into display text.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.meltetec.android.mcm.AutoValueGsonTypeAdapterFactory
import com.meltetec.android.mcm.api.value.Audiences
import com.meltetec.android.mcm.api.value.Contact
import com.meltetec.android.mcm.api.value.ContactDetailResponse
import com.meltetec.android.mcm.api.value.GenericErrorResponse
import com.meltetec.android.mcm.api.value.ListInterestCategoriesResponse
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse
import com.meltetec.android.mcm.api.value.ScannedContactInfo
import com.meltetec.android.mcm.api.value.SubscriberMergeFieldsResponse
import com.meltetec.android.mcm.api.value.SubscriberTagsResponse
import com.meltetec.android.mcm.data.ContactRepository
import com.meltetec.android.mcm.data.ListRepository
import com.meltetec.android.mcm.feedback.FeedbackRepository
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.mapResponseToBooleanResource
import ezvcard.Ezvcard
import ezvcard.VCard
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import java.io.FileNotFoundException
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class AddEditContactViewModel @Inject constructor(
    private val repository: ListRepository,
    private val contactRepository: ContactRepository,
    private val feedbackRepository: FeedbackRepository
) : BaseViewModel<AddEditContactFragment>() {

    /**
     * Shared output of initialLoad, initialLoadWithListId, initialLoadForEdit and switchLists, so
     * whichever of them emits last decides what the form shows.
     */
    val addEditData = ResourceLiveData<AddEditContactUiItem>()
    val contactDetailData = ResourceLiveData<ContactDetailResponse>()
    val contactDeleteData = ResourceLiveData<Boolean>()
    val contactArchiveData = ResourceLiveData<Boolean>()
    val contactUnsubscribeData = ResourceLiveData<Contact>()
    val addSubscriberData = ResourceLiveData<AddContactActionUiItem>()
    val editContactTagsData = ResourceLiveData<EditContactTagsUiItem>()

    /**
     * Returns text only for a RetrofitException.Http whose body parses as GenericErrorResponse,
     * and an empty string in every other case. For example, a title of "Member Exists" with a
     * non-empty detail returns the localized already-exists message and skips the joined errors.
     * Any other title with a detail gives "detail\n" followed by joinErrorsToString().
     */
    fun parseErrorMessage(context: Context, e: Throwable, contactEmail: String?): String {
        if (e is RetrofitException.Http) {
            val errorBodyString = e.errorBodyString
            val genericErrorResponse = errorBodyString?.let {
                try {
                    // Gson is built with the project's AutoValue type adapter factory registered,
                    // so that GenericErrorResponse can be deserialized through it.
                    val gson = GsonBuilder()
                        .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
                        .create()
                    gson.fromJson(errorBodyString, GenericErrorResponse::class.java)
                } catch (e: JsonSyntaxException) {
                    // A malformed body is logged and treated as no response, so the method falls
                    // through to the empty string.
                    Timber.e(e)
                    null
                }
            }
            genericErrorResponse?.let { errorResponse ->
                val errorMessageBuilder = StringBuilder()
                val title = errorResponse.title
                val detail = errorResponse.detail
                // If either the title or the detail is null or empty, neither branch runs and only
                // the joined errors are returned.
                if (!title.isNullOrEmpty() && !detail.isNullOrEmpty()) {
                    if (title == "Member Exists") {
                        val email =
                            contactEmail ?: context.getString(R.string.add_contact_already_exists_generic_email)
                        return context.getString(R.string.add_contact_already_exists_error, email)
                    } else {
                        errorMessageBuilder.append("$detail\n")
                    }
                }
                errorMessageBuilder.append(errorResponse.joinErrorsToString())
                return errorMessageBuilder.toString()
            }
        }
        return ""
    }

    override fun attachLiveData(view: AddEditContactFragment) {
        addEditData.attach(view, view.resourceView())
        contactDetailData.attach(view, view.contactDetailResourceView())
        // Delete, archive, unsubscribe and add pass two extra true arguments to attach, while the
        // load and tag streams use the two-argument form.
        contactDeleteData.attach(view, view.contactDeleteResourceView(), true, true)
        contactArchiveData.attach(view, view.contactArchiveResourceView(), true, true)
        contactUnsubscribeData.attach(view, view.contactUnsubscribeResourceView(), true, true)
        addSubscriberData.attach(view, view.addContactResourceView(), true, true)
        editContactTagsData.attach(view, view.manageTagsResourceView())
    }

    @SuppressLint("CheckResult")
    fun initialLoad(forceRefresh: Boolean) {
        // Work runs only when addEditData reports an initial load or the caller forces a refresh,
        // so recreating the view does not refetch data that is already loaded.
        if (!addEditData.initialLoad() && !forceRefresh) {
            return
        }
        // startWith emits the progress state before any network result. A failure anywhere in the
        // chain is logged and posted as a failure on the same live data.
        getInitialLoadData()
            .map { Resource.success(it) }
            .startWith(Resource.progress(addEditData))
            .compose(retrofitObservableTransformer())
            .subscribe({
                addEditData.postValue(it)
            }, {
                Timber.e(it)
                addEditData.postValue(Resource.failure(addEditData, it))
            })
    }

    @SuppressLint("CheckResult")
    fun initialLoadWithListId(listId: String, forceRefresh: Boolean) {
        if (!addEditData.initialLoad() && !forceRefresh) {
            return
        }
        // Same flow as initialLoad, but the audience is already chosen, so its fields are fetched
        // directly instead of depending on how many audiences exist.
        getListLoadData(listId)
            .map { Resource.success(it) }
            .startWith(Resource.progress(addEditData))
            .compose(retrofitObservableTransformer())
            .subscribe({
                addEditData.postValue(it)
            }, {
                Timber.e(it)
                addEditData.postValue(Resource.failure(addEditData, it))
            })
    }

    @SuppressLint("CheckResult")
    fun initialLoadForEdit(listId: String, contactHash: String, forceRefresh: Boolean) {
        if (!addEditData.initialLoad() && !forceRefresh) {
            return
        }
        // Loads the form together with the subscriber's current values for editing.
        getContactMergeFields(listId, contactHash)
            .map { Resource.success(it) }
            .startWith(Resource.progress(addEditData))
            .compose(retrofitObservableTransformer())
            .subscribe({
                addEditData.postValue(it)
            }, {
                Timber.e(it)
                addEditData.postValue(Resource.failure(addEditData, it))
            })
    }

    @SuppressLint("CheckResult")
    fun getContactDetails(audienceId: String, contactId: String) {
        // Unlike the addEditData loads, there is no force flag, so details are fetched only while
        // contactDetailData still reports an initial load.
        if (contactDetailData.initialLoad()) {
            contactRepository.getContactDetails(audienceId, contactId)
                .map { Resource.success(it) }
                .startWith(Resource.progress(contactDetailData))
                .compose(retrofitObservableTransformer())
                .subscribe({
                    contactDetailData.postValue(it)
                }, {
                    Timber.e(it)
                    contactDetailData.postValue(Resource.failure(contactDetailData, it))
                })
        }
    }

    @SuppressLint("CheckResult")
    fun deleteContact(audienceId: String, contactId: String, contactStatus: String?) {
        // mapResponseToBooleanResource turns the response into a Boolean resource. Analytics is
        // recorded only on success and only when the caller supplied a status.
        contactRepository.deleteContact(audienceId, contactId)
            .mapResponseToBooleanResource()
            .startWith(Resource.progress(contactDeleteData))
            .compose(retrofitObservableTransformer())
            .subscribe({ resource ->
                if (resource.isSuccess() && contactStatus != null) {
                    Analytics.contactDeleted(contactStatus)
                }
                contactDeleteData.postValue(resource)
            }, {
                Timber.e(it)
                contactDeleteData.postValue(Resource.failure(contactDeleteData, it))
            })
    }

    @SuppressLint("CheckResult")
    fun archiveContact(audienceId: String, contactId: String, contactStatus: String?) {
        // Mirrors deleteContact, including the rule that analytics needs both success and a
        // non-null status.
        contactRepository.archiveContact(audienceId, contactId)
            .mapResponseToBooleanResource()
            .startWith(Resource.progress(contactArchiveData))
            .compose(retrofitObservableTransformer())
            .subscribe({ resource ->
                if (resource.isSuccess() && contactStatus != null) {
                    Analytics.contactArchived(contactStatus)
                }
                contactArchiveData.postValue(resource)
            }, {
                Timber.e(it)
                contactArchiveData.postValue(Resource.failure(contactArchiveData, it))
            })
    }

    @SuppressLint("CheckResult")
    fun unsubscribeContact(audienceId: String, contactId: String) {
        // Here the progress item is prepended after retrofitObservableTransformer is applied, so
        // that item is emitted without passing through the transformer.
        contactRepository.unsubscribeContact(audienceId, contactId)
            .map { Resource.success(it) }
            .compose(retrofitObservableTransformer())
            .startWith(Resource.progress(contactUnsubscribeData))
            .subscribe({ resource ->
                if (resource.isSuccess()) {
                    Analytics.contactUnsubscribed()
                }
                contactUnsubscribeData.postValue(resource)
            }, {
                Timber.e(it)
                contactUnsubscribeData.postValue(Resource.failure(contactUnsubscribeData, it))
            })
    }

    @SuppressLint("CheckResult")
    fun reloadTags(listId: String, memberId: String) {
        // Only the tags from the response are kept, wrapped in EditContactTagsUiItem for
        // editContactTagsData.
        repository.getSubscriberTags(listId, memberId)
            .map { Resource.success(EditContactTagsUiItem(it.tags)) }
            .startWith(Resource.progress(editContactTagsData))
            .compose(retrofitObservableTransformer())
            .subscribe({
                editContactTagsData.postValue(it)
            }, {
                Timber.e(it)
                editContactTagsData.postValue(Resource.failure(editContactTagsData, it))
            })
    }

    @SuppressLint("CheckResult")
    fun switchLists(newListId: String) {
        // Both requests for the new audience are made together, and zip pairs the first result of
        // each.
        val mergeFieldsData = repository.getListMergeFields(newListId)
        val interestCategoriesData = repository.getListInterestCategories(newListId)
        Observable.zip(
            mergeFieldsData,
            interestCategoriesData,
            BiFunction<ListMergeFieldsResponse,
                ListInterestCategoriesResponse, AddEditContactUiItem> { t1, t2 ->
                val lists = addEditData.value!!.data().selectAudienceUiItem!!.audiences
                val mergeFields = t1.mergeFields()
                val interestCategories = t2.categories()
                AddEditContactUiItem(lists, mergeFields, interestCategories)
            }
        )
            .map { Resource.success(it) }
            .startWith(Resource.progress(addEditData))
            .compose(retrofitObservableTransformer())
            .subscribe({
                addEditData.postValue(it)
            }, {
                Timber.e(it)
                addEditData.postValue(Resource.failure(addEditData, it))
            })
    }

    // Handle data that is gathered from contact add via scanning code.
    fun contactScanAccuracy(
        email: String?,
        mergeFields: Map<String, Any>,
        scannedContactInfo: ScannedContactInfo?
    ) {
        // Counts differences between what was scanned and what was finally submitted. The email
        // counts as one, plus one for each scanned merge field whose value differs. Submitted
        // fields with no scanned key are ignored. Example: the emails match, the scan has FNAME
        // "Ann" and LNAME "Lee", and the form has FNAME "Ann" and LNAME "Li", so the count is 1
        // and is sent as "1".
        var notMatchingCount = 0
        // Email
        if (scannedContactInfo?.emailAddress != email) {
            notMatchingCount++
        }
        // Merge Fields
        for ((key, value) in scannedContactInfo?.mergeFields!!) {
            if (value != mergeFields[key]) {
                notMatchingCount++
            }
        }

        Analytics.contactScanAccuracy(notMatchingCount.toString())
    }

    @SuppressLint("CheckResult")
    fun editContact(
        listId: String,
        email: String,
        mergeFields: Map<String, Any>,
        interestCategories: Map<String, Any>,
        tags: List<String>? = null,
        contactHash: String,
        vip: Boolean
    ) {
        // Sends the update keyed by contactHash. The new member's id is wrapped so the fragment
        // receives the same AddContactActionUiItem type as when adding.
        val createContactData = repository.editContact(listId, email, mergeFields, interestCategories, contactHash = contactHash, vip = vip)
            .map { Resource.success(AddContactActionUiItem(it.id)) }
        createContactData.startWith(Resource.progress(addSubscriberData))
            .compose(retrofitObservableTransformer())
            .subscribe({ resource ->
                feedbackRepository.setTriggerActionOccurred(true)
                addSubscriberData.postValue(resource)
                // Only a successful resource records the edit_contact save analytics. Progress and
                // failure states are only posted.
                if (resource.isSuccess()) {
                    Analytics.contactSaved("subscribed", "false", "manual", "1", null, "edit_contact")
                }
            }, {
                Timber.e(it)
                addSubscriberData.postValue(Resource.failure(addSubscriberData, it))
            })
    }

    @SuppressLint("CheckResult")
    fun addContact(
        listId: String,
        email: String,
        mergeFields: Map<String, Any>,
        interestCategories: Map<String, Any>,
        tags: List<String>,
        vip: Boolean,
        source: AddEditContactFragment.AddContactSource,
        path: String,
        scannedContactInfo: ScannedContactInfo?
    ) {
        // Unlike editContact, the tags are sent with the create request.
        val createContactData = repository.createContact(listId, email, mergeFields, interestCategories, tags, vip)
            .map { Resource.success(AddContactActionUiItem(it.id)) }
        createContactData
            .startWith(Resource.progress(addSubscriberData))
            .compose(retrofitObservableTransformer())
            .subscribe({ resource ->
                addSubscriberData.postValue(resource)
                // The feedback trigger and analytics run only on success, after the resource has
                // been posted to the UI.
                if (resource.isSuccess()) {
                    feedbackRepository.setTriggerActionOccurred(true)
                    when (source) {
                        AddEditContactFragment.AddContactSource.APP -> {
                            when {
                                // Only a scanned contact is reported with the "scan" method and
                                // then gets an accuracy measurement. WithList and every other path
                                // report as manual.
                                path == "ContactScanning" -> {
                                    Analytics.contactSaved("subscribed", "true", "scan", "1", null, "add_contact")
                                    contactScanAccuracy(email, mergeFields, scannedContactInfo)
                                }
                                path == "WithList" -> {
                                    Analytics.contactSaved("subscribed", "true", "manual", "1", null, "add_contact")
                                }
                                else -> {
                                    Analytics.contactSaved("subscribed", "true", "manual", "1", null, "add_contact")
                                }
                            }
                        }
                        // A widget add is always reported as manual, whatever path was given.
                        AddEditContactFragment.AddContactSource.WIDGET -> {
                            Analytics.contactSaved("subscribed", "true", "manual", "1", null, "add_contact")
                        }
                    }
                }
            }, {
                Timber.e(it)
                addSubscriberData.postValue(Resource.failure(addSubscriberData, it))
            })
    }

    /**
     * Takes the first email, the first telephone number and the given and family names from the
     * first vCard. Returns null when no vCard could be read.
     */
    fun parseVCard(context: Context, vCardUri: Uri): ScannedContactInfo? {
        getVCardFromUri(context.contentResolver, vCardUri)?.let { parsedVCard ->
            val email = parsedVCard.emails?.firstOrNull()?.value
            val phoneNumberFromCard = parsedVCard.telephoneNumbers?.firstOrNull()?.text
            return ScannedContactInfo.createContact(
                email, parsedVCard.structuredName?.given,
                parsedVCard.structuredName?.family, phoneNumberFromCard
            )
        }
        return null
    }

    fun getVCardFromUri(cr: ContentResolver, vCardUri: Uri): VCard? {
        try {
            // A null stream from openInputStream makes this expression null, so null is returned.
            // The return inside use leaves the whole function, and use still closes the stream.
            return cr.openInputStream(vCardUri)?.use { inputStream ->
                val vCards = Ezvcard.parse(inputStream).all()
                // When several vCards are shared, only the first is used and the rest are dropped
                // with a warning.
                if (vCards.size > 1) {
                    Timber.w("Mishandled data. Multiple contacts shared, but only the first is handled.")
                }
                return vCards.firstOrNull()
            }
        } catch (exception: FileNotFoundException) {
            // Missing files, denied permission and read errors are all logged and end in a null
            // result instead of being thrown.
            Timber.e(exception)
        } catch (exception: SecurityException) {
            Timber.e(exception)
        } catch (exception: IOException) {
            Timber.e(exception)
        }
        return null
    }

    fun getInitialLoadData(): Observable<AddEditContactUiItem> {
        // Fetches the audiences first, and the next step depends on how many there are.
        return repository.getMCListsData()
            .flatMap { listsResponse ->
                when (listsResponse.lists.size) {
                    // With exactly one audience, it is selected automatically, and its merge
                    // fields and interest categories are fetched together and zipped with the
                    // audience list.
                    1 -> {
                        val firstListId = listsResponse.lists[0].id
                        val mergeFieldsData = repository.getListMergeFields(firstListId)
                        val interestCategoriesData = repository.getListInterestCategories(firstListId)
                        Observable.zip(
                            mergeFieldsData,
                            interestCategoriesData,
                            BiFunction<ListMergeFieldsResponse,
                                ListInterestCategoriesResponse, AddEditContactUiItem> { t1, t2 ->
                                val lists = listsResponse.lists
                                val mergeFields = t1.mergeFields()
                                val interestCategories = t2.categories()
                                AddEditContactUiItem(lists, mergeFields, interestCategories)
                            }
                        )
                    }
                    else -> {
                        // With zero audiences or several (for example 3), only the audience list
                        // is emitted, so the user picks an audience and switchLists fills in the
                        // fields.
                        Observable.just(AddEditContactUiItem(listsResponse.lists))
                    }
                }
            }
    }

    fun getListLoadData(listId: String): Observable<AddEditContactUiItem> {
        val listData = repository.getMCListsData()
        val mergeFieldsData = repository.getListMergeFields(listId)
        val interestCategoriesData = repository.getListInterestCategories(listId)
        // The audience list, merge fields and interest categories are requested together. zip
        // waits for one result from each before building the form, and an error in any of them
        // fails the whole load.
        return Observable.zip(listData, mergeFieldsData, interestCategoriesData,
            Function3<Audiences, ListMergeFieldsResponse, ListInterestCategoriesResponse,
                AddEditContactUiItem> { t1, t2, t3 ->
                val lists = t1.lists
                val mergeFields = t2.mergeFields()
                val interestCategories = t3.categories()
                AddEditContactUiItem(lists, mergeFields, interestCategories)
            })
    }

    fun getContactMergeFields(listId: String, contactHash: String): Observable<AddEditContactUiItem> {
        val mergeFieldsData = repository.getListMergeFields(listId)
        val interestCategoriesData = repository.getListInterestCategories(listId)
        val subscriberMergeFieldsData = repository.getSubscriberMergeFields(listId, contactHash)
        val subscriberTagsData = repository.getSubscriberTags(listId, contactHash)
        // Four requests are zipped: the audience's merge fields, its interest categories, the
        // subscriber's values and the subscriber's tags. No audience list is included, since the
        // audience is fixed while editing.
        return Observable.zip(mergeFieldsData, interestCategoriesData,
            subscriberMergeFieldsData, subscriberTagsData,
            Function4<ListMergeFieldsResponse,
                ListInterestCategoriesResponse, SubscriberMergeFieldsResponse,
                SubscriberTagsResponse, AddEditContactUiItem> { t1, t2, t3, t4,
                                                                ->
                val mergeFields = t1.mergeFields()
                val interestCategories = t2.categories()
                // Set default values
                for ((index, mergeField) in mergeFields.withIndex()) {
                    val subscriberMergeValue = t3.mergeFields?.get(mergeField.tag())
                    subscriberMergeValue?.let { mergeFields[index] = mergeField.buildUpon().defaultValue(it).build() }
                }
                // The email, interest defaults, VIP flag and tags come from the subscriber's
                // responses and prefill the edit form.
                AddEditContactUiItem(
                    mergeFields = mergeFields, interestCategories = interestCategories, defaultEmail = t3.email,
                    interestDefaults = t3.interests, vip = t3.vip, tags = t4.tags)
            })
    }

    companion object
}
