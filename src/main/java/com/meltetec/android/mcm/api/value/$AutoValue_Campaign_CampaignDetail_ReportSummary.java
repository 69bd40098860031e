/*
 * Holds an immutable report summary with a single open rate, and a Builder that refuses to build
 * until that rate has been set.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Campaign_CampaignDetail_ReportSummary extends Campaign_CampaignDetail.ReportSummary {

  private final double openRate;

  public $AutoValue_Campaign_CampaignDetail_ReportSummary(
      double openRate) {
    this.openRate = openRate;
  }

  @SerializedName("open_rate")
  @Override
  public double openRate() {
    return openRate;
  }

  @Override
  public String toString() {
    return "ReportSummary{"
        + "openRate=" + openRate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Campaign_CampaignDetail.ReportSummary) {
      Campaign_CampaignDetail.ReportSummary that = (Campaign_CampaignDetail.ReportSummary) o;
      // Compares bit patterns rather than using ==, so NaN equals NaN and 0.0 differs from -0.0.
      // These are the rules Double.equals uses, and they keep equals consistent with hashCode.
      return (Double.doubleToLongBits(this.openRate) == Double.doubleToLongBits(that.openRate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit pattern into an int the way Double.hashCode does. For openRate 0.0 the bits
    // are 0, so the hash is 1 * 1000003 ^ 0 = 1000003.
    h ^= (int) ((Double.doubleToLongBits(openRate) >>> 32) ^ Double.doubleToLongBits(openRate));
    return h;
  }

  public static class Builder extends Campaign_CampaignDetail.ReportSummary.Builder {
    private double openRate;
    /**
     * Bit 1 records that openRate was set, since a default 0.0 can't be told apart from an
     * explicit zero.
     */
    private byte set$0;
    @Override
    public Campaign_CampaignDetail.ReportSummary.Builder openRate(double openRate) {
      this.openRate = openRate;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public Campaign_CampaignDetail.ReportSummary build() {
      if (set$0 != 1) {
        StringBuilder missing = new StringBuilder();
        if ((set$0 & 1) == 0) {
          missing.append(" openRate");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Campaign_CampaignDetail_ReportSummary(
          this.openRate);
    }
  }

}
