/*
 * Converts a ticket comment, which has a single body string, to a JSON object and back. The
 * constructor turns the name body into its JSON form, using the Gson instance's field naming
 * strategy, and stores it in realFieldNames. write and read both look up that stored name. The
 * String adapter comes from the same Gson the first time it is needed and is then kept in a
 * volatile field for later calls.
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

public final class AutoValue_ZendeskTicket_Ticket_Comment extends $AutoValue_ZendeskTicket_Ticket_Comment {

  public AutoValue_ZendeskTicket_Ticket_Comment(String body) {
    super(body);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ZendeskTicket.Ticket.Comment> {

    /**
     * Holds only the key body. It is set once in the constructor and only read afterwards.
     */
    private final Map<String, String> realFieldNames;
    private final Gson gson;
    /**
     * Starts out null and is filled with Gson's String adapter the first time a body is written or
     * read. The local copy taken before each use keeps the null check and the use consistent.
     */
    private volatile TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      final ArrayList<String> fieldList = new ArrayList<>();
      fieldList.add("body");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldList, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, ZendeskTicket.Ticket.Comment object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("body"));
      // A null body is written as a JSON null. If the writer has serializeNulls turned off,
      // JsonWriter leaves out the body key as well.
      if (object.body() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> typeAdapter = string_adapter;
        if (typeAdapter == null) {
          typeAdapter = gson.getAdapter(String.class);
          string_adapter = typeAdapter;
        }
        typeAdapter.write(jsonWriter, object.body());
      }
      jsonWriter.endObject();
    }

    @Override
    public ZendeskTicket.Ticket.Comment read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object gives a null comment rather than a comment with an
      // empty body.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String body = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A body whose value is null is skipped, so the resulting comment has a null body, the
        // same as when the key is missing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Every key goes to the default branch, where it is compared with the computed JSON name
        // of body.
        switch (_name) {
          default:
            if (realFieldNames.get("body").equals(_name)) {
              TypeAdapter<String> typeAdapter = string_adapter;
              if (typeAdapter == null) {
                typeAdapter = gson.getAdapter(String.class);
                string_adapter = typeAdapter;
              }
              body = typeAdapter.read(jsonReader);
            } else {
              // Keys other than body are skipped together with their whole value.
              jsonReader.skipValue();
            }
        }
      }
      jsonReader.endObject();
      // If body appears more than once, the last value read is the one kept.
      return new AutoValue_ZendeskTicket_Ticket_Comment(body);
    }

    /**
     * body has no uppercase letters, so the underscore, dash and dot policies all leave it as
     * body. Only the two upper camel case policies change it, to Body.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldList,
        FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> fieldNamesMap = new HashMap<>();
      for (String field : fieldList) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case UPPER_CAMEL_CASE:
              fieldNamesMap.put(field, upperCaseFirstLetter(field));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              fieldNamesMap.put(field, upperCaseFirstLetter(separateCamelCase(field, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              fieldNamesMap.put(field, separateCamelCase(field, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              fieldNamesMap.put(field, separateCamelCase(field, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              fieldNamesMap.put(field, separateCamelCase(field, ".").toLowerCase(Locale.ENGLISH));
              break;
            case IDENTITY:
            default:
              fieldNamesMap.put(field, field);
              break;
          }
        } else {
          try {
            // For a custom strategy, the field named body is looked up on the parent class. If it
            // cannot be found, the JSON name stays body.
            Field declaredField = $AutoValue_ZendeskTicket_Ticket_Comment.class.getDeclaredField(field);
            String translatedName = fieldNamingStrategy.translateName(declaredField);
            fieldNamesMap.put(field, translatedName);
          } catch (NoSuchFieldException e) {
            fieldNamesMap.put(field, field);
          }
        }
      }
      return fieldNamesMap;
    }

    /**
     * Puts the separator before each uppercase letter that is not the first character. A name with
     * no capitals, such as body, comes back unchanged.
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
     * Returns the new first character followed by the rest of the source from the given index, or
     * the character by itself once the index reaches the end.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length()) ? firstCharacter +
          srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter and keeps any leading non-letters. body gives Body: the loop
     * stops at index 0, and modifyString('B', "body", 1) returns Body.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      int length = name.length();
      while (index < length - 1) {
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
