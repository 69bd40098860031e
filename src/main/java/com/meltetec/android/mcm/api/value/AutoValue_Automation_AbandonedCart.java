/*
 * Converts the abandoned-cart automation value, which holds a single string id, to and from a JSON
 * object through Gson's streaming API. The nested adapter works out the JSON key for id once, from
 * the naming strategy of the Gson it was built with, and uses that key in both directions. The
 * String delegate is fetched from Gson on first use and cached in a volatile field shared by write
 * and read. On input, unknown keys and null members are skipped, so a missing id leaves it null.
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
 * Concrete value class whose constructor only forwards id to its superclass; read() creates
 * instances through it.
 */
final class AutoValue_Automation_AbandonedCart
  extends $AutoValue_Automation_AbandonedCart
{
  public AutoValue_Automation_AbandonedCart(final String id)
  {
    super(id);
  }

  public static final class GsonTypeAdapter
    extends TypeAdapter<Automation_AbandonedCart>
  {
    private final Gson gson;
    /**
     * Starts null and is set on first use; volatile publishes the cached delegate across threads,
     * and a concurrent first call only repeats the lookup.
     */
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Holds the single entry for "id", fixed at construction, so later changes to the naming
     * strategy are not seen.
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(final Gson gson)
    {
      final ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("id");
      this.gson = gson;
      // Example: UPPER_CAMEL_CASE gives the key "Id", and then a JSON member named "id" is no
      // longer recognized.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter out, final Automation_AbandonedCart value) throws IOException
    {
      // A null value is written as JSON null, and read() turns that back into null.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(realFieldNames.get("id"));
      // A null id is still written under its key as an explicit null.
      if (value.id() == null) {
        out.nullValue();
      } else {
        // The field is read into a local so the null check and the use refer to the same adapter.
        TypeAdapter<String> stringAdapter = this.string_adapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.string_adapter = stringAdapter;
        }
        stringAdapter.write(out, value.id());
      }
      out.endObject();
    }

    @Override
    public Automation_AbandonedCart read(final JsonReader in) throws IOException
    {
      // A JSON null in place of the object is consumed and returns null rather than an instance
      // with a null id.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String id = null;
      while (in.hasNext()) {
        final String jsonName = in.nextName();
        // Null members are consumed without assigning, so {"id":null} leaves id null, the same as
        // an absent key.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
        } else {
          // All keys reach the default branch, because the strategy-dependent key cannot be a case
          // label; it is compared there at runtime.
          switch (jsonName) {
            default: {
              if (realFieldNames.get("id").equals(jsonName)) {
                TypeAdapter<String> stringAdapter = this.string_adapter;
                if (stringAdapter == null) {
                  stringAdapter = this.gson.getAdapter(String.class);
                  this.string_adapter = stringAdapter;
                }
                id = stringAdapter.read(in);
              } else {
                // Any other key has its whole value skipped, nested structures included, so the
                // next nextName() lines up.
                in.skipValue();
              }
              break;
            }
          }
        }
      }
      in.endObject();
      return new AutoValue_Automation_AbandonedCart(id);
    }

    /**
     * Built-in FieldNamingPolicy values are reproduced by the switch. A custom strategy is given
     * the reflected "id" field of the superclass, falling back to the plain name if the lookup
     * fails.
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames, final FieldNamingStrategy fieldNamingStrategy)
    {
      final Map<String, String> fieldNameMap = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy)fieldNamingStrategy) {
            // IDENTITY and any policy without a case keep the name as declared.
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
            fieldNameMap.put(fieldName, fieldNamingStrategy.translateName($AutoValue_Automation_AbandonedCart.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            fieldNameMap.put(fieldName, fieldName);
          }
        }
      }
      return fieldNameMap;
    }

    /**
     * Puts the separator before each uppercase character that is not first; "id" has none and
     * comes back unchanged.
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
     * Puts the given character in front of the remainder starting at indexOfSubstring, or returns
     * the character alone once the index reaches the end.
     */
    private static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubstring)
    {
      return (indexOfSubstring < srcString.length()) ? (firstCharacter + srcString.substring(indexOfSubstring)) : String.valueOf(firstCharacter);
    }

    /**
     * Keeps leading non-letters and uppercases the first letter after them: "id" gives 'I' plus
     * "d", that is "Id". A name that already starts with an uppercase letter is returned as it is.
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
