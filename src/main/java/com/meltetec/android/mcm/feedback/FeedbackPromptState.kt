/*
 * The feedback prompt's three states; the prompt starts from INITIAL.
 */
package com.meltetec.android.mcm.feedback

enum class FeedbackPromptState {
    INITIAL,
    HAPPY_USER,
    UNHAPPY_USER,
}
