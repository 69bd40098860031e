/*
 * Holds an automation's open and click rates as two doubles, mapped by Gson to open_rate and
 * click_rate, with equality and hashing over their bit patterns. The nested builder flags each
 * rate in a bit mask when its setter runs, because a double field alone cannot show whether it was
 * assigned. build() compares the mask to 3 and lists any rate still unset.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Automation_ReportSummary extends Automation.ReportSummary {

  private final double openRate;
  private final double clickRate;

  public $AutoValue_Automation_ReportSummary(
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
    if (o instanceof Automation.ReportSummary) {
      Automation.ReportSummary that = (Automation.ReportSummary) o;
      // Comparing bit patterns treats NaN as equal to itself and 0.0 as unequal to -0.0, matching
      // how hashCode mixes the same bits.
      return Double.doubleToLongBits(this.openRate) == Double.doubleToLongBits(that.openRate())
          && Double.doubleToLongBits(this.clickRate) == Double.doubleToLongBits(that.clickRate());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Each double contributes its upper 32 bits XORed with its lower bits, narrowed to int by the
    // compound assignment. For example, openRate 0.0 leaves h at 1000003 after this line.
    h ^= (Double.doubleToLongBits(openRate) >>> 32) ^ Double.doubleToLongBits(openRate);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(clickRate) >>> 32) ^ Double.doubleToLongBits(clickRate);
    return h;
  }

  /**
   * The mask starts at 0, so a new builder reports both rates as missing until their setters are
   * called.
   */
  public static class Builder extends Automation.ReportSummary.Builder {
    private double openRate;
    private double clickRate;
    // bit flags for the primitive properties that have been set
    private byte set$0;
    @Override
    public Automation.ReportSummary.Builder openRate(double openRate) {
      this.openRate = openRate;
      set$0 |= (byte)1;
      return this;
    }
    @Override
    public Automation.ReportSummary.Builder clickRate(double clickRate) {
      this.clickRate = clickRate;
      set$0 |= (byte)2;
      return this;
    }
    @Override
    public Automation.ReportSummary build() {
      // set$0 is 1 after openRate alone, 2 after clickRate alone and 3 after both. Setting a rate
      // twice leaves its bit set and keeps the last value.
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
      return new AutoValue_Automation_ReportSummary(
          openRate,
          clickRate);
    }
  }

}
