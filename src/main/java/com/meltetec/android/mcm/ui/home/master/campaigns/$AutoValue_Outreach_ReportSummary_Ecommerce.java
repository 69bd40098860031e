/*
 * Immutable e-commerce figure that pairs a revenue amount with its currency code, compared and
 * hashed by value.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.google.gson.annotations.SerializedName;

public abstract class $AutoValue_Outreach_ReportSummary_Ecommerce extends Outreach.ReportSummary.Ecommerce {
  private final double totalRevenue;
  private final String currencyCode;

  public $AutoValue_Outreach_ReportSummary_Ecommerce(
      double totalRevenue,
      String currencyCode) {
    this.totalRevenue = totalRevenue;
    // currencyCode is required, which lets equals and hashCode use it without a null check.
    if (currencyCode == null) {
      throw new NullPointerException("Null currencyCode");
    }
    this.currencyCode = currencyCode;
  }

  @Override
  @SerializedName("total_revenue")
  public double totalRevenue() {
    return totalRevenue;
  }

  @Override
  @SerializedName("currency_code")
  public String currencyCode() {
    return currencyCode;
  }

  @Override
  public String toString() {
    return "Ecommerce{"
        + "totalRevenue=" + totalRevenue + ", "
        + "currencyCode=" + currencyCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Outreach.ReportSummary.Ecommerce) {
      Outreach.ReportSummary.Ecommerce that = (Outreach.ReportSummary.Ecommerce) o;
      // Revenue is compared by bit pattern, so NaN matches NaN while 0.0 and -0.0 differ.
      return (Double.doubleToLongBits(this.totalRevenue) == Double.doubleToLongBits(that.totalRevenue()))
           && (this.currencyCode.equals(that.currencyCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With totalRevenue 0.0 the folded bits are 0, so h stays 1000003 before the currency code is
    // mixed in.
    h ^= (Double.doubleToLongBits(totalRevenue) >>> 32) ^ Double.doubleToLongBits(totalRevenue);
    h *= 1000003;
    h ^= currencyCode.hashCode();
    return h;
  }
}
