/*
 * Converts Tips to and from a JSON object with three keys, store, audience and campaign, each
 * holding a list of Tips.Tip. GsonTypeAdapter translates the three logical names through Gson's
 * field naming strategy in its constructor. It keeps the resulting keys in realFieldNames, which
 * both write and read consult. All three lists share one element type, so one lazily fetched
 * List<Tips.Tip> adapter serves every key in both directions. The naming helpers at the bottom
 * mirror Gson's built-in policies.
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

final class AutoValue_Tips extends $AutoValue_Tips {

  /**
   * Passes the three lists to the superclass in the order store, audience, campaign, the same
   * order read uses when it builds the result.
   */
  public AutoValue_Tips(
      final List<Tips.Tip> store,
      final List<Tips.Tip> audience,
      final List<Tips.Tip> campaign) {
    super(store, audience, campaign);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Tips> {
    /**
     * Holds the JSON key for each of the three properties under the active naming strategy. It is
     * built once and read-only after that.
     */
    private final Map<String, String> realFieldNames;
    /**
     * Shared by all three properties because each is a List<Tips.Tip>. It is volatile and copied
     * to a local before use, so each check-then-store sees one consistent value.
     */
    private volatile TypeAdapter<List<Tips.Tip>> tipListAdapter;
    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldsNames = new ArrayList<String>();
      fieldsNames.add("store");
      fieldsNames.add("audience");
      fieldsNames.add("campaign");
      realFieldNames = renameFields(fieldsNames, gson.fieldNamingStrategy());
    }
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, Tips object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written in a fixed order (store, audience, campaign), and every key is written
      // even when its list is null.
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("store"));
      // A null list becomes an explicit JSON null instead of an omitted key.
      if (object.store() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Tips.Tip>> tipListAdapter = this.tipListAdapter;
        if (tipListAdapter == null) {
          // The first property to need the adapter fetches and caches it, and the later properties
          // reuse the cached one. getParameterized builds the List<Tips.Tip> type, and the cast is
          // unchecked.
          this.tipListAdapter = tipListAdapter = (TypeAdapter<List<Tips.Tip>>) gson.getAdapter(TypeToken.getParameterized(List.class, Tips.Tip.class));
        }
        tipListAdapter.write(jsonWriter, object.store());
      }
      jsonWriter.name(realFieldNames.get("audience"));
      if (object.audience() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Tips.Tip>> tipListAdapter = this.tipListAdapter;
        if (tipListAdapter == null) {
          this.tipListAdapter = tipListAdapter = (TypeAdapter<List<Tips.Tip>>) gson.getAdapter(TypeToken.getParameterized(List.class, Tips.Tip.class));
        }
        tipListAdapter.write(jsonWriter, object.audience());
      }
      jsonWriter.name(realFieldNames.get("campaign"));
      if (object.campaign() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Tips.Tip>> tipListAdapter = this.tipListAdapter;
        if (tipListAdapter == null) {
          this.tipListAdapter = tipListAdapter = (TypeAdapter<List<Tips.Tip>>) gson.getAdapter(TypeToken.getParameterized(List.class, Tips.Tip.class));
        }
        tipListAdapter.write(jsonWriter, object.campaign());
      }
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings("unchecked")
    public Tips read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object is consumed and returns a null Tips.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each list defaults to empty, so a key that is absent, or present with a null value, gives
      // an empty list in the result rather than null.
      List<Tips.Tip> store=Collections.emptyList();
      List<Tips.Tip> audience=Collections.emptyList();
      List<Tips.Tip> campaign=Collections.emptyList();
      // Keys may arrive in any order. Each name is compared against the three translated keys, and
      // the first match reads its value.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored here, before matching, so it never overwrites the
        // empty-list default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        if (realFieldNames.get("store").equals(_name)) {
          TypeAdapter<List<Tips.Tip>> tipListAdapter = this.tipListAdapter;
          if (tipListAdapter == null) {
            this.tipListAdapter = tipListAdapter = (TypeAdapter<List<Tips.Tip>>) gson.getAdapter(TypeToken.getParameterized(List.class, Tips.Tip.class));
          }
          // A repeated key overwrites the value read earlier, so the last occurrence wins.
          store = tipListAdapter.read(jsonReader);
          continue;
        }
        if (realFieldNames.get("audience").equals(_name)) {
          TypeAdapter<List<Tips.Tip>> tipListAdapter = this.tipListAdapter;
          if (tipListAdapter == null) {
            this.tipListAdapter = tipListAdapter = (TypeAdapter<List<Tips.Tip>>) gson.getAdapter(TypeToken.getParameterized(List.class, Tips.Tip.class));
          }
          audience = tipListAdapter.read(jsonReader);
          continue;
        }
        if (realFieldNames.get("campaign").equals(_name)) {
          TypeAdapter<List<Tips.Tip>> tipListAdapter = this.tipListAdapter;
          if (tipListAdapter == null) {
            this.tipListAdapter = tipListAdapter = (TypeAdapter<List<Tips.Tip>>) gson.getAdapter(TypeToken.getParameterized(List.class, Tips.Tip.class));
          }
          campaign = tipListAdapter.read(jsonReader);
          continue;
        }
        // Any unmatched key has its value skipped whole, nested structures included, so extra
        // server fields do not break parsing.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      return new AutoValue_Tips(store, audience, campaign);
    }

    /**
     * Returns a map from each logical name to its JSON key. A built-in FieldNamingPolicy is
     * applied directly by the switch. A custom strategy is given the matching declared field of
     * the generated superclass, and the unchanged name is used if no such field exists. With
     * UPPER_CAMEL_CASE_WITH_SPACES, "store" becomes "Store". With LOWER_CASE_WITH_DASHES it stays
     * "store", as it has no capitals.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> map = new HashMap<String,String>();
      for (String _name : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case UPPER_CAMEL_CASE_WITH_SPACES:
              map.put(_name, upperCaseFirstLetter(separateCamelCase(_name, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              map.put(_name, separateCamelCase(_name, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              map.put(_name, separateCamelCase(_name, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              map.put(_name, separateCamelCase(_name, ".").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE:
              map.put(_name, upperCaseFirstLetter(_name));
              break;
            // Covers IDENTITY and any policy without a case above, leaving the name untouched.
            default:
              map.put(_name, _name);
          }
          continue;
        }
        try {
          map.put(_name, fieldNamingStrategy.translateName($AutoValue_Tips.class.getDeclaredField(_name)));
        } catch (NoSuchFieldException e) {
          map.put(_name, _name);
        }
      }
      return map;
    }

    /**
     * Puts the separator in front of every uppercase character that is not first in the output.
     * For example, "storeTip" with "-" becomes "store-Tip", and the caller lower-cases it to
     * "store-tip".
     */
    private static String separateCamelCase(String name, String separator) {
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
     * Joins firstCharacter with the tail of srcString starting at indexOfSubString. When that
     * index has reached the length, it returns firstCharacter by itself.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubString) {
      return (indexOfSubString < srcString.length()) ? (firstCharacter + srcString.substring(indexOfSubString)) : String.valueOf(firstCharacter);
    }

    /**
     * Leading non-letters are copied as they are, and the first letter found is upper-cased. For
     * example, "_store" gives "_Store". The name must be non-empty, since charAt(0) is read before
     * any check. If the first letter is already upper case, the original name is returned without
     * rebuilding it.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int limit = name.length() - 1;
      while (index < limit) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }
  }

}
