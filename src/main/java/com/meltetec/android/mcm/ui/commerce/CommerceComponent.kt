/*
 * Defines the Dagger graph for the commerce screens; it injects ProductManagementFragment and
 * builds on the logged-in graph obtained from a Context.
 */
package com.meltetec.android.mcm.ui.commerce

import android.content.Context
import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.commerce.products.ProductManagementFragment
import dagger.Component

@Component(
    modules = [CommerceModule::class],
    dependencies = [LoggedInComponent::class]
)
interface CommerceComponent {

    fun inject(fragment: ProductManagementFragment)

    companion object {
        // Each call builds a new graph, and the logged-in dependency must be set before build().
        val INITIALIZER: (Context) -> CommerceComponent = { context ->
            DaggerCommerceComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(context))
                .build()
        }
    }
}
