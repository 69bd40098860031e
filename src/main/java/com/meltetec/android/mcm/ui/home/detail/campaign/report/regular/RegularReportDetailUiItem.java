/*
 * Wraps one campaign report, its campaign and an optional audience into values a report screen can
 * bind: counts rendered as strings, an audience name with fallbacks, a delivery status item and
 * two chart series. The constructor builds the delivery status item and both series once from the
 * report as passed in. Other accessors read the report or campaign on every call, and totals such
 * as bounced and delivered are derived from several report fields.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.regular;

import android.content.Context;

import com.google.common.collect.Lists;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.Audience;
import com.meltetec.android.mcm.api.value.Report_ReportDetail;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;
import com.meltetec.android.mcm.ui.customview.charts.Series;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.BaseReportDetailUiItem;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.delivery.OldDeliveryStatusUiItem;
import com.meltetec.android.mcm.ui.home.detail.report.Campaign_ReportDetail;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.format.DateTimeFormatter;

public class RegularReportDetailUiItem extends BaseReportDetailUiItem {
    public NumberTruncationFormatter numberTruncationFormatter;
    public OldDeliveryStatusUiItem deliveryStatusUiItem;
    public List<Series> timeSeries;
    /**
     * Same shape as timeSeries, but the opened line uses proxy-excluded unique opens; the clicked
     * line is identical.
     */
    public List<Series> proxyExcludedTimeSeries;

    public RegularReportDetailUiItem(Report_ReportDetail report,
                                     Campaign_ReportDetail campaign,
                                     Audience list,
                                     DateFormatter dateFormatter,
                                     NumberFormatter numberFormatter,
                                     NumberTruncationFormatter numberTruncationFormatter) {
        super(report, campaign, list, dateFormatter, numberFormatter);

        deliveryStatusUiItem =
                new OldDeliveryStatusUiItem(report.deliveryStatus(),
                        report.emailsSent());
        // Both series are computed once here from the inherited report and dateFormatter, so this
        // must stay after the super call; initTimeSeries is final, so a subclass cannot change
        // what runs during construction.
        timeSeries = initTimeSeries(false);
        proxyExcludedTimeSeries = initTimeSeries(true);
        this.numberTruncationFormatter = numberTruncationFormatter;
    }

    public OldDeliveryStatusUiItem deliveryStatusUiItem() {
        return deliveryStatusUiItem;
    }

    public String url() {
        return campaign.archiveUrl();
    }

    public String listId() {
        return report.listId();
    }

    /**
     * Picks the first name available: the campaign's recipients list name, then the audience
     * passed in or set later, then a localized not-found string; for example, with no recipients
     * and a null audience the fallback string is returned.
     */
    public String listName(Context context) {
        String audienceName = "";
        if (campaign.recipients() != null && campaign.recipients().listName() != null) {
            audienceName = campaign.recipients().listName();
        } else if (list != null && list.getName() != null) {
            audienceName = list.getName();
        } else {
            audienceName = context.getString(R.string.report_detail_audience_not_found);
        }
        return audienceName;
    }

    public int unsubscribes() {
        return report.unsubscribed();
    }

    public String unsubscribesCount() {
        return String.valueOf(unsubscribes());
    }

    public int abuses() {
        return report.abuseReports();
    }

    public String abusesCount() {
        return String.valueOf(abuses());
    }

    /**
     * Delivered is emails sent minus all bounces, e.g. 100 sent with 3 hard, 2 soft and 1 syntax
     * error gives 94.
     */
    public String deliveredCount() {
        return String.valueOf(report.emailsSent() - totalBounces());
    }

    /**
     * Requires report.bounces() to be non-null; a null bounces object throws NullPointerException
     * here and in every count built on this total.
     */
    public int totalBounces() {
        Report_ReportDetail.Bounces bounces = report.bounces();
        return bounces.hardBounces() +
                bounces.softBounces() +
                bounces.syntaxErrors();
    }

    public String bouncedCount() {
        return String.valueOf(totalBounces());
    }

    /**
     * Counts abuse reports plus hard bounces only, e.g. 2 abuse reports and 3 hard bounces give 5;
     * soft bounces and syntax errors are left out.
     */
    public String cleanedCount() {
        return String.valueOf(report.abuseReports() + report.bounces().hardBounces());
    }

    public int uniqueOpens() {
        return report.opens().uniqueOpens();
    }

    public String totalOpenCount() {
        return String.valueOf(report.opens().opensTotal());
    }

    public String forwardedCount() {
        return String.valueOf(report.forwards().forwardsCount());
    }

    public String forwardOpensCount() {
        return String.valueOf(report.forwards().forwardsOpens());
    }

    public String totalClickCount() {
        return String.valueOf(report.clicks().clicksTotal());
    }

    public String uniqueClickCount() {
        return String.valueOf(report.clicks().uniqueClicks());
    }

    public String facebookLikeCount() {
        return String.valueOf(report.facebookLikes().uniqueLikes());
    }

    public String subject() {
        return campaign.settings().subjectLine();
    }

    /**
     * Returns only the series built from all unique opens; the proxy-excluded list is read through
     * its field.
     */
    public List<Series> timeSeries() {
        return timeSeries;
    }

    public NumberTruncationFormatter chartFormatter() {
        return numberTruncationFormatter;
    }

    public boolean isDeliveryStatusEnabled() {
        return report.isDeliveryStatusEnabled();
    }

    /**
     * Produces exactly two series, opened first and clicked second, each with one entry per report
     * time-series point, labelled by its timestamp in hour format and valued as a decimal string;
     * the flag only changes which open count feeds the opened line.
     */
    public final List<Series> initTimeSeries(boolean proxyExcluded) {
        List<Series.Entry> opened = new ArrayList<>();
        List<Series.Entry> clicked = new ArrayList<>();
        DateTimeFormatter dateTimeFormatter = dateFormatter.justHoursFormatter();

        for (Report_ReportDetail.TimeSeries timeSeries : report.timeSeries()) {
            if (proxyExcluded) {
                opened.add(new Series.Entry(dateTimeFormatter.print(timeSeries.timestamp()),
                        String.valueOf(timeSeries.proxyExcludedUniqueOpens())));
            } else {
                opened.add(new Series.Entry(dateTimeFormatter.print(timeSeries.timestamp()),
                        String.valueOf(timeSeries.uniqueOpens())));
            }
            clicked.add(new Series.Entry(dateTimeFormatter.print(timeSeries.timestamp()),
                    String.valueOf(timeSeries.recipientClicks())));
        }

        return Lists.newArrayList(
                new Series(R.color.line_graph_default_line_color, R.string.opened, opened),
                new Series(R.color.line_graph_alternate_1, R.string.clicked, clicked)
        );
    }
}
