/*
 * Converts Outreach.Recipients values to and from JSON objects with Gson's streaming API, using
 * the keys list_id, list_name and recipient_count. The nested GsonTypeAdapter is built around one
 * Gson instance and fetches the String and Integer adapters from it on first use, caching them in
 * volatile fields that write and read share. Reading collects the three values into locals and
 * builds an AutoValue_Outreach_Recipients at the end, so a missing or null key leaves a null
 * string or a zero count. The constructor also passes each property name through gson's naming
 * strategy into realFieldNames, using the private renaming helpers.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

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

public final class AutoValue_Outreach_Recipients extends $AutoValue_Outreach_Recipients {
  public AutoValue_Outreach_Recipients(
      String listId,
      String listName,
      int recipientCount) {
    super(listId, listName, recipientCount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Outreach.Recipients> {
    public final Gson gson;
    /**
     * Keyed by Java property name (listId, listName, recipientCount); each value is the JSON name
     * that gson's naming strategy gives that property, filled once in the constructor.
     */
    public final Map<String, String> realFieldNames;
    /**
     * Fetched from gson on first use and then reused; volatile so a stored adapter is visible to
     * other threads, and two threads racing here only repeat the lookup.
     */
    public volatile TypeAdapter<String> string_adapter;
    public volatile TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("listId");
      fieldNames.add("listName");
      fieldNames.add("recipientCount");
      // With Gson's default IDENTITY policy each name maps to itself.
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Outreach.Recipients object) throws IOException {
      // A null value becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("list_id");
      // Null strings go straight to nullValue and never reach the String adapter.
      if (object.listId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.listId());
      }
      jsonWriter.name("list_name");
      if (object.listName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.listName());
      }
      jsonWriter.name("recipient_count");
      // recipientCount is a primitive, so it is always written, boxed to Integer for the adapter.
      TypeAdapter<Integer> int__adapter = this.int__adapter;
      if (int__adapter == null) {
        this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
      }
      int__adapter.write(jsonWriter, object.recipientCount());
      jsonWriter.endObject();
    }

    @Override
    public Outreach.Recipients read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String listId = null;
      String listName = null;
      // Defaults for missing or null keys: null strings and a count of 0.
      int recipientCount = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped, so the Integer result is never unboxed from null
        // and the local keeps its default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated key overwrites the earlier value, so the last one wins.
        switch (_name) {
          case "list_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            listId = string_adapter.read(jsonReader);
            break;
          }
          case "list_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            listName = string_adapter.read(jsonReader);
            break;
          }
          case "recipient_count": {
            TypeAdapter<Integer> int__adapter = this.int__adapter;
            if (int__adapter == null) {
              this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
            }
            recipientCount = int__adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, including nested objects or arrays.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Outreach_Recipients(listId, listName, recipientCount);
    }
    /**
     * Built-in policies are re-derived with the helpers below, e.g. LOWER_CASE_WITH_UNDERSCORES
     * turns recipientCount into recipient_Count and then recipient_count. Any other strategy gets
     * the declared field of $AutoValue_Outreach_Recipients by reflection, and a missing field
     * falls back to the plain name.
     */
    private static Map<String, String> renameFields(ArrayList<String> fields, FieldNamingStrategy namingStrategy) {
      Map<String, String> original = new HashMap<>();
      for (String field : fields) {
        if (namingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) namingStrategy) {
            case IDENTITY:
              original.put(field, field);
              break;
            case UPPER_CAMEL_CASE:
              original.put(field, upperCaseFirstLetter(field));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              original.put(field, upperCaseFirstLetter(separateCamelCase(field, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              original.put(field, separateCamelCase(field, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              original.put(field, separateCamelCase(field, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              original.put(field, separateCamelCase(field, ".").toLowerCase(Locale.ENGLISH));
              break;
            // Policy constants not listed above keep the property name unchanged.
            default:
              original.put(field, field);
              break;
          }
        } else {
          try {
            Field originalField = $AutoValue_Outreach_Recipients.class.getDeclaredField(field);
            original.put(field, namingStrategy.translateName(originalField));
          } catch (NoSuchFieldException e) {
            original.put(field, field);
          }
        }
      }
      return original;
    }

    /**
     * Puts the separator before each upper-case char unless the builder is still empty, e.g.
     * listName with a space gives list Name.
     */
    private static String separateCamelCase(final String name, final String separator) {
      final StringBuilder builder = new StringBuilder();
      final int len = name.length();
      for (int i = 0; i < len; ++i) {
        final char ch = name.charAt(i);
        if (Character.isUpperCase(ch) && builder.length() != 0) {
          builder.append(separator);
        }
        builder.append(ch);
      }
      return builder.toString();
    }

    /**
     * Joins first with rest from offset; at or past the end only first is returned, e.g. ('L',
     * listId, 1) gives ListId.
     */
    private static String modifyString(char first, String rest, int offset) {
      return (offset < rest.length()) ? (first + rest.substring(offset)) : String.valueOf(first);
    }

    /**
     * s must be non-empty, as charAt(0) would throw. Leading non-letters are copied up to the last
     * char; an already upper-case letter returns s unchanged, so _x becomes _X and List stays
     * List.
     */
    private static String upperCaseFirstLetter(String s) {
      final StringBuilder builder = new StringBuilder();
      int i = 0;
      char ch = s.charAt(i);
      // Keep leading non-letters, then upper-case the first letter
      for (int len = s.length(); i < len - 1 && !Character.isLetter(ch); ch = s.charAt(++i)) {
        builder.append(ch);
      }
      if (!Character.isUpperCase(ch)) {
        s = builder.append(modifyString(Character.toUpperCase(ch), s, i + 1)).toString();
      }
      return s;
    }
  }

}
