/*
 * Loads an SMS report and, behind a feature flag, its promo-code revenue metrics, and exposes both
 * as one UI state. loadReport fetches the report and the optional audience in parallel and writes
 * the result into reportUiItemState. cdpMetricsState maps each value of that flow and fetches
 * metrics only when a loaded item has promo-code orders. uiState combines the two flows. The first
 * load runs at construction, and refresh repeats it with keepOldState set.
 */
package com.meltetec.android.mcm.ui.sms.report

import androidx.lifecycle.ViewModel
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.repository.CdpRevenueMetricsRepository
import com.meltetec.android.mcm.data.ListRepository
import com.meltetec.android.mcm.data.SmsReportRepository
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.mvvm.launchCoroutine
import com.meltetec.android.mcm.mvvm.stateInViewModelScope
import com.meltetec.android.mcm.mvvm.toLoadable
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.job
import org.joda.time.Instant

class SmsReportViewModel @AssistedInject constructor(
    @Assisted private val outreachId: String,
    @Assisted private val audienceId: String?,
    private val smsRepo: SmsReportRepository,
    private val audienceRepo: ListRepository,
    private val cdpRepo: CdpRevenueMetricsRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val flagManager: FlagManager,
) : ViewModel() {

    /**
     * Starts as Loading; loadReport writes its result here, and both derived flows read it.
     */
    private val reportUiItemState = MutableStateFlow<Loadable<SmsReportUiItem>>(Loadable.Loading())

    private val cdpMetricsState = reportUiItemState.map { loadable ->
        val uiItem = loadable.dataIfLoaded()

        // Metrics are fetched only when the flag is on and the report is loaded with promo-code
        // orders. A Loading or failed report gives null metrics, and so does a report that has
        // neither a send time nor a create time.
        return@map if (flagManager.getBoolean(FeatureFlags.CDP_PROMO_CODE_METRICS) && uiItem != null && uiItem.hasPromoCodesOrders) {
            // Metrics start at the send time, or at the create time when there is none, as an ISO-8601 string
            (uiItem.sendStartTime?.seconds ?: uiItem.createTime?.seconds)
                ?.let { seconds ->
                    val metricsStartTime = Instant.ofEpochSecond(seconds).toString()
                    // Both requests run concurrently and both are awaited. Unlike loadReport's
                    // supervisor job, a failure in one request here cancels the other and
                    // propagates.
                    coroutineScope {
                        val promoCodeRevenueAsync = async { cdpRepo.getSMSPromoCodeRevenue(outreachId, metricsStartTime) }
                        val redeemedPromoCountAsync = async { cdpRepo.getSMSRedeemedPromoCount(outreachId, metricsStartTime) }
                        val promoCodeRevenue = promoCodeRevenueAsync.await()
                        val redeemedPromoCount = redeemedPromoCountAsync.await()

                        // Missing responses fall back to defaults. For example, a null revenue
                        // response with a redeemed count of 3 gives USD, 0.0 and 3.
                        return@coroutineScope SmsCdpMetrics(
                            currencyCode = promoCodeRevenue?.currencyCode ?: "USD",
                            promoCodeRevenue = promoCodeRevenue?.revenue ?: 0.0,
                            redeemedPromoCodeCount = redeemedPromoCount ?: 0,
                        )
                    }
                }
        } else {
            null
        }
    }.toLoadable()
        .stateInViewModelScope(this, Loadable.Loading())

    /**
     * Emits a new SmsReportState whenever either flow changes, starting from a default
     * SmsReportState.
     */
    internal val uiState = combine(
        reportUiItemState,
        cdpMetricsState,
    ) { reportUiItemLoadable: Loadable<SmsReportUiItem>, cdpMetricsLoadable: Loadable<SmsCdpMetrics?> ->
        SmsReportState(
            report = reportUiItemLoadable,
            cdpMetrics = cdpMetricsLoadable,
        )
    }.stateInViewModelScope(this, SmsReportState())

    init {
        // The report starts loading as soon as the view model is created.
        loadReport()
    }

    fun loadReport(refresh: Boolean = false) {
        launchCoroutine(
            dispatcherProvider,
            reportUiItemState,
            keepOldState = refresh,
        ) {
            // A failed request doesn't cancel the other one
            val supervisorJob = SupervisorJob(coroutineContext.job)
            val reportAsync = async(supervisorJob) { smsRepo.getSmsReport(outreachId) }
            // With no audienceId, no list request is made and the result is null.
            val audienceAsync = async(supervisorJob) { audienceId?.let { audienceRepo.getList(it) } }
            val report = reportAsync.await()
            val campaign = report.campaign
            val content = report.content
            val metrics = report.metrics
            // If any of the three sections is null, the whole load fails by throwing, before the
            // audience is awaited.
            if (campaign == null || content == null || metrics == null) {
                throw Exception("report does not exist")
            }

            // audienceName stays null when there is no audienceId or the list is null.
            val audienceName = audienceAsync.await()?.name

            SmsReportUiItem(
                campaign, content, metrics, audienceName
            )
        }
    }

    fun refresh() {
        // Runs the same load, but with keepOldState set to true.
        loadReport(refresh = true)
    }

    /**
     * Callers supply the two ids, and Dagger injects the remaining dependencies.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            outreachId: String, audienceId: String?,
        ): SmsReportViewModel
    }
}
