/*
 * Holds one point of a time series as an immutable value with value-based equals, hashCode and
 * toString. Each point has a Joda DateTime timestamp and counts of emails sent, unique opens,
 * proxy-excluded unique opens and recipient clicks. The timestamp must be non-null. Unlike the
 * count accessors, its accessor carries no @SerializedName key.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

abstract class $AutoValue_Report_ReportDetail_TimeSeries extends Report_ReportDetail.TimeSeries {

  private final DateTime timestamp;
  private final int emailsSent;
  private final int uniqueOpens;
  private final int proxyExcludedUniqueOpens;
  private final int recipientClicks;

  public $AutoValue_Report_ReportDetail_TimeSeries(
      DateTime timestamp,
      int emailsSent,
      int uniqueOpens,
      int proxyExcludedUniqueOpens,
      int recipientClicks) {
    // Rejecting null here lets equals and hashCode call methods on timestamp without a null check.
    if (timestamp == null) {
      throw new NullPointerException("Null timestamp");
    }
    this.timestamp = timestamp;
    this.emailsSent = emailsSent;
    this.uniqueOpens = uniqueOpens;
    this.proxyExcludedUniqueOpens = proxyExcludedUniqueOpens;
    this.recipientClicks = recipientClicks;
  }

  @Override
  public DateTime timestamp() {
    return timestamp;
  }

  @SerializedName("emails_sent")
  @Override
  public int emailsSent() {
    return emailsSent;
  }

  @SerializedName("unique_opens")
  @Override
  public int uniqueOpens() {
    return uniqueOpens;
  }

  @SerializedName("proxy_excluded_unique_opens")
  @Override
  public int proxyExcludedUniqueOpens() {
    return proxyExcludedUniqueOpens;
  }

  /**
   * The key is "recipients_clicks" with a plural first word, while the accessor is named
   * recipientClicks.
   */
  @SerializedName("recipients_clicks")
  @Override
  public int recipientClicks() {
    return recipientClicks;
  }

  @Override
  public String toString() {
    return "TimeSeries{"
        + "timestamp=" + timestamp + ", "
        + "emailsSent=" + emailsSent + ", "
        + "uniqueOpens=" + uniqueOpens + ", "
        + "proxyExcludedUniqueOpens=" + proxyExcludedUniqueOpens + ", "
        + "recipientClicks=" + recipientClicks
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Report_ReportDetail.TimeSeries) {
      Report_ReportDetail.TimeSeries that = (Report_ReportDetail.TimeSeries) o;
      // Joda's DateTime equality compares both the instant and the chronology. Two timestamps for
      // the same moment in different time zones are therefore unequal.
      return (this.timestamp.equals(that.timestamp()))
          && (this.emailsSent == that.emailsSent())
          && (this.uniqueOpens == that.uniqueOpens())
          && (this.proxyExcludedUniqueOpens == that.proxyExcludedUniqueOpens())
          && (this.recipientClicks == that.recipientClicks());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The timestamp's own hashCode is folded in first, then the four counts in field order.
    h ^= this.timestamp.hashCode();
    h *= 1000003;
    h ^= this.emailsSent;
    h *= 1000003;
    h ^= this.uniqueOpens;
    h *= 1000003;
    h ^= this.proxyExcludedUniqueOpens;
    h *= 1000003;
    h ^= this.recipientClicks;
    return h;
  }

}
