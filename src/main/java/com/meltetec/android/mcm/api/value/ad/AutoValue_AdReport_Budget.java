/*
 * Holds a single total amount and converts it to and from a one-key JSON object through Gson. Both
 * write and read use the literal key "total_amount", so the JSON shape does not depend on the
 * naming policy Gson is configured with. The Double adapter is fetched from the Gson instance on
 * first use and cached in a volatile field that write and read share. The constructor also builds
 * a property-to-key map using the same policy helpers as the other value adapters.
 */
package com.meltetec.android.mcm.api.value.ad;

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

public final class AutoValue_AdReport_Budget extends $AutoValue_AdReport_Budget {

  public AutoValue_AdReport_Budget(
      final double totalAmount) {
    super(totalAmount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AdReport.Budget> {
    /**
     * Keyed by property name; for "totalAmount", LOWER_CASE_WITH_UNDERSCORES gives "total_amount"
     * and UPPER_CAMEL_CASE gives "TotalAmount".
     */
    private final Map<String, String> realFieldNames;

    /**
     * Null until first needed; each use copies it into a local before checking, so concurrent
     * first calls may each fetch an adapter, but none calls through a null reference.
     */
    private volatile TypeAdapter<Double> doubleAdapter;

    private final Gson gson;

    public GsonTypeAdapter(final Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("totalAmount");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final AdReport.Budget object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is a fixed literal, so output under any naming policy still uses total_amount.
      jsonWriter.name("total_amount");
      TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
      if (doubleAdapter == null) {
        this.doubleAdapter = doubleAdapter  = gson.getAdapter(Double.class);
      }
      // totalAmount() is a primitive double boxed here, so the adapter always gets a non-null
      // value.
      doubleAdapter.write(jsonWriter, object.totalAmount());
      jsonWriter.endObject();
    }

    @Override
    public AdReport.Budget read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null Budget rather than one with a zero total.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
       // Stays 0.0 when the key is missing or its value is null; a repeated key leaves the last
       // value read.
       double totalAmount = 0.0d;
      while (jsonReader.hasNext()) {
       final String _name = jsonReader.nextName();
        // The null is consumed so the loop can move on, leaving totalAmount at its default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
       // Matching is exact and case sensitive, so "totalAmount" or "TotalAmount" falls to default
       // and its value is skipped.
       switch (_name) {
        case "total_amount": {
          TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
          if (doubleAdapter == null) {
            this.doubleAdapter = doubleAdapter  = gson.getAdapter(Double.class);
          }
          totalAmount = doubleAdapter.read(jsonReader);
          break;
        }
        default: {
          jsonReader.skipValue();
        }
      }
    }
      jsonReader.endObject();
      return new AutoValue_AdReport_Budget(totalAmount);
    }

    /**
     * Builds the key map: under LOWER_CASE_WITH_DASHES, "totalAmount" becomes "total-Amount" and
     * then "total-amount". A custom strategy gets the declared field of $AutoValue_AdReport_Budget
     * by reflection, and if that class declares no field of that name, the name is kept.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames,
    FieldNamingStrategy strategy) {
      Map<String, String> renamedFields = new HashMap<>();
      for (String s : fieldNames) {
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE:
              renamedFields.put(s, upperCaseFirstLetter(s));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renamedFields.put(s, upperCaseFirstLetter(separateCamelCase(s, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renamedFields.put(s, separateCamelCase(s, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              renamedFields.put(s, separateCamelCase(s, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              renamedFields.put(s, separateCamelCase(s, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              renamedFields.put(s, s);
              break;
          }
        } else {
          try {
            renamedFields.put(s, strategy.translateName($AutoValue_AdReport_Budget.class.getDeclaredField(s)));
          } catch (NoSuchFieldException ignore) {
            renamedFields.put(s, s);
          }
        }
      }
      return renamedFields;
    }

    /**
     * Adds the separator only before capitals after the first character, e.g. ("totalAmount", ".")
     * gives "total.Amount".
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
     * Joins firstCharacter to the rest of srcString starting at indexOfSubstring, or returns the
     * character alone when nothing remains, e.g. ('T', "totalAmount", 1) gives "TotalAmount".
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
        ? firstCharacter + srcString.substring(indexOfSubstring)
        : String.valueOf(firstCharacter);
    }

    /**
     * Skips leading non-letters and upper-cases the first letter, so "totalAmount" becomes
     * "TotalAmount". A name already starting with a capital comes back unchanged, and an empty
     * name throws at charAt(0).
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      while (index < name.length() - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      if (Character.isUpperCase(firstCharacter)) {
        return name;
      }

      char uppercasedFirstChar = Character.toUpperCase(firstCharacter);
      return fieldNameBuilder
        .append(modifyString(uppercasedFirstChar, name, ++index))
        .toString();
    }

  }

}
