/*
 * Gson TypeAdapter for PreviewTypeResponse, an object with the single property previewState. The
 * constructor works out once which JSON key that property uses under the Gson instance's field
 * naming strategy. write and read then use that key, and both hand the value to the PreviewOption
 * adapter, which is fetched lazily and cached.
 */
package com.meltetec.android.mcm.ui.neapolitan;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AutoValue_PreviewTypeResponse extends $AutoValue_PreviewTypeResponse {

  public AutoValue_PreviewTypeResponse(
      NeapolitanToolbar.PreviewOption previewState) {
    super(previewState);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PreviewTypeResponse> {
    public final Gson gson;
    /**
     * Maps the Java name "previewState" to the JSON key actually written and matched, for example
     * "preview_state" under LOWER_CASE_WITH_UNDERSCORES.
     */
    public final Map<String, String> realFieldNames;
    /**
     * Volatile lazy cache: two threads may both fetch the adapter from gson, and whichever stores
     * last wins.
     */
    public volatile TypeAdapter<NeapolitanToolbar.PreviewOption> previewOption_adapter;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fields = new ArrayList<>();
      fields.add("previewState");
      this.gson = gson;
      // The key is fixed at construction, so write and read never recompute it per call.
      this.realFieldNames = renameFields(fields, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, PreviewTypeResponse object) throws IOException {
      // A null response becomes a JSON null instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("previewState"));
      // A null previewState is written as a null value under the key; whether the pair is kept
      // depends on the writer's serializeNulls setting.
      if (object.previewState() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<NeapolitanToolbar.PreviewOption> previewOption_adapter = this.previewOption_adapter;
        if (previewOption_adapter == null) {
          previewOption_adapter = gson.getAdapter(NeapolitanToolbar.PreviewOption.class);
          this.previewOption_adapter = previewOption_adapter;
        }
        previewOption_adapter.write(jsonWriter, object.previewState());
      }
      jsonWriter.endObject();
    }

    @Override
    public PreviewTypeResponse read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object reads back as a null response.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      NeapolitanToolbar.PreviewOption _previewState = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // Explicit null values are consumed and ignored, so _previewState stays null for them.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        String previewState = realFieldNames.get("previewState");
        if (previewState.equals(name)) {
          TypeAdapter<NeapolitanToolbar.PreviewOption> previewOption_adapter = this.previewOption_adapter;
          if (previewOption_adapter == null) {
            previewOption_adapter = gson.getAdapter(NeapolitanToolbar.PreviewOption.class);
            this.previewOption_adapter = previewOption_adapter;
          }
          _previewState = previewOption_adapter.read(jsonReader);
          continue;
        }
        // Any key other than the mapped previewState key is skipped, so extra JSON properties do
        // not cause a failure.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      // If the key was absent or null, the response is built with a null previewState.
      return new AutoValue_PreviewTypeResponse(
          _previewState);
    }

    /**
     * Keeps any leading non-letters and upper-cases the first letter, leaving the rest untouched:
     * "previewState" gives "P" + "reviewState", and "_foo" gives "_Foo". If the first letter is
     * already upper case, the input is returned as it is. An empty string throws at charAt(0).
     */
    public static String upperCaseFirstLetter(String target) {
      StringBuilder result = new StringBuilder();

      char first = target.charAt(0);

      int index = 0;
      int length = target.length();
      // Stops at the last character, so an input with no letters ends with first set to its final
      // character: "_1" gives "_" + "1".
      while (index < length - 1) {
        if (Character.isLetter(first)) {
          break;
        }

        result.append(first);
        first = target.charAt(++index);
      }

      if (!Character.isUpperCase(first)) {
        result.append(modifyString(Character.toUpperCase(first), target, ++index));
      } else {
        result = new StringBuilder(target);
      }

      return result.toString();
    }

    /**
     * Inserts the separator before each upper-case character except at the very start:
     * "previewState" with "_" gives "preview_State".
     */
    public static String separateCamelCase(String name, String separator) {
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
     * Returns the character followed by the rest of the string from offset on, or just the
     * character when offset is at or past the end.
     */
    public static String modifyString(char firstCharacter, String srt, int offset) {
      return (offset < srt.length())
          ? firstCharacter + srt.substring(offset)
          : String.valueOf(firstCharacter);
    }

    /**
     * FieldNamingPolicy values are handled by the switch below, so "previewState" becomes
     * "PreviewState", "Preview State", "preview_state", "preview-state" or "preview.state". Any
     * other policy keeps the Java name. A custom strategy is given the reflected field from
     * $AutoValue_PreviewTypeResponse, and if that field is not found, the Java name is used.
     */
    public static Map<String, String> renameFields(ArrayList<String> fields, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> renamedFields = new HashMap<>();
      for (String originalFieldName: fields) {
        if( fieldNamingStrategy instanceof FieldNamingPolicy) {
          FieldNamingPolicy fieldNamingPolicy = (FieldNamingPolicy) fieldNamingStrategy;
          switch (fieldNamingPolicy) {
            case UPPER_CAMEL_CASE:
              renamedFields.put(originalFieldName, upperCaseFirstLetter(originalFieldName));
            break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renamedFields.put(originalFieldName, upperCaseFirstLetter(separateCamelCase(originalFieldName, " ")));
            break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renamedFields.put(originalFieldName, separateCamelCase(originalFieldName, "_").toLowerCase(Locale.ENGLISH));
            break;
            case LOWER_CASE_WITH_DASHES:
              renamedFields.put(originalFieldName, separateCamelCase(originalFieldName, "-").toLowerCase(Locale.ENGLISH));
            break;
            case LOWER_CASE_WITH_DOTS:
              renamedFields.put(originalFieldName, separateCamelCase(originalFieldName, ".").toLowerCase(Locale.ENGLISH));
            break;
            default:
              renamedFields.put(originalFieldName, originalFieldName);
              break;
          }
        } else {
          String renamedFieldName;
          try {
            Field originalField = $AutoValue_PreviewTypeResponse.class.getDeclaredField(originalFieldName);
            renamedFieldName = fieldNamingStrategy.translateName(originalField);
          }
          catch (NoSuchFieldException e) {
            renamedFieldName = originalFieldName;
          }
          renamedFields.put(originalFieldName, renamedFieldName);
        }
      }

      return renamedFields;
    }
  }
}
