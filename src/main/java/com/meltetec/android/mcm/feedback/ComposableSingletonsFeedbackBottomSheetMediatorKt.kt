/*
 * Holds shared composable lambdas. Three of them draw FeedbackIllo inside a BoxScope with a false
 * or true flag. The fourth renders FeedbackBottomSheet with the prompt state kept in remember, and
 * events from the sheet are fed back through onEvent to move the state.
 */
package com.meltetec.android.mcm.feedback

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Suppress("ktlint:standard:backing-property-naming")
object `ComposableSingletons$FeedbackBottomSheetMediatorKt` {
    internal var lambda_1: @Composable BoxScope.() -> Unit = {
        FeedbackIllo(this, false)
    }

    internal var lambda_2: @Composable BoxScope.() -> Unit = {
        FeedbackIllo(this, true)
    }

    internal var lambda_3: @Composable BoxScope.() -> Unit = {
        FeedbackIllo(this, true)
    }

    // Drives the feedback bottom sheet with locally held prompt state
    var lambda_4: @Composable () -> Unit = {
        var state by remember { mutableStateOf(FeedbackPromptState.INITIAL) }
        val onEvent: (FeedbackEvent) -> Unit = remember {
            { event: FeedbackEvent ->
                state = when (event) {
                    // The when is used as an expression over the whole enum, so adding a
                    // FeedbackEvent value forces a new branch here. Only INITIAL_NOT_REALLY leads
                    // to UNHAPPY_USER, and only INITIAL_YUP leads to HAPPY_USER. Every other
                    // event, including each choice made in the happy and unhappy states, returns
                    // to INITIAL, and INITIAL_DISMISS simply stays there.
                    FeedbackEvent.INITIAL_DISMISS -> FeedbackPromptState.INITIAL
                    FeedbackEvent.INITIAL_NOT_REALLY -> FeedbackPromptState.UNHAPPY_USER
                    FeedbackEvent.INITIAL_YUP -> FeedbackPromptState.HAPPY_USER
                    FeedbackEvent.HAPPY_USER_DISMISS -> FeedbackPromptState.INITIAL
                    FeedbackEvent.HAPPY_USER_LEAVE_REVIEW -> FeedbackPromptState.INITIAL
                    FeedbackEvent.HAPPY_USER_MAYBE_LATER -> FeedbackPromptState.INITIAL
                    FeedbackEvent.UNHAPPY_USER_DISMISS -> FeedbackPromptState.INITIAL
                    FeedbackEvent.UNHAPPY_USER_LEAVE_FEEDBACK -> FeedbackPromptState.INITIAL
                    FeedbackEvent.UNHAPPY_USER_MAYBE_LATER -> FeedbackPromptState.INITIAL
                }
            }
        }
        FeedbackBottomSheet(state, onEvent)
    }
}
