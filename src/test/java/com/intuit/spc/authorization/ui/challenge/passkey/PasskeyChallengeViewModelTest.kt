/*
 * Checks that PasskeyChallengeViewModel keeps a failed passkey sign-in out of fidoResult while its
 * error dialog is up. The failure first appears in failure, and only errorDialogDismissed
 * publishes it to fidoResult, exactly once.
 */
package com.intuit.spc.authorization.ui.challenge.passkey

import android.app.Activity
import com.intuit.identity.IdentityTestSession
import com.intuit.identity.fido.FidoResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class PasskeyChallengeViewModelTest {

    @Test
    fun aFailureIsReportedOnceAndOnlyAfterItsErrorDialogIsDismissed() {
        // The device offline, the passkey sign-in fails (no connection) and its error dialog is shown.
        val viewModel = PasskeyChallengeViewModel(IdentityTestSession.client("passkey-" + UUID.randomUUID()), null, false, false)
        val results = mutableListOf<FidoResult>()
        // observeForever records every emitted result, so a duplicate would show up as a second
        // entry.
        viewModel.fidoResult.observeForever { results += it }
        viewModel.signInWithPasskey(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Answers FIDO prompts until either a failure or a result appears, so the wait ends at
        // whichever comes first.
        IdentityTestSession.answerFidoPromptsUntil { viewModel.failure.value != null || results.isNotEmpty() }
        val failure = viewModel.failure.value!!
        // Still empty: the failure is held back until the dialog is dismissed.
        assertEquals(emptyList<FidoResult>(), results)
        viewModel.errorDialogDismissed()
        assertEquals(listOf(failure), results)
    }
}
