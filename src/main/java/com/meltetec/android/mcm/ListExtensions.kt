/*
 * Swaps the first match in place and returns the replaced element; with no match, set throws.
 */
package com.meltetec.android.mcm

fun <T> MutableList<T>.findAndReplaceFirst(predicate: (T) -> Boolean, replacementItem: T): T {
  return indexOfFirst(predicate).let { index -> set(index, replacementItem) }
}
