/*
 * Binds one survey question row in a RecyclerView by choosing a branch from the view type the ui
 * item reports, then filling that branch's views with the question label, query text, counts and
 * click callbacks. Views are looked up by id on every bind, so the row's inflated layout has to
 * match the type read from the item. For range questions, bar entries built from option counts go
 * to configureChartAppearance, which sets up the axes and attaches the data. Clicks go to the
 * supplied listener along with the same ui item.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.customview.HorizontalStatsView
import com.meltetec.android.mcm.ui.customview.component.LabeledItemView
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory
import com.meltetec.android.uicomponents.utils.visibleElseGone
import kotlinx.android.extensions.LayoutContainer
import kotlin.math.roundToInt

/**
 * Holds no state of its own; everything shown comes from the item passed to bind.
 */
class SurveyQuestionViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bind(uiItem: SurveyQuestionUiItem, listener: SurveyQuestionClickListener) = with(containerView) {
        val context = context
        val question = uiItem.question
        // The integer view type is turned back into the enum, and that enum decides which set of
        // ids is looked up below.
        val surveyQuestionView = SurveyQuestionView.fromViewType(uiItem.getSurveyQuestionView().viewType)
        when(surveyQuestionView) {
            SurveyQuestionView.OPEN_TEXT -> {
                val questionText_SQOT = findViewById<LabeledItemView>(R.id.questionText_SQOT)
                val responsesLabel_SQOT = findViewById<LabeledItemView>(R.id.responsesLabel_SQOT)
                questionText_SQOT.setLabelText(uiItem.questionLabelString(context))
                questionText_SQOT.setDetailText(question.query)
                responsesLabel_SQOT.setDetailText(question.totalResponses.toString(), R.style.Heading2_Primary)
                responsesLabel_SQOT.setOnClickListener { listener.onOpenTextResponsesClicked(uiItem) }
            }
            SurveyQuestionView.RADIO,
            SurveyQuestionView.CHECKBOX -> {
                val questionText_SQR = findViewById<LabeledItemView>(R.id.questionText_SQR)
                val openTextResponses_SQR = findViewById<LabeledItemView>(R.id.openTextResponses_SQR)
                val openTextResponsesIcon_SQR = findViewById<IconAccessory>(R.id.openTextResponsesIcon_SQR)
                val questionOptions_SQR = findViewById<RecyclerView>(R.id.questionOptions_SQR)
                questionText_SQR.setLabelText(uiItem.questionLabelString(context))
                questionText_SQR.setDetailText(question.query)
                // The icon is shown and the row becomes clickable only when at least one "other"
                // response exists; the count is shown even when it is zero.
                val isOpenTextQuestion = uiItem.numOtherResponses() > 0
                openTextResponses_SQR.setDetailText(uiItem.numOtherResponses().toString(), R.style.Heading2_Primary)
                openTextResponsesIcon_SQR.visibleElseGone(isOpenTextQuestion)
                if (isOpenTextQuestion) {
                    openTextResponses_SQR.setOnClickListener { listener.onOpenTextResponsesClicked(uiItem) }
                } else {
                    // The listener is cleared because view holders are reused, and a listener from
                    // an earlier item would otherwise stay attached.
                    openTextResponses_SQR.setOnClickListener(null)
                }

                // Null options become an empty list, so the adapter is still replaced and shows no
                // rows.
                val answerOptions = question.options ?: emptyList()
                // A fresh adapter and layout manager are created on each bind; nothing is reused
                // from a previous item.
                val optionsAdapter = SurveyQuestionRadioOptionsAdapter(answerOptions, question.totalResponses)
                questionOptions_SQR.adapter = optionsAdapter
                questionOptions_SQR.layoutManager = LinearLayoutManager(context)
            }
            SurveyQuestionView.RANGE -> {
                val questionText_SQRG = findViewById<LabeledItemView>(R.id.questionText_SQRG)
                val averageRating_SQRG = findViewById<HorizontalStatsView>(R.id.averageRating_SQRG)
                val chart_SQRG = findViewById<BarChart>(R.id.chart_SQRG)
                questionText_SQRG.setLabelText(uiItem.questionLabelString(context))
                questionText_SQRG.setDetailText(question.query)
                // A missing average is displayed as "0.0" rather than left blank.
                val avgRatingStr = question.averageRating?.toString() ?: "0.0"
                averageRating_SQRG.setSubtitle(avgRatingStr)
                
                val answerOptions = question.options
                // Entries stay null when options are null, so the chart receives no data from this
                // bind.
                var entries: ArrayList<BarEntry>? = null
                if (answerOptions != null) {
                    entries = ArrayList(answerOptions.size)
                    // Each bar's x is the option's position and its y is the option's count. For
                    // example, counts 3, 0, 5 give bars at (0,3), (1,0), (2,5).
                    answerOptions.forEachIndexed { i, option -> entries.add(BarEntry(i.toFloat(), option.count.toFloat())) }
                }

                // Total responses sets the left axis maximum, so bar heights read as a share of
                // all responses.
                configureChartAppearance(chart_SQRG, question.totalResponses.toFloat(), entries)
            }
            SurveyQuestionView.EMAIL -> {
                val questionText_SQE = findViewById<LabeledItemView>(R.id.questionText_SQE)
                val knownEmailsCount_SQE = findViewById<LabeledItemView>(R.id.knownEmailsCount_SQE)
                val unknownEmailsCount_SQE = findViewById<LabeledItemView>(R.id.unknownEmailsCount_SQE)
                val newEmailsCount_SQE = findViewById<LabeledItemView>(R.id.newEmailsCount_SQE)
                val countsContainer_SQE = findViewById<LinearLayout>(R.id.countsContainer_SQE)
                questionText_SQE.setLabelText(uiItem.questionLabelString(context))
                questionText_SQE.setDetailText(question.query)
                knownEmailsCount_SQE.setDetailText(question.knownEmailCount().toString(), R.style.Heading2_Primary)
                unknownEmailsCount_SQE.setDetailText(question.unknownEmailCount().toString(), R.style.Heading2_Primary)
                newEmailsCount_SQE.setDetailText(question.newEmailCount().toString(), R.style.Heading2_Primary)

                knownEmailsCount_SQE.setBackground(0)
                unknownEmailsCount_SQE.setBackground(0)
                newEmailsCount_SQE.setBackground(0)

                // Taps anywhere in the counts container go to the listener; the individual count
                // views get no listeners here.
                countsContainer_SQE.setOnClickListener { listener.onEmailCountsClicked(uiItem) }
            }
        }
    }

    /**
     * Hides the description, legend, right axis and grid lines, then scales the left axis from
     * zero to displayedSizeMax. Data is set only when entries are non-null.
     */
    fun configureChartAppearance(chart: BarChart,
                                 displayedSizeMax: Float,
                                 entries: List<BarEntry>?) = with(chart) {

        description.isEnabled = false
        legend.isEnabled = false
        setFitBars(true)
        setNoDataTextColor(ContextCompat.getColor(context, R.color.peppercorn_a65))

        axisLeft.apply {
            setDrawAxisLine(false)
            axisMaximum = displayedSizeMax
            axisMinimum = 0f
            // Forcing exactly 5 evenly spaced labels gives percentages in steps of 25. With a max
            // of 40, values 0, 10, 20, 30 and 40 format as 0%, 25%, 50%, 75% and 100%; a max of 0
            // formats every label as 0%, which avoids dividing by zero.
            setLabelCount(5, true)
            // Left axis labels show the share of all responses
            valueFormatter = IAxisValueFormatter { value, _ ->
                val percentage = if (displayedSizeMax > 0f) ( (value / displayedSizeMax) * 100 ).roundToInt() else 0
                "$percentage%"
            }
        }

        // The right axis is kept but drawn without labels, line or grid.
        axisRight.apply {
            setDrawLabels(false)
            setDrawAxisLine(false)
            setDrawGridLines(false)
        }

        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setDrawAxisLine(false)
        }


        // When entries is null this block is skipped and chart.data is left as it was.
        entries?.let {
            BarDataSet(it, "").apply {
                setDrawValues(false)
                color = ContextCompat.getColor(context, R.color.bar_graph_fill_color)
            }.run {
                data = BarData(this)
            }
        }

        // An explicit Unit makes the function return Unit rather than the value of the let block.
        Unit
    }
}
