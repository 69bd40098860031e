/*
 * Converts FacebookAd.Content.Attachment values to and from JSON through Gson as an object with
 * link_url and image_url keys. Both keys are written and read under these fixed names. The String
 * adapter is fetched from Gson on first use and cached in a volatile field. The constructor also
 * builds a property-to-key map through renameFields, whose static helpers turn camel-case names
 * into the spelling of the Gson naming strategy.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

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

public final class AutoValue_FacebookAd_Content_Attachment extends $AutoValue_FacebookAd_Content_Attachment {

  public AutoValue_FacebookAd_Content_Attachment(
      final String linkUrl,
      final String imageUrl) {
    super(linkUrl, imageUrl);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FacebookAd.Content.Attachment> {

    public final Gson gson;
    public final Map<String, String> realFieldNames;
    /**
     * Filled on first use; a race between threads at most repeats the getAdapter lookup.
     */
    public volatile TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;

      ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("linkUrl");
      fieldNames.add("imageUrl");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter out, final FacebookAd.Content.Attachment value) throws IOException {
      // A null Attachment becomes JSON null.
      if (value == null) {
        out.nullValue();
        return;
      }

      out.beginObject();

      out.name("link_url");
      if (value.linkUrl() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.string_adapter;
        if (stringAdapter == null) {
          this.string_adapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.linkUrl());
      }

      // Null components are written as explicit JSON nulls, so for a non-null value both keys
      // always appear in the output.
      out.name("image_url");
      if (value.imageUrl() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.string_adapter;
        if (stringAdapter == null) {
          this.string_adapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.imageUrl());
      }

      out.endObject();
    }

    /**
     * Maps each property name to its JSON key. A FieldNamingPolicy is applied through the switch,
     * and any other strategy receives the field reflected from the superclass, falling back to the
     * plain name when no field of that name is declared. Example under
     * UPPER_CAMEL_CASE_WITH_SPACES: imageUrl becomes image Url, then Image Url.
     */
    public static Map<String, String> renameFields(ArrayList<String> fields,
        FieldNamingStrategy strategy) {
      Map<String, String> fieldsWithModifiedName = new HashMap<String, String>();

      for (String fieldName : fields) {
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case IDENTITY:
              fieldsWithModifiedName.put(fieldName, fieldName);
              break;

            case UPPER_CAMEL_CASE:
              fieldsWithModifiedName.put(fieldName, upperCaseFirstLetter(fieldName));
              break;

            case UPPER_CAMEL_CASE_WITH_SPACES:
              fieldsWithModifiedName.put(fieldName,
                  upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;

            case LOWER_CASE_WITH_UNDERSCORES:
              fieldsWithModifiedName.put(fieldName,
                  separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;

            case LOWER_CASE_WITH_DASHES:
              fieldsWithModifiedName.put(fieldName,
                  separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;

            case LOWER_CASE_WITH_DOTS:
              fieldsWithModifiedName.put(fieldName,
                  separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;

            // Policy constants without their own case keep the name unchanged.
            default:
              fieldsWithModifiedName.put(fieldName, fieldName);
              break;
          }
        } else {
          try {
            Field defaultField =
                $AutoValue_FacebookAd_Content_Attachment.class.getDeclaredField(fieldName);
            fieldsWithModifiedName.put(fieldName, strategy.translateName(defaultField));
          } catch (final NoSuchFieldException e) {
            fieldsWithModifiedName.put(fieldName, fieldName);
          }
        }
      }

      return fieldsWithModifiedName;
    }

    /**
     * Adds the separator only before upper-case letters after the first appended character, so Url
     * with "_" stays Url while imageUrl gives image_Url.
     */
    public static String separateCamelCase(String name, String separator) {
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
     * Returns firstCharacter followed by srcString from indexOfSubString on, or firstCharacter
     * alone once the index reaches the length.
     */
    public static String modifyString(char firstCharacter, String srcString, int indexOfSubString) {
      return (indexOfSubString < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubString) : String.valueOf(firstCharacter);
    }

    /**
     * Walks past leading non-letters, copying them, then upper-cases the first letter and appends
     * the rest via modifyString, so _link gives _Link. A name whose first letter is already upper
     * case comes back unchanged, and an empty name throws at charAt(0).
     */
    public static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;

      char firstCharacter = name.charAt(index);

      while (index < name.length() - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      if (Character.isUpperCase(firstCharacter)) {
        return name;
      } else {
        firstCharacter = Character.toUpperCase(firstCharacter);
        // The index is advanced past the upper-cased letter so that modifyString appends only the
        // remainder.
        fieldNameBuilder.append(modifyString(firstCharacter, name, ++index));
      }
      return fieldNameBuilder.toString();
    }

    @Override
    public FacebookAd.Content.Attachment read(final JsonReader in) throws IOException {
      // A JSON null in place of the object reads as a null Attachment.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String linkUrl = null;
      String imageUrl = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A key whose value is JSON null is consumed and left at its null default.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "link_url": {
            TypeAdapter<String> stringAdapter = this.string_adapter;
            if (stringAdapter == null) {
              this.string_adapter = stringAdapter = gson.getAdapter(String.class);
            }
            linkUrl = stringAdapter.read(in);
            continue;
          }
          case "image_url": {
            TypeAdapter<String> stringAdapter = this.string_adapter;
            if (stringAdapter == null) {
              this.string_adapter = stringAdapter = gson.getAdapter(String.class);
            }
            imageUrl = stringAdapter.read(in);
            continue;
          }
          // Any other key has its whole value skipped, so the loop stays aligned on the next name.
          default: {
            in.skipValue();
          }
        }
      }
      // Either component may still be null here if its key was absent or null.
      in.endObject();
      return new AutoValue_FacebookAd_Content_Attachment(linkUrl, imageUrl);
    }
  }
}
