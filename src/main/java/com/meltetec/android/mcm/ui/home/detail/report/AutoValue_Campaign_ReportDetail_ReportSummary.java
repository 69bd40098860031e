/*
 * Converts a report summary holding an open rate and a click rate to and from JSON through Gson.
 * The outer class passes both doubles to its superclass constructor. The nested adapter writes
 * them under the keys open_rate and click_rate, and reads them back from those keys into a new
 * instance. One Double adapter is fetched from the Gson instance on first use and cached in a
 * field that reading and writing share. At construction the adapter also maps each Java property
 * name to the name Gson's naming strategy would give it, using the string helpers at the end.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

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

public final class AutoValue_Campaign_ReportDetail_ReportSummary extends $AutoValue_Campaign_ReportDetail_ReportSummary {

  public AutoValue_Campaign_ReportDetail_ReportSummary(
      final double openRate,
      final double clickRate) {
    super(openRate, clickRate);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Campaign_ReportDetail.ReportSummary> {

    public final Gson gson;

    /**
     * Keyed by Java property name, for example "openRate" maps to "open_rate" under
     * LOWER_CASE_WITH_UNDERSCORES.
     */
    public final Map<String, String> realFieldNames;

    /**
     * Starts null and is filled by whichever of write or read first needs a Double adapter, so
     * each later call skips the Gson lookup.
     */
    public volatile TypeAdapter<Double> double__adapter;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("openRate");
      fieldNames.add("clickRate");
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter out, final Campaign_ReportDetail.ReportSummary value) throws IOException {
      // A null summary becomes a JSON null instead of an empty object, which matches the null
      // check at the start of read.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      TypeAdapter<Double> doubleAdapter;
      out.name("open_rate");
      doubleAdapter = this.double__adapter;
      if (doubleAdapter == null) {
        doubleAdapter = gson.getAdapter(Double.class);
        this.double__adapter = doubleAdapter;
      }
      doubleAdapter.write(out, value.openRate());
      out.name("click_rate");
      // Re-reads the cached field, which the open_rate step above has just filled.
      doubleAdapter = this.double__adapter;
      if (doubleAdapter == null) {
        doubleAdapter = gson.getAdapter(Double.class);
        this.double__adapter = doubleAdapter;
      }
      doubleAdapter.write(out, value.clickRate());
      out.endObject();
    }

    @Override
    public Campaign_ReportDetail.ReportSummary read(final JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // A rate whose key is absent or whose value is JSON null stays 0, because null values are
      // consumed and skipped below.
      double openRate = 0;
      double clickRate = 0;
      while (in.hasNext()) {
        String _name = in.nextName();
        // The null has to be consumed here; otherwise the Double adapter would be handed a null
        // token for a primitive field.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "click_rate": {
            TypeAdapter<Double> doubleAdapter = this.double__adapter;
            if (doubleAdapter == null) {
              doubleAdapter = gson.getAdapter(Double.class);
              this.double__adapter = doubleAdapter;
            }
            clickRate = doubleAdapter.read(in);
            break;
          }
          case "open_rate": {
            TypeAdapter<Double> doubleAdapter = this.double__adapter;
            if (doubleAdapter == null) {
              doubleAdapter = gson.getAdapter(Double.class);
              this.double__adapter = doubleAdapter;
            }
            openRate = doubleAdapter.read(in);
            break;
          }
          // Keys this adapter does not know, such as "bounce_rate", have their whole value skipped
          // so that parsing stays aligned.
          default: {
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return new AutoValue_Campaign_ReportDetail_ReportSummary(
          openRate,
          clickRate);
    }

    /**
     * Builds one entry per property. Gson's built-in policies are applied through the helpers
     * below, while a custom strategy is given the reflected field.
     */
    private static Map<String, String> renameFields(ArrayList<String> realFields, FieldNamingStrategy fieldNamingPolicy) {
      Map<String, String> realFieldNames = new HashMap<>();
      for (String realField : realFields) {
        if (fieldNamingPolicy instanceof FieldNamingPolicy) {
          switch (((FieldNamingPolicy)fieldNamingPolicy)) {
            case IDENTITY:
              realFieldNames.put(realField, realField);
              break;
            case UPPER_CAMEL_CASE:
              realFieldNames.put(realField, upperCaseFirstLetter(realField));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNames.put(realField, upperCaseFirstLetter(separateCamelCase(realField, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              realFieldNames.put(realField, separateCamelCase(realField, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(realField, separateCamelCase(realField, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(realField, separateCamelCase(realField, ".").toLowerCase(Locale.ENGLISH));
              break;
            // Policies not listed above keep the Java name unchanged.
            default:
              realFieldNames.put(realField, realField);
              break;
          }
        } else {
          // Custom field naming strategy: translate the declared field
          try {
            realFieldNames.put(realField, fieldNamingPolicy.translateName($AutoValue_Campaign_ReportDetail_ReportSummary.class.getDeclaredField(realField)));
          } catch (NoSuchFieldException e) {
            // If the superclass has no field with that name, the Java name is used as it is.
            realFieldNames.put(realField, realField);
          }
        }
      }
      return realFieldNames;
    }

    /**
     * Puts the separator before each upper-case letter except at the start, so "clickRate" with
     * "_" becomes "click_Rate", which the caller then lower-cases.
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        char currentChar = name.charAt(i);
        if (Character.isUpperCase(currentChar) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(currentChar);
      }
      return translation.toString();
    }

    /**
     * Returns only the character when nothing follows it, so index 2 in "_x" yields just "X".
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
        return (indexOfSubstring < srcString.length())
                ? (firstCharacter + srcString.substring(indexOfSubstring)) : String.valueOf(firstCharacter);
    }

    /**
     * Copies any leading non-letters, then upper-cases the first letter, so "openRate" becomes
     * "OpenRate". An empty name throws at charAt(0).
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int limit = name.length() - 1;
      // Stops at the last character, so that character is examined even if it is not a letter.
      while (index < limit && !Character.isLetter(firstCharacter)) {
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      // A name whose first letter is already upper case is returned whole, together with any
      // leading non-letters.
      if (!Character.isUpperCase(firstCharacter)) {
          firstCharacter = Character.toUpperCase(firstCharacter);
          return fieldNameBuilder.append(modifyString(firstCharacter, name, 1 + index)).toString();
      } else {
          return name;
      }
    }
  }
}
