/*
 * Adapts a ProductListViewModel to the ProductList screen. The content lambda collects the view
 * model's state and sends each user action either to a view model method or to a callback supplied
 * by the graph that creates this class.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.meltetec.android.mcm.ui.commerce.arch.FeatureScaffoldState
import quaravo.v1.Product

/**
 * Navigation stays with the creator: product taps, the manage tap and a valid add go to the passed
 * callbacks, which default to doing nothing. Refresh, hide and delete go to the view model.
 */
class ProductListMediatorContent(
    private val viewModel: ProductListViewModel,
    private val isSelectOnlyMode: Boolean,
    private val onProductSelected: (Product?) -> Unit,
    private val goToManageProductsForSelection: () -> Unit = {},
    private val onValidProductAdded: () -> Unit = {}
) {
    // collectAsState makes each new uiState emission recompose the screen. The host's scaffold
    // shows the screen's snackbars.
    val content: @Composable (FeatureScaffoldState) -> Unit = { scaffoldState ->
        val uiState: ProductListState by viewModel.uiState.collectAsState()

        ProductList.Screen(
            viewState = uiState,
            showSnackbar = { scaffoldState.showSnackbar(it) },
            onErrorShown = viewModel::onErrorShown,
            onRefreshTriggered = viewModel::onRefreshTriggered,
            onProductSelected = onProductSelected,
            onDeleteClicked = { viewModel.onDeleteClicked(it.productId, it.title) },
            onToggleHideClicked = viewModel::onHideToggled,
            onDeleteConfirmDismissed = viewModel::onDeleteConfirmDismissed,
            onDeleteConfirmClicked = viewModel::onDeleteConfirmClicked,
            isSelectOnlyMode = isSelectOnlyMode,
            onManageProductsTapped = goToManageProductsForSelection,
            onValidProductAdded = onValidProductAdded,
        )
    }
}
