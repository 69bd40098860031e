/*
 * Holds a money total as a double amount plus a required currency code string. The amount is
 * compared and hashed by its raw bits and the currency code by string content, so the same number
 * in two currencies is unequal.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_PostcardReport_TotalSpent extends PostcardReport.TotalSpent {

  private final double amount;
  private final String currencyCode;

  public $AutoValue_PostcardReport_TotalSpent(
      double amount,
      String currencyCode) {
    // The amount needs no check because a primitive cannot be null; only the currency code can
    // fail construction.
    this.amount = amount;
    if (currencyCode == null) {
      throw new NullPointerException("Null currencyCode");
    }
    this.currencyCode = currencyCode;
  }

  @SerializedName("amount")
  @Override
  public double amount() {
    return amount;
  }

  @SerializedName("currency_code")
  @Override
  public String currencyCode() {
    return currencyCode;
  }

  @Override
  public String toString() {
    return "TotalSpent{"
        + "amount=" + amount + ", "
        + "currencyCode=" + currencyCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PostcardReport.TotalSpent) {
      PostcardReport.TotalSpent that = (PostcardReport.TotalSpent) o;
      // Because the amounts are compared bit by bit, 0.0 and -0.0 differ, while two NaN amounts
      // with the same bits are equal.
      return (Double.doubleToLongBits(this.amount) == Double.doubleToLongBits(that.amount()))
           && (this.currencyCode.equals(that.currencyCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit pattern into an int as Double.hashCode does, so an amount of 1.0 XORs in
    // 1072693248 before the currency step.
    h ^= (Double.doubleToLongBits(amount) >>> 32) ^ Double.doubleToLongBits(amount);
    h *= 1000003;
    h ^= currencyCode.hashCode();
    return h;
  }

}
