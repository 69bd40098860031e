/*
 * Holds one tab's title, paging items and box-scoped error and empty content slots.
 */
package com.meltetec.android.uicomponents.compose.genericscreen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

/**
 * Both sort fields default to null, so a tab can leave out sorting.
 */
data class GenericPagingScreenTab<T : Any>(
    val tabName: String,
    val items: LazyPagingItems<T>,
    val errorContent: @Composable BoxScope.() -> Unit,
    val emptyContent: @Composable BoxScope.() -> Unit,
    val currentSortOption: String? = null,
    val onSortClicked: (() -> Unit)? = null
)
