/*
 * A four-option time-period selector: tapping one of four text labels sets currentTimePeriod and,
 * only when the value actually changes, publishes it through a subject and redraws. updateUI shows
 * the background image of the selected period, hides the other three and restyles the labels so
 * the selected one uses the white caption style and the rest the action style.
 * setCurrentTimePeriod also changes the period and redraws but publishes nothing, so OnTimeChanged
 * subscribers only hear about taps. The init block attaches one shared listener to all four labels
 * and then draws the default one-week state.
 */
package com.meltetec.android.uicomponents.feature.homepage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.annotations.SerializedName
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.databinding.ViewTimeToggleBinding
import com.meltetec.android.uicomponents.utils.CompatUtils
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class TimeToggleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created during construction with this view as the parent, before the init block runs, so the
     * labels and backgrounds already exist when listeners are attached.
     */
    val binding = ViewTimeToggleBinding.inflate(LayoutInflater.from(context), this)
    /**
     * A PublishSubject replays nothing, so a subscriber only receives periods chosen after it
     * subscribes, never the current one.
     */
    private val timePeriodSubject: Subject<TimePeriod> = PublishSubject.create()
    /**
     * Starts as ONE_WEEK; because this is a public field, assigning it directly skips the redraw,
     * while setCurrentTimePeriod redraws.
     */
    @JvmField var currentTimePeriod: TimePeriod = TimePeriod.ONE_WEEK

    /**
     * logName holds the short label of each period, and SerializedName gives the name Gson uses
     * when reading or writing the value.
     */
    enum class TimePeriod(val logName: String) {
        @SerializedName("one-week") ONE_WEEK("1W"),
        @SerializedName("one-month") ONE_MONTH("1M"),
        @SerializedName("three-month") THREE_MONTH("3M"),
        @SerializedName("one-year") ONE_YEAR("1Y")
    }

    /**
     * A view whose id matches none of the four labels leaves the period unchanged, so the check
     * below publishes nothing.
     */
    val timeClickListener: OnClickListener = OnClickListener { view ->
        val oldTimePeriod = currentTimePeriod
        when (view.id) {
            R.id.oneWeekTextViewTT -> currentTimePeriod = TimePeriod.ONE_WEEK
            R.id.oneMonthTextViewTT -> currentTimePeriod = TimePeriod.ONE_MONTH
            R.id.threeMonthTextViewTT -> currentTimePeriod = TimePeriod.THREE_MONTH
            R.id.oneYearTextViewTT -> currentTimePeriod = TimePeriod.ONE_YEAR
        }
        // Tapping the label that is already selected fails this check, so there is no event and no
        // redraw; the event is sent before the redraw, while the old highlight is still shown.
        if (oldTimePeriod != currentTimePeriod) {
            timePeriodSubject.onNext(currentTimePeriod)
            updateUI()
        }
    }

    init {
        binding.oneWeekTextViewTT.setOnClickListener(timeClickListener)
        binding.oneMonthTextViewTT.setOnClickListener(timeClickListener)
        binding.threeMonthTextViewTT.setOnClickListener(timeClickListener)
        binding.oneYearTextViewTT.setOnClickListener(timeClickListener)
        // Draws the default ONE_WEEK selection so the view never appears with no highlighted
        // period.
        updateUI()
    }

    /**
     * Exposed as an Observable so callers can subscribe but cannot push periods themselves.
     */
    fun OnTimeChanged(): Observable<TimePeriod> = timePeriodSubject

    /**
     * Redraws without emitting, so restoring a saved period does not look like a user tap to
     * subscribers.
     */
    fun setCurrentTimePeriod(timePeriod: TimePeriod) {
        currentTimePeriod = timePeriod
        updateUI()
    }

    /**
     * Each branch puts the three unselected backgrounds and labels into the lists and returns the
     * selected background; for THREE_MONTH, the three-month background is shown and its label
     * styled white, while the one-week, one-month and one-year backgrounds are hidden and their
     * labels given the action style.
     */
    fun updateUI() {
        val recentlySelectedBackgroundViews = mutableListOf<ImageView>()
        val recentlySelectedTextViews = mutableListOf<TextView>()
        // Declared without a value; every branch below assigns it exactly once, which Kotlin needs
        // before it can be read after the when.
        val currentlySelectedTextView: TextView

        // find the currently selected view and deselect the other views
        val currentlySelectedBackgroundView = when (currentTimePeriod) {
            TimePeriod.ONE_WEEK -> {
                recentlySelectedBackgroundViews.addAll(
                        listOf(binding.oneMonthBackgroundTT,
                                binding.threeMonthBackgroundTT,
                                binding.oneYearBackgroundTT))
                currentlySelectedTextView = binding.oneWeekTextViewTT
                recentlySelectedTextViews.addAll(
                        listOf(binding.oneMonthTextViewTT,
                                binding.threeMonthTextViewTT,
                                binding.oneYearTextViewTT))
                binding.oneWeekBackgroundTT
            }
            TimePeriod.ONE_MONTH -> {
                recentlySelectedBackgroundViews.addAll(
                        listOf(binding.oneWeekBackgroundTT,
                                binding.threeMonthBackgroundTT,
                                binding.oneYearBackgroundTT))
                currentlySelectedTextView = binding.oneMonthTextViewTT
                recentlySelectedTextViews.addAll(
                        listOf(binding.oneWeekTextViewTT,
                                binding.threeMonthTextViewTT,
                                binding.oneYearTextViewTT))
                binding.oneMonthBackgroundTT
            }
            TimePeriod.THREE_MONTH -> {
                recentlySelectedBackgroundViews.addAll(
                        listOf(binding.oneWeekBackgroundTT,
                                binding.oneMonthBackgroundTT,
                                binding.oneYearBackgroundTT))
                currentlySelectedTextView = binding.threeMonthTextViewTT
                recentlySelectedTextViews.addAll(
                        listOf(binding.oneWeekTextViewTT,
                                binding.oneMonthTextViewTT,
                                binding.oneYearTextViewTT))
                binding.threeMonthBackgroundTT
            }
            TimePeriod.ONE_YEAR -> {
                recentlySelectedBackgroundViews.addAll(
                        listOf(binding.oneWeekBackgroundTT,
                                binding.oneMonthBackgroundTT,
                                binding.threeMonthBackgroundTT))
                currentlySelectedTextView = binding.oneYearTextViewTT
                recentlySelectedTextViews.addAll(
                        listOf(binding.oneWeekTextViewTT,
                                binding.oneMonthTextViewTT,
                                binding.threeMonthTextViewTT))
                binding.oneYearBackgroundTT
            }
            else -> {
                recentlySelectedBackgroundViews.addAll(
                        listOf(binding.oneWeekBackgroundTT,
                                binding.oneMonthBackgroundTT,
                                binding.threeMonthBackgroundTT))
                currentlySelectedTextView = binding.oneYearTextViewTT
                recentlySelectedTextViews.addAll(
                        listOf(binding.oneWeekTextViewTT,
                                binding.oneMonthTextViewTT,
                                binding.threeMonthTextViewTT))
                binding.oneYearBackgroundTT
            }
        }

        // Only the selected background is made visible, and all three others are hidden below, so
        // exactly one highlight shows after each call.
        currentlySelectedBackgroundView.visibility = View.VISIBLE
        CompatUtils.setTextAppearance(currentlySelectedTextView, R.style.Caption1_WhitePrimary)

        for (backgroundView in recentlySelectedBackgroundViews) {
            // GONE takes the view out of layout, unlike INVISIBLE, which would keep its space.
            backgroundView.visibility = View.GONE
        }
        for (textView in recentlySelectedTextViews) {
            CompatUtils.setTextAppearance(textView, R.style.Caption1_Action)
        }
    }
}
