/*
 * Builds tab test tags from their index, so index 2 gives "TAB 2".
 */
package com.meltetec.android.uicomponents.compose.genericscreen

object GenericPagingScreenTestTags {
    val TAB_TAG_FORMAT: (Int) -> String = { index -> "TAB $index" }
}
