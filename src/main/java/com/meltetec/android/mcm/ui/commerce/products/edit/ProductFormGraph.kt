/*
 * Registers two Compose navigation destinations, one for creating a product and one for editing
 * it, and both render the same product form. Each destination builds its view model from the back
 * stack entry's route arguments and scopes it to that entry. A string under "ImageUrl" in the
 * entry's saved state handle, null until something sets it, is handed to the view model as a flow.
 * The companion defines the arguments, the two route patterns and the helper that picks a route by
 * whether a product is given.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.savedstate.SavedStateRegistryOwner
import com.meltetec.android.mcm.ui.commerce.arch.FeatureScaffoldState
import com.meltetec.android.mcm.ui.commerce.arch.Navigation.Companion.optional
import com.meltetec.android.mcm.ui.commerce.arch.Navigation.Companion.required
import com.meltetec.android.mcm.ui.commerce.arch.ScreenRoute
import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel
import com.meltetec.android.mcm.ui.commerce.data.Store
import com.meltetec.android.mcm.ui.commerce.products.edit.image.ContentStudio
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import quaravo.v1.Product

class ProductFormGraph
@Inject constructor(
  private val featureViewModel: SharedFeatureViewModel,
) {

  // Lets a caller supply the shared feature view model when it creates a graph.
  interface Factory {
    fun create(featureViewModel: SharedFeatureViewModel): ProductFormGraph
  }

  // The two destinations differ only in their route. Each one's first callback navigates to the
  // content studio, and its second pops the back stack.
  fun build(
    navGraph: NavGraphBuilder,
    hostScaffold: FeatureScaffoldState,
    navController: NavController,
  ) {
    navGraph.composable(editRoute.path, editRoute.arguments, editRoute.deepLinks) { backStackEntry ->
      ProductForm.mediator(
        viewModel(backStackEntry),
        { with(ContentStudio) { navController.navToContentStudio() } },
        { navController.popBackStack() }
      ).content(hostScaffold)
    }

    navGraph.composable(createRoute.path, createRoute.arguments, createRoute.deepLinks) { backStackEntry ->
      ProductForm.mediator(
        viewModel(backStackEntry),
        { with(ContentStudio) { navController.navToContentStudio() } },
        { navController.popBackStack() }
      ).content(hostScaffold)
    }
  }

  // This is field-injected, so viewModel must not run before injection, or Kotlin throws
  // UninitializedPropertyAccessException.
  @Inject
  lateinit var productFormViewModelFactory: ProductFormViewModel.Factory

  fun viewModel(navEntry: NavBackStackEntry): ProductFormViewModel {
    val storeId: String = argStoreId.required(navEntry)
    val storeCurrencyCode: String = argStoreCurrencyCode.required(navEntry)
    // The create pattern has no productId placeholder, so this is read as optional.
    val productId: String? = argProductId.optional(navEntry)
    val contentStudioImages: Flow<String?> = navEntry
      .savedStateHandle
      .getLiveData<String?>("ImageUrl", null)
      .asFlow()

    // Builds the view model from the route arguments and the shared feature view model
    class ProductFormViewModelFactory(
      owner: SavedStateRegistryOwner,
      defaultArgs: Bundle? = null,
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

      // The cast holds only because viewModel asks the provider for ProductFormViewModel, which is
      // what the injected factory builds.
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
      ): T {
        return productFormViewModelFactory.create(
          Store(storeId, storeCurrencyCode),
          productId, contentStudioImages,
          featureViewModel,
        ) as T
      }
    }

    // The provider uses navEntry as its store, so later calls for the same entry return the
    // existing instance. The factory, and the values it captured, are used only the first time.
    return ViewModelProvider(navEntry, ProductFormViewModelFactory(navEntry, Bundle()))
      .get(ProductFormViewModel::class.java)
  }

  companion object {

    @JvmField
    val argStoreId = navArgument("storeId") {}

    @JvmField
    val argStoreCurrencyCode = navArgument("storeCurrencyCode") {}

    @JvmField
    val argProductId = navArgument("productId") {}

    /**
     * For example, storeId "s1" and code "USD" give "store/s1/product-new?cc=USD".
     */
    @JvmField
    val createRoute =
      ScreenRoute("store/{${argStoreId.name}}/product-new?cc={${argStoreCurrencyCode.name}}", listOf(argStoreId))

    @JvmField
    val editRoute =
      ScreenRoute("store/{${argStoreId.name}}/product/{${argProductId.name}}?cc={${argStoreCurrencyCode.name}}",
        listOf(argProductId, argStoreId))

    internal fun NavController.navToProductEdit(
      storeId: String,
      storeCurrencyCode: String,
      product: Product?,
    ) {
      // For example, a product with productId "p9" gives "store/s1/product/p9?cc=USD", which
      // matches editRoute.
      if (product != null) {
        navigate("store/$storeId/product/${product.productId}?cc=$storeCurrencyCode")
      } else {
        navigate("store/$storeId/product-new?cc=$storeCurrencyCode")
      }
    }
  }
}
