/*
 * Keeps products in memory in two levels: store id to a timestamped entry, and within it product
 * id to a timestamped product. The write methods lock on the instance, while getProductById reads
 * without a lock and relies on the ConcurrentHashMap maps. Timestamps come from
 * System.currentTimeMillis at write time.
 */
package com.meltetec.android.mcm.ui.commerce.data

import com.meltetec.android.mcm.ui.commerce.arch.CacheEntry

import java.util.concurrent.ConcurrentHashMap

import quaravo.v1.Product

class SimpleInMemoryProductCache : ProductCache {

    /**
     * The outer entry's timestamp is set when a store's map is created. putProduct does not change
     * it, and addAll keeps it through copy.
     */
    private val cache: ConcurrentHashMap<String, CacheEntry<ConcurrentHashMap<String, CacheEntry<Product>>>> =
        ConcurrentHashMap()

    override fun getProductById(
        storeId: String,
        productId: String
    ): CacheEntry<Product>? {
        // An unknown store or an absent product id returns null.
        val products = cache[storeId] ?: return null
        products.item.forEach { (key, value) ->
            if (key == productId) { return value }
        }
        return null
    }

    @Synchronized
    override fun addAll(
        storeId: String,
        products: List<Product>
    ) {
        // Every product in one batch gets the same timestamp, and existing products with the same
        // ids are replaced.
        val now = System.currentTimeMillis()
        val productMap = cache[storeId]
        if (productMap != null) {
            val map = productMap.item
            synchronized(this) {
                products.forEach { product ->
                    map[product.productId] = CacheEntry(product, now)
                }
                // The map is the same instance that was just mutated, so this only replaces the
                // outer entry object.
                cache[storeId] = productMap.copy(item = map)
            }
        } else {
            val concurrentHashMap: ConcurrentHashMap<String, CacheEntry<Product>> = ConcurrentHashMap()
            synchronized(this) {
                products.forEach { product ->
                    concurrentHashMap[product.productId] = CacheEntry(product, now)
                }
                cache[storeId] = CacheEntry(concurrentHashMap, now)
            }
        }
    }

    override fun clearProductById(
        storeId: String,
        productId: String
    ) {
        synchronized(this) {
            val map = cache[storeId]?.item
            // A missing store or product is a no-op.
            map?.remove(productId)
        }
    }

    @Synchronized
    override fun putProduct(
        storeId: String,
        product: Product
    ) {
        val products = cache[storeId]
        if (products == null) {
            val map: ConcurrentHashMap<String, CacheEntry<Product>> = ConcurrentHashMap()
            map[product.productId] = CacheEntry(product, System.currentTimeMillis())
            cache[storeId] = CacheEntry(map, System.currentTimeMillis())
        } else {
            // Each put stamps the product with the current time, replacing any older entry for
            // that id.
            products.item[product.productId] = CacheEntry(product, System.currentTimeMillis())
        }
    }
}
