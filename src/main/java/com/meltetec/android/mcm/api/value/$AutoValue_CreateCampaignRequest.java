/*
 * Bundles the three parts of a create-campaign request (outreach type, target recipients and
 * campaign settings) into one value compared by content. The recipients and settings are the
 * nested types CreateCampaignRequest.Recipients and CreateCampaignRequest.Settings.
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

/**
 * No builder here; instances come only from the three-argument constructor through a subclass.
 */
abstract class $AutoValue_CreateCampaignRequest extends CreateCampaignRequest {

  private final OutreachType type;
  private final CreateCampaignRequest.Recipients recipients;
  private final CreateCampaignRequest.Settings settings;

  $AutoValue_CreateCampaignRequest(OutreachType type, CreateCampaignRequest.Recipients recipients, CreateCampaignRequest.Settings settings) {
    this.type = type;
    this.recipients = recipients;
    this.settings = settings;
  }

  @Override
  public OutreachType type() {
    return type;
  }

  @Override
  public CreateCampaignRequest.Recipients recipients() {
    return recipients;
  }

  @Override
  public CreateCampaignRequest.Settings settings() {
    return settings;
  }

  @Override
  public String toString() {
    return "CreateCampaignRequest{"
        + "type=" + type + ", "
        + "recipients=" + recipients + ", "
        + "settings=" + settings
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Two requests are equal when type, recipients and settings all match. For the nested types
    // this depends on their own equals, which compare listId and the five settings fields.
    if (o instanceof CreateCampaignRequest) {
      CreateCampaignRequest that = (CreateCampaignRequest) o;
      return Objects.equals(this.type, that.type())
          && Objects.equals(this.recipients, that.recipients())
          && Objects.equals(this.settings, that.settings());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Follows the same field order as equals, so requests equal by content hash alike.
    return Objects.hash(type, recipients, settings);
  }
}
