/*
 * Holds an ad's budget (duration, total amount and currency code) as an immutable value whose
 * equality and hashing work on the raw fields without boxing.
 */
package com.meltetec.android.mcm.api.value.ad;

import java.util.Objects;

abstract class $AutoValue_Ad_Budget extends Ad.Budget {

  private final int duration;

  private final double totalAmount;

  private final String currencyCode;

  $AutoValue_Ad_Budget(int duration, double totalAmount, String currencyCode) {
    this.duration = duration;
    this.totalAmount = totalAmount;
    this.currencyCode = currencyCode;
  }

  @Override
  public int duration() {
    return duration;
  }

  @Override
  public double totalAmount() {
    return totalAmount;
  }

  @Override
  public String currencyCode() {
    return currencyCode;
  }

  @Override
  public String toString() {
    return "Budget{"
        + "duration=" + duration + ", "
        + "totalAmount=" + totalAmount + ", "
        + "currencyCode=" + currencyCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Ad.Budget) {
      Ad.Budget that = (Ad.Budget) o;
      // Comparing doubleToLongBits treats NaN as equal to NaN and 0.0 as different from -0.0,
      // matching the bit-based hash below.
      return this.duration == that.duration()
          && Double.doubleToLongBits(this.totalAmount) == Double.doubleToLongBits(that.totalAmount())
          && Objects.equals(this.currencyCode, that.currencyCode());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003, letting int overflow wrap, then XORs in one field; a
    // duration of 2 turns 1000003 into 1000001 before the next multiply.
    int h = 1;
    h *= 1000003;
    h ^= duration;
    h *= 1000003;
    // The double's 64 bits are folded by XORing the high and low halves into one int.
    h ^= (int) ((Double.doubleToLongBits(totalAmount) >>> 32) ^ Double.doubleToLongBits(totalAmount));
    h *= 1000003;
    // A null currencyCode contributes 0, so null and a string whose hash is 0 differ only through
    // equals.
    h ^= (currencyCode == null) ? 0 : currencyCode.hashCode();
    return h;
  }
}
