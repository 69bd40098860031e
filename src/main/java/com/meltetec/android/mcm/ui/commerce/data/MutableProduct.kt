/*
 * Holds the editable state of a product form, checks its name and price, parcels itself along with
 * its nested MutablePrice, and converts to and from the Product proto. toMutable builds the state
 * from a loaded product, or from defaults when there is none. Edits then produce copies, and
 * validate reports whether the form can be saved. toProduct writes the state to a new Product, and
 * copyFromMutable writes it onto an existing one. In every conversion, hidden is the inverse of
 * the proto's visibility.
 */
package com.meltetec.android.mcm.ui.commerce.data

import android.os.Parcel
import android.os.Parcelable
import com.meltetec.android.mcm.ui.commerce.arch.LongValidator
import com.meltetec.android.mcm.ui.commerce.arch.StringValidator
import quaravo.v1.Price
import quaravo.v1.Product

// Editable mirror of the Product proto, used as UI state while editing a product.
// Its fields may be shaped differently from the proto, e.g. Product.price -> MutableProduct.price.amount
data class MutableProduct(
    val id: String? = null,
    val name: String = "",
    val imageUrl: String = "",
    val description: String = "",
    val isTaxable: Boolean = true,
    val hidden: Boolean = false,
    val isUploadingImage: Boolean = false,
    val price: MutablePrice = MutablePrice()
) : Parcelable {
    /**
     * Returns null only when both checks pass; otherwise each flag shows which field failed.
     */
    fun validate(): MutableProductValidation? {
        val nameIsValid = nameValidator.validate(this)
        val priceIsValid = priceValidator.validate(this)
        return if (nameIsValid && priceIsValid) null else (
            MutableProductValidation(
                nameIsValid = nameIsValid, priceIsValid = priceIsValid
            )
            )
    }

    /**
     * These are body properties, so equals, copy and the parcel ignore them, and each instance
     * builds its own validators.
     */
    private val nameValidator = StringValidator<MutableProduct>(minLength = 1) { it.name }
    /**
     * The bounds are in minor units, so with two fraction digits 49 means 0.49 and 100000000 means
     * 1,000,000.00.
     */
    private val priceValidator = LongValidator<MutableProduct>(
        minValue = 49,
        maxValue = 100000000
    ) { it.price.amount }

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0 ints, in exactly the order createFromParcel reads them back,
     * with the price last.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(imageUrl)
        out.writeString(description)
        out.writeInt(if (isTaxable) 1 else 0)
        out.writeInt(if (hidden) 1 else 0)
        out.writeInt(if (isUploadingImage) 1 else 0)
        price.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MutableProduct> = object :
            Parcelable.Creator<MutableProduct> {
            // Only id is read as nullable; every other string must have been written non-null.
            override fun createFromParcel(parcel: Parcel): MutableProduct =
                MutableProduct(
                    id = parcel.readString(),
                    name = parcel.readString()!!,
                    imageUrl = parcel.readString()!!,
                    description = parcel.readString()!!,
                    isTaxable = parcel.readInt() != 0,
                    hidden = parcel.readInt() != 0,
                    isUploadingImage = parcel.readInt() != 0,
                    price = MutablePrice.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<MutableProduct?> = arrayOfNulls(size)
        }

        /**
         * A missing image gives an empty imageUrl, and a null isTaxable becomes false, unlike the
         * default of true.
         */
        fun toMutable(product: Product?): MutableProduct {
            return if (product != null) {
                val productId = product.productId
                val name = product.title
                val img = product.image

                MutableProduct(
                    id = productId,
                    name = name,
                    imageUrl = img?.imageUrl ?: "",
                    price = MutablePrice.toMutable(product.price),
                    description = product.description,
                    isTaxable = product.isTaxable ?: false,
                    hidden = !product.visibility
                )
            } else {
                // A new product starts with a null id, an empty name and a zero price, which fails
                // validate until it is edited.
                MutableProduct(
                    price = MutablePrice()
                )
            }
        }

        /**
         * No productId is set, so the result describes a new product; it is always in stock and
         * not archived.
         */
        fun MutableProduct.toProduct() = Product(
            title = name,
            description = description,
            price = Price(
                amount = price.amount,
                currencyCode = price.currencyCode
            ),
            visibility = !hidden,
            inStock = true,
            isTaxable = isTaxable,
            isArchived = false
        )

        /**
         * Keeps the receiver's id, image and any field not listed, and merges the price through
         * MutablePrice.copyFromMutable so the existing Price's other fields survive.
         */
        fun Product.copyFromMutable(
            edits: MutableProduct
        ): Product = copy(
            title = edits.name,
            price = MutablePrice.copyFromMutable(price, edits.price),
            description = edits.description,
            visibility = !edits.hidden,
            isTaxable = edits.isTaxable
        )
    }
}
