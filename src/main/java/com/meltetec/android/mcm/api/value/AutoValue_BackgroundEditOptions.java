/*
 * Converts BackgroundEditOptions values (a color string, an image flag and a toolbar fill type) to
 * and from a JSON object. The adapter writes the flag under the fixed key image. Color and
 * imageFill are written and matched under names that renameFields derives from the Gson field
 * naming strategy in the constructor. Each of the three member adapters is looked up from Gson on
 * first use and cached in a volatile field that write and read share, and read gathers members in
 * any order before building the concrete value class.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class AutoValue_BackgroundEditOptions extends $AutoValue_BackgroundEditOptions {

  public AutoValue_BackgroundEditOptions(
      String color,
      boolean doesImageExist,
      NeapolitanToolbar.FillType imageFill) {
    super(color, doesImageExist, imageFill);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<BackgroundEditOptions> {

    private final Map<String, String> realFieldNames;

    /**
     * The three cached adapters start null and are filled the first time write or read needs them.
     * Volatile makes a stored adapter visible to other threads, and a race only means the lookup
     * happens twice.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private volatile TypeAdapter<Boolean> booleanAdapter;

    private volatile TypeAdapter<NeapolitanToolbar.FillType> fillTypeAdapter;

    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("color");
      fieldNames.add("doesImageExist");
      fieldNames.add("imageFill");
      // The renamed names follow the strategy. With LOWER_CASE_WITH_DASHES, imageFill becomes
      // image-fill, and doesImageExist maps to does-image-exist even though the flag's key stays
      // image.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, BackgroundEditOptions object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key comes from the map, so with UPPER_CAMEL_CASE this member is written as Color. A
      // null color still writes the key, followed by a JSON null.
      jsonWriter.name(realFieldNames.get("color"));
      if (object.color() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.color());
      }
      // The flag's key is the literal image and is unaffected by the naming strategy. Being a
      // primitive, the flag is always written, boxed to a Boolean for the adapter.
      jsonWriter.name("image");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.doesImageExist());
      jsonWriter.name(realFieldNames.get("imageFill"));
      // A null fill type is written as an explicit JSON null. Otherwise the value is passed to the
      // adapter Gson supplies for NeapolitanToolbar.FillType.
      if (object.imageFill() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<NeapolitanToolbar.FillType> fillTypeAdapter = this.fillTypeAdapter;
        if (fillTypeAdapter == null) {
          this.fillTypeAdapter = fillTypeAdapter = gson.getAdapter(NeapolitanToolbar.FillType.class);
        }
        fillTypeAdapter.write(jsonWriter, object.imageFill());
      }
      jsonWriter.endObject();
    }

    @Override
    public BackgroundEditOptions read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null result instead of an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String color = null;
      // These are the results for members that are absent or null: color and imageFill stay null
      // and doesImageExist stays false.
      boolean doesImageExist = false;
      NeapolitanToolbar.FillType imageFill = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null member values are consumed and ignored. This also keeps a null from reaching the
        // unboxing of the Boolean read into doesImageExist.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // The literal image is tested first, then the renamed color and imageFill names. Any
          // other key is skipped, and a repeated key overwrites the earlier value.
          case "image": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            doesImageExist = booleanAdapter.read(jsonReader);
            break;
          }
          default: {
            // Keys are compared against the map built at construction, so the document must use
            // the same naming as the Gson instance. Under LOWER_CASE_WITH_UNDERSCORES, for
            // example, image_fill matches but imageFill is skipped.
            if (realFieldNames.get("color").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              color = stringAdapter.read(jsonReader);
              break;
            }
            if (realFieldNames.get("imageFill").equals(_name)) {
              TypeAdapter<NeapolitanToolbar.FillType> fillTypeAdapter = this.fillTypeAdapter;
              if (fillTypeAdapter == null) {
                this.fillTypeAdapter = fillTypeAdapter = gson.getAdapter(NeapolitanToolbar.FillType.class);
              }
              imageFill = fillTypeAdapter.read(jsonReader);
              break;
            }
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_BackgroundEditOptions(color, doesImageExist, imageFill);
    }
    /**
     * Builds the Java-to-JSON name map once per adapter. The listed policy constants are handled
     * by the local helpers, and other constants keep the name unchanged. Any strategy that is not
     * a FieldNamingPolicy translates the parent class's declared field by reflection, and the
     * plain name is used when that field lookup throws NoSuchFieldException.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> realFieldNames = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case UPPER_CAMEL_CASE:
              realFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              realFieldNames.put(fieldName, fieldName);
          }
          continue;
        }
        try {
          realFieldNames.put(fieldName, fieldNamingStrategy.translateName($AutoValue_BackgroundEditOptions.class.getDeclaredField(fieldName)));
        } catch (NoSuchFieldException e) {
          realFieldNames.put(fieldName, fieldName);
        }
      }
      return realFieldNames;
    }

    /**
     * Puts the separator before each uppercase character after the first position. For example,
     * "doesImageExist" with "-" gives "does-Image-Exist", which the caller lowercases to
     * "does-image-exist".
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0; i < name.length(); i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Returns the replacement first character followed by srcString from indexOfSubstring, or just
     * that character when the index is at the end of the string.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

    /**
     * Finds the first letter after any leading non-letters, which are copied unchanged, and
     * uppercases it. With the spaces policy, "color Fill" would become "Color Fill". The input
     * must be non-empty, and text already starting with an uppercase letter comes back as it is.
     */
    private static String upperCaseFirstLetter(String basicString) {
      StringBuilder stringBuilder = new StringBuilder();
      int i = 0;
      char firstCharacter = basicString.charAt(i);
      // The bound of length minus one means the scan never reads past the end; a string with no
      // letters ends on its last character.
      while (i < basicString.length() - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        stringBuilder.append(firstCharacter);
        firstCharacter = basicString.charAt(++i);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        int uppercaseChar = Character.toUpperCase(firstCharacter);
        basicString = stringBuilder.append(modifyString((char) uppercaseChar, basicString, i + 1)).toString();
      }
      return basicString;
    }
  }
}
