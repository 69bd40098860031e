/*
 * Immutable record of five values: two email strings, an open count, a vip flag and a list id.
 * They are set once by the constructor and read back by accessors. equals and hashCode both use
 * all five values.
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

abstract class $AutoValue_OpenMember extends OpenMember {

  private final String emailId;
  private final String emailAddress;
  private final int opensCount;
  private final boolean vip;
  private final String listId;

  /**
   * No argument is checked here; null strings are kept and later compared null-safely.
   */
  $AutoValue_OpenMember(String emailId, String emailAddress, int opensCount, boolean vip, String listId) {
    this.emailId = emailId;
    this.emailAddress = emailAddress;
    this.opensCount = opensCount;
    this.vip = vip;
    this.listId = listId;
  }

  @Override
  public String emailId() {
    return emailId;
  }

  @Override
  public String emailAddress() {
    return emailAddress;
  }

  @Override
  public int opensCount() {
    return opensCount;
  }

  @Override
  public boolean vip() {
    return vip;
  }

  @Override
  public String listId() {
    return listId;
  }

  @Override
  public String toString() {
    return "OpenMember{"
        + "emailId=" + emailId + ", "
        + "emailAddress=" + emailAddress + ", "
        + "opensCount=" + opensCount + ", "
        + "vip=" + vip + ", "
        + "listId=" + listId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OpenMember) {
      OpenMember that = (OpenMember) o;
      // opensCount and vip are boxed before comparison, so 3 equals 3 by value. A member with the
      // same emailId but a different listId is a different value.
      return Objects.equals(this.emailId, that.emailId())
          && Objects.equals(this.emailAddress, that.emailAddress())
          && Objects.equals(this.opensCount, that.opensCount())
          && Objects.equals(this.vip, that.vip())
          && Objects.equals(this.listId, that.listId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same five values as equals, so equal members always hash alike.
    return Objects.hash(emailId, emailAddress, opensCount, vip, listId);
  }
}
