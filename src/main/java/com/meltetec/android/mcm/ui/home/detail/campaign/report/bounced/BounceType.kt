/*
 * Pairs each bounce kind with the lowercase key it is filtered by.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.bounced

enum class BounceType(val filterKey: String) {
    HARD("hard"), SOFT("soft")
}
