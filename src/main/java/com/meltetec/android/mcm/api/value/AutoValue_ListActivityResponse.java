/*
 * Converts ListActivityResponse to and from a JSON object whose activity member holds an array of
 * MCListActivity entries. The list adapter comes from Gson for the runtime type
 * List<MCListActivity>, so each element goes through whatever adapter Gson resolves for
 * MCListActivity. That adapter is fetched on first use and cached in a volatile field that write
 * and read share. The constructor builds a naming-strategy key map in the same way as the other
 * value adapters, while write and read here both use the literal key "activity".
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AutoValue_ListActivityResponse extends $AutoValue_ListActivityResponse {

  /**
   * read passes null here when the activity member is absent or null.
   */
  public AutoValue_ListActivityResponse(final List<MCListActivity> activity) {
    super(activity);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ListActivityResponse> {

    private final Gson gson;
    private final Map<String, String> realFieldNames;
    /**
     * Cached adapter for the whole list type. Volatile, so a value cached by one thread is seen by
     * the others.
     */
    private volatile TypeAdapter<List<MCListActivity>> list__mCListActivity_adapter;

    public GsonTypeAdapter(final Gson gson) {
      // The map entry for "activity" follows the strategy, for example "Activity" under
      // UPPER_CAMEL_CASE.
      this.realFieldNames =
          renameFields(
              new ArrayList<String>() {
                {
                  add("activity");
                }
              },
              gson.fieldNamingStrategy());
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(final JsonWriter jsonWriter, final ListActivityResponse object)
        throws IOException {
      // A null response is written as a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is written literally, so the output uses "activity" whatever naming strategy Gson
      // has.
      jsonWriter.name("activity");
      // A null list is written as a JSON null value. An empty list goes through the list adapter
      // as [].
      if (object.activity() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<MCListActivity>> list__mCListActivity_adapter =
            this.list__mCListActivity_adapter;
        if (list__mCListActivity_adapter == null) {
          // getParameterized builds the List<MCListActivity> type at runtime. getAdapter with that
          // token returns a TypeAdapter of an unknown type, so the unchecked cast is what the
          // annotation on this method covers.
          this.list__mCListActivity_adapter =
              list__mCListActivity_adapter =
                  (TypeAdapter<List<MCListActivity>>)
                      gson.getAdapter(
                          TypeToken.getParameterized(List.class, MCListActivity.class));
        }
        list__mCListActivity_adapter.write(jsonWriter, object.activity());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ListActivityResponse read(final JsonReader jsonReader) throws IOException {
      // Consumes the null token and returns null without building a response.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<MCListActivity> activity = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // "activity": null leaves the list null, the same as a missing key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The match is exact on "activity". If the key repeats, the later array replaces the
        // earlier one.
        switch (_name) {
          case "activity":
            {
              TypeAdapter<List<MCListActivity>> list__mCListActivity_adapter =
                  this.list__mCListActivity_adapter;
              if (list__mCListActivity_adapter == null) {
                this.list__mCListActivity_adapter =
                    list__mCListActivity_adapter =
                        (TypeAdapter<List<MCListActivity>>)
                            gson.getAdapter(
                                TypeToken.getParameterized(List.class, MCListActivity.class));
              }

              activity = list__mCListActivity_adapter.read(jsonReader);
              break;
            }
          // Every other member is skipped with its full nested value.
          default:
            {
              jsonReader.skipValue();
            }
        }
      }
      jsonReader.endObject();
      // The list may be null here if no usable activity member was read.
      return new AutoValue_ListActivityResponse(activity);
    }

    // Maps each property name to its JSON name under Gson's field naming strategy.
    private static Map<String, String> renameFields(
        final ArrayList<String> names, final FieldNamingStrategy strategy) {
      final Map<String, String> map = new HashMap<>();
      for (final String name : names) {
        // Each FieldNamingPolicy constant gets a fixed string transform. A single lowercase word
        // such as "activity" comes out unchanged under all three lowercase policies.
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE:
              {
                map.put(name, upperCaseFirstLetter(name));
                continue;
              }
            case UPPER_CAMEL_CASE_WITH_SPACES:
              {
                map.put(name, upperCaseFirstLetter(separateCamelCase(name, " ")));
                continue;
              }
            case LOWER_CASE_WITH_UNDERSCORES:
              {
                map.put(name, separateCamelCase(name, "_").toLowerCase(Locale.ENGLISH));
                continue;
              }
            case LOWER_CASE_WITH_DASHES:
              {
                map.put(name, separateCamelCase(name, "-").toLowerCase(Locale.ENGLISH));
                continue;
              }
            case LOWER_CASE_WITH_DOTS:
              {
                map.put(name, separateCamelCase(name, ".").toLowerCase(Locale.ENGLISH));
                continue;
              }
            default:
              {
                map.put(name, name);
                continue;
              }
          }
        } else {
          // getDeclaredField sees only fields declared by that class, not inherited ones. A
          // missing field falls back to the plain name.
          try {
            map.put(
                name,
                strategy.translateName($AutoValue_ListActivityResponse.class.getDeclaredField(name)));
          } catch (final NoSuchFieldException e) {
            map.put(name, name);
          }
        }
      }
      return map;
    }

    /**
     * Only characters that Character.isUpperCase accepts start a new segment. Digits and existing
     * separators are copied as they are, and an empty input returns an empty string.
     */
    private static String separateCamelCase(final String s, final String separator) {
      final StringBuilder sb = new StringBuilder();
      final int length = s.length();
      for (int i = 0; i < length; i++) {
        char ch = s.charAt(i);
        if (Character.isUpperCase(ch) && sb.length() != 0) {
          sb.append(separator);
        }
        sb.append(ch);
      }
      return sb.toString();
    }

    /**
     * An index equal to the string's length yields just firstChar, which is the case for a name
     * whose only letter is its last character.
     */
    private static String modifyString(
        final char firstChar, final String srcString, final int indexOfSubstring) {
      return ((indexOfSubstring < srcString.length())
          ? firstChar + srcString.substring(indexOfSubstring)
          : String.valueOf(firstChar));
    }

    /**
     * Returns s itself when its first letter is already uppercase, otherwise a new string. Example
     * "activity": 'a' is a letter, so the loop body never runs, and modifyString('A', "activity",
     * 1) gives "Activity".
     */
    private static String upperCaseFirstLetter(final String s) {
      final StringBuilder sb = new StringBuilder();
      char ch = s.charAt(0);
      int i = 0;
      // The loop stops at index length-1 even when no letter has been found. For "__", the first
      // '_' is copied, i becomes 1, and the loop ends. '_' is not uppercase, so modifyString('_',
      // "__", 2) appends "_", giving "__".
      for (int length = s.length();
          i < length - 1 && !Character.isLetter(ch);
          ch = s.charAt(++i)) {
        sb.append(ch);
      }
      if (!Character.isUpperCase(ch)) {
        sb.append(modifyString(Character.toUpperCase(ch), s, ++i));
      } else {
        return s;
      }
      return sb.toString();
    }
  }
}
