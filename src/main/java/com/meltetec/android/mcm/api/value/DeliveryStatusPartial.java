/*
 * Serializable value holding a delivery status and the number of emails sent, each read from its
 * snake_case JSON key.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
@AutoValue
public abstract class DeliveryStatusPartial implements Serializable {

    @SerializedName("delivery_status")
    public abstract OldDeliveryStatus deliveryStatus();

    @SerializedName("emails_sent")
    public abstract int emailsSent();

    public static TypeAdapter<DeliveryStatusPartial> typeAdapter(Gson gson) {
        // nullSafe() makes the adapter read a JSON null as a null instance and write a null
        // instance back as JSON null.
        return new AutoValue_DeliveryStatusPartial.GsonTypeAdapter(gson).nullSafe();
    }

}
