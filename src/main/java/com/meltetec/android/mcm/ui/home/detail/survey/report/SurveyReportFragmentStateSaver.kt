/*
 * Writes the three @State fields of SurveyReportFragment into a Bundle under fixed keys and reads
 * them back, through an InjectionHelper.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `SurveyReportFragment$$StateSaver`<T : SurveyReportFragment>  : Injector.Object<T>()  {

    override fun save(target: T, state: Bundle) {
        HELPER.putIntegerArrayList(state, "ClosedItemsIndexes", target.closedItemsIndexes)
        HELPER.putBoolean(state, "CollapseAll", target.isCollapseAll)
        HELPER.putString(state, "SurveyTitle", target.surveyTitle)
    }

    override fun restore(target: T, state: Bundle) {
        // Each key must match the one used in save, or restore reads a missing value.
        target.closedItemsIndexes = HELPER.getIntegerArrayList(state, "ClosedItemsIndexes")
        target.isCollapseAll = HELPER.getBoolean(state, "CollapseAll")
        target.surveyTitle = HELPER.getString(state, "SurveyTitle")
    }

    companion object {

        private val BUNDLERS =  HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.meltetec.android.mcm.ui.home.detail.survey.report.SurveyReportFragment\$\$StateSaver", BUNDLERS)

    }

}
