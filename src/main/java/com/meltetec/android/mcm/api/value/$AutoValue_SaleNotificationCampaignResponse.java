/*
 * Immutable pair of a campaign id and its nested Recipients value, with toString, equals and
 * hashCode derived from both. Recipients equality is delegated to that type's own equals, so the
 * comparison stays value-based through the nesting.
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

abstract class $AutoValue_SaleNotificationCampaignResponse extends SaleNotificationCampaignResponse {

  private final String id;
  private final SaleNotificationCampaignResponse.Recipients recipients;

  $AutoValue_SaleNotificationCampaignResponse(String id, SaleNotificationCampaignResponse.Recipients recipients) {
    this.id = id;
    this.recipients = recipients;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public SaleNotificationCampaignResponse.Recipients recipients() {
    return recipients;
  }

  @Override
  public String toString() {
    return "SaleNotificationCampaignResponse{"
        + "id=" + id + ", "
        + "recipients=" + recipients
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SaleNotificationCampaignResponse) {
      SaleNotificationCampaignResponse that = (SaleNotificationCampaignResponse) o;
      // id is compared first and && short-circuits, so recipients() on the other object is called
      // only when the ids match.
      return Objects.equals(this.id, that.id())
          && Objects.equals(this.recipients, that.recipients());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For two values Objects.hash gives 31 * (31 + h(id)) + h(recipients). With both null that is
    // 31 * 31 = 961.
    return Objects.hash(id, recipients);
  }
}
