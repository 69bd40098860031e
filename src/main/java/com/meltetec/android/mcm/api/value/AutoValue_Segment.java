/*
 * Maps a segment value (numeric id, name, list reference, member count and two timestamps) to and
 * from a JSON object with Gson streaming. The concrete class only passes its six values to the
 * superclass, while the nested adapter writes and reads them one field at a time. It fetches the
 * Integer, String and Date adapters from the supplied Gson on first use and caches them. Keys for
 * id and name follow Gson's field naming strategy, through a name map built once in the
 * constructor. The other four keys are fixed snake_case strings, and read must accept exactly the
 * keys write emits for a value to survive a round trip.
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
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class AutoValue_Segment extends $AutoValue_Segment {

  public AutoValue_Segment(
      final int id,
      final String name,
      final String listId,
      final int memberCount,
      final Date createdAt,
      final Date updatedAt) {
    super(
        id,
        name,
        listId,
        memberCount,
        createdAt,
        updatedAt
    );
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Segment> {
    /**
     * Maps each Java property name to the JSON key chosen by the naming strategy. renameFields
     * adds an entry for all six names, so the lookups below never return null.
     */
    private final Map<String, String> realFieldNames;
    /**
     * Delegate adapters start null and are filled from gson on first use. The volatile fields make
     * a stored adapter visible to other threads, and two threads racing on first use just fetch it
     * twice.
     */
    private volatile TypeAdapter<Integer> int__adapter;
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Date> date_adapter;
    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("id");
      fieldNames.add("name");
      fieldNames.add("listId");
      fieldNames.add("memberCount");
      fieldNames.add("createdAt");
      fieldNames.add("updatedAt");
      this.gson = gson;
      // The naming strategy is read once here, so the keys for id and name stay fixed for the
      // lifetime of this adapter.
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    /**
     * A null segment becomes a JSON null. Otherwise id and memberCount are always written as
     * numbers, and a null name, listId or date is written as an explicit null. Gson's writer drops
     * that name as well when its serializeNulls option is off.
     */
    @Override
    public void write(JsonWriter out, Segment value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(realFieldNames.get("id"));
      TypeAdapter<Integer> int__adapter = this.int__adapter;
      if (int__adapter == null) {
        this.int__adapter = int__adapter = this.gson.getAdapter(Integer.class);
      }
      int__adapter.write(out, value.id());
      out.name(realFieldNames.get("name"));
      if (value.name() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(out, value.name());
      }
      // This key is written as a literal whatever the naming strategy, unlike id and name above,
      // and the read switch matches the same literal.
      out.name("list_id");
      if (value.listId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(out, value.listId());
      }
      out.name("member_count");
      TypeAdapter<Integer> int__adapter1 = this.int__adapter;
      if (int__adapter1 == null) {
        this.int__adapter = int__adapter1 = this.gson.getAdapter(Integer.class);
      }
      int__adapter1.write(out, value.memberCount());
      out.name("created_at");
      if (value.createdAt() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Date> date_adapter = this.date_adapter;
        if (date_adapter == null) {
          this.date_adapter = date_adapter = this.gson.getAdapter(Date.class);
        }
        date_adapter.write(out, value.createdAt());
      }
      out.name("updated_at");
      if (value.updatedAt() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Date> date_adapter = this.date_adapter;
        if (date_adapter == null) {
          this.date_adapter = date_adapter = this.gson.getAdapter(Date.class);
        }
        date_adapter.write(out, value.updatedAt());
      }
      out.endObject();
    }

    /**
     * Reads one object into local defaults and builds the segment only after the closing brace is
     * consumed. A key that is absent or holds JSON null keeps its default, so id and memberCount
     * become 0 and the text and date fields stay null.
     */
    @Override
    public Segment read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      Date created_at = null;
      Date updated_at = null;
      int id = 0;
      String name = null;
      String list_id = null;
      int member_count = 0;
      in.beginObject();
      while (in.hasNext()) {
        String nextName = in.nextName();
        // Skipping null tokens here also means the int fields below never unbox a null Integer.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // The fixed snake_case keys are matched first, and only other keys fall through to the
        // strategy-dependent names for id and name. For example, under LOWER_CASE_WITH_UNDERSCORES
        // those stay "id" and "name", while under UPPER_CAMEL_CASE they must arrive as "Id" and
        // "Name".
        switch (nextName) {
          case "created_at":
            {
              TypeAdapter<Date> date_adapter = this.date_adapter;
              if (date_adapter == null) {
                this.date_adapter = date_adapter = this.gson.getAdapter(Date.class);
              }
              created_at = date_adapter.read(in);
              continue;
            }
          case "updated_at":
            {
              TypeAdapter<Date> date_adapter = this.date_adapter;
              if (date_adapter == null) {
                this.date_adapter = date_adapter = this.gson.getAdapter(Date.class);
              }
              updated_at = date_adapter.read(in);
              continue;
            }
          case "list_id":
            {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
              }
              list_id = string_adapter.read(in);
              continue;
            }
          case "member_count":
            {
              TypeAdapter<Integer> int__adapter = this.int__adapter;
              if (int__adapter == null) {
                this.int__adapter = int__adapter = this.gson.getAdapter(Integer.class);
              }
              member_count = int__adapter.read(in);
              continue;
            }
          default:
            if (this.realFieldNames.get("id").equals(nextName)) {
              TypeAdapter<Integer> int__adapter = this.int__adapter;
              if (int__adapter == null) {
                this.int__adapter = int__adapter = this.gson.getAdapter(Integer.class);
              }
              id = int__adapter.read(in);
              continue;
            }
            if (this.realFieldNames.get("name").equals(nextName)) {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
              }
              name = string_adapter.read(in);
              continue;
            }
            // An unrecognised key is consumed together with its whole value, nested objects or
            // arrays included, so the reader stays positioned at the next name.
            in.skipValue();
            break;
        }
      }
      in.endObject();
      return new AutoValue_Segment(
          id,
          name,
          list_id,
          member_count,
          created_at,
          updated_at            );
    }
    /**
     * Built-in policies are applied by the string rules below. LOWER_CASE_WITH_UNDERSCORES turns
     * "memberCount" into "member_Count" and then "member_count", and UPPER_CAMEL_CASE_WITH_SPACES
     * turns "createdAt" into "created At" and then "Created At". Policies not listed keep the name
     * unchanged. Any other strategy is given the reflected field of the same name declared on
     * $AutoValue_Segment.
     */
    private static Map<String, String> renameFields(
        ArrayList<String> fieldNames,
        FieldNamingStrategy naming) {

      Map<String, String> fieldToRealNames = new HashMap<String, String>();

      for (String fieldName : fieldNames) {
        if (naming instanceof FieldNamingPolicy) {
          FieldNamingPolicy policy = (FieldNamingPolicy) naming;
          switch (policy) {
            case UPPER_CAMEL_CASE:
              fieldToRealNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              fieldToRealNames.put(fieldName,
                  upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              fieldToRealNames.put(fieldName,
                  separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              fieldToRealNames.put(fieldName,
                  separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              fieldToRealNames.put(fieldName,
                  separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              fieldToRealNames.put(fieldName, fieldName);
              break;
          }
        } else {
          try {
            Field field = $AutoValue_Segment.class.getDeclaredField(fieldName);
            fieldToRealNames.put(fieldName, naming.translateName(field));
          } catch (NoSuchFieldException e) {
            // just keep the field name 1:1 for custom strategies
            fieldToRealNames.put(fieldName, fieldName);
          }
        }
      }

      return fieldToRealNames;
    }

    // Upper-cases the first letter, keeping any leading non-letter characters
    private static String upperCaseFirstLetter(String name) {
      // For example, "_name" copies "_" into the builder and then yields "Name". The loop stops at
      // the last character, so index stays in range, and an empty name makes charAt throw.
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      while (index < name.length() - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      // When the first letter is already upper case nothing changes, so the original string is
      // returned whole.
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }

    /**
     * Joins the replacement character with the rest of the source from the given index. When that
     * index is past the end, as for the one-letter name "a", only the character "A" is returned.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * Inserts the separator before every upper-case character except at the very start, so
     * "listId" with "-" gives "list-Id". Lower-casing is left to the caller.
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
  }
}
