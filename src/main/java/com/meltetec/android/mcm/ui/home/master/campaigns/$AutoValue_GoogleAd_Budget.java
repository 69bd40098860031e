/*
 * Holds a Google ad budget with value semantics over all four of its values: a duration, a float
 * total, a currency code and a weekly-billing flag. The accessors, equals, hashCode and toString
 * all work through these four values.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_GoogleAd_Budget extends GoogleAd.Budget {

  private final int duration;
  /**
   * Stored as a float, so an amount like 0.1 is held as the nearest float value and compared
   * exactly.
   */
  private final float totalAmount;
  private final String currencyCode;
  private final boolean billedWeekly;

  $AutoValue_GoogleAd_Budget(int duration, float totalAmount, String currencyCode, boolean billedWeekly) {
    this.duration = duration;
    this.totalAmount = totalAmount;
    this.currencyCode = currencyCode;
    this.billedWeekly = billedWeekly;
  }

  @Override
  public int duration() {
    return duration;
  }

  @Override
  public float totalAmount() {
    return totalAmount;
  }

  @Override
  public String currencyCode() {
    return currencyCode;
  }

  @Override
  public boolean billedWeekly() {
    return billedWeekly;
  }

  @Override
  public String toString() {
    return "Budget{"
        + "duration=" + duration + ", "
        + "totalAmount=" + totalAmount + ", "
        + "currencyCode=" + currencyCode + ", "
        + "billedWeekly=" + billedWeekly
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GoogleAd.Budget) {
      GoogleAd.Budget that = (GoogleAd.Budget) o;
      // The boxed comparison uses Float.equals, which compares bit patterns. Two NaN totals are
      // therefore equal, while 0.0f and -0.0f are not, unlike with ==. The currency code is
      // compared as an exact string.
      return Objects.equals(this.duration, that.duration())
          && Objects.equals(this.totalAmount, that.totalAmount())
          && Objects.equals(this.currencyCode, that.currencyCode())
          && Objects.equals(this.billedWeekly, that.billedWeekly());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the same four values, with the float going through Float.hashCode, which stays
    // consistent with the bitwise equality in equals.
    return Objects.hash(duration, totalAmount, currencyCode, billedWeekly);
  }
}
