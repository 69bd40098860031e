/*
 * Keeps the scheduling screen's state for one campaign and sends the chosen time to the
 * repository. onEvent routes each user action: a picked date or time is merged with the other half
 * of the current schedule in the device's default zone, then attemptUpdateSchedule either stores
 * it in UTC or reports it as invalid. The Schedule event runs the network call on the IO
 * dispatcher, with isLoading set around it. Navigation and snackbar messages go through shared
 * flows with no replay, so an emission made while nothing collects is dropped.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle
import com.meltetec.android.mcm.util.throwExceptionOnDebug

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

import timber.log.Timber

class CampaignScheduleViewModel @AssistedInject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val repository: CampaignRepository,
    private val mcmAnalytics: McmAnalytics,
    @Assisted private val campaign: PreflightNavBundle
) : ViewModel() {

    companion object {
        /**
         * This is a getter, so each read uses the current clock. The value is one hour ahead,
         * rounded to the nearest hour with halves going up: 14:20 UTC becomes 15:20 and then
         * 15:00, while 14:30 becomes 15:30 and then 16:00.
         */
        val defaultSchedule: DateTime
            get() = DateTime.now(DateTimeZone.UTC).plusHours(1).hourOfDay().roundHalfCeilingCopy()
    }

    /**
     * A missing count or list name calls throwExceptionOnDebug and falls back to the empty-set
     * sign, so the screen still has text to show.
     */
    private val recipientCountString = campaign.recipientCountString ?: run {
        throwExceptionOnDebug(IllegalArgumentException("No recipient count"))
        "\u2205"
    }
    private val listName = campaign.listName ?: run {
        throwExceptionOnDebug(IllegalArgumentException("No list name"))
        "\u2205"
    }

    /**
     * The default schedule is read once here, so the initial time is fixed when the view model is
     * built.
     */
    private val _campaignScheduleUiState = MutableStateFlow(
        CampaignScheduleUiState(
            recipientCountString = recipientCountString,
            listName = listName,
            schedule = defaultSchedule,
            isLoading = false
        )
    )
    val campaignScheduleUiState = _campaignScheduleUiState.asStateFlow()

    private val _destinations = MutableSharedFlow<CampaignScheduleDestination>()
    val destinations = _destinations.asSharedFlow()

    private val _snackbarEvents = MutableSharedFlow<CampaignScheduleSnackbarEvents>()
    val snackbarEvents = _snackbarEvents.asSharedFlow()

    fun onEvent(event: CampaignScheduleEvent) {
        when (event) {
            is CampaignScheduleEvent.BackPressed -> {
                mcmAnalytics.logDynamicEvent(
                    McmEcsEvent.CancelScheduledEmailButtonTapped(
                        campaignId = campaign.webId,
                        campaignStatus = campaign.status
                    )
                )
                viewModelScope.launch { _destinations.emit(CampaignScheduleDestination.Back) }
            }

            is CampaignScheduleEvent.DatePicked -> {
                // Picking a day keeps the current time of day as the user sees it. With a stored
                // 15:00 UTC in a UTC+2 zone, the new day keeps 17:00 local.
                val time =
                    _campaignScheduleUiState.value.schedule.withZone(DateTimeZone.getDefault())
                        .toLocalTime()
                val newTime = event.localDate.toLocalDateTime(time)
                attemptUpdateSchedule(newTime)
            }

            is CampaignScheduleEvent.TimePicked -> {
                // Picking a time keeps the local calendar day, which can differ from the UTC day
                // near midnight.
                val date =
                    _campaignScheduleUiState.value.schedule.withZone(DateTimeZone.getDefault())
                        .toLocalDate()
                val newTime = date.toLocalDateTime(event.localTime)
                attemptUpdateSchedule(newTime)
            }

            CampaignScheduleEvent.Schedule ->
                scheduleCampaign()
        }
    }

    /**
     * The gap check must come first, because Joda's toDateTime throws IllegalInstantException for
     * a local time that falls in a gap. A valid time is stored in UTC: 09:00 local in a UTC-5 zone
     * is stored as 14:00 UTC.
     */
    private fun attemptUpdateSchedule(localDateTime: LocalDateTime) {
        // A local time skipped by a daylight-saving transition doesn't exist in the default zone
        if (DateTimeZone.getDefault().isLocalDateTimeGap(localDateTime)) {
            // Only the snackbar is emitted here, and the stored schedule is left as it was.
            viewModelScope.launch(dispatcherProvider.main()) {
                _snackbarEvents.emit(CampaignScheduleSnackbarEvents.InvalidDateTimeError)
            }
        } else {
            _campaignScheduleUiState.update {
                it.copy(
                    schedule = localDateTime.toDateTime(DateTimeZone.getDefault())
                        .withZone(DateTimeZone.UTC)
                )
            }
        }
    }

    private fun scheduleCampaign() {
        viewModelScope.launch(dispatcherProvider.io()) {
            try {
                // isLoading is set before the schedule is read. The same schedule value is used
                // for both the request and the success destination, so the two always match.
                _campaignScheduleUiState.update { it.copy(isLoading = true) }
                val schedule = _campaignScheduleUiState.value.schedule
                val scheduleCampaignResponse = repository.scheduleCampaignKt(campaign.id, schedule)
                if (scheduleCampaignResponse.isSuccessful) {
                    Analytics.outreachScheduled(
                        outreachId = campaign.id,
                        outreachType = campaign.type,
                        outreachStatus = campaign.status,
                    )

                    mcmAnalytics.logDynamicEvent(
                        McmEcsEvent.ScheduleEmailButtonScheduleTapped(
                            campaignId = campaign.webId,
                            campaignStatus = campaign.status
                        )
                    )
                    _destinations.emit(
                        CampaignScheduleDestination.ScheduleSuccess(
                            campaignId = campaign.id,
                            schedule = schedule,
                            campaignName = campaign.name,
                        )
                    )
                } else {
                    // An unsuccessful response and a thrown exception lead to the same failure
                    // snackbar. Only the exception is logged.
                    _snackbarEvents.emit(CampaignScheduleSnackbarEvents.ScheduleFailure)
                }
            } catch (e: Exception) {
                Timber.e(e)
                _snackbarEvents.emit(CampaignScheduleSnackbarEvents.ScheduleFailure)
            } finally {
                // This runs on every path, so the loading state is cleared after success, failure
                // or an exception.
                _campaignScheduleUiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * The navigation bundle is supplied by the caller when the view model is created, while the
     * dispatcher, repository and analytics are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(campaign: PreflightNavBundle): CampaignScheduleViewModel
    }
}
