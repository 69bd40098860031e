/*
 * Describes one fact about a plan: a name string resource paired with either an included flag or a
 * detail string resource.
 */
package com.meltetec.android.mcm.ui.settings.plan

import androidx.annotation.StringRes

sealed class PlanFactoid(@StringRes open val nameRes: Int) {

    data class BooleanPlanFactoid(@StringRes override val nameRes: Int, val included: Boolean) : PlanFactoid(nameRes)

    data class StringPlanFactoid(@StringRes override val nameRes: Int, @StringRes val detail: Int) : PlanFactoid(nameRes)
}
