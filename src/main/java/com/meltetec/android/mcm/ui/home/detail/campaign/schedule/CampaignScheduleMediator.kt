/*
 * Builds the campaign scheduling screen and connects it to its view model. The mediator collects
 * UI state, sends back presses and user events to the view model, and listens to two one-off
 * flows: navigation destinations and snackbar messages. The composables below it hold no state of
 * their own and report everything through an event callback. The date and time rows each open
 * their own picker dialog through a local flag, and confirming a pick sends a DatePicked or
 * TimePicked event instead of changing the schedule directly. A schedule in the past shows a
 * warning, blanks the disclaimer and disables the schedule button.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule

import android.text.format.DateFormat
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.TouchAndHoldButton
import com.meltetec.android.uicomponents.compose.widget.BasicHeader
import com.meltetec.android.uicomponents.compose.widget.EmptyToolbar
import com.meltetec.android.uicomponents.compose.widget.LabeledItem
import com.meltetec.android.uicomponents.compose.widget.QuarterHourTimePicker
import com.meltetec.android.uicomponents.compose.widget.QuarterHourTimePickerState
import com.meltetec.compose.arch.FeatureScaffoldState
import com.meltetec.compose.arch.ScreenMediator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Binds the view model to navigation through the host fragment, which is the origin for both
 * forward and up navigation.
 */
class CampaignScheduleMediator(
    private val viewModel: CampaignScheduleViewModel,
    private val featureNavigator: FeatureNavigator,
    private val hostFragment: CampaignScheduleFragment,
) : ScreenMediator {

    @Composable
    override fun Screen(scaffoldState: FeatureScaffoldState) {
        // Collection pauses while the lifecycle is below STARTED, so the screen only redraws from
        // state while it is visible.
        val uiState by viewModel.campaignScheduleUiState.collectAsStateWithLifecycle()
        val scope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }
        val context = LocalContext.current

        // System back is handed to the view model, which answers with a Back destination that the
        // collector below turns into goUp.
        BackHandler {
            viewModel.onEvent(CampaignScheduleEvent.BackPressed)
        }

        // The Unit key starts both collectors once when the screen enters composition. They are
        // cancelled on dispose, so a screen that has left composition cannot navigate or show
        // snackbars.
        DisposableEffect(Unit) {
            val destinationsJob = scope.launch {
                // collectLatest cancels the handling of a destination that is still running when a
                // newer one arrives.
                viewModel.destinations.collectLatest { destination ->
                    when (destination) {
                        is CampaignScheduleDestination.ScheduleSuccess -> {
                            featureNavigator.goToSentOutreachFromSchedule(
                                fromFragment = hostFragment,
                                campaignId = destination.campaignId,
                                sendTime = destination.schedule,
                                campaignName = destination.campaignName
                            )
                        }

                        CampaignScheduleDestination.Back -> {
                            hostFragment.featureNavigator.goUp(hostFragment)
                        }
                    }
                }
            }
            val snackbarEventsJob = scope.launch {
                // Plain collect handles one event at a time. showSnackbar suspends until the
                // snackbar is dismissed, so a second error waits for the first to go away instead
                // of replacing it.
                viewModel.snackbarEvents.collect { event ->
                    when (event) {
                        CampaignScheduleSnackbarEvents.InvalidDateTimeError -> {
                            snackbarHostState.showSnackbar(
                                context.getString(R.string.schedule_invalid_error)
                            )
                        }

                        CampaignScheduleSnackbarEvents.ScheduleFailure -> {
                            snackbarHostState.showSnackbar(
                                context.getString(R.string.schedule_error)
                            )
                        }
                    }
                }
            }
            onDispose {
                destinationsJob.cancel()
                snackbarEventsJob.cancel()
            }
        }

        // Screen content gets only the state and the event sink, so it can be previewed without a
        // view model.
        CampaignSchedule(snackbarHostState, uiState, viewModel::onEvent)
    }

}

@Composable
fun CampaignSchedule(
    snackbarHostState: SnackbarHostState,
    uiState: CampaignScheduleUiState,
    onEvent: (CampaignScheduleEvent) -> Unit = {}
) {
    // The toolbar back arrow goes through the dispatcher, which reaches the BackHandler registered
    // above. Both back paths therefore end in the same BackPressed event.
    val backPressDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Scaffold(topBar = {
        EmptyToolbar(onBackPress = {
            backPressDispatcher?.onBackPressed()
        })
    }, snackbarHost = {
        SnackbarHost(snackbarHostState)
    }) { innerPadding ->
        ScheduleContent(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(MaterialTheme.colorScheme.surface),
            state = uiState,
            onEvent = onEvent
        )
    }
}

@Composable
fun ScheduleContent(
    modifier: Modifier = Modifier,
    state: CampaignScheduleUiState,
    onEvent: (CampaignScheduleEvent) -> Unit
) {
    val subtitle = stringResource(R.string.pre_flight_send_subtitle, state.listName, state.recipientCountString)
    val context = LocalContext.current
    // This is checked against the current time only when the screen recomposes. A schedule that
    // passes into the past while nothing recomposes is not flagged until the next recomposition.
    val pastWarning = state.schedule.isBeforeNow()
    Column(modifier) {
        // The weight takes up all the free height, which keeps the Footer pinned to the bottom.
        Column(modifier = Modifier.weight(1f)) {
            BasicHeader(
                header = stringResource(id = R.string.schedule_header),
                subtitle = subtitle
            )

            HorizontalDivider(
                modifier = Modifier.padding(
                    top = 32.dp,
                    bottom = 8.dp
                )
            )

            Date(state.schedule, state.formatDate(context), onEvent)

            Time(state.schedule, state.formatTime(), onEvent)

            if (pastWarning) {
                Text(
                    text = stringResource(id = R.string.schedule_past_error),
                    style = ExtendedTheme.typography.error_text,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
        }

        // The disclaimer describes how far away the send is. It is dropped while the schedule is
        // in the past, because the past-date warning already covers that case.
        val footer = if (pastWarning) {
            ""
        } else {
            stringResource(R.string.schedule_disclaimer, state.differenceString(context))
        }
        Footer(pastWarning, footer, state.isLoading) { onEvent(CampaignScheduleEvent.Schedule) }
    }
}

/**
 * Shows the formatted date. Tapping the row opens the date picker until that picker dismisses
 * itself.
 */
@Composable
fun Date(
    schedule: DateTime,
    value: String,
    onEvent: (CampaignScheduleEvent) -> Unit
) {
    // Only this composable owns the open/closed flag, so the date and time dialogs open
    // independently of each other.
    val popupControl: MutableState<Boolean> = remember { mutableStateOf(false) }
    LabeledItem(label = stringResource(R.string.date), detail = value, onClick = {
        popupControl.value = true
    })
    if (popupControl.value) {
        DatePickerPopup(schedule, onEvent, onDismiss = { popupControl.value = false })
    }
}

@Composable
fun Time(
    schedule: DateTime,
    value: String,
    onEvent: (CampaignScheduleEvent) -> Unit
) {
    val popupControl: MutableState<Boolean> = remember { mutableStateOf(false) }
    LabeledItem(label = stringResource(R.string.time), detail = value, onClick = {
        popupControl.value = true
    })
    if (popupControl.value) {
        TimePickerDialog(schedule, onEvent, onDismiss = { popupControl.value = false })
    }
}

@Composable
fun DatePickerPopup(
    time: DateTime,
    onEvent: (CampaignScheduleEvent) -> Unit,
    onDismiss: () -> Unit = {},
) {
    // The same reference time feeds the year range and the per-day rule in
    // CampaignScheduleUiState, so the picker offers the same window that the state logic uses.
    val start = DateTime.now()
    // The schedule is converted to the device zone, its calendar day is taken, and that day is
    // then expressed as midnight UTC. The picker works in UTC days. For example, 23:30 UTC seen in
    // a UTC+2 zone is 01:30 on the next day, so the next day is preselected.
    val pickerState = rememberDatePickerState(
        initialSelectedDateMillis = time.withZone(DateTimeZone.getDefault()).toLocalDate()
            .toDateTimeAtStartOfDay(DateTimeZone.UTC).millis,
        yearRange = CampaignScheduleUiState.selectableYearRange(start),
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long) =
                CampaignScheduleUiState.isSelectableDate(start, utcTimeMillis)
        },
    )
    // Turning off the platform default width lets the full-width DatePicker lay out without being
    // squeezed.
    Dialog(
        onDismissRequest = { onDismiss.invoke() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface {
            Column {
                DatePicker(state = pickerState, showModeToggle = false)
                DialogButtons(
                    modifier = Modifier.padding(16.dp),
                    onDismiss = onDismiss,
                    onConfirm = {
                        // The picker reports the selected day as UTC millis
                        val date = LocalDate(pickerState.selectedDateMillis, DateTimeZone.UTC)
                        onEvent.invoke(CampaignScheduleEvent.DatePicked(date))
                        onDismiss.invoke()
                    }
                )
            }
        }
    }
}


/**
 * Shows the schedule's local hour and minute in a quarter-hour picker. Confirming sends a
 * TimePicked event and closes the dialog.
 */
@Composable
fun TimePickerDialog(
    time: DateTime,
    onEvent: (CampaignScheduleEvent) -> Unit,
    onDismiss: () -> Unit = {},
) {
    // The picker starts from the wall-clock time in the device zone, matching how the date is
    // shown.
    val zoned = time.withZone(DateTimeZone.getDefault())
    val context = LocalContext.current
    // The picker state is remembered once per opening, so recompositions while the dialog is open
    // do not reset the user's choice. The 12- or 24-hour display follows the device setting.
    val state = remember { QuarterHourTimePickerState(zoned.hourOfDay, zoned.minuteOfHour, DateFormat.is24HourFormat(context)) }
    Dialog(
        onDismissRequest = { onDismiss.invoke() },
    ) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colorScheme.surface
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
            ) {
                Text(
                    text = stringResource(R.string.select_time),
                    modifier = Modifier.padding(8.dp)
                )

                QuarterHourTimePicker(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 16.dp),
                    timePickerState = state,
                )

                DialogButtons(
                    modifier = Modifier.padding(8.dp),
                    onDismiss = onDismiss,
                    onConfirm = {
                        val time = LocalTime(
                            state.hour,
                            state.minute,
                        )
                        onEvent.invoke(CampaignScheduleEvent.TimePicked(time))
                        onDismiss.invoke()
                    }
                )
            }
        }
    }
}

/**
 * Holds the schedule button and the disclaimer text. The button is disabled while the schedule is
 * in the past and shows its loading state while scheduling is in progress.
 */
@Composable
fun Footer(
    pastWarning: Boolean,
    footer: String,
    loading: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TouchAndHoldButton(
            stringResource(R.string.schedule_button),
            onClick,
            modifier = Modifier
                .padding(horizontal = 40.dp)
                .padding(bottom = 16.dp),
            enabled = !pastWarning,
            loading = loading
        )

        Text(
            text = footer,
            style = ExtendedTheme.typography.android_footer_text_style
        )
    }
}

/**
 * Right-aligned Cancel and Ok buttons. Neither one closes a dialog by itself, so each caller's
 * onConfirm must call onDismiss.
 */
@Composable
fun DialogButtons(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {}
) {
    Row(
        modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        TextButton(onClick = { onDismiss.invoke() }) {
            Text("Cancel")
        }
        TextButton(onClick = {
            onConfirm.invoke()
        }) {
            Text("Ok")
        }
    }
}
