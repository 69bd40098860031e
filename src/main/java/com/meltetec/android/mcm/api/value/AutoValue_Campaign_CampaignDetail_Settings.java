/*
 * Converts Campaign_CampaignDetail.Settings values to and from JSON with Gson. It covers five
 * strings and one long template id. Five of the keys are fixed snake_case literals in both write
 * and read. The title key instead comes from a name table that the constructor derives from the
 * Gson field naming strategy. String and Long adapters are fetched from Gson on first use and
 * cached in volatile fields shared by write and read. Read returns a new
 * AutoValue_Campaign_CampaignDetail_Settings built from whatever keys were present.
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
 * The constructor only forwards the six values to the superclass in declaration order, and read
 * calls it with its collected locals in that same order.
 */
final class AutoValue_Campaign_CampaignDetail_Settings extends $AutoValue_Campaign_CampaignDetail_Settings {

  public AutoValue_Campaign_CampaignDetail_Settings(
      String subjectLine,
      String title,
      String fromName,
      String replyTo,
      long templateId,
      String previewText) {
    super(subjectLine, title, fromName, replyTo, templateId, previewText);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Campaign_CampaignDetail.Settings> {

    /**
     * Holds an entry for each of the six Java field names, so the lookup of "title" in write and
     * read always finds a value. Example: title stays title under IDENTITY or
     * LOWER_CASE_WITH_UNDERSCORES but becomes Title under UPPER_CAMEL_CASE.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Both adapters are set lazily. A race on first use only repeats the lookup in Gson.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Long> longAdapter;


    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("subjectLine");
      fieldNames.add("title");
      fieldNames.add("fromName");
      fieldNames.add("replyTo");
      fieldNames.add("templateId");
      fieldNames.add("previewText");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Campaign_CampaignDetail.Settings object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The fixed keys ignore the naming strategy. Only title below goes through realFieldNames.
      jsonWriter.name("subject_line");
      // A null string is written as an explicit JSON null, so the key is still emitted.
      if (object.subjectLine() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if(adapter == null) {
          adapter = gson.getAdapter(String.class);
          this.stringAdapter = adapter;
        }       adapter.write(jsonWriter, object.subjectLine());
      }
      // Under UPPER_CAMEL_CASE this writes "Title", and read then accepts only "Title" for this
      // field.
      jsonWriter.name(realFieldNames.get("title"));
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if(adapter == null) {
          adapter = gson.getAdapter(String.class);
          this.stringAdapter = adapter;
        }       adapter.write(jsonWriter, object.title());
      }
      jsonWriter.name("from_name");
      if (object.fromName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if(adapter == null) {
          adapter = gson.getAdapter(String.class);
          this.stringAdapter = adapter;
        }       adapter.write(jsonWriter, object.fromName());
      }
      jsonWriter.name("reply_to");
      if (object.replyTo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if(adapter == null) {
          adapter = gson.getAdapter(String.class);
          this.stringAdapter = adapter;
        }       adapter.write(jsonWriter, object.replyTo());
      }
      jsonWriter.name("template_id");
      // Declared at method scope, so it stays in scope for the rest of the method. This is why the
      // previewText block below needs a different local name.
      TypeAdapter<Long> adapter = this.longAdapter;
      if (adapter == null) {
        adapter = gson.getAdapter(Long.class);
        this.longAdapter = adapter;
      }     adapter.write(jsonWriter, object.templateId());
      jsonWriter.name("preview_text");
      if (object.previewText() == null) {
        jsonWriter.nullValue();
      } else {
        // Named adapter$ because the Long adapter local above is still in scope here.
        TypeAdapter<String> adapter$ = this.stringAdapter;
        if(adapter$ == null) {
          adapter$ = gson.getAdapter(String.class);
          this.stringAdapter = adapter$;
        }       adapter$.write(jsonWriter, object.previewText());
      }
      jsonWriter.endObject();
    }

    @Override
    public Campaign_CampaignDetail.Settings read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String value$subjectLine = null;
      String value$title = null;
      String value$fromName = null;
      String value$replyTo = null;
      // Missing or null template_id leaves 0, and missing string keys leave null.
      long value$templateId = 0;
      String value$previewText = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Skipping JSON nulls keeps null from reaching the Long adapter, whose result is unboxed
        // into a primitive.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Duplicate keys are each read, and the last value wins.
        switch (_name) {
          case "subject_line": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if(adapter == null) {
              adapter = gson.getAdapter(String.class);
              this.stringAdapter = adapter;
            }
            value$subjectLine = adapter.read(jsonReader);
            break;
          }
          case "from_name": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if(adapter == null) {
              adapter = gson.getAdapter(String.class);
              this.stringAdapter = adapter;
            }
            value$fromName = adapter.read(jsonReader);
            break;
          }
          case "reply_to": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if(adapter == null) {
              adapter = gson.getAdapter(String.class);
              this.stringAdapter = adapter;
            }
            value$replyTo = adapter.read(jsonReader);
            break;
          }
          case "template_id": {
            TypeAdapter<Long> adapter = this.longAdapter;
            if (adapter == null) {
              adapter = gson.getAdapter(Long.class);
              this.longAdapter = adapter;
            }
            value$templateId = adapter.read(jsonReader);
            break;
          }
          case "preview_text": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if(adapter == null) {
              adapter = gson.getAdapter(String.class);
              this.stringAdapter = adapter;
            }
            value$previewText = adapter.read(jsonReader);
            break;
          }
          default: {
            // Title is matched here, not in a case label, because its key depends on the naming
            // strategy and case labels must be constants.
            if (realFieldNames.get("title").equals(_name)) {
              TypeAdapter<String> adapter = this.stringAdapter;
              if (adapter == null) {
                adapter = gson.getAdapter(String.class);
                this.stringAdapter = adapter;
              }
              value$title = adapter.read(jsonReader);
              // Leaves the switch so the skipValue below does not consume what follows the title
              // value.
              break;
            }
            // Unknown keys are skipped together with their whole value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Campaign_CampaignDetail_Settings(
          value$subjectLine,
          value$title,
          value$fromName,
          value$replyTo,
          value$templateId,
          value$previewText
      );
    }

    /**
     * Custom strategies are asked through translateName on the superclass's declared field. A
     * missing field falls back to the Java name, so every input name gets an entry.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldList, FieldNamingStrategy gson) {
      String renamedName;
      final Map<String, String> reMap;
      reMap = new HashMap<>();
      for (String fieldName : fieldList) {
        if (gson instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) gson) {
            case IDENTITY:
              renamedName = fieldName;
              break;
            case LOWER_CASE_WITH_DASHES:
              renamedName = separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH);
              break;
            case LOWER_CASE_WITH_DOTS:
              renamedName = separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH);
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renamedName = separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH);
              break;
            case UPPER_CAMEL_CASE:
              renamedName = upperCaseFirstLetter(fieldName);
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renamedName = upperCaseFirstLetter(separateCamelCase(fieldName, " "));
              break;
            default:
              renamedName = fieldName;
          }
          reMap.put(fieldName, renamedName);
        } else {
          try {
            renamedName = gson.translateName($AutoValue_Campaign_CampaignDetail_Settings.class.getDeclaredField(fieldName));
            reMap.put(fieldName, renamedName);
          } catch (NoSuchFieldException e) {
            reMap.put(fieldName, fieldName);
          }
        }
      }
      return reMap;
    }

    /**
     * Example: templateId with "_" gives template_Id, and the caller lowercases it to template_id.
     */
    private static String separateCamelCase(String fieldName, String separator) {
      StringBuilder translation = new StringBuilder();
      final int fieldLen = fieldName.length();
      for (int i = 0; i < fieldLen; i++) {
        char character = fieldName.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Prepends firstCharacter to the rest of srcString from the index, or returns the character
     * alone when the index reaches the end.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length()) ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * Example: fromName gives FromName. Leading non-letters are copied unchanged before the
     * uppercased letter. charAt(0) requires a non-empty name.
     */
    private static String upperCaseFirstLetter(String fieldName) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = fieldName.charAt(index);
      final int fieldLen = fieldName.length();
      // Stops at the last index, so a name with no letters treats its final character as the
      // letter, and toUpperCase leaves it unchanged.
      while (index < fieldLen - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = fieldName.charAt(++index);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        char modifiedChar = Character.toUpperCase(firstCharacter);
        fieldName = fieldNameBuilder.append(modifyString(modifiedChar, fieldName, ++index)).toString();
      }
      return fieldName;
    }
  }

}
