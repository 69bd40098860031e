/*
 * Wraps a report's single total budget amount as an immutable value, with equality and hashing
 * based on that one double.
 */
package com.meltetec.android.mcm.api.value.ad;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_AdReport_Budget extends AdReport.Budget {

  private final double totalAmount;

  /**
   * The amount is stored as given; negative, infinite or NaN values are not rejected.
   */
  $AutoValue_AdReport_Budget(double totalAmount) {
    this.totalAmount = totalAmount;
  }

  @Override
  public double totalAmount() {
    return totalAmount;
  }

  @Override
  public String toString() {
    return "Budget{"
        + "totalAmount=" + totalAmount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdReport.Budget) {
      AdReport.Budget that = (AdReport.Budget) o;
      // Boxing the double means Double.equals decides: NaN matches NaN, and 0.0 does not match
      // -0.0, which keeps equals in line with hashCode.
      return Objects.equals(this.totalAmount, that.totalAmount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For a totalAmount of 0.0 this gives 31 * 1 + 0 = 31.
    return Objects.hash(totalAmount);
  }
}
