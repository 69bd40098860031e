/*
 * Converts one campaign search result, which wraps a single campaign, to and from JSON with Gson
 * streaming. The constructor computes the campaign's JSON key from the Gson instance's field
 * naming strategy. The campaign's own conversion goes to an adapter that is fetched lazily from
 * the same Gson instance and cached in a volatile field. Reading skips unknown keys and null
 * values, and leaves the campaign null when it is absent.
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

final class AutoValue_SearchCampaignsResponse_Result extends $AutoValue_SearchCampaignsResponse_Result {

  public AutoValue_SearchCampaignsResponse_Result(Campaign campaign) {
    super(campaign);
  }

  @SuppressWarnings("unchecked")
  public static final class GsonTypeAdapter extends TypeAdapter<SearchCampaignsResponse.Result> {

    private final Map<String, String> realFieldNames;

    /**
     * This is fetched on first use rather than in the constructor. The volatile field publishes it
     * to other threads, though concurrent first calls may each fetch one.
     */
    private volatile TypeAdapter<Campaign> campaignAdapter;

    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("campaign");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter out, SearchCampaignsResponse.Result value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(this.realFieldNames.get("campaign"));
      // A null campaign is written as an explicit JSON null under the key rather than left out.
      if (value.campaign() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Campaign> tmpAdapter = campaignAdapter;
        if (tmpAdapter == null) {
          this.campaignAdapter = tmpAdapter = this.gson.getAdapter(Campaign.class);
        }
        tmpAdapter.write(out, value.campaign());
      }
      out.endObject();
    }

    @Override
    public SearchCampaignsResponse.Result read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // The campaign stays null when its key is missing or its value is JSON null, so {} reads as
      // a result without a campaign.
      Campaign campaign_ = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A null member is consumed without touching campaign_, which keeps whatever an earlier
        // key set.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          default: {
                        // The key depends on the naming strategy, so it is matched here in
                        // default: "campaign" under most policies, "Campaign" under
                        // UPPER_CAMEL_CASE. A repeated key overwrites the earlier value.
                        if (realFieldNames.get("campaign").equals(_name)) {
              TypeAdapter<Campaign> tmpAdapter = campaignAdapter;
              if (tmpAdapter == null) {
                this.campaignAdapter = tmpAdapter = this.gson.getAdapter(Campaign.class);
              }
              campaign_ = tmpAdapter.read(in);
              break;
            }
            // Skips the entire value of an unrecognised key, nested content included, so the next
            // nextName call lands on a name.
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return new AutoValue_SearchCampaignsResponse_Result(
          campaign_);
    }

    /**
     * Policy constants are mirrored by the helpers below, and unlisted ones keep the name. A
     * custom strategy gets the reflected superclass field, and the plain name is used if it is
     * missing.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy strategy) {
      Map<String, String> realFieldNames = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE:
              realFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              realFieldNames.put(fieldName, fieldName);
              break;
          }
        } else {
          try {
            realFieldNames.put(fieldName, strategy.translateName($AutoValue_SearchCampaignsResponse_Result.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            realFieldNames.put(fieldName, fieldName);
          }
        }
      }
      return realFieldNames;
    }

    /**
     * Adds the separator before each uppercase character not at the start. "campaign" has none, so
     * it is returned unchanged.
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0; i < name.length(); i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
            translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * When i reaches the end of name, only the uppercased character is returned.
     */
    private static String modifyString(char upperCase, String name, int i) {
      return (i < name.length()) ? (upperCase + name.substring(i)) : String.valueOf(upperCase);
    }

    /**
     * Uppercases the first letter after leading non-letters, turning "campaign" into "Campaign".
     * It returns the input unchanged when that letter is already uppercase, and it needs a
     * non-empty name.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int limit = name.length() - 1;
      while (index < limit && (!Character.isLetter(firstCharacter))) {
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (Character.isUpperCase(firstCharacter)) {
        return name;
      } else {
        char modifiedChar = Character.toUpperCase(firstCharacter);
        fieldNameBuilder.append(modifyString(modifiedChar, name, index+1));
        return fieldNameBuilder.toString();
      }
    }
  }

}
