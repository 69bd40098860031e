/*
 * Checks shouldSuggestBiometricAuthInternal against prompt histories written straight into the
 * secure data. A suggestion is expected with no prompts or with one prompt 31 days old. None is
 * expected after a prompt 10 days old or after three earlier prompts.
 */
package com.intuit.iip.common.util

import com.intuit.identity.IdentityTestSession
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The FIDO registration suggestion is shown at most three times, each at least 30 days after the last. */
@RunWith(RobolectricTestRunner::class)
class FidoSuggestionRuleTest {

    @Test
    fun theSuggestionShowsAtMostThreeTimesThirtyDaysApart() {
        val authClient = IdentityTestSession.client("fido-suggestion-app").authorizationClient
        // Converts days to milliseconds before now: 10 days is 10 × 86,400,000 ms.
        fun daysAgo(days: Long) = Date(System.currentTimeMillis() - days * 24 * 3600 * 1000)
        fun shownAfter(vararg prompts: Date): Boolean {
            authClient.secureDataInternal.transactionBlocking { fidoPasskeyRegistrationPromptHistory = prompts.toList() }
            return authClient.shouldSuggestBiometricAuthInternal(true)
        }
        try {
            assertEquals(listOf(true, false, true, false), listOf(
                shownAfter(),
                shownAfter(daysAgo(10)),
                shownAfter(daysAgo(31)),
                shownAfter(daysAgo(100), daysAgo(70), daysAgo(40)),
            ))
        } finally {
            // Clearing the history afterwards stops later tests that use the same store from
            // seeing these prompts.
            shownAfter()
        }
    }
}
