/*
 * Binds a range question into a report list row: it sets the question label, query and average
 * rating, then draws one bar per option in a bar chart. Each bar's height is that option's
 * response count, and the left axis is scaled to the total number of responses and labelled as
 * percentages. The adapter calls the five-argument bind so it can pass a highlighted option, while
 * the inherited bind passes none. On the main report screen, tapping the question text asks the
 * listener to collapse or open the row; off it, the collapse icon is hidden. Tapping a bar reports
 * that option and its position to the listener.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyQuestionUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyQuestionRangeBinding
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.visibleElseGone
import kotlin.math.roundToInt

class RangeViewHolder(
    val binding: ListItemSurveyQuestionRangeBinding,
    val isIndividualOptionScreen: Boolean
) : SurveyQuestionViewHolder(binding) {

    override fun bind(
        uiItem: SurveyQuestionUiItem,
        listener: SurveyQuestionClickListener?,
        index: Int,
        closedItemsIndexes: List<Int>
    ) {
        // With a null highlight, configureChartAppearance skips highlightValue, so no bar starts
        // highlighted.
        bind(uiItem, null, listener, index, closedItemsIndexes)
    }

    fun bind(
        uiItem: SurveyQuestionUiItem,
        highlightedOptionIndex: Int?,
        listener: SurveyQuestionClickListener?,
        index: Int,
        closedItemsIndexes: List<Int>
    ) {
        val question = uiItem.question

        if (!isIndividualOptionScreen) {
            // Visibility comes only from the closed list, not from the current view state. For
            // example, with closedItemsIndexes [2], row 2 hides its chart and rating and gets the
            // closed icon.
            val isVisible = !closedItemsIndexes.contains(index)
            binding.chart.visibleElseGone(isVisible)
            binding.averageRating.visibleElseGone(isVisible)

            binding.collapseQuestionIcon.drawable = getCollapseDrawable(isVisible)
            binding.questionText.setOnClickListener {
                // The tap checks the chart's current visibility, so a shown chart asks to collapse
                // and a hidden one asks to open. The row itself changes only when it is bound
                // again with new closed indexes.
                if (binding.chart.isVisible) {
                    listener?.onItemCollapsed(index)
                } else {
                    listener?.onItemOpened(index)
                }
            }
        } else {
            binding.collapseQuestionIcon.visibleElseGone(false)
        }

        binding.questionText.setLabelText(uiItem.questionLabelString(context))
        binding.questionText.setDetailText(question.query)
        binding.averageRating.setSubtitle(question.averageRatingString())

        // The option at list position 0 gets x = 1, and position 1 gets x = 2; y is the option's
        // count. When options is null, barEntries is null and the chart data is cleared further
        // down.
        val barEntries = question.options?.mapIndexed { index, questionOption ->
            QuestionOptionBarEntry((index + 1).toFloat(), questionOption.count.toFloat(), questionOption)
        }
        val entries = QuestionOptionBarEntries(barEntries)

        configureChartAppearance(
            chart = binding.chart,
            yAxisMaximum = question.totalResponses.toFloat(),
            barEntriesData = entries,
            highlightedOptionIndex = highlightedOptionIndex
        )

        binding.chart.setOnChartValueSelectedListener(object: OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                if (e is BarEntry) {
                    // The tapped entry is looked up in the list built above to get its zero-based
                    // option position. A result of -1 means no match, and then nothing is
                    // reported.
                    val clickedOptionIndex = barEntries?.indexOf(e) ?: -1
                    if (clickedOptionIndex != -1) {
                        // The index passed here is zero-based, the same form that
                        // configureChartAppearance shifts by one when it highlights a bar.
                        listener?.onQuestionOptionClicked(
                            uiItem,
                            question.options!![clickedOptionIndex],
                            clickedOptionIndex
                        )
                    }
                }
            }

            override fun onNothingSelected() {
                //do nothing
            }

        })
    }

    fun configureChartAppearance(
        chart: BarChart,
        yAxisMaximum: Float,
        barEntriesData: QuestionOptionBarEntries,
        highlightedOptionIndex: Int?
    ) {
        chart.apply {
            description.isEnabled = false
            legend.isEnabled = false
            setFitBars(true)
            setNoDataTextColor(ContextCompat.getColor(context, R.color.peppercorn_a65))

            setPinchZoom(false)
            setScaleEnabled(false)

            axisLeft.apply {
                setDrawAxisLine(false)

                // The axis top equals totalResponses, so a bar that reaches the top means every
                // response picked that option.
                this.axisMaximum = yAxisMaximum
                this.axisMinimum = 0f
                // The axis shows five evenly spaced labels from 0 to the maximum. For example,
                // with a maximum of 40 they sit at 0, 10, 20, 30 and 40 and read 0%, 25%, 50%, 75%
                // and 100%. When the maximum is 0, every label reads 0% instead of dividing by
                // zero.
                this.setLabelCount(5, true)

                // Labels show the share of all responses rather than the raw count
                valueFormatter = IAxisValueFormatter { value, axis ->
                    val percentage = if (yAxisMaximum > 0f) (value / yAxisMaximum * 100).roundToInt() else 0
                    "${percentage}%"
                }
            }

            axisRight.apply {
                setDrawLabels(false)
                setDrawAxisLine(false)
                setDrawGridLines(false)
            }

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                setDrawAxisLine(false)
                // Each x position is turned into text by barEntriesData using the bar's x value,
                // which starts at 1.
                valueFormatter = IAxisValueFormatter { value, axis ->
                    barEntriesData.getOptionLabel(value)
                }
            }
        }

        // Without entries the chart data is set to null, so the chart shows its no-data text in
        // the colour set above.
        barEntriesData.barEntries?.let { barEntries ->
            chart.data =
                BarData(
                    BarDataSet(barEntries, "").apply {
                        setDrawValues(false)
                        color = ContextCompat.getColor(chart.context, R.color.bar_graph_fill_color)
                    }
                )
        } ?: run { chart.data = null }

        // Bar x values start at 1, so the option index is shifted by one
        highlightedOptionIndex?.let {
            // For example, highlightedOptionIndex 2 highlights the bar at x = 3 in data set 0,
            // which is the only data set built here.
            chart.highlightValue((it + 1).toFloat(), 0)
        }
    }

}
