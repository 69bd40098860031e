/*
 * Holds one storeId string, which alone decides equals, hashCode and toString.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_Automation_ExploreAbandonedCart_Recipients extends Automation_ExploreAbandonedCart.Recipients {

  private final String storeId;

  $AutoValue_Automation_ExploreAbandonedCart_Recipients(String storeId) {
    this.storeId = storeId;
  }

  @Override
  public String storeId() {
    return storeId;
  }

  @Override
  public String toString() {
    return "Recipients{"
        + "storeId=" + storeId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Recipients implementation whose storeId is equal matches, and two null storeIds count as
    // equal.
    if (o instanceof Automation_ExploreAbandonedCart.Recipients) {
      Automation_ExploreAbandonedCart.Recipients that = (Automation_ExploreAbandonedCart.Recipients) o;
      return Objects.equals(this.storeId, that.storeId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null storeId hashes to 31; any other storeId gives 31 plus its String hash.
    return Objects.hash(storeId);
  }
}
