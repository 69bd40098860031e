/*
 * Converts OldDeliveryStatus values to and from JSON objects with five members: enabled,
 * canCancel, status, emailsSent and emailsCanceled. Only enabled and status take their keys from
 * the name map built in the constructor through the Gson naming strategy. canCancel, emailsSent
 * and emailsCanceled are written and read under the fixed snake_case keys can_cancel, emails_sent
 * and emails_canceled whatever the strategy. Boolean, Status and Integer adapters are fetched from
 * Gson on first use and cached in volatile fields shared by write and read, and both primitive
 * booleans share one adapter, as do both ints.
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

@SuppressWarnings("all")
final class AutoValue_OldDeliveryStatus extends $AutoValue_OldDeliveryStatus {

  public AutoValue_OldDeliveryStatus(boolean enabled, boolean canCancel, OldDeliveryStatus.Status status, int emailsSent, int emailsCanceled) {
    super(enabled, canCancel, status, emailsSent, emailsCanceled);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<OldDeliveryStatus> {

    private final Map<String, String> realFieldNames;
    private final com.google.gson.Gson gson;
    /**
     * Shared by enabled and canCancel, since both are boolean.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<OldDeliveryStatus.Status> statusAdapter;
    /**
     * Shared by emailsSent and emailsCanceled.
     */
    private volatile TypeAdapter<Integer> intAdapter;

    public GsonTypeAdapter(Gson gson) {
      
      ArrayList<String> fieldNames = new ArrayList<String>();
      
      fieldNames.add("enabled");
      fieldNames.add("canCancel");
      
      fieldNames.add("status");
      
      fieldNames.add("emailsSent");
      
      fieldNames.add("emailsCanceled");
      
      this.gson = gson;
      // The map receives all five names, but write and read look up only "enabled" and "status" in
      // it.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, OldDeliveryStatus object) throws IOException {
      // A null value becomes a JSON null, not an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The primitive booleans and ints are always written, with no null branch, even when false
      // or 0.
      jsonWriter.name(realFieldNames.get("enabled"));
      TypeAdapter<Boolean> enabledTypeAdapter = booleanAdapter;
      if (enabledTypeAdapter == null) {
        booleanAdapter = enabledTypeAdapter = gson.getAdapter(Boolean.class);
      }
      enabledTypeAdapter.write(jsonWriter, object.enabled());
      // Written under a fixed key, so a strategy such as UPPER_CAMEL_CASE does not change it,
      // while "enabled" would become "Enabled".
      jsonWriter.name("can_cancel");
      TypeAdapter<Boolean> canCancelTypeAdapter = booleanAdapter;
      if (canCancelTypeAdapter == null) {
        booleanAdapter = canCancelTypeAdapter = gson.getAdapter(Boolean.class);
      }
      canCancelTypeAdapter.write(jsonWriter, object.canCancel());
      jsonWriter.name(realFieldNames.get("status"));
      // Only status is a reference property, so it alone can be written as a JSON null.
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<OldDeliveryStatus.Status> statusTypeAdapter = statusAdapter;
        if (statusTypeAdapter == null) {
          statusAdapter = statusTypeAdapter = gson.getAdapter(OldDeliveryStatus.Status.class);
        }
        statusTypeAdapter.write(jsonWriter, object.status());
      }
      jsonWriter.name("emails_sent");
      // Both int properties use this one local and the shared cached Integer adapter.
      TypeAdapter<Integer> intTypeAdapter = intAdapter;
      if (intTypeAdapter == null) {
        intAdapter = intTypeAdapter = gson.getAdapter(Integer.class);
      }
      intTypeAdapter.write(jsonWriter, object.emailsSent());
      jsonWriter.name("emails_canceled");
      intTypeAdapter = intAdapter;
      if (intTypeAdapter == null) {
        intAdapter = intTypeAdapter = gson.getAdapter(Integer.class);
      }
      intTypeAdapter.write(jsonWriter, object.emailsCanceled());
      jsonWriter.endObject();
    }

    @Override
    public OldDeliveryStatus read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Primitive properties default to false or 0 when their key is absent or null; status
      // defaults to null.
      boolean enabled = false;
      boolean canCancel = false;
      OldDeliveryStatus.Status status = null;
      int emailsSent = 0;
      int emailsCanceled = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping null values here keeps the adapters' boxed results from being unboxed when
        // null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // These three use fixed JSON names; the rest go through the naming strategy.
        switch (_name) {
          
          // A key equal to one of the three fixed names is always taken by its case, before any
          // mapped key is compared.
          case "can_cancel": {
            TypeAdapter<Boolean> canCancelTypeAdapter = booleanAdapter;
            if (canCancelTypeAdapter == null) {
              booleanAdapter = canCancelTypeAdapter = gson.getAdapter(Boolean.class);
            }
            // The Boolean is unboxed into the primitive. Null tokens never reach here because of
            // the check above.
            canCancel = canCancelTypeAdapter.read(jsonReader);
            break;
          }
          
          case "emails_sent": {
            TypeAdapter<Integer> emailsSentTypeAdapter = intAdapter;
            if (emailsSentTypeAdapter == null) {
              intAdapter = emailsSentTypeAdapter = gson.getAdapter(Integer.class);
            }
            emailsSent = emailsSentTypeAdapter.read(jsonReader);
            break;
          }
          
          case "emails_canceled": {
            TypeAdapter<Integer> emailsCanceledTypeAdapter = intAdapter;
            if (emailsCanceledTypeAdapter == null) {
              intAdapter = emailsCanceledTypeAdapter = gson.getAdapter(Integer.class);
            }
            emailsCanceled = emailsCanceledTypeAdapter.read(jsonReader);
            break;
          }
          
          // Keys other than the fixed three are compared with the mapped names of enabled and
          // status. Under LOWER_CASE_WITH_UNDERSCORES these stay "enabled" and "status" because
          // neither has an uppercase letter.
          default: {
            if (realFieldNames.get("enabled").equals(_name)) {
              TypeAdapter<Boolean> enabledTypeAdapter = booleanAdapter;
              if (enabledTypeAdapter == null) {
                booleanAdapter = enabledTypeAdapter = gson.getAdapter(Boolean.class);
              }
              enabled = enabledTypeAdapter.read(jsonReader);
              // The break leaves the switch, and the while loop moves on to the next key.
              break;
            }
            if (realFieldNames.get("status").equals(_name)) {
              TypeAdapter<OldDeliveryStatus.Status> statusTypeAdapter = statusAdapter;
              if (statusTypeAdapter == null) {
                statusAdapter = statusTypeAdapter = gson.getAdapter(OldDeliveryStatus.Status.class);
              }
              status = statusTypeAdapter.read(jsonReader);
              break;
            }
            // A key matching none of the five properties has its value skipped, including any
            // nested content.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // When a key appears more than once, the last value read is used.
      return new AutoValue_OldDeliveryStatus(enabled, canCancel, status, emailsSent, emailsCanceled);
    }

    
    /**
     * Built-in FieldNamingPolicy values become string transformations, and any policy not listed
     * keeps the name. A custom strategy gets the superclass's reflected field, falling back to the
     * plain name when it is not found. The three fixed-key properties are mapped too, though the
     * fixed keys are used for them.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> realFieldMap = new HashMap<String, String>();
      for(String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch (((FieldNamingPolicy) fieldNamingStrategy)) {
            case UPPER_CAMEL_CASE:  
              realFieldMap.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:  
              realFieldMap.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:  
              realFieldMap.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:  
              realFieldMap.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:  
              realFieldMap.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              realFieldMap.put(fieldName, fieldName);
              break;
          }
        }
        else {
          try {
            realFieldMap.put(fieldName, fieldNamingStrategy.translateName($AutoValue_OldDeliveryStatus.class.getDeclaredField(fieldName)));
          }
          catch (NoSuchFieldException e) {
            realFieldMap.put(fieldName, fieldName);
          }
        }
      }
      return realFieldMap;
    }

    /**
     * Places the separator before each uppercase character after the first one appended. For
     * example, "emailsSent" with "_" becomes "emails_Sent", and after lowercasing, "emails_sent".
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for(int i = 0, length = name.length(); i < length; i += 1) {
        char character = name.charAt(i);
        if(Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Returns firstCharacter followed by the rest of srcString from indexOfSubstring, or the
     * character alone when the index reaches the end. For example, ('S', "status", 1) gives
     * "Status".
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
              ? firstCharacter + srcString.substring(indexOfSubstring)
              : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter and keeps any leading non-letters before it, so "canCancel"
     * becomes "CanCancel". A name that already starts with an uppercase letter is returned
     * unchanged, and an empty name fails at charAt(0).
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      // The loop ends one before the last index so charAt(++index) cannot run past the string; a
      // name of only non-letters has its last character used.
      while (index < (name.length() - 1)) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        char modifiedTarget = Character.toUpperCase(firstCharacter);
        fieldNameBuilder.append(modifyString(modifiedTarget, name, index + 1));
      } else {
        fieldNameBuilder = new StringBuilder(name);
      }
      return fieldNameBuilder.toString();
    }
  }
}
