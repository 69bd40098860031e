/*
 * Describes one product variant read from JSON: ids, title, sku, price, inventory quantity,
 * several strings and two Joda DateTime timestamps. The generated adapter takes the handling for
 * DateTime from the Gson instance passed in, so that instance decides how created_at and
 * updated_at are parsed.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

@AutoValue
public abstract class Variant {

  public static TypeAdapter<Variant> typeAdapter(Gson gson) {
    return new AutoValue_Variant.GsonTypeAdapter(gson);
  }

  @SerializedName("created_at")
  public abstract DateTime createdAt();

  @SerializedName("updated_at")
  public abstract DateTime updatedAt();

  @SerializedName("image_url")
  public abstract String imageUrl();

  public abstract String id();

  public abstract String title();

  public abstract String sku();

  public abstract double price();

  public abstract String backorders();

  public abstract String url();

  public abstract String visibility();

  @SerializedName("inventory_quantity")
  public abstract int inventoryQuantity();

}
