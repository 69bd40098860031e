/*
 * Converts the Channel value, three boolean placement flags, to and from a JSON object with Gson.
 * It uses three fixed snake-case keys in both directions, whatever the Gson naming strategy. A
 * single Boolean adapter, fetched lazily from the shared Gson and cached in a volatile field,
 * handles all three flags. Every flag is always written. On read, a flag whose key is missing or
 * null stays false, unknown keys are skipped, and a top-level JSON null maps to a null Channel.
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

/**
 * Concrete Channel value. read() passes the three flags to this constructor in the order
 * facebookFeed, facebookAudience, instagramFeed.
 */
@SuppressWarnings("ALL")
public final class AutoValue_FacebookAd_Channel extends $AutoValue_FacebookAd_Channel {

  public AutoValue_FacebookAd_Channel(
      final boolean facebookFeed,
      final boolean facebookAudience,
      final boolean instagramFeed) {
    super(facebookFeed, facebookAudience, instagramFeed);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FacebookAd.Channel> {

    public final Gson gson;
    public final Map<String, String> realFieldNames;
    /**
     * One delegate serves all three flags. It is volatile so a stored adapter is seen across
     * threads, and a race only repeats the lookup.
     */
    public volatile TypeAdapter<Boolean> boolean__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldsList = new ArrayList<>();
      fieldsList.add("facebookFeed");
      fieldsList.add("facebookAudience");
      fieldsList.add("instagramFeed");
      realFieldNames = renameFields(fieldsList, gson.fieldNamingStrategy());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(final JsonWriter jsonWriter, final FacebookAd.Channel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The keys are fixed literals. A Channel with flags (true, false, true) is written as three
      // name/boolean pairs in this order, true, false, true, under any naming policy.
      jsonWriter.name("fb_placement_feed");
      TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
      if (boolean__adapter == null) {
        this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
      }
      boolean__adapter.write(jsonWriter, object.facebookFeed());
      jsonWriter.name("fb_placement_audience");
      // The volatile field is read again before each use. After the first fetch above it is
      // already set, so this check normally does nothing.
      boolean__adapter = this.boolean__adapter;
      if (boolean__adapter == null) {
        this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
      }
      boolean__adapter.write(jsonWriter, object.facebookAudience());
      jsonWriter.name("ig_placement_feed");
      boolean__adapter = this.boolean__adapter;
      if (boolean__adapter == null) {
        this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
      }
      boolean__adapter.write(jsonWriter, object.instagramFeed());
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public FacebookAd.Channel read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each flag defaults to false, so a missing key, a null value or an empty object {} all
      // leave that flag false.
      boolean facebookFeed = false;
      boolean facebookAudience = false;
      boolean instagramFeed = false;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys must match exactly, including case. A later duplicate key overwrites the earlier
        // value.
        switch (_name) {
          case "fb_placement_feed": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
            }
            // With Gson's built-in Boolean adapter, a string token is also accepted and parsed, so
            // "true" sent as a string still sets the flag.
            facebookFeed = boolean__adapter.read(jsonReader);
            continue;
          }
          case "fb_placement_audience": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
            }
            facebookAudience = boolean__adapter.read(jsonReader);
            continue;
          }
          case "ig_placement_feed": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = this.gson.getAdapter(Boolean.class);
            }
            instagramFeed = boolean__adapter.read(jsonReader);
            continue;
          }
          default: {
            // An unknown key is skipped whole, so extra fields in the payload are tolerated.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FacebookAd_Channel(facebookFeed, facebookAudience, instagramFeed);
    }

    /**
     * Same rules as the other adapters' renameFields. Under LOWER_CASE_WITH_DOTS, instagramFeed
     * becomes instagram.feed. Custom strategies are given fields reflected from this file's
     * superclass.
     */
    public static Map<String, String> renameFields(ArrayList<String> _fields, FieldNamingStrategy _fieldNamingPolicy) {
      Map<String, String> _newNames = new HashMap<>();    
      for (String _f : _fields) {
        if (_fieldNamingPolicy instanceof FieldNamingPolicy) switch ((FieldNamingPolicy) _fieldNamingPolicy) {
          case IDENTITY:
            _newNames.put(_f, _f);
            break;
          case UPPER_CAMEL_CASE:
            _newNames.put(_f, upperCaseFirstLetter(_f));
            break;
          case UPPER_CAMEL_CASE_WITH_SPACES:
            _newNames.put(_f, upperCaseFirstLetter(separateCamelCase(_f, " ")));
            break;
          case LOWER_CASE_WITH_UNDERSCORES:
            _newNames.put(_f, separateCamelCase(_f, "_").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DASHES:
            _newNames.put(_f, separateCamelCase(_f, "-").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DOTS:
            _newNames.put(_f, separateCamelCase(_f, ".").toLowerCase(Locale.ENGLISH));
            break;
          default:
            _newNames.put(_f, _f);
            break;
        }
        else {
          try{
            _newNames.put(_f, _fieldNamingPolicy.translateName($AutoValue_FacebookAd_Channel.class.getDeclaredField(_f)));
          }catch(NoSuchFieldException e){
            _newNames.put(_f, _f);
          }
        }
      }
      return _newNames;
    }

    /**
     * For example, facebookAudience with a space gives "facebook Audience". A leading uppercase
     * letter gets no separator because translation is still empty.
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
     * Returns only the character when nothing follows it, which happens for one-letter names.
     */
    public static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? (firstCharacter + srcString.substring(indexOfSubstring))
          : String.valueOf(firstCharacter);
    }

    /**
     * For a one-letter name such as x the loop does not run and modifyString returns X. For
     * instagramFeed the result is InstagramFeed.
     */
    public static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int length = name.length();
      while (index < length - 1) {
        if (!Character.isLetter(firstCharacter)) {
          fieldNameBuilder.append(firstCharacter);
          firstCharacter = name.charAt(++index);
        } else {
          break;
        }
      }
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }

  }
}
