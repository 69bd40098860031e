/*
 * Value type for a campaign's delivery progress: counts of emails sent and canceled, whether
 * cancelling is still allowed, an enabled flag and a Status enum.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum;

import java.io.Serializable;

@AutoValue
public abstract class DeliveryStatus implements Serializable {

  @SerializedName("can_cancel")
  public abstract boolean canCancel();

  @SerializedName("emails_canceled")
  public abstract int emailsCanceled();

  @SerializedName("emails_sent")
  public abstract int emailsSent();

  public abstract boolean enabled();

  public abstract Status status();

  /**
   * UNKNOWN carries no SerializedName. toUnknownType returns UNKNOWN whatever constant it is
   * called on, and isKnownType is false for UNKNOWN alone.
   */
  public static enum Status implements PossiblyUnknownEnum<Status> {
    @SerializedName("scheduled")
    SCHEDULED,
    @SerializedName("delivering")
    DELIVERING,
    @SerializedName("delivered")
    DELIVERED,
    @SerializedName("canceling")
    CANCELING,
    @SerializedName("canceled")
    CANCELED,

    // Fallback for status values the app doesn't recognize.
    UNKNOWN;

    @Override
    public Status toUnknownType() {
      return UNKNOWN;
    }

    public boolean isKnownType() {
      return this != UNKNOWN;
    }
  }

  public static TypeAdapter<DeliveryStatus> typeAdapter(Gson gson) {
    return new AutoValue_DeliveryStatus.GsonTypeAdapter(gson);
  }
}
