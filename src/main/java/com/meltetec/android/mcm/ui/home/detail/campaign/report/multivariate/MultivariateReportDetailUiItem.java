/*
 * Builds the display model for a multivariate campaign report by combining the parent report, the
 * campaign's variate settings, the audience and the per-combination subreports into strings the
 * screen shows. The constructor fills variables, then combinations, then the winning combination,
 * and initCombinations reads the variables field, so that order is needed. Each settings
 * combination is paired with its subreport through findSubReport, which matches on campaign id and
 * logs and returns null when nothing matches. The inner Combination classes are not static, so
 * their formatting methods use the formatters held by the enclosing item.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.Audience;
import com.meltetec.android.mcm.api.value.Report_ReportDetail;
import com.meltetec.android.mcm.api.value.SubReports;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.BaseReportDetailUiItem;
import com.meltetec.android.mcm.ui.home.detail.report.Campaign_ReportDetail;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;

public class MultivariateReportDetailUiItem extends BaseReportDetailUiItem {
  public final SubReports subReports;
  public final List<Variable> variables;
  public final WinningCombination winningCombination;
  public final List<Combination> combinations;
  public final NumberTruncationFormatter numberTruncationFormatter;

  public MultivariateReportDetailUiItem(
      Report_ReportDetail report,
      Campaign_ReportDetail campaign,
      Audience list,
      SubReports subReports,
      DateFormatter dateFormatter,
      NumberFormatter numberFormatter,
      NumberTruncationFormatter numberTruncationFormatter
  ) {
    super(report, campaign, list, dateFormatter, numberFormatter);
    this.subReports = subReports;
    // Must run before initCombinations, which calls variables.contains; swapping them would give a
    // NullPointerException. numberTruncationFormatter is assigned last, but it is read only when
    // Combination.recipients() is called, after construction.
    this.variables = findVariables();
    this.combinations = initCombinations();
    this.winningCombination = initWinningCombination();
    this.numberTruncationFormatter = numberTruncationFormatter;
  }

  public String totalRecipients() {
    return numberFormatter.number(report.emailsSent());
  }

  public String testedOnPercent() {
    return numberFormatter.percent(campaign.variateSettings().test_size(), true, 1);
  }

  public String testedOnNumber() {
    // The multiplication is done in int before the division, so the fraction is floored, e.g.
    // 1,234 sent at a test size of 15 gives 18,510 / 100 = 185.
    int number = report.emailsSent() * campaign.variateSettings().test_size() / 100;
    return numberFormatter.number(number);
  }

  public String recipientsPerCombination() {
    // The tested count is split evenly over the combinations with integer division, e.g. 1,000
    // sent at 20 gives 200, and 200 / 3 combinations gives 66. An empty combinations list makes
    // this throw ArithmeticException.
    int total = report.emailsSent() * campaign.variateSettings().test_size() / 100 /
        campaign.variateSettings().combinations().size();
    return numberFormatter.number(total);
  }

  public String variablesDisplayString(Resources resources) {
    // Each label is followed by a newline, and trim drops the final one; with no variables the
    // result is an empty string.
    StringBuilder variables = new StringBuilder();
    for (Variable variable : this.variables) {
      variables.append(resources.getString(variable.label())).append("\n");
    }
    return variables.toString().trim();
  }

  @Nullable
  public WinningCombination winningCombination() {
    return winningCombination;
  }

  public List<Combination> combinations() {
    return combinations;
  }

  /**
   * A variable is listed only when the settings hold more than one option for it, and from name
   * counts when either the from names or the reply-to addresses vary. The list keeps the fixed
   * order subject line, from name, content, send time.
   */
  public final List<Variable> findVariables() {
    Campaign_ReportDetail.VariateSettings settings = campaign.variateSettings();
    List<Variable> variables = new ArrayList<>();
    if (settings.subjectLines().size() > 1) {
      variables.add(Variable.SUBJECT_LINE);
    }
    if (settings.fromNames().size() > 1 || settings.replyToAddresses().size() > 1) {
      variables.add(Variable.FROM_NAME);
    }
    if (settings.contents().size() > 1) {
      variables.add(Variable.CONTENT);
    }
    if (settings.sendTimes().size() > 1) {
      variables.add(Variable.SEND_TIME);
    }

    return variables;
  }

  /**
   * Walks the settings combinations in order and skips any combination whose id matches no
   * subreport, so the result can be shorter than settings.combinations(). Only fields for varying
   * variables are filled and the rest stay null. Only the combination whose subreport id equals
   * the winning campaign id carries the winning combination id. Missing opens or clicks become a
   * 0.0 rate.
   */
  public final List<Combination> initCombinations() {
    List<Combination> combinations = new ArrayList<>();

    Campaign_ReportDetail.VariateSettings settings = campaign.variateSettings();

    for (Campaign_ReportDetail.VariateSettings.Combination
        combination : settings.combinations()) {
      // The combination id is compared with the subreports' campaign ids.
      Report_ReportDetail subReport = findSubReport(combination.id());
      if (subReport == null) {
        continue;
      }

      String campaignId = subReport.campaignId();
      String title = subReport.campaignTitle();
      boolean isWinner = subReport.campaignId().equals(settings.winningCampaignId());
      String winningCombinationId = isWinner
          ? settings.winningCombinationId()
          : null;

      String listId = list.getId();
      String subjectLine = null, fromName = null, fromEmailAddress = null, contentDescription = null;
      DateTime sendTime = null;
      // The combination's index fields pick entries from the settings lists, e.g. a subjectLine
      // index of 1 selects the second subject line.
      if (variables.contains(Variable.SUBJECT_LINE)) {
        subjectLine = settings.subjectLines().get(combination.subjectLine());
      }
      if (variables.contains(Variable.SEND_TIME)) {
        sendTime = settings.sendTimes().get(combination.sendTime());
      }
      if (variables.contains(Variable.FROM_NAME)) {
        fromName = settings.fromNames().get(combination.fromName());
        fromEmailAddress = settings.replyToAddresses().get(combination.replyTo());
      }
      if (variables.contains(Variable.CONTENT)) {
        contentDescription = settings.contents().get(combination.contentDescription());
      }
      // Recipients come from the settings combination here, while the winner takes its count from
      // the subreport.
      int recipients = combination.recipients();
      double openRate = subReport.opens() == null ? 0.0d : subReport.opens().openRate();
      double clickRate = subReport.clicks() == null ? 0.0d : subReport.clicks().clickRate();

      combinations.add(new Combination(
          campaignId,
          title,
          winningCombinationId,
          listId,
          subjectLine,
          sendTime,
          fromName,
          fromEmailAddress,
          contentDescription,
          recipients,
          openRate,
          clickRate
      ));
    }
    return combinations;
  }

  /**
   * Returns null when either winning id is null or empty, or when no combination has the winning
   * combination id.
   */
  public final WinningCombination initWinningCombination() {
    // Unlike initCombinations, this fills every field whether or not that variable varies, and an
    // empty contents list gives an empty description instead of an index lookup.
    Campaign_ReportDetail.VariateSettings settings = campaign.variateSettings();

    String winningCampaignId = settings.winningCampaignId();
    String winningCombinationId = settings.winningCombinationId();
    if (TextUtils.isEmpty(winningCampaignId) || TextUtils.isEmpty(winningCombinationId)) {
      return null;
    }

    // A missing subreport does not stop the build: the title stays null and recipients and both
    // rates fall back to zero.
    Report_ReportDetail subReport = findSubReport(winningCampaignId);
    Campaign_ReportDetail.VariateSettings.Combination winningCombination = null;
    String title = null;
    if (subReport != null) {
      title = subReport.campaignTitle();
    }
    // The loop does not break, so if two combinations share the winning id, the last one is used.
    for (Campaign_ReportDetail.VariateSettings.Combination combination : settings.combinations()) {
      if (combination.id().equals(winningCombinationId)) {
        winningCombination = combination;
      }
    }

    if (winningCombination == null) {
      Timber.e("Winning combination with report id %s not found in subreports", winningCampaignId);
      return null;
    }

    String subjectLine = null, fromName = null, fromEmailAddress = null, contentDescription = null;
    DateTime sendTime = null;

    subjectLine = settings.subjectLines().get(winningCombination.subjectLine());
    sendTime = settings.sendTimes().get(winningCombination.sendTime());
    fromName = settings.fromNames().get(winningCombination.fromName());
    fromEmailAddress = settings.replyToAddresses().get(winningCombination.replyTo());
    contentDescription = settings.contents().isEmpty()
        ? ""
        : settings.contents().get(winningCombination.contentDescription());

    // Recipients are the subreport's emails sent, not the count stored on the settings
    // combination.
    int recipients = subReport == null ? 0 : subReport.emailsSent();
    double openRate = subReport == null || subReport.opens() == null ? 0.0d : subReport.opens().openRate();
    double clickRate = subReport == null || subReport.clicks() == null ? 0.0d : subReport.clicks().clickRate();

    return new WinningCombination(
        winningCampaignId,
        title,
        winningCombinationId,
        list.getId(),
        subjectLine,
        sendTime,
        fromName,
        fromEmailAddress,
        contentDescription,
        recipients,
        openRate,
        clickRate
    );
  }

  /**
   * Scans the subreports linearly and returns the first one whose campaign id equals reportId. A
   * null reportId throws, because equals is called on it.
   */
  public final @Nullable Report_ReportDetail findSubReport(String reportId) {
    // Use the subreport that matches the reportId
    for (Report_ReportDetail currentReport : subReports.reports()) {
      if (reportId.equals(currentReport.campaignId())) {
        return currentReport;
      }
    }
    Timber.e("Multivariate subreport with reportId %s did not match any reports in the SubReports object", reportId);
    return null;
  }

  /**
   * The variables a multivariate test can vary, each tied to the string resource used as its
   * display label.
   */
  public enum Variable {
    SUBJECT_LINE(R.string.variables_subject_line),
    FROM_NAME(R.string.variables_from_name),
    CONTENT(R.string.variables_content),
    SEND_TIME(R.string.variables_send_time);

    private final int label;

    Variable(@StringRes int label) {
      this.label = label;
    }

    public int label() {
      return label;
    }
  }

  /**
   * Adds no state or behaviour, and gives the winner its own type for the binding code.
   */
  public class WinningCombination extends Combination {
    public WinningCombination(
        String campaignId,
        String campainTitle,
        String winningCombinationId,
        String listId,
        String subjectLine,
        DateTime sendTime,
        String fromName,
        String fromAddress,
        String contentDescription,
        int recipients,
        double openRate,
        double clickRate
    ) {
      super(
          campaignId,
          campainTitle,
          winningCombinationId,
          listId,
          subjectLine,
          sendTime,
          fromName,
          fromAddress,
          contentDescription,
          recipients,
          openRate,
          clickRate
      );
    }
  }

  /**
   * One tested combination with raw values, and getters that format them for display. Fields for
   * variables that did not vary are null, and replyTo holds the reply-to email address.
   */
  public class Combination {
    public final String campaignId;
    public final String winningCombinationId;
    public final String subjectLine;
    public final DateTime sendTime;
    public final String fromName;
    public final String replyTo;
    public final String contentDescription;
    public final int recipients;
    public final double opensRate;
    public final double clicksRate;
    public final String listId;
    public final String campaignTitle;

    public Combination(
        String campaignId,
        String campaignTitle,
        String winningCombinationId,
        String listId,
        String subjectLine,
        DateTime sendTime,
        String fromName,
        String replyTo,
        String contentDescription,
        int recipients,
        double opensRate,
        double clicksRate
    ) {
      this.campaignId = campaignId;
      this.campaignTitle = campaignTitle;
      this.winningCombinationId = winningCombinationId;
      this.listId = listId;
      this.subjectLine = subjectLine;
      this.sendTime = sendTime;
      this.fromName = fromName;
      this.replyTo = replyTo;
      this.contentDescription = contentDescription;
      this.recipients = recipients;
      this.opensRate = opensRate;
      this.clicksRate = clicksRate;
    }

    public String campaignId() {
      return campaignId;
    }

    public String subjectLine() {
      return subjectLine;
    }

    public String sendTime(Context context) {
      return dateFormatter.plainTextStringFromDate(
          context,
          sendTime,
          DateFormatter.DateFormatType.SHORT,
          true,
          true
      );
    }

    public String fromName() {
      return fromName;
    }

    /**
     * Returns null when there is no reply-to address; otherwise the address is wrapped in the
     * from-address format string.
     */
    public @Nullable String fromAddress(Context context) {
      return TextUtils.isEmpty(replyTo)
          ? null
          : context.getString(R.string.multivariate_from_address_format_string, replyTo);
    }

    public String contentDescription() {
      return contentDescription;
    }

    public String recipients() {
      // Formats through the enclosing item's truncation formatter in number mode.
      return numberTruncationFormatter.truncate(recipients, NumberTruncationFormatter.Mode.NUMBER, 6);
    }

    public String opensRate() {
      // Both rate getters use the same percent formatting with one as the third argument.
      return numberFormatter.percent(opensRate, false, 1, false, true);
    }

    public String clicksRate() {
      return numberFormatter.percent(clicksRate, false, 1, false, true);
    }

    public String campaignTitle() {
      return campaignTitle;
    }

    public String winningCombinationId() {
      return winningCombinationId;
    }
  }
}
