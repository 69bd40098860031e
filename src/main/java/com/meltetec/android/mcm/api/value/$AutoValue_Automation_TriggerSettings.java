/*
 * Holds a workflow type, a workflow title and a count of workflow emails as an immutable triple. A
 * Builder fills the three fields, or copies them from an existing value, before build. equals,
 * hashCode and toString use the three fields in declaration order.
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

abstract class $AutoValue_Automation_TriggerSettings extends Automation.TriggerSettings {

  private final String workflowType;
  private final String workflowTitle;
  private final int workflowEmailsCount;

  $AutoValue_Automation_TriggerSettings(String workflowType, String workflowTitle, int workflowEmailsCount) {
    this.workflowType = workflowType;
    this.workflowTitle = workflowTitle;
    this.workflowEmailsCount = workflowEmailsCount;
  }

  @Override
  public String workflowType() {
    return workflowType;
  }

  @Override
  public String workflowTitle() {
    return workflowTitle;
  }

  @Override
  public int workflowEmailsCount() {
    return workflowEmailsCount;
  }

  @Override
  public String toString() {
    return "TriggerSettings{"
        + "workflowType=" + workflowType + ", "
        + "workflowTitle=" + workflowTitle + ", "
        + "workflowEmailsCount=" + workflowEmailsCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Automation.TriggerSettings through its accessors; the int count is boxed to
    // Integer and compared by value.
    if (o instanceof Automation.TriggerSettings) {
      Automation.TriggerSettings that = (Automation.TriggerSettings) o;
      return Objects.equals(this.workflowType, that.workflowType())
          && Objects.equals(this.workflowTitle, that.workflowTitle())
          && Objects.equals(this.workflowEmailsCount, that.workflowEmailsCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: a null type and null title with a count of 2 gives ((31 * 1) * 31) * 31 + 2 =
    // 29793, because Integer hashes to its own value.
    return Objects.hash(workflowType, workflowTitle, workflowEmailsCount);
  }

  static class Builder extends Automation.TriggerSettings.Builder {
    private String workflowType;
    private String workflowTitle;
    /**
     * Held as a boxed Integer, unlike the int field of the value, so an unset count stays null
     * rather than defaulting to 0. build passes it on as it is.
     */
    private Integer workflowEmailsCount;

    Builder() {
    }

    /**
     * The int count from source is boxed here, so a copied builder always holds a non-null count.
     */
    Builder(Automation.TriggerSettings source) {
      this.workflowType = source.workflowType();
      this.workflowTitle = source.workflowTitle();
      this.workflowEmailsCount = source.workflowEmailsCount();
    }

    @Override
    public Automation.TriggerSettings.Builder workflowType(String workflowType) {
      this.workflowType = workflowType;
      return this;
    }

    @Override
    public Automation.TriggerSettings.Builder workflowTitle(String workflowTitle) {
      this.workflowTitle = workflowTitle;
      return this;
    }

    /**
     * Takes a primitive int, so once this setter runs the stored count can no longer be null.
     */
    @Override
    public Automation.TriggerSettings.Builder workflowEmailsCount(int workflowEmailsCount) {
      this.workflowEmailsCount = workflowEmailsCount;
      return this;
    }

    @Override
    public Automation.TriggerSettings build() {
      // Passes the three current values without validation, and each call creates a separate
      // instance.
      return new AutoValue_Automation_TriggerSettings(this.workflowType, this.workflowTitle, this.workflowEmailsCount);
    }
  }
}
