/*
 * Converts FacebookAd.Content values to and from JSON through Gson. link_url and image_url are
 * written under fixed keys, while attachments uses a key derived from the Gson instance's field
 * naming strategy. The constructor computes that key map once, and both write and read then
 * consult it. The String and List adapters are fetched from Gson on first use and cached in
 * volatile fields. The static helpers turn camel-case property names into the spelling each naming
 * policy calls for.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AutoValue_FacebookAd_Content extends $AutoValue_FacebookAd_Content {

  public AutoValue_FacebookAd_Content(
      final String linkUrl,
      final String imageUrl,
      final List<FacebookAd.Content.Attachment> attachments) {
    super(linkUrl, imageUrl, attachments);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FacebookAd.Content> {

    /**
     * Supplies the naming strategy and the delegate adapters for String and for List of
     * Attachment.
     */
    public final Gson gson;
    /**
     * Maps each property name to its JSON key, e.g. attachments to Attachments under
     * UPPER_CAMEL_CASE; only the attachments entry is looked up in write and read.
     */
    public final Map<String, String> realFieldNames;
    /**
     * Filled on first use; volatile so other threads see the stored adapter, and a race between
     * threads at most repeats the getAdapter lookup.
     */
    public volatile TypeAdapter<String> string_adapter;
    public volatile TypeAdapter<List<FacebookAd.Content.Attachment>> list__attachment_adapter;

    /**
     * The names must match the properties as declared in the superclass, because the reflective
     * path in renameFields looks them up by these strings.
     */
    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;

      ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("linkUrl");
      fieldNames.add("imageUrl");
      fieldNames.add("attachments");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter out, final FacebookAd.Content value) throws IOException {
      // A null Content is written as JSON null rather than as an object.
      if (value == null) {
        out.nullValue();
        return;
      }

      out.beginObject();

      // These two keys are fixed and do not follow the naming strategy, unlike attachments below.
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

      // With LOWER_CASE_WITH_DASHES this key stays attachments, and with UPPER_CAMEL_CASE it
      // becomes Attachments.
      out.name(realFieldNames.get("attachments"));
      if (value.attachments() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<FacebookAd.Content.Attachment>> attachmentsAdapter = this.list__attachment_adapter;
        if (attachmentsAdapter == null) {
          // The anonymous TypeToken subclass keeps the generic element type, so Gson can resolve
          // an adapter for List of Attachment.
          this.list__attachment_adapter = attachmentsAdapter = gson.getAdapter(new TypeToken<List<FacebookAd.Content.Attachment>>() { });
        }
        attachmentsAdapter.write(out, value.attachments());
      }

      out.endObject();
    }

    /**
     * A FieldNamingPolicy is applied by the switch. Any other strategy receives the field
     * reflected from the superclass, and a name with no such field maps to itself. Example under
     * LOWER_CASE_WITH_UNDERSCORES: imageUrl becomes image_Url, then image_url.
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

            default:
              fieldsWithModifiedName.put(fieldName, fieldName);
              break;
          }
        } else {
          try {
            Field defaultField =
                $AutoValue_FacebookAd_Content.class.getDeclaredField(fieldName);
            fieldsWithModifiedName.put(fieldName, strategy.translateName(defaultField));
          } catch (final NoSuchFieldException e) {
            fieldsWithModifiedName.put(fieldName, fieldName);
          }
        }
      }

      return fieldsWithModifiedName;
    }

    /**
     * Inserts the separator before each upper-case letter except at the very start, e.g. linkUrl
     * with "-" gives link-Url; callers lowercase the result where the policy needs it.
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
     * Joins firstCharacter with the tail of srcString from indexOfSubString, or returns the
     * character alone once the index reaches the length, e.g. ('A', "a", 1) gives "A".
     */
    public static String modifyString(char firstCharacter, String srcString, int indexOfSubString) {
      return (indexOfSubString < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubString) : String.valueOf(firstCharacter);
    }

    /**
     * Copies leading non-letters unchanged, then upper-cases the first letter: _foo gives _Foo and
     * linkUrl gives LinkUrl. A name whose first letter is already upper case is returned as is.
     * The name must not be empty, since charAt(0) is read first.
     */
    public static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;

      char firstCharacter = name.charAt(index);

      // The loop stops at the last character, so in a name with no letter that last character is
      // the one passed to toUpperCase, e.g. 12 stays 12.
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
        fieldNameBuilder.append(modifyString(firstCharacter, name, ++index));
      }
      return fieldNameBuilder.toString();
    }

    @Override
    public FacebookAd.Content read(final JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String linkUrl = null;
      String imageUrl = null;
      // Attachments default to an empty list, so a missing or null attachments key yields an empty
      // list, while the two strings default to null.
      List<FacebookAd.Content.Attachment> attachments = Collections.emptyList();
      while (in.hasNext()) {
        String _name = in.nextName();
        // A JSON null value is consumed and ignored, leaving the default in place.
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
          default: {
            // Names other than the two fixed keys are compared with the translated attachments
            // key; any other key has its value skipped, so unknown keys do not break parsing.
            if (realFieldNames.get("attachments").equals(_name)) {
              TypeAdapter<List<FacebookAd.Content.Attachment>> attachmentsAdapter = this.list__attachment_adapter;
              if (attachmentsAdapter == null) {
                this.list__attachment_adapter = attachmentsAdapter = gson.getAdapter(new TypeToken<List<FacebookAd.Content.Attachment>>() { });
              }
              attachments = attachmentsAdapter.read(in);
              continue;
            }
            in.skipValue();
          }
        }
      }
      in.endObject();
      return new AutoValue_FacebookAd_Content(linkUrl, imageUrl, attachments);
    }
  }
}
