package com.meltetec.android.mcm.util

import android.text.InputFilter
import android.text.Spanned
import com.vdurmont.emoji.EmojiParser

/** Keeps emojis out of a text field: typed or pasted text loses its emojis. */
class EmojiFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val text = source.subSequence(start, end).toString()
        // null keeps the input as typed
        return if (text.hasEmojis()) EmojiParser.removeAllEmojis(text) else null
    }
}
