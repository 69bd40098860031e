/*
 * Holds an immutable record of one member's opens: an email id, an address, an open count, a VIP
 * flag and a list id. The constructor refuses null for each of the three strings and checks them
 * in parameter order, so the exception names the first null argument. Because those strings can
 * never be null, equals and hashCode use them without null guards.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_OpenMemberOld extends OpenMemberOld {

  private final String emailId;
  private final String emailAddress;
  private final int opensCount;
  private final boolean vip;
  private final String listId;

  public $AutoValue_OpenMemberOld(
      String emailId,
      String emailAddress,
      int opensCount,
      boolean vip,
      String listId) {
    if (emailId == null) {
      throw new NullPointerException("Null emailId");
    }
    this.emailId = emailId;
    if (emailAddress == null) {
      throw new NullPointerException("Null emailAddress");
    }
    this.emailAddress = emailAddress;
    // The count has no range check, so a negative value is stored as given.
    this.opensCount = opensCount;
    this.vip = vip;
    if (listId == null) {
      throw new NullPointerException("Null listId");
    }
    this.listId = listId;
  }

  @SerializedName("email_id")
  @Override
  public String emailId() {
    return emailId;
  }

  @SerializedName("email_address")
  @Override
  public String emailAddress() {
    return emailAddress;
  }

  @SerializedName("opens_count")
  @Override
  public int opensCount() {
    return opensCount;
  }

  @Override
  public boolean vip() {
    return vip;
  }

  @SerializedName("list_id")
  @Override
  public String listId() {
    return listId;
  }

  @Override
  public String toString() {
    return "OpenMemberOld{"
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
    // Compares against any OpenMemberOld through its accessors, and all five values must match:
    // strings by content, and the count and flag with ==.
    if (o instanceof OpenMemberOld) {
      OpenMemberOld that = (OpenMemberOld) o;
      return (this.emailId.equals(that.emailId()))
           && (this.emailAddress.equals(that.emailAddress()))
           && (this.opensCount == that.opensCount())
           && (this.vip == that.vip())
           && (this.listId.equals(that.listId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, so the
    // result depends on the order of the fields.
    int h = 1;
    h *= 1000003;
    h ^= emailId.hashCode();
    h *= 1000003;
    h ^= emailAddress.hashCode();
    h *= 1000003;
    h ^= opensCount;
    h *= 1000003;
    h ^= vip ? 1231 : 1237;
    h *= 1000003;
    h ^= listId.hashCode();
    return h;
  }

}
