/*
 * Wraps the remote product service with a per-store product cache. Reads stream any cached copy
 * first and then a fresh server copy, while writes call the service and, on success, put the
 * server's result into the cache so later reads see it. Each suspend method maps Response.Success
 * to Data.Loaded and Response.Error to Data.Failure instead of throwing. Paged lists are delegated
 * to pagedRepo through a ProductListApiCall that shares the same cache.
 */
package com.meltetec.android.mcm.ui.commerce.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData

import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.paging.viewmodel.PositionalPagedRepository
import com.meltetec.android.mcm.ui.commerce.arch.Data
import com.meltetec.android.mcm.ui.commerce.data.ProductExtensions.addImage
import com.meltetec.android.mcm.ui.commerce.data.ProductExtensions.removeImage
import com.meltetec.autolyse.Response

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import quaravo.v1.ArchiveProductRequest
import quaravo.v1.CreateImageRequest
import quaravo.v1.CreateProductRequest
import quaravo.v1.GetImageRequest
import quaravo.v1.GetProductRequest
import quaravo.v1.Image
import quaravo.v1.Product
import quaravo.v1.ProductFilter
import quaravo.v1.Products
import quaravo.v1.UpdateProductRequest

class ProductRepository @Inject constructor(
    private val productService: Products,
    private val productCache: ProductCache,
    private val pagedRepo: PositionalPagedRepository<Int>
) {

    /**
     * A new ProductListApiCall and a new MutableLiveData are built on every call, so each
     * collector gets its own paging source for this store and filter.
     */
    fun getProducts(
        storeId: String,
        filter: ProductFilter
    ): Flow<PagingData<Product>> = pagedRepo.getPagedFlow(
        ProductListApiCall(productService, storeId, productCache, filter),
        MutableLiveData()
    )

    /**
     * Emits the cached product first (if any), then the product fetched from the API,
     * unless [preferCacheOnly] is set and a cached value was already emitted.
     */
    fun getProduct(
        storeId: String,
        productId: String,
        preferCacheOnly: Boolean
    ): Flow<Data<Product>> = flow {
        // With preferCacheOnly true, a cache hit gives exactly one emission and no network call.
        // With it false, a hit gives two emissions, cached then fetched, and a miss always
        // triggers the fetch.
        var cachedEmitted = false
        val cacheEntry = productCache.getProductById(storeId, productId)
        if (cacheEntry != null) {
            cachedEmitted = true
            emit(Data.Loaded(cacheEntry.item, true, cacheEntry.cacheTimestamp))
        }
        if (!preferCacheOnly || !cachedEmitted) {
            val apiResponse = productService.GetProduct(GetProductRequest(storeId, productId))
            when (apiResponse) {
                is Response.Success -> {
                    // A success with no product in its body emits nothing, so the flow can finish
                    // with only the cached value or with no value at all. The fetched product is
                    // not written to the cache here.
                    apiResponse.data.product?.let { product ->
                        emit(Data.Loaded(product))
                    }
                }
                is Response.Error -> {
                    // Because this comes after any cached emission, collectors can see Loaded
                    // followed by Failure.
                    emit(Data.Failure(apiResponse.error))
                }
            }
        }
    }

    suspend fun editProduct(
        storeId: String,
        product: Product
    ): Data<Product> {
        val apiResponse = productService.UpdateProduct(UpdateProductRequest(storeId, product))
        return when (apiResponse) {
            is Response.Success -> {
                // The analytics event fires on every success response, before the product is
                // checked, so it is logged even when the result becomes a Failure below.
                Analytics.manageProductEditProductSuccess()
                apiResponse.data.product?.let { editedProduct ->
                    productCache.putProduct(storeId, editedProduct)
                    Data.Loaded(editedProduct)
                } ?: kotlin.run {
                    Data.Failure(IllegalStateException("API returned success, but without a product..."))
                }
            }
            is Response.Error -> {
                Data.Failure(apiResponse.error)
            }
        }
    }

    suspend fun createProduct(
        storeId: String,
        product: Product
    ): Data<Product> {
        val apiResponse = productService.CreateProduct(CreateProductRequest(storeId, product))
        return when (apiResponse) {
            is Response.Success -> {
                // As in editProduct, the event is logged before the null check, and only the
                // server's returned product is cached.
                Analytics.manageProductAddProductSuccess()
                apiResponse.data.product?.let { newProduct ->
                    productCache.putProduct(storeId, newProduct)
                    Data.Loaded(newProduct)
                } ?: kotlin.run {
                    Data.Failure(IllegalStateException("API returned success, but without a product..."))
                }
            }
            is Response.Error -> {
                Data.Failure(apiResponse.error)
            }
        }
    }

    suspend fun createImageForProduct(
        storeId: String,
        product: Product,
        imageUrl: String
    ): Data<Product> {
        // Only the URL is sent; the returned image is whatever the server created from it.
        val apiResponse = productService.CreateImage(
            CreateImageRequest(
                storeId = storeId,
                productId = product.productId,
                image = Image(imageUrl = imageUrl)
            )
        )
        return when (apiResponse) {
            is Response.Success -> {
                apiResponse.data.image?.let { newImage ->
                    val updatedProduct = product.addImage(newImage)
                    productCache.putProduct(storeId, updatedProduct)
                    Data.Loaded(updatedProduct)
                } ?: kotlin.run {
                    Data.Failure(
                        IllegalStateException("Unable to save image. No image created by API.")
                    )
                }
            }
            is Response.Error -> {
                Data.Failure(apiResponse.error)
            }
        }
    }

    suspend fun deleteImageForProduct(
        storeId: String,
        product: Product,
        imageId: String
    ): Data<Product> {
        // The delete call is sent as a GetImageRequest carrying the store, product and image ids.
        val apiResponse = productService.DeleteImage(GetImageRequest(storeId, product.productId, imageId))
        return when (apiResponse) {
            is Response.Success -> {
                // On success the cached copy is rebuilt from the passed-in product with
                // removeImage, with no refetch.
                val updated = product.removeImage()
                productCache.putProduct(storeId, updated)
                Data.Loaded(updated)
            }
            is Response.Error -> {
                Data.Failure(apiResponse.error)
            }
        }
    }

    suspend fun deleteProduct(
        storeId: String,
        productId: String
    ): Data<Unit> {
        // Deletion is an ArchiveProduct call. On success the cache entry is dropped, so a later
        // getProduct finds no cached value and goes to the network.
        val apiResponse = productService.ArchiveProduct(ArchiveProductRequest(storeId, productId))
        return when (apiResponse) {
            is Response.Success -> {
                productCache.clearProductById(storeId, productId)
                Data.Loaded(Unit)
            }
            is Response.Error -> {
                Data.Failure(apiResponse.error)
            }
        }
    }
}
