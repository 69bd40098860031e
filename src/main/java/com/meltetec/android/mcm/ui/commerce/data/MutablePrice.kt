/*
 * Holds a price as an amount in minor units plus a currency code, and can be parceled so it can be
 * saved and restored. The companion converts it to and from the Price proto and to and from
 * display or input strings. toMutable and copyFromMutable move values between Price and
 * MutablePrice. toInputString and toLabel both format through formatPriceString, and
 * fromInputString turns a typed string back into minor units.
 */
package com.meltetec.android.mcm.ui.commerce.data

import android.os.Parcel
import android.os.Parcelable
import com.meltetec.android.mcm.core.CurrencyFormatter
import quaravo.v1.Price

data class MutablePrice(
    val amount: Long = 0,
    val currencyCode: String = "USD"
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes fields in the order createFromParcel reads them; MutableProduct appends this
        // price at the end of its own parcel, so a change here must be matched on both sides.
        out.writeLong(amount)
        out.writeString(currencyCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MutablePrice> = object :
            Parcelable.Creator<MutablePrice> {
            override fun createFromParcel(parcel: Parcel): MutablePrice =
                MutablePrice(
                    amount = parcel.readLong(),
                    currencyCode = parcel.readString()!!
                )

            override fun newArray(size: Int): Array<MutablePrice?> = Array(size) { null }
        }

        fun toMutable(price: Price?): MutablePrice {
            // A null Price yields the default, an amount of 0 in USD.
            return price?.let {
                MutablePrice(amount = it.amount, currencyCode = it.currencyCode)
            } ?: MutablePrice()
        }

        fun MutablePrice.toInputString(): String {
            return formatPriceString(amount.toString(), currencyCode)
        }

        // Drops the first character of the input and all separators, leaving the amount in minor units.
        fun MutablePrice.fromInputString(value: String): MutablePrice {
            // Example: "$12.34" loses "$", then "." and ",", giving 1234. A blank input becomes
            // "0", which is empty after the first character is removed, so the amount falls back
            // to 0.
            return copy(
                amount = value
                    .ifBlank { "0" }
                    .removeRange(0, 1)
                    .replace(".", "")
                    .replace(",", "")
                    .toLongOrNull() ?: 0
            )
        }

        // The amount string is in minor units: its last two digits are the fractional part.
        fun formatPriceString(amount: String, currencyCode: String): String =
            CurrencyFormatter().let {
                // Example: "1234" splits into "12" and "34" and is output as 12.34.
                if (amount.length > 2) {
                    val index = amount.length - 2
                    val cents = amount.subSequence(index, amount.length)
                    val dollars = amount.subSequence(0, index)
                    val dollarsCents = "$dollars.$cents".toDouble()
                    it.output(dollarsCents, currencyCode)
                } else {
                    // Short amounts are padded to two digits: "5" becomes ".05" (0.05), and "45"
                    // becomes 0.45.
                    val cents = if (amount.length == 1) {
                        "0$amount"
                    } else {
                        amount
                    }
                    val dollarsCents = ".$cents".toDouble()
                    it.output(dollarsCents, currencyCode)
                }
            }

        /**
         * An existing Price keeps its other fields and takes only the edited amount and currency;
         * with no Price a new one is built.
         */
        fun copyFromMutable(price: Price?, edits: MutablePrice): Price {
            return price?.copy(amount = edits.amount, currencyCode = edits.currencyCode)
                ?: Price(amount = edits.amount, currencyCode = edits.currencyCode)
        }

        /**
         * A null price gives an empty label rather than a formatted zero.
         */
        fun toLabel(price: Price?): String {
            return price?.let {
                formatPriceString(it.amount.toString(), it.currencyCode)
            } ?: ""
        }
    }
}
