/*
 * Wraps a single Recipients value as the body of a campaign recipients update, with value-based
 * equality and a builder. Equality and hash depend only on that one field, which may be null since
 * nothing here checks it.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.Objects;

abstract class $AutoValue_CampaignRecipientsUpdateRequest extends CampaignRecipientsUpdateRequest {

  private final Recipients recipients;

  $AutoValue_CampaignRecipientsUpdateRequest(Recipients recipients) {
    this.recipients = recipients;
  }

  @Override
  public Recipients recipients() {
    return recipients;
  }

  @Override
  public String toString() {
    return "CampaignRecipientsUpdateRequest{"
        + "recipients=" + recipients
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any CampaignRecipientsUpdateRequest and compares through its recipients() accessor.
    // Two requests are equal exactly when Recipients.equals says so, or when both are null.
    if (o instanceof CampaignRecipientsUpdateRequest) {
      CampaignRecipientsUpdateRequest that = (CampaignRecipientsUpdateRequest) o;
      return Objects.equals(this.recipients, that.recipients());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash wraps the single field in an array, so the result is 31 + the field's hash (31
    // for null), not the field's own hash.
    return Objects.hash(recipients);
  }

  static class Builder extends CampaignRecipientsUpdateRequest.Builder {
    private Recipients recipients;

    Builder() {
    }

    /**
     * Copies the source's recipients reference, so a later build() yields an equal request until
     * recipients(...) replaces it.
     */
    Builder(CampaignRecipientsUpdateRequest source) {
      this.recipients = source.recipients();
    }

    @Override
    public CampaignRecipientsUpdateRequest.Builder recipients(Recipients recipients) {
      this.recipients = recipients;
      return this;
    }

    @Override
    public CampaignRecipientsUpdateRequest build() {
      return new AutoValue_CampaignRecipientsUpdateRequest(this.recipients);
    }
  }
}
