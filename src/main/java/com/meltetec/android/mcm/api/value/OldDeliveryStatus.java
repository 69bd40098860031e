/*
 * Holds a deserialized delivery-progress snapshot: whether delivery tracking is enabled, whether
 * the send can still be canceled, a status, and counts of sent and canceled emails. The nested
 * Status enum reads lower-case JSON names through Gson. toNewDeliveryStatus converts a Status into
 * the DeliveryStatus.Status type from the reports package. Instances come either from the Gson
 * adapter or from create.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.meltetec.android.mcm.api.value.reports.DeliveryStatus;
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum;

import java.io.Serializable;

@AutoValue @Deprecated
public abstract class OldDeliveryStatus implements Serializable {
  public enum Status implements PossiblyUnknownEnum<Status> {
    @SerializedName("scheduled") SCHEDULED,
    @SerializedName("delivering") DELIVERING,
    @SerializedName("delivered") DELIVERED,
    @SerializedName("canceling") CANCELING,
    @SerializedName("canceled") CANCELED,
    UNKNOWN;

    /**
     * Returns UNKNOWN as this enum's fallback constant for the PossiblyUnknownEnum contract.
     */
    @Override public Status toUnknownType() {
      return UNKNOWN;
    }

    public boolean isKnownType() {
      return this != UNKNOWN;
    }
  }

  /**
   * Maps each status to the DeliveryStatus.Status constant with the same name. UNKNOWN reaches the
   * default branch and becomes DeliveryStatus.Status.UNKNOWN. A null argument throws
   * NullPointerException from the switch.
   */
  public static DeliveryStatus.Status toNewDeliveryStatus(Status status) {
    switch (status) {
      case SCHEDULED:
        return DeliveryStatus.Status.SCHEDULED;
      case DELIVERING:
        return DeliveryStatus.Status.DELIVERING;
      case DELIVERED:
        return DeliveryStatus.Status.DELIVERED;
      case CANCELING:
        return DeliveryStatus.Status.CANCELING;
      case CANCELED:
        return DeliveryStatus.Status.CANCELED;
      default:
        return DeliveryStatus.Status.UNKNOWN;
    }
  }

  public static TypeAdapter<OldDeliveryStatus> typeAdapter(Gson gson) {
    return new AutoValue_OldDeliveryStatus.GsonTypeAdapter(gson);
  }

  /**
   * Arguments follow the property order. AutoValue's constructor rejects a null status because
   * that property is not marked nullable.
   */
  public static OldDeliveryStatus create(boolean enabled, boolean canCancel, Status status, int emailsCanceled, int emailsSent) {
    return new AutoValue_OldDeliveryStatus(enabled, canCancel, status, emailsCanceled, emailsSent);
  }

  public abstract boolean enabled();
  @SerializedName("can_cancel") public abstract boolean canCancel();
  public abstract Status status();
  @SerializedName("emails_canceled") public abstract int emailsCanceled();
  @SerializedName("emails_sent") public abstract int emailsSent();
}
