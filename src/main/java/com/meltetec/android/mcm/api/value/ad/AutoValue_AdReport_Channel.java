/*
 * Holds three placement flags and converts them to and from a JSON object with snake_case keys
 * through Gson. Write emits the keys in a fixed order, and read accepts them in any order,
 * skipping unknown keys. One Boolean adapter, fetched from the Gson instance on first use and kept
 * in a volatile field, serves all three flags in both directions. The constructor builds a
 * property-to-key map with helpers that reproduce Gson's built-in naming policies.
 */
package com.meltetec.android.mcm.api.value.ad;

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

public final class AutoValue_AdReport_Channel extends $AutoValue_AdReport_Channel {

  public AutoValue_AdReport_Channel(
      final boolean fbPlacementFeed,
      final boolean fbPlacementAudience,
      final boolean igPlacementFeed) {
    super(fbPlacementFeed, fbPlacementAudience, igPlacementFeed);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AdReport.Channel> {
    /**
     * For "fbPlacementFeed", LOWER_CASE_WITH_UNDERSCORES yields "fb_placement_feed", the same as
     * the literal key below, while UPPER_CAMEL_CASE yields "FbPlacementFeed".
     */
    private final Map<String, String> realFieldNames;

    /**
     * Shared by all three flags, so after the first fetch every flag reuses the same adapter.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;

    private final Gson gson;

    public GsonTypeAdapter(final Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("fbPlacementFeed");
      fieldNames.add("fbPlacementAudience");
      fieldNames.add("igPlacementFeed");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final AdReport.Channel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The keys are literals written in the order feed, audience, Instagram feed, regardless of
      // the naming policy.
      jsonWriter.name("fb_placement_feed");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter  = gson.getAdapter(Boolean.class);
      }
      // The primitive flag is boxed here, so the Boolean adapter never sees null.
      booleanAdapter.write(jsonWriter, object.fbPlacementFeed());
      jsonWriter.name("fb_placement_audience");
      // Each flag re-reads the cached field into the local; after the first fetch it is already
      // non-null and getAdapter is not called again.
      booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter  = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.fbPlacementAudience());
      jsonWriter.name("ig_placement_feed");
      booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter  = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.igPlacementFeed());
      jsonWriter.endObject();
    }

    @Override
    public AdReport.Channel read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null instead of a Channel with all flags false.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
       // All flags start false, so a missing key, an explicit null and a false value all produce
       // false.
       boolean fbPlacementFeed = false;
       boolean fbPlacementAudience = false;
       boolean igPlacementFeed = false;
      while (jsonReader.hasNext()) {
       final String _name = jsonReader.nextName();
        // The null is consumed and the flag keeps false.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
       // Matching is exact and case sensitive; a repeated key overwrites the earlier value.
       switch (_name) {
        case "fb_placement_feed": {
          TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
          if (booleanAdapter == null) {
            this.booleanAdapter = booleanAdapter  = gson.getAdapter(Boolean.class);
          }
          // Null tokens were consumed above, so the Boolean unboxed here comes from a non-null
          // token.
          fbPlacementFeed = booleanAdapter.read(jsonReader);
          break;
        }
        case "fb_placement_audience": {
          TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
          if (booleanAdapter == null) {
            this.booleanAdapter = booleanAdapter  = gson.getAdapter(Boolean.class);
          }
          fbPlacementAudience = booleanAdapter.read(jsonReader);
          break;
        }
        case "ig_placement_feed": {
          TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
          if (booleanAdapter == null) {
            this.booleanAdapter = booleanAdapter  = gson.getAdapter(Boolean.class);
          }
          igPlacementFeed = booleanAdapter.read(jsonReader);
          break;
        }
        // Any other key has its whole value skipped, whether it is nested or not.
        default: {
          jsonReader.skipValue();
        }
      }
    }
      jsonReader.endObject();
      return new AutoValue_AdReport_Channel(fbPlacementFeed, fbPlacementAudience, igPlacementFeed);
    }

    /**
     * Built-in policies go through the switch, and IDENTITY or any other constant keeps the name.
     * A custom strategy is given the declared field of $AutoValue_AdReport_Channel by reflection,
     * and when no field of that name exists, the name is kept.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames,
    FieldNamingStrategy strategy) {
      Map<String, String> renamedFields = new HashMap<>();
      for (String s : fieldNames) {
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE:
              renamedFields.put(s, upperCaseFirstLetter(s));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renamedFields.put(s, upperCaseFirstLetter(separateCamelCase(s, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renamedFields.put(s, separateCamelCase(s, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              renamedFields.put(s, separateCamelCase(s, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              renamedFields.put(s, separateCamelCase(s, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              renamedFields.put(s, s);
              break;
          }
        } else {
          try {
            renamedFields.put(s, strategy.translateName($AutoValue_AdReport_Channel.class.getDeclaredField(s)));
          } catch (NoSuchFieldException ignore) {
            renamedFields.put(s, s);
          }
        }
      }
      return renamedFields;
    }

    /**
     * Puts the separator before each capital after the first character: ("igPlacementFeed", ".")
     * gives "ig.Placement.Feed", which the caller lower-cases to "ig.placement.feed".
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
     * Returns firstCharacter plus srcString from indexOfSubstring, or just the character when the
     * index reaches the end, e.g. ('F', "fbPlacementFeed", 1) gives "FbPlacementFeed".
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
        ? firstCharacter + srcString.substring(indexOfSubstring)
        : String.valueOf(firstCharacter);
    }

    /**
     * Upper-cases the first letter after any leading non-letters; under
     * UPPER_CAMEL_CASE_WITH_SPACES, "fb Placement Feed" becomes "Fb Placement Feed". A name that
     * already starts with a capital is returned unchanged, and an empty name throws at charAt(0).
     */
    private static String upperCaseFirstLetter(String name) {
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
      }

      char uppercasedFirstChar = Character.toUpperCase(firstCharacter);
      return fieldNameBuilder
        .append(modifyString(uppercasedFirstChar, name, ++index))
        .toString();
    }

  }

}
