/*
 * Holds one workflowType string, which alone decides equals, hashCode and toString.
 */
package com.meltetec.android.mcm.api.value;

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

abstract class $AutoValue_Automation_ExploreAbandonedCart_TriggerSettings extends Automation_ExploreAbandonedCart.TriggerSettings {

  private final String workflowType;

  $AutoValue_Automation_ExploreAbandonedCart_TriggerSettings(String workflowType) {
    this.workflowType = workflowType;
  }

  @Override
  public String workflowType() {
    return workflowType;
  }

  @Override
  public String toString() {
    return "TriggerSettings{"
        + "workflowType=" + workflowType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // String comparison is exact and case-sensitive, so workflow types differing only in letter
    // case do not match, while two nulls do.
    if (o instanceof Automation_ExploreAbandonedCart.TriggerSettings) {
      Automation_ExploreAbandonedCart.TriggerSettings that = (Automation_ExploreAbandonedCart.TriggerSettings) o;
      return Objects.equals(this.workflowType, that.workflowType());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Gives 31 + hash(workflowType), which is 31 for a null type.
    return Objects.hash(workflowType);
  }
}
