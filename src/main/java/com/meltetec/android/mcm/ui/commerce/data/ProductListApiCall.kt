/*
 * Loads one page of a store's products under a fixed filter, publishes the total product count
 * through the given LiveData and caches each returned page.
 */
package com.meltetec.android.mcm.ui.commerce.data

import androidx.lifecycle.MutableLiveData

import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import com.meltetec.autolyse.Response

import quaravo.v1.ListProductsRequest
import quaravo.v1.Product
import quaravo.v1.ProductFilter
import quaravo.v1.Products

data class ProductListApiCall(
    val productService: Products,
    val storeId: String,
    val productCache: ProductCache,
    val filter: ProductFilter
) : PositionalPagedApiCall<Product, Int> {

    /**
     * Offset and limit pass straight into the request as offset and pageSize.
     */
    override suspend fun call(offset: Int, limit: Int, data: MutableLiveData<Int>): List<Product> {
        when (
            val result = productService.ListProducts(
                ListProductsRequest(
                    storeId = storeId,
                    pageSize = limit,
                    offset = offset,
                    filter = filter
                )
            )
        ) {
            is Response.Success -> {
                // LiveData.value may only be set on the main thread, so this must run there.
                data.value = result.data.totalSize.toInt()
                return result.data.products.apply {
                    // apply caches the page, then returns the same list to the caller.
                    productCache.addAll(storeId, this)
                }
            }
            is Response.Error -> throw (result.error)
        }
    }
}
