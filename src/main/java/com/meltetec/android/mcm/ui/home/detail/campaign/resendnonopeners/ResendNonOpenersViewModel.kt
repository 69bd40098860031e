/*
 * Backs the resend-to-non-openers screen with three independent actions: loading the campaign
 * preview, resending to non-openers, and creating a replicate campaign to edit. Each action runs
 * an Rx chain that first emits a progress Resource, then a success or failure, into its own
 * ResourceLiveData. attachLiveData binds each of those three streams to the fragment view that
 * renders it. Template preview URLs are resolved synchronously through the templates repository.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendnonopeners

import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplatesRepository
import timber.log.Timber
import javax.inject.Inject

class ResendNonOpenersViewModel @Inject constructor(val resendRepository: ResendNonOpenersRepository,
                                                    val templatesRepository: TemplatesRepository)
    : BaseViewModel<ResendNonOpenersFragment>() {

  val campaignData = ResourceLiveData<ResendNonOpenersUiItem>()
  val resendData = ResourceLiveData<String>()
  val editData = ResourceLiveData<ResendReplicate>()

  fun initialLoad(campaignId: String) {
    // The fetch is skipped whenever campaignData.initialLoad() returns false, so calling this more
    // than once does not always reload.
    if (campaignData.initialLoad()) {
      loadCampaignData(campaignId)
    }
  }

  override fun attachLiveData(view: ResendNonOpenersFragment) {
    campaignData.attach(view, view.previewResourceView())
    // Resend and edit results are attached with two extra true flags that the preview attachment
    // leaves out.
    resendData.attach(view, view.resendResourceView(), true, true)
    editData.attach(view, view.editResourceView(), true, true)
  }

  fun loadCampaignData(campaignId: String) {
    resendRepository.getCampaignData(campaignId)
        .map { Resource.success(it) }
        .startWith(Resource.progress<ResendNonOpenersUiItem>(campaignData))
        .compose(retrofitObservableTransformer())
        .subscribe(
            { campaignData.postValue(it) },
            { error ->
              Timber.e(error)
              // Errors are logged and turned into a failure Resource rather than rethrown, so the
              // view sees them through the same LiveData.
              campaignData.postValue(Resource.failure<ResendNonOpenersUiItem>(campaignData, error))
            }
        )
  }

  fun resendToNonOpeners(campaignId: String) {
    resendRepository.resendToNonOpeners(campaignId)
        .map { Resource.success(it) }
        .startWith(Resource.progress<String>(resendData))
        .compose(retrofitObservableTransformer())
        .subscribe(
            { resendData.postValue(it) },
            { error ->
              Timber.e(error)
              resendData.postValue(Resource.failure<String>(resendData, error))
            }
        )
  }

  fun replicateAndEdit(campaignId: String) {
    resendRepository.createResendCampaign(campaignId)
        .map {
          // Only the id and webId of the newly created campaign are kept, wrapped in
          // ResendReplicate for the view to act on.
          Resource.success(ResendReplicate(
              campaignId = it.id(),
              webId = it.webId()
          ))
        }
        .startWith(Resource.progress<ResendReplicate>(editData))
        .compose(retrofitObservableTransformer())
        .subscribe(
            { editData.postValue(it) },
            { error ->
              Timber.e(error)
              editData.postValue(Resource.failure<ResendReplicate>(editData, error))
            }
        )
  }

  fun getTemplatePreviewUrl(templateId: String): String {
    // The !! throws a NullPointerException if the repository returns null for this template id.
    return templatesRepository.getTemplatePreviewUrl(templateId)!!.toUrl().toString()
  }

  /**
   * Pairs the new campaign's string id with its integer webId.
   */
  data class ResendReplicate(
      val campaignId: String,
      val webId: Int
  )

}
