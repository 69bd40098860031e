/*
 * Converts one segment condition, made of the strings conditionType, op and field, between JSON
 * and Campaign_ReportDetail.Recipients.SegmentOpts.Conditions values with Gson streaming.
 * conditionType always uses the fixed key condition_type in both directions, while op and field
 * take their keys from realFieldNames, which the constructor builds from Gson's naming strategy.
 * All three values share one String adapter, which is looked up from Gson on first use and cached
 * in a volatile field used by both read and write. read collects the values of one object, leaves
 * absent or null ones as null, and builds a new instance.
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

public final class AutoValue_Campaign_ReportDetail_Recipients_SegmentOpts_Conditions extends $AutoValue_Campaign_ReportDetail_Recipients_SegmentOpts_Conditions {
  public AutoValue_Campaign_ReportDetail_Recipients_SegmentOpts_Conditions(
      final String conditionType,
      final String op,
      final String field) {
    super(conditionType, op, field);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Campaign_ReportDetail.Recipients.SegmentOpts.Conditions> {
    public final Gson gson;
    /**
     * Holds the single String adapter for all three fields; it starts null and is filled by
     * whichever field is handled first.
     */
    public volatile TypeAdapter<String> string_adapter;
    public final Map<String, String> realFieldNames;

    public GsonTypeAdapter(final Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("conditionType");
      fieldNames.add("op");
      fieldNames.add("field");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter,
        Campaign_ReportDetail.Recipients.SegmentOpts.Conditions object) throws IOException {
      // A null condition is written as a JSON null rather than an empty object, matching read,
      // which returns null for a null token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // This key is fixed and does not depend on the naming strategy, matching the literal case in
      // read.
      jsonWriter.name("condition_type");
      String conditionType = object.conditionType();
      if (conditionType == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.conditionType());
      }
      // With identity naming this key is op. The upper camel policies turn it into Op, and the
      // lower-case policies leave it as op because it has no capitals.
      jsonWriter.name(this.realFieldNames.get("op"));
      String op = object.op();
      if (op == null) {
        jsonWriter.nullValue();
      } else {
        // The same lazy lookup is repeated for each field because any of them may be the first to
        // fill the shared cache. If two threads race, each may ask Gson, and the last store is
        // kept.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.op());
      }
      jsonWriter.name(this.realFieldNames.get("field"));
      String field = object.field();
      if (field == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.field());
      }
      jsonWriter.endObject();
    }

    @Override
    public Campaign_ReportDetail.Recipients.SegmentOpts.Conditions read(
        JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // All three stay null when their key is missing or its value is JSON null.
      String conditionType = null;
      String op = null;
      String field = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and skipped here, so it never reaches the adapter and the field
        // keeps its earlier value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // condition_type is matched first by the switch, and every other key falls to default,
        // where it is compared with the mapped names for op and field. If the naming strategy maps
        // op or field to condition_type, the switch case takes it. A repeated key overwrites the
        // earlier value.
        switch (_name) {
          case "condition_type":
            {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = this.gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
              }
              conditionType = string_adapter.read(jsonReader);
              continue;
            }
          default:
            {
              if (this.realFieldNames.get("op").equals(_name)) {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                  string_adapter = this.gson.getAdapter(String.class);
                  this.string_adapter = string_adapter;
                }
                op = string_adapter.read(jsonReader);
              } else if (this.realFieldNames.get("field").equals(_name)) {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                  string_adapter = this.gson.getAdapter(String.class);
                  this.string_adapter = string_adapter;
                }
                field = string_adapter.read(jsonReader);
              } else {
                // A key that matches none of the three is skipped together with its whole value.
                jsonReader.skipValue();
              }
            }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Campaign_ReportDetail_Recipients_SegmentOpts_Conditions(conditionType, op, field);
    }

    /**
     * Translates conditionType, op and field by the Gson naming policy. For example,
     * LOWER_CASE_WITH_DOTS turns conditionType into condition.Type and then condition.type, and
     * UPPER_CAMEL_CASE_WITH_SPACES gives "Condition Type". op and field have no inner capitals and
     * only change under the upper camel policies. A custom strategy is handed the parent class's
     * field through reflection, and a name with no such field maps to itself.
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
            final Field declaredField = $AutoValue_Campaign_ReportDetail_Recipients_SegmentOpts_Conditions.class.getDeclaredField(fieldName);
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
     * Joins firstLetter with srcString from indexOfSubString onward; when the index is at or past
     * the length, only firstLetter is returned, so a one-letter name such as "a" yields "A".
     */
    private static String modifyString(final char firstLetter, final String srcString, final int indexOfSubString) {
      return (indexOfSubString < srcString.length())
          ? firstLetter + srcString.substring(indexOfSubString)
          : String.valueOf(firstLetter);
    }

    /**
     * Leading non-letters are kept as they are and the first letter is upper-cased; if that letter
     * is already upper case, the whole name is returned untouched. For example, "field" gives
     * "Field" and "op" gives "Op". The loop stops before the last character, and an empty name is
     * not allowed, because charAt(0) is read first.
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
