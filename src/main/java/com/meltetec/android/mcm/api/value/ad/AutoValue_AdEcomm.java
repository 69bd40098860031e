/*
 * Turns AdEcomm values to and from JSON objects for Gson. The constructor first maps each property
 * name through the Gson instance's field naming strategy into realFieldNames. write and read then
 * use the fixed annotated names for image_url, total_revenue and total_purchased, and the mapped
 * name for title. String and Long adapters are fetched from Gson on first use and cached in
 * volatile fields shared by both directions.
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

final class AutoValue_AdEcomm extends $AutoValue_AdEcomm {

  public AutoValue_AdEcomm(
      String imageUrl,
      String title,
      long totalRevenue,
      long totalPurchased) {
    super(imageUrl, title, totalRevenue, totalPurchased);
  }

  /**
   * Each instance fixes its name map at construction, so a Gson with a different naming strategy
   * needs its own adapter.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<AdEcomm> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Long> longAdapter;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldList = new ArrayList<>();
      fieldList.add("imageUrl");
      fieldList.add("title");
      fieldList.add("totalRevenue");
      fieldList.add("totalPurchased");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldList, gson.fieldNamingStrategy());
    }

    private final Map<String, String> realFieldNames;

    /**
     * Builds a map from each property name to its JSON name. A built-in FieldNamingPolicy is
     * applied by the string helpers below, while any other strategy is given the matching declared
     * field of $AutoValue_AdEcomm by reflection.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames,
        FieldNamingStrategy namingStrategy) {
      Map<String, String> realFieldNames = new HashMap<String, String>();

      for (String s : fieldNames) {
        if (namingStrategy instanceof FieldNamingPolicy) {
          FieldNamingPolicy policy = (FieldNamingPolicy) namingStrategy;
          switch (policy) {
            case UPPER_CAMEL_CASE:
              realFieldNames.put(s, upperCaseFirstLetter(s));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNames.put(s, upperCaseFirstLetter(separateCamelCase(s, " ")));
              break;
            // With underscores, totalRevenue becomes total_Revenue and then total_revenue; title
            // stays title under every lower-case policy.
            case LOWER_CASE_WITH_UNDERSCORES:
              realFieldNames.put(s,
                  separateCamelCase(s, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(s,
                  separateCamelCase(s, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(s,
                  separateCamelCase(s, ".").toLowerCase(Locale.ENGLISH));
              break;
            // Policies without a case here, such as IDENTITY, keep the property name as is.
            default:
              realFieldNames.put(s, s);
          }
        } else {
          try {
            java.lang.reflect.Field field =
                $AutoValue_AdEcomm.class.getDeclaredField(s);
            realFieldNames.put(s, namingStrategy.translateName(field));
          } catch (NoSuchFieldException e) {
            realFieldNames.put(s, s);
          }
        }
      }
      return realFieldNames;
    }

    /**
     * Inserts the separator before each upper-case letter except at the very start. For example,
     * totalPurchased with " " gives total Purchased, and a leading capital never produces a
     * leading separator.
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
     * Joins the character with srcString from indexOfSubstring onward.
     */
    private static String modifyString(char firstCharacter, String srcString,
        int indexOfSubstring) {
      return Character.isUpperCase(firstCharacter) ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter) + srcString.substring(indexOfSubstring);
    }

    /**
     * Copies leading non-letters unchanged, then upper-cases the first letter found, so title
     * becomes Title and _x becomes _X. A name whose first letter is already upper case is returned
     * as given. The loop stops at the last character, so an all-symbol name gets its final
     * character passed through toUpperCase, and an empty name fails at charAt(0).
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int length = name.length();
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      if (!Character.isUpperCase(firstCharacter)) {
        char modifiedChar = Character.toUpperCase(firstCharacter);
        String modifiedTarget = modifyString(modifiedChar, name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }


    @Override
    public void write(JsonWriter out, AdEcomm value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // image_url and the two totals are written under their fixed annotated names whatever the
      // naming strategy, while title goes through the map, for example as Title under
      // UPPER_CAMEL_CASE.
      out.name("image_url");
      if (value.imageUrl() == null) {
        out.nullValue();
      } else {
        // The volatile field is read once into a local; if it is still null, the adapter is
        // fetched from Gson and stored for later calls.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.imageUrl());
      }
      out.name(realFieldNames.get("title"));
      if (value.title() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.title());
      }
      out.name("total_revenue");
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        this.longAdapter = longAdapter = gson.getAdapter(Long.class);
      }
      longAdapter.write(out, value.totalRevenue());
      out.name("total_purchased");
      TypeAdapter<Long> longAdapter1 = this.longAdapter;
      if (longAdapter1 == null) {
        this.longAdapter = longAdapter1 = gson.getAdapter(Long.class);
      }
      longAdapter1.write(out, value.totalPurchased());
      out.endObject();
    }

    @Override
    public AdEcomm read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String imageUrl = null;
      String title = null;
      long totalRevenue = 0;
      long totalPurchased = 0;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A null member value is consumed and ignored, so the property keeps its starting value:
        // null for the strings, 0 for the totals.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "image_url": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            imageUrl = stringAdapter.read(in);
            continue;
          }
          case "total_revenue": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            totalRevenue = longAdapter.read(in);
            continue;
          }
          case "total_purchased": {
            TypeAdapter<Long> longAdapter1 = this.longAdapter;
            if (longAdapter1 == null) {
              this.longAdapter = longAdapter1 = gson.getAdapter(Long.class);
            }
            totalPurchased = longAdapter1.read(in);
            continue;
          }
          default: {
            // title is matched against its mapped name, for example Title under UPPER_CAMEL_CASE;
            // any other unknown member is skipped together with its whole value.
            if (realFieldNames.get("title").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              title = stringAdapter.read(in);
              continue;
            }
            else {
              in.skipValue();
            }
          }
        }
      }
      in.endObject();
      // A missing or null image_url or title reaches this constructor as null and makes it throw
      // NullPointerException, while missing totals become 0.
      return new AutoValue_AdEcomm(imageUrl, title, totalRevenue, totalPurchased);
    }

  }

}
