package com.meltetec.android.uicomponents.text

import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * Formats a phone number field as it is typed, in the style of the given country (ISO code, the
 * device's country by default), and keeps the cursor after the same digit.
 */
class PhoneTextWatcher @JvmOverloads constructor(countryCode: String = Locale.getDefault().country) : TextWatcher {

    private var formatter: AsYouTypeFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode)
    private var selfChange = false

    fun changeCountryCode(countryCode: String) {
        formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode)
    }

    /** The number's dialable characters formatted as typed; the position after cursor's digit is remembered. */
    fun reformat(s: CharSequence, cursor: Int): String {
        formatter.clear()
        var formatted = ""
        val rememberAt = (0 until minOf(cursor, s.length)).lastOrNull { PhoneNumberUtils.isNonSeparator(s[it]) } ?: -1
        s.forEachIndexed { index, c ->
            if (PhoneNumberUtils.isNonSeparator(c)) {
                formatted = if (index == rememberAt) formatter.inputDigitAndRememberPosition(c) else formatter.inputDigit(c)
            }
        }
        return formatted
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (selfChange) return
        val formatted = reformat(s, Selection.getSelectionEnd(s))
        if (formatted != s.toString()) {
            selfChange = true
            s.replace(0, s.length, formatted, 0, formatted.length)
            Selection.setSelection(s, formatter.rememberedPosition.coerceIn(0, s.length))
            selfChange = false
        }
    }
}
