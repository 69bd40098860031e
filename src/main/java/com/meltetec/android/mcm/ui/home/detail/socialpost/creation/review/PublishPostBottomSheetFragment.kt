/*
 * Shows a bottom sheet where a user names a social post and either publishes it now or picks a
 * future date and time. Arguments are bound in onCreate before onViewCreated wires the title
 * field, the mirrored publish switches, the pickers and the press-and-hold control. Picker
 * callbacks update scheduledTime and refresh its two detail views. A successful press-and-hold
 * pushes the title and publish-now flag through pressHoldSubject, and setProgress lets the
 * observer show progress on that control.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.TimePicker
import com.evernote.android.state.State
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.value.SocialPostCreateRequest
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.ui.home.detail.socialpost.databinding.DialogPublishSpBinding
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.hasTextAfterChange
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime

class PublishPostBottomSheetFragment : BaseBottomSheetDialogFragment(), DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

    /**
     * Starts one hour ahead, rounded to the nearest whole hour with halves rounding up: at 13:20
     * it becomes 14:00, and at 13:40 it becomes 15:00. It is kept across recreation under the key
     * ScheduledTime.
     */
    @State var scheduledTime: DateTime = DateTime.now().plusHours(1).hourOfDay().roundHalfCeilingCopy()

    @Argument
    lateinit var socialPostCreateRequest: SocialPostCreateRequest

    @Argument
    @JvmField var canSchedule: Boolean = false

    /**
     * True when the publish-later option is chosen. Only the switch listeners change it, so it
     * stays false when scheduling is not offered.
     */
    var isSchedule: Boolean = false
        private set
    private var isTitleValid: Boolean = false
    /**
     * Emits the current title and whether publish now is checked, once per successful
     * press-and-hold.
     */
    val pressHoldSubject: PublishSubject<Pair<String, Boolean>> = PublishSubject.create()
    val binding: DialogPublishSpBinding by viewBinding(DialogPublishSpBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated reads socialPostCreateRequest, because the lateinit
        // property throws if it is read while unset.
        PublishPostBottomSheetFragment_Arguments.bind(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The control stays disabled until the title listener reports text.
        binding.pressAndHoldView.isEnabled = false
        binding.socialPostReviewTitleEditText.requestFocus()
        binding.socialPostReviewTitleEditText.hasTextAfterChange().subscribe { isValid ->
            socialPostCreateRequest.title = binding.socialPostReviewTitleEditText.text.toString()
            isTitleValid = isValid
            // Enabling depends on the title alone here, and onTimeSet can disable the control
            // again when the chosen time is in the past.
            binding.pressAndHoldView.isEnabled = isValid
        }

        // If this post can be scheduled, show scheduling options
        if (canSchedule) {
            binding.publishNowSwitch.setEnabled = true
            binding.publishLaterCell.visibleElseGone(canSchedule)
            // The two switches mirror each other: checking one unchecks the other, and isSchedule
            // follows publish later.
            binding.publishNowSwitch.onToggle().subscribe { isChecked ->
                binding.publishLaterSwitch.checked = !isChecked
                isSchedule = !isChecked
            }

            // Adds a switch listener to publish later layout
            binding.publishLaterSwitch.onToggle().subscribe { isChecked ->
                binding.publishNowSwitch.checked = !isChecked
                isSchedule = isChecked
                showDateTimeDisplay(isChecked)
            }
        }

        // Add on-click listeners to the date and time views
        binding.campaignScheduleDateView.setOnClickListener {
            // Joda months run from 1 to 12 while the picker expects 0 to 11, hence the minus one;
            // onDateSet adds it back.
            showDatePicker(scheduledTime.year, scheduledTime.monthOfYear - 1, scheduledTime.dayOfMonth)
        }

        binding.campaignScheduleTimeView.setOnClickListener {
            showTimePicker(scheduledTime.hourOfDay, scheduledTime.minuteOfHour)
        }

        // Add on-click listener to cancel button
        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        // Emit the title and publish-now state once the press-and-hold succeeds
        binding.pressAndHoldView.pressHoldSucceeded().subscribe {
            pressHoldSubject.onNext(Pair(binding.socialPostReviewTitleEditText.text.toString(), binding.publishNowSwitch.checked))
        }

        // Fills the date and time views from scheduledTime, which may hold a restored value.
        setTimeAndDateViews()
    }

    fun setProgress(isProgress: Boolean) {
        binding.pressAndHoldView.setProgress(isProgress)
    }

    fun showDateTimeDisplay(isShow: Boolean) {
        binding.campaignScheduleDateView.visibleElseGone(isShow)
        binding.campaignScheduleTimeView.visibleElseGone(isShow)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        scheduledTime = scheduledTime.withDate(year, month + 1, dayOfMonth)
        setTimeAndDateViews()
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Rounds the chosen time up to the next half hour
        val roundedTime = when (minute) {
            // Exact hour or half-hour values are kept. For example, 14:10 becomes 14:30, 14:45
            // becomes 15:00, and 23:40 rolls over to midnight of the next day.
            0, 30 -> scheduledTime.withTime(hourOfDay, minute, 0, 0)
            in 1..29 -> scheduledTime.withTime(hourOfDay, 30, 0, 0)
            in 31..59 -> {
                if (hourOfDay < 23) {
                    scheduledTime.withTime(hourOfDay + 1, 0, 0, 0)
                } else {
                    scheduledTime.withTime(0, 0, 0, 0).plusDays(1)
                }
            }
            else -> throw IllegalArgumentException("The value for minutes must be between 0 and 59")
        }

        // The rounded time can still be in the past, for example on today's date. The date and
        // time views change only when the time lies ahead.
        if (roundedTime > DateTime.now()) {
            scheduledTime = roundedTime
            binding.pressAndHoldView.isEnabled = isTitleValid
            setTimeAndDateViews()
        } else {
            // A past time leaves scheduledTime and the views unchanged. Publishing stays blocked
            // until a later time is picked or the title changes.
            binding.pressAndHoldView.isEnabled = false
        }
    }

    fun showDatePicker(year: Int, month: Int, day: Int) {
        val datePickerDialog = DatePickerDialog(requireActivity(), this,
                year, month, day)
        // Sets the lower bound one second before now, so earlier days cannot be picked while today
        // stays selectable.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis() - DateUtils.SECOND_IN_MILLIS
        datePickerDialog.show()
    }

    fun showTimePicker(hour: Int, minute: Int) {
        val timePickerDialog = TimePickerDialog(context, this, hour, minute,
                false)
        timePickerDialog.updateTime(hour, minute)
        timePickerDialog.show()
    }

    fun setTimeAndDateViews() {
        val dateFormatter = DateFormatter()
        binding.campaignScheduleDateView.setDetailText(
                dateFormatter.plainTextStringFromDate(context, scheduledTime, DateFormatter.DateFormatType.LONG,
                        false, true))
        binding.campaignScheduleTimeView.setDetailText(dateFormatter.timeString(scheduledTime))
    }

    companion object
}
