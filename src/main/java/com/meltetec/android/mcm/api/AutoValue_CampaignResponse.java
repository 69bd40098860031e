/*
 * Holds a list of Campaign and adds a Gson TypeAdapter that reads and writes it as a JSON object
 * with one key for the campaigns list. The adapter computes that key once, when it is constructed,
 * by applying the Gson instance's FieldNamingStrategy to the Java name "campaigns". It fetches the
 * list adapter from Gson the first time it is needed and caches it in a volatile field. Reading
 * skips unknown keys and explicit nulls. A missing or null campaigns value yields an empty list,
 * not null.
 */
package com.meltetec.android.mcm.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.mcm.api.value.Campaign;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("ALL")
final class AutoValue_CampaignResponse extends $AutoValue_CampaignResponse {

  public AutoValue_CampaignResponse(
      List<Campaign> campaigns) {
    super(campaigns);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CampaignResponse> {
    /**
     * Maps the Java property name to its JSON key. It holds exactly one entry, for "campaigns",
     * and read and write both look up the key here so they agree.
     */
    private final Map<String, String> realFieldNames;
    private final Gson gson;
    /**
     * This is a lazy cache. Two threads racing on first use both ask Gson for the adapter and the
     * last write wins, which only repeats the lookup.
     */
    private volatile TypeAdapter<List<Campaign>> campaignsAdapter;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("campaigns");
      this.gson = gson;
      // For example, LOWER_CASE_WITH_UNDERSCORES leaves "campaigns" unchanged because it has no
      // capitals, while UPPER_CAMEL_CASE turns it into "Campaigns".
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, CampaignResponse object) throws IOException {
      // A null response is written as JSON null, which read turns back into null.
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(realFieldNames.get("campaigns"));
      // A null list is written as an explicit null under the key, not omitted. Read maps that null
      // back to an empty list, so a null list does not survive a round trip.
      if (object.campaigns() == null) {
        out.nullValue();
      } else {
        // The volatile field is copied to a local so it is read once, and the adapter used below
        // cannot change between the check and the write.
        TypeAdapter<List<Campaign>> campaignsAdapter = this.campaignsAdapter;
        if (campaignsAdapter == null) {
          this.campaignsAdapter = campaignsAdapter = (TypeAdapter<List<Campaign>>) gson.getAdapter(TypeToken.getParameterized(List.class, Campaign.class));
        }
        campaignsAdapter.write(out, object.campaigns());
      }
      out.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CampaignResponse read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // This is the default when the key is absent or null. Collections.emptyList() is immutable,
      // so callers cannot add to that case.
      List<Campaign> campaigns = Collections.emptyList();
      while (in.hasNext()) {
        String _name = in.nextName();
        // An explicit null for any key is consumed and skipped, so {"campaigns": null} leaves the
        // empty-list default in place.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // The incoming name is compared against the translated key, not the Java name. Under
        // UPPER_CAMEL_CASE, a lowercase "campaigns" key would go to skipValue.
        if (realFieldNames.get("campaigns").equals(_name)) {
          TypeAdapter<List<Campaign>> campaignsAdapter = this.campaignsAdapter;
          if (campaignsAdapter == null) {
            this.campaignsAdapter = campaignsAdapter = (TypeAdapter<List<Campaign>>) gson.getAdapter(TypeToken.getParameterized(List.class, Campaign.class));
          }
          // If the key appears twice in one object, the later value replaces the earlier one.
          campaigns = campaignsAdapter.read(in);
        } else {
          // skipValue consumes the whole value, including nested arrays or objects, so the reader
          // stays aligned on the next name.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_CampaignResponse(
          campaigns);
    }

    /**
     * For a FieldNamingPolicy, the translation is done here with a switch on the constant.
     * IDENTITY, and any constant without a case, keeps the Java name. Any other strategy is given
     * the reflective Field from $AutoValue_CampaignResponse. If that class has no field by that
     * name, the Java name is kept.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy strategy) {
      Map<String, String> nameMap = new HashMap<>();
      for (String fieldName : fieldNames) {
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE: {
              nameMap.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            }
            case UPPER_CAMEL_CASE_WITH_SPACES: {
              nameMap.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            }
            case LOWER_CASE_WITH_UNDERSCORES: {
              // For example, "campaignId" becomes "campaign_Id" after separation and "campaign_id"
              // after lowercasing. Locale.ENGLISH keeps the result the same on devices with other
              // default locales.
              nameMap.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            }
            case LOWER_CASE_WITH_DASHES: {
              nameMap.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            }
            case LOWER_CASE_WITH_DOTS: {
              nameMap.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            }
            default: {
              nameMap.put(fieldName, fieldName);
              break;
            }
          }
        } else {
          try {
            nameMap.put(fieldName, strategy.translateName($AutoValue_CampaignResponse.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            nameMap.put(fieldName, fieldName);
          }
        }
      }
      return nameMap;
    }

    /**
     * Inserts the separator before each uppercase character except one at the very start. For
     * example, "URLValue" with "_" gives "U_R_L_Value".
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Returns firstCharacter followed by srg from prefixLength onward. For example, ('C',
     * "campaigns", 1) gives "Campaigns". When prefixLength reaches the length, only the character
     * is returned.
     */
    private static String modifyString(char firstCharacter, String srg, int prefixLength) {
      return (prefixLength < srg.length()) ? firstCharacter + srg.substring(prefixLength) : String.valueOf(firstCharacter);
    }

    /**
     * Copies leading non-letters unchanged, then uppercases the first letter. For example, "_name"
     * copies "_", finds 'n' at index 1, and modifyString('N', "_name", 2) gives "Name", so the
     * result is "_Name". It is called only with the non-empty name "campaigns" here.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
  
      int length = name.length();
      // The loop stops at the last character even if no letter is found, so charAt never goes past
      // the end.
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
  
      // A name whose first letter is already uppercase is returned as is, leading characters
      // included.
      if (!Character.isUpperCase(firstCharacter)) {
        char modifiedChar = Character.toUpperCase(firstCharacter);
        String modifiedTarget = modifyString(modifiedChar, name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }
  }
}
