/*
 * Converts DeliveryStatus values, which hold two flags, a Status and two email counts, to and from
 * JSON objects through Gson. The nested adapter writes the enabled and status keys using names
 * mapped once from Gson's field naming strategy, while can_cancel, emails_sent and emails_canceled
 * use fixed keys. Reading walks the object's keys in any order, fills local defaults, and builds
 * one AutoValue_DeliveryStatus at the end. The Boolean, Status and Integer adapters are taken
 * lazily from the same Gson and cached, and each one is shared by every field of its type.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class AutoValue_DeliveryStatus extends $AutoValue_DeliveryStatus {

  public AutoValue_DeliveryStatus(
      boolean enabled,
      boolean canCancel,
      Status status,
      int emailsSent,
      int emailsCanceled) {
    super(enabled, canCancel, status, emailsSent, emailsCanceled);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DeliveryStatus> {
    private final Map<String, String> realFieldNames;
    private final com.google.gson.Gson gson;
    /**
     * Shared by enabled and canCancel, just as int__adapter serves both counts. All three cached
     * adapters start null and are filled on first use.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;
    private volatile TypeAdapter<Status> status_adapter;
    private volatile TypeAdapter<Integer> int__adapter;
    public GsonTypeAdapter(com.google.gson.Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("enabled");
      fieldNames.add("canCancel");
      fieldNames.add("status");
      fieldNames.add("emailsSent");
      fieldNames.add("emailsCanceled");
      this.gson = gson;
      // Only enabled and status take their keys from this map. Names for the other three are
      // computed too, but write and read use literal keys for them.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, DeliveryStatus object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("enabled"));
      TypeAdapter<Boolean> local_boolean__adapter = this.boolean__adapter;
      if (local_boolean__adapter == null) {
        this.boolean__adapter = local_boolean__adapter = gson.getAdapter(Boolean.class);
      }
      local_boolean__adapter.write(jsonWriter, object.enabled());
      // This key is fixed whatever the strategy, so under UPPER_CAMEL_CASE the output mixes keys
      // such as Enabled, can_cancel, Status and emails_sent.
      jsonWriter.name("can_cancel");
      // Read again from the field; the block above has already set it, so no second fetch from
      // Gson happens.
      local_boolean__adapter = this.boolean__adapter;
      if (local_boolean__adapter == null) {
        this.boolean__adapter = local_boolean__adapter = gson.getAdapter(Boolean.class);
      }
      local_boolean__adapter.write(jsonWriter, object.canCancel());
      jsonWriter.name(realFieldNames.get("status"));
      // A null status is written as JSON null under its key, while the other four values are
      // always written.
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Status> local_status_adapter = this.status_adapter;
        if (local_status_adapter == null) {
          this.status_adapter = local_status_adapter = gson.getAdapter(Status.class);
        }
        // How a Status turns into JSON depends entirely on the adapter Gson supplies for that
        // type.
        local_status_adapter.write(jsonWriter, object.status());
      }
      jsonWriter.name("emails_sent");
      TypeAdapter<Integer> local_int__adapter = this.int__adapter;
      if (local_int__adapter == null) {
        this.int__adapter = local_int__adapter = gson.getAdapter(Integer.class);
      }
      local_int__adapter.write(jsonWriter, object.emailsSent());
      jsonWriter.name("emails_canceled");
      local_int__adapter = this.int__adapter;
      if (local_int__adapter == null) {
        this.int__adapter = local_int__adapter = gson.getAdapter(Integer.class);
      }
      local_int__adapter.write(jsonWriter, object.emailsCanceled());
      jsonWriter.endObject();
    }

    @Override
    public DeliveryStatus read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields null rather than a DeliveryStatus.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String localFieldName;
      // These defaults stay for any missing key: false for both flags, null for status, and 0 for
      // both counts.
      boolean enabled = false;
      boolean canCancel = false;
      Status status = null;
      int emailsSent = 0;
      int emailsCanceled = 0;
      while (jsonReader.hasNext()) {
        localFieldName = jsonReader.nextName();
        // Null values are consumed and skipped, so {"emails_sent":null} leaves emailsSent at 0
        // instead of unboxing a null Integer.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The three fixed keys are matched as case labels. Enabled and status are compared in the
        // default branch against their renamed keys, because those depend on the strategy at
        // runtime.
        switch(localFieldName) {
          case "can_cancel": {
            TypeAdapter<Boolean> local_boolean__adapter = this.boolean__adapter;
            if (local_boolean__adapter == null) {
              this.boolean__adapter = local_boolean__adapter = gson.getAdapter(Boolean.class);
            }
            canCancel = local_boolean__adapter.read(jsonReader);
            break;
          }
          case "emails_sent": {
            TypeAdapter<Integer> local_int__adapter = this.int__adapter;
            if (local_int__adapter == null) {
              this.int__adapter = local_int__adapter = gson.getAdapter(Integer.class);
            }
            emailsSent = local_int__adapter.read(jsonReader);
            break;
          }
          case "emails_canceled": {
            TypeAdapter<Integer> local_int__adapter = this.int__adapter;
            if (local_int__adapter == null) {
              this.int__adapter = local_int__adapter = gson.getAdapter(Integer.class);
            }
            emailsCanceled = local_int__adapter.read(jsonReader);
            break;
          }
          default: {
            // Under IDENTITY this matches the key enabled exactly; under UPPER_CAMEL_CASE only
            // Enabled matches, and a plain enabled key would be skipped.
            if (realFieldNames.get("enabled").equals(localFieldName)) {
              TypeAdapter<Boolean> local_boolean__adapter = this.boolean__adapter;
              if (local_boolean__adapter == null) {
                this.boolean__adapter = local_boolean__adapter = gson.getAdapter(Boolean.class);
              }
              enabled = local_boolean__adapter.read(jsonReader);
            } else if (realFieldNames.get("status").equals(localFieldName)) {
              TypeAdapter<Status> local_status_adapter = this.status_adapter;
              if (local_status_adapter == null) {
                this.status_adapter = local_status_adapter = gson.getAdapter(Status.class);
              }
              status = local_status_adapter.read(jsonReader);
            } else {
              // Unknown keys are skipped along with their whole value.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      // Built only after the closing brace is consumed; if a key appears twice, its last value is
      // the one kept.
      return new AutoValue_DeliveryStatus(
          enabled, canCancel, status, emailsSent, emailsCanceled);
    }

    /**
     * Known FieldNamingPolicy values are handled by hand, and any other strategy goes through
     * reflection on $AutoValue_DeliveryStatus. Under LOWER_CASE_WITH_UNDERSCORES, canCancel
     * becomes can_Cancel and then can_cancel.
     */
    private static Map<String,String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy namingStrategy) {
      Map<String,String> realFieldNames = new HashMap<String,String>();
      for (String fieldName : fieldNames) {
        if (namingStrategy instanceof FieldNamingPolicy) {
          final FieldNamingPolicy policy = (FieldNamingPolicy) namingStrategy;
          switch (policy) {
            case LOWER_CASE_WITH_UNDERSCORES:
              realFieldNames.put(fieldName,
                  separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE:
              realFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(fieldName,
                  separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(fieldName,
                  separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              // canCancel becomes can Cancel, then Can Cancel.
              realFieldNames.put(fieldName, upperCaseFirstLetter(
                  separateCamelCase(fieldName, " ")));
              break;
            default:
              realFieldNames.put(fieldName, fieldName);
          }
        } else {
          try {
            // translateName receives the Field object itself, so a custom strategy can look at
            // more than the field's name.
            realFieldNames.put(fieldName,
                namingStrategy.translateName(
                    $AutoValue_DeliveryStatus.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            // If no field of that name is declared, the Java name is kept.
            realFieldNames.put(fieldName, fieldName);
          }
        }
      }
      return realFieldNames;
    }

    /**
     * emailsCanceled with a dot gives emails.Canceled; lowercasing is left to the caller. A
     * leading uppercase letter gets no separator because the builder is still empty at that point.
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
     * Joins the replacement character with the rest of srcString from the index on; at or past the
     * end, only the character is returned.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
            ? firstCharacter + srcString.substring(indexOfSubstring)
            : String.valueOf(firstCharacter);
    }

    /**
     * Leading non-letters are copied unchanged, and the first letter is then uppercased:
     * emailsSent gives EmailsSent. If that letter is already uppercase, the original string comes
     * back.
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

      // For _x, the loop stops at x with index 1; modifyString('X', "_x", 2) gives X, so the
      // result is _X.
      if (!Character.isUpperCase(firstCharacter)) {
          String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
          return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
          return name;
      }
    }
  }
}
