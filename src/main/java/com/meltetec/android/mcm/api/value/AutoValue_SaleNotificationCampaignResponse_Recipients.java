/*
 * Converts a Recipients value, which carries one string, to and from a JSON object whose only key
 * is list_id, using a Gson TypeAdapter. The constructor builds a map from property names to the
 * keys the Gson instance's naming strategy would give them, using local helpers that follow Gson's
 * naming policies. write and read share one String adapter, which is fetched from Gson on first
 * use and cached in a volatile field. read tolerates missing, null and unknown members, and
 * returns null only when the JSON value itself is null.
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

public final class AutoValue_SaleNotificationCampaignResponse_Recipients extends $AutoValue_SaleNotificationCampaignResponse_Recipients {

  public AutoValue_SaleNotificationCampaignResponse_Recipients(
      final String listId) {
    super(listId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SaleNotificationCampaignResponse.Recipients> {

    /**
     * Maps each property name to its JSON key under the Gson naming strategy; it is filled once in
     * the constructor and here holds a single entry, for listId.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Starts null and is set the first time write or read needs it. Copying the field to a local
     * first means each use reads it once, and concurrent first calls may each fetch an adapter
     * from Gson and store it.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("listId");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, SaleNotificationCampaignResponse.Recipients object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is written literally as list_id, whatever naming strategy realFieldNames reflects.
      jsonWriter.name("list_id");
      // A null listId still produces the member, as list_id: null, rather than leaving it out.
      if (object.listId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> mStringAdapter = stringAdapter;
        if (mStringAdapter == null) {
          stringAdapter = mStringAdapter = gson.getAdapter(String.class);
        }
        mStringAdapter.write(jsonWriter, object.listId());
      }
      jsonWriter.endObject();
    }

    @Override
    public SaleNotificationCampaignResponse.Recipients read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String listId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is JSON null is consumed and ignored, so {"list_id": null} gives
        // the same result as an object without that key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          default: {
            if ("list_id".equals(_name)) {
              TypeAdapter<String> mStringAdapter = stringAdapter;
              if (mStringAdapter == null) {
                stringAdapter = mStringAdapter = gson.getAdapter(String.class);
              }
              listId = mStringAdapter.read(jsonReader);
              break;
            } else {
              // Any other member is skipped whole, including nested objects and arrays.
              jsonReader.skipValue();
            }
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_SaleNotificationCampaignResponse_Recipients(listId);
    }

    /**
     * For a FieldNamingPolicy, each name is converted by the matching rule. For example, listId
     * becomes list_id under LOWER_CASE_WITH_UNDERSCORES and ListId under UPPER_CAMEL_CASE;
     * IDENTITY and any policy not listed keep the name unchanged.
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames, final FieldNamingStrategy fieldNamingStrategy) {
      final Map<String, String> renames = new HashMap<String, String>();
      for (final String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case IDENTITY:
            default:
              renames.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              renames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              renames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              renames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
          }
        } else {
          try {
            // Any other strategy is given the parent class's declared field of that name to
            // translate; if the class has no such field, the name maps to itself.
            final Field field = $AutoValue_SaleNotificationCampaignResponse_Recipients.class.getDeclaredField(fieldName);
            renames.put(fieldName, fieldNamingStrategy.translateName(field));
          } catch (NoSuchFieldException e) {
            renames.put(fieldName, fieldName);
          }
        }
      }
      return renames;
    }

    private static String separateCamelCase(final String name, final String separator) {
      final StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        final char character = name.charAt(i);
        // The length check keeps a separator from going before a leading capital, so ListId with
        // "-" gives List-Id, not -List-Id.
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);

      }
      return translation.toString();
    }

    private static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubString) {
      return (indexOfSubString < srcString.length())
              ? (firstCharacter + srcString.substring(indexOfSubString))
              : String.valueOf(firstCharacter);
    }

    /**
     * Copies leading non-letters unchanged and upper-cases the first letter, so listId gives
     * ListId and _x gives _X. A name whose first letter is already upper case is returned as it
     * is.
     */
    private static String upperCaseFirstLetter(final String fieldName) {
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = fieldName.charAt(index);

      for (int limit = fieldName.length() - 1; index < limit; ++index) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = fieldName.charAt(index + 1);
      }

      if (!Character.isUpperCase(firstCharacter)) {
        final String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), fieldName, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return fieldName;
      }
    }
  }
}
