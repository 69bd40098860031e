/*
 * Supports writing SMS text limited to the GSM 7-bit character set. gsmChars lists the accepted
 * characters, and gsm7DoubleValChars marks the ones among them that take two units.
 * validateTextMessageCharacters scans text once and returns the rejected characters along with a
 * unit count. getCustomInputFilter builds an InputFilter that strips rejected characters from each
 * edit before it reaches the field. Both functions read the same sets, so editing a set changes
 * both counting and filtering.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

class InboxSmsHelper {
    companion object {
        /**
         * Membership is checked per Char, so characters stored as surrogate pairs never match and
         * are always rejected.
         */
        @JvmField
        val gsmChars = setOf(
            'A',
            'B',
            'C',
            'D',
            'E',
            'F',
            'G',
            'H',
            'I',
            'J',
            'K',
            'L',
            'M',
            'N',
            'O',
            'P',
            'Q',
            'R',
            'S',
            'T',
            'U',
            'V',
            'W',
            'X',
            'Y',
            'Z',
            'a',
            'b',
            'c',
            'd',
            'e',
            'f',
            'g',
            'h',
            'i',
            'j',
            'k',
            'l',
            'm',
            'n',
            'o',
            'p',
            'q',
            'r',
            's',
            't',
            'u',
            'v',
            'w',
            'x',
            'y',
            'z',
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            '!',
            '#',
            ' ',
            '"',
            '%',
            '&',
            '\\',
            '(',
            ')',
            '*',
            ',',
            '.',
            '?',
            '+',
            '-',
            '/',
            ';',
            ':',
            '<',
            '=',
            '>',
            '¡',
            '¿',
            '_',
            '@',
            '\'',
            '$',
            '£',
            '¥',
            '¤',
            '€',
            '^',
            '{',
            '}',
            '[',
            ']',
            '~',
            '|',
            'è',
            'é',
            'ù',
            'ì',
            'ò',
            'Ç',
            'Ø',
            'ø',
            'Æ',
            'æ',
            'ß',
            'É',
            'Å',
            'å',
            'Ä',
            'Ö',
            'Ñ',
            'Ü',
            '§',
            'ä',
            'ö',
            'ñ',
            'ü',
            'à',
            'Δ',
            'Φ',
            'Ξ',
            'Γ',
            'Ω',
            'Π',
            'Ψ',
            'Σ',
            'Θ',
            'Λ',
            '\n',
            '\r'
        )

        /**
         * A character counts double only when it is in both sets, so an entry here that is missing
         * from gsmChars would be treated as non-GSM.
         */
        @JvmField
        val gsm7DoubleValChars = setOf(
            '€',
            '^',
            '{',
            '}',
            '[',
            ']',
            '~',
            '|',
            '\\'
        )

        /**
         * Splits the message text into GSM and non-GSM characters.
         * @param textMessage the whole text of the message
         * @return first => characters that are NOT in the GSM set.
         * Second => count of GSM characters, with extended (double value) characters counted twice
         */
        fun validateTextMessageCharacters(textMessage: String): Pair<ArrayList<Char>, Int> {
            // Rejected characters are kept in text order, including duplicates.
            val charChunks = arrayListOf<Char>()
            var numberOfCharsInSegments = 0
            for (i in textMessage.indices) {
                val currentChar = textMessage[i]
                val isGsmChar = gsmChars.contains(currentChar)
                val isGsm7DoubVal = gsm7DoubleValChars.contains(currentChar)

                // Example: "a€ñ`" counts 1 + 2 + 1 = 4 and returns ['`'], because the backtick is
                // not in gsmChars.
                if (isGsmChar && isGsm7DoubVal) {
                    numberOfCharsInSegments += 2
                } else if (isGsmChar) {
                    numberOfCharsInSegments++
                } else {
                    // Non-GSM characters are collected and not counted
                    charChunks.add(currentChar)
                }
            }
            // Empty text returns an empty list and 0.
            return Pair(charChunks, numberOfCharsInSegments)
        }

        /**
         * A "custom" input filter that drops characters outside the GSM set from SMS messages.
         */
        fun getCustomInputFilter(): InputFilter {
            return object : InputFilter {
                /**
                 * Returning null keeps source[start, end) as typed, and returning a CharSequence
                 * replaces that range in the edit.
                 */
                override fun filter(
                    source: CharSequence,
                    start: Int,
                    end: Int,
                    dest: Spanned,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    var removedInvalid = false
                    // Sized for the case where every character in the range is kept.
                    val buffer = StringBuilder(end - start)
                    for (i in start until end) {
                        val currentChar: Char = source[i]
                        if (isCharAllowed(currentChar)) {
                            buffer.append(currentChar)
                        } else {
                            removedInvalid = true
                        }
                    }
                    return when {
                        // When nothing was removed, null accepts the input unchanged without
                        // building new text.
                        removedInvalid.not() -> null
                        source is Spanned -> {
                            val spannableString = SpannableString(buffer)
                            // Spans are copied from the start of the source range over the kept
                            // length and placed at offset 0 of the filtered text. Example: pasting
                            // "hi`" inserts "hi", and input where every character is rejected
                            // inserts an empty string.
                            TextUtils.copySpansFrom(source, start, start + buffer.length, null, spannableString, 0)
                            spannableString
                        }
                        else -> buffer
                    }
                }

                /**
                 * Only gsmChars decides what is allowed, so double-value characters pass the
                 * filter like any other GSM character.
                 */
                fun isCharAllowed(c: Char): Boolean {
                    return gsmChars.contains(c)
                }
            }
        }
    }
}
