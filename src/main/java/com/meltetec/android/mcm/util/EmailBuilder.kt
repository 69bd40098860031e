/*
 * Turns report figures into plain-text bodies for sharing by email. Callers fill an EmailReport or
 * AdReport and pass it with a Context to the matching companion function. That function looks up
 * each label from string resources and appends the value after it. Each call builds its own
 * StringBuilder, so calls share no state. The two report kinds share only the title line and the
 * click-rate label.
 */
package com.meltetec.android.mcm.util

import android.content.Context

import com.meltetec.android.mcm.R

class EmailBuilder {

    companion object {

        /**
         * Each label and value pair is followed by a blank line, and the title is wrapped in
         * double quotes after the first-line label. For example, the title Spring sale shows as
         * "Spring sale" in quotes. The last pair, bounced, ends with a single newline, so the body
         * has no trailing blank line.
         */
        fun getEmailReportBody(context: Context, data: EmailReport): String {
            val sb = StringBuilder()
            // The Int counts sent, opens and unopened print through their default toString. The
            // rate strings print exactly as given, so any percent sign has to come from the
            // caller.
            sb.append(context.getString(R.string.share_report_first_line))
                .append(" \"${data.title}\"\n")
                .append('\n')
                .append(context.getString(R.string.share_report_subject))
                .append(" ${data.subject}\n")
                .append('\n')
                .append(context.getString(R.string.share_report_send_date))
                .append(" ${data.date}\n")
                .append('\n')
                .append(context.getString(R.string.share_report_emails_sent))
                .append(" ${data.sent}\n")
                .append('\n')
                .append(context.getString(R.string.share_report_open_rate))
                .append(" ${data.openRate}\n")
                .append('\n')
                .append(context.getString(R.string.share_report_click_rate))
                .append(" ${data.clickRate}\n")
                .append('\n')
                .append(context.getString(R.string.share_report_emails_opened))
                .append(" ${data.opens}\n")
                .append('\n')
                .append(context.getString(R.string.share_report_emails_unopened))
                .append(" ${data.unopened}\n")
                .append('\n')
                .append(context.getString(R.string.share_report_emails_bounced))
                .append(" ${data.bounced}")
                .append('\n')

            return sb.toString()
        }

        /**
         * Uses the same layout as getEmailReportBody, with ad metrics in place of email ones.
         * Every value is a String printed unchanged, ending with budget and one newline.
         */
        fun getAdReportBody(context: Context, data: AdReport): String {
            val sb = StringBuilder()
            sb.append(context.getString(R.string.share_report_first_line))
                .append(" \"${data.title}\"\n")
                .append('\n')
                .append(context.getString(R.string.share_report_channel))
                .append(" ${data.channel}\n")
                .append('\n')
                .append(context.getString(R.string.share_report_date_published))
                .append(" ${data.date}\n")
                .append('\n')
                .append(context.getString(R.string.share_report_revenue))
                .append(" ${data.revenue}\n")
                .append('\n')
                .append(context.getString(R.string.share_report_people_reached))
                .append(" ${data.reach}\n")
                .append('\n')
                .append(context.getString(R.string.share_report_click_rate))
                .append(" ${data.clickRate}\n")
                .append('\n')
                .append(context.getString(R.string.share_report_clicks))
                .append(" ${data.clicks}\n")
                .append('\n')
                .append(context.getString(R.string.share_report_click_cost))
                .append(" ${data.clickCost}\n")
                .append('\n')
                .append(context.getString(R.string.share_report_impressions))
                .append(" ${data.impressions}\n")
                .append('\n')
                .append(context.getString(R.string.share_report_budget))
                .append(" ${data.budget}")
                .append('\n')

            return sb.toString()
        }
    }

    /**
     * Holds the values for getEmailReportBody: counts are Ints, while the rates, date and bounced
     * are preformatted strings.
     */
    data class EmailReport(
        val title: String,
        val subject: String,
        val date: String,
        val sent: Int,
        val openRate: String,
        val clickRate: String,
        val opens: Int,
        val unopened: Int,
        val bounced: String
    )

    /**
     * Holds the values for getAdReportBody, all preformatted strings placed verbatim after their
     * labels.
     */
    data class AdReport(
        val title: String,
        val channel: String,
        val date: String,
        val revenue: String,
        val reach: String,
        val clickRate: String,
        val clicks: String,
        val clickCost: String,
        val impressions: String,
        val budget: String
    )

}
