/*
 * Holds an immutable campaign report summary of open and click rates. Its Builder builds only
 * after both rates have been set, and otherwise names the ones left out.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Campaign_ReportSummary extends Campaign.ReportSummary {

  private final double openRate;

  private final double clickRate;

  public $AutoValue_Campaign_ReportSummary(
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
    if (o instanceof Campaign.ReportSummary) {
      Campaign.ReportSummary that = (Campaign.ReportSummary) o;
      // Comparing bit patterns makes NaN equal to NaN and 0.0 unequal to -0.0. These are the rules
      // Double.equals uses, and they keep equals in line with hashCode.
      return (Double.doubleToLongBits(this.openRate) == Double.doubleToLongBits(that.openRate()))
           && (Double.doubleToLongBits(this.clickRate) == Double.doubleToLongBits(that.clickRate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Each rate's 64-bit pattern is folded to an int by XORing its halves before it is mixed in,
    // so a rate of 0.0 contributes 0.
    h ^= (int) ((Double.doubleToLongBits(openRate) >>> 32) ^ Double.doubleToLongBits(openRate));
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(clickRate) >>> 32) ^ Double.doubleToLongBits(clickRate));
    return h;
  }

  public static class Builder extends Campaign.ReportSummary.Builder {
    private double openRate;
    private double clickRate;
    /**
     * Bit 1 marks openRate and bit 2 marks clickRate, so build() needs the value 3.
     */
    private byte set$0;
    @Override
    public Campaign.ReportSummary.Builder openRate(double openRate) {
      this.openRate = openRate;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public Campaign.ReportSummary.Builder clickRate(double clickRate) {
      this.clickRate = clickRate;
      set$0 |= (byte) 2;
      return this;
    }
    @Override
    public Campaign.ReportSummary build() {
      // Example: calling only clickRate(0.1) leaves set$0 at 2, so bit 1 is clear and the message
      // is "Missing required properties: openRate".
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
      return new AutoValue_Campaign_ReportSummary(
          this.openRate,
          this.clickRate);
    }
  }

}
