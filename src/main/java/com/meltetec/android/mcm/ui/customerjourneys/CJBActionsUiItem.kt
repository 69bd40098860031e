package com.meltetec.android.mcm.ui.customerjourneys

import com.meltetec.android.mcm.api.value.customerjourneys.CustomerJourneyStep

data class CJBActionsUiItem(private val actions: List<CustomerJourneyStep>) {

    /**
     * Counts only steps of a known type, so it can be smaller than the constructor list.
     */
    val totalActionsCount
        get() = getActions().size

    // Only steps of a known type are exposed.
    fun getActions(): List<CustomerJourneyStep> =
        actions.filter { it.stepType?.isKnownType() == true }
}
