/*
 * Groups a campaign's settings, outreach status and recipients into one value object compared by
 * content. No builder is offered here, so every instance comes from the three-argument constructor
 * in a subclass.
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

abstract class $AutoValue_CampaignType extends CampaignType {

  private final Campaign.Settings settings;
  private final OutreachStatus status;
  private final Campaign.Recipients recipients;

  $AutoValue_CampaignType(Campaign.Settings settings, OutreachStatus status, Campaign.Recipients recipients) {
    this.settings = settings;
    this.status = status;
    this.recipients = recipients;
  }

  @Override
  public Campaign.Settings settings() {
    return settings;
  }

  @Override
  public OutreachStatus status() {
    return status;
  }

  @Override
  public Campaign.Recipients recipients() {
    return recipients;
  }

  @Override
  public String toString() {
    return "CampaignType{"
        + "settings=" + settings + ", "
        + "status=" + status + ", "
        + "recipients=" + recipients
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any CampaignType through its accessors. This relies on Campaign.Settings,
    // OutreachStatus and Campaign.Recipients having their own content-based equals, since each
    // field is compared with Objects.equals.
    if (o instanceof CampaignType) {
      CampaignType that = (CampaignType) o;
      return Objects.equals(this.settings, that.settings())
          && Objects.equals(this.status, that.status())
          && Objects.equals(this.recipients, that.recipients());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields in the same order equals checks them, keeping equal objects on
    // equal hashes.
    return Objects.hash(settings, status, recipients);
  }
}
