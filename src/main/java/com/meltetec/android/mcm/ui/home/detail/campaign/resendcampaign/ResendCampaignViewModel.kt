/*
 * Backs the resend-campaign screen by turning three repository calls into three resource streams:
 * loading the campaign preview, resending the campaign, and creating an editable copy. Each call
 * wraps its result in a Resource, runs through retrofitObservableTransformer, and posts the result
 * to its own ResourceLiveData. attachLiveData binds those streams to the fragment's resource
 * views. Each subscription is stored so that onCleared can dispose of it.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign

import com.meltetec.android.mcm.api.value.ResendShortcuts
import com.meltetec.android.mcm.feedback.FeedbackRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplatesRepository
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject

class ResendCampaignViewModel @Inject constructor(
  private val resendRepository: ResendCampaignRepository,
  private val templatesRepository: TemplatesRepository,
  private val feedbackRepository: FeedbackRepository
) : BaseViewModel<ResendCampaignFragment>() {

  private val campaignData = ResourceLiveData<ShortcutUiItem>()
  private val resendData = ResourceLiveData<String>()
  private val editData = ResourceLiveData<ResendReplicate>()

  private var loadCampaignDataDisposable: Disposable? = null
  private var replicateAndEditDisposable: Disposable? = null
  private var resendCampaignDisposable: Disposable? = null

  fun initialLoad(
    campaignId: String,
    shortcutType: ResendShortcuts,
    listId: String?,
    timeStamp: String?
  ) {
    // The campaign is fetched only when initialLoad() on the preview data returns true, so calling
    // this again does not start a second fetch.
    if (campaignData.initialLoad()) {
      loadCampaignData(campaignId, shortcutType, listId, timeStamp)
    }
  }

  override fun attachLiveData(view: ResendCampaignFragment) {
    with(view) {
      campaignData.attach(view, previewResourceView())

      resendData.attach(
        view,
        resendResourceView(),
        true,
        true
      )

      editData.attach(
        view,
        editResourceView(),
        true,
        true
      )
    }
  }

  fun loadCampaignData(
    campaignId: String,
    shortcutType: ResendShortcuts,
    listId: String?,
    timeStamp: String?
  ) {
    // This local shadows the campaignData field, so the code below must use this.campaignData to
    // reach the LiveData.
    val campaignData = when (shortcutType) {
      // The non-opener, non-clicker and RSTNP shortcuts share one repository call that takes the
      // shortcut type. RSTNS uses a separate call that also needs the list id and timestamp,
      // either of which may be null.
      ResendShortcuts.RSTNO, ResendShortcuts.RSTNC, ResendShortcuts.RSTNP -> {
        resendRepository.getCampaignData(campaignId, shortcutType)
      }
      ResendShortcuts.RSTNS -> {
        resendRepository.getCampaignDataForResendToNewSubs(campaignId, listId, timeStamp)
      }
    }

    val observable = campaignData
        .map {
          // Every successful emission marks the feedback trigger as having occurred before the
          // item is wrapped as a success.
          feedbackRepository.setTriggerActionOccurred(true)
          Resource.success(it)
        }
        .startWith(Resource.progress(this.campaignData))
        .compose(retrofitObservableTransformer())

    loadCampaignDataDisposable = observable.subscribe(
        { this.campaignData.postValue(it) },
        { e ->
          Timber.e(e)
          this.campaignData.postValue(Resource.failure(this.campaignData, e))
        }
    )
  }

  fun resendCampaign(campaignId: String, shortcutType: ResendShortcuts) {
    val observable = resendRepository.resendCampaign(campaignId, shortcutType)
        .map { Resource.success(it) }
        .startWith(Resource.progress(resendData))
        .compose(retrofitObservableTransformer())

    resendCampaignDisposable = observable.subscribe(
        { this.resendData.postValue(it) },
        { e ->
          Timber.e(e)
          this.resendData.postValue(Resource.failure(this.resendData, e))
        }
    )
  }

  fun replicateAndEdit(campaignId: String, shortcutType: ResendShortcuts) {
    // There is no startWith here, so the edit stream posts only a success or a failure and never a
    // progress state. A success carries the new campaign's id and webId.
    val observable = resendRepository.createResendCampaign(campaignId, shortcutType)
        .map { Resource.success(ResendReplicate(it.id(), it.webId())) }
        .compose(retrofitObservableTransformer())

    replicateAndEditDisposable = observable.subscribe(
        { this.editData.postValue(it) },
        { throwable ->
          Timber.e(throwable)
          this.editData.postValue(Resource.failure(this.editData, throwable))
        }
    )
  }

  fun getTemplatePreviewUrl(templateId: String): String? {
    // The result is null when the repository has no preview URL for the template or when its
    // conversion to a URL yields null.
    return templatesRepository.getTemplatePreviewUrl(templateId)?.toUrl()?.toString()
  }

  override fun onCleared() {
    super.onCleared()

    // Each dispose has its own try block, so a failure in one is logged and the remaining
    // subscriptions are still disposed.
    try {
      loadCampaignDataDisposable?.dispose()
    } catch (e: Exception) {
      Timber.e(e, "Failed to dispose loadCampaignDataDisposable")
    }

    try {
      replicateAndEditDisposable?.dispose()
    } catch (e: Exception) {
      Timber.e(e, "Failed to dispose replicateAndEditDisposable")
    }

    try {
      resendCampaignDisposable?.dispose()
    } catch (e: Exception) {
      Timber.e(e, "Failed to dispose resendCampaignDisposable")
    }
  }

  /**
   * Holds the id and webId of the newly created campaign copy, which the edit view needs.
   */
  data class ResendReplicate(val campaignId: String, val webId: Int)
}
