/*
 * Shows the product management screens inside a fragment by hosting a Compose navigation graph.
 * onCreate binds the fragment's arguments and injects the graph and view model factories.
 * onCreateView then uses them to build the list and form graphs. A NavHost, starting at the
 * product list root, registers the destinations of both graphs plus a content studio destination.
 * One FeatureScaffoldState and the fragment-scoped shared feature view model are handed to the
 * graphs, so all their destinations work against the same scaffold and feature state.
 */
package com.meltetec.android.mcm.ui.commerce.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.mvvm.GenericViewModelFactory
import com.meltetec.android.mcm.ui.commerce.CommerceComponent
import com.meltetec.android.mcm.ui.commerce.arch.FeatureScaffoldState
import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel
import com.meltetec.android.mcm.ui.commerce.products.edit.ProductFormGraph
import com.meltetec.android.mcm.ui.commerce.products.edit.image.ContentStudio
import com.meltetec.android.mcm.ui.commerce.products.edit.image.ContentStudioViewModel
import com.meltetec.android.mcm.ui.commerce.products.list.ProductListGraph
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.uicomponents.compose.theme.MCMTheme
import javax.inject.Inject

class ProductManagementFragment : BaseFragment() {

    @Inject
    lateinit var productFormGraphFactory: ProductFormGraph.Factory
    @Inject
    lateinit var productListGraphFactory: ProductListGraph.Factory
    @Inject
    lateinit var featureViewModelFactory: GenericViewModelFactory<SharedFeatureViewModel>

    /**
     * Compared in onCreateView against "SelectProductFromCampaign" to choose the campaign
     * selection mode of the list graph.
     */
    @Path
    internal lateinit var path: String

    @Argument("All\$Paths", "SelectProductFromCampaign")
    lateinit var storeId: String

    /**
     * Optional argument; when it is null, onCreateView falls back to "USD".
     */
    @Argument("All\$Paths", "SelectProductFromCampaign")
    @JvmField var storeCurrencyCode: String? = null

    @Inject
    lateinit var contentStudioViewModelFactory: GenericViewModelFactory<ContentStudioViewModel>

    /**
     * Created lazily with the injected factory and scoped to this fragment, so the list and form
     * graphs receive the same instance; it must not be read before injection in onCreate has run.
     */
    val featureViewModel by viewModels<SharedFeatureViewModel> { featureViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are bound and dependencies injected here, before onCreateView reads storeId
        // and the lateinit factories, which would otherwise throw.
        ProductManagementFragment_Arguments.bind(this)
        CommerceComponent.INITIALIZER(requireContext()).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // For example, a path of "SelectProductFromCampaign" gives true, and any other path gives
        // false.
        val fromCampaign = path == "SelectProductFromCampaign"
        val currencyCode = storeCurrencyCode ?: "USD"

        // Dependency graphs shared by the navigation destinations
        val listGraph =
            productListGraphFactory.create(storeId, featureViewModel, getEventViewModel(), fromCampaign, currencyCode)
        // Both graphs are created once per view, outside setContent, so recompositions reuse them.
        val formGraph = productFormGraphFactory.create(featureViewModel)

        // Ties disposal of the composition to the fragment's view lifecycle, so it is released
        // when the view is destroyed even if the fragment stays alive.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            val navController = rememberNavController()

            MCMTheme {
                val scaffoldState = rememberScaffoldState()
                val scope = rememberCoroutineScope()
                val context = LocalContext.current
                // Bundles the snackbar-capable scaffold state, a coroutine scope and the context
                // so destinations can show UI feedback through one object.
                val scaffold = FeatureScaffoldState(scaffoldState, scope, context)

                Scaffold(scaffoldState = scaffoldState) {
                    NavHost(
                        navController = navController,
                        startDestination = ProductListGraph.navigationRoot.path,
                        modifier = Modifier
                    ) {
                        // Only the list graph receives the fragment itself as well as the scaffold
                        // and nav controller.
                        listGraph.build(this, this@ProductManagementFragment, scaffold, navController)
                        formGraph.build(this, scaffold, navController)

                        composable(
                            ContentStudio.navigation.path,
                            ContentStudio.navigation.arguments,
                            ContentStudio.navigation.deepLinks
                        ) { backStackEntry ->
                            // View model scoped to this destination's back stack entry
                            val viewModel = ViewModelLazy(
                                ContentStudioViewModel::class,
                                { backStackEntry.viewModelStore },
                                { contentStudioViewModelFactory }
                            ).value
                            // The mediator gets the entry-scoped view model and the nav
                            // controller, and renders its content into the shared scaffold.
                            ContentStudio.mediator(viewModel, navController).content(scaffold)
                        }
                    }
                }
            }
        }
    }

    companion object
}
