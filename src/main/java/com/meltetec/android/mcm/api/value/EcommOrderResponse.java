/*
 * Response carrying a list of orders together with the server's total_items count, which is read
 * as sent and not derived from the size of orders.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class EcommOrderResponse {

    public abstract List<EcommOrder> orders();

    @SerializedName("total_items")
    public abstract Integer totalItems();

    public static TypeAdapter<EcommOrderResponse> typeAdapter(Gson gson) {
        return new AutoValue_EcommOrderResponse.GsonTypeAdapter(gson).nullSafe();
    }

}
