/*
 * Customer attached to an e-commerce order, holding its id and email address, read from JSON by a
 * null-safe generated Gson adapter.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class EcommCustomer {

    public abstract String id();

    @SerializedName("email_address")
    public abstract String emailAddress();

    public static TypeAdapter<EcommCustomer> typeAdapter(Gson gson) {
        return new AutoValue_EcommCustomer.GsonTypeAdapter(gson).nullSafe();
    }

}
