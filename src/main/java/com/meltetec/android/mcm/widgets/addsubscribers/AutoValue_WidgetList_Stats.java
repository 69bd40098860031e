/*
 * Converts WidgetList.Stats values to and from JSON objects holding two integers under the fixed
 * keys member_count and total_contacts. A single Integer adapter, fetched from Gson on first use
 * and cached in a volatile field, serves both fields in both directions. The constructor also
 * builds a key map from the naming strategy through renameFields, but write and read use the
 * literal keys, so the JSON shape follows the @SerializedName values under any strategy.
 */
package com.meltetec.android.mcm.widgets.addsubscribers;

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

public final class AutoValue_WidgetList_Stats extends $AutoValue_WidgetList_Stats {

  public AutoValue_WidgetList_Stats(
      final int memberCount,
      final int totalContacts) {
    super(memberCount, totalContacts);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<WidgetList.Stats> {
    public final Map<String, String> realFieldNames;
    public final Gson gson;
    /**
     * Shared by both keys; if two threads race, each just repeats the Gson lookup.
     */
    public volatile TypeAdapter<Integer> integerAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("memberCount");
      fieldNames.add("totalContacts");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, WidgetList.Stats object) throws IOException {
      // A non-null stats object always writes both keys, since its int properties cannot be null;
      // the ints are boxed for the Integer adapter.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("member_count");
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
      }
      integerAdapter.write(jsonWriter, object.memberCount());
      jsonWriter.name("total_contacts");
      integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
      }
      integerAdapter.write(jsonWriter, object.totalContacts());
      jsonWriter.endObject();
    }

    @Override
    public WidgetList.Stats read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() ==
            JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These defaults stay when a key is missing or its value is JSON null, so {} reads as 0 and
      // 0.
      int memberCount1 = 0;
      int totalContacts1 = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming nulls here keeps the unboxing assignments below from getting a null Integer.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "member_count": {
            Integer newValue;
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            // A value the Integer adapter cannot read as a number makes it throw; the default 0 is
            // not used then.
            newValue = integerAdapter.read(jsonReader);
            memberCount1 = newValue;
            break;
          }
          case "total_contacts": {
            Integer newValue;
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            newValue = integerAdapter.read(jsonReader);
            totalContacts1 = newValue;
            break;
          }
          // Unknown keys are skipped, including camel-case ones such as memberCount; a repeated
          // known key overwrites the earlier value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_WidgetList_Stats(
          memberCount1,
          totalContacts1);
    }


    /**
     * Uses the {@code FieldNamingStrategy} to build a map from original field name to new name.
     */
    private static Map<String, String> renameFields(ArrayList<String> varNames,
        FieldNamingStrategy namingStrategy) {
      Map<String, String> realFieldNames = new HashMap<String, String>();
      for (String varName : varNames) {
        // For built-in policies the key is rebuilt from the property name, e.g. memberCount
        // becomes Member Count under UPPER_CAMEL_CASE_WITH_SPACES and member-count under
        // LOWER_CASE_WITH_DASHES; policies not listed keep the name.
        if (namingStrategy instanceof FieldNamingPolicy) {
          FieldNamingPolicy fieldNamingPolicy = (FieldNamingPolicy) namingStrategy;
          switch (fieldNamingPolicy) {
            case UPPER_CAMEL_CASE:
              realFieldNames.put(varName, upperCaseFirstLetter(varName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNames.put(varName, upperCaseFirstLetter(separateCamelCase(varName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              realFieldNames.put(varName, separateCamelCase(varName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(varName, separateCamelCase(varName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(varName, separateCamelCase(varName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              realFieldNames.put(varName, varName);
          }
        } else {
          // A custom strategy gets the reflective Field of the generated parent class; if no field
          // of that name is declared there, the property name is kept.
          try {
            java.lang.reflect.Field field = $AutoValue_WidgetList_Stats.class.getDeclaredField(varName);
            realFieldNames.put(varName, namingStrategy.translateName(field));
          } catch (NoSuchFieldException exception) {
            realFieldNames.put(varName, varName);
          }
        }
      }
      return realFieldNames;
    }

    /**
     * Separates words by inserting {@code separator} before each upper case letter that is not
     * the first character. The case of the characters is left unchanged.
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      // The first char never gets a separator in front of it.

      for (int i = 0, length = name.length(); i < length; i++) {
        char character = name.charAt(i);
        // Checking the builder length instead of i still gives no separator before the first
        // character; totalContacts with . gives total.Contacts, which the caller lowercases to
        // total.contacts.
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Example: ('T', "totalContacts", 1) gives TotalContacts; an index at or past the end returns
     * just the character.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter in the string, keeping any leading non-letter characters.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      // charAt(0) throws on an empty string, so name needs at least one character.
      char firstCharacter = name.charAt(index);

      int length = name.length();
      // Leading non-letters are copied as they are; the loop stops at the first letter or at the
      // last character.
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      // For totalContacts the loop copies nothing, t becomes T and the rest from index 1 is
      // appended, giving TotalContacts; an already upper-case first letter returns name unchanged.
      if (!Character.isUpperCase(firstCharacter)) {
        firstCharacter = Character.toUpperCase(firstCharacter);
        return fieldNameBuilder.append(modifyString(firstCharacter, name, ++index)).toString();
      }
      return name;
    }
  }

}
