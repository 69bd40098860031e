/*
 * Value type pairing an abandoned-cart automation's recipients, identified by store id, with its
 * trigger settings, identified by workflow type. The nested types are Serializable, while the
 * outer type is not.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@AutoValue
public abstract class Automation_ExploreAbandonedCart {

  //
  // 'Abandoned Cart' Recipients.
  //

  public abstract Recipients recipients();

  @AutoValue
  public static abstract class Recipients implements Serializable {
    public static TypeAdapter<Automation_ExploreAbandonedCart.Recipients> typeAdapter(Gson gson) {
      return new AutoValue_Automation_ExploreAbandonedCart_Recipients.GsonTypeAdapter(gson);
    }

    @SerializedName("store_id")
    public abstract String storeId();
  }

  //
  // 'Abandoned Cart' TriggerSettings.
  //

  @SerializedName("trigger_settings")
  public abstract TriggerSettings triggerSettings();

  @AutoValue
  public static abstract class TriggerSettings implements Serializable {
    public static TypeAdapter<TriggerSettings> typeAdapter(Gson gson) {
      return new AutoValue_Automation_ExploreAbandonedCart_TriggerSettings.GsonTypeAdapter(gson);
    }

    @SerializedName("workflow_type")
    public abstract String workflowType();
  }

  //
  // TypeAdapter.
  //

  public static TypeAdapter<Automation_ExploreAbandonedCart> typeAdapter(Gson gson) {
    // Wrapped with nullSafe, so a JSON null reads as null and a null object writes as JSON null;
    // the nested adapters above are returned without this wrapper.
    return new AutoValue_Automation_ExploreAbandonedCart.GsonTypeAdapter(gson).nullSafe();
  }
}
