/*
 * Drives a store's product list by exposing one paged product flow inside a ProductListState and
 * turning user actions into delete or visibility requests to ProductRepository. Each action checks
 * and marks listState, passes the repository call to the dispatcher and folds the returned Data
 * back into the state. Only one mutation runs at a time, gated by isMutatingItem. Successful
 * mutations and ProductMutated events raise needsRefresh, which stays set until onRefreshTriggered
 * clears it.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.ui.commerce.arch.Data
import com.meltetec.android.mcm.ui.commerce.arch.FeatureEvent
import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel
import com.meltetec.android.mcm.ui.commerce.arch.ViewModelDispatcherDelegate
import com.meltetec.android.mcm.ui.commerce.data.ProductRepository
import com.meltetec.android.mcm.ui.commerce.products.ProductMutated
import com.meltetec.android.mcm.ui.commerce.products.edit.ErrorToShow
import com.meltetec.android.mcm.ui.commerceproducts.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import quaravo.v1.Product
import quaravo.v1.ProductFilter

class ProductListViewModel @AssistedInject constructor(
    dispatcherProvider: DispatcherProvider,
    private val repository: ProductRepository,
    @Assisted private val storeId: String,
    @Assisted private val showHiddenProducts: Boolean,
    @Assisted private val sharedFeatureViewModel: SharedFeatureViewModel,
) : ViewModel() {
    private val dispatch by ViewModelDispatcherDelegate(dispatcherProvider)

    @AssistedFactory
    interface Factory {
        fun create(
            storeId: String,
            showHiddenProducts: Boolean,
            sharedFeatureViewModel: SharedFeatureViewModel,
        ): ProductListViewModel
    }

    /**
     * A getter, so each read builds a new flow; it is read once, when listState is created, and
     * copy never replaces pagingData, so the screen keeps that single flow.
     */
    private val productPages: Flow<PagingData<Product>>
        get() {
            val filter = when {
                showHiddenProducts -> ProductFilter.NONE
                else -> ProductFilter.VISIBLE
            }
            // cachedIn keeps loaded pages in viewModelScope, so later collectors of this flow, for
            // example after a configuration change, reuse them instead of starting over.
            return repository.getProducts(storeId, filter).cachedIn(viewModelScope)
        }

    private val listState: MutableStateFlow<ProductListState> = MutableStateFlow(
        ProductListState(productPages)
    )

    val uiState = listState.asStateFlow()

    /**
     * Runs after listState is initialised, because property initialisers and init blocks execute
     * in declaration order.
     */
    init {
        listenForSharedEvents()
    }

    /**
     * Only opens the prompt; nothing is deleted until onDeleteConfirmClicked is called.
     */
    fun onDeleteClicked(productId: String, productTitle: String) {
        listState.update {
            it.copy(
                deleteConfirmDialog = ShowDeleteConfirmDialog(productId, productTitle)
            )
        }
    }

    fun onHideToggled(product: Product) {
        toggleHideProduct(product)
    }

    fun onDeleteConfirmClicked(productId: String) {
        deleteProduct(productId)
    }

    /**
     * Clears the flag only; pagingData is untouched, so reloading pages is left to whoever
     * observes needsRefresh.
     */
    fun onRefreshTriggered() {
        listState.update {
            it.copy(needsRefresh = false)
        }
    }

    fun onDeleteConfirmDismissed() {
        // While any mutation runs the prompt stays open; deleteProduct closes it itself on both
        // success and failure.
        if (listState.value.isMutatingItem) {
            return
        }
        listState.update {
            it.copy(deleteConfirmDialog = null)
        }
    }

    fun onErrorShown() {
        listState.update {
            it.copy(
                errorToShow = null
            )
        }
    }

    /**
     * Lives until viewModelScope is cancelled; each ProductMutated event just sets needsRefresh,
     * so several in a row still ask for one refresh.
     */
    private fun listenForSharedEvents(): Job = viewModelScope.launch {
        sharedFeatureViewModel.events.collect { event: FeatureEvent ->
            when (event) {
                is ProductMutated -> listState.update { state ->
                    state.copy(needsRefresh = true)
                }
                else -> {}
            }
        }
    }

    /**
     * Closes the delete prompt whatever the outcome: failure shows the error with the generic list
     * message, success requests a refresh.
     */
    private fun deleteProduct(id: String) {
        if (listState.value.isMutatingItem) {
            // Avoid stacking requests, just return if another request is in progress.
            return
        }
        // Set before the request so repeated taps and prompt dismissal are ignored until the
        // callback resets it.
        listState.update {
            it.copy(
                isMutatingItem = true
            )
        }
        dispatch.tryProduce(dispatch.dataProducer {
            repository.deleteProduct(storeId, id)
        }) { response ->
            when (response) {
                is Data.Failure -> listState.update {
                    it.copy(
                        isMutatingItem = false,
                        errorToShow = ErrorToShow(
                            response.error,
                            R.string.product_list_generic_error
                        ),
                        deleteConfirmDialog = null,
                    )
                }
                is Data.Loaded -> listState.update {
                    // Only Failure and Loaded reset isMutatingItem; any other Data value hits the
                    // else branch and leaves it set.
                    it.copy(
                        isMutatingItem = false,
                        needsRefresh = true,
                        deleteConfirmDialog = null,
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Inverts visibility and saves the product, so a product with visibility true is sent with
     * false; unlike deleteProduct it never touches the delete prompt.
     */
    private fun toggleHideProduct(product: Product) {
        if (listState.value.isMutatingItem) {
            // Avoid stacking requests, just return if another request is in progress.
            return
        }
        listState.update {
            it.copy(
                isMutatingItem = true
            )
        }
        dispatch.tryProduce(dispatch.dataProducer {
            val toUpdate = product.copy(
                visibility = !product.visibility
            )
            repository.editProduct(storeId, toUpdate)
        }) { response ->
            when (response) {
                is Data.Failure -> listState.update {
                    // needsRefresh is left as it was, so the list keeps showing the old
                    // visibility.
                    it.copy(
                        isMutatingItem = false,
                        errorToShow = ErrorToShow(
                            response.error,
                            R.string.product_list_generic_error
                        ),
                    )
                }
                is Data.Loaded -> listState.update {
                    it.copy(
                        isMutatingItem = false,
                        needsRefresh = true,
                    )
                }
                else -> {}
            }
        }
    }
}
