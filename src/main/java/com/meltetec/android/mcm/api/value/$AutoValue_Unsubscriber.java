/*
 * Immutable record of an unsubscribed address: an id, an email, a vip flag and a list id. The
 * three strings are required to be non-null, and the JSON key names for id, email and listId are
 * declared on their accessors.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

/**
 * AUTO-GENERATED FILE.
 * Modify {@link Unsubscriber} if necessary.
 */
abstract class $AutoValue_Unsubscriber extends Unsubscriber {

  private final String id;
  private final String email;
  private final boolean vip;
  private final String listId;

  public $AutoValue_Unsubscriber(
      String id,
      String email,
      boolean vip,
      String listId) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    this.vip = vip;
    if (listId == null) {
      throw new NullPointerException("Null listId");
    }
    this.listId = listId;
  }

  /**
   * Mapped to the JSON key email_id rather than id.
   */
  @Override
  @SerializedName("email_id")
  public String id() {
    return id;
  }

  @Override
  @SerializedName("email_address")
  public String email() {
    return email;
  }

  @Override
  public boolean vip() {
    return vip;
  }

  @Override
  @SerializedName("list_id")
  public String listId() {
    return listId;
  }

  @Override
  public String toString() {
    return "Unsubscriber{"
        + "id=" + id + ", "
        + "email=" + email + ", "
        + "vip=" + vip + ", "
        + "listId=" + listId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Unsubscriber) {
      Unsubscriber that = (Unsubscriber) o;
      // Strings compare with equals and the flag with ==, against any Unsubscriber implementation.
      return (this.id.equals(that.id()))
           && (this.email.equals(that.email()))
           && (this.vip == that.vip())
           && (this.listId.equals(that.listId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.email.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the flag
    // contributes the same as a boxed Boolean would.
    h ^= this.vip ? 1231 : 1237;
    h *= 1000003;
    h ^= this.listId.hashCode();
    return h;
  }

}
