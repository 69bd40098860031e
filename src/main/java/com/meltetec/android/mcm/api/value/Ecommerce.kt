/*
 * E-commerce totals mapped from snake_case JSON keys: total revenue, order count and average order
 * revenue, all in the given currency.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class Ecommerce(
        @SerializedName("total_revenue")
        val totalRevenue: Double,
        @SerializedName("currency_code")
        val currencyCode: String,
        @SerializedName("total_orders")
        val totalOrders: Int,
        @SerializedName("average_order_revenue")
        val averageOrderRevenue: Double)
