/*
 * Registers two Compose navigation destinations for one store's products: the root product list
 * and a management list that is opened from it. Each destination builds its own
 * ProductListViewModel through the injected factory, and that view model is cached per back stack
 * entry. On the root list, picking a product does one of two things. It either hands the product
 * back to a campaign through the event view model and leaves the feature, or it opens the product
 * edit screen. Both injected fields must be set before either destination is first composed.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.meltetec.android.mcm.data.events.EventViewModel
import com.meltetec.android.mcm.data.events.ProductForCampaignSelected
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.commerce.arch.FeatureScaffoldState
import com.meltetec.android.mcm.ui.commerce.arch.ScreenRoute
import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel
import com.meltetec.android.mcm.ui.commerce.products.ProductMutated
import com.meltetec.android.mcm.ui.commerce.products.edit.ProductFormGraph.Companion.navToProductEdit
import javax.inject.Inject

/**
 * Every destination lambda captures these values, and isSelectingProductForCampaign switches the
 * root list between campaign selection and normal editing.
 */
class ProductListGraph(
    private val storeId: String,
    private val sharedFeatureViewModel: SharedFeatureViewModel,
    private val eventViewModel: EventViewModel,
    private val isSelectingProductForCampaign: Boolean,
    private val currencyCodeToUse: String,
) {

    /**
     * Only the root destination's selection callback reads this, and if it is unset it throws
     * UninitializedPropertyAccessException at that point.
     */
    @Inject
    lateinit var navigator: FeatureNavigator

    /**
     * Both destinations read this when their view model is first created, and if it is unset the
     * first composition of either route throws.
     */
    @Inject
    lateinit var viewModelFactory: ProductListViewModel.Factory

    /**
     * Only adds routes to navGraph, so nothing is created here; the fragment, scaffold and
     * controller are captured for when a route is reached.
     */
    fun build(
        navGraph: NavGraphBuilder,
        hostFragment: Fragment,
        hostScaffold: FeatureScaffoldState,
        navController: NavController
    ) {
        navGraph.composable(
            route = navigationRoot.path,
            arguments = navigationRoot.arguments,
            deepLinks = navigationRoot.deepLinks
        ) { navBackStackEntry ->
            // The view model is scoped to the back stack entry so it survives recomposition
            val viewModelFromFactory = ViewModelProvider(
                navBackStackEntry,
                object : AbstractSavedStateViewModelFactory(navBackStackEntry, Bundle()) {
                    // The key, class and handle are ignored and a ProductListViewModel is always
                    // built; the unchecked cast holds because the only request is for
                    // ProductListViewModel. The second argument is the inverse of the selection
                    // flag, for example false while selecting for a campaign.
                    @Suppress("UNCHECKED_CAST")
                    override fun <VM : ViewModel> create(
                        key: String,
                        modelClass: Class<VM>,
                        handle: SavedStateHandle
                    ): VM = viewModelFactory.create(
                        storeId,
                        isSelectingProductForCampaign.not(),
                        sharedFeatureViewModel
                    ) as VM
                }
            ).get(ProductListViewModel::class.java)
            // Select-only mode follows the selection flag, and tapping manage opens the management
            // route.
            ProductListMediatorContent(
                viewModelFromFactory,
                isSelectingProductForCampaign,
                onProductSelected = { selectedProduct ->
                    if (isSelectingProductForCampaign && selectedProduct != null) {
                        // Set before the navigator pops, so the live data already holds the
                        // selection when this feature is left.
                        eventViewModel.productForCampaignLiveData.value =
                            ProductForCampaignSelected(
                                storeId,
                                selectedProduct
                            )

                        navigator.popToHomeTabsOrLast(hostFragment)
                    } else {
                        navController.navToProductEdit(
                            storeId,
                            currencyCodeToUse,
                            product = selectedProduct
                        )
                    }
                },
                goToManageProductsForSelection = {
                    navController.navigate(navigationManagement.path)
                }
            ).content(hostScaffold)
        }

        // The management route's view model always gets true as the second argument, which is what
        // the root gets when not selecting, and it never runs in select-only mode.
        navGraph.composable(
            route = navigationManagement.path,
            arguments = navigationManagement.arguments,
            deepLinks = navigationManagement.deepLinks
        ) { navBackStackEntry ->
            val viewModelFromFactory = ViewModelProvider(
                navBackStackEntry,
                object : AbstractSavedStateViewModelFactory(navBackStackEntry, Bundle()) {
                    @Suppress("UNCHECKED_CAST")
                    override fun <VM : ViewModel> create(
                        key: String,
                        modelClass: Class<VM>,
                        handle: SavedStateHandle
                    ): VM = viewModelFactory.create(
                        storeId,
                        true,
                        sharedFeatureViewModel
                    ) as VM
                }
            ).get(ProductListViewModel::class.java)
            // Pops back to the screen below first, then posts ProductMutated through the shared
            // feature view model.
            val onInitialProductAdded = {
                navController.popBackStack()
                sharedFeatureViewModel.postEvent(ProductMutated.INSTANCE)
            }
            ProductListMediatorContent(
                viewModelFromFactory,
                false,
                onProductSelected = { selectedProduct ->
                    navController.navToProductEdit(
                        storeId,
                        currencyCodeToUse,
                        product = selectedProduct
                    )
                },
                onValidProductAdded = onInitialProductAdded
            ).content(hostScaffold)
        }
    }

    /**
     * Builds one graph from the same arguments the constructor takes, in the same order.
     */
    interface Factory {
        fun create(
            storeId: String,
            sharedFeatureViewModel: SharedFeatureViewModel,
            eventViewModel: EventViewModel,
            isSelectingProductForCampaign: Boolean,
            currencyCodeToUse: String,
        ): ProductListGraph
    }

    companion object {
        val navigationRoot = ScreenRoute(path = "store/products")
        /**
         * Private, so this route is reached only through the root list's manage callback, while
         * navigationRoot is public.
         */
        private val navigationManagement =
            ScreenRoute(path = "store/products/manage-for-selection")
    }
}
