/*
 * Turns one audience and its daily activity response into display strings, formatting every count,
 * rate and percentage through one NumberFormatter built for the default locale. Stats getters read
 * list.stats and give null, an empty string or 0.0 when stats are absent. Activity getters compare
 * each entry's day against the current local date: the today values use the single matching entry,
 * and the thirty-day values sum every entry inside a window that ends today.
 */
package com.meltetec.android.mcm.ui.home.master.audience

import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.ListActivityResponse
import com.meltetec.android.mcm.core.NumberFormatter
import java.util.Locale
import org.joda.time.LocalDate

class AudienceUiItem constructor(val list: Audience, private val listActivityResponse: ListActivityResponse) {

    private val numberFormatter = NumberFormatter(Locale.getDefault())

    fun id(): String = list.id

    /**
     * Adds subs and otherAdds of today's entry, and returns null rather than a formatted zero when
     * no entry is dated today or activity is null.
     */
    fun subscribesTodayString(): String? {
        return todayListActivity()?.let {
            numberFormatter.number(it.subs + it.otherAdds)
        }
    }

    fun unsubscribesTodayString(): String? {
        return todayListActivity()?.let {
            numberFormatter.number(it.unsubs + it.otherRemoves)
        }
    }

    /**
     * Never null: a missing activity list becomes 0. For example, entries of (subs 3, otherAdds 1)
     * and (subs 2, otherAdds 0) pass 6 to the formatter.
     */
    fun subscribesThirtyDaysString(): String {
        return numberFormatter.number(thirtyDayListActivity()?.sumBy { it.subs + it.otherAdds } ?: 0)
    }

    fun unsubscribesThirtyDaysString(): String {
        return numberFormatter.number(thirtyDayListActivity()?.sumBy { it.unsubs + it.otherRemoves } ?: 0)
    }

    fun name(): String = list.name.orEmpty()

    fun subscribersString(): String? = list.stats?.let {
        numberFormatter.number(it.memberCount)
    }

    fun totalContacts(): Int? = list.stats?.totalContacts

    fun totalContactsString(): String? = list.stats?.let {
        numberFormatter.number(it.totalContacts)
    }

    fun averageSubscribeRateString(): String = list.stats?.let {
        numberFormatter.number(it.averageSubscribeRate)
    } ?: ""

    fun averageUnsubscribeRateString(): String = list.stats?.let {
        numberFormatter.number(it.averageUnsubscribeRate)
    } ?: ""

    fun unsubscribeCountString(): String = list.stats?.let {
        numberFormatter.number(it.unsubscribeCount)
    } ?: ""

    fun cleanCountString(): String = list.stats?.let {
        numberFormatter.number(it.cleanCount)
    } ?: ""

    fun memberCountSinceSendString(): String = list.stats?.let {
        numberFormatter.number(it.memberCountSinceSend)
    } ?: ""

    fun unsubscribesCountSinceSendString(): String = list.stats?.let {
        numberFormatter.number(it.unsubscribeCountSinceSend)
    } ?: ""

    /**
     * Scales the rate down by 100, so 25.0 becomes 0.25. percentOpensString passes that fraction
     * to percent.
     */
    fun percentOpens(): Double = list.stats?.let { it.openRate / 100 } ?: 0.0

    fun percentOpensString(): String = numberFormatter.percent(percentOpens(), false, 0, false, true)

    fun percentClicks(): Double = list.stats?.let {  it.clickRate / 100 } ?: 0.0

    fun percentClicksString(): String = numberFormatter.percent(percentClicks(), false, 0, false, true)

    fun eepUrl(): String = list.eepUrl

    fun subscribeUrlLong(): String = list.subscribeUrlLong

    /**
     * Matches on the yyyy-MM-dd text of today, so an entry counts only if its day string uses
     * exactly that form. Only the first match is used.
     */
    private fun todayListActivity(): ListActivityResponse.ListActivity? {
        val today = LocalDate.now().toString("yyyy-MM-dd")
        return listActivityResponse.activity?.firstOrNull {
            it.day == today
        }
    }

    // Keeps the entries whose day lies strictly between tomorrow minus 32 days and tomorrow
    private fun thirtyDayListActivity(): List<ListActivityResponse.ListActivity>? {
        // If today is day D, the bounds are D+1 and D-31, both excluded, so days D-30 through D
        // are kept, which is 31 days.
        val tomorrow = LocalDate.now().plusDays(1)
        val thirtyDaysAgo = tomorrow.minusDays(32)
        return listActivityResponse.activity?.mapNotNull {
            // Entries with a null day are dropped. A day that Joda cannot parse makes parse throw,
            // and the exception leaves the getter.
            val date = LocalDate.parse(it.day ?: return@mapNotNull null)
            if (date.isBefore(tomorrow) && date.isAfter(thirtyDaysAgo)) {
                return@mapNotNull it
            } else {
                return@mapNotNull null
            }
        }
    }
}
