/*
 * Converts InterestCategory.Subresources values to and from JSON objects with Gson, using a single
 * member whose JSON name depends on the Gson instance's field naming strategy. The adapter
 * constructor computes realFieldNames once from that strategy. write and read both look up the
 * JSON name for "interests" in that map. Both fetch the Interests adapter from Gson on first need
 * and keep it in a volatile field they share. read builds a new
 * AutoValue_InterestCategory_Subresources from the matched member, or with null interests when the
 * member is absent or JSON null.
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete value type whose constructor just hands the interests value to the superclass
 * constructor.
 */
public final class AutoValue_InterestCategory_Subresources extends $AutoValue_InterestCategory_Subresources {
  public AutoValue_InterestCategory_Subresources(
      final com.meltetec.android.mcm.api.value.Interests interests ) {
    super( interests );
  }

  /**
   * Each instance is bound to the Gson passed in: both the JSON member name and the nested
   * Interests adapter come from it.
   */
  public static final class GsonTypeAdapter
      extends TypeAdapter<InterestCategory.Subresources>{
    private final Gson gson;
    private final Map<String, String> realFieldNames;
    /**
     * Null until write or read first needs it. Because the field is volatile, an adapter stored by
     * one thread is visible to others. If two threads race, each fetches an adapter from the same
     * Gson and the later store wins.
     */
    private volatile TypeAdapter<Interests> interestsAdapter;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter( final Gson gson ) {
      // Java-side field names; renameFields turns each into the JSON name the active naming
      // strategy would produce.
      final ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add( "interests" );
      this.gson = gson;
      this.realFieldNames =
          renameFields( fieldNames, gson.fieldNamingStrategy() );
    }

    @Override
    public void write(
        final JsonWriter jsonWriter,
        final InterestCategory.Subresources object
    ) throws IOException {
      // A null value becomes JSON null rather than an empty object.
      if ( object == null ) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The member name follows the naming strategy, e.g. "Interests" under UPPER_CAMEL_CASE and
      // "interests" under the lowercase policies. read matches against the same map entry, so the
      // round trip agrees.
      jsonWriter.name( realFieldNames.get( "interests" ) );
      if ( object.interests() == null ) {
        jsonWriter.nullValue();
      }

else {
        TypeAdapter<Interests> interestsAdapter =
            this.interestsAdapter;
        if ( interestsAdapter == null ) {
          interestsAdapter =
              gson.getAdapter( Interests.class );
          this.interestsAdapter =
              (TypeAdapter<Interests>) interestsAdapter;
        }
        interestsAdapter.write( jsonWriter, object.interests() );
      }
      jsonWriter.endObject();
    }

    @Override
    public InterestCategory.Subresources read(
        final JsonReader jsonReader
    ) throws IOException {
      // A top-level JSON null is consumed so the reader advances past it, and null is returned
      // instead of an object.
      if ( jsonReader.peek() == JsonToken.NULL ) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      com.meltetec.android.mcm.api.value.Interests interests =
          null;
      while ( jsonReader.hasNext() ) {
        final String _name = jsonReader.nextName();
        // A member whose value is null is consumed and ignored, so interests keeps whatever it
        // already holds (null if the member was never matched).
        if ( jsonReader.peek() == JsonToken.NULL ) {
          jsonReader.nextNull();
          continue;
        }
        // Only a default branch exists because the expected name is computed at run time and
        // cannot serve as a case label.
        switch ( _name ) {
          default: {
            if ( realFieldNames.get( "interests" ).equals( _name ) ) {
              TypeAdapter<Interests> interestsAdapter =
                  this.interestsAdapter;
              if ( interestsAdapter == null ) {
                interestsAdapter =
                    gson.getAdapter( Interests.class );
                this.interestsAdapter =
                    (TypeAdapter<Interests>) interestsAdapter;
              }
              interests = interestsAdapter.read( jsonReader );
            }

else {
              // Unrecognised members are skipped whole, nested content included, so the next
              // nextName call lands on a name.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_InterestCategory_Subresources(
          interests
      );
    }

    /**
     * Uppercases the first letter while keeping any leading non-letters. For "_foo", "_" is
     * appended, the scan reaches 'f' at index 1, and the result is "_" + "Foo" = "_Foo". limit
     * stops the scan at the final character, so "__" returns "__". The name must be non-empty
     * because charAt(0) is read before any check.
     */
    private static String upperCaseFirstLetter( final String name ) {
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt( index );
      final int limit = name.length() - 1;
      while ( index < limit && !Character.isLetter( firstCharacter ) ) {
        fieldNameBuilder.append( firstCharacter );
        firstCharacter = name.charAt( ++index );
      }
      if ( !Character.isUpperCase( firstCharacter ) ) {
        final String modifiedTarget =
            modifyString( Character.toUpperCase( firstCharacter ), name, ++index );
        return fieldNameBuilder.append( modifiedTarget ).toString();
      }

else {
        return name;
      }
    }

    private static String modifyString(
        final char firstCharacter,
        final String srcString,
        final int indexOfSubString
    ) {
      // When the capitalised letter was the last character there is no tail to append, e.g. "x"
      // gives "X".
      return ( indexOfSubString < srcString.length() )
          ? firstCharacter + srcString.substring( indexOfSubString )
          : String.valueOf( firstCharacter );
    }

    /**
     * Puts the separator before every uppercase character except at the very start. "deviceId"
     * with "_" becomes "device_Id", and the caller lowercases it to "device_id"; a leading capital
     * as in "Id" gets no separator.
     */
    private static String separateCamelCase(
        final String name,
        final String separator
    ) {
      final StringBuilder translation = new StringBuilder();
      for ( int i = 0, length = name.length(); i < length; i++ ) {
        final char character = name.charAt( i );
        if ( Character.isUpperCase( character ) && translation.length() != 0 ) {
          translation.append( separator );
        }
        translation.append( character );
      }
      return translation.toString();
    }

    /**
     * Builds a map from each Java field name to its JSON name. For Gson's built-in
     * FieldNamingPolicy constants the naming is reproduced from the name string. Any other
     * strategy is handed the real reflected Field.
     */
    private static Map<String, String> renameFields(
        final ArrayList<String> fieldNames,
        final FieldNamingStrategy fieldNamingStrategy
    ) {
      final Map<String, String> realFieldNames =
          new HashMap<String, String>();
      for ( final String fieldName : fieldNames ) {
        if ( fieldNamingStrategy instanceof FieldNamingPolicy ) {
          switch ( (FieldNamingPolicy) fieldNamingStrategy ) {
            case LOWER_CASE_WITH_DASHES: {
              realFieldNames.put(
                  fieldName,
                  separateCamelCase( fieldName, "-" ).toLowerCase(
                      Locale.ENGLISH
                  )
              );
              break;
            }
            case LOWER_CASE_WITH_DOTS: {
              realFieldNames.put(
                  fieldName,
                  separateCamelCase( fieldName, "." ).toLowerCase(
                      Locale.ENGLISH
                  )
              );
              break;
            }
            case LOWER_CASE_WITH_UNDERSCORES: {
              realFieldNames.put(
                  fieldName,
                  separateCamelCase( fieldName, "_" ).toLowerCase(
                      Locale.ENGLISH
                  )
              );
              break;
            }
            case UPPER_CAMEL_CASE: {
              realFieldNames.put( fieldName, upperCaseFirstLetter( fieldName ) );
              break;
            }
            case UPPER_CAMEL_CASE_WITH_SPACES: {
              realFieldNames.put(
                  fieldName,
                  upperCaseFirstLetter( separateCamelCase( fieldName, " " ) )
              );
              break;
            }
            // IDENTITY and any policy constant not listed above keep the Java name unchanged.
            default: {
              realFieldNames.put( fieldName, fieldName );
            }
          }
        }

else {
          try {
            // The lookup is on the $AutoValue_ superclass, so a custom strategy receives an actual
            // Field object to translate.
            final Field field =
                $AutoValue_InterestCategory_Subresources.class.getDeclaredField(
                    fieldName
                );
            realFieldNames.put(
                fieldName,
                fieldNamingStrategy.translateName( field )
            );
          } catch ( final NoSuchFieldException exception ) {
            // If that class declares no field of this name, the Java name itself is used.
            realFieldNames.put( fieldName, fieldName );
          }
        }
      }
      return realFieldNames;
    }
  }
}
