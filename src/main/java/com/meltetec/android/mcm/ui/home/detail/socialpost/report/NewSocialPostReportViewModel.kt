/*
 * Holds the social post report screen's state: on creation it loads the report for the given id
 * through the repository and publishes it as a Loadable that starts as Loading. A refresh event
 * reloads it. UI events arrive through onEvent, which logs analytics where relevant and emits a
 * one-shot destination built from the currently loaded report. A separate PdfResult state is set
 * from outside through updatePDFResult.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.OptionalBoolean
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ReportEngagement
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ReportType
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ShareMethod
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.mvvm.launchCoroutine
import com.meltetec.android.mcm.ui.home.detail.socialpost.report.SocialPostReportDestinations.Campaigns
import com.meltetec.android.mcm.ui.home.detail.socialpost.report.SocialPostReportDestinations.FacebookIntent
import com.meltetec.android.mcm.ui.home.detail.socialpost.report.SocialPostReportDestinations.InstagramIntent
import com.meltetec.android.mcm.ui.home.detail.socialpost.report.SocialPostReportDestinations.PDFAppIntent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NewSocialPostReportViewModel constructor(
  private val repository: SocialPostReportRepository,
  private val id: String,
  private val type: String,
  private val status: String,
  private val role: Role,
  private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {
  /**
   * The id serves as the pageId for the load and, with type and status, as the analytics fields.
   */
  interface Factory {
    fun create(
      id: String,
      type: String,
      status: String,
      role: Role,
    ): NewSocialPostReportViewModel
  }

  /**
   * Starts as Loading, so the screen shows progress until the first load finishes.
   */
  private val _socialPostReportState =
    MutableStateFlow<Loadable<SocialPostReportUiItem>>(Loadable.Loading())
  internal val socialPostReportState: StateFlow<Loadable<SocialPostReportUiItem>> =
    _socialPostReportState.asStateFlow()

  /**
   * Starts as Success and changes only through updatePDFResult; nothing in this class reads it.
   */
  private val _pdfResult =
    MutableStateFlow<PdfResult>(PdfResult.Success)
  internal val pdfResult: StateFlow<PdfResult> =
    _pdfResult.asStateFlow()

  fun updatePDFResult(state: PdfResult) {
    _pdfResult.value = state
  }

  /**
   * Has no replay and no buffer, so emit suspends until current collectors take the value, and a
   * destination emitted while nothing collects is dropped rather than queued.
   */
  private val _destinations =
    MutableSharedFlow<SocialPostReportDestinations>()
  internal val destinations: SharedFlow<SocialPostReportDestinations> =
    _destinations.asSharedFlow()

  /**
   * Starts the first load as soon as the view model exists, so Loading is replaced without any
   * event.
   */
  init {
    loadSocialReportStateFlow()
  }

  /**
   * Click branches run in viewModelScope because emitting a destination suspends; the refresh
   * branch calls the loader directly.
   */
  internal fun onEvent(event: SocialPostReportEvent) {
    when (event) {
      is SocialPostReportEvent.BackstackClicked ->
        viewModelScope.launch {
          _destinations.emit(SocialPostReportDestinations.Back)
        }
      is SocialPostReportEvent.ViewCampaignClicked ->
        viewModelScope.launch {
          // Logged before the destination is emitted and built from constructor values rather than
          // the loaded report, so it is sent even while the report is still loading.
          Analytics.outreachReportEngaged(
            outreachId = id,
            outreachType = type,
            outreachStatus = status,
            engagementType = ReportEngagement.VIEW_CAMPAIGN,
            OptionalBoolean.NOT_APPLICABLE,
          )
          // Read from the current snapshot; if dataIfLoaded gives null, Campaigns is emitted with
          // a null id.
          val outreachId = socialPostReportState.value.dataIfLoaded()?.outreachId
          _destinations.emit(Campaigns(outreachId))
        }
      is SocialPostReportEvent.ViewFacebookClicked ->
        viewModelScope.launch {
          Analytics.outreachReportEngaged(
            outreachId = id,
            outreachType = type,
            outreachStatus = status,
            engagementType = ReportEngagement.VIEW_POST,
            OptionalBoolean.NOT_APPLICABLE,
          )
          // The link is null when the report or its Facebook stats are absent; Instagram follows
          // the same pattern with the same VIEW_POST engagement.
          val link =
            socialPostReportState.value.dataIfLoaded()?.facebookStatsUiItem?.facebookPostLink
          _destinations.emit(FacebookIntent(url = link))
        }
      is SocialPostReportEvent.ViewInstagramClicked ->
        viewModelScope.launch {
          Analytics.outreachReportEngaged(
            outreachId = id,
            outreachType = type,
            outreachStatus = status,
            engagementType = ReportEngagement.VIEW_POST,
            OptionalBoolean.NOT_APPLICABLE,
          )
          val link =
            socialPostReportState.value.dataIfLoaded()?.instagramStatsUiItem?.instagramPostLink
          _destinations.emit(InstagramIntent(url = link))
        }
      is SocialPostReportEvent.ViewPDFAppClicked ->
        viewModelScope.launch {
          // The share analytic is passed as a lambda, so it fires only when the receiver of
          // PDFAppIntent invokes it, unlike the other branches, which log immediately.
          _destinations.emit(
            PDFAppIntent(
              analytic = {
                Analytics.shareReportTapped(
                  type = ReportType.SOCIAL_POST,
                  method = ShareMethod.PDF,
                )
              },
              reportTitle = socialPostReportState.value.dataIfLoaded()?.title()!!,
            ),
          )
        }
      is SocialPostReportEvent.RefreshReportClicked -> loadSocialReportStateFlow()
    }
  }

  fun loadSocialReportStateFlow() {
    launchCoroutine(
      dispatcherProvider = dispatcherProvider,
      dataFlow = _socialPostReportState,
    ) {
      // The fetched report is mapped, together with role, into the SocialPostReportUiItem that the
      // block returns.
      val getOutreachReport = repository.newGetSocialReport(pageId = id)
      with(getOutreachReport) {
        SocialPostReportUiItem(
          socialReport = getOutreachReport,
          role = role,
        )
      }
    }
  }
}
