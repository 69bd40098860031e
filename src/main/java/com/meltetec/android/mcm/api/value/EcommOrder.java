/*
 * One e-commerce order as read from JSON: its identifiers, the related outreach and customer,
 * currency, processing date, total and its product lines. EcommProduct.fromOrders later merges
 * those lines across orders.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class EcommOrder {

    public abstract String id();

    @SerializedName("campaign_id")
    public abstract String campaignId();

    public abstract EcommOutreach outreach();

    @SerializedName("currency_code")
    public abstract String currencyCode();

    /**
     * This keeps the raw string from processed_at_foreign, and no date parsing happens here.
     */
    @SerializedName("processed_at_foreign")
    public abstract String date();

    @SerializedName("order_total")
    public abstract Double orderTotal();

    public abstract EcommCustomer customer();

    public abstract List<EcommProduct> lines();

    public static TypeAdapter<EcommOrder> typeAdapter(Gson gson) {
        return new AutoValue_EcommOrder.GsonTypeAdapter(gson).nullSafe();
    }

}
