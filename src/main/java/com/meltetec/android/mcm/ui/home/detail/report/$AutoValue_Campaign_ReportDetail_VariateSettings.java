/*
 * Captures the setup and outcome of a multivariate test: which combination and campaign won, a
 * test size, the candidate subject lines, send times, sender names, reply-to addresses and
 * contents, and the combinations tried. The two winner ids may be null, but each of the six lists
 * is rejected when null, so code reading them never needs a null check, though a list may still be
 * empty. Values are fixed at construction, and equals, hashCode and toString walk the same nine
 * fields in one order.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

public abstract class $AutoValue_Campaign_ReportDetail_VariateSettings extends Campaign_ReportDetail.VariateSettings {

  private final String winningCombinationId;
  private final String winningCampaignId;
  /**
   * The name test_size is used as is for the field, the accessor and the JSON key.
   */
  private final int test_size;
  private final List<String> subjectLines;
  private final List<DateTime> sendTimes;
  private final List<String> fromNames;
  private final List<String> replyToAddresses;
  private final List<String> contents;
  private final List<Campaign_ReportDetail.VariateSettings.Combination> combinations;

  public $AutoValue_Campaign_ReportDetail_VariateSettings(
      String winningCombinationId,
      String winningCampaignId,
      int test_size,
      List<String> subjectLines,
      List<DateTime> sendTimes,
      List<String> fromNames,
      List<String> replyToAddresses,
      List<String> contents,
      List<Campaign_ReportDetail.VariateSettings.Combination> combinations) {
    this.winningCombinationId = winningCombinationId;
    this.winningCampaignId = winningCampaignId;
    this.test_size = test_size;
    // The lists are checked one at a time in declaration order, so if several are null the message
    // names the first, for example "Null subjectLines" before sendTimes.
    if (subjectLines == null) {
      throw new NullPointerException("Null subjectLines");
    }
    this.subjectLines = subjectLines;
    if (sendTimes == null) {
      throw new NullPointerException("Null sendTimes");
    }
    this.sendTimes = sendTimes;
    if (fromNames == null) {
      throw new NullPointerException("Null fromNames");
    }
    this.fromNames = fromNames;
    if (replyToAddresses == null) {
      throw new NullPointerException("Null replyToAddresses");
    }
    this.replyToAddresses = replyToAddresses;
    if (contents == null) {
      throw new NullPointerException("Null contents");
    }
    this.contents = contents;
    if (combinations == null) {
      throw new NullPointerException("Null combinations");
    }
    // Each list reference is stored as passed with no copy, so changes the caller makes later are
    // seen by the accessors and shift equals and hashCode.
    this.combinations = combinations;
  }

  @SerializedName("winning_combination_id")
  @Override public String winningCombinationId() {
    return winningCombinationId;
  }

  @SerializedName("winning_campaign_id")
  @Override public String winningCampaignId() {
    return winningCampaignId;
  }

  @SerializedName("test_size")
  @Override public int test_size() {
    return test_size;
  }

  @SerializedName("subject_lines")
  @Override public List<String> subjectLines() {
    return subjectLines;
  }

  @SerializedName("send_times")
  @Override public List<DateTime> sendTimes() {
    return sendTimes;
  }

  @SerializedName("from_names")
  @Override public List<String> fromNames() {
    return fromNames;
  }

  @SerializedName("reply_to_addresses")
  @Override public List<String> replyToAddresses() {
    return replyToAddresses;
  }

  /**
   * contents and combinations carry no key annotation, unlike the other list accessors.
   */
  @Override public List<String> contents() {
    return contents;
  }

  @Override public List<Campaign_ReportDetail.VariateSettings.Combination> combinations() {
    return combinations;
  }

  @Override
  public String toString() {
    return "VariateSettings{"
        + "winningCombinationId=" + winningCombinationId + ", "
        + "winningCampaignId=" + winningCampaignId + ", "
        + "test_size=" + test_size + ", "
        + "subjectLines=" + subjectLines + ", "
        + "sendTimes=" + sendTimes + ", "
        + "fromNames=" + fromNames + ", "
        + "replyToAddresses=" + replyToAddresses + ", "
        + "contents=" + contents + ", "
        + "combinations=" + combinations
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Campaign_ReportDetail.VariateSettings) {
      Campaign_ReportDetail.VariateSettings that = (Campaign_ReportDetail.VariateSettings) o;
      return (this.winningCombinationId == null ? that.winningCombinationId() == null : this.winningCombinationId.equals(that.winningCombinationId()))
           && (this.winningCampaignId == null ? that.winningCampaignId() == null : this.winningCampaignId.equals(that.winningCampaignId()))
           && (this.test_size == that.test_size())
           && (this.subjectLines.equals(that.subjectLines()))
           && (this.sendTimes.equals(that.sendTimes()))
           && (this.fromNames.equals(that.fromNames()))
           && (this.replyToAddresses.equals(that.replyToAddresses()))
           && (this.contents.equals(that.contents()))
           && (this.combinations.equals(that.combinations()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (winningCombinationId == null) ? 0 : winningCombinationId.hashCode();
    h$ *= 1000003;
    h$ ^= (winningCampaignId == null) ? 0 : winningCampaignId.hashCode();
    h$ *= 1000003;
    // test_size is XORed in as its own int value, and each list contributes List.hashCode, which
    // depends on element order just as equals does.
    h$ ^= test_size;
    h$ *= 1000003;
    h$ ^= subjectLines.hashCode();
    h$ *= 1000003;
    h$ ^= sendTimes.hashCode();
    h$ *= 1000003;
    h$ ^= fromNames.hashCode();
    h$ *= 1000003;
    h$ ^= replyToAddresses.hashCode();
    h$ *= 1000003;
    h$ ^= contents.hashCode();
    h$ *= 1000003;
    h$ ^= combinations.hashCode();
    return h$;
  }

}
