/*
 * Request body for starting a marketing-tips automation: a store id under recipients, a workflow
 * type under trigger_settings, and an entry-point string under entry_point. instance() builds the
 * whole tree from plain arguments, and every adapter here is wrapped with nullSafe.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint;

@AutoValue
public abstract class MarketingTipsAutomationRequest {

  //
  // Fields.
  //

  public abstract Recipients recipients();

  @SerializedName("trigger_settings")
  public abstract TriggerSettings triggerSettings();

  @SerializedName("entry_point")
  public abstract String entryPoint();

  //
  // TriggerSettings.
  //
  @AutoValue
  public static abstract class TriggerSettings {
    @SerializedName("workflow_type")
    public abstract String workflowType();

    // Gson type adapter.

    public static TypeAdapter<TriggerSettings> typeAdapter(Gson gson) {
      return new AutoValue_MarketingTipsAutomationRequest_TriggerSettings.GsonTypeAdapter(gson)
          .nullSafe();
    }
  }

  //
  // Recipients.
  //
  @AutoValue
  public static abstract class Recipients {
    @SerializedName("store_id")
    public abstract String storeId();

    // Gson type adapter.

    public static TypeAdapter<Recipients> typeAdapter(Gson gson) {
      return new AutoValue_MarketingTipsAutomationRequest_Recipients.GsonTypeAdapter(gson)
          .nullSafe();
    }
  }

  /**
   * entryPoint must not be null, because entryPointString() is called on it directly. Its string,
   * not the enum itself, is what gets stored and serialized.
   */
  public static MarketingTipsAutomationRequest instance(final String storeId,
      final MarketingTipsEntryPoint entryPoint, final String workflowType) {
    return new AutoValue_MarketingTipsAutomationRequest(
        new AutoValue_MarketingTipsAutomationRequest_Recipients(storeId),
        new AutoValue_MarketingTipsAutomationRequest_TriggerSettings(workflowType),
        entryPoint.entryPointString());
  }

  public static TypeAdapter<MarketingTipsAutomationRequest> typeAdapter(Gson gson) {
    return new AutoValue_MarketingTipsAutomationRequest.GsonTypeAdapter(gson).nullSafe();
  }
}
