/*
 * Wraps a single double revenue amount and bases equality and hashing on the amount's raw bit
 * pattern.
 */
package com.meltetec.android.mcm.api.value;

abstract class $AutoValue_PostcardReport_Ecommerce_TotalRevenue extends PostcardReport.Ecommerce.TotalRevenue {

  private final double amount;

  public $AutoValue_PostcardReport_Ecommerce_TotalRevenue(
      double amount) {
    this.amount = amount;
  }

  @Override
  public double amount() {
    return amount;
  }

  @Override
  public String toString() {
    return "TotalRevenue{"
        + "amount=" + amount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PostcardReport.Ecommerce.TotalRevenue) {
      PostcardReport.Ecommerce.TotalRevenue that = (PostcardReport.Ecommerce.TotalRevenue) o;
      // Comparing doubleToLongBits rather than using == makes NaN equal to NaN and keeps 0.0 and
      // -0.0 apart, which keeps equals consistent with hashCode.
      return (Double.doubleToLongBits(this.amount) == Double.doubleToLongBits(that.amount()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // XORs the high 32 bits of the 64-bit pattern into the low bits, and the compound assignment
    // narrows the result to int, the same folding Double.hashCode uses. For 1.0 the bits are
    // 0x3FF0000000000000, so the folded value is 1072693248.
    h ^= (Double.doubleToLongBits(amount) >>> 32) ^ Double.doubleToLongBits(amount);
    return h;
  }

}
