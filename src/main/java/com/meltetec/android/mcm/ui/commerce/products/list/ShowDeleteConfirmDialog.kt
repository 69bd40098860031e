/*
 * Names the product a delete prompt is shown for, as a Parcelable value.
 */
package com.meltetec.android.mcm.ui.commerce.products.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShowDeleteConfirmDialog(
    val productId: String,
    val productName: String,
) : Parcelable
