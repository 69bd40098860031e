/*
 * Holds an immutable pair of an id string and a long webId; equals, hashCode and toString are
 * built from both.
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

abstract class $AutoValue_AutomationEmailsResponse_AbandonedCart_Email extends AutomationEmailsResponse_AbandonedCart.Email {

  private final String id;
  private final long webId;

  $AutoValue_AutomationEmailsResponse_AbandonedCart_Email(String id, long webId) {
    this.id = id;
    this.webId = webId;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public long webId() {
    return webId;
  }

  @Override
  public String toString() {
    return "Email{"
        + "id=" + id + ", "
        + "webId=" + webId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // webId is boxed to Long on both sides, and Long.equals compares values, so 5L matches 5L.
    if (o instanceof AutomationEmailsResponse_AbandonedCart.Email) {
      AutomationEmailsResponse_AbandonedCart.Email that = (AutomationEmailsResponse_AbandonedCart.Email) o;
      return Objects.equals(this.id, that.id())
          && Objects.equals(this.webId, that.webId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A Long hashes to its high and low 32 bits XORed, and a null counts as 0. So an id of null
    // with a webId of 5 gives 31 * (31 * 1 + 0) + 5 = 966.
    return Objects.hash(id, webId);
  }
}
