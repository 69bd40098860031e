/*
 * Turns lockout durations and server error fields into user-facing text built from string
 * resources in the given context's locale.
 */
package com.intuit.spc.authorization.handshake.internal.exception.helper

import android.content.Context
import com.intuit.spc.authorization.R

internal object ExceptionUtility {

    /**
     * Whole hours and leftover whole minutes select one of eight resources, and leftover seconds
     * are dropped. For example, 5400 gives 1 hour and 30 minutes, which fills the
     * hour-with-minutes text with 30. Anything under 60 seconds gives 0 minutes and the
     * plural-minutes text filled with 0.
     */
    fun generateAccountLockoutErrorDescription(context: Context, lockoutDurationInSeconds: Long): String {
        val hours: Long = lockoutDurationInSeconds / 3600
        val minutes: Long = lockoutDurationInSeconds % 3600 / 60

        return if (hours == 0L) {
            if (minutes == 1L) {
                // The singular resources take no arguments; only counts other than one are
                // formatted in.
                context.getString(R.string.intuit_identity_account_locked_out_min)
            } else {
                String.format(context.getString(R.string.intuit_identity_account_locked_out_mins), minutes)
            }
        } else if (hours == 1L) {
            if (minutes == 0L) {
                context.getString(R.string.intuit_identity_account_locked_out_hour)
            } else if (minutes == 1L) {
                context.getString(R.string.intuit_identity_account_locked_out_hour_min)
            } else {
                String.format(context.getString(R.string.intuit_identity_account_locked_out_hour_mins), minutes)
            }
        } else {
            if (minutes == 0L) {
                String.format(context.getString(R.string.intuit_identity_account_locked_out_hours), hours)
            } else if (minutes == 1L) {
                String.format(context.getString(R.string.intuit_identity_account_locked_out_hours_min), hours)
            } else {
                String.format(context.getString(R.string.intuit_identity_account_locked_out_hours_mins), hours, minutes)
            }
        }
    }

    /**
     * An empty or null error falls back to the description, or to the no-info text if both are
     * empty. Otherwise the error leads, and a non-empty description is appended through the detail
     * resource.
     */
    fun generateServerErrorMessage(error: String?, errorDescription: String?, androidContext: Context): String {
        return if (error.isNullOrEmpty()) {
            if (errorDescription != null && errorDescription.isNotEmpty()) {
                androidContext.getString(R.string.intuit_identity_server_error, errorDescription)
            } else {
                androidContext.getString(R.string.intuit_identity_server_error_no_info)
            }
        } else {
            var errorMessage = androidContext.getString(R.string.intuit_identity_server_error, error)

            if (errorDescription != null && errorDescription.isNotEmpty()) {
                errorMessage += androidContext.getString(R.string.intuit_identity_server_error_detail, errorDescription)
            }

            errorMessage
        }
    }
}
