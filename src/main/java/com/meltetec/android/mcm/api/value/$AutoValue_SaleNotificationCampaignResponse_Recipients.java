/*
 * Value type for Recipients holding just a list id string; toString, equals and hashCode all rest
 * on that single string.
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_SaleNotificationCampaignResponse_Recipients extends SaleNotificationCampaignResponse.Recipients {

  private final String listId;

  $AutoValue_SaleNotificationCampaignResponse_Recipients(String listId) {
    this.listId = listId;
  }

  @Override
  public String listId() {
    return listId;
  }

  @Override
  public String toString() {
    return "Recipients{"
        + "listId=" + listId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SaleNotificationCampaignResponse.Recipients) {
      SaleNotificationCampaignResponse.Recipients that = (SaleNotificationCampaignResponse.Recipients) o;
      // Two Recipients are equal when their list ids are equal strings or both null. Case matters,
      // so abc and ABC differ.
      return Objects.equals(this.listId, that.listId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null listId hashes to 31; otherwise the result is 31 plus the string's hash.
    return Objects.hash(listId);
  }
}
