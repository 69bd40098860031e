/*
 * Holds an email's open and click rates as two doubles, with value equality and Gson mappings to
 * open_rate and click_rate. Primitives cannot be null, so the constructor checks nothing. Instead,
 * the nested builder records in a two-bit mask which rates were assigned, so build() can refuse an
 * object whose rate was left at its default 0.0.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_AutomationEmailsResponse_Email_ReportSummary extends AutomationEmailsResponse.Email.ReportSummary {

  private final double openRate;
  private final double clickRate;

  public $AutoValue_AutomationEmailsResponse_Email_ReportSummary(
      double openRate,
      double clickRate) {
    this.openRate = openRate;
    this.clickRate = clickRate;
  }

  @SerializedName("open_rate")
  @Override
  public double openRate() {
    return openRate;
  }

  @SerializedName("click_rate")
  @Override
  public double clickRate() {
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
    if (o instanceof AutomationEmailsResponse.Email.ReportSummary) {
      AutomationEmailsResponse.Email.ReportSummary that = (AutomationEmailsResponse.Email.ReportSummary) o;
      // Compares the bit patterns of the doubles rather than using ==, so NaN equals NaN and 0.0
      // differs from -0.0. This keeps equals consistent with hashCode.
      return Double.doubleToLongBits(this.openRate) == Double.doubleToLongBits(that.openRate())
          && Double.doubleToLongBits(this.clickRate) == Double.doubleToLongBits(that.clickRate());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit pattern into 32 bits by XORing its high half into its low half; the
    // compound assignment narrows the long to int. A rate of 0.0 has all bits zero and contributes
    // 0.
    h ^= (Double.doubleToLongBits(openRate) >>> 32) ^ Double.doubleToLongBits(openRate);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(clickRate) >>> 32) ^ Double.doubleToLongBits(clickRate);
    return h;
  }

  /**
   * Setters return this for chaining and set one bit each. Setting a rate twice keeps its bit set
   * and keeps the last value.
   */
  public static class Builder extends AutomationEmailsResponse.Email.ReportSummary.Builder {
    private double openRate;
    private double clickRate;
    // bit flags for the primitive properties that have been set
    private byte set$0;
    @Override
    public AutomationEmailsResponse.Email.ReportSummary.Builder openRate(double openRate) {
      this.openRate = openRate;
      set$0 |= (byte)1;
      return this;
    }
    @Override
    public AutomationEmailsResponse.Email.ReportSummary.Builder clickRate(double clickRate) {
      this.clickRate = clickRate;
      set$0 |= (byte)2;
      return this;
    }
    @Override
    public AutomationEmailsResponse.Email.ReportSummary build() {
      // Bit 1 is openRate and bit 2 is clickRate, so 3 means both are set. For example, setting
      // only openRate leaves 1, and the message reads Missing required properties: clickRate.
      if (set$0 != 3) {
        StringBuilder missing = new StringBuilder();
        if ((set$0 & 1) == 0) {
          missing.append(" openRate");
        }
        if ((set$0 & 2) == 0) {
          missing.append(" clickRate");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AutomationEmailsResponse_Email_ReportSummary(
          openRate,
          clickRate);
    }
  }

}
