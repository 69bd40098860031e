/*
 * Where the feedback prompt sends the user once it closes.
 */
package com.meltetec.android.mcm.feedback

enum class NavEvent {
    DISMISS,
    LEAVE_REVIEW,
    LEAVE_FEEDBACK,
}
