/*
 * Drives the recipient-selection screen by pushing recipient updates and subscriber searches into
 * two resource streams that the fragment observes once attachLiveData has run. updateRecipients
 * posts progress, then success or failure, into campaignData. searchRecipients cancels any running
 * search, waits briefly, then publishes only subscribed contacts, wrapped as UI items, into
 * contactData.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients

import android.annotation.SuppressLint
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.api.value.Contact
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.data.ContactRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.pager.ContactUiItem
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class SelectCampaignContactsViewModel @Inject constructor(
  val campaignRepository: CampaignRepository,
  val contactRepository: ContactRepository
) : BaseViewModel<SelectCampaignContactsFragment>() {

  /**
   * Holds the outcome of the latest recipient update; each update emits progress first, then
   * success or failure.
   */
  private val campaignData = ResourceLiveData<Campaign_CampaignDetail>()
  private val contactData = ResourceLiveData<SearchCampaignRecipientsUiItem>()
  /**
   * Tracks only search subscriptions, so a newer query can cancel an older one without touching
   * recipient updates.
   */
  private val searchDisposable = CompositeDisposable()

  override fun attachLiveData(view: SelectCampaignContactsFragment) {
    campaignData.attach(view, view.selectSubscribersResourceView())
    contactData.attach(view, view.searchRecipientsResourceView())
  }

  /**
   * Update the given [campaignId] with the given [audienceId]
   */
  @SuppressLint("CheckResult")
  fun updateRecipients(
    campaignId: String,
    audienceId: String,
    emails: List<String>
  ) {
    // If the number of emails is greater than 5, we first need to create a segment
    if (emails.size > 5) {
      // With more than five addresses the emails first go into a new segment, and the recipients
      // update then uses that segment's id; for example 6 emails take this branch, while exactly 5
      // go straight through below.
      campaignRepository.createCampaignSegment(campaignId, audienceId, emails)
          .flatMap { campaignRepository.updateCampaignRecipients(it.id(), audienceId, campaignId) }
          .map { Resource.success(it) }
          .startWith(Resource.progress(campaignData))
          .compose(retrofitObservableTransformer())
          .subscribe({
            campaignData.postValue(it)
          }, {
            Timber.e(it)
            campaignData.postValue(Resource.failure(campaignData, it))
          })
    } else {
      campaignRepository.updateCampaignRecipients(campaignId, audienceId, emails)
          .map { Resource.success(it) }
          .startWith(Resource.progress(campaignData))
          .compose(retrofitObservableTransformer())
          .subscribe({
            campaignData.postValue(it)
          }, {
            Timber.e(it)
            campaignData.postValue(Resource.failure(campaignData, it))
          })
    }
  }

  /**
   * Searches for a contact using a simple name/email query
   */
  @SuppressLint("CheckResult")
  fun searchRecipients(
    audienceId: String?,
    query: String
  ) {
    val search = query.trim()
    // Clearing disposes the pending request; together with the 400 ms delayed subscription, fast
    // typing leaves only the last query's request running.
    if (contactData.progress()) {
      // A previous search is still in progress, cancel it!
      searchDisposable.clear()
    }
    // A blank query shows an empty list with the flag set to true and never reaches the
    // repository.
    if (query.isBlank()) {
      contactData.postValue(Resource.success(SearchCampaignRecipientsUiItem(emptyList(), true)))
      return
    }
    // The trimmed text is sent, so "  ann " searches for "ann".
    val observable = contactRepository.searchContacts(audienceId, search)
        .delaySubscription(400, TimeUnit.MILLISECONDS)
        .map {
          // Contacts whose status is not SUBSCRIBED are dropped before display.
          it.filter { contact ->
            contact.status == Contact.ContactStatus.SUBSCRIBED
          }
        }
        .map {
          it.map { contact ->
            ContactUiItem(contact)
          }
        }
        .map {
          SearchCampaignRecipientsUiItem(it, false)
        }
        .map { Resource.success(it) }
        .startWith(Resource.progress(contactData))
        .compose(retrofitObservableTransformer())
    searchDisposable.add(
        observable.subscribe({
          contactData.value = it
        }, {
          Timber.e(it)
          contactData.value = Resource.failure(contactData, it)
        })
    )
  }

  companion object
}
