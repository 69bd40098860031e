/*
 * Turns an audience growth history into a single chart series of subscriber counts, with each
 * entry labelled by a short month name. timeseries reverses the history before mapping it, so the
 * entries come out in the opposite order to the stored history.
 */
package com.meltetec.android.mcm.ui.home.master.audience

import com.meltetec.android.mcm.api.value.AudienceGrowthHistory
import com.meltetec.android.mcm.ui.customview.charts.Series
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.R as UiComponentsR
import org.joda.time.LocalDate

data class AudienceGrowthHistoryUiItem(val audienceGrowthHistory: AudienceGrowthHistory) {

  fun timeseries(): List<Series> {
    return listOf(
      Series(
        UiComponentsR.color.bar_graph_fill_color,
        R.string.subscriber_count,
        audienceGrowthHistory.history.reversed().map { point ->
          Series.Entry(
            mapMonthName(point.month),
            point.subscribed.toString()
          )
        }
      )
    )
  }

  // Turns a "year-month" string into the short month name.
  fun mapMonthName(dateString: String) : String {
    val list = dateString.split("-")
    // A value like "Y-04" splits into a year part and a month part, and month 4 prints as "Apr" in
    // an English locale. Parts after the second are ignored. A string with no "-" throws at
    // list[1], and a non-numeric part throws NumberFormatException.
    return LocalDate(list.first().toInt(), list[1].toInt(), 1).toString("MMM")
  }
}
