/*
 * Holds six open statistics as an immutable value with value-based equals, hashCode and toString.
 * The statistics are total opens, unique opens and an open rate, each stored alongside a
 * proxy-excluded variant. The plain and proxy-excluded numbers are stored side by side, and
 * neither is derived from or checked against the other. The nested Builder records each of the six
 * setters in its own bit. build creates the object only when all six bits are present, and
 * otherwise lists every missing property.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Report_ReportDetail_Opens extends Report_ReportDetail.Opens {

  private final int opensTotal;
  private final int proxyExcludedOpens;
  private final int uniqueOpens;
  private final int proxyExcludedUniqueOpens;
  private final double openRate;
  private final double proxyExcludedOpenRate;

  /**
   * Arguments are positional, four ints followed by two doubles. Swapping two ints or two doubles
   * still compiles and silently stores them in the wrong fields. build passes them in this same
   * order.
   */
  public $AutoValue_Report_ReportDetail_Opens(
      int opensTotal,
      int proxyExcludedOpens,
      int uniqueOpens,
      int proxyExcludedUniqueOpens,
      double openRate,
      double proxyExcludedOpenRate) {
    this.opensTotal = opensTotal;
    this.proxyExcludedOpens = proxyExcludedOpens;
    this.uniqueOpens = uniqueOpens;
    this.proxyExcludedUniqueOpens = proxyExcludedUniqueOpens;
    this.openRate = openRate;
    this.proxyExcludedOpenRate = proxyExcludedOpenRate;
  }

  @SerializedName("opens_total")
  @Override
  public int opensTotal() {
    return opensTotal;
  }

  @SerializedName("proxy_excluded_opens")
  @Override
  public int proxyExcludedOpens() {
    return proxyExcludedOpens;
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

  @SerializedName("open_rate")
  @Override
  public double openRate() {
    return openRate;
  }

  @SerializedName("proxy_excluded_open_rate")
  @Override
  public double proxyExcludedOpenRate() {
    return proxyExcludedOpenRate;
  }

  @Override
  public String toString() {
    return "Opens{"
        + "opensTotal=" + opensTotal + ", "
        + "proxyExcludedOpens=" + proxyExcludedOpens + ", "
        + "uniqueOpens=" + uniqueOpens + ", "
        + "proxyExcludedUniqueOpens=" + proxyExcludedUniqueOpens + ", "
        + "openRate=" + openRate + ", "
        + "proxyExcludedOpenRate=" + proxyExcludedOpenRate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Report_ReportDetail.Opens) {
      Report_ReportDetail.Opens that = (Report_ReportDetail.Opens) o;
      // The four ints are compared with ==, and the two rates by exact bit pattern, so NaN equals
      // NaN and 0.0 differs from -0.0.
      return (this.opensTotal == that.opensTotal())
          && (this.proxyExcludedOpens == that.proxyExcludedOpens())
          && (this.uniqueOpens == that.uniqueOpens())
          && (this.proxyExcludedUniqueOpens == that.proxyExcludedUniqueOpens())
          && (Double.doubleToLongBits(this.openRate) == Double.doubleToLongBits(that.openRate()))
          && (Double.doubleToLongBits(this.proxyExcludedOpenRate) == Double.doubleToLongBits(that.proxyExcludedOpenRate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // There are six multiply-and-XOR rounds in field order. Each double is folded in as the XOR of
    // its high and low 32-bit halves.
    int h = 1;
    h *= 1000003;
    h ^= this.opensTotal;
    h *= 1000003;
    h ^= this.proxyExcludedOpens;
    h *= 1000003;
    h ^= this.uniqueOpens;
    h *= 1000003;
    h ^= this.proxyExcludedUniqueOpens;
    h *= 1000003;
    h ^= (Double.doubleToLongBits(this.openRate) >>> 32) ^ Double.doubleToLongBits(this.openRate);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(this.proxyExcludedOpenRate) >>> 32) ^ Double.doubleToLongBits(this.proxyExcludedOpenRate);
    return h;
  }

  public static class Builder extends Report_ReportDetail.Opens.Builder {
    private int opensTotal;
    private int proxyExcludedOpens;
    private int uniqueOpens;
    private int proxyExcludedUniqueOpens;
    private double openRate;
    private double proxyExcludedOpenRate;
    /**
     * Bits 0 to 5 follow the setter order: opensTotal, proxyExcludedOpens, uniqueOpens,
     * proxyExcludedUniqueOpens, openRate, proxyExcludedOpenRate. The largest value, 63, fits in a
     * byte.
     */
    private byte set$0;

    @Override
    public Report_ReportDetail.Opens.Builder opensTotal(int opensTotal) {
      this.opensTotal = opensTotal;
      set$0 |= (1 << 0);
      return this;
    }
    @Override
    public Report_ReportDetail.Opens.Builder proxyExcludedOpens(int proxyExcludedOpens) {
      this.proxyExcludedOpens = proxyExcludedOpens;
      set$0 |= (1 << 1);
      return this;
    }
    @Override
    public Report_ReportDetail.Opens.Builder uniqueOpens(int uniqueOpens) {
      this.uniqueOpens = uniqueOpens;
      set$0 |= (1 << 2);
      return this;
    }
    @Override
    public Report_ReportDetail.Opens.Builder proxyExcludedUniqueOpens(int proxyExcludedUniqueOpens) {
      this.proxyExcludedUniqueOpens = proxyExcludedUniqueOpens;
      set$0 |= (1 << 3);
      return this;
    }
    @Override
    public Report_ReportDetail.Opens.Builder openRate(double openRate) {
      this.openRate = openRate;
      set$0 |= (1 << 4);
      return this;
    }
    @Override
    public Report_ReportDetail.Opens.Builder proxyExcludedOpenRate(double proxyExcludedOpenRate) {
      this.proxyExcludedOpenRate = proxyExcludedOpenRate;
      set$0 |= (1 << 5);
      return this;
    }
    @Override
    public Report_ReportDetail.Opens build() {
      // 63 is binary 111111, all six bits. For example, setting everything except openRate (bit 4,
      // value 16) gives set$0 = 47, and the message lists " openRate".
      if (set$0 != 63) {
        StringBuilder missing = new StringBuilder();
        if ((set$0 & (1 << 0)) == 0) {
          missing.append(" opensTotal");
        }
        if ((set$0 & (1 << 1)) == 0) {
          missing.append(" proxyExcludedOpens");
        }
        if ((set$0 & (1 << 2)) == 0) {
          missing.append(" uniqueOpens");
        }
        if ((set$0 & (1 << 3)) == 0) {
          missing.append(" proxyExcludedUniqueOpens");
        }
        if ((set$0 & (1 << 4)) == 0) {
          missing.append(" openRate");
        }
        if ((set$0 & (1 << 5)) == 0) {
          missing.append(" proxyExcludedOpenRate");
        }
        throw new IllegalStateException(
            "Missing required properties:" + missing);
      }
      // The values are passed in the constructor's parameter order, which must stay in step with
      // it.
      return new AutoValue_Report_ReportDetail_Opens(
          this.opensTotal,
          this.proxyExcludedOpens,
          this.uniqueOpens,
          this.proxyExcludedUniqueOpens,
          this.openRate,
          this.proxyExcludedOpenRate);
    }
  }

}
