/*
 * One segment condition, holding only its condition_type string; the two constants are type names
 * callers can compare that string with.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class SegmentCondition {
  public static final String CONDITION_TYPE_EMAIL = "Email";
  public static final String CONDITION_TYPE_INTERESTS = "Interests";

  @SerializedName("condition_type") public abstract String conditionType();
}
