/*
 * Shows one page of subscribe and unsubscribe counts for each ListDetailTimeframe constant. Each
 * page is a new SubscribesUnsubscribesView filled from audienceOverviewUiItem.audienceUiItem. A
 * tap on either stat logs an analytics event and then pushes a filter pair onto one of six
 * PublishSubjects, which callers observe. The view itself is the page key that the pager
 * identifies by reference.
 */
package com.meltetec.android.mcm.ui.home.master.audience

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.ui.customview.SubscribesUnsubscribesView
import com.meltetec.android.mcm.ui.home.R
import io.reactivex.subjects.PublishSubject

class AudienceOverviewPagerAdapter(
  val context: Context,
  val audienceOverviewUiItem: AudienceOverviewUiItem) : PagerAdapter() {

  /**
   * Declaration order sets page positions: 0 is SINCE_LAST_SEND, 1 is THIRTY_DAYS, 2 is TODAY.
   * Both instantiateItem and getPageTitle index values(), so reordering the constants moves each
   * page and its title together.
   */
  enum class ListDetailTimeframe(private val resId: Int) {
    SINCE_LAST_SEND(R.string.last_send),
    THIRTY_DAYS(R.string.list_detail_thirty_days),
    TODAY(R.string.list_detail_today);

    internal fun resId(): Int = resId
  }

  /**
   * Each subject emits a (field, value) pair. A PublishSubject does not replay, so only observers
   * already subscribed at tap time receive the pair.
   */
  val subscribesStatsClicks = PublishSubject.create<Pair<String, String>>()
  val unsubscribesStatsClicks = PublishSubject.create<Pair<String, String>>()
  val lastThirtyDaysSubscribesStatsClicks = PublishSubject.create<Pair<String, String>>()
  val unsubscribesSinceStatsClicks = PublishSubject.create<Pair<String, String>>()
  val todaySubscribesStatsClicks = PublishSubject.create<Pair<String, String>>()
  val todayUnsubscribesStatsClicks = PublishSubject.create<Pair<String, String>>()

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val view = SubscribesUnsubscribesView(context)
    // getCount bounds position to the number of constants, so this index stays in range.
    val pageTitle = ListDetailTimeframe.values()[position]
    val dateFormatter = DateFormatter().timeStampDateFormatter()

    when (pageTitle) {
      AudienceOverviewPagerAdapter.ListDetailTimeframe.THIRTY_DAYS -> {
        // The !! throws if audienceUiItem is null, which happens when the list or its activity
        // response was missing. The next line needs no !! because the stable val is smart-cast
        // after this access.
        view.setSubscribes(audienceOverviewUiItem.audienceUiItem!!.subscribesThirtyDaysString())
        view.setUnsubscribes(audienceOverviewUiItem.audienceUiItem.unsubscribesThirtyDaysString())

        view.setSubscribesStatsViewOnClickListener {
          Analytics.audienceSlatTapped(
            BaseGeneratedAnalytics.AudienceSlat.SUBS
          )
          // The date is computed at tap time, not when the page was built. The pair carries the
          // moment 30 days before the tap, formatted by timeStampDateFormatter.
          lastThirtyDaysSubscribesStatsClicks.onNext(
            "subscribed" to dateFormatter.print(
              org.joda.time.DateTime.now().minusDays(30)
            )
          )
        }

        view.setUnsubscribesStatsViewOnClickListener {
          Analytics.audienceSlatTapped(
            BaseGeneratedAnalytics.AudienceSlat.UNSUBS
          )
          unsubscribesSinceStatsClicks.onNext(
            "unsubscribed" to dateFormatter.print(
              org.joda.time.DateTime.now().minusDays(30)
            )
          )
        }
      }
      AudienceOverviewPagerAdapter.ListDetailTimeframe.TODAY -> {
        view.setSubscribes(audienceOverviewUiItem.audienceUiItem!!.subscribesTodayString())
        view.setUnsubscribes(audienceOverviewUiItem.audienceUiItem.unsubscribesTodayString())

        view.setSubscribesStatsViewOnClickListener {
          Analytics.audienceSlatTapped(
            BaseGeneratedAnalytics.AudienceSlat.SUBS
          )
          // TODAY sends the moment one day before the tap, which covers the last 24 hours rather
          // than the time since midnight.
          todaySubscribesStatsClicks.onNext(
            "subscribed" to dateFormatter.print(
              org.joda.time.DateTime.now().minusDays(1)
            )
          )
        }

        view.setUnsubscribesStatsViewOnClickListener {
          Analytics.audienceSlatTapped(
            BaseGeneratedAnalytics.AudienceSlat.UNSUBS
          )
          todayUnsubscribesStatsClicks.onNext(
            "unsubscribed" to dateFormatter.print(
              org.joda.time.DateTime.now().minusDays(1)
            )
          )
        }
      }
      AudienceOverviewPagerAdapter.ListDetailTimeframe.SINCE_LAST_SEND -> {
        view.setSubscribes(audienceOverviewUiItem.audienceUiItem!!.memberCountSinceSendString())
        view.setUnsubscribes(audienceOverviewUiItem.audienceUiItem.unsubscribesCountSinceSendString())

        view.setSubscribesStatsViewOnClickListener {
          Analytics.audienceSlatTapped(
            BaseGeneratedAnalytics.AudienceSlat.SUBS
          )
          // The since-last-send page sends "true" as the value instead of a date, so this pair
          // carries no timeframe.
          subscribesStatsClicks.onNext("subscribed" to "true")
        }

        view.setUnsubscribesStatsViewOnClickListener {
          Analytics.audienceSlatTapped(
            BaseGeneratedAnalytics.AudienceSlat.UNSUBS
          )
          unsubscribesStatsClicks.onNext("unsubscribed" to "true")
        }
      }
    }

    // The same object is added to the container and returned. isViewFromObject matches it by
    // identity, and destroyItem casts it back to View.
    container.addView(view)
    return view
  }

  override fun getCount(): Int {
    return ListDetailTimeframe.values().size
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    container.removeView(obj as View)
  }

  override fun getPageTitle(position: Int): CharSequence? {
    val pageTitle = ListDetailTimeframe.values()[position]
    // Resolves the title from the constant's string resource at the same position used by
    // instantiateItem.
    return context.getString(pageTitle.resId())
  }

  override fun isViewFromObject(view: View, obj: Any): Boolean {
    return view === obj
  }
}
