/*
 * Holds a report's ecommerce summary: a promo-code flag, an order count and a required
 * TotalRevenue. Only totalRevenue is null-checked, because the other two fields are primitives.
 * For revenue, equals and hashCode delegate to TotalRevenue's own methods, which compare the
 * amount bit by bit.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_PostcardReport_Ecommerce extends PostcardReport.Ecommerce {

  private final boolean hasPromoCode;
  private final int totalOrders;
  private final TotalRevenue totalRevenue;

  public $AutoValue_PostcardReport_Ecommerce(
      boolean hasPromoCode,
      int totalOrders,
      TotalRevenue totalRevenue) {
    this.hasPromoCode = hasPromoCode;
    this.totalOrders = totalOrders;
    if (totalRevenue == null) {
      throw new NullPointerException("Null totalRevenue");
    }
    this.totalRevenue = totalRevenue;
  }

  @SerializedName("has_promo_code")
  @Override
  public boolean hasPromoCode() {
    return hasPromoCode;
  }

  @SerializedName("total_orders")
  @Override
  public int totalOrders() {
    return totalOrders;
  }

  @SerializedName("total_revenue")
  @Override
  public TotalRevenue totalRevenue() {
    return totalRevenue;
  }

  @Override
  public String toString() {
    return "Ecommerce{"
        + "hasPromoCode=" + hasPromoCode + ", "
        + "totalOrders=" + totalOrders + ", "
        + "totalRevenue=" + totalRevenue
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PostcardReport.Ecommerce) {
      PostcardReport.Ecommerce that = (PostcardReport.Ecommerce) o;
      // The flag and the count compare with ==, and the revenue goes through TotalRevenue.equals.
      return (this.hasPromoCode == that.hasPromoCode())
           && (this.totalOrders == that.totalOrders())
           && (this.totalRevenue.equals(that.totalRevenue()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Uses 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= hasPromoCode ? 1231 : 1237;
    h *= 1000003;
    h ^= totalOrders;
    h *= 1000003;
    h ^= totalRevenue.hashCode();
    return h;
  }

}
