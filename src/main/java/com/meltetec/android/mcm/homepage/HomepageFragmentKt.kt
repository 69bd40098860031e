/*
 * Extension helpers for homepage metrics. One formats a value according to its MetricType. The
 * other replaces known English metric labels and tooltip texts with localized string resources.
 */
@file:JvmName("HomepageFragmentKt")

package com.meltetec.android.mcm.homepage

import android.content.Context
import com.meltetec.android.mcm.api.value.homepage.MetricType
import com.meltetec.android.mcm.core.CurrencyFormatter
import com.meltetec.android.mcm.core.NumberFormatter

fun MetricType.formatString(value: Double, numberFormatter: NumberFormatter, currencyCode: String): String {
    // The when has no else branch, so it must cover every MetricType value; adding a new value
    // stops this from compiling until a branch is added.
    return when (this) {
        MetricType.NUMBER -> numberFormatter.number(value)
        MetricType.PERCENT -> numberFormatter.percent(value, true)
        // Only CURRENCY uses currencyCode.
        MetricType.CURRENCY -> CurrencyFormatter().output(value, currencyCode)
    }
}

fun String.localizeMetricContent(context: Context): String {
    // Lookup is by exact text. Any string not in the map, including one that differs only in case
    // or spacing, is returned unchanged. For example, "Avg. Open Rate" becomes the
    // metric_average_open_rate text, but "avg. open rate" comes back as is. The map is rebuilt on
    // every call.
    mapOf(
        "Total Campaign Rev." to R.string.metric_total_campaign_revenue,
        "Campaign Rev." to R.string.metric_campaign_revenue,
        "New Orders" to R.string.metric_new_orders,
        "New Subscribers" to R.string.metric_new_subscribers,
        "Unsubscribes" to R.string.metric_unsubscribes,
        "Avg. Open Rate" to R.string.metric_average_open_rate,
        "Avg. Click Rate" to R.string.metric_average_click_rate,

        "This is all of the revenue you've earned through Mailchimp since creating your account." to R.string.tooltip_revenue,
        "The average percentage of subscribers who have opened your regular email campaigns." to R.string.tooltip_open_rate,
        "The average percentage of subscribers who have clicked on a link in your regular email campaigns." to R.string.tooltip_click_rate
    )[this]?.let {
        return context.getString(it)
    }

    return this
}
