/*
 * Checks two text rules without any screen. EmojiFilter, used as an InputFilter, removes emoji
 * from typed text. TwoFactorErrorType maps the detail of a GenericErrorResponse to an
 * incorrect-code, expired or unknown type.
 */
package com.meltetec.android.mcm.util

import android.text.SpannableString
import com.meltetec.android.mcm.api.value.GenericErrorResponse
import com.meltetec.android.mcm.ui.twofactor.TwoFactorUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextRulesTest {

    @Test
    fun emojiFilterDropsEmojisAndKeepsPlainText() {
        val filter = EmojiFilter()
        // The escape is one surrogate pair, so the emoji spans two chars of this string.
        val typed = "tag \uD83D\uDE00 one"

        // Only the emoji is removed, so the spaces on both sides of it remain, leaving two spaces.
        assertEquals("tag  one", filter.filter(typed, 0, typed.length, SpannableString(""), 0, 0).toString())
        // Under the InputFilter contract, null means the source is kept as typed, which is what
        // plain text must get.
        assertNull(filter.filter("plain", 0, 5, SpannableString(""), 0, 0))
    }

    @Test
    fun twoFactorErrorIsAnIncorrectCodeWhenTheDetailHoldsAKnownText() {
        // Builds a response with only the detail set, so only the detail text can decide the type.
        fun errorType(detail: String) = TwoFactorUtils.TwoFactorErrorType(GenericErrorResponse(detail = detail))

        assertEquals(TwoFactorUtils.TwoFactorErrorType.INCORRECT_CODE, errorType("Error: passcode invalid"))
        assertEquals(TwoFactorUtils.TwoFactorErrorType.EXPIRED, errorType("two_factor_challenge_id invalid"))
        // Detail text that matches neither known text falls to UNKNOWN.
        assertEquals(TwoFactorUtils.TwoFactorErrorType.UNKNOWN, errorType("something else"))
    }
}
