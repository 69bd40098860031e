/*
 * Loads one customer journey, its performance report and its steps from the repository and exposes
 * them as a single screen state. Each source writes a private MutableStateFlow of Loadable, which
 * is mapped to a UI item. The five flows are combined into journeyState, which begins at
 * CustomerJourneyState.initialState. Loading the journey also fills the status flow, and start and
 * pause write the status directly while replacing the journey. Saving highlighted stats reloads
 * the report, so the pinned order is rebuilt from the stored preference.
 */
package com.meltetec.android.mcm.ui.customerjourneys

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.meltetec.android.mcm.AutoValueGsonTypeAdapterFactory
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.GenericErrorResponse
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.customerjourneys.CustomerJourney
import com.meltetec.android.mcm.api.value.customerjourneys.CustomerJourneyStep
import com.meltetec.android.mcm.core.CurrencyFormatter
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.data.CustomerJourneyRepository
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.mvvm.launchCoroutine
import com.meltetec.android.mcm.mvvm.stateInViewModelScope
import com.meltetec.android.mcm.util.RetrofitException
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mailchimp.reporting.customer_journey.v1.GetReportResponse
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Returns true only for a RetrofitException.Http that passes isUnableToCompleteRequest and whose
 * JSON error body has a detail containing the phrase "workflow is currently invalid". Any other
 * throwable, a missing body, unparsable JSON or a missing detail gives false.
 */
fun Throwable.isInvalidJourneyError(): Boolean {
  (this as? RetrofitException.Http)?.let {
    // A new Gson with the AutoValue adapter factory is built on every call. A JsonSyntaxException
    // is logged and treated as no parsed body.
    val genericErrorResp: GenericErrorResponse? = it.errorBodyString?.let { errorBodyStr ->
      try {
        GsonBuilder()
          .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
          .create()
          .fromJson(errorBodyStr, GenericErrorResponse::class.java)
      } catch (ex: JsonSyntaxException) {
        Timber.e(ex)
        null
      }
    }
    // The ?. chain compared with == true turns a null response or a null detail into false.
    return it.isUnableToCompleteRequest() && genericErrorResp?.detail?.contains("workflow is currently invalid") == true
  }
  return false
}

/**
 * journeyId and journeyCreatedTime are supplied per screen through Factory, and the other
 * arguments are injected. Construction starts loading at once.
 */
class CustomerJourneyViewModel @AssistedInject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val repository: CustomerJourneyRepository,
    @Assisted private val journeyId: String,
    @Assisted private val journeyCreatedTime: DateTime?
) : ViewModel() {

    private val numberFormatter = NumberFormatter(Locale.getDefault())
    private val currencyFormatter = CurrencyFormatter()

    //region Journey
    private val _journeyFlow = MutableStateFlow<Loadable<CustomerJourney>>(Loadable.Loading())

    // Header Data
    private val journeyDataFlow = _journeyFlow.map { loadable ->
        when (loadable) {
            is Loadable.Loading -> Loadable.Loading<CJBHeaderUiItem>()
            is Loadable.Error -> Loadable.Error(loadable.cause)
            is Loadable.Loaded -> {
                // The header pairs the loaded journey with the created time given at construction,
                // which may be null.
                Loadable.Loaded(CJBHeaderUiItem(
                    journey = loadable.data,
                    journeyCreatedTime = journeyCreatedTime
                ))
            }
        }
    }.stateInViewModelScope(this, Loadable.Loading())
    //endregion

    //region Performance Report
    private val _reportFlow = MutableStateFlow<Loadable<GetReportResponse>>(Loadable.Loading())

    // Performance Data
    private val performanceStatsFlow = _reportFlow.map { loadable ->
        when (loadable) {
            is Loadable.Loading -> Loadable.Loading<CJBPerformanceUiItem>()
            is Loadable.Error -> Loadable.Error(loadable.cause)
            is Loadable.Loaded -> {
                val report = loadable.data
                val isEcommReport = report.hasEcomm
                // Saved highlight preferences are looked up by report kind, chosen here by
                // hasEcomm. The lookup runs inside map, so it repeats for every new report value.
                val preferredStats = repository.getPreferredHighlightedStats(isEcommReport)
                val currency = report.currency

                // Fourteen base stats in a fixed order. Counts use toString, and the four rates go
                // through numberFormatter.percent with the same arguments. The list is mutable
                // because pinning reorders it.
                val stats: MutableList<CustomerJourneyReportStat> = mutableListOf(
                    CustomerJourneyReportStat(JourneyStatType.TOTAL_JOURNEYS_COMPLETED, report.contactsExited.toString()),
                    CustomerJourneyReportStat(JourneyStatType.TOTAL_JOURNEYS_STARTED,report.contactsStarted.toString()),
                    CustomerJourneyReportStat(JourneyStatType.UNIQUE_JOURNEYS_STARTED,report.uniqueContactsStarted.toString()),
                    CustomerJourneyReportStat(JourneyStatType.EMAILS_SENT, report.emailsSent.toString()),
                    CustomerJourneyReportStat(JourneyStatType.BOUNCED, report.bounces.toString()),
                    CustomerJourneyReportStat(JourneyStatType.UNSUBSCRIBED, report.unsubscribes.toString()),
                    CustomerJourneyReportStat(JourneyStatType.ABUSE_REPORTS, report.abuseReports.toString()),
                    CustomerJourneyReportStat(JourneyStatType.OPENED, report.uniqueOpens.toString()),
                    CustomerJourneyReportStat(JourneyStatType.TOTAL_OPENS, report.opens.toString()),
                    CustomerJourneyReportStat(JourneyStatType.CLICKED, report.recipientsClick.toString()),
                    CustomerJourneyReportStat(JourneyStatType.OPEN_RATE, numberFormatter.percent(report.openRate.toDouble(), false, 0)),
                    CustomerJourneyReportStat(JourneyStatType.CLICK_RATE, numberFormatter.percent(report.clickRate.toDouble(), false, 0)),
                    CustomerJourneyReportStat(
                        JourneyStatType.CLICKS_PER_UNIQUE_OPENS,
                        numberFormatter.percent(report.clicksPerUniqueOpens.toDouble(), false, 0)
                    ),
                    CustomerJourneyReportStat(JourneyStatType.UNSUBSCRIBE_RATE, numberFormatter.percent(report.unsubscribeRate.toDouble(), false, 0))
                )

                // Ecommerce reports append three more stats, making seventeen. Money values are
                // formatted with the report's own currency.
                if (isEcommReport) {
                    // If the report has ecomm data, we should show revenue, orders & avg order revenue
                    stats.add(CustomerJourneyReportStat(JourneyStatType.REVENUE, currencyFormatter.output(report.netRevenue.toDouble(), currency)))
                    stats.add(CustomerJourneyReportStat(JourneyStatType.ORDERS, report.orders.toString()))
                    stats.add(CustomerJourneyReportStat(JourneyStatType.AVERAGE_ORDER_REVENUE, currencyFormatter.output(report.averageOrderRevenue.toDouble(), currency)))
                }

                // Take the preferred stats from above and 'Pin' at the top of the stat grid
                for (preferredStat in preferredStats.reversedArray()) {
                    // Walking the preferences in reverse and inserting each one at index 0 leaves
                    // them at the top in their saved order. For preferences [OPENED, CLICKED],
                    // CLICKED moves to the top first, then OPENED goes above it. A preference with
                    // no matching stat, such as REVENUE on a non-ecommerce report, is skipped. A
                    // repeated preference just moves the same stat to the top again.
                    stats.firstOrNull { it.statType == preferredStat }?.let { customerJourneyReportStat ->
                        val highlightedStat =
                            customerJourneyReportStat.copy(isHighlighted = true)
                        // The copy marks the stat as highlighted without changing the original.
                        // Removing it before inserting keeps each stat type in the list only once.
                        stats.remove(customerJourneyReportStat)
                        stats.add(0, highlightedStat)
                    }
                }

                Loadable.Loaded(CJBPerformanceUiItem(
                    isEcomm = isEcommReport,
                    performanceStats = stats
                ))
            }
        }
    }.stateInViewModelScope(this, Loadable.Loading())
    //endregion

    //region Steps (Actions)
    private val _stepsFlow = MutableStateFlow<Loadable<List<CustomerJourneyStep>>>(Loadable.Loading())

    // Action Data
    private val actionsDataFlow = _stepsFlow.map { loadable ->
        when (loadable) {
            is Loadable.Loading -> Loadable.Loading<CJBActionsUiItem>()
            is Loadable.Error -> Loadable.Error(loadable.cause)
            is Loadable.Loaded -> {
                Loadable.Loaded(
                    CJBActionsUiItem(actions = loadable.data)
                )
            }
        }
    }.stateInViewModelScope(this, Loadable.Loading())
    //endregion

    //region Status
    private val _journeyStatusFlow = MutableStateFlow<Loadable<OutreachStatus>>(Loadable.Loading())

    // Status Data
    private val journeyStatusFlow = _journeyStatusFlow.map { loadable ->
        when (loadable) {
            is Loadable.Loading -> Loadable.Loading<CJBStatusUiItem>()
            is Loadable.Error -> Loadable.Error(loadable.cause)
            // just pass through the status from the high level loadable
            is Loadable.Loaded -> {
                Loadable.Loaded(CJBStatusUiItem(status = loadable.data))
            }
        }
    }.stateInViewModelScope(this, Loadable.Loading())
    //endregion

    //region Result State
    private val _journeyStartedResult = MutableStateFlow<CustomerJourneyState.JourneyStartedResult?>(null)
    //endregion

    //region Overall View State
    // Combine the 4 main data groups into one
    // along with the JourneyStartedResult
    val journeyState = combine(
        journeyDataFlow,
        performanceStatsFlow,
        actionsDataFlow,
        journeyStatusFlow,
        _journeyStartedResult,
        ::CustomerJourneyState
    ).stateInViewModelScope(this, CustomerJourneyState.initialState())
    //endregion

    //region Initialization
    init {
        // Runs during construction, so the journey, report and steps loads begin as soon as the
        // view model exists. Status gets its value from the journey load.
        initialLoad()
    }
    //endregion

    //region Fetching Data
    fun refresh() {
        // Repeats the same three loads and leaves any earlier start result in journeyState.
        initialLoad()
    }

    private fun initialLoad() {
        loadJourney()
        loadJourneyReport()
        loadJourneySteps()
    }

    fun loadJourney() {
        launchCoroutine(dispatcherProvider, _journeyFlow) {
            // On failure, status is also set to Error before the exception is rethrown to
            // launchCoroutine. As a result, a failed journey load triggers both the generic
            // snackbar and the start-journey error snackbar in the mediator.
            val journey = try {
                repository.getCustomerJourney(journeyId)
            } catch (e: Exception) {
                // the status section fails along with the journey
                _journeyStatusFlow.emit(Loadable.Error(e))
                throw e
            }

            // publish the journey's status alongside the journey itself
            _journeyStatusFlow.emit(Loadable.Loaded(journey.status))
            journey
        }
    }

    fun loadJourneyReport() {
        // Without a created time, no report request is made and the report section goes straight
        // to Error.
        if (journeyCreatedTime == null) {
            // emit is a suspending call, so it needs a coroutine inside this non-suspending
            // function.
            viewModelScope.launch {
                _reportFlow.emit(Loadable.Error(Exception("Journey has no created_time")))
            }
            return
        }

        // journeyCreatedTime is smart-cast to non-null here because of the early return above.
        launchCoroutine(dispatcherProvider, _reportFlow) {
            repository.getCustomerJourneyReport(journeyId, journeyCreatedTime)
        }
    }

    fun loadJourneySteps() {
        launchCoroutine(dispatcherProvider, _stepsFlow) {
            repository.getCustomerJourneySteps(journeyId)
        }
    }
    //endregion

    //region Handle Actions
    fun startJourney() {
        // Start the Journey
        launchCoroutine(dispatcherProvider, _journeyStatusFlow) {
            // The block's returned status is what launchCoroutine gets for _journeyStatusFlow. The
            // emits below run only after the start request returns, so a failed request leaves the
            // journey and the start result unchanged.
            val journey = repository.startCustomerJourney(journeyId)
            _journeyFlow.emit(Loadable.Loaded(journey))
            // Only starting records a JourneyStartedResult; pauseJourney updates the journey and
            // status without one.
            _journeyStartedResult.emit(CustomerJourneyState.JourneyStartedResult(updatedJourney = journey))
            journey.status
        }
    }

    fun pauseJourney() {
        launchCoroutine(dispatcherProvider, _journeyStatusFlow) {
            val journey = repository.pauseCustomerJourney(journeyId)
            _journeyFlow.emit(Loadable.Loaded(journey))
            journey.status
        }
    }

    /**
     * Saves the chosen stat types on the IO dispatcher, then reloads the report so the stats list
     * is rebuilt with the new pinning. The reload begins only after the save call returns.
     */
    fun saveHighlightedStats(isEcommReport: Boolean, stats: List<JourneyStatType>) {
        viewModelScope.launch(dispatcherProvider.io()) {
            repository.savePreferredHighlightedStats(isEcommReport, stats.toTypedArray())
            loadJourneyReport()
        }
    }
    //endregion

    //region Assisted Factory Implementation
    @AssistedFactory
    interface Factory {
        /**
         * The created time may be null, and a null time leaves the report section in Error.
         */
        fun create(
            journeyId: String,
            journeyCreatedTime: DateTime?
        ): CustomerJourneyViewModel
    }
    //endregion
}
