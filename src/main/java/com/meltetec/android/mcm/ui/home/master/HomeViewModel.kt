/*
 * Drives the home screen by binding two resource live-data holders to the fragment, loading
 * inboxes on an IO coroutine, and building menus and tab maps from the user's role. attachLiveData
 * connects each holder to a view on the fragment, so results posted later by getInboxes and
 * createCampaignForProduct reach the screen. createCampaignData stays set until
 * campaignCreationConsumed clears it. checkIfHasOneCampaign records in both the feedback and
 * survey repositories whether the user has sent a campaign.
 */
package com.meltetec.android.mcm.ui.home.master

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.data.InboxRepository
import com.meltetec.android.mcm.feedback.FeedbackRepository
import com.meltetec.android.mcm.feedback.survey.QualtricsRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.launch
import quaravo.v1.Product
import timber.log.Timber

/**
 * Handles logic for HomeFragment.
 */
class HomeViewModel @Inject constructor(
  private val repository: HomeRepository,
  private val campaignRepository: CampaignRepository,
  private val feedbackRepository: FeedbackRepository,
  private val qualtricsRepository: QualtricsRepository,
  private val inboxRepository: InboxRepository,
  private val dispatcherProvider: DispatcherProvider,
  private val inboxesData: ResourceLiveData<List<InboxInfo>>,
  private val createCampaignData: ResourceLiveData<CampaignForProduct>
) : BaseViewModel<HomeFragment>() {

  /**
   * Each holder gets its own resource view, so inbox results and campaign creation results are
   * shown separately.
   */
  override fun attachLiveData(view: HomeFragment) {
    inboxesData.attach(view, view.inboxesResourceView())
    createCampaignData.attach(view, view.campaignDataResource())
  }

  /**
   * The sent-campaign check runs on every call, but inboxes are fetched only when
   * inboxesData.initialLoad() returns true.
   */
  fun initialLoad() {
    checkIfHasOneCampaign()

    if (inboxesData.initialLoad()) {
      getInboxes()
    }
  }

  fun getInboxes() {
    // Do not show loading or error states if the user can't view inboxes
    if (!repository.role().canViewInbox()) {
      return
    }

    // The block runs on the IO dispatcher, so values are posted rather than set. Exceptions from
    // the request go to RequestCoroutineExceptionHandler with inboxesData instead of reaching the
    // success post.
    viewModelScope.launch(
        dispatcherProvider.io() + RequestCoroutineExceptionHandler(inboxesData, Throwable())) {
      // Progress is posted before the request, so the view is in its loading state while it waits.
      inboxesData.postValue(Resource.progress(inboxesData))
      val response = inboxRepository.getInboxes()
      val inboxes = response.inboxes
      inboxesData.postValue(Resource.success(inboxes))
    }
  }

  /**
   * The checks are the same as in getRoleRestrictedHomeSections, so removed menu items match the
   * sections left out of the map.
   */
  fun setMenuRoleRestrictions(view: HomeFragment) {
    val role = repository.role()
    if (!role.canViewHomepage()) {
      view.removeRoleRestrictedMenuItem(HomeSection.HOMEPAGE)
    }

    if (!role.canViewLists()) {
      view.removeRoleRestrictedMenuItem(HomeSection.AUDIENCE)
    }

    if (!role.canViewCampaignsTab()) {
      view.removeRoleRestrictedMenuItem(HomeSection.CAMPAIGNS)
    }

    if (!role.canViewAnalyticsTab()) {
      view.removeRoleRestrictedMenuItem(HomeSection.ANALYTICS)
    }

    if (!role.canViewQuickActionsButton()) {
      view.hideQuickActionsButton()
    }
  }

  /**
   * For example, a role that can view only lists and analytics yields a map with AUDIENCE and then
   * ANALYTICS, keyed by their ids.
   */
  fun getRoleRestrictedHomeSections(): LinkedHashMap<Int, HomeSection> {
    val availableHomeSections = mutableListOf<HomeSection>()
    val role = repository.role()

    if (role.canViewHomepage()) {
      availableHomeSections.add(HomeSection.HOMEPAGE)
    }

    if (role.canViewLists()) {
      availableHomeSections.add(HomeSection.AUDIENCE)
    }

    if (role.canViewCampaignsTab()) {
      availableHomeSections.add(HomeSection.CAMPAIGNS)
    }

    if (role.canViewAnalyticsTab()) {
      availableHomeSections.add(HomeSection.ANALYTICS)
    }

    return createHomeSectionMap(availableHomeSections)
  }

  @SuppressLint("CheckResult")
  fun checkIfHasOneCampaign() {
    // Each block runs only while its repository has no sent campaign recorded, and each makes its
    // own request. On an error the flag is only logged and stays unset, so a later call asks
    // again.
    if (!feedbackRepository.appUsage.hasSentOneCampaign) {
      campaignRepository.hasCurrentUserSentAtLeastOneCampaign()
          .compose(retrofitObservableTransformer())
          .subscribe({
            feedbackRepository.setHasSentOneCampaign(it)
          },
              {
                Timber.e(it, "Unable to determine if user has sent a campaign")
              })
    }

    if (!qualtricsRepository.getAppUsage().hasSentOneCampaign) {
      campaignRepository.hasCurrentUserSentAtLeastOneCampaign()
          .compose(retrofitObservableTransformer())
          .subscribe({
            qualtricsRepository.setHasSentOneCampaign(it)
          },
              {
                Timber.e(it, "Unable to determine if user has sent a campaign")
              })
    }
  }

  @SuppressLint("CheckResult")
  fun createCampaignForProduct(storeId: String, product: Product) {
    // The template is created from 13 and the product title, and the response is paired with the
    // store id and product id.
    campaignRepository.createNuniCampaignTemplate(
        13, product.title)
        .compose(retrofitObservableTransformer())
        .map { Resource.success(CampaignForProduct(it, storeId, product.productId)) }
        .startWith(Resource.createEmptyProgress())
        .subscribe({
          createCampaignData.postValue(it)
        }, {
          Timber.e(it)
          // The failure is both logged and posted, so the observer sees the error state.
          createCampaignData.postValue(Resource.failure(createCampaignData, it))
        })
  }

  /**
   * Setting the value to null means an observer that attaches later gets null rather than a
   * campaign that was already handled.
   */
  fun campaignCreationConsumed() {
    createCampaignData.value = null
  }

  /**
   * The map keeps list order. If two sections share an id(), the later section replaces the
   * earlier value but stays in the first position.
   */
  fun createHomeSectionMap(
    availableHomeSections: List<HomeSection>
  ): LinkedHashMap<Int, HomeSection> {
    val homeSectionMap = linkedMapOf<Int, HomeSection>()
    availableHomeSections.forEach {
      homeSectionMap[it.id()] = it
    }
    return homeSectionMap
  }
}
