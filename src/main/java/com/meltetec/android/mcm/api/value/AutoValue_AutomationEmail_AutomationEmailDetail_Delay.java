/*
 * Converts the delay part of an automation email detail to and from a JSON object with Gson. The
 * nested adapter writes the trigger description under the fixed key full_description. Amount and
 * type go under keys derived once from the Gson field naming strategy. Reading accepts keys in any
 * order, skips nulls and unknown keys, and builds one instance from whatever was found, leaving
 * missing values null. String and Integer adapters are fetched from Gson on first use and cached
 * for later calls.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete type built by the adapter. The three values reach the superclass in the order
 * triggerDescription, amount, type.
 */
final class AutoValue_AutomationEmail_AutomationEmailDetail_Delay extends $AutoValue_AutomationEmail_AutomationEmailDetail_Delay {

  public AutoValue_AutomationEmail_AutomationEmailDetail_Delay(
      final java.lang.String triggerDescription,
      final java.lang.Integer amount,
      final java.lang.String type) {
    super(triggerDescription, amount, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AutomationEmail_AutomationEmailDetail.Delay> {

    private final Gson gson;
    /**
     * Caches filled on first use. Volatile lets other threads see a filled adapter, and a race at
     * worst fetches an adapter for the same type twice.
     */
    private volatile TypeAdapter<java.lang.String> stringAdapter;
    private volatile TypeAdapter<java.lang.Integer> integerAdapter;
    /**
     * Maps each of the three property names to its JSON key, built in the constructor. For amount
     * and type, UPPER_CAMEL_CASE gives "Amount" and "Type", while the lower-case policies leave
     * them as they are.
     */
    private final Map<java.lang.String, java.lang.String> realFieldNames;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
      final ArrayList<java.lang.String> fieldsNames = new ArrayList<java.lang.String>();
      fieldsNames.add("triggerDescription");
      fieldsNames.add("amount");
      fieldsNames.add("type");
      realFieldNames = renameFields(fieldsNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final AutomationEmail_AutomationEmailDetail.Delay object) throws IOException {
      // A null delay is written as a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // This key is fixed, so it stays full_description even under UPPER_CAMEL_CASE, where the
      // other two keys become Amount and Type.
      jsonWriter.name("full_description");
      if (object.triggerDescription() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.triggerDescription());
      }
      jsonWriter.name(realFieldNames.get("amount"));
      // amount is a boxed Integer, unlike webId in the detail, so a missing amount is written as
      // an explicit null instead of 0.
      if (object.amount() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          integerAdapter = this.integerAdapter = gson.getAdapter(java.lang.Integer.class);
        }
        integerAdapter.write(jsonWriter, object.amount());
      }
      jsonWriter.name(realFieldNames.get("type"));
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.type());
      }
      jsonWriter.endObject();
    }

    @Override
    public AutomationEmail_AutomationEmailDetail.Delay read(final JsonReader jsonReader) throws IOException {
      // A JSON null reads back as a null delay.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      // All three start as null and stay null when their key is missing or its value is null.
      // amount is not defaulted to 0.
      java.lang.String triggerDescription = null;
      java.lang.Integer amount = null;
      java.lang.String type = null;

      while (jsonReader.hasNext()) {
        final java.lang.String _name = jsonReader.nextName();
        // Null values are consumed so the reader moves on to the next key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Only full_description has a fixed key, and a match continues the loop. Anything else
        // falls through to the strategy-dependent keys.
        switch (_name) {
          case "full_description": {
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(java.lang.String.class);
            }
            triggerDescription = stringAdapter.read(jsonReader);
            continue;
          }
        }

        // These keys were computed in the constructor. Under LOWER_CASE_WITH_DOTS both stay
        // "amount" and "type", since neither name has an upper-case letter.
        if (this.realFieldNames.get("amount").equals(_name)) {
          TypeAdapter<java.lang.Integer> integerAdapter = this.integerAdapter;
          if (integerAdapter == null) {
            integerAdapter = this.integerAdapter = gson.getAdapter(java.lang.Integer.class);
          }
          amount = integerAdapter.read(jsonReader);
          continue;
        } else if (this.realFieldNames.get("type").equals(_name)) {
          TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            stringAdapter = this.stringAdapter = gson.getAdapter(java.lang.String.class);
          }
          type = stringAdapter.read(jsonReader);
          continue;
        }

        // Any other key is skipped along with its whole value.
        jsonReader.skipValue();
      }
      jsonReader.endObject();

      // Values are passed in constructor order; a repeated key leaves only its last value here.
      return new AutoValue_AutomationEmail_AutomationEmailDetail_Delay(
          triggerDescription,
          amount,
          type
      );
    }

    // Maps each property name to the JSON name the given naming strategy produces for it.
    private static Map<java.lang.String, java.lang.String> renameFields(final ArrayList<java.lang.String> fieldsNames, final FieldNamingStrategy fieldNamingStrategy) {
      // Same rules as in the detail adapter. The reflective lookup for other strategies, though,
      // uses the fields declared on the Delay superclass.
      final Map<java.lang.String, java.lang.String> renamed = new HashMap<java.lang.String, java.lang.String>();
      for (java.lang.String fieldName : fieldsNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case UPPER_CAMEL_CASE: {
              renamed.put(fieldName, upperCaseFirstLetter(fieldName));
              continue;
            }
            case UPPER_CAMEL_CASE_WITH_SPACES: {
              renamed.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              continue;
            }
            case LOWER_CASE_WITH_UNDERSCORES: {
              renamed.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DASHES: {
              renamed.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DOTS: {
              renamed.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              continue;
            }
            default: {
              renamed.put(fieldName, fieldName);
              continue;
            }
          }
        }
        try {
          renamed.put(fieldName,
              fieldNamingStrategy.translateName($AutoValue_AutomationEmail_AutomationEmailDetail_Delay.class.getDeclaredField(fieldName)));
        } catch (NoSuchFieldException e) {
          renamed.put(fieldName, fieldName);
        }
      }
      return renamed;
    }

    /**
     * "triggerDescription" with "." gives "trigger.Description", which the caller lower-cases to
     * "trigger.description".
     */
    private static java.lang.String separateCamelCase(final java.lang.String name, final java.lang.String separator) {
      final StringBuilder translation = new StringBuilder();
      final int length = name.length();
      for (int index = 0; index < length; index++) {
        final char character = name.charAt(index);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Joins firstCharacter to the tail of srcString starting at indexOfSubstring, or returns the
     * character alone when that tail is empty.
     */
    private static java.lang.String modifyString(final char firstCharacter, final java.lang.String srcString, final int indexOfSubstring) {
      if (indexOfSubstring < srcString.length()) {
        return firstCharacter + srcString.substring(indexOfSubstring);
      }
      return String.valueOf(firstCharacter);
    }

    // Upper-cases the first letter, keeping any leading non-letter characters.
    private static java.lang.String upperCaseFirstLetter(java.lang.String name) {
      // For "type" the loop does nothing because 't' is a letter. 't' becomes 'T', index becomes
      // 1, and the result is "T" + "ype" = "Type".
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(0);
      final int length = name.length();
      for (; index < length - 1 && !Character.isLetter(firstCharacter); index++, firstCharacter = name.charAt(index)) {
        fieldNameBuilder.append(firstCharacter);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        final char upperCased = Character.toUpperCase(firstCharacter);
        index++;
        name = fieldNameBuilder.append(modifyString(upperCased, name, index)).toString();
      }
      return name;
    }
  }

}
