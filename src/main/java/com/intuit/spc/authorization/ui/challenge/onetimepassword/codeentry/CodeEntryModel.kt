package com.intuit.spc.authorization.ui.challenge.onetimepassword.codeentry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.intuit.iip.common.LiveEvent

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A [ViewModel] class which is used to communicate events internally as well as with consumers of
 * the [CodeEntryView] class.
 */
internal class CodeEntryModel : ViewModel() {
    /**
     * Holds the default help-link delay, used when startHelpLinkTimer receives null.
     */
    companion object {
        /**
         * A [Duration] which represents how long we wait for the user to enter a digit before revealing
         * the help link for the flow.
         */
        private val TIME_UNTIL_HELP_LINK_IS_DISPLAYED = 10.toDuration(DurationUnit.SECONDS)
    }

    /**
     * A [LiveData] object which emits events when the current OTP digit entry changes which updates
     * the rendered code indicators on the screen.
     */
    val codeEntryStatus = MutableLiveData<CodeEntryStatus>()

    /**
     * An event which is emitted when a code from has been entered and is ready to be processed.
     */
    val onCodeEntered = LiveEvent<String>()

    /**
     * An event which is emitted when a user has requested to skip this step.
     */
    val onSkip = LiveEvent<String>()

    /**
    * An event which is emitted when a user has requested to edit the mobile number associated with
    * their Intuit profile.
    */
    val onEdit = LiveEvent<Unit>()

    /**
     * An event which is emitted when the help link is pressed.
     */
    val onHelp = LiveEvent<Unit>()

    /**
     * An event which is emitted when the app link is activated.
     */
    val onAppLink = LiveEvent<Unit>()

    /**
     * When incoming text messages should be processed for auto fill support, this [LiveData] object
     * will be used to transmit that value into the OTP screen.
     */
    val codeAutoFillLiveData = MutableLiveData<String>()

    //region - Accessibility support
    /**
     * A [Job] reference which is used as a delay timer to ensure the accessibility help link can be
     * displayed if the digit entry takes too long on the OTP screen.
     */
    private var helpLinkTimerJob: Job? = null

    /**
     * This [Boolean] value will be used to show whether the help link timer has been started.
     */
    var wasHelpLinkTimerStarted = false

    /**
     * A [LiveData] object which is consumed by the OTP screen in order to show/hide the accessibility
     * help link.
     */
    val isHelpLinkEnabled = MutableLiveData<Boolean>()

    //endregion

    //region - Skipping Support
    /**
     * When skipping should be configured, the OTP activity can be configured to display its button
     * by posting a value in this [LiveData].
     */
    val isSkipLinkEnabled = MutableLiveData<Boolean>()
    //endregion

    /**
     * A function which starts the timer to reveal the accessibility help link if the digit entry
     * takes too long on the OTP screen.
     */
    fun startHelpLinkTimer(delayTime: Long?) {
        // Cancelling first keeps at most one pending timer, so a repeated call restarts the
        // countdown instead of stacking timers.
        helpLinkTimerJob?.cancel()
        // viewModelScope cancels this job when the ViewModel is cleared, so no value is posted
        // after that.
        helpLinkTimerJob = viewModelScope.launch {
            // delayTime is in milliseconds, so 5000 waits 5 seconds; null falls back to 10
            // seconds.
            delay(delayTime?.toDuration(DurationUnit.MILLISECONDS) ?: TIME_UNTIL_HELP_LINK_IS_DISPLAYED)

            // This is reached only if the job was not cancelled during the delay. Only true is
            // ever posted here.
            isHelpLinkEnabled.postValue(true)
        }
    }

    /**
     * A method which cancels the current help link timer job, if there is one.
     */
    fun cancelHelpLinkTimer() {
        // The link is not hidden if it was already shown; isHelpLinkEnabled keeps its last value.
        helpLinkTimerJob?.cancel()
    }

    /**
     * A method which posts a value changed event into the [isSkipLinkEnabled] [LiveData] object in
     * order to show the skip button on the OTP screen.
     */
    fun showSkipButton() {
        // postValue works from any thread and delivers the value on the main thread.
        isSkipLinkEnabled.postValue(true)
    }
}
