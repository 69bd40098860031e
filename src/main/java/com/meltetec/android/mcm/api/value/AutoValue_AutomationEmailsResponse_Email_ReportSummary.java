/*
 * Holds an automation email's open and click rates as two doubles and converts them to and from
 * JSON with Gson. The constructor passes both rates to the superclass. The nested adapter writes
 * and reads them under the fixed keys open_rate and click_rate through one Double delegate
 * adapter, fetched from the Gson instance on first use and cached. Its constructor also runs the
 * two property names through the Gson naming strategy, using the same helper methods as the other
 * adapters.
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

@SuppressWarnings("all")
final class AutoValue_AutomationEmailsResponse_Email_ReportSummary extends $AutoValue_AutomationEmailsResponse_Email_ReportSummary {
  public AutoValue_AutomationEmailsResponse_Email_ReportSummary(
      double openRate,
      double clickRate) {
    super(
        openRate,
        clickRate);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AutomationEmailsResponse.Email.ReportSummary> {
    private final Gson gson;
    private final Map<String, String> realFieldNames;
    /**
     * Shared by both rates and null until the first write or read; volatile so the cached
     * reference is visible across threads.
     */
    private volatile TypeAdapter<Double> doubleAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("openRate");
      fieldNames.add("clickRate");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }
    /**
     * Example: UPPER_CAMEL_CASE_WITH_SPACES turns openRate into open Rate and then Open Rate. A
     * custom strategy receives the superclass's declared field of the same name.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy s) {
      Map<String, String> result = new HashMap<String, String>();
      for (String originalName : fieldNames) {
        String newName;
        if (s instanceof FieldNamingPolicy) {
          FieldNamingPolicy fieldNamingPolicy = (FieldNamingPolicy) s;
          switch (fieldNamingPolicy) {
          case UPPER_CAMEL_CASE:
            newName = upperCaseFirstLetter(originalName);
            break;
          case UPPER_CAMEL_CASE_WITH_SPACES:
            newName = upperCaseFirstLetter(separateCamelCase(originalName, " "));
            break;
          case LOWER_CASE_WITH_UNDERSCORES:
            newName = separateCamelCase(originalName, "_").toLowerCase(Locale.ENGLISH);
            break;
          case LOWER_CASE_WITH_DASHES:
            newName = separateCamelCase(originalName, "-").toLowerCase(Locale.ENGLISH);
            break;
          case LOWER_CASE_WITH_DOTS:
            newName = separateCamelCase(originalName, ".").toLowerCase(Locale.ENGLISH);
            break;
          // IDENTITY and unlisted policies leave the name as is.
          default:
            newName = originalName;
            break;
          }
        } else {
          try {
            Field field = $AutoValue_AutomationEmailsResponse_Email_ReportSummary.class.getDeclaredField(originalName);
            newName = s.translateName(field);
          } catch (NoSuchFieldException e) {
            // Falls back to the Java name when the superclass declares no such field.
            newName = originalName;
          }
        }
        result.put(originalName, newName);
      }
      return result;
    }
    /**
     * The separator goes before each uppercase letter except a leading one, so clickRate with an
     * underscore gives click_Rate before lowercasing.
     */
    private static String separateCamelCase(String name,
        String separator) {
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
     * An indexOfSubstring equal to the length means the letter was the last character, so only the
     * letter is returned.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }
    /**
     * Leading non-letters are kept and the first letter is uppercased, so clickRate gives
     * ClickRate. An empty name throws from charAt(0).
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int length = name.length();
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        index++;
        firstCharacter = name.charAt(index);
      }
      if (Character.isUpperCase(firstCharacter)) {
        return name;
      } else {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        fieldNameBuilder.append(modifiedTarget);
        return fieldNameBuilder.toString();
      }
    }
    /**
     * Both rates are primitives, so both keys are always written with numeric values. A null
     * summary is written as JSON null.
     */
    @Override
    public void write(JsonWriter jsonWriter, AutomationEmailsResponse.Email.ReportSummary object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("open_rate");
      TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
      if (doubleAdapter == null) {
        this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
      }
      doubleAdapter.write(jsonWriter, object.openRate());
      jsonWriter.name("click_rate");
      TypeAdapter<Double> doubleAdapter1 = this.doubleAdapter;
      if (doubleAdapter1 == null) {
        this.doubleAdapter = doubleAdapter1 = gson.getAdapter(Double.class);
      }
      doubleAdapter1.write(jsonWriter, object.clickRate());
      jsonWriter.endObject();
    }
    /**
     * Keys may come in any order, and JSON null gives null. A rate whose key is absent or null
     * stays 0.0, so a missing rate cannot be told apart from a real zero rate.
     */
    @Override
    @SuppressWarnings("unchecked")
    public AutomationEmailsResponse.Email.ReportSummary read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      double openRate = 0.0;
      double clickRate = 0.0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls here means the unboxing of each Double result never sees null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "click_rate": {
            TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
            if (doubleAdapter == null) {
              this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
            }
            clickRate = doubleAdapter.read(jsonReader);
            break;
          }
          case "open_rate": {
            TypeAdapter<Double> doubleAdapter1 = this.doubleAdapter;
            if (doubleAdapter1 == null) {
              this.doubleAdapter = doubleAdapter1 = gson.getAdapter(Double.class);
            }
            openRate = doubleAdapter1.read(jsonReader);
            break;
          }
          // Unknown keys are skipped together with their whole value, whether nested or not.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      // Consumes the closing brace before the summary is built.
      jsonReader.endObject();
      return new AutoValue_AutomationEmailsResponse_Email_ReportSummary(
          openRate,
          clickRate);
    }
  }
}
