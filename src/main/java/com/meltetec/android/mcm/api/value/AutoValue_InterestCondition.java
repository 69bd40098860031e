/*
 * Converts InterestCondition values to and from JSON with Gson, and builds the results as
 * AutoValue_InterestCondition. The nested adapter writes and reads four properties under fixed
 * JSON keys: condition_type, op, field and value. Adapters for String, Operator and List<String>
 * are taken from the shared Gson on first use and cached in volatile fields that write and read
 * share. The constructor calls the static helpers once to build a map from each Java field name to
 * its name under the Gson instance's naming strategy.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete value type that only passes its four components to the superclass constructor; read()
 * creates its results through it.
 */
final class AutoValue_InterestCondition extends $AutoValue_InterestCondition {
  public AutoValue_InterestCondition(
      String conditionType,
      InterestCondition.Operator operator,
      String categoryId,
      List<String> interestIds) {
    super(conditionType, operator, categoryId, interestIds);
  }

  /**
   * Streaming Gson adapter for InterestCondition; the Gson instance given to the constructor
   * supplies the adapters that encode each component.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<InterestCondition> {
    private final Map<String, String> realFieldNames;
    /**
     * Cached when a string property is first written or read; volatile so that an adapter stored
     * by one thread is seen by others. The condition_type and field properties share it.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<InterestCondition.Operator> operatorAdapter;
    /**
     * Looked up through a parameterized TypeToken so that the String element type is kept, unlike
     * a lookup on the raw List.class.
     */
    private volatile TypeAdapter<List<String>> stringListAdapter;
    private final Gson gson;

    public GsonTypeAdapter(Gson gson) {
      // These are the Java component names, not the JSON keys; renameFields maps each one to its
      // name under the Gson instance's naming strategy.
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("conditionType");
      fieldNames.add("operator");
      fieldNames.add("categoryId");
      fieldNames.add("interestIds");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override public void write(JsonWriter jsonWriter, InterestCondition object) throws IOException {
      // A null object is written as JSON null, not as an empty object, which matches read()
      // returning null for a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The JSON keys are fixed and differ from the Java names: conditionType is written as
      // condition_type, operator as op, categoryId as field and interestIds as value.
      jsonWriter.name("condition_type");
      // A null component is written as explicit JSON null; the JsonWriter's serializeNulls setting
      // decides whether that name and null pair appear in the output.
      if (object.conditionType() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the call use the
        // same adapter; on a miss the adapter is fetched from Gson and stored for later calls.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.conditionType());
      }
      jsonWriter.name("op");
      if (object.operator() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<InterestCondition.Operator> operatorAdapter = this.operatorAdapter;
        if (operatorAdapter == null) {
          this.operatorAdapter = operatorAdapter = gson.getAdapter(InterestCondition.Operator.class);
        }
        operatorAdapter.write(jsonWriter, object.operator());
      }
      jsonWriter.name("field");
      if (object.categoryId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.categoryId());
      }
      jsonWriter.name("value");
      if (object.interestIds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> stringListAdapter = this.stringListAdapter;
        if (stringListAdapter == null) {
          // getAdapter on a TypeToken<?> returns a wildcard-typed adapter, so the cast to
          // List<String> is unchecked.
          this.stringListAdapter = stringListAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        stringListAdapter.write(jsonWriter, object.interestIds());
      }
      jsonWriter.endObject();
    }

    @Override public InterestCondition read(JsonReader jsonReader) throws IOException {
      // A JSON null is consumed before returning null, which leaves the reader positioned at the
      // next value.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String conditionType = null;
      InterestCondition.Operator operator = null;
      String categoryId = null;
      // These defaults stay when a property is absent or null: the three scalar components remain
      // null, and interestIds becomes an immutable empty list rather than null.
      List<String> interestIds = Collections.emptyList();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A property whose value is JSON null is consumed and ignored, so {"op": null} leaves
        // operator null and never passes the null to the Operator adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys match exactly and are case-sensitive; when a key repeats, the later value
        // overwrites the earlier one.
        switch (_name) {
          case "condition_type": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            conditionType = stringAdapter.read(jsonReader);
            continue;
          }
          case "op": {
            TypeAdapter<InterestCondition.Operator> operatorAdapter = this.operatorAdapter;
            if (operatorAdapter == null) {
              this.operatorAdapter = operatorAdapter = gson.getAdapter(InterestCondition.Operator.class);
            }
            operator = operatorAdapter.read(jsonReader);
            continue;
          }
          case "field": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            categoryId = stringAdapter.read(jsonReader);
            continue;
          }
          case "value": {
            TypeAdapter<List<String>> stringListAdapter = this.stringListAdapter;
            if (stringListAdapter == null) {
              this.stringListAdapter = stringListAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            interestIds = stringListAdapter.read(jsonReader);
            continue;
          }
          default: {
            // An unknown key has its whole value skipped, nested objects and arrays included, so
            // extra properties don't stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_InterestCondition(conditionType, operator, categoryId, interestIds);
    }

    /**
     * Rename field names if we need to, and return a mapping to the real name.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy strategy) {
      // For a FieldNamingPolicy the translation is done here with string rules; any other strategy
      // is given the declared field of the same name. Example under LOWER_CASE_WITH_UNDERSCORES:
      // interestIds becomes interest_Ids, then interest_ids.
      Map<String, String> realNames = new HashMap<String, String>();
      for (String fieldNamesName : fieldNames) {
        /*
          If GSON's default strategies are given, implement the mangling.
          Otherwise, pass the strategy.
         */
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            // IDENTITY and any policy that has no case below keep the Java name unchanged.
            default:
              realNames.put(fieldNamesName, fieldNamesName);
              break;
            case UPPER_CAMEL_CASE:
              realNames.put(fieldNamesName, upperCaseFirstLetter(fieldNamesName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              // Example: interestIds becomes interest Ids, and then Interest Ids.
              realNames.put(fieldNamesName, upperCaseFirstLetter(separateCamelCase(fieldNamesName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              realNames.put(fieldNamesName, separateCamelCase(fieldNamesName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              realNames.put(fieldNamesName, separateCamelCase(fieldNamesName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realNames.put(fieldNamesName, separateCamelCase(fieldNamesName, ".").toLowerCase(Locale.ENGLISH));
              break;
          }
        } else {
          try {
            // getDeclaredField looks only at fields declared on $AutoValue_InterestCondition
            // itself; a name with no such field throws NoSuchFieldException, which is handled
            // below.
            realNames.put(fieldNamesName, strategy.translateName($AutoValue_InterestCondition.class.getDeclaredField(fieldNamesName)));
          } catch (NoSuchFieldException ignored) {
            // The field cannot be resolved; keep its own name.
            realNames.put(fieldNamesName, fieldNamesName);
          }
        }
      }
      return realNames;
    }

    private static String separateCamelCase(String name, String separator) {
      // Adds the separator before each upper-case character except at the start, so categoryId
      // with "_" gives category_Id; letter case stays as it is here.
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

    private static String modifyString(char firstLetter, String strName, int i) {
      // Joins the new first letter to the rest of strName from index i, or returns the letter
      // alone once i is past the end; for example ('A', "a", 1) gives "A".
      return (i < strName.length()) ? firstLetter + strName.substring(i) : String.valueOf(firstLetter);
    }

    private static String upperCaseFirstLetter(String name) {
      StringBuilder sb = new StringBuilder();
      int i = 0;
      // name must not be empty, because charAt(0) throws on an empty string.
      char firstLetter = name.charAt(i);
      // Copy leading non-letters, then upper-case the first letter found.
      for (int n = name.length(); i < n - 1 && !Character.isLetter(firstLetter); ) {
        sb.append(firstLetter);
        firstLetter = name.charAt(++i);
      }
      // If the found letter is already upper case, the original name comes back unchanged;
      // otherwise prefix, upper-cased letter and remainder are joined, so conditionType gives
      // ConditionType and _id gives _Id.
      if (!Character.isUpperCase(firstLetter)) {
        firstLetter = Character.toUpperCase(firstLetter);
        i++;
        name = sb.append(modifyString(firstLetter, name, i)).toString();
      }
      return name;
    }
  }

}
