/*
 * Backs the email campaign report screen. It loads the report, campaign and audience together and
 * the anomalies separately, and exposes both through one StateFlow of EmailReportState.
 * Construction starts both loads. refresh reloads only the report part, while the anomaly list and
 * the MPP opens toggle carry over into the new Report state. When the first load finds a queued
 * delivery, a polling job keeps the delivery status and the cancel permission current, and
 * cancelSend cancels that job before asking the server to cancel. Replicating the campaign runs on
 * its own IdleLoadable flow, which is reset to Idle through resetReplicateState.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.reports.DeliveryStatus
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.data.AnomalyRepository
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.data.EmailReportRepository
import com.meltetec.android.mcm.data.ListRepository
import com.meltetec.android.mcm.feedback.FeedbackRepository
import com.meltetec.android.mcm.feedback.survey.ConsentKey
import com.meltetec.android.mcm.feedback.survey.ConsentStatus
import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.IdleLoadable
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.extensions.attemptConvertToRetrofitExceptionWithDogTag
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * outreachId, audienceId and origination come from the Factory and the rest are injected.
 * audienceId may be null or blank, and in that case the audience is looked up from the report's
 * own listId.
 */
class EmailReportViewModel @AssistedInject constructor(
    @Assisted("outreachId") val outreachId: String,
    @Assisted("audienceId") private val audienceId: String?,
    @Assisted private val origination: EmailReportOrigination,
    private val currentAccount: MCMAccount,
    private val oneTrustBroker: OneTrustConsentBroker,
    private val numberFormatter: NumberFormatter,
    private val dateFormatter: DateFormatter,
    private val reportRepository: EmailReportRepository,
    private val audienceRepository: ListRepository,
    private val anomalyRepository: AnomalyRepository,
    private val feedbackRepository: FeedbackRepository,
    private val campaignRepository: CampaignRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val mcmAnalytics: McmAnalytics,
) : ViewModel() {

    /**
     * Holds all screen state and starts as a default Report, so the copy-based updates below,
     * which act only on a Report, have something to change before the first load ends.
     */
    private val emailReportState = MutableStateFlow<EmailReportState>(EmailReportState.Report())
    /**
     * Handle of the polling job started by pollDeliveryProgress. It is null until polling starts,
     * and cancelSend cancels and joins it before calling the server.
     */
    private var refreshJob: Job? = null

    internal val uiState: StateFlow<EmailReportState> = emailReportState.asStateFlow()

    /**
     * Kept apart from uiState, so a replicate in progress or its result is not touched by report
     * reloads.
     */
    private val _replicateEmailState = MutableStateFlow<IdleLoadable<out String>>(IdleLoadable.Idle)
    internal val replicateEmailState = _replicateEmailState.asStateFlow()

    /**
     * Both loads run in parallel. The detail load keeps whatever anomaly state is current when it
     * writes, so either load may finish first.
     */
    init {
        fetchReportDetail(outreachId, audienceId, true)
        fetchReportAnomalies(outreachId)
    }

    fun fetchReportDetail(outreachId: String, audienceId: String?, firstLaunch: Boolean = false) {
        // Marks the state as loading synchronously, before the coroutine starts, for the first
        // load and for every refresh.
        emailReportState.update { it.toLoading() }
        viewModelScope.launch(dispatcherProvider.io()) {
            try {
                // coroutineScope ties the async calls together. If the report or campaign call
                // throws, the sibling calls are cancelled and the exception reaches the catch
                // below, so no partial Loaded state is published. Audience failures never get that
                // far, because deletedListCheck turns them into null.
                coroutineScope {
                    val reportDeferred = async { reportRepository.getEmailReportDetail(outreachId) }
                    val emailContentDeferred =
                        async {
                            reportRepository.getCampaign(
                                outreachId,
                                includeResendShortcutUsage = true,
                                includeResendEligibility = true,
                            )
                        }
                    // With an explicit audienceId the list is fetched alongside the report.
                    // Otherwise the list id has to come from the report, so this async first waits
                    // for reportDeferred. A blank audienceId counts as missing.
                    val audienceDeferred =
                        when {
                            !audienceId.isNullOrBlank() -> {
                                async { deletedListCheck { audienceRepository.getList(audienceId) } }
                            }

                            else -> {
                                async { deletedListCheck { audienceRepository.getList(reportDeferred.await().listId) } }
                            }
                        }
                    // Awaiting the same Deferred again returns its stored result, so the later
                    // reportDeferred.await() calls do not hit the repository again.
                    val reportResult = EmailReportUiItem(
                        report = reportDeferred.await(),
                        campaign = emailContentDeferred.await(),
                        audience = audienceDeferred.await(),
                        dateFormatter = dateFormatter,
                        numberFormatter = numberFormatter,
                    )

                    // Example: enabled true with any status other than DELIVERED or CANCELED
                    // counts as queued, while enabled false never does, whatever the status. A
                    // null deliveryStatus skips this check entirely.
                    reportDeferred.await().deliveryStatus?.let { deliveryStatus ->
                        val isQueued =
                            deliveryStatus.enabled &&
                                deliveryStatus.status != DeliveryStatus.Status.DELIVERED &&
                                deliveryStatus.status != DeliveryStatus.Status.CANCELED
                        // Polling starts only when firstLaunch is true. The init call passes true
                        // and refresh does not, so a refresh never starts a poller over
                        // refreshJob.
                        if (firstLaunch && isQueued) {
                            pollDeliveryProgress(outreachId)
                        }
                    }

                    val reportResultState = Loadable.Loaded(reportResult)

                    // This replaces the whole state with a new Report. Fields not passed here take
                    // the Report defaults; the anomalies, which load on their own, and the opens
                    // toggle stay.
                    emailReportState.update {
                        // canViewPermissions is computed from the fresh report, so canCancelSend
                        // here reflects the report's delivery item until a delivery status update
                        // overrides it.
                        EmailReportState.Report(
                            emailReportUiItem = reportResultState,
                            anomalyUiItems = (it as? EmailReportState.Report)?.anomalyUiItems ?: Loadable.Loading(),
                            excludeMppOpens = (it as? EmailReportState.Report)?.excludeMppOpens ?: false,
                            canViewPermissions = checkCanViewPermissions(reportResult),
                            origination = origination,
                        )
                    }
                }
            } catch (e: Exception) {
                // The converted exception is both logged and stored, so the error item holds the
                // same form that is logged.
                val exception = e.attemptConvertToRetrofitExceptionWithDogTag()
                Timber.e(exception)
                // On failure only the report item becomes the error; the other fields stay.
                emailReportState.update {
                    (it as? EmailReportState.Report)?.copy(
                        emailReportUiItem = Loadable.Error(exception),
                    ) ?: EmailReportState.Report(
                        emailReportUiItem = Loadable.Error(exception),
                    )
                }
            }
        }
    }

    /**
     * The flow is launched in viewModelScope rather than in the fetch coroutine, so it outlives
     * fetchReportDetail and ends when the ViewModel is cleared or cancelSend cancels it. catch
     * logs an upstream error and ends the flow. A response without a deliveryStatus maps to null,
     * which turns canCancelSend off.
     */
    private fun pollDeliveryProgress(campaignId: String) {
        refreshJob =
            reportRepository.pollDeliveryStatus(campaignId, DELIVERY_REPORT_UPDATE_FREQUENCY)
                .catch { Timber.e(it) }
                .map { response ->
                    response.deliveryStatus?.let { status ->
                        DeliveryStatusUiItem(
                            status,
                            response.emailSent,
                        )
                    }
                }
                .onEach(::updateStateWithDeliveryStatus)
                .launchIn(viewModelScope)
    }

    /**
     * Consent is read once per load. Every anomaly item gets the same consent flag and the current
     * user's id as a string.
     */
    private fun fetchReportAnomalies(outreachId: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            val consentItem = oneTrustBroker.getConsentByKey(ConsentKey.SEGMENT_AND_SURVEYS)
            val isConsentedToPersonalData = consentItem.status == ConsentStatus.GRANTED
            try {
                val reportAnomalies =
                    anomalyRepository.getAnomaliesForCampaign(outreachId)
                        .map { anomaly ->
                            ReportAnomalyUiItem(
                                anomaly = anomaly,
                                userConsentedToSurveys = isConsentedToPersonalData,
                                accountUserId = currentAccount.userId().toString(),
                            )
                        }
                // Only a Report state takes the result. Any other state is left as is, and the
                // anomalies are not stored.
                emailReportState.update {
                    when (it) {
                        is EmailReportState.Report -> it.copy(anomalyUiItems = Loadable.Loaded(reportAnomalies))
                        else -> it
                    }
                }
            } catch (e: Exception) {
                val exception = e.attemptConvertToRetrofitExceptionWithDogTag()
                Timber.e(exception)
                emailReportState.update {
                    when (it) {
                        is EmailReportState.Report -> it.copy(anomalyUiItems = Loadable.Error(exception))
                        else -> it
                    }
                }
            }
        }
    }

    /**
     * Reloads the report detail with the constructor ids and firstLaunch false. The anomalies are
     * not reloaded.
     */
    fun refresh() {
        fetchReportDetail(outreachId, audienceId)
    }

    /**
     * Each resend flag needs both the role permission and the matching eligibility from the
     * campaign. For example, a role that can resend but a missing toNonOpeners entry gives
     * resendToNonOpeners false. Viewing the campaign is also blocked once its status is ARCHIVED.
     */
    fun checkCanViewPermissions(report: EmailReportUiItem): CanViewPermissions {
        val role = currentAccount.role()
        val canViewCampaigns = role.canViewCampaigns() && report.status != OutreachStatus.ARCHIVED
        val canResendNonOpeners =
            role.canResendCampaign() && checkCanResendNonOpeners(report)
        val canResendNonSubscribers =
            role.canResendCampaign() && checkCanResendToNewSubscribers(report)
        val canResendNonPurchasers =
            role.canResendCampaign() && checkCanResendNonPurchasers(report)
        val canViewEcommStatDetails = role.canViewEcommStatDetails()
        // Unlike the other flags, this one ignores the role and depends only on the report's
        // delivery item, and a null item means false.
        val canCancell = report.deliveryStatusUiItem?.canCancel ?: false
        val canReplicateCampaign = role.canReplicateCampaign()

        return CanViewPermissions(
            ecommStats = canViewEcommStatDetails,
            campaign = canViewCampaigns,
            resendToNonOpeners = canResendNonOpeners,
            canCancelSend = canCancell,
            resendToNewSubscribers = canResendNonSubscribers,
            resendToNonPurchasers = canResendNonPurchasers,
            replicateCampaign = canReplicateCampaign,
        )
    }

    /**
     * A null eligibility object or a null entry counts as not eligible, and the same holds for the
     * two checks below.
     */
    private fun checkCanResendNonOpeners(report: EmailReportUiItem) = report.resendShortcutEligibility?.toNonOpeners?.isEligible ?: false

    private fun checkCanResendToNewSubscribers(report: EmailReportUiItem) = report.resendShortcutEligibility?.toNewSubscribers?.isEligible ?: false

    private fun checkCanResendNonPurchasers(report: EmailReportUiItem) = report.resendShortcutEligibility?.toNonPurchasers?.isEligible ?: false

    /**
     * Turns any failure of the audience call into null, so a missing list does not fail the report
     * load. Only an Http error for which isResourceNotFound is true goes unlogged. An Http error
     * where it is false, or any non-Http exception, is logged first.
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun deletedListCheck(call: suspend () -> Audience?): Audience? =
        try {
            call()
        } catch (exception: Exception) {
            when {
                exception !is RetrofitException.Http || !exception.isResourceNotFound() -> {
                    Timber.e(exception)
                    null
                }
                else -> {
                    null // do not log the exception, 404 will be handled as a null.
                }
            }
        }

    /**
     * Sets shareIntent back to null, and leaves any state other than a Report unchanged.
     */
    fun removeShareIntent() {
        emailReportState.update {
            when (it) {
                is EmailReportState.Report -> it.copy(shareIntent = null)
                else -> it
            }
        }
    }

    /**
     * Runs on the default dispatcher of viewModelScope, not on io. The poller is cancelled and
     * awaited first, so it cannot write a delivery status between the cancel request and the
     * one-off fetch below.
     */
    fun cancelSend() {
        viewModelScope.launch {
            refreshJob?.cancelAndJoin()
            // set loading state for cancel cta
            emailReportState.update {
                when (it) {
                    is EmailReportState.Report -> {
                        it.copy(cancellationResponse = it.cancellationResponse.toLoading())
                    }
                    else -> it
                }
            }

            // A false result leaves the delivery status untouched and ends in the Error branch
            // below.
            val isCanceled = reportRepository.cancelSend(outreachId)

            // on success, fetch the latest delivery status once; otherwise cancel was a no op.
            if (isCanceled) {
                // Reuses the polling flow but takes only its first item. If the flow errors or
                // ends without an item, firstOrNull yields null and canCancelSend becomes false.
                val result =
                    reportRepository.pollDeliveryStatus(
                        outreachId,
                        DELIVERY_REPORT_UPDATE_FREQUENCY,
                    )
                        .catch { Timber.e(it) }
                        .map { response ->
                            response.deliveryStatus?.let { status ->
                                DeliveryStatusUiItem(
                                    status,
                                    response.emailSent,
                                )
                            }
                        }
                        .firstOrNull()
                // Polling is not restarted after this, so the delivery status stays as this fetch
                // left it.
                updateStateWithDeliveryStatus(result)
            }

            // update loading state and set cancellation status. error if cancel was a no op.
            emailReportState.update {
                when (it) {
                    is EmailReportState.Report -> {
                        it.copy(
                            cancellationResponse =
                                when (isCanceled) {
                                    true -> Loadable.Loaded(true)
                                    else -> Loadable.Error(Exception("Unable to cancel email"))
                                },
                        )
                    }
                    else -> it
                }
            }
        }
    }

    /**
     * Returns to Idle so that a Loaded or Error result is not reported again and the next
     * replicateEmail starts fresh.
     */
    fun resetReplicateState() {
        _replicateEmailState.update { IdleLoadable.Idle }
    }

    /**
     * The analytics event is logged even when the state is not a Report, and in that case the flag
     * is not stored.
     */
    fun toggleAppleMppOpens(excludeAppleMppOpens: Boolean) {
        mcmAnalytics.logDynamicEvent(McmEcsEvent.ReportExcludeProxyOpensToggled(excludeAppleMppOpens))
        emailReportState.update {
            when (it) {
                is EmailReportState.Report -> it.copy(excludeMppOpens = excludeAppleMppOpens)
                else -> it
            }
        }
    }

    /**
     * Used by both the poller and cancelSend. For example, an item whose deliveryStatus.canCancel
     * is true sets canCancelSend to true, and a null item sets it to false and clears
     * deliveryStatusUpdate.
     */
    private fun updateStateWithDeliveryStatus(deliveryStatusUiItem: DeliveryStatusUiItem?) {
        emailReportState.update {
            when (it) {
                is EmailReportState.Report -> {
                    val canCancel = deliveryStatusUiItem?.deliveryStatus?.canCancel ?: false
                    it.copy(
                        // reuse the old viewPermissions state and only update canCancel
                        canViewPermissions = it.canViewPermissions.copy(canCancelSend = canCancel),
                        deliveryStatusUpdate = deliveryStatusUiItem,
                    )
                }
                else -> it
            }
        }
    }

    /**
     * Records on the io dispatcher that the feedback trigger action happened, always with the
     * value true.
     */
    fun setFeedbackModalTriggerActionOccurred() {
        viewModelScope.launch(dispatcherProvider.io()) {
            feedbackRepository.setTriggerActionOccurred(true)
        }
    }

    fun replicateEmail() {
        // Prevent multiple calls if already loading
        if (_replicateEmailState.value is IdleLoadable.Loading) return
        // Loading is set synchronously before the launch, so a second call made before the
        // coroutine runs is rejected by the check above.
        _replicateEmailState.value = IdleLoadable.Loading()
        viewModelScope.launch(dispatcherProvider.io()) {
            try {
                _replicateEmailState.emit(IdleLoadable.Loading())
                val response = campaignRepository.replicateCampaign(outreachId)
                // On success the flow holds the new campaign's id. Any exception is logged and
                // becomes an Error.
                _replicateEmailState.emit(IdleLoadable.Loaded(response.id()))
            } catch (e: Exception) {
                Timber.e(e)
                _replicateEmailState.emit(IdleLoadable.Error(e))
            }
        }
    }

    companion object {
        /**
         * Interval passed to pollDeliveryStatus, both for the poller and for the one-off fetch
         * after a cancel.
         */
        private val DELIVERY_REPORT_UPDATE_FREQUENCY = 5.seconds
    }

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("outreachId") outreachId: String,
            @Assisted("audienceId") audienceId: String?,
            origination: EmailReportOrigination,
        ): EmailReportViewModel
    }
}
