/*
 * Holds an e-commerce customer's id and email address as a two-field value compared by content.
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

abstract class $AutoValue_EcommCustomer extends EcommCustomer {

  private final String id;
  private final String emailAddress;

  $AutoValue_EcommCustomer(String id, String emailAddress) {
    this.id = id;
    this.emailAddress = emailAddress;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String emailAddress() {
    return emailAddress;
  }

  @Override
  public String toString() {
    return "EcommCustomer{"
        + "id=" + id + ", "
        + "emailAddress=" + emailAddress
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any EcommCustomer with the same id and email address is equal. For example, the same id with
    // a different address does not match.
    if (o instanceof EcommCustomer) {
      EcommCustomer that = (EcommCustomer) o;
      return Objects.equals(this.id, that.id())
          && Objects.equals(this.emailAddress, that.emailAddress());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses both fields in the order equals compares them, so equal customers share a hash.
    return Objects.hash(id, emailAddress);
  }
}
