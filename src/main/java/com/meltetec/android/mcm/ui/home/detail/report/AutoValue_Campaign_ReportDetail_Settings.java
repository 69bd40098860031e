/*
 * Converts report settings holding a single subject line to and from JSON through Gson. The outer
 * class passes the string to its superclass constructor. The nested adapter writes it under the
 * key subject_line and reads it back from that key into a new instance. A String adapter is
 * fetched from Gson on first use and cached in a field that reading and writing share. At
 * construction the adapter also maps the Java property name to the name Gson's naming strategy
 * would give it, using the string helpers at the end.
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

public final class AutoValue_Campaign_ReportDetail_Settings extends $AutoValue_Campaign_ReportDetail_Settings {

  public AutoValue_Campaign_ReportDetail_Settings(
      final String subjectLine) {
    super(subjectLine);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Campaign_ReportDetail.Settings> {

    public final Gson gson;

    /**
     * Holds one entry, for example "subjectLine" mapping to "SubjectLine" under UPPER_CAMEL_CASE.
     */
    public final Map<String, String> realFieldNames;

    /**
     * Starts null and is set on the first non-null string that is written or read, then reused.
     */
    public volatile TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("subjectLine");
      // The naming strategy is read once here, so the mapping reflects the Gson configuration at
      // the time the adapter is built.
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter out, final Campaign_ReportDetail.Settings value) throws IOException {
      // A null settings value becomes a JSON null, which matches the null check at the start of
      // read.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      TypeAdapter<String> stringAdapter;
      out.name("subject_line");
      // A null subject line is written directly as JSON null, without fetching the String adapter.
      if (value.subjectLine() == null) {
        out.nullValue();
      } else {
        stringAdapter = this.string_adapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.string_adapter = stringAdapter;
        }
        stringAdapter.write(out, value.subjectLine());
      }
      out.endObject();
    }

    @Override
    public Campaign_ReportDetail.Settings read(final JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Stays null when the key is missing or its value is JSON null.
      String subjectLine = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // Consuming the null here keeps the String adapter from being called for it and leaves
        // subjectLine null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "subject_line": {
            TypeAdapter<String> stringAdapter = this.string_adapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.string_adapter = stringAdapter;
            }
            subjectLine = stringAdapter.read(in);
            break;
          }
          // Any other key has its whole value skipped, so unknown nested objects do not break
          // parsing.
          default: {
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return new AutoValue_Campaign_ReportDetail_Settings(
          subjectLine);
    }

    /**
     * Gson's built-in policies are applied through the helpers below. A custom strategy is given
     * the field reflected from the superclass.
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
              // For example, "subjectLine" first becomes "subject_Line" and then "subject_line".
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
            realFieldNames.put(realField, fieldNamingPolicy.translateName($AutoValue_Campaign_ReportDetail_Settings.class.getDeclaredField(realField)));
          } catch (NoSuchFieldException e) {
            // If the superclass has no field with that name, the Java name is used as it is.
            realFieldNames.put(realField, realField);
          }
        }
      }
      return realFieldNames;
    }

    /**
     * Puts the separator before each upper-case letter except at the start, so "subjectLine" with
     * "." becomes "subject.Line" before the caller lower-cases it.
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
     * Returns only the character when it was the last one in the string; otherwise it joins the
     * character with the rest of the source.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
        return (indexOfSubstring < srcString.length())
                ? (firstCharacter + srcString.substring(indexOfSubstring)) : String.valueOf(firstCharacter);
    }

    /**
     * Upper-cases the first letter after any leading non-letters, so "subjectLine" becomes
     * "SubjectLine" and "_x" becomes "_X". An empty name throws at charAt(0).
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int limit = name.length() - 1;
      // The bound of length minus one keeps ++index inside the string, even when no letter is
      // found.
      while (index < limit && !Character.isLetter(firstCharacter)) {
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      // If the letter is already upper case, the name is returned unchanged with its leading
      // non-letters.
      if (!Character.isUpperCase(firstCharacter)) {
          firstCharacter = Character.toUpperCase(firstCharacter);
          return fieldNameBuilder.append(modifyString(firstCharacter, name, 1 + index)).toString();
      } else {
          return name;
      }
    }
  }
}
