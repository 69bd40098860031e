/*
 * Holds one snapshot of the product list screen: the paged products plus flags for a running
 * mutation, a pending error, a needed refresh and a delete prompt.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.paging.PagingData
import com.meltetec.android.mcm.ui.commerce.products.edit.ErrorToShow
import kotlinx.coroutines.flow.Flow
import quaravo.v1.Product

data class ProductListState(
    val pagingData: Flow<PagingData<Product>>,
    val isMutatingItem: Boolean = false,
    val errorToShow: ErrorToShow? = null,
    val needsRefresh: Boolean = false,
    val deleteConfirmDialog: ShowDeleteConfirmDialog? = null,
)
