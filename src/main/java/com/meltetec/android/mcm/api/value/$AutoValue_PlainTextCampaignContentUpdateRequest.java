/*
 * Wraps a single non-null plain-text string and uses that string's content for equality and
 * hashing.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_PlainTextCampaignContentUpdateRequest extends PlainTextCampaignContentUpdateRequest {

  private final String plainText;

  public $AutoValue_PlainTextCampaignContentUpdateRequest(
      String plainText) {
    // Null is rejected here so that equals and hashCode can call plainText's methods without a
    // guard.
    if (plainText == null) {
      throw new NullPointerException("Null plainText");
    }
    this.plainText = plainText;
  }

  @SerializedName("plain_text")
  @Override
  public String plainText() {
    return plainText;
  }

  @Override
  public String toString() {
    return "PlainTextCampaignContentUpdateRequest{"
        + "plainText=" + plainText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlainTextCampaignContentUpdateRequest) {
      PlainTextCampaignContentUpdateRequest that = (PlainTextCampaignContentUpdateRequest) o;
      return (this.plainText.equals(that.plainText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With one field the hash is 1000003 XOR the string's hash; for "ab", whose hash is 3105, that
    // gives 1003106.
    h ^= plainText.hashCode();
    return h;
  }

}
