/*
 * Converts the recipients part of the explore-abandoned-cart value, which holds one string
 * storeId, to and from a JSON object with Gson's streaming API. Write and read both use the
 * literal key "store_id", whatever naming strategy the Gson instance has. The constructor still
 * builds a strategy-based key map, but neither method consults it. The String delegate is fetched
 * from Gson on first use and cached in a volatile field shared by both directions. Unknown keys
 * and null members are skipped when reading, so a missing storeId stays null.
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
 * Concrete value class whose constructor forwards storeId to the superclass; read() builds
 * instances through it.
 */
final class AutoValue_Automation_ExploreAbandonedCart_Recipients
  extends $AutoValue_Automation_ExploreAbandonedCart_Recipients
{
  public AutoValue_Automation_ExploreAbandonedCart_Recipients(final String storeId)
  {
    super(storeId);
  }

  public static final class GsonTypeAdapter
    extends TypeAdapter<Automation_ExploreAbandonedCart.Recipients>
  {
    private final Gson gson;
    /**
     * Null until the first non-null storeId is written or read; volatile lets other threads see
     * the cached adapter, and racing first calls each just fetch it.
     */
    private volatile TypeAdapter<String> string_adapter;
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(final Gson gson)
    {
      final ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("storeId");
      this.gson = gson;
      // Example: LOWER_CASE_WITH_UNDERSCORES would map "storeId" to "store_id", the same key write
      // and read use literally.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter out, final Automation_ExploreAbandonedCart.Recipients value) throws IOException
    {
      // A null value is emitted as JSON null, which read() turns back into null.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // The key is fixed, so the output looks the same under every naming strategy.
      out.name("store_id");
      // A null storeId is written as an explicit null, so the key is always present.
      if (value.storeId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.string_adapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.string_adapter = stringAdapter;
        }
        stringAdapter.write(out, value.storeId());
      }
      out.endObject();
    }

    @Override
    public Automation_ExploreAbandonedCart.Recipients read(final JsonReader in) throws IOException
    {
      // A JSON null in place of the object is consumed and returns null instead of an instance.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String storeId = null;
      while (in.hasNext()) {
        final String jsonName = in.nextName();
        // A null member is consumed without assigning, so {"store_id":null} and {} both leave
        // storeId null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
        } else {
          // Only the exact key "store_id" is accepted; a key such as "storeId" falls to default
          // and is skipped.
          switch (jsonName) {
            default: {
              // skipValue discards the whole value, nested objects and arrays included, keeping
              // the reader aligned on the next name.
              in.skipValue();
              break;
            }
            case "store_id": {
              TypeAdapter<String> stringAdapter = this.string_adapter;
              if (stringAdapter == null) {
                stringAdapter = this.gson.getAdapter(String.class);
                this.string_adapter = stringAdapter;
              }
              // If "store_id" repeats, the last non-null value is the one kept.
              storeId = stringAdapter.read(in);
              break;
            }
          }
        }
      }
      in.endObject();
      return new AutoValue_Automation_ExploreAbandonedCart_Recipients(storeId);
    }

    /**
     * The switch handles built-in FieldNamingPolicy values by applying their transform to the
     * name. A custom strategy is given the superclass field through reflection, and if it is not
     * found the declared name is kept.
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames, final FieldNamingStrategy fieldNamingStrategy)
    {
      final Map<String, String> fieldNameMap = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy)fieldNamingStrategy) {
            // IDENTITY and any policy without its own case leave the name unchanged.
            default:
              fieldNameMap.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              fieldNameMap.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              fieldNameMap.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              fieldNameMap.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              fieldNameMap.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              fieldNameMap.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
          }
        } else {
          try {
            fieldNameMap.put(fieldName, fieldNamingStrategy.translateName($AutoValue_Automation_ExploreAbandonedCart_Recipients.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            fieldNameMap.put(fieldName, fieldName);
          }
        }
      }
      return fieldNameMap;
    }

    /**
     * Puts the separator before each uppercase character except a leading one: "storeId" with "-"
     * gives "store-Id", which the caller lowercases to "store-id".
     */
    private static String separateCamelCase(final String name, final String separator)
    {
      final StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; ++i) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Prepends the character to the part of the source from the index on, or returns the character
     * alone when the index is at or past the end.
     */
    private static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubstring)
    {
      return (indexOfSubstring < srcString.length()) ? (firstCharacter + srcString.substring(indexOfSubstring)) : String.valueOf(firstCharacter);
    }

    /**
     * Copies leading non-letters, then uppercases the first letter: "storeId" becomes 'S' plus
     * "toreId", giving "StoreId". A name that already begins with an uppercase letter is returned
     * unchanged.
     */
    private static String upperCaseFirstLetter(final String name)
    {
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      for (int length = name.length(); index < length - 1 && !Character.isLetter(firstCharacter); firstCharacter = name.charAt(index)) {
        fieldNameBuilder.append(firstCharacter);
        ++index;
      }
      if (Character.isUpperCase(firstCharacter)) return name;
      final char uppercased = Character.toUpperCase(firstCharacter);
      return fieldNameBuilder.append(modifyString(uppercased, name, ++index)).toString();
    }
  }
}
