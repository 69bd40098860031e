/*
 * Converts the opens section of a report between JSON and an immutable value holding four int
 * counters and two double rates, using a nested Gson TypeAdapter. write emits the six values under
 * fixed snake_case keys in a set order, and read accepts them in any order, skipping unknown keys
 * and JSON nulls. Two delegate adapters, one for Integer and one for Double, are fetched from Gson
 * lazily and cached in volatile fields that both directions share. The constructor also derives a
 * field-name map from the Gson naming strategy; the helper methods at the end of the adapter do
 * that string work for the built-in policies.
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

final class AutoValue_Report_ReportDetail_Opens extends $AutoValue_Report_ReportDetail_Opens {
  /**
   * Parameter order matters because all four counters share the int type: read passes its locals
   * in exactly this order, so swapping two would silently mix up counts.
   */
  public AutoValue_Report_ReportDetail_Opens(
      int opensTotal, 
      int proxyExcludedOpens, 
      int uniqueOpens, 
      int proxyExcludedUniqueOpens, 
      double openRate, 
      double proxyExcludedOpenRate) {
    super(
        opensTotal, 
        proxyExcludedOpens, 
        uniqueOpens, 
        proxyExcludedUniqueOpens, 
        openRate, 
        proxyExcludedOpenRate);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Report_ReportDetail.Opens> {
    private final Gson gson;
    private final Map<String, String> realFieldNames;
    /**
     * Serves the four count fields; null until the first count is read or written, then reused.
     */
    private volatile TypeAdapter<Integer> intAdapter;
    /**
     * Serves the two rate fields, cached separately from the Integer adapter because Gson hands
     * out a different adapter per boxed type.
     */
    private volatile TypeAdapter<Double> doubleAdapter;

    public GsonTypeAdapter(Gson gson) {
      // Same order as the constructor parameters, which is also the order write emits the keys.
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("opensTotal");
      fieldNames.add("proxyExcludedOpens");
      fieldNames.add("uniqueOpens");
      fieldNames.add("proxyExcludedUniqueOpens");
      fieldNames.add("openRate");
      fieldNames.add("proxyExcludedOpenRate");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Report_ReportDetail.Opens src) throws IOException {
      // A null value is written as JSON null, and read maps a JSON null back to null, so the two
      // stay symmetric.
      if (src == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("opens_total");
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, src.opensTotal());

      jsonWriter.name("proxy_excluded_opens");
      // Re-reading the cached field costs one volatile read; after the first lookup above it is
      // never null here.
      intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, src.proxyExcludedOpens());

      jsonWriter.name("unique_opens");
      intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, src.uniqueOpens());

      jsonWriter.name("proxy_excluded_unique_opens");
      intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, src.proxyExcludedUniqueOpens());

      jsonWriter.name("open_rate");
      // Rates go through the Double adapter, so a fractional value such as 0.4 is written as a
      // JSON number rather than truncated.
      TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
      if (doubleAdapter == null) {
        doubleAdapter = gson.getAdapter(Double.class);
        this.doubleAdapter = doubleAdapter;
      }
      doubleAdapter.write(jsonWriter, src.openRate());

      jsonWriter.name("proxy_excluded_open_rate");
      doubleAdapter = this.doubleAdapter;
      if (doubleAdapter == null) {
        doubleAdapter = gson.getAdapter(Double.class);
        this.doubleAdapter = doubleAdapter;
      }
      doubleAdapter.write(jsonWriter, src.proxyExcludedOpenRate());

      jsonWriter.endObject();
    }

    @Override
    public Report_ReportDetail.Opens read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every value starts at zero, so an input of just {} yields an Opens with all counters 0 and
      // both rates 0.0.
      int opensTotal = 0;
      int proxyExcludedOpens = 0;
      int uniqueOpens = 0;
      int proxyExcludedUniqueOpens = 0;
      double openRate = 0.0d;
      double proxyExcludedOpenRate = 0.0d;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and ignored, keeping that value at its zero
        // default rather than unboxing null into an int or double.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        String name = _name;
        // Matching uses the exact snake_case keys write emits, so the naming-strategy map does not
        // change which keys are recognised; a repeated key overwrites the earlier value.
        switch (name) {
          case "opens_total": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            opensTotal = intAdapter.read(jsonReader);
            continue;
          }
          case "proxy_excluded_opens": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            proxyExcludedOpens = intAdapter.read(jsonReader);
            continue;
          }
          case "unique_opens": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            uniqueOpens = intAdapter.read(jsonReader);
            continue;
          }
          case "proxy_excluded_unique_opens": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            proxyExcludedUniqueOpens = intAdapter.read(jsonReader);
            continue;
          }
          case "open_rate": {
            TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
            if (doubleAdapter == null) {
              doubleAdapter = gson.getAdapter(Double.class);
              this.doubleAdapter = doubleAdapter;
            }
            // Unboxed from the Double the adapter returns; the null case never reaches here
            // because null tokens were skipped above.
            openRate = doubleAdapter.read(jsonReader);
            continue;
          }
          case "proxy_excluded_open_rate": {
            TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
            if (doubleAdapter == null) {
              doubleAdapter = gson.getAdapter(Double.class);
              this.doubleAdapter = doubleAdapter;
            }
            proxyExcludedOpenRate = doubleAdapter.read(jsonReader);
            continue;
          }
          default: 
            // Unrecognised keys are skipped with their complete value, nested structures included,
            // so the reader stays positioned on the next name.
            jsonReader.skipValue();
        }
      }
      // endObject must see the closing brace; all six fields are gathered before the constructor
      // call, so a partly read object is never built.
      jsonReader.endObject();
      return new AutoValue_Report_ReportDetail_Opens(
          opensTotal, 
          proxyExcludedOpens, 
          uniqueOpens, 
          proxyExcludedUniqueOpens, 
          openRate, 
          proxyExcludedOpenRate);
    }

    /**
     * Produces one entry per listed field; a FieldNamingPolicy is applied by string rules, with
     * unlisted policy constants keeping the name, while any other strategy is asked to translate
     * the reflected field.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> map = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof com.google.gson.FieldNamingPolicy) {
          switch ((com.google.gson.FieldNamingPolicy) fieldNamingStrategy) {
            case IDENTITY:
              map.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              map.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              // Splits before capitals, then capitalizes: "proxyExcludedOpenRate" becomes "proxy
              // Excluded Open Rate" and then "Proxy Excluded Open Rate".
              map.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              // Lowercasing uses Locale.ENGLISH so the result does not depend on the device's
              // default locale, e.g. "uniqueOpens" gives "unique_opens".
              map.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              map.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              map.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              map.put(fieldName, fieldName);
              break;
          }
        } else {
          // User has implemented a custom FieldNamingStrategy
          try {
            // The reflected field comes from the generated superclass; if no field with this name
            // is declared there, the name maps to itself.
            Class<?> thisClass = $AutoValue_Report_ReportDetail_Opens.class;
            Field field = thisClass.getDeclaredField(fieldName);
            String newFieldName = fieldNamingStrategy.translateName(field);
            map.put(fieldName, newFieldName);
          } catch (NoSuchFieldException e) {
            map.put(fieldName, fieldName);
          }
        }
      }
      return map;
    }
    
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      int length = name.length();
      for (int i = 0; i < length; i++) {
        char character = name.charAt(i);
        // The length check stops a leading capital from getting a separator, so "OpenRate" with
        // "_" gives "Open_Rate", not "_Open_Rate".
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Returns only the new character when indexOfSubstring is at or past the end, which covers
     * one-character names.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
            ? (firstCharacter + srcString.substring(indexOfSubstring))
            : String.valueOf(firstCharacter);
    }

    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int length = name.length();
      // Leading non-letters are copied unchanged until a letter appears; the bound length - 1
      // keeps the next charAt inside the string, e.g. "__" ends with '_' as the candidate.
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      // If the candidate is already uppercase the whole name is returned as is, dropping nothing
      // that the builder collected.
      if (Character.isUpperCase(firstCharacter)) {
        return name;
      }
      char modifiedChar = Character.toUpperCase(firstCharacter);
      // ++index moves past the capitalized letter so the tail starts after it, e.g. "openRate"
      // becomes "O" plus "penRate".
      return fieldNameBuilder.append(modifyString(modifiedChar, name, ++index)).toString();
    }
  }
}
