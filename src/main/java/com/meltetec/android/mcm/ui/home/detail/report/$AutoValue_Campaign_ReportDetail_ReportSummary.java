/*
 * Stores a report's open rate and click rate as two doubles set in the constructor, with a nested
 * Builder whose build returns a new summary on each call. equals and hashCode work on the raw bit
 * patterns of the doubles rather than on ==.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

import com.google.gson.annotations.SerializedName;

public abstract class $AutoValue_Campaign_ReportDetail_ReportSummary extends Campaign_ReportDetail.ReportSummary {

  private final double openRate;
  private final double clickRate;

  public $AutoValue_Campaign_ReportDetail_ReportSummary(
      double openRate,
      double clickRate) {
    this.openRate = openRate;
    this.clickRate = clickRate;
  }

  @SerializedName("open_rate")
  @Override public double openRate() {
    return openRate;
  }

  @SerializedName("click_rate")
  @Override public double clickRate() {
    return clickRate;
  }

  @Override
  public String toString() {
    return "ReportSummary{"
        + "openRate=" + openRate + ", "
        + "clickRate=" + clickRate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Campaign_ReportDetail.ReportSummary) {
      Campaign_ReportDetail.ReportSummary that = (Campaign_ReportDetail.ReportSummary) o;
      // Comparing doubleToLongBits makes NaN equal to NaN and tells 0.0 apart from -0.0, unlike
      // ==, which keeps equals consistent with hashCode.
      return (Double.doubleToLongBits(this.openRate) == Double.doubleToLongBits(that.openRate()))
           && (Double.doubleToLongBits(this.clickRate) == Double.doubleToLongBits(that.clickRate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit pattern by XORing its high half into its low half, and the compound ^=
    // narrows the long to int. A rate of 0.0 has all-zero bits and adds 0.
    h$ ^= (Double.doubleToLongBits(openRate) >>> 32) ^ Double.doubleToLongBits(openRate);
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(clickRate) >>> 32) ^ Double.doubleToLongBits(clickRate);
    return h$;
  }

  public static class Builder extends Campaign_ReportDetail.ReportSummary.Builder {
    // The builder sets nothing, so both rates start at zero.
    @Override
    Campaign_ReportDetail.ReportSummary build() {
      return new AutoValue_Campaign_ReportDetail_ReportSummary(0, 0);
    }
  }

}
