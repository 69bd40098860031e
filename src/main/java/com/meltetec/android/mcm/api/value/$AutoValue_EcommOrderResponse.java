/*
 * Immutable pair of an order list and a total count, with equality, hashing and a readable form
 * built from both values.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_EcommOrderResponse extends EcommOrderResponse {

  private final List<EcommOrder> orders;
  private final Integer totalItems;

  /**
   * Both references are stored as given. orders may be null and is not copied, and totalItems is a
   * boxed Integer that may also be null.
   */
  $AutoValue_EcommOrderResponse(List<EcommOrder> orders, Integer totalItems) {
    this.orders = orders;
    this.totalItems = totalItems;
  }

  @Override
  public List<EcommOrder> orders() {
    return orders;
  }

  @Override
  public Integer totalItems() {
    return totalItems;
  }

  @Override
  public String toString() {
    return "EcommOrderResponse{"
        + "orders=" + orders + ", "
        + "totalItems=" + totalItems
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EcommOrderResponse) {
      EcommOrderResponse that = (EcommOrderResponse) o;
      // The lists are compared with List.equals, which needs the same elements in the same order.
      return Objects.equals(this.orders, that.orders())
          && Objects.equals(this.totalItems, that.totalItems());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked example: with both fields null, Objects.hash gives 31*(31*1+0)+0 = 961.
    return Objects.hash(orders, totalItems);
  }
}
