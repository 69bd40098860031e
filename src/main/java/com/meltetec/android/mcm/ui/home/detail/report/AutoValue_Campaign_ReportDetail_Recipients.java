/*
 * Converts report recipient data between JSON and Campaign_ReportDetail.Recipients values using
 * Gson streaming. The outer class only passes its three values to its parent constructor, and
 * GsonTypeAdapter does the work. write emits one object with the keys segment_opts, list_name and
 * list_is_active, handing nested values to adapters that it asks Gson for on first use and keeps
 * in volatile fields shared with read. read walks the keys of one object, keeps defaults for
 * absent or null values, and builds a new instance at the end. The constructor also maps each
 * property name through Gson's naming strategy, using renameFields and its string helpers.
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AutoValue_Campaign_ReportDetail_Recipients extends $AutoValue_Campaign_ReportDetail_Recipients {
  public AutoValue_Campaign_ReportDetail_Recipients(
      final Campaign_ReportDetail.Recipients.SegmentOpts segmentOpts,
      final String listName,
      final boolean listIsActive) {
    super(segmentOpts, listName, listIsActive);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Campaign_ReportDetail.Recipients> {
    public final Gson gson;
    public volatile TypeAdapter<Boolean> boolean__adapter;
    public volatile TypeAdapter<Campaign_ReportDetail.Recipients.SegmentOpts>
            segmentOpts_adapter;
    public volatile TypeAdapter<String> string_adapter;
    /**
     * Maps each property name to the name that Gson's naming strategy would give it, filled once
     * in the constructor.
     */
    public final Map<String, String> realFieldNames;

    public GsonTypeAdapter(final Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("segmentOpts");
      fieldNames.add("listName");
      fieldNames.add("listIsActive");
      this.gson = gson;
      // The naming strategy is read from the given Gson only here, so it must be fully configured
      // before it creates this adapter.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Campaign_ReportDetail.Recipients object)
        throws IOException {
      // A null Recipients is written as a JSON null rather than an empty object, which mirrors
      // read returning null for a null token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys in this method are fixed snake_case strings, so the output names stay the same
      // whatever naming strategy Gson uses.
      jsonWriter.name("segment_opts");
      Campaign_ReportDetail.Recipients.SegmentOpts segmentOpts = object.segmentOpts();
      if (segmentOpts == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is copied into a local once, Gson is asked only while it is still
        // empty, and the result is stored. Two threads racing here may each look the adapter up,
        // and whichever store lands last is kept.
        TypeAdapter<Campaign_ReportDetail.Recipients.SegmentOpts> segmentOpts_adapter =
            this.segmentOpts_adapter;
        if (segmentOpts_adapter == null) {
          segmentOpts_adapter =
              this.gson.getAdapter(Campaign_ReportDetail.Recipients.SegmentOpts.class);
          this.segmentOpts_adapter = segmentOpts_adapter;
        }
        segmentOpts_adapter.write(jsonWriter, object.segmentOpts());
      }
      jsonWriter.name("list_name");
      String listName = object.listName();
      if (listName == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.listName());
      }
      // listIsActive is a primitive, so it has no null branch; it is boxed to Boolean for the
      // adapter and always written as true or false.
      jsonWriter.name("list_is_active");
      TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
      if (boolean__adapter == null) {
        boolean__adapter = this.gson.getAdapter(Boolean.class);
        this.boolean__adapter = boolean__adapter;
      }
      boolean__adapter.write(jsonWriter, object.listIsActive());
      jsonWriter.endObject();
    }

    @Override
    public Campaign_ReportDetail.Recipients read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Campaign_ReportDetail.Recipients.SegmentOpts segmentOpts = null;
      String listName = null;
      // These are the results when a key is missing or its value is JSON null: null for the two
      // object fields and false for the flag.
      boolean listIsActive = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed before the switch, so it leaves the default or an earlier value
        // in place and never reaches an adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly and case-sensitively, and a key seen twice overwrites the
        // earlier value, so the last one wins.
        switch (_name) {
          case "segment_opts":
            {
              TypeAdapter<Campaign_ReportDetail.Recipients.SegmentOpts> segmentOpts_adapter =
                  this.segmentOpts_adapter;
              if (segmentOpts_adapter == null) {
                segmentOpts_adapter =
                    this.gson.getAdapter(Campaign_ReportDetail.Recipients.SegmentOpts.class);
                this.segmentOpts_adapter = segmentOpts_adapter;
              }
              segmentOpts = segmentOpts_adapter.read(jsonReader);
              continue;
            }
          case "list_name":
            {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
              }
              listName = string_adapter.read(jsonReader);
              continue;
            }
          case "list_is_active":
            {
              TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
              if (boolean__adapter == null) {
                boolean__adapter = this.gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter;
              }
              listIsActive = boolean__adapter.read(jsonReader);
              continue;
            }
          // Unknown keys are skipped together with their whole value, nested objects and arrays
          // included, so extra fields do not stop parsing.
          default:
            {
              jsonReader.skipValue();
            }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Campaign_ReportDetail_Recipients(segmentOpts, listName, listIsActive);
    }

    /**
     * Builds the property-to-JSON-name map. For a built-in FieldNamingPolicy the name string is
     * translated here; for example, LOWER_CASE_WITH_UNDERSCORES turns listIsActive into
     * list_Is_Active and then list_is_active. Policies not listed, such as IDENTITY, keep the name
     * unchanged. Any other strategy receives the matching field of the parent class through
     * reflection, and a name with no such field maps to itself.
     */
    private static Map<String, String> renameFields(
        final ArrayList<String> fieldNames, final FieldNamingStrategy objFieldNameStrategy) {
      final Map<String, String> realFieldNames = new HashMap<>();
      for (final String fieldName : fieldNames) {
        if (objFieldNameStrategy instanceof FieldNamingPolicy) {
          final FieldNamingPolicy fieldNamingPolicy = (FieldNamingPolicy) objFieldNameStrategy;
          switch (fieldNamingPolicy) {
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
            final Field declaredField = $AutoValue_Campaign_ReportDetail_Recipients.class.getDeclaredField(fieldName);
            final String translatedName = objFieldNameStrategy.translateName(declaredField);
            realFieldNames.put(fieldName, translatedName);
          } catch (NoSuchFieldException e) {
            realFieldNames.put(fieldName, fieldName);
          }
        }
      }
      return realFieldNames;
    }

    @SuppressWarnings("SameParameterValue")
    private static String separateCamelCase(final String name, final String separator) {
      final StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        final char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Puts firstLetter in front of the rest of srcString from indexOfSubString onward, or returns
     * firstLetter alone when that index is at or past the end.
     */
    private static String modifyString(final char firstLetter, final String srcString, final int indexOfSubString) {
      return (indexOfSubString < srcString.length())
          ? firstLetter + srcString.substring(indexOfSubString)
          : String.valueOf(firstLetter);
    }

    /**
     * Copies leading non-letters unchanged and then upper-cases the first letter; a name whose
     * first letter is already upper case is returned as it is. For example, "listName" stops at
     * index 0 on 'l' and becomes "ListName", while "_op" copies '_' and gives "_Op". The loop
     * stops before the last character, so that character is the one capitalised even when it is
     * not a letter. The name must not be empty, because charAt(0) is read first.
     */
    private static String upperCaseFirstLetter(final String name) {
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      for (int limit = name.length() - 1; index < limit && !Character.isLetter(firstCharacter); firstCharacter =
          name.charAt(index)) {
        fieldNameBuilder.append(firstCharacter);
        ++index;
      }
      return Character.isUpperCase(firstCharacter)
          ? name
          : fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, 1 + index))
          .toString();
    }
  }
}
