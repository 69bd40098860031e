/*
 * True when the emoji library finds at least one emoji in the string.
 */
package com.meltetec.android.mcm.util

import com.vdurmont.emoji.EmojiParser

fun String.hasEmojis(): Boolean {
    return EmojiParser.extractEmojis(this).size > 0
}
