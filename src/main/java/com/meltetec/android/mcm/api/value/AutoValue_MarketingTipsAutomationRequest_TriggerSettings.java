/*
 * Holds the workflow type for the trigger settings of a marketing tips automation request, and
 * converts it to and from a one-key JSON object through Gson. The outer class stores the value and
 * bases equality, hashing and text on it. The adapter uses the same fixed key in both directions,
 * so a written value reads back equal.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint;
import java.io.IOException;
import java.util.Objects;

final class AutoValue_MarketingTipsAutomationRequest_TriggerSettings extends MarketingTipsAutomationRequest.TriggerSettings {

  private final String workflowType;

  AutoValue_MarketingTipsAutomationRequest_TriggerSettings(String workflowType) {
    this.workflowType = workflowType;
  }

  @Override
  public String workflowType() {
    return workflowType;
  }

  /**
   * Prints the value as TriggerSettings{workflowType=...}, showing null as the word null.
   */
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
    if (o instanceof MarketingTipsAutomationRequest.TriggerSettings) {
      MarketingTipsAutomationRequest.TriggerSettings that = (MarketingTipsAutomationRequest.TriggerSettings) o;
      return Objects.equals(this.workflowType, that.workflowType());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(workflowType);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<MarketingTipsAutomationRequest.TriggerSettings> {
    private final Gson gson;

    private final String workflowTypeName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // The key is fixed as workflow_type, whatever naming policy is set on the Gson instance.
      this.workflowTypeName = "workflow_type";
    }

    /**
     * Maps a field name through the given Gson instance's naming strategy, and returns the name
     * unchanged if this class has no field by that name.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName(AutoValue_MarketingTipsAutomationRequest_TriggerSettings.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, MarketingTipsAutomationRequest.TriggerSettings value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(workflowTypeName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.workflowType());
      out.endObject();
    }

    @Override
    public MarketingTipsAutomationRequest.TriggerSettings read(JsonReader in) throws IOException {
      // A JSON null in place of the object gives a null result, not an instance with a null
      // workflow type.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String workflowType = null;
      while (in.hasNext()) {
        String name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Key matching is exact and case-sensitive, so a key such as workflowType or Workflow_Type
        // is skipped.
        if (name.equals(workflowTypeName)) {
          workflowType = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          in.skipValue();
        }
      }
      // endObject consumes the closing brace, which leaves the reader positioned after this object
      // for the caller.
      in.endObject();
      return new AutoValue_MarketingTipsAutomationRequest_TriggerSettings(workflowType);
    }
  }
}
