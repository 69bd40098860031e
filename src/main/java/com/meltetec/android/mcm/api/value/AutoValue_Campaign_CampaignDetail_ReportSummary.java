/*
 * Converts Campaign_CampaignDetail.ReportSummary values to and from JSON with Gson, carrying one
 * number under the key "open_rate". The nested adapter writes that key through a Double adapter
 * that it gets from the supplied Gson on first use and caches for later calls. It reads the key
 * back into a new AutoValue_Campaign_CampaignDetail_ReportSummary. A JSON null in place of the
 * object becomes a Java null in both directions.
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

/**
 * The constructor only forwards openRate to the superclass, and the adapter's read method builds
 * each instance through it.
 */
final class AutoValue_Campaign_CampaignDetail_ReportSummary extends $AutoValue_Campaign_CampaignDetail_ReportSummary {

  public AutoValue_Campaign_CampaignDetail_ReportSummary(
      double openRate) {
    super(openRate);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Campaign_CampaignDetail.ReportSummary> {

    /**
     * Keyed by Java field name. Example: openRate maps to open_rate under
     * LOWER_CASE_WITH_UNDERSCORES.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Filled lazily by write or read. If two threads race on the first call, each looks the
     * adapter up in Gson and stores it, which only repeats the lookup.
     */
    private volatile TypeAdapter<Double> doubleAdapter;

    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("openRate");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Campaign_CampaignDetail.ReportSummary object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is fixed and does not follow the Gson naming strategy.
      jsonWriter.name("open_rate");
      // The primitive openRate is boxed to a Double for this adapter.
      TypeAdapter<Double> adapter = this.doubleAdapter;
      if (adapter == null) {
        adapter = gson.getAdapter(Double.class);
        this.doubleAdapter = adapter;
      }     adapter.write(jsonWriter, object.openRate());
      jsonWriter.endObject();
    }

    @Override
    public Campaign_CampaignDetail.ReportSummary read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Stays 0 when the key is missing or its value is JSON null.
      double value$openRate = 0;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Null values are consumed here, so the Double adapter never returns null for the unboxing
        // below.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // If the key appears more than once, the last value wins.
          case "open_rate": {
            TypeAdapter<Double> adapter = this.doubleAdapter;
            if(adapter == null) {
              adapter = gson.getAdapter(Double.class);
              this.doubleAdapter = adapter;
            }
            value$openRate = adapter.read(jsonReader);
            break;
          }
          default: {
            // Consumes the whole value of an unknown key, including nested objects or arrays, so
            // the next nextName call stays aligned.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Campaign_CampaignDetail_ReportSummary(
          value$openRate
      );
    }

    /**
     * Built-in FieldNamingPolicy constants are reproduced locally. Any other strategy is asked
     * through translateName on the declared field of the superclass, and a field that is not found
     * keeps its own name. Example: openRate becomes open-rate under LOWER_CASE_WITH_DASHES and
     * Open Rate under UPPER_CAMEL_CASE_WITH_SPACES.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldList, FieldNamingStrategy gson) {
      String renamedName;
      final Map<String, String> reMap;
      reMap = new HashMap<>();
      for (String fieldName : fieldList) {
        if (gson instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) gson) {
            case IDENTITY:
              renamedName = fieldName;
              break;
            case LOWER_CASE_WITH_DASHES:
              renamedName = separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH);
              break;
            case LOWER_CASE_WITH_DOTS:
              renamedName = separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH);
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renamedName = separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH);
              break;
            case UPPER_CAMEL_CASE:
              renamedName = upperCaseFirstLetter(fieldName);
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renamedName = upperCaseFirstLetter(separateCamelCase(fieldName, " "));
              break;
            default:
              renamedName = fieldName;
          }
          reMap.put(fieldName, renamedName);
        } else {
          try {
            renamedName = gson.translateName($AutoValue_Campaign_CampaignDetail_ReportSummary.class.getDeclaredField(fieldName));
            reMap.put(fieldName, renamedName);
          } catch (NoSuchFieldException e) {
            reMap.put(fieldName, fieldName);
          }
        }
      }
      return reMap;
    }

    /**
     * Inserts the separator before each uppercase character except a leading one. Example:
     * openRate with "_" gives open_Rate, which the caller lowercases.
     */
    private static String separateCamelCase(String fieldName, String separator) {
      StringBuilder translation = new StringBuilder();
      final int fieldLen = fieldName.length();
      for (int i = 0; i < fieldLen; i++) {
        char character = fieldName.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Returns firstCharacter followed by srcString from indexOfSubstring onward, or just the
     * character when the index is at or past the end.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length()) ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * Keeps leading non-letters and uppercases the first letter after them, so openRate gives
     * OpenRate and _id gives _Id. A name whose first letter is already uppercase comes back
     * unchanged. The name must be non-empty because charAt(0) is read first.
     */
    private static String upperCaseFirstLetter(String fieldName) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = fieldName.charAt(index);
      final int fieldLen = fieldName.length();
      while (index < fieldLen - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = fieldName.charAt(++index);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        char modifiedChar = Character.toUpperCase(firstCharacter);
        fieldName = fieldNameBuilder.append(modifyString(modifiedChar, fieldName, ++index)).toString();
      }
      return fieldName;
    }
  }

}
