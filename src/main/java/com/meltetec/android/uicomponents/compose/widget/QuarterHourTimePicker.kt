/*
 * Renders a time selector limited to quarter-hour minutes, reading and writing hour and minute
 * directly on a shared QuarterHourTimePickerState. The entry composable chooses a 12-hour or
 * 24-hour layout from the state's is24hour flag. Both layouts build read-only dropdowns through
 * TimeDropdown, which reports a chosen list index that each caller maps back to an hour or minute
 * value. The 12-hour layout still stores the hour on a 0–23 scale. Its displayed hour and its
 * AM/PM selector are both derived from that one value, so changing either only moves the hour
 * within or across the two halves of the day.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.collection.IntList
import androidx.collection.intListOf
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.compose.R

/* ===================================================================== */
/*  Constants                                                            */
/* ===================================================================== */

/** Only allow 15‑minute increments (0 · 15 · 30 · 45). */
private val Minutes = intListOf(0, 15, 30, 45)

/** Hours used for AM / PM mode. */
private val Hours_12 = intListOf(12, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11)

/** Hours used for 24‑hour mode. */
private val Hours_24 = intListOf(
    0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
    12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
)

/** Width of the hour dropdown container. */
private val HourSelectorContainerWidth = 90.dp

/** Width of the minute dropdown container. */
private val MinuteSelectorContainerWidth = 100.dp

/* ===================================================================== */
/*  Top‑level composables                                                 */
/* ===================================================================== */

/**
 * Quarter‑hour time picker that switches between
 * 12‑hour (AM/PM) and 24‑hour modes.
 */
@Composable
fun QuarterHourTimePicker(
    modifier: Modifier = Modifier,
    timePickerState: QuarterHourTimePickerState,
) {
    // Both branches read and write the same state, so switching modes keeps the stored hour and
    // minute.
    if (timePickerState.is24hour) {
        QuarterHourTimePicker_24hour(modifier = modifier, state = timePickerState)
    } else {
        QuarterHourTimePicker_12hour(modifier = modifier, state = timePickerState)
    }
}



/**
 * 12‑hour (AM/PM) variant – uses [Hours_12] and a [Period] selector.
 */
@Composable
fun QuarterHourTimePicker_12hour(modifier: Modifier = Modifier, state: QuarterHourTimePickerState) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Hours_12 starts with 12, so hour % 12 lines up with it. Hour 0 or 12 gives index 0 and
        // shows "12", and hour 15 gives index 3 and shows "3".
        TimeDropdown(
            modifier = Modifier.width(HourSelectorContainerWidth),
            label = stringResource(R.string.time_picker_hour),
            times = Hours_12,
            isPadded = false,
            selectedTimeIndex = state.hour % 12,
            onTimeIndexSelected = {
                // Keep the current AM/PM half of the day.
                if (state.hour < 12) {
                    // In the morning half the index is the 24-hour value itself: picking "12"
                    // (index 0) stores 0, and picking "9" stores 9.
                    state.hour = it
                } else {
                    // In the afternoon half 12 is added back: picking "3" (index 3) stores 15, and
                    // picking "12" (index 0) stores 12.
                    state.hour = it + 12
                }
            },
        )
        // The selected index comes from Minutes.indexOf, so state.minute is expected to be one of
        // 0, 15, 30 or 45. The callback maps the chosen index back to that value.
        TimeDropdown(
            modifier = Modifier.width(MinuteSelectorContainerWidth),
            label = stringResource(R.string.time_picker_minute),
            times = Minutes,
            isPadded = true,
            selectedTimeIndex = Minutes.indexOf(state.minute),
            onTimeIndexSelected = {
                state.minute = Minutes[it]
            }
        )

        // The period is derived from the hour on each composition rather than stored separately.
        // The handlers below shift the hour by 12 only when it lies in the other half, so choosing
        // the period that is already selected leaves the hour unchanged.
        PeriodSelector(
            period = Period.fromHour(state.hour),
            onPeriodSelected = {
                when (it) {
                    Period.AM -> {
                        if (state.hour >= 12) {
                            // For example, 15 becomes 3 and 12 (12 PM) becomes 0 (12 AM), while
                            // the minute is untouched.
                            state.hour -= 12
                        }
                    }
                    Period.PM -> {
                        if (state.hour < 12) {
                            // For example, 9 becomes 21 and 0 (12 AM) becomes 12 (12 PM).
                            state.hour += 12
                        }
                    }
                }
            }
        )
    }
}

/**
 * Shows two radio rows for AM and PM and holds no state of its own. It only reports the tapped
 * value through onPeriodSelected, so the caller decides how the hour changes.
 */
@Composable
internal fun PeriodSelector(
    period: Period,
    onPeriodSelected: (Period) -> Unit,
) {
    // selectableGroup marks the two rows as one radio group for accessibility services.
    Column(Modifier.selectableGroup()) {
        Row(
            modifier = Modifier
                .selectable(
                    selected = (Period.AM == period),
                    onClick = { onPeriodSelected(Period.AM) },
                    role = Role.RadioButton
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onClick is null because the enclosing Row's selectable handles taps, making the
            // whole row, label included, the touch target.
            RadioButton(
                selected = (Period.AM == period),
                onClick = null,
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .padding(start = 4.dp),
            )
            // The label text is the Period value's toString().
            Text(
                text = Period.AM.toString(),
                modifier = Modifier.padding(horizontal = 4.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Row(
            modifier = Modifier
                .selectable(
                    selected = (Period.PM == period),
                    onClick = { onPeriodSelected(Period.PM) },
                    role = Role.RadioButton
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same arrangement as the AM row: the Row, not the button, receives the click.
            RadioButton(
                selected = (Period.PM == period),
                onClick = null,
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .padding(start = 4.dp),
            )
            Text(
                text = Period.PM.toString(),
                modifier = Modifier.padding(horizontal = 4.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        }

    }
}

/**
 * 24‑hour variant – displays two dropdowns (hour + quarter‑hour).
 */
@Composable
fun QuarterHourTimePicker_24hour(modifier: Modifier = Modifier, state: QuarterHourTimePickerState) {
    // Uses Top alignment and 16.dp spacing, whereas the 12-hour row centers its children
    // vertically with 8.dp spacing.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {

        // Hours_24 holds 0..23 at matching indexes, so the hour is used directly as the index and
        // the chosen index is stored as the hour. The hour must therefore lie in 0..23.
        TimeDropdown(
            modifier = Modifier.width(HourSelectorContainerWidth),
            label = stringResource(R.string.time_picker_hour),
            times = Hours_24,
            isPadded = false,
            selectedTimeIndex = state.hour,
            onTimeIndexSelected = {
                state.hour = it
            },
        )

        TimeDropdown(
            modifier = Modifier.width(MinuteSelectorContainerWidth),
            label = stringResource(R.string.time_picker_minute),
            times = Minutes,
            isPadded = true,
            selectedTimeIndex = Minutes.indexOf(state.minute),
            onTimeIndexSelected = {
                state.minute = Minutes[it]
            },
        )


    }
}

/* ===================================================================== */
/*  Shared dropdown composables                                           */
/* ===================================================================== */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimeDropdown(
    modifier: Modifier = Modifier,
    label: String,
    times: IntList,
    isPadded: Boolean,
    selectedTimeIndex: Int,
    onTimeIndexSelected: (Int) -> Unit,
) {
    // The open/closed flag is local to each dropdown and remembered across recompositions, while
    // the chosen value lives only in the caller's state.
    val expanded = remember { mutableStateOf(false) }
    // Tapping the anchor field flips the menu between open and closed.
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = !expanded.value },
        modifier = modifier,
    ) {
        // The field is read-only with a no-op onValueChange, so its text changes only when
        // selectedTimeIndex does, which must be a valid index into times. menuAnchor ties the
        // menu's position and toggling to this field.
        TextField(
            value = times[selectedTimeIndex].formatTimeValue(isPadded),
            onValueChange = {},
            modifier = Modifier.menuAnchor(),
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            colors = ExposedDropdownMenuDefaults.textFieldColors(),
        )

        // Dismissing, for example by tapping outside, closes the menu without calling
        // onTimeIndexSelected.
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
        ) {
            // Each item passes its position in times rather than its value, and the menu closes
            // after the callback runs.
            times.forEachIndexed { index, time ->
                DropdownMenuItem(
                    text = { Text(time.formatTimeValue(isPadded)) },
                    onClick = {
                        onTimeIndexSelected(index)
                        expanded.value = false
                    },
                )
            }
        }
    }
}

/**
 * Minutes are formatted with isPadded = true, so 0 becomes "00" and 15 stays "15". Hours are not
 * padded, so 9 shows as "9".
 */
private fun Int.formatTimeValue(isPadded: Boolean): String {
    return if (isPadded) {
        // padStart adds leading zeros only up to two characters, so strings already two or more
        // characters long pass through unchanged.
        toString().padStart(2, '0')
    } else {
        toString()
    }
}
