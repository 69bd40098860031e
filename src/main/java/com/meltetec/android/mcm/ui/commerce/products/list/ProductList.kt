/*
 * Renders a paged product list in one of two modes: a browse mode, where tapping a row opens the
 * product and swiping reveals hide and delete buttons, and a select-only mode, where one product
 * is picked with radio buttons and confirmed with a toolbar check. mediator collects the view
 * model's state and passes it to Screen, with each callback mapped to a view model method. Screen
 * reacts to flags in that state: it shows a blocking progress dialog, a snackbar followed by a
 * paging refresh, or a delete confirmation. Rows are drawn through SelectableProductCell or
 * ProductCell, and both end in ProductCellContent. The list's scroll offset is copied into a
 * ScrollState that drives the collapsing toolbar.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.alpha
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Check
import androidx.compose.material.icons.sharp.KeyboardArrowRight
import androidx.compose.material.icons.sharp.NotInterested
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.meltetec.android.mcm.ui.commerce.arch.CollapsingToolbarOnScroll
import com.meltetec.android.mcm.ui.commerce.arch.ScreenMediator
import com.meltetec.android.mcm.ui.commerce.data.MutablePrice
import com.meltetec.android.mcm.ui.commerce.products.edit.ProductFormComposables
import com.meltetec.android.mcm.ui.commerceproducts.R
import com.meltetec.android.uicomponents.compose.PagedSwipeToRefresh
import com.meltetec.android.uicomponents.compose.list.SwipeToShowButton
import com.meltetec.android.uicomponents.compose.list.SwipeableRowWithButtons
import com.meltetec.android.uicomponents.compose.theme.peppercorn
import com.meltetec.android.uicomponents.compose.widget.RadioCheckButton
import quaravo.v1.Product

/**
 * Holds no state of its own; every composable here takes its data and callbacks as parameters, so
 * all decisions stay with the caller and the view model.
 */
internal object ProductList {
    /**
     * Reads viewState on every recomposition and turns its flags into one-off actions (snackbar,
     * refresh, callbacks) and overlays, so the callbacks are expected to update viewState and end
     * each condition.
     */
    @Composable
    @Suppress("LongMethod")
    internal fun Screen(
        viewState: ProductListState,
        showSnackbar: (Int) -> Unit,
        onErrorShown: () -> Unit,
        onRefreshTriggered: () -> Unit,
        onProductSelected: (Product) -> Unit,
        onDeleteClicked: (Product) -> Unit,
        onToggleHideClicked: (Product) -> Unit,
        onDeleteConfirmDismissed: () -> Unit,
        onDeleteConfirmClicked: (String) -> Unit,
        isSelectOnlyMode: Boolean = false,
        onManageProductsTapped: () -> Unit = {},
        onValidProductAdded: (() -> Unit)? = null
    ) {
        // The dismiss handler is empty, so back presses and outside taps do not close the dialog;
        // it goes away only when isMutatingItem turns false.
        if (viewState.isMutatingItem) {
            Dialog(onDismissRequest = { }) {
                ContinuousIndeterminateProgressDots()
            }
        }
        // Converts the paging flow into items that this composable reads; itemSnapshotList below
        // holds only the pages loaded so far, not the whole catalogue.
        val pagingItems = viewState.pagingData.collectAsLazyPagingItems()

        // Looks only at loaded items and takes the first whose visibility is true; hidden products
        // never count as a valid addition.
        if (onValidProductAdded != null) {
            val valid = pagingItems.itemSnapshotList.items.firstOrNull { it.visibility }
            if (valid != null) {
                // The key is a constant, so the effect does not restart on later recompositions
                // while a visible product stays loaded; it runs again only if this branch leaves
                // composition and comes back.
                LaunchedEffect("finishAndRefresh") {
                    // Fires once the first visible product appears in the list.
                    onValidProductAdded()
                }
            }
        }

        // The snackbar shows a generic message whatever the error is, and the list reloads before
        // onErrorShown reports that the error has been handled.
        if (viewState.errorToShow != null) {
            showSnackbar(R.string.product_list_generic_error)
            pagingItems.refresh()
            onErrorShown()
        }
        // If a refresh is already loading, the request is only acknowledged so that no second
        // refresh starts; otherwise the refresh starts here and is acknowledged on a later pass.
        // For example: pass one calls refresh(), loadState.refresh becomes Loading, and pass two
        // calls onRefreshTriggered.
        if (viewState.needsRefresh) {
            if (pagingItems.loadState.refresh == LoadState.Loading) onRefreshTriggered()
            else pagingItems.refresh()
        }
        // Stores the chosen product's id rather than the Product, so the selection is a plain
        // String that rememberSaveable can keep across configuration changes; it starts empty,
        // which means nothing is selected.
        val selectedProductForSelectMode = rememberSaveable("selectedItem") {
            mutableStateOf("")
        }
        val headerRes = if (isSelectOnlyMode) R.string.product_list_header_select_product else R.string.product_list_header_all
        // This ScrollState belongs to no scrollable layout; the list sets its position through
        // scrollTo so that the toolbar can collapse.
        val rememberScrollState = rememberScrollState()
        Column {
            CollapsingToolbarOnScroll(
                title = stringResource(headerRes),
                hasUpButton = false,
                scrollState = rememberScrollState,
                actions = {
                    if (isSelectOnlyMode) {
                        // Looks up the selected id among the loaded items only; if that product is
                        // not loaded at the moment, the tap does nothing.
                        IconButton(onClick = {
                            if (selectedProductForSelectMode.value.isNotEmpty()) {
                                pagingItems.itemSnapshotList.items
                                    .firstOrNull { it.productId == selectedProductForSelectMode.value }
                                    ?.let { selectedProduct ->
                                        onProductSelected(selectedProduct)
                                    }
                            }
                        }) {
                            Icon(imageVector = Icons.Sharp.Check, contentDescription = null)
                        }
                    }
                }
            )
            // Leaves a one-dp gap between the toolbar and the list.
            Spacer(modifier = Modifier.height(1.dp))
            // The list's scroll offset drives the collapsing toolbar. scrollTo suspends, so it runs
            // inside the list's scroll-tracking coroutine.
            PagedSwipeToRefresh(
                items = pagingItems,
                key = { it.productId },
                onScrollPositionChanged = { rememberScrollState.scrollTo(it) },
                errorContent = {
                    ErrorLoadingProductsView {
                        // The retry button reloads the paging data from the start.
                        pagingItems.refresh()
                    }
                },
                emptyContent = {
                    EmptyProductsView(
                        isSelectOnlyMode = isSelectOnlyMode,
                        onRefreshClick = {
                            pagingItems.refresh()
                        },
                        onAddProductClick = onManageProductsTapped
                    )
                }
            ) { item ->
                item.let {
                    // In select mode a row only updates the shared selection; onProductSelected is
                    // called later, from the toolbar check, and not from the row.
                    if (isSelectOnlyMode) {
                        SelectableProductCell(
                            product = it,
                            selectedProduct = selectedProductForSelectMode,
                            onDeleteClicked = onDeleteClicked,
                            onToggleHideClicked = onToggleHideClicked
                        )
                    } else {
                        // Browse mode reports the tapped product at once.
                        ProductCell(
                            product = it,
                            onProductSelected = { onProductSelected(it) },
                            onDeleteClicked = onDeleteClicked,
                            onToggleHideClicked = onToggleHideClicked,
                        )
                    }
                }
            }
        }
        // Copying the property into a local allows a smart cast to non-null and lets the confirm
        // lambda capture that same dialog state.
        val deleteConfirmDialog = viewState.deleteConfirmDialog
        if (deleteConfirmDialog != null) {
            // Confirming passes the product id from the dialog state, not the row that was swiped,
            // so the dialog state decides what gets deleted.
            ProductFormComposables.DeleteDialog(
                onDismiss = { onDeleteConfirmDismissed() },
                onDeleteTapped = {
                    onDeleteConfirmClicked(deleteConfirmDialog.productId)
                }
            )
        }
    }

    /**
     * Gives single selection across the list: every row writes its own id into the one shared
     * MutableState, so choosing a row clears the radio on the previously chosen row.
     */
    @Composable
    @Suppress("LongMethod")
    internal fun SelectableProductCell(
        product: Product,
        selectedProduct: MutableState<String>,
        onDeleteClicked: (Product) -> Unit,
        onToggleHideClicked: (Product) -> Unit,
    ) {
        // The whole row, the radio button and the cell content all set the same id, so a tap on
        // any part selects the product.
        Row(
            modifier = Modifier.clickable(onClick = {
                selectedProduct.value = product.productId
            })
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically),
            ) {
                // The radio state is derived from the shared id on each recomposition; it is not
                // stored per row.
                RadioCheckButton(
                    selected = selectedProduct.value == product.productId,
                    onSelected = { selectedProduct.value = product.productId },
                    contentDescription = stringResource(R.string.product_list_radio_content_description),
                )
            }
            // Swipe is turned off and the arrow is hidden, so the cell shows content only, next to
            // the radio button.
            ProductCell(
                product = product,
                onProductSelected = { selectedProduct.value = it.productId },
                onDeleteClicked = onDeleteClicked,
                onToggleHideClicked = onToggleHideClicked,
                swipeEnabled = false,
                showRightArrow = false
            )
        }
    }

    /**
     * Builds the screen's entry point: it collects uiState as Compose state and maps each UI event
     * to a view model method; delete requests pass both productId and title.
     */
    fun mediator(
        viewModel: ProductListViewModel,
        isSelectOnlyMode: Boolean = false,
        onProductSelected: (Product) -> Unit,
        goToManageProductsForSelection: () -> Unit = {},
        onValidProductAdded: (() -> Unit)? = null
    ): ScreenMediator {
        // Each emission of uiState recomposes Screen with the new state.
        return ScreenMediator { scaffoldState ->
            val viewState by viewModel.uiState.collectAsState()
            Screen(
                viewState,
                showSnackbar = { scaffoldState.showSnackbar(it) },
                onErrorShown = viewModel::onErrorShown,
                onRefreshTriggered = viewModel::onRefreshTriggered,
                onProductSelected = onProductSelected,
                onDeleteClicked = { viewModel.onDeleteClicked(it.productId, it.title) },
                onDeleteConfirmDismissed = viewModel::onDeleteConfirmDismissed,
                onDeleteConfirmClicked = viewModel::onDeleteConfirmClicked,
                isSelectOnlyMode = isSelectOnlyMode,
                onManageProductsTapped = goToManageProductsForSelection,
                onValidProductAdded = onValidProductAdded,
                onToggleHideClicked = viewModel::onHideToggled
            )
        }
    }

    /**
     * Three dots that fade in turn for as long as they are shown.
     */
    @Composable
    private fun ContinuousIndeterminateProgressDots() {
        // The phase runs linearly from 0 to 3 every 900 ms and then starts again.
        val transition = rememberInfiniteTransition(label = "progressDots")
        val phase by transition.animateFloat(
            initialValue = 0f,
            targetValue = 3f,
            animationSpec = infiniteRepeatable(tween(durationMillis = 900, easing = LinearEasing)),
            label = "progressDotsPhase",
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // phase.toInt() picks the bright dot: for example, a phase of 1.4 lights index 1 and
            // dims the others to 0.3. Each dot is bright for about 300 ms, and at exactly 3.0 no
            // index matches.
            repeat(3) { index ->
                Box(
                    Modifier
                        .size(12.dp)
                        .alpha(if (phase.toInt() == index) 1f else 0.3f)
                        .background(Color.White, CircleShape)
                )
            }
        }
    }

    /**
     * Draws the thumbnail, title, hidden marker, description and price. The weights split the
     * width 9 to 1 when the arrow is shown; without the arrow, the text block is the only weighted
     * child and takes the full width.
     */
    @Composable
    fun ProductCellContent(product: Product, showRightArrow: Boolean = true) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Row(modifier = Modifier.weight(9f), verticalAlignment = Alignment.CenterVertically) {
                // The image is cropped into a 64-dp square; the placeholder drawable is shown
                // while it loads.
                AsyncImage(
                    model = product.image?.imageUrl,
                    contentDescription = product.title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(64.dp),
                    placeholder = painterResource(R.drawable.ic_product_placeholder_image)
                )
                Spacer(modifier = Modifier.width(16.dp))
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The title is weighted and the hidden icon is not, so the icon keeps its
                        // size and a long title is cut to one ellipsized line.
                        Text(
                            text = product.title,
                            modifier = Modifier.weight(9f),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 24.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The marker appears only when the product's visibility is false, and it
                        // scales in or out when that flag changes.
                        AnimatedVisibility(
                            visible = !product.visibility,
                            modifier = Modifier.wrapContentWidth(),
                            enter = scaleIn(),
                            exit = scaleOut()
                        ) {
                            Icon(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                imageVector = Icons.Sharp.NotInterested,
                                contentDescription = "",
                                tint = Color.Gray
                            )
                        }
                    }

                    // The description is cut at two lines so that rows stay similar in height.
                    Column {
                        Text(
                            text = product.description,
                            color = Color.Gray,
                            fontSize = 13.sp,
                            lineHeight = 20.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        // MutablePrice turns the product's price into the label text.
                        Text(
                            text = MutablePrice.toLabel(product.price),
                            modifier = Modifier.padding(top = 4.dp),
                            fontSize = 16.sp,
                            lineHeight = 24.sp
                        )
                    }
                }
            }
            // The arrow takes one tenth of the row and is centred vertically.
            if (showRightArrow) {
                Icon(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    imageVector = Icons.Sharp.KeyboardArrowRight,
                    contentDescription = stringResource(R.string.product_list_select_product_description),
                    tint = Color.LightGray
                )
            }
        }
    }

    /**
     * Fills the available space and centres an illustration, a header and a retry button.
     */
    @Composable
    internal fun ErrorLoadingProductsView(
        onRefreshClick: () -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.illo_empty_state_general),
                contentDescription = stringResource(id = R.string.products_manage_error_image_description),
            )
            Text(
                modifier = Modifier
                    .padding(vertical = 16.dp),
                text = stringResource(id = R.string.products_manage_error_header),
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )
            Button(
                onClick = onRefreshClick,
                modifier = Modifier
                    .padding(vertical = 16.dp),
                shape = MaterialTheme.shapes.large,
            ) {
                Text(
                    text = stringResource(id = R.string.products_manage_error_button),
                )
            }
        }
    }

    /**
     * In select mode the button sends the user to product management and there is no refresh
     * button; in browse mode there is both an add button and a refresh button.
     */
    @Composable
    fun EmptyProductsView(
        isSelectOnlyMode: Boolean,
        onAddProductClick: () -> Unit,
        onRefreshClick: () -> Unit
    ) {
        val headerRes = if (isSelectOnlyMode) R.string.products_select_empty_header else R.string.products_manage_empty_header
        val buttonRes = if (isSelectOnlyMode) R.string.products_select_empty_manage_button else R.string.products_manage_empty_add_button

        // Uses a lazy column with all its items centred both ways.
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                Image(
                    modifier = Modifier,
                    painter = painterResource(id = R.drawable.illo_empty_state_general),
                    contentDescription = stringResource(id = R.string.products_manage_empty_image_description)
                )
            }
            item {
                Text(
                    text = stringResource(id = headerRes),
                    modifier = Modifier
                        .padding(vertical = 16.dp),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                )
            }
            item {
                Button(
                    onClick = onAddProductClick,
                    shape = MaterialTheme.shapes.large,
                    modifier = Modifier.padding(vertical = 16.dp)
                ) {
                    Text(
                        text = stringResource(id = buttonRes),
                    )
                }
            }
            // Only browse mode gets the extra refresh button.
            if (!isSelectOnlyMode) {
                item {
                    Button(
                        onClick = onRefreshClick,
                        shape = MaterialTheme.shapes.large
                    ) {
                        Text(
                            text = stringResource(id = R.string.products_manage_empty_refresh_button),
                        )
                    }
                }
            }
        }
    }

    /**
     * When swiping is on, the row reveals two buttons: hide or unhide, whose label and icon follow
     * the product's current visibility, and delete. Each button passes the product to its
     * callback. When swiping is off, only the content is drawn.
     */
    @Composable
    @Suppress("LongMethod")
    internal fun ProductCell(
        product: Product,
        onProductSelected: (Product) -> Unit,
        onDeleteClicked: (Product) -> Unit,
        onToggleHideClicked: (Product) -> Unit,
        swipeEnabled: Boolean = true,
        showRightArrow: Boolean = true
    ) {
        if (swipeEnabled) {
            // Tapping the row itself, not a revealed button, calls onProductSelected.
            SwipeableRowWithButtons(
                buttons = listOf(
                    SwipeToShowButton(
                        label = stringResource(
                            if (product.visibility) R.string.product_list_item_hide else R.string.product_list_item_unhide
                        ),
                        icon = if (product.visibility) R.drawable.ic_hide_circle else R.drawable.ic_unhide_circle,
                        buttonColor = peppercorn,
                        onClick = {
                            onToggleHideClicked(product)
                        }
                    ),
                    SwipeToShowButton(
                        label = stringResource(R.string.product_list_item_delete),
                        icon = R.drawable.ic_delete_circle,
                        buttonColor = peppercorn,
                        onClick = { onDeleteClicked(product) }
                    )
                ),
                onRowSelected = { onProductSelected(product) },
                rowContent = {
                    ProductCellContent(product)
                }
            )
        } else {
            ProductCellContent(product, showRightArrow)
        }
        // The divider is drawn after either branch, so every row ends with a separator, including
        // rows in select mode.
        Divider(color = Color.LightGray, thickness = 0.5.dp)
    }
}
