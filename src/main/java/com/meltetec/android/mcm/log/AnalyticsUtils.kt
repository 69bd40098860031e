package com.meltetec.android.mcm.log

/**
 * Matches the [cardIndex] to the generated analytics value
 */
fun cardIndexToString(cardIndex: Int): String = when (cardIndex) {
    // Indexes are zero-based: 0 gives "one", and negative numbers or numbers above 2 give
    // "unknown".
    0 -> "one"
    1 -> "two"
    2 -> "three"
    else -> "unknown"
}

/**
 * Pull card name from the given card number
 */
fun cardIndexToCardName(cardIndex: Int): String {
    return when (cardIndex) {
        0 -> "card_one"
        1 -> "card_two"
        2 -> "card_three"
        else -> "unknown"
    }
}
