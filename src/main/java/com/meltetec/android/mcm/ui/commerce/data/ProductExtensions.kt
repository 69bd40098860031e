/*
 * Returns a new Product with its image set or cleared. Each method rebuilds the proto from the
 * receiver's fields instead of copying it. Every field passed through is the same as on the
 * receiver, except image.
 */
package com.meltetec.android.mcm.ui.commerce.data

import quaravo.v1.Image
import quaravo.v1.Product

object ProductExtensions {
    fun Product.addImage(image: Image): Product {
        return Product(
            productId = productId,
            title = title,
            description = description,
            price = price,
            image = image,
            createTime = createTime,
            updateTime = updateTime,
            visibility = visibility,
            slug = slug,
            inStock = inStock,
            isTaxable = isTaxable,
            isArchived = isArchived
        )
    }

    /**
     * After this, MutableProduct.toMutable gives an empty imageUrl for the product.
     */
    fun Product.removeImage(): Product {
        return Product(
            productId = productId,
            title = title,
            description = description,
            price = price,
            image = null,
            createTime = createTime,
            updateTime = updateTime,
            visibility = visibility,
            slug = slug,
            inStock = inStock,
            isTaxable = isTaxable,
            isArchived = isArchived
        )
    }
}
