/*
 * Converts the segment options of a recipient set, a match string and a list of conditions,
 * between JSON and Campaign_ReportDetail.Recipients.SegmentOpts values with Gson streaming. Both
 * keys come from realFieldNames, which the constructor fills once from Gson's naming strategy, so
 * write and read follow the same naming and output from one Gson instance reads back in that same
 * instance. A String adapter and a list-of-conditions adapter are looked up on first use and
 * cached in volatile fields that write and read share.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AutoValue_Campaign_ReportDetail_Recipients_SegmentOpts extends $AutoValue_Campaign_ReportDetail_Recipients_SegmentOpts {
  public AutoValue_Campaign_ReportDetail_Recipients_SegmentOpts(
      final String match,
      final List<Campaign_ReportDetail.Recipients.SegmentOpts.Conditions> conditions) {
    super(match, conditions);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Campaign_ReportDetail.Recipients.SegmentOpts> {
    public final Gson gson;
    public volatile TypeAdapter<List<Campaign_ReportDetail.Recipients.SegmentOpts.Conditions>>
            list__conditions_adapter;
    public volatile TypeAdapter<String> string_adapter;
    /**
     * Filled once in the constructor and consulted by both write and read for every key.
     */
    public final Map<String, String> realFieldNames;

    public GsonTypeAdapter(final Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("match");
      fieldNames.add("conditions");
      this.gson = gson;
      // With a default Gson the naming policy is IDENTITY, so the keys stay match and conditions.
      // Under UPPER_CAMEL_CASE they become Match and Conditions.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Campaign_ReportDetail.Recipients.SegmentOpts object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key comes from realFieldNames, so it changes with the naming strategy; read looks keys
      // up in the same map, which keeps the two directions in step.
      jsonWriter.name(this.realFieldNames.get("match"));
      String match = object.match();
      if (match == null) {
        jsonWriter.nullValue();
      } else {
        // The lookup is lazy: the cached adapter is read once into a local, and Gson is asked only
        // when the cache is still empty.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.match());
      }
      jsonWriter.name(this.realFieldNames.get("conditions"));
      List<Campaign_ReportDetail.Recipients.SegmentOpts.Conditions> conditions =
          object.conditions();
      if (conditions == null) {
        jsonWriter.nullValue();
      } else {
        // The adapter is requested for the parameterized type List<Conditions>, so Gson supplies a
        // collection adapter whose elements go through the Conditions adapter. The cast only
        // restores the generic type that getParameterized does not carry.
        TypeAdapter<List<Campaign_ReportDetail.Recipients.SegmentOpts.Conditions>>
                list__conditions_adapter =
            this.list__conditions_adapter;
        if (list__conditions_adapter == null) {
          list__conditions_adapter =
              this.gson.getAdapter(
                  (TypeToken<List<Campaign_ReportDetail.Recipients.SegmentOpts.Conditions>>)
                      TypeToken.getParameterized(
                          List.class, Campaign_ReportDetail.Recipients.SegmentOpts.Conditions.class));
          this.list__conditions_adapter = list__conditions_adapter;
        }
        // An empty list is written as [] and a null list as JSON null, and read keeps that
        // difference: [] gives an empty list and null leaves the field null.
        list__conditions_adapter.write(jsonWriter, object.conditions());
      }
      jsonWriter.endObject();
    }

    @Override
    public Campaign_ReportDetail.Recipients.SegmentOpts read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String match = null;
      // Both stay null when their key is missing or its value is JSON null.
      List<Campaign_ReportDetail.Recipients.SegmentOpts.Conditions> conditions = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed here so it never reaches an adapter, and the value stays as it
        // was.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each key is compared with the mapped names using equals, first match and then
        // conditions. A key that matches neither, including one with different case, is skipped
        // along with its whole value, and a repeated key overwrites the earlier value.
        if (this.realFieldNames.get("match").equals(_name)) {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            string_adapter = this.gson.getAdapter(String.class);
            this.string_adapter = string_adapter;
          }
          match = string_adapter.read(jsonReader);
        } else if (this.realFieldNames.get("conditions").equals(_name)) {
          TypeAdapter<List<Campaign_ReportDetail.Recipients.SegmentOpts.Conditions>>
                  list__conditions_adapter =
              this.list__conditions_adapter;
          if (list__conditions_adapter == null) {
            list__conditions_adapter =
                this.gson.getAdapter(
                    (TypeToken<List<Campaign_ReportDetail.Recipients.SegmentOpts.Conditions>>)
                        TypeToken.getParameterized(
                            List.class,
                            Campaign_ReportDetail.Recipients.SegmentOpts.Conditions.class));
            this.list__conditions_adapter = list__conditions_adapter;
          }
          conditions = list__conditions_adapter.read(jsonReader);
        } else {
          jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_Campaign_ReportDetail_Recipients_SegmentOpts(match, conditions);
    }

    /**
     * Applies the same naming rules as the Recipients adapter to match and conditions. Neither
     * name has an inner capital, so every built-in lower-case policy leaves both unchanged and
     * only the two upper camel policies change them, by capitalising the first letter. A custom
     * strategy receives the parent class's field through reflection, and a missing field falls
     * back to the plain name.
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
            final Field declaredField = $AutoValue_Campaign_ReportDetail_Recipients_SegmentOpts.class.getDeclaredField(fieldName);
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
     * Returns firstLetter plus the tail of srcString from indexOfSubString, or firstLetter alone
     * when the index reaches the end.
     */
    private static String modifyString(final char firstLetter, final String srcString, final int indexOfSubString) {
      return (indexOfSubString < srcString.length())
          ? firstLetter + srcString.substring(indexOfSubString)
          : String.valueOf(firstLetter);
    }

    /**
     * Skips and keeps leading non-letters, then capitalises the first letter unless it is already
     * upper case, in which case the name is returned unchanged. For example, "match" gives
     * "Match". The name must be non-empty, because charAt(0) is read before the loop.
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
