/*
 * Builds and restyles spanned text for display. styleContactsString joins a subscriber part and a
 * contact part into one text, or returns null when neither is present. Each part is a value in the
 * Heading3_Primary appearance followed by a label in Body_Secondary. applyColorToStyledSpans tints
 * each StyleSpan of a chosen style in place, and styleUnbreakableEmailText keeps text from
 * breaking across lines.
 */
@file:JvmName("StringStyleHelper")

package com.meltetec.android.mcm.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.R.style

fun styleContactsString(
    context: Context,
    subscribers: String?,
    contacts: String?,
    contactsCount: Int?
): SpannableStringBuilder? {
    val spannable = SpannableStringBuilder()
    subscribers?.apply {
        spannable.append(
            this,
            TextAppearanceSpan(
                context,
                style.Heading3_Primary
            ),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.append(
            context.getString(R.string.subscriber_count),
            TextAppearanceSpan(
                context,
                style.Body_Secondary
            ),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    if (contacts != null && contactsCount != null) {
        if (!spannable.isBlank()) {
            // The preposition goes between the two parts only when the subscriber part was
            // appended; with subscribers null the result is just the contacts text and its count
            // label.
            spannable.append(
                context.getString(R.string.contacts_preposition),
                TextAppearanceSpan(context, style.Body_Secondary),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        spannable.append(
            contacts,
            TextAppearanceSpan(
                context,
                style.Heading3_Primary
            ),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // contactsCount only chooses the plural form, because no format arguments are passed.
        spannable.append(
            context.resources.getQuantityString(
                R.plurals.contact_count,
                contactsCount
            ),
            TextAppearanceSpan(context, style.Body_Secondary),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // The result is null when nothing, or only whitespace, was appended.
    return if (spannable.isNotBlank()) {
        spannable
    } else {
        null
    }
}

fun applyColorToStyledSpans(
    context: Context,
    spanned: Spanned,
    @ColorRes color: Int,
    targetStyle: Int
): Spannable {
    // The cast needs a Spannable at runtime, such as a SpannableString or SpannableStringBuilder;
    // any other Spanned throws ClassCastException. The input object itself is modified and
    // returned.
    val spannableString = spanned as Spannable
    for (span in spannableString.getSpans(
        0,
        spannableString.length,
        StyleSpan::class.java
    )) {
        // targetStyle is compared with StyleSpan.style, a Typeface constant such as Typeface.BOLD,
        // and the colour covers exactly that span's start-to-end range.
        if (span.style == targetStyle) {
            val styleEnd = spannableString.getSpanEnd(span)
            val styleStart = spannableString.getSpanStart(span)
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        color
                    )
                ), styleStart, styleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return spannableString
}

// Appends a word joiner after each character so the text is never broken across lines
fun styleUnbreakableEmailText(string: String): SpannableStringBuilder {
    return SpannableStringBuilder().apply {
        string.toCharArray().forEach { append("$it\u2060") }
    }
}
