/*
 * One product line of an order, readable from JSON and also buildable in code. fromOrders walks
 * the orders in list order and keeps one entry per line id, using the builder to make merged
 * copies. It returns them in first-seen order.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@AutoValue
public abstract class EcommProduct {

    public abstract String id();

    @SerializedName("product_id")
    public abstract String productId();

    @SerializedName("product_title")
    public abstract String productTitle();

    public abstract Integer quantity();

    public abstract Double price();

    @SerializedName("image_url")
    public abstract String imageUrl();

    public static TypeAdapter<EcommProduct> typeAdapter(Gson gson) {
        return new AutoValue_EcommProduct.GsonTypeAdapter(gson).nullSafe();
    }

    public static Builder builder() {
        return new AutoValue_EcommProduct.Builder();
    }

    // Aggregates product lines by id across at most the first 100 orders, summing quantities.
    public static List<EcommProduct> fromOrders(final List<EcommOrder> mEcommOrders) {
        final LinkedHashMap<String, EcommProduct> products = new LinkedHashMap<>();
        // Only indexes 0 to 99 are read, so with 150 orders the last 50 are ignored; an empty list
        // gives an empty result.
        final int max = Math.min(mEcommOrders.size(), 100);
        for (int i = 0; i < max; i++) {
            final EcommOrder order = mEcommOrders.get(i);
            final List<EcommProduct> lines = order.lines();
            // Each order's lines() must be non-null, because the for-each loop iterates it
            // directly.
            for (EcommProduct product : lines) {
                final String id = product.id();
                // A repeated id gets a new product built, because instances are immutable. For
                // lines of id a with quantities 2 then 3, the stored entry becomes quantity 5, and
                // its title, price and image come from the later line. Both quantities must be
                // non-null, since the sum unboxes them.
                if (products.containsKey(id)) {
                    final EcommProduct exists = products.get(id);
                    final EcommProduct agg = builder()
                            .id(id)
                            .productId(product.productId())
                            .productTitle(product.productTitle())
                            .quantity(product.quantity() + exists.quantity())
                            .price(product.price())
                            .imageUrl(product.imageUrl())
                            .build();
                    // Replacing a key in a LinkedHashMap keeps the key's original position, so the
                    // output follows the order in which each id first appeared.
                    products.put(id, agg);
                } else {
                    products.put(id, product);
                }
            }
        }
        List<EcommProduct> lines = new ArrayList<>();
        lines.addAll(products.values());
        return lines;
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder id(String id);

        public abstract Builder productId(String productId);

        public abstract Builder productTitle(String productTitle);

        public abstract Builder quantity(Integer quantity);

        public abstract Builder price(Double price);

        public abstract Builder imageUrl(String imageUrl);

        public abstract EcommProduct build();

    }

}
