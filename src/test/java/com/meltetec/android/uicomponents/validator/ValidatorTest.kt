/*
 * Tests that plug ValidatorTextLayout fields into a Validator with monitor and start it with
 * beginPrimary or beginSecondary. Typing goes through each field's edit text, then the main looper
 * is idled so queued validation runs. The tests then read the forward-enabled flag passed to the
 * page callback and the error text on each field. Both the all-fields-required mode and the
 * any-one-field mode are covered, along with the website and required-field messages.
 */
package com.meltetec.android.uicomponents.validator

import android.content.Context
import android.os.Looper
import android.view.ContextThemeWrapper
import com.google.android.material.textfield.TextInputEditText
import com.meltetec.android.uicomponents.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ValidatorTest {
    /**
     * TextInputEditText and the Material text layouts need a MaterialComponents theme to inflate.
     */
    private val context: Context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    /**
     * Adds the edit text as a child, then calls onFinishInflate, so the layout finds it as it
     * would after inflation from XML.
     */
    private fun <T : ValidatorTextLayout> field(layout: T): T = layout.apply {
        addView(TextInputEditText(context))
        onFinishInflate()
    }

    private fun ValidatorTextLayout.type(text: String) {
        editText!!.setText(text)
        // Runs work posted to the main looper, so validation results exist before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun forwardNavigationWaitsForEveryFieldUnlessOneValidFieldIsEnough() {
        var forwardEnabled: Boolean? = null
        val username = field(ValidatorTextLayout(context, null))
        val password = field(ValidatorTextLayout(context, null))
        val validator = Validator(ValidatorPage { forwardEnabled = it }).monitor(username).monitor(password)
        validator.beginPrimary()
        // beginPrimary reports false at once while both fields are empty.
        assertEquals(false, forwardEnabled)

        username.type("jane")
        assertEquals(false, forwardEnabled)
        password.type("secret")
        assertEquals(true, forwardEnabled)
        // A value of only whitespace counts as invalid and turns forward navigation off again.
        password.type("   ")
        assertEquals(false, forwardEnabled)

        // With one valid field enough, an empty username and a blank password give false, and a
        // valid username alone gives true.
        validator.requireAllFieldsValid(false)
        username.type("")
        assertEquals(false, forwardEnabled)
        username.type("jane")
        assertEquals(true, forwardEnabled)
    }

    @Test
    fun oneValidSecondaryFieldIsEnoughWhenNotAllAreRequired() {
        var forwardEnabled: Boolean? = null
        val validator = Validator(PrimarySecondaryValidator { forwardEnabled = it })
        validator.requireAllFieldsValid(false)
        // Reports go straight into onSecondaryValidityChange with no fields; one false and one
        // true report are enough for true.
        validator.onSecondaryValidityChange.call(androidx.core.util.Pair(1, false))
        validator.onSecondaryValidityChange.call(androidx.core.util.Pair(2, true))
        assertEquals(true, forwardEnabled)
    }

    @Test
    fun websiteFieldRejectsMalformedAndBareSocialUrlsWithTheirMessages() {
        var forwardEnabled: Boolean? = null
        val website = field(WebsiteTextLayout(context, null))
        val validator = Validator(PrimarySecondaryValidator { forwardEnabled = it }).monitor(website)
        validator.beginPrimary()
        // Both phases are started before typing begins.
        validator.beginSecondary()

        website.type("not a url")
        assertEquals(context.getString(R.string.website_format_error_message), website.error)
        assertFalse(forwardEnabled!!)

        website.type("https://facebook.com/")
        assertEquals(context.getString(R.string.website_format_media_error_message), website.error)
        assertFalse(forwardEnabled!!)

        website.type("https://example.com/shop")
        assertNull(website.error)
        assertTrue(forwardEnabled!!)
    }

    @Test
    fun requiredFieldShowsItsErrorOnlyWhileEmpty() {
        val name = field(ValidatorTextLayout(context, null))
        // beginSecondary alone shows required_field on the empty field without any typing.
        Validator(PrimarySecondaryValidator { }).monitor(name).beginSecondary()
        assertEquals(context.getString(R.string.required_field), name.error)
        name.type("Jane")
        assertNull(name.error)
    }
}
