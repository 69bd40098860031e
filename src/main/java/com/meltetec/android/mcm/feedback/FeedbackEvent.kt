/*
 * Lists every user action on the feedback prompt; each name's prefix gives the prompt state it is
 * raised from.
 */
package com.meltetec.android.mcm.feedback

enum class FeedbackEvent {
    INITIAL_DISMISS,
    INITIAL_NOT_REALLY,
    INITIAL_YUP,
    HAPPY_USER_DISMISS,
    HAPPY_USER_LEAVE_REVIEW,
    HAPPY_USER_MAYBE_LATER,
    UNHAPPY_USER_DISMISS,
    UNHAPPY_USER_LEAVE_FEEDBACK,
    UNHAPPY_USER_MAYBE_LATER,
}
