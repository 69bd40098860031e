/*
 * Describes an account link as an immutable value: an auth id, a system string, when the link was
 * created and whether it is connected. Each accessor returns its field, and equals and hashCode
 * use all four.
 */
package com.meltetec.android.mcm.api.value.ad;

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
import org.joda.time.DateTime;

abstract class $AutoValue_FacebookIntegrationStatus extends FacebookIntegrationStatus {

  private final String authId;
  private final String system;
  private final DateTime createdAt;
  /**
   * isConnected is a boxed Boolean, so it can be null as well as true or false; callers that unbox
   * it must handle null.
   */
  private final Boolean isConnected;

  $AutoValue_FacebookIntegrationStatus(String authId, String system, DateTime createdAt, Boolean isConnected) {
    this.authId = authId;
    this.system = system;
    this.createdAt = createdAt;
    this.isConnected = isConnected;
  }

  @Override
  public String authId() {
    return authId;
  }

  @Override
  public String system() {
    return system;
  }

  @Override
  public DateTime createdAt() {
    return createdAt;
  }

  @Override
  public Boolean isConnected() {
    return isConnected;
  }

  @Override
  public String toString() {
    return "FacebookIntegrationStatus{"
        + "authId=" + authId + ", "
        + "system=" + system + ", "
        + "createdAt=" + createdAt + ", "
        + "isConnected=" + isConnected
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FacebookIntegrationStatus) {
      FacebookIntegrationStatus that = (FacebookIntegrationStatus) o;
      // createdAt compares by instant and chronology, so the same time in another zone is unequal;
      // a null isConnected equals only another null, never false.
      return Objects.equals(this.authId, that.authId())
          && Objects.equals(this.system, that.system())
          && Objects.equals(this.createdAt, that.createdAt())
          && Objects.equals(this.isConnected, that.isConnected());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Boolean hashes to 1231 or 1237 and null to 0, so the three states of isConnected hash
    // differently.
    return Objects.hash(authId, system, createdAt, isConnected);
  }
}
