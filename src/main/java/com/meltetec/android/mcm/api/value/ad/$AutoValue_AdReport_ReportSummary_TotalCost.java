/*
 * Wraps one cost amount as an immutable value nested in the report summary, with equality and
 * hashing based on that amount alone.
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_AdReport_ReportSummary_TotalCost extends AdReport.ReportSummary.TotalCost {

  private final double amount;

  $AutoValue_AdReport_ReportSummary_TotalCost(double amount) {
    this.amount = amount;
  }

  @Override
  public double amount() {
    return amount;
  }

  @Override
  public String toString() {
    return "TotalCost{"
        + "amount=" + amount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdReport.ReportSummary.TotalCost) {
      AdReport.ReportSummary.TotalCost that = (AdReport.ReportSummary.TotalCost) o;
      // Double.equals applies after boxing: NaN equals NaN, and 0.0 and -0.0 are unequal, which
      // keeps equals consistent with hashCode.
      return Objects.equals(this.amount, that.amount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // An amount of 0.0 hashes to 31 * 1 + 0 = 31.
    return Objects.hash(amount);
  }
}
