/*
 * Converts a product line item (id, product id, title, quantity, price and image URL) between a
 * JSON object and an immutable value through Gson. Storage, accessors and equality live in the
 * superclass; this class only passes its constructor arguments up and supplies the adapter. The
 * adapter fixes the six JSON keys when it is constructed and reuses them on every read and write.
 * It writes the keys in one fixed order and reads them in any order.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

final class AutoValue_EcommProduct extends $AutoValue_EcommProduct {

  AutoValue_EcommProduct(String id, String productId, String productTitle, Integer quantity, Double price, String imageUrl) {
    super(id, productId, productTitle, quantity, price, imageUrl);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<EcommProduct> {
    private final Gson gson;

    private final String idName;
    private final String productIdName;
    private final String productTitleName;
    private final String quantityName;
    private final String priceName;
    private final String imageUrlName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      this.idName = name(gson, "id");
      // Three keys are fixed snake_case strings and three go through the naming strategy, so a
      // non-default policy changes only id, quantity and price.
      this.productIdName = "product_id";
      this.productTitleName = "product_title";
      this.quantityName = name(gson, "quantity");
      this.priceName = name(gson, "price");
      this.imageUrlName = "image_url";
    }

    /**
     * Resolves the key from the superclass's declared field; if that field is missing, the plain
     * name is used.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_EcommProduct.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, EcommProduct value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(idName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.id());
      out.name(productIdName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.productId());
      out.name(productTitleName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.productTitle());
      out.name(quantityName);
      // Quantity and price are boxed types and can be null. Unless the writer serializes nulls,
      // JsonWriter drops both the key and the null value rather than writing them.
      gson.getAdapter(new TypeToken<Integer>() {}).write(out, value.quantity());
      out.name(priceName);
      gson.getAdapter(new TypeToken<Double>() {}).write(out, value.price());
      out.name(imageUrlName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.imageUrl());
      out.endObject();
    }

    @Override
    public EcommProduct read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String id = null;
      String productId = null;
      String productTitle = null;
      Integer quantity = null;
      Double price = null;
      String imageUrl = null;
      while (in.hasNext()) {
        String name = in.nextName();
        // JSON null values are discarded, which leaves quantity or price null rather than zero.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(idName)) {
          id = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(productIdName)) {
          productId = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(productTitleName)) {
          productTitle = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(quantityName)) {
          // Gson's Integer adapter needs a whole number here; a value such as 2.5 makes the read
          // fail with an exception instead of being rounded.
          quantity = gson.getAdapter(new TypeToken<Integer>() {}).read(in);
        } else if (name.equals(priceName)) {
          price = gson.getAdapter(new TypeToken<Double>() {}).read(in);
        } else if (name.equals(imageUrlName)) {
          imageUrl = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          // Unrecognized keys are skipped along with their entire value.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_EcommProduct(id, productId, productTitle, quantity, price, imageUrl);
    }
  }
}
