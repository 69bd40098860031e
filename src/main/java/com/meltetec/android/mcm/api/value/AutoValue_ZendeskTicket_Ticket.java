/*
 * Converts a ticket with a subject, a requester, a ticket form id and a comment to a JSON object
 * and back, using Gson's streaming writer and reader. The constructor works out the JSON names
 * once, from the Gson instance's field naming strategy, and stores them in realFieldNames for
 * write and read to use. The ticket form id is an exception: it is always written and read under
 * the literal name ticket_form_id. The two strings and the nested requester and comment are passed
 * to adapters taken from the same Gson on first use and then cached in volatile fields.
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

public final class AutoValue_ZendeskTicket_Ticket extends $AutoValue_ZendeskTicket_Ticket {

  public AutoValue_ZendeskTicket_Ticket(String subject, ZendeskTicket.Ticket.Requester requester, String ticketFormId,
      ZendeskTicket.Ticket.Comment comment) {
    super(subject, requester, ticketFormId, comment);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ZendeskTicket.Ticket> {

    /**
     * Maps each Java property name to its JSON name. It is filled once in the constructor and only
     * read after that. The ticketFormId entry is computed, but write and read use the literal name
     * in its place.
     */
    private final Map<String, String> realFieldNames;
    private final Gson gson;
    /**
     * Shared by the subject and the ticket form id. It is null until the first string is handled,
     * and from then on it holds Gson's String adapter.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<ZendeskTicket.Ticket.Requester> requester_adapter;
    private volatile TypeAdapter<ZendeskTicket.Ticket.Comment> comment_adapter;

    public GsonTypeAdapter(Gson gson) {
      final ArrayList<String> fieldList = new ArrayList<>();
      fieldList.add("subject");
      fieldList.add("requester");
      fieldList.add("ticketFormId");
      fieldList.add("comment");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldList, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, ZendeskTicket.Ticket object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("subject"));
      if (object.subject() == null) {
        // When the writer has serializeNulls turned off, Gson's JsonWriter drops this name
        // together with the null value, so a missing subject leaves no key in the output.
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local means the null check and the write both see the
        // same adapter.
        TypeAdapter<String> typeAdapter = string_adapter;
        if (typeAdapter == null) {
          typeAdapter = gson.getAdapter(String.class);
          string_adapter = typeAdapter;
        }
        typeAdapter.write(jsonWriter, object.subject());
      }
      jsonWriter.name(realFieldNames.get("requester"));
      if (object.requester() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ZendeskTicket.Ticket.Requester> typeAdapter = requester_adapter;
        if (typeAdapter == null) {
          typeAdapter = gson.getAdapter(ZendeskTicket.Ticket.Requester.class);
          requester_adapter = typeAdapter;
        }
        typeAdapter.write(jsonWriter, object.requester());
      }
      // The naming strategy is not applied to this name. Under IDENTITY, for example, the output
      // reads ticket_form_id and not ticketFormId.
      jsonWriter.name("ticket_form_id");
      if (object.ticketFormId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> typeAdapter = string_adapter;
        if (typeAdapter == null) {
          typeAdapter = gson.getAdapter(String.class);
          string_adapter = typeAdapter;
        }
        typeAdapter.write(jsonWriter, object.ticketFormId());
      }
      jsonWriter.name(realFieldNames.get("comment"));
      if (object.comment() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ZendeskTicket.Ticket.Comment> typeAdapter = comment_adapter;
        if (typeAdapter == null) {
          typeAdapter = gson.getAdapter(ZendeskTicket.Ticket.Comment.class);
          comment_adapter = typeAdapter;
        }
        typeAdapter.write(jsonWriter, object.comment());
      }
      jsonWriter.endObject();
    }

    @Override
    public ZendeskTicket.Ticket read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String subject = null;
      ZendeskTicket.Ticket.Requester requester = null;
      String ticketFormId = null;
      ZendeskTicket.Ticket.Comment comment = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is null is consumed and skipped, so its local stays null, exactly
        // as if the member had never appeared.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // The literal name is matched before any renamed one, so ticket_form_id is read under
          // every naming strategy. A key spelled ticketFormId goes to the default branch, matches
          // none of the three names checked there, and is skipped.
          case "ticket_form_id":
            {
              TypeAdapter<String> typeAdapter = string_adapter;
              if (typeAdapter == null) {
                typeAdapter = gson.getAdapter(String.class);
                string_adapter = typeAdapter;
              }
              ticketFormId = typeAdapter.read(jsonReader);
              break;
            }
          default:
            // Compared with the name computed in the constructor. Under UPPER_CAMEL_CASE, for
            // example, the incoming key must be Subject for this branch to match.
            if (realFieldNames.get("subject").equals(_name)) {
              TypeAdapter<String> typeAdapter = string_adapter;
              if (typeAdapter == null) {
                typeAdapter = gson.getAdapter(String.class);
                string_adapter = typeAdapter;
              }
              subject = typeAdapter.read(jsonReader);
            } else if (realFieldNames.get("requester").equals(_name)) {
              TypeAdapter<ZendeskTicket.Ticket.Requester> typeAdapter = requester_adapter;
              if (typeAdapter == null) {
                typeAdapter = gson.getAdapter(ZendeskTicket.Ticket.Requester.class);
                requester_adapter = typeAdapter;
              }
              requester = typeAdapter.read(jsonReader);
            } else if (realFieldNames.get("comment").equals(_name)) {
              TypeAdapter<ZendeskTicket.Ticket.Comment> typeAdapter = comment_adapter;
              if (typeAdapter == null) {
                typeAdapter = gson.getAdapter(ZendeskTicket.Ticket.Comment.class);
                comment_adapter = typeAdapter;
              }
              comment = typeAdapter.read(jsonReader);
            } else {
              // Unknown members are skipped whole, nested objects and arrays included, so extra
              // members do not stop the read.
              jsonReader.skipValue();
            }
        }
      }
      jsonReader.endObject();
      // If a key appears twice, the later value overwrites the earlier one.
      return new AutoValue_ZendeskTicket_Ticket(subject, requester, ticketFormId, comment);
    }

    /**
     * For Gson's built-in policies, the same renaming rules are applied inline. ticketFormId
     * becomes ticket_form_id with underscores, ticket-form-id with dashes, ticket.form.id with
     * dots, TicketFormId under UPPER_CAMEL_CASE and Ticket Form Id with spaces. Any other policy
     * constant keeps the Java name.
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
          // A custom strategy needs a reflected Field, so the field with this name is looked up on
          // the parent class. If there is none, the Java name is kept as it is.
          try {
            Field declaredField = $AutoValue_ZendeskTicket_Ticket.class.getDeclaredField(field);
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
     * Inserts the separator before each uppercase character, except at the very start. For
     * example, ticketFormId with _ gives ticket_Form_Id, and the caller then lowercases the
     * result.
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
     * Joins firstCharacter to the rest of srcString, starting at indexOfSubstring. For example,
     * ('S', "subject", 1) gives Subject. When the index is at or past the end, the result is the
     * character alone.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length()) ? firstCharacter +
          srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * Keeps any non-letters in front of the first letter and uppercases that letter, so _subject
     * gives _Subject. A name whose first letter is already uppercase is returned unchanged. An
     * empty name throws, because charAt(0) is read first.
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
