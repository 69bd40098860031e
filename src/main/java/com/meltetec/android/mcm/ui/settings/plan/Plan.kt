package com.meltetec.android.mcm.ui.settings.plan

import androidx.annotation.StringRes
import com.meltetec.android.mcm.ui.settings.R

/**
 * The account's monthly plan as the plan screen shows it: a blurb and a feature checklist.
 */
enum class Plan(@StringRes val blurb: Int, val checklist: List<PlanFactoid>) {
    FREE(R.string.free_plan_blurb, support(R.string.free_customer_support)),
    ESSENTIALS(R.string.essentials_plan_blurb, support(R.string.essentials_customer_support)),
    STANDARD(R.string.standard_plan_blurb, support(R.string.standard_customer_support)),
    PREMIUM(R.string.premium_plan_blurb, support(R.string.premium_plan_customer_support)),
    UNKNOWN(R.string.unknown_plan_blurb, emptyList());

    companion object {
        /** Matches the plan's name anywhere in the account's plan text, ignoring case. */
        fun fromPlanString(planStr: String?): Plan = entries.firstOrNull {
            it != UNKNOWN && planStr?.contains(it.name, ignoreCase = true) == true
        } ?: UNKNOWN
    }
}

private fun support(@StringRes detail: Int) =
    listOf(PlanFactoid.StringPlanFactoid(R.string.customer_support, detail))
