/*
 * Reads and writes one combination entry of a campaign report's variate settings as JSON through
 * Gson, and provides the concrete value class that the reader creates. The adapter's constructor
 * resolves the JSON keys for the id and recipients properties through Gson's field naming strategy
 * once, and the other five int properties use literal snake_case keys. Write emits all seven keys
 * in a fixed order, while read accepts them in any order and leaves null or 0 for anything missing
 * or null.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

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
 * Concrete value type; it only forwards the seven components to its superclass.
 */
public final class AutoValue_Campaign_ReportDetail_VariateSettings_Combination extends $AutoValue_Campaign_ReportDetail_VariateSettings_Combination {

  public AutoValue_Campaign_ReportDetail_VariateSettings_Combination(
      String id,
      int subjectLine,
      int sendTime,
      int fromName,
      int replyTo,
      int contentDescription,
      int recipients) {
    super(
        id,
        subjectLine,
        sendTime,
        fromName,
        replyTo,
        contentDescription,
        recipients);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Campaign_ReportDetail.VariateSettings.Combination> {
    public final Gson gson;
    public volatile TypeAdapter<String> string_adapter;
    /**
     * Both delegates start null and are fetched from gson on first use, and this single Integer
     * adapter serves all six int properties.
     */
    public volatile TypeAdapter<Integer> int__adapter;
    /**
     * Holds the strategy-derived keys; write and read look up only id and recipients from it.
     */
    public final Map<String, String> realFieldNames;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("id");
      fieldNames.add("subjectLine");
      fieldNames.add("sendTime");
      fieldNames.add("fromName");
      fieldNames.add("replyTo");
      fieldNames.add("contentDescription");
      fieldNames.add("recipients");
      // Under UPPER_CAMEL_CASE this maps id to Id and recipients to Recipients; under
      // LOWER_CASE_WITH_UNDERSCORES both keep their names because they contain no capitals.
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Campaign_ReportDetail.VariateSettings.Combination object) throws IOException {
      // A null combination is written as JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The id key follows the naming strategy, while subject_line and the three keys after it are
      // literal; a null id is written as JSON null.
      jsonWriter.name(realFieldNames.get("id"));
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.id());
      }
      // Every int is written as a number even when it is 0, since a primitive has no null state.
      jsonWriter.name("subject_line");
      TypeAdapter<Integer> int__adapter = this.int__adapter;
      if (int__adapter == null) {
        this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
      }
      int__adapter.write(jsonWriter, object.subjectLine());
      jsonWriter.name("send_time");
      TypeAdapter<Integer> int__adapter1 = this.int__adapter;
      if (int__adapter1 == null) {
        this.int__adapter = int__adapter1 = gson.getAdapter(Integer.class);
      }
      int__adapter1.write(jsonWriter, object.sendTime());
      jsonWriter.name("from_name");
      TypeAdapter<Integer> int__adapter2 = this.int__adapter;
      if (int__adapter2 == null) {
        this.int__adapter = int__adapter2 = gson.getAdapter(Integer.class);
      }
      int__adapter2.write(jsonWriter, object.fromName());
      jsonWriter.name("reply_to");
      TypeAdapter<Integer> int__adapter3 = this.int__adapter;
      if (int__adapter3 == null) {
        this.int__adapter = int__adapter3 = gson.getAdapter(Integer.class);
      }
      int__adapter3.write(jsonWriter, object.replyTo());
      jsonWriter.name("content_description");
      TypeAdapter<Integer> int__adapter4 = this.int__adapter;
      if (int__adapter4 == null) {
        this.int__adapter = int__adapter4 = gson.getAdapter(Integer.class);
      }
      int__adapter4.write(jsonWriter, object.contentDescription());
      // recipients again uses the strategy-derived key, which read must match through
      // realFieldNames.
      jsonWriter.name(realFieldNames.get("recipients"));
      TypeAdapter<Integer> int__adapter5 = this.int__adapter;
      if (int__adapter5 == null) {
        this.int__adapter = int__adapter5 = gson.getAdapter(Integer.class);
      }
      int__adapter5.write(jsonWriter, object.recipients());
      jsonWriter.endObject();
    }

    @Override
    public Campaign_ReportDetail.VariateSettings.Combination read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null combination.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults are a null id and 0 for each int, so a missing key, a null value and an explicit
      // 0 all read back the same.
      String id = null;
      int subjectLine = 0;
      int sendTime = 0;
      int fromName = 0;
      int replyTo = 0;
      int contentDescription = 0;
      int recipients = 0;
      while (jsonReader.hasNext()) {
        String jsonFieldName = jsonReader.nextName();
        // A null value is consumed and the property keeps its default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Literal keys are matched by the switch; a repeated key overwrites the earlier value.
        switch (jsonFieldName) {
          case "subject_line": {
              TypeAdapter<Integer> int__adapter = this.int__adapter;
              if (int__adapter == null) {
                this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
              }
              subjectLine = int__adapter.read(jsonReader);
              continue;
            }
          case "send_time": {
              TypeAdapter<Integer> int__adapter1 = this.int__adapter;
              if (int__adapter1 == null) {
                this.int__adapter = int__adapter1 = gson.getAdapter(Integer.class);
              }
              sendTime = int__adapter1.read(jsonReader);
              continue;
            }
          case "from_name": {
              TypeAdapter<Integer> int__adapter2 = this.int__adapter;
              if (int__adapter2 == null) {
                this.int__adapter = int__adapter2 = gson.getAdapter(Integer.class);
              }
              fromName = int__adapter2.read(jsonReader);
              continue;
            }
          case "reply_to": {
              TypeAdapter<Integer> int__adapter3 = this.int__adapter;
              if (int__adapter3 == null) {
                this.int__adapter = int__adapter3 = gson.getAdapter(Integer.class);
              }
              replyTo = int__adapter3.read(jsonReader);
              continue;
            }
          case "content_description": {
              TypeAdapter<Integer> int__adapter4 = this.int__adapter;
              if (int__adapter4 == null) {
                this.int__adapter = int__adapter4 = gson.getAdapter(Integer.class);
              }
              contentDescription = int__adapter4.read(jsonReader);
              continue;
            }
          // id and recipients are compared against runtime-derived keys here: id and recipients
          // under IDENTITY, Id and Recipients under UPPER_CAMEL_CASE. Any other key has its value
          // skipped.
          default: {
            if (realFieldNames.get("id").equals(jsonFieldName)) {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = gson.getAdapter(String.class);
              }
              id = string_adapter.read(jsonReader);
            } else if (realFieldNames.get("recipients").equals(jsonFieldName)) {
              TypeAdapter<Integer> int__adapter5 = this.int__adapter;
              if (int__adapter5 == null) {
                this.int__adapter = int__adapter5 = gson.getAdapter(Integer.class);
              }
              recipients = int__adapter5.read(jsonReader);
            } else {
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      // Values go to the constructor in declaration order, id first and recipients last.
      return new AutoValue_Campaign_ReportDetail_VariateSettings_Combination(id, subjectLine, sendTime, fromName, replyTo, contentDescription, recipients);
    }

    /**
     * Uses the same key derivation as the settings adapter, but a custom strategy is asked about
     * fields declared on this combination's superclass.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> result = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case IDENTITY:
              result.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              result.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              result.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              result.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              result.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              result.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default :
              result.put(fieldName, fieldName);
          }
        } else {
          try {
            result.put(fieldName, fieldNamingStrategy.translateName($AutoValue_Campaign_ReportDetail_VariateSettings_Combination.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            result.put(fieldName, fieldName);
          }
        }
      }
      return result;
    }

    /**
     * Example: subjectLine becomes SubjectLine, while a name that already starts with a capital is
     * returned unchanged.
     */
    private static String upperCaseFirstLetter(String fieldName) {
      StringBuilder builder = new StringBuilder();
      char firstChar = fieldName.charAt(0);
      int i = 0;
      for (int length = fieldName.length(); i < length - 1; i++) {
        if (Character.isLetter(firstChar)) {
          break;
        } else {
          builder.append(firstChar);
        }
        firstChar = fieldName.charAt(i + 1);
      }
      if (Character.isUpperCase(firstChar)) {
        return fieldName;
      }
      return builder.append(modifyString(Character.toUpperCase(firstChar), fieldName, i + 1)).toString();
    }

    /**
     * Returns the character followed by the text from position onward, or the character alone when
     * position reaches the end.
     */
    private static String modifyString(char firstChar, String realString, int position) {
      return position < realString.length() ? firstChar + realString.substring(position) : String.valueOf(firstChar);
    }

    /**
     * Example: contentDescription with a space gives content Description, which
     * upperCaseFirstLetter then turns into Content Description.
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
