/*
 * Converts a StaticSegmentCondition, which has four properties, to and from a JSON object using a
 * Gson TypeAdapter. conditionType, segmentType and staticSegmentId are stored under the fixed keys
 * condition_type, field and value. operator goes under whatever key the Gson naming strategy
 * assigns, looked up in realFieldNames, which the constructor fills. One String adapter and one
 * Operator adapter are obtained from Gson on first use and cached in volatile fields shared by
 * write and read. read accepts members in any order, ignores null values and unknown keys, and
 * builds a new instance from what it found.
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

/**
 * Adds no state of its own; the constructor passes the four values to the parent in the order
 * conditionType, operator, segmentType, staticSegmentId.
 */
public final class AutoValue_StaticSegmentCondition extends $AutoValue_StaticSegmentCondition {

  public AutoValue_StaticSegmentCondition(
      final String conditionType,
      final StaticSegmentCondition.Operator operator,
      final String segmentType,
      final String staticSegmentId) {
    super(conditionType, operator, segmentType, staticSegmentId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<StaticSegmentCondition> {

    private final Map<String, String> realFieldNames;

    private volatile TypeAdapter<String> stringAdapter;

    /**
     * Resolved from Gson lazily, like stringAdapter, so the JSON form of an Operator depends on
     * whatever adapter Gson has for that type.
     */
    private volatile TypeAdapter<StaticSegmentCondition.Operator> operatorAdapter;


    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("conditionType");
      fieldNames.add("operator");
      fieldNames.add("segmentType");
      fieldNames.add("staticSegmentId");
      this.gson = gson;
      // Must finish before write or read runs, since both look up the operator key here. With
      // IDENTITY the key is operator; with UPPER_CAMEL_CASE it is Operator.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, StaticSegmentCondition object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("condition_type");
      if (object.conditionType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> mStringAdapter = stringAdapter;
        if (mStringAdapter == null) {
          stringAdapter = mStringAdapter = gson.getAdapter(String.class);
        }
        mStringAdapter.write(jsonWriter, object.conditionType());
      }
      // Only this key depends on the naming strategy; the other three keys are literal.
      jsonWriter.name(realFieldNames.get("operator"));
      if (object.operator() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<StaticSegmentCondition.Operator> mOperatorAdapter = operatorAdapter;
        if (mOperatorAdapter == null) {
          operatorAdapter = mOperatorAdapter = gson.getAdapter(StaticSegmentCondition.Operator.class);
        }
        mOperatorAdapter.write(jsonWriter, object.operator());
      }
      // segmentType is written under the key field and staticSegmentId under value, and read maps
      // them back the same way.
      jsonWriter.name("field");
      if (object.segmentType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> mStringAdapter = stringAdapter;
        if (mStringAdapter == null) {
          stringAdapter = mStringAdapter = gson.getAdapter(String.class);
        }
        mStringAdapter.write(jsonWriter, object.segmentType());
      }
      jsonWriter.name("value");
      if (object.staticSegmentId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> mStringAdapter = stringAdapter;
        if (mStringAdapter == null) {
          stringAdapter = mStringAdapter = gson.getAdapter(String.class);
        }
        mStringAdapter.write(jsonWriter, object.staticSegmentId());
      }
      jsonWriter.endObject();
    }

    @Override
    public StaticSegmentCondition read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String conditionType = null;
      StaticSegmentCondition.Operator operator = null;
      String segmentType = null;
      String staticSegmentId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls here leaves the local variable null, so a null member and a missing
        // member are treated alike.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The literal keys are matched by case labels. The operator key is known only at run time,
        // so it cannot be a label and is checked in default.
        switch (_name) {
          case "condition_type": {
            TypeAdapter<String> mStringAdapter = stringAdapter;
            if (mStringAdapter == null) {
              stringAdapter = mStringAdapter = gson.getAdapter(String.class);
            }
            conditionType = mStringAdapter.read(jsonReader);
            break;
          }
          case "field": {
            TypeAdapter<String> mStringAdapter = stringAdapter;
            if (mStringAdapter == null) {
              stringAdapter = mStringAdapter = gson.getAdapter(String.class);
            }
            segmentType = mStringAdapter.read(jsonReader);
            break;
          }
          case "value": {
            TypeAdapter<String> mStringAdapter = stringAdapter;
            if (mStringAdapter == null) {
              stringAdapter = mStringAdapter = gson.getAdapter(String.class);
            }
            staticSegmentId = mStringAdapter.read(jsonReader);
            break;
          }
          default: {
            // When the key matches, break leaves the switch before skipValue is reached; otherwise
            // the value is skipped. A member literally named operator is therefore skipped if the
            // naming strategy has renamed the key, for example to Operator.
            if (realFieldNames.get("operator").equals(_name)) {
              TypeAdapter<StaticSegmentCondition.Operator> mOperatorAdapter = operatorAdapter;
              if (mOperatorAdapter == null) {
                operatorAdapter = mOperatorAdapter = gson.getAdapter(StaticSegmentCondition.Operator.class);
              }
              operator = mOperatorAdapter.read(jsonReader);
              break;
            } else {
              jsonReader.skipValue();
            }
            break;
          }
        }
      }
      jsonReader.endObject();
      // Any property absent from the JSON is passed to the constructor as null.
      return new AutoValue_StaticSegmentCondition(conditionType, operator, segmentType, staticSegmentId);
    }

    /**
     * Example for LOWER_CASE_WITH_UNDERSCORES: staticSegmentId is split into static_Segment_Id and
     * then lower-cased to static_segment_id. The fixed English locale keeps the result the same
     * whatever the default locale is.
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames, final FieldNamingStrategy fieldNamingStrategy) {
      final Map<String, String> renames = new HashMap<String, String>();
      for (final String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case IDENTITY:
            default:
              renames.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              renames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              // Splitting comes before upper-casing, so segmentType becomes segment Type and then
              // Segment Type.
              renames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              renames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              renames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
          }
        } else {
          try {
            // Reflection on the parent class supplies the Field that a custom strategy needs;
            // NoSuchFieldException falls back to the unchanged name.
            final Field field = $AutoValue_StaticSegmentCondition.class.getDeclaredField(fieldName);
            renames.put(fieldName, fieldNamingStrategy.translateName(field));
          } catch (NoSuchFieldException e) {
            renames.put(fieldName, fieldName);
          }
        }
      }
      return renames;
    }

    /**
     * Inserts the separator before each upper-case character except the first character. For
     * example, conditionType with "." gives condition.Type, which the caller then lower-cases.
     */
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
     * Joins the replacement first character with the rest of srcString from indexOfSubString
     * onward. When that index is at or past the end there is no rest, so the character alone is
     * returned.
     */
    private static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubString) {
      return (indexOfSubString < srcString.length())
          ? (firstCharacter + srcString.substring(indexOfSubString))
          : String.valueOf(firstCharacter);
    }

    /**
     * The loop moves past non-letters and copies them to the builder. After it, index is the
     * position of firstCharacter, and ++index points just past it. For operator, index stays 0,
     * and O plus perator gives Operator.
     */
    private static String upperCaseFirstLetter(final String fieldName) {
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = fieldName.charAt(index);

      for (int limit = fieldName.length() - 1; index < limit; ++index) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = fieldName.charAt(index + 1);
      }

      if (!Character.isUpperCase(firstCharacter)) {
        final String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), fieldName, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return fieldName;
      }
    }
  }
}
