/*
 * Supplies the commerce graph's bindings: a Products service built on the logged-in HTTP client,
 * and an in-memory product cache.
 */
package com.meltetec.android.mcm.ui.commerce

import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.commerce.data.ProductCache
import com.meltetec.android.mcm.ui.commerce.data.SimpleInMemoryProductCache
import dagger.Module
import dagger.Provides
import quaravo.v1.Products

@Module
class CommerceModule {

    @Provides
    fun provideProductsService(loggedInComponent: LoggedInComponent): Products {
        val client = loggedInComponent.autolyseHttpClient()
        return Products.AutoService(client)
    }

    /**
     * This binding has no scope, so each injection request gets its own cache instance.
     */
    @Provides
    fun provideCache(): ProductCache {
        return SimpleInMemoryProductCache()
    }
}
