package com.intuit.spc.authorization.handshake.internal.validators

import java.text.Normalizer

internal abstract class TextInputValidator(val minLength: Int, val maxLength: Int) {

    /**
     * Trims characters at or below U+0020 from both ends, then NFC-normalizes, then checks length
     * and the subclass rule. U+00A0 is not trimmed. Example: "  ab\t" is checked as "ab".
     */
    fun isValid(text: String): Boolean {
        var startPosition = 0
        var endPosition = text.length - 1

        var isLeadingWhitespace = true
        while (startPosition <= endPosition) {
            val checkPosition = if (isLeadingWhitespace) startPosition else endPosition
            val isWhiteSpace = text[checkPosition] <= ' '
            if (isLeadingWhitespace) {
                if (isWhiteSpace) {
                    startPosition++
                } else {
                    // we've reached the starting point of the text, all leading whitespace has been processed
                    isLeadingWhitespace = false
                }
            } else {
                if (isWhiteSpace) {
                    endPosition--
                } else {
                    // we've reached the ending point of the text, ALL whitespace has been processed
                    break
                }
            }
        }

        // Length is taken after normalization, so e plus a combining accent counts as one.
        // All-whitespace input becomes empty and fails any minLength above 0.
        return text.subSequence(startPosition, endPosition + 1).let {
            Normalizer.normalize(it, Normalizer.Form.NFC)
        }.let {
            it.length in minLength..maxLength && isValidInternal(it)
        }
    }

    protected abstract fun isValidInternal(text: String): Boolean
}
