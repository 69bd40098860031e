/*
 * Bundles the progress state and four screen callbacks into an object whose composable invoke
 * renders SuggestPasskeyRegistrationContent with them. The whole screen can then be passed as one
 * value.
 */
package com.intuit.identity.fido.suggest.passkey

import androidx.compose.runtime.Composable

class ContentLambda(
    private val progressState: SuggestPasskeyRegistrationViewModel.ProgressState,
    private val onAccept: () -> Unit,
    private val onDecline: () -> Unit,
    private val onWhyInfoClick: () -> Unit,
    private val onWhereInfoClick: () -> Unit
) {
    // Re-runs the screen content with the captured arguments on recomposition
    @Composable
    operator fun invoke() {
        // Arguments pass through unchanged; the progress state is the one captured at
        // construction, so showing a different state needs a new instance.
        SuggestPasskeyRegistrationContent(
            progressState = progressState,
            onAccept = onAccept,
            onDecline = onDecline,
            onWhyInfoClick = onWhyInfoClick,
            onWhereInfoClick = onWhereInfoClick
        )
    }
}
