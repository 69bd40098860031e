package com.meltetec.android.mcm.api.value;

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

/**
 * Reads and writes ListActivityResponse.MCListActivity as a JSON object with four integer counts.
 * subs and unsubs use keys derived from Gson's naming strategy through realFieldNames. otherAdds
 * and otherRemoves use the literal keys "other_adds" and "other_removes" in both write and read.
 * All four values pass through one Integer adapter, which is fetched from Gson on first use and
 * cached. read starts each count at 0, so a missing or null member yields 0.
 */
final class AutoValue_ListActivityResponse_MCListActivity
    extends $AutoValue_ListActivityResponse_MCListActivity {

  /**
   * The counts are primitive ints, so none of them can be null.
   */
  public AutoValue_ListActivityResponse_MCListActivity(
      final int subs, final int unsubs, final int otherAdds, final int otherRemoves) {
    super(subs, unsubs, otherAdds, otherRemoves);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ListActivityResponse.MCListActivity> {

    private final Gson gson;
    private final Map<String, String> realFieldNames;
    /**
     * One cached adapter serves all four fields in both directions.
     */
    private volatile TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(final Gson gson) {
      // Example: under LOWER_CASE_WITH_UNDERSCORES, "otherAdds" maps to "other_adds" and "subs"
      // stays "subs". write and read look up only the subs and unsubs entries.
      this.realFieldNames =
          renameFields(
              new ArrayList<String>() {
                {
                  add("subs");
                  add("unsubs");
                  add("otherAdds");
                  add("otherRemoves");
                }
              },
              gson.fieldNamingStrategy());
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(
        final JsonWriter jsonWriter, final ListActivityResponse.MCListActivity object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The mapped name is used here, for example "Subs" under UPPER_CAMEL_CASE.
      jsonWriter.name(realFieldNames.get("subs"));
      TypeAdapter<Integer> int__adapter1 = this.int__adapter;
      if (int__adapter1 == null) {
        this.int__adapter = int__adapter1 = gson.getAdapter(Integer.class);
      }
      // The int is boxed to an Integer for the adapter. All four counts are always written,
      // including zeros.
      int__adapter1.write(jsonWriter, object.subs());
      jsonWriter.name(realFieldNames.get("unsubs"));
      TypeAdapter<Integer> int__adapter2 = this.int__adapter;
      if (int__adapter2 == null) {
        this.int__adapter = int__adapter2 = gson.getAdapter(Integer.class);
      }
      int__adapter2.write(jsonWriter, object.unsubs());
      // This key is fixed and does not follow the naming strategy.
      jsonWriter.name("other_adds");
      TypeAdapter<Integer> int__adapter3 = this.int__adapter;
      if (int__adapter3 == null) {
        this.int__adapter = int__adapter3 = gson.getAdapter(Integer.class);
      }
      int__adapter3.write(jsonWriter, object.otherAdds());
      // Like other_adds, this key is fixed and does not follow the naming strategy.
      jsonWriter.name("other_removes");
      TypeAdapter<Integer> int__adapter4 = this.int__adapter;
      if (int__adapter4 == null) {
        this.int__adapter = int__adapter4 = gson.getAdapter(Integer.class);
      }
      int__adapter4.write(jsonWriter, object.otherRemoves());
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ListActivityResponse.MCListActivity read(final JsonReader jsonReader)
        throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These defaults are what the constructor receives for any member that is absent, null or
      // unrecognized.
      int subs = 0;
      int unsubs = 0;
      int otherAdds = 0;
      int otherRemoves = 0;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null member is skipped, so the count keeps 0 or a value read earlier under the same
        // key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The two literal keys are matched exactly first. Any other key goes to default, where it
        // is compared with the mapped names for subs and unsubs.
        switch (_name) {
          case "other_removes":
            {
              TypeAdapter<Integer> int__adapter1 = this.int__adapter;
              if (int__adapter1 == null) {
                this.int__adapter = int__adapter1 = gson.getAdapter(Integer.class);
              }

              // The Integer is unboxed into the int. Null values were skipped above, so it cannot
              // be null here.
              otherRemoves = int__adapter1.read(jsonReader);
              break;
            }
          case "other_adds":
            {
              TypeAdapter<Integer> int__adapter2 = this.int__adapter;
              if (int__adapter2 == null) {
                this.int__adapter = int__adapter2 = gson.getAdapter(Integer.class);
              }

              otherAdds = int__adapter2.read(jsonReader);
              break;
            }
          default:
            {
              // "subs" and "unsubs" follow the configured naming strategy.
              if (realFieldNames.get("subs").equals(_name)) {
                TypeAdapter<Integer> int__adapter3 = this.int__adapter;
                if (int__adapter3 == null) {
                  this.int__adapter = int__adapter3 = gson.getAdapter(Integer.class);
                }

                subs = int__adapter3.read(jsonReader);
                // break leaves only the switch, so the while loop goes on to the next member.
                break;
              }
              // Checked only when the key did not match subs. An exact, case-sensitive match is
              // required.
              if (realFieldNames.get("unsubs").equals(_name)) {
                TypeAdapter<Integer> int__adapter4 = this.int__adapter;
                if (int__adapter4 == null) {
                  this.int__adapter = int__adapter4 = gson.getAdapter(Integer.class);
                }

                unsubs = int__adapter4.read(jsonReader);
                break;
              }
              // A key matching none of the four is skipped together with its nested value.
              jsonReader.skipValue();
            }
        }
      }
      jsonReader.endObject();
      // Example: {"subs":3,"other_adds":1} under the default policy gives subs 3, unsubs 0,
      // otherAdds 1 and otherRemoves 0.
      return new AutoValue_ListActivityResponse_MCListActivity(subs, unsubs, otherAdds, otherRemoves);
    }

    // Maps each property name to its JSON name under Gson's field naming strategy.
    private static Map<String, String> renameFields(
        final ArrayList<String> names, final FieldNamingStrategy strategy) {
      final Map<String, String> map = new HashMap<>();
      for (final String name : names) {
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE:
              {
                map.put(name, upperCaseFirstLetter(name));
                continue;
              }
            case UPPER_CAMEL_CASE_WITH_SPACES:
              {
                // Example: "otherAdds" becomes "other Adds", then "Other Adds".
                map.put(name, upperCaseFirstLetter(separateCamelCase(name, " ")));
                continue;
              }
            case LOWER_CASE_WITH_UNDERSCORES:
              {
                // Example: "otherRemoves" becomes "other_Removes", then "other_removes" after
                // lowercasing with the English locale.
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
          // The custom strategy is handed the Field declared on the $AutoValue class. If no field
          // with that name exists, the property name is used unchanged.
          try {
            map.put(
                name,
                strategy.translateName(
                    $AutoValue_ListActivityResponse_MCListActivity.class.getDeclaredField(name)));
          } catch (final NoSuchFieldException e) {
            map.put(name, name);
          }
        }
      }
      return map;
    }

    /**
     * A leading uppercase character gets no separator because the builder is still empty. For
     * example, "Subs" with "-" stays "Subs".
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
     * Builds the result by concatenation, so srcString itself is not modified.
     */
    private static String modifyString(
        final char firstChar, final String srcString, final int indexOfSubstring) {
      return ((indexOfSubstring < srcString.length())
          ? firstChar + srcString.substring(indexOfSubstring)
          : String.valueOf(firstChar));
    }

    /**
     * Example "unsubs": 'u' is a letter, so no prefix is copied, and modifyString('U', "unsubs",
     * 1) gives "Unsubs". For "Subs" the original string is returned.
     */
    private static String upperCaseFirstLetter(final String s) {
      final StringBuilder sb = new StringBuilder();
      char ch = s.charAt(0);
      int i = 0;
      // The ++i in the update step makes i the index of ch, and the later ++i points past it, to
      // where modifyString should resume copying.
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
