/*
 * Converts Automation.ReportSummary values to and from a JSON object holding two numbers, under
 * the literal keys open_rate and click_rate. Both values are primitive doubles, so write has no
 * nulls to handle. read starts each value at 0.0 and keeps that default when a member is missing
 * or null. One Double adapter, fetched lazily from Gson, serves both members. Like the other
 * adapters, the constructor builds a naming-strategy key map through renameFields and its string
 * helpers.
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

final class AutoValue_Automation_ReportSummary extends $AutoValue_Automation_ReportSummary {

  /**
   * Both rates are primitives, so a value can never lack one; read supplies 0.0 instead.
   */
  public AutoValue_Automation_ReportSummary(final double openRate, final double clickRate) {
    super(openRate, clickRate);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Automation.ReportSummary> {

    private final Gson gson;

    /**
     * Boxed Double adapter shared by both members and both directions, filled on first use. It is
     * volatile so one thread's store is visible to the others.
     */
    private volatile TypeAdapter<Double> doubleAdapter;

    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(final Gson gson) {
      final ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("openRate");
      fieldNames.add("clickRate");
      this.gson = gson;
      // Under LOWER_CASE_WITH_UNDERSCORES this maps openRate to open_rate and clickRate to
      // click_rate, the same keys used literally below.
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override public void write(JsonWriter jsonWriter,
        Automation.ReportSummary object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Literal key that must match the case label in read; it does not change with Gson's naming
      // policy.
      jsonWriter.name("open_rate");
      TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
      if (doubleAdapter == null) {
        doubleAdapter = gson.getAdapter(Double.class);
        this.doubleAdapter = doubleAdapter;
      }
      // The primitive is boxed to Double for the adapter, so there is no null branch as in the
      // string adapters.
      doubleAdapter.write(jsonWriter, object.openRate());
      jsonWriter.name("click_rate");
      // A second local name for the same cached field; after the first fetch above, this check
      // finds it already set.
      TypeAdapter<Double> doubleAdapter1 = this.doubleAdapter;
      if (doubleAdapter1 == null) {
        doubleAdapter1 = gson.getAdapter(Double.class);
        this.doubleAdapter = doubleAdapter1;
      }
      doubleAdapter1.write(jsonWriter, object.clickRate());
      jsonWriter.endObject();
    }

    @Override public Automation.ReportSummary read(JsonReader jsonReader)
        throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults for members that are missing or null, so an absent rate cannot be told apart from
      // a real 0.0.
      double openRate = 0.0d;
      double clickRate = 0.0d;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null never reaches the Double adapter, so the unboxing assignments below cannot
        // receive null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "open_rate": {
            TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
            if (doubleAdapter == null) {
              doubleAdapter = gson.getAdapter(Double.class);
              this.doubleAdapter = doubleAdapter;
            }
            // Auto-unboxes the Double read by the adapter into the primitive local; a repeated key
            // keeps its last value.
            openRate = doubleAdapter.read(jsonReader);
            // Without this continue, control would fall into default and skip the next token.
            continue;
          }
          case "click_rate": {
            TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
            if (doubleAdapter == null) {
              doubleAdapter = gson.getAdapter(Double.class);
              this.doubleAdapter = doubleAdapter;
            }
            clickRate = doubleAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Other keys are skipped along with any nested value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Automation_ReportSummary(openRate, clickRate);
    }

    /**
     * Converts each Java name according to Gson's built-in policies, with the Java name kept for
     * any other policy. A custom strategy is handed the superclass field of the same name, and the
     * Java name is used when that field is not declared.
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames,
        final FieldNamingStrategy namingStrategy) {
      final Map<String, String> renamedFields = new HashMap<>();
      for (String fieldName : fieldNames) {
        if (namingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) namingStrategy) {
            case LOWER_CASE_WITH_UNDERSCORES:
              renamedFields.put(fieldName,
                  separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              renamedFields.put(fieldName,
                  separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              renamedFields.put(fieldName,
                  separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renamedFields.put(fieldName,
                  upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case UPPER_CAMEL_CASE:
              renamedFields.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            default:
              renamedFields.put(fieldName, fieldName);
          }
        } else {
          try {
            final Field renamedField = $AutoValue_Automation_ReportSummary.class
                .getDeclaredField(fieldName);
            renamedFields.put(fieldName, namingStrategy.translateName(renamedField));
          } catch (NoSuchFieldException exception) {
            renamedFields.put(fieldName, fieldName);
          }
        }
      }
      return renamedFields;
    }

    /**
     * Splits a camelCase name at each capital after the first written character. "clickRate" with
     * "." gives "click.Rate", which the caller lowercases to "click.rate".
     */
    private static String separateCamelCase(final String name, final String separator) {
      final StringBuilder translation = new StringBuilder();
      final int length = name.length();
      for (int i = 0; i < length; i++) {
        final char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }

      return translation.toString();
    }

    /**
     * firstLetter plus the rest of srcString from indexOfSubstring, or firstLetter alone when
     * nothing remains; ('O', "openRate", 1) gives "OpenRate".
     */
    private static String modifyString(final char firstLetter, final String srcString,
        final int indexOfSubstring) {
      return (indexOfSubstring < srcString.length()) ? firstLetter + srcString.substring(
          indexOfSubstring) : String.valueOf(firstLetter);
    }

    /**
     * Capitalises the first letter after any leading non-letters, which are kept in place.
     * "openRate" breaks at index 0 and becomes "OpenRate", and "_x" gives "_X". An empty name
     * throws from charAt(0).
     */
    private static String upperCaseFirstLetter(final String name) {
      int index;
      String fieldNameModified = name;
      char firstLetter = name.charAt(0);
      final int limit = fieldNameModified.length();
      final StringBuilder modifiedFieldName = new StringBuilder();
      // The loop runs to limit - 1 because each step reads the character after index.
      for (index = 0; index < limit - 1; index++) {
        if (Character.isLetter(firstLetter)) {
          break;
        }
        modifiedFieldName.append(firstLetter);
        firstLetter = fieldNameModified.charAt(index + 1);
      }

      if (!Character.isUpperCase(firstLetter)) {
        final char modifiedChar = Character.toUpperCase(firstLetter);
        fieldNameModified = modifiedFieldName
            .append(modifyString(modifiedChar, fieldNameModified, index + 1)).toString();
      }

      return fieldNameModified;
    }
  }

}
