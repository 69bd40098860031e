/*
 * Represents one member's click record as an immutable value: three required Strings, a click
 * count and a VIP flag. Four accessors carry Gson SerializedName annotations; isVip is annotated
 * with the key "vip". equals and hashCode cover all five properties without null guards, since
 * construction fails on a null String.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_ClickMember extends ClickMember {

  private final String emailId;
  private final String listId;
  private final String emailAddress;
  private final int clicks;
  private final boolean isVip;

  public $AutoValue_ClickMember(
      String emailId,
      String listId,
      String emailAddress,
      int clicks,
      boolean isVip) {
    // emailId, listId and emailAddress are checked in that order, so when several are null the
    // message names the first one. No check is made on clicks, which may be zero or negative.
    if (emailId == null) {
      throw new NullPointerException("Null emailId");
    }
    this.emailId = emailId;
    if (listId == null) {
      throw new NullPointerException("Null listId");
    }
    this.listId = listId;
    if (emailAddress == null) {
      throw new NullPointerException("Null emailAddress");
    }
    this.emailAddress = emailAddress;
    this.clicks = clicks;
    this.isVip = isVip;
  }

  @SerializedName("email_id")
  @Override public String emailId() {
    return emailId;
  }

  @SerializedName("list_id")
  @Override public String listId() {
    return listId;
  }

  @SerializedName("email_address")
  @Override public String emailAddress() {
    return emailAddress;
  }

  @Override public int clicks() {
    return clicks;
  }

  @SerializedName("vip")
  @Override public boolean isVip() {
    return isVip;
  }

  @Override
  public String toString() {
    return "ClickMember{"
        + "emailId=" + emailId + ", "
        + "listId=" + listId + ", "
        + "emailAddress=" + emailAddress + ", "
        + "clicks=" + clicks + ", "
        + "isVip=" + isVip
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ClickMember) {
      ClickMember that = (ClickMember) o;
      // Strings are compared with plain equals because none can be null. The count and flag must
      // match exactly.
      return (this.emailId.equals(that.emailId()))
           && (this.listId.equals(that.listId()))
           && (this.emailAddress.equals(that.emailAddress()))
           && this.clicks == that.clicks()
           && this.isVip == that.isVip();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same seed, XOR and multiply scheme as the other value types. clicks is used as its own hash,
    // and isVip maps to 1231 or 1237 as Boolean.hashCode does.
    int h = 1000003;
    h ^= emailId.hashCode();
    h *= 1000003;
    h ^= listId.hashCode();
    h *= 1000003;
    h ^= emailAddress.hashCode();
    h *= 1000003;
    h ^= clicks;
    h *= 1000003;
    h ^= isVip ? 1231 : 1237;
    return h;
  }

}
