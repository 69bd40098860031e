/*
 * Drives the contact detail screen by loading the contact's details and recent activity as two
 * separate Rx requests. Each request caches its latest Resource in a field, and joinResources
 * merges the two into one ContactDetailUiItem resource. The actions (unsubscribe, delete, archive,
 * VIP change, note delete) each emit a progress resource and then their result into their own
 * ResourceLiveData, recording analytics only on success. attachLiveData binds these streams to the
 * fragment's resource views, while contact events go through launchCoroutine instead of Rx.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.annotation.SuppressLint
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.Contact
import com.meltetec.android.mcm.api.value.ContactActivityCustomEventType
import com.meltetec.android.mcm.api.value.ContactDetailActivityResponse
import com.meltetec.android.mcm.api.value.ContactDetailResponse
import com.meltetec.android.mcm.data.ContactRepository
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.launchCoroutine
import com.meltetec.android.mcm.util.mapResponseToBooleanResource
import javax.inject.Inject
import timber.log.Timber

class ContactDetailViewModel @Inject constructor(val contactRepository: ContactRepository,
                                                 val dispatcherProvider: DispatcherProvider)
  : BaseViewModel<ContactDetailFragment>() {
  /**
   * Only joinResources writes this; the two requests never publish to it directly.
   */
  val contactDetailData = ResourceLiveData<ContactDetailUiItem>()
  val contactDeleteData = ResourceLiveData<Boolean>()
  val contactArchiveData = ResourceLiveData<Boolean>()
  val contactUnsubscribeData = ResourceLiveData<Contact>()
  val contactVipStatusData = ResourceLiveData<Contact>()
  val contactDeleteNoteData = ResourceLiveData<Boolean>()
  val contactEventData = ResourceLiveData<Boolean>()

  /**
   * Both stay null until their first request emits, and joinResources does nothing until both are
   * set.
   */
  var lastDetailResource: Resource<ContactDetailResponse>? = null
  var lastActivityResource: Resource<ContactDetailActivityResponse>? = null

  override fun attachLiveData(view: ContactDetailFragment) {
    contactDetailData.attach(view, view.contactDetailResourceView())
    contactDeleteData.attach(view, view.contactDeleteResourceView(), true, true)
    contactArchiveData.attach(view, view.contactArchiveResourceView(), true, true)
    contactUnsubscribeData.attach(view, view.contactUnsubscribeResourceView(), true, true)
    contactVipStatusData.attach(view, view.contactUpdateVipResourceView(), true, true)
    contactDeleteNoteData.attach(view, view.contactDeleteNoteResourceView(), true, true)
  }

  fun initialLoad(audienceId: String, contactId: String) {
    // The fetch runs only when contactDetailData.initialLoad() returns true; reload skips that
    // check and always fetches.
    if (contactDetailData.initialLoad()) {
      getContactDetails(audienceId, contactId)
    }
  }

  fun reload(audienceId: String, contactId: String) {
    getContactDetails(audienceId, contactId)
  }

  fun reloadActivityData(audienceId: String, contactId: String) {
    getContactActivity(audienceId, contactId)
  }

  @SuppressLint("CheckResult")
  private fun getContactDetails(audienceId: String, contactId: String) {
    // On the first load there is nothing cached, so an empty progress is used; later loads wrap
    // the cached resource in progress instead.
    val emptyProgressResource = if (lastDetailResource == null) {
      Resource.createEmptyProgress()
    } else {
      Resource.progress(lastDetailResource)
    }

    contactRepository.getContactDetails(audienceId, contactId)
      .compose(retrofitObservableTransformer())
      .map { response -> Resource.success(response) }
      .startWith(emptyProgressResource)
      .subscribe({ resource ->
        lastDetailResource = resource
        // startWith makes the progress resource the first emission, followed by the success; each
        // one replaces the cache and re-runs the join.
        joinResources()
      }, { error ->
        Timber.e(error)

        // The failure is built from the previously cached resource together with the error, rather
        // than replacing it with the error alone.
        lastDetailResource = Resource.failure(lastDetailResource, error)
        joinResources()
      })

    // Every detail load also refreshes activity, so both caches move together; reloadActivityData
    // refreshes activity alone.
    getContactActivity(audienceId, contactId)
  }

  @SuppressLint("CheckResult")
  fun getContactActivity(audienceId: String, contactId: String) {
    val emptyProgressResource = if (lastActivityResource == null) {
      Resource.createEmptyProgress()
    } else {
      Resource.progress(lastActivityResource)
    }

    contactRepository.getContactActivity(audienceId, contactId, 5)
      .compose(retrofitObservableTransformer())
      .map { response -> Resource.success(response) }
      .startWith(emptyProgressResource)
      .subscribe({ resource ->
        lastActivityResource = resource
        // An activity update also re-runs the join, so a detail that already succeeded is rebuilt
        // with the newer activity resource.
        joinResources()
      }, { error ->
        Timber.e(error)

        lastActivityResource = Resource.failure(lastActivityResource, error)
        joinResources()
      })
  }

  @SuppressLint("CheckResult")
  fun unsubscribeContact(audienceId: String, contactId: String) {
    // The initial progress is built from contactUnsubscribeData itself, so it is derived from
    // whatever that stream currently holds.
    contactRepository.unsubscribeContact(audienceId, contactId)
      .map { response -> Resource.success(response) }
      .compose(retrofitObservableTransformer())
      .startWith(Resource.progress(contactUnsubscribeData))
      .subscribe({ contactResource ->
        if (contactResource.isSuccess()) {
          // Guarded by isSuccess, so the progress emission from startWith never triggers
          // analytics.
          Analytics.contactUnsubscribed()
        }
        contactUnsubscribeData.postValue(contactResource)
      }, { error ->
        Timber.e(error)
        contactUnsubscribeData.postValue(Resource.failure(contactUnsubscribeData, error))
      })
  }

  @SuppressLint("CheckResult")
  fun deleteContact(audienceId: String, contactId: String, contactStatus: String?) {
    contactRepository.deleteContact(audienceId, contactId)
      .mapResponseToBooleanResource()
      .startWith(Resource.progress(contactDeleteData))
      .compose(retrofitObservableTransformer())
      .subscribe({ contactResource ->
        if (contactResource.isSuccess() && contactStatus != null) {
          Analytics.contactDeleted(contactStatus)
        }
        contactDeleteData.postValue(contactResource)
      }, { error ->
        Timber.e(error)
        contactDeleteData.postValue(Resource.failure(contactDeleteData, error))
      })
  }

  @SuppressLint("CheckResult")
  fun archiveContact(audienceId: String, contactId: String, contactStatus: String) {
    contactRepository.archiveContact(audienceId, contactId)
      .mapResponseToBooleanResource()
      .startWith(Resource.progress(contactArchiveData))
      .compose(retrofitObservableTransformer())
      .subscribe({ contactResource ->
        if (contactResource.isSuccess()) {
          Analytics.contactArchived(contactStatus)
        }
        contactArchiveData.postValue(contactResource)
      }, { error ->
        Timber.e(error)
        contactArchiveData.postValue(Resource.failure(contactArchiveData, error))
      })
  }

  @SuppressLint("CheckResult")
  fun updateContactVipStatus(audienceId: String, contactId: String, isVip: Boolean) {
    contactRepository.editContactVipStatus(audienceId, contactId, isVip)
      .map { response -> Resource.success(response) }
      .compose(retrofitObservableTransformer())
      .startWith(Resource.progress(contactVipStatusData))
      .subscribe({ contactResource ->
        contactVipStatusData.postValue(contactResource)
      }, { error ->
        Timber.e(error)
        contactVipStatusData.postValue(Resource.failure(contactVipStatusData, error))
      })
  }

  @SuppressLint("CheckResult")
  fun deleteNote(audienceId: String, contactId: String, noteId: String, analyticsSource: String) {
    contactRepository.deleteNote(audienceId, contactId, noteId)
      .mapResponseToBooleanResource()
      .startWith(Resource.progress(contactDeleteNoteData))
      .compose(retrofitObservableTransformer())
      .subscribe({ contactResource ->
        if (contactResource.isSuccess()) {
          Analytics.noteDeleted(analyticsSource)
        }
        contactDeleteNoteData.postValue(contactResource)
      }, { error ->
        Timber.e(error)
        contactDeleteNoteData.postValue(Resource.failure(contactDeleteNoteData, error))
      })
  }

  fun createContactEvent(audienceId: String,
                         contactId: String,
                         eventType: ContactActivityCustomEventType) {
    // Runs through launchCoroutine with contactEventData rather than an Rx chain.
    launchCoroutine(dispatcherProvider, contactEventData, Throwable()) {
      contactRepository.createContactEvent(audienceId, contactId, eventType)
      // The block yields true once createContactEvent returns without throwing.
      true
    }
  }

  // Publishes the detail state once both the detail and activity requests have reported.
  fun joinResources() {
    val detailResource = lastDetailResource
    val activityResource = lastActivityResource

    // This returns early until both the detail and activity requests have emitted at least their
    // progress resource.
    if (detailResource == null || activityResource == null) return

    // Only the detail resource picks the branch. For example, detail in progress with activity
    // succeeded gives progress, while detail succeeded with activity still in progress gives
    // success with the in-progress activity inside the item.
    val result = when {
      detailResource.progress() -> Resource.progress(contactDetailData)
      detailResource.isSuccess() -> {
        // The activity resource is passed in whatever state it is in, so the item may hold loading
        // or failed activity.
        val item = detailResource.data().run { ContactDetailUiItem(this, activityResource) }
        Resource.success(item)
      }
      // The error is attached to contactDetailData's current state, mirroring how the action
      // streams build their failures.
      detailResource.hasError() -> Resource.failure(contactDetailData, detailResource.error())
      else -> null
    }

    // A null result, when the detail resource matches none of the branches, leaves
    // contactDetailData unchanged. Unlike the action streams, which call postValue, this assigns
    // value directly.
    result?.let { contactDetailData.value = it }
  }
}
