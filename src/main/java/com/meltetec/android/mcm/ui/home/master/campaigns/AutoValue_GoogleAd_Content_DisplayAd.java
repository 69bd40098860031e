/*
 * Converts GoogleAd.Content.DisplayAd values to and from JSON objects, and holds the concrete
 * value type that reading produces. The nested GsonTypeAdapter keeps the Gson it was built with,
 * uses it to look up the String and DateTime adapters on first use, and caches them in shared
 * fields. Writing emits the ten properties under fixed snake_case keys in a set order. Reading
 * accepts those same keys in any order and passes the collected values to the constructor. At
 * construction the adapter also works out, through the static renaming helpers, the name Gson's
 * configured naming strategy would give each property.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

public final class AutoValue_GoogleAd_Content_DisplayAd extends $AutoValue_GoogleAd_Content_DisplayAd {

  /**
   * Passes all ten values straight to the superclass in declaration order; read() calls it with
   * whatever it collected, so any argument may be null.
   */
  public AutoValue_GoogleAd_Content_DisplayAd(
      String shortHeadline,
      String longHeadline,
      String imageUrl,
      String linkUrl,
      String logoUrl,
      String description,
      String businessName,
      String isApproved,
      DateTime publishedAt,
      DateTime reviewedAt) {
    super(shortHeadline, longHeadline, imageUrl, linkUrl, logoUrl, description, businessName, isApproved, publishedAt, reviewedAt);
  }

  /**
   * One instance holds one Gson and its two cached adapters, and the same instance may serve many
   * read and write calls.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<GoogleAd.Content.DisplayAd> {

    /**
     * Both start null and are filled the first time a property of that type is read or written;
     * volatile makes a filled value visible to other threads. Each use copies the field into a
     * local first, so two threads racing on first use may each call getAdapter, but every read or
     * write goes through a non-null local.
     */
    public volatile TypeAdapter<String> string_adapter;
    public volatile TypeAdapter<DateTime> dateTime_adapter;
    public final Gson gson;
    /**
     * Keyed by property name and holding the name the naming strategy produces, e.g.
     * "shortHeadline" maps to "short_headline" under LOWER_CASE_WITH_UNDERSCORES.
     */
    public final Map<String, String> realFieldNames;

    // Maps each property name to the name the given naming strategy produces for it.
    public static Map<String, String> renameFields(ArrayList<String> fields, FieldNamingStrategy nameStrategy) {
      Map<String, String> localMap = new HashMap<String, String>();
      for (String field : fields) {
        // For a built-in FieldNamingPolicy the name is computed here, and continue moves to the
        // next field, so the reflective branch below only runs for custom strategies. For example,
        // "isApproved" becomes "IsApproved" under UPPER_CAMEL_CASE, "Is Approved" with spaces and
        // "is.approved" with dots.
        if (nameStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) nameStrategy) {
            case UPPER_CAMEL_CASE: {
              localMap.put(field, upperCaseFirstLetter(field));
              continue;
            }
            case UPPER_CAMEL_CASE_WITH_SPACES: {
              localMap.put(field, upperCaseFirstLetter(separateCamelCase(field, " ")));
              continue;
            }
            case LOWER_CASE_WITH_UNDERSCORES: {
              localMap.put(field, separateCamelCase(field, "_").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DASHES: {
              localMap.put(field, separateCamelCase(field, "-").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DOTS: {
              localMap.put(field, separateCamelCase(field, ".").toLowerCase(Locale.ENGLISH));
              continue;
            }
            // Any other policy constant, such as IDENTITY, keeps the property name unchanged.
            default: {
              localMap.put(field, field);
              continue;
            }
          }
        }
        // A custom strategy needs a Field, so the property is looked up by name among the fields
        // declared on the abstract superclass; if no such field exists, the name maps to itself.
        try {
          localMap.put(field, nameStrategy.translateName($AutoValue_GoogleAd_Content_DisplayAd.class.getDeclaredField(field)));
        } catch (NoSuchFieldException e) {
          localMap.put(field, field);
        }
      }
      return localMap;
    }

    /**
     * Inserts the separator before each uppercase character except at the very start and keeps
     * each letter's case, so "publishedAt" with "_" gives "published_At", which callers then
     * lower-case. An empty name returns an empty string.
     */
    public static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      int length = name.length();
      for (int i = 0; i < length; i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Returns firstCharacter followed by srcString from indexOfSubstring onward, or only
     * firstCharacter once the index reaches the end; ('A', "a", 1) gives "A".
     */
    public static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return indexOfSubstring < srcString.length()
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

    /**
     * Upper-cases the first letter and keeps any leading non-letters: "_foo" copies "_", then
     * appends 'F' plus "oo", giving "_Foo". A name whose first letter is already uppercase is
     * returned untouched, and an empty name throws StringIndexOutOfBoundsException at charAt(0).
     */
    public static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int length = name.length();
      // Leading non-letter characters are kept as they are.
      while (index < length - 1 && !Character.isLetter(firstCharacter)) {
        fieldNameBuilder.append(firstCharacter);
        index++;
        firstCharacter = name.charAt(index);
      }
      // If the scan reached the last character without finding a letter, that character is the one
      // upper-cased; "_1" therefore comes back as "_1".
      if (!Character.isUpperCase(firstCharacter)) {
        char upperCased = Character.toUpperCase(firstCharacter);
        // Moves past the replaced character so that modifyString appends only what follows it.
        index++;
        name = fieldNameBuilder.append(modifyString(upperCased, name, index)).toString();
      }
      return name;
    }

    /**
     * The list fixes the ten property names in constructor order. renameFields runs once here, so
     * realFieldNames reflects the strategy set on gson when the adapter is created.
     */
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fields = new ArrayList<String>();
      fields.add("shortHeadline");
      fields.add("longHeadline");
      fields.add("imageUrl");
      fields.add("linkUrl");
      fields.add("logoUrl");
      fields.add("description");
      fields.add("businessName");
      fields.add("isApproved");
      fields.add("publishedAt");
      fields.add("reviewedAt");
      this.gson = gson;
      this.realFieldNames = renameFields(fields, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, GoogleAd.Content.DisplayAd object) throws IOException {
      // A null value becomes JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are written as fixed literals in this order, independent of realFieldNames and of the
      // naming strategy. They match the keys read() switches on, so written output reads back into
      // the same values.
      jsonWriter.name("short_headline");
      if (object.shortHeadline() == null) {
        // A null property is written as an explicit null. Whether the key survives depends on the
        // writer's serializeNulls setting; when that setting is off, the pending key is omitted.
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.shortHeadline());
      }
      jsonWriter.name("long_headline");
      if (object.longHeadline() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.longHeadline());
      }
      jsonWriter.name("image_url");
      if (object.imageUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.imageUrl());
      }
      jsonWriter.name("link_url");
      if (object.linkUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.linkUrl());
      }
      jsonWriter.name("logo_url");
      if (object.logoUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.logoUrl());
      }
      jsonWriter.name("description");
      if (object.description() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.description());
      }
      jsonWriter.name("business_name");
      if (object.businessName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.businessName());
      }
      jsonWriter.name("is_approved");
      if (object.isApproved() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.isApproved());
      }
      // DateTime properties go through whatever adapter gson supplies for DateTime, so their JSON
      // form is set by that adapter.
      jsonWriter.name("published_at");
      if (object.publishedAt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTime_adapter = this.dateTime_adapter;
        if (dateTime_adapter == null) {
          this.dateTime_adapter = dateTime_adapter = this.gson.getAdapter(DateTime.class);
        }
        dateTime_adapter.write(jsonWriter, object.publishedAt());
      }
      jsonWriter.name("reviewed_at");
      if (object.reviewedAt() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTime_adapter = this.dateTime_adapter;
        if (dateTime_adapter == null) {
          this.dateTime_adapter = dateTime_adapter = this.gson.getAdapter(DateTime.class);
        }
        dateTime_adapter.write(jsonWriter, object.reviewedAt());
      }
      jsonWriter.endObject();
    }

    @Override
    public GoogleAd.Content.DisplayAd read(JsonReader jsonReader) throws IOException {
      // A JSON null is consumed and yields null, leaving the reader positioned after the token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each property starts null and stays null if its key is missing, so a partial object still
      // builds a value.
      String shortHeadline = null;
      String longHeadline = null;
      String imageUrl = null;
      String linkUrl = null;
      String logoUrl = null;
      String description = null;
      String businessName = null;
      String isApproved = null;
      DateTime publishedAt = null;
      DateTime reviewedAt = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key with a null value is consumed and skipped, which leaves that local null, the same
        // as when the key is absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly, including case, against the names write() emits; if a key
        // appears twice, the later value wins.
        switch (_name) {
          case "short_headline": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            shortHeadline = string_adapter.read(jsonReader);
            continue;
          }
          case "long_headline": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            longHeadline = string_adapter.read(jsonReader);
            continue;
          }
          case "image_url": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            imageUrl = string_adapter.read(jsonReader);
            continue;
          }
          case "link_url": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            linkUrl = string_adapter.read(jsonReader);
            continue;
          }
          case "logo_url": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            logoUrl = string_adapter.read(jsonReader);
            continue;
          }
          case "description": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            description = string_adapter.read(jsonReader);
            continue;
          }
          case "business_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            businessName = string_adapter.read(jsonReader);
            continue;
          }
          case "is_approved": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = this.gson.getAdapter(String.class);
            }
            isApproved = string_adapter.read(jsonReader);
            continue;
          }
          case "published_at": {
            TypeAdapter<DateTime> dateTime_adapter = this.dateTime_adapter;
            if (dateTime_adapter == null) {
              this.dateTime_adapter = dateTime_adapter = this.gson.getAdapter(DateTime.class);
            }
            publishedAt = dateTime_adapter.read(jsonReader);
            continue;
          }
          case "reviewed_at": {
            TypeAdapter<DateTime> dateTime_adapter = this.dateTime_adapter;
            if (dateTime_adapter == null) {
              this.dateTime_adapter = dateTime_adapter = this.gson.getAdapter(DateTime.class);
            }
            reviewedAt = dateTime_adapter.read(jsonReader);
            continue;
          }
          // An unrecognised key has its whole value skipped, nested objects or arrays included, so
          // the loop stays aligned on the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace; the value is built only after the whole object has been read.
      jsonReader.endObject();
      return new AutoValue_GoogleAd_Content_DisplayAd(shortHeadline, longHeadline, imageUrl, linkUrl, logoUrl, description, businessName, isApproved, publishedAt, reviewedAt);
    }
  }

}
