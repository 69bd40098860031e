/*
 * Turns a report, the campaign's report-detail record and an optional audience into the strings,
 * numbers and flags the report detail screen binds. Dates and numbers go through the injected
 * formatters, while currency uses a new CurrencyFormatter per call. The audience can be null or
 * set later through setList; listAvailable tells callers whether it exists, and the arrow methods
 * require it to be non-null.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report;

import android.content.Context;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.Audience;
import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.api.value.OutreachType;
import com.meltetec.android.mcm.api.value.Report_ReportDetail;
import com.meltetec.android.mcm.core.CurrencyFormatter;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.ui.home.detail.report.Campaign_ReportDetail;

public class BaseReportDetailUiItem {

  public Report_ReportDetail report;
  public Campaign_ReportDetail campaign;
  /**
   * May be null; replaced through setList.
   */
  public Audience list;

  public DateFormatter dateFormatter;
  public NumberFormatter numberFormatter;

  public BaseReportDetailUiItem(Report_ReportDetail report,
                                Campaign_ReportDetail campaignReportDetail,
                                Audience list,
                                DateFormatter dateFormatter,
                                NumberFormatter numberFormatter) {
    this.report = report;
    this.campaign = campaignReportDetail;
    this.list = list;
    this.dateFormatter = dateFormatter;
    this.numberFormatter = numberFormatter;
  }

  public Campaign_ReportDetail campaign() {
    return campaign;
  }

  public String campaignId() {
    return campaign.id();
  }

  public String title() {
    return report.campaignTitle();
  }

  public OutreachStatus status() {
    return campaign.status();
  }

  public OutreachType type() {
    return report.type();
  }

  public String subtitle(Context context) {
    // Uses the report's send time in the medium date style; the two boolean flags are passed
    // straight to the formatter.
    return dateFormatter.plainTextStringFromDate(context, report.sendTime(), DateFormatter.DateFormatType.MEDIUM, true, true);
  }

  public String revenue() {
    return new CurrencyFormatter().output(report.ecommerce().totalRevenue(),
                                          report.ecommerce().currencyCode());
  }

  public String orders() {
    return String.valueOf(numberFormatter.number((int) report.ecommerce().totalOrders()));
  }

  public double opensPercentage() {
    return report.opens().openRate();
  }

  public String opensPercentageString() {
    // Percentage always shows one decimal place
    return numberFormatter.percent(opensPercentage(), false, 1, false, true);
  }

  public String opensLabel(Context context) {
    return context.getString(R.string.report_detail_opens_label,
                             String.valueOf(report.opens().uniqueOpens()));
  }

  /**
   * The campaign summary rate is multiplied by 100 before the comparison, so the list stat is
   * treated as a percentage and the summary rate as a fraction. A missing summary counts as 0 and
   * missing list stats give false.
   */
  public boolean opensArrow() {
    // Display the bar rising up towards right if the open rate for the campaign is greater than the open rate for the list
    Campaign_ReportDetail.ReportSummary summary = campaign.reportSummary();
    // Example: summary openRate 0.25 becomes 25.0, which is above a list open rate of 21.3, so the
    // arrow points up.
    double campaignOpensPercentage = summary != null ? summary.openRate() * 100 : 0;
    if (list.getStats() == null) {
      return false;
    }
    return campaignOpensPercentage > list.getStats().getOpenRate();
  }

  public double clicksPercentage() {
    return report.clicks().clickRate();
  }

  public int clicksTotal() {
    return report.clicks().uniqueClicks();
  }

  public String clicksPercentageString() {
    // Percentage always shows one decimal place
    return numberFormatter.percent(clicksPercentage(), false, 1, false, true);
  }

  public String clicksLabel(Context context) {
    return context.getString(R.string.report_detail_clicks_label,
                             String.valueOf(clicksTotal()));
  }

  /**
   * Same comparison as opensArrow for click rates. The test is strictly greater: summary clickRate
   * 0.031 becomes 3.1, which is not above a list rate of 3.1, so the result is false.
   */
  public boolean clicksArrow() {
    // Display the bar rising up towards right if the click rate for the campaign is greater than the click rate for the list
    Campaign_ReportDetail.ReportSummary summary = campaign.reportSummary();
    double campaignClicksPercentage = summary != null ? summary.clickRate() * 100 : 0;
    if (list.getStats() == null) {
      return false;
    }
    return campaignClicksPercentage > list.getStats().getClickRate();
  }

  public String recipientCountString() {
    return String.valueOf(report.emailsSent());
  }

  public boolean isEcommEnabled() {
    return report.isEcommEnabled();
  }

  public boolean listAvailable() {
    // Gates the trend arrows in the fragment's bind, because the arrow methods read list without a
    // null check.
    return list != null;
  }

  public void setList(Audience list) {
    // Lets the audience be filled in or cleared after construction; setting null makes the next
    // bind hide both arrows.
    this.list = list;
  }
}
