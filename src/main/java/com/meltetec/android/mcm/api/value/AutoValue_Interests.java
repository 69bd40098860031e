/*
 * Converts Interests values to and from JSON objects with four members. listId, categoryId and
 * totalCount always use the fixed snake_case names "list_id", "category_id" and "total_count",
 * whatever naming strategy Gson has. The interests list uses the name renameFields derives from
 * the strategy. Adapters for String, Integer and List<Interest> are fetched from the Gson instance
 * on first use and cached in volatile fields shared by write and read. read starts from defaults
 * (null strings, 0 and an empty list), replaces each from a matching non-null member, and builds a
 * new AutoValue_Interests.
 */
package com.meltetec.android.mcm.api.value;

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

/**
 * Concrete value type whose constructor forwards all four values to the superclass constructor.
 */
public final class AutoValue_Interests extends $AutoValue_Interests {
  public AutoValue_Interests(
      final String listId,
      final String categoryId,
      final int totalCount,
      final List<com.meltetec.android.mcm.api.value.Interest> interests
  ) {
    super( listId, categoryId, totalCount, interests );
  }

  public static final class GsonTypeAdapter
      extends TypeAdapter<Interests>{
    private final Gson gson;
    private final Map<String, String> realFieldNames;
    /**
     * A single cached String adapter serves both listId and categoryId, in both directions.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Integer> intAdapter;
    /**
     * Keyed on the parameterised List<Interest> type, so Gson picks an adapter that knows the
     * element type rather than one for a raw List.
     */
    private volatile TypeAdapter<List<Interest>> interestListAdapter;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter( final Gson gson ) {
      // Java-side names in field order, each passed through renameFields to get its
      // strategy-specific JSON name.
      final ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add( "listId" );
      fieldNames.add( "categoryId" );
      fieldNames.add( "totalCount" );
      fieldNames.add( "interests" );
      this.gson = gson;
      this.realFieldNames =
          renameFields( fieldNames, gson.fieldNamingStrategy() );
    }

    @Override
    public void write(
        final JsonWriter jsonWriter,
        final Interests object
    ) throws IOException {
      if ( object == null ) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // This name is fixed, so a naming policy set on Gson does not change it. Renaming it means
      // changing the matching case label in read as well.
      jsonWriter.name( "list_id" );
      if ( object.listId() == null ) {
        jsonWriter.nullValue();
      }

else {
        TypeAdapter<String> stringAdapter =
            this.stringAdapter;
        if ( stringAdapter == null ) {
          stringAdapter =
              gson.getAdapter( String.class );
          this.stringAdapter =
              (TypeAdapter<String>) stringAdapter;
        }
        stringAdapter.write( jsonWriter, object.listId() );
      }
      jsonWriter.name( "category_id" );
      if ( object.categoryId() == null ) {
        jsonWriter.nullValue();
      }

else {
        TypeAdapter<String> stringAdapter =
            this.stringAdapter;
        if ( stringAdapter == null ) {
          stringAdapter =
              gson.getAdapter( String.class );
          this.stringAdapter =
              (TypeAdapter<String>) stringAdapter;
        }
        stringAdapter.write( jsonWriter, object.categoryId() );
      }
      // totalCount is a primitive int, so this member is always written: the value is boxed for
      // the Integer adapter, and a zero count writes 0, never null.
      jsonWriter.name( "total_count" );
      TypeAdapter<Integer> intAdapter =
          this.intAdapter;
      if ( intAdapter == null ) {
        intAdapter =
            gson.getAdapter( Integer.class );
        this.intAdapter =
            (TypeAdapter<Integer>) intAdapter;
      }
      intAdapter.write( jsonWriter, object.totalCount() );
      // Strategy-dependent name, e.g. "Interests" under UPPER_CAMEL_CASE. The default branch in
      // read compares against this same map entry.
      jsonWriter.name( realFieldNames.get( "interests" ) );
      // A null list is written as JSON null. Reading that back skips the null member and yields
      // the empty-list default, not null.
      if ( object.interests() == null ) {
        jsonWriter.nullValue();
      }

else {
        TypeAdapter<List<Interest>> interestListAdapter =
            this.interestListAdapter;
        if ( interestListAdapter == null ) {
          // The cast is needed because getParameterized returns a wildcard TypeToken, so
          // getAdapter hands back TypeAdapter<?>.
          interestListAdapter =
              (TypeAdapter<List<Interest>>) gson.getAdapter(
                  TypeToken.getParameterized(
                      List.class,
                      Interest.class
                  )
              );
          this.interestListAdapter =
              (TypeAdapter<List<Interest>>) interestListAdapter;
        }
        interestListAdapter.write( jsonWriter, object.interests() );
      }
      jsonWriter.endObject();
    }

    @Override
    public Interests read(
        final JsonReader jsonReader
    ) throws IOException {
      if ( jsonReader.peek() == JsonToken.NULL ) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults that stand in for any member that is missing or JSON null.
      java.lang.String listId =
          null;
      java.lang.String categoryId =
          null;
      int totalCount =
          0;
      // Collections.emptyList() is immutable, so an Interests read without a usable interests
      // member holds a list that cannot be added to.
      List<com.meltetec.android.mcm.api.value.Interest>
          interests = Collections.emptyList();
      while ( jsonReader.hasNext() ) {
        final String _name = jsonReader.nextName();
        // Skipping null members means "total_count": null leaves totalCount at 0, so the Integer
        // result is never unboxed from null.
        if ( jsonReader.peek() == JsonToken.NULL ) {
          jsonReader.nextNull();
          continue;
        }
        // Fixed names are matched directly by case label. Everything else falls to the default
        // branch, where the strategy-dependent interests name is checked.
        switch ( _name ) {
          case "list_id": {
            TypeAdapter<String> stringAdapter =
                this.stringAdapter;
            if ( stringAdapter == null ) {
              stringAdapter =
                  gson.getAdapter( String.class );
              this.stringAdapter =
                  (TypeAdapter<String>) stringAdapter;
            }
            listId = stringAdapter.read( jsonReader );
            break;
          }
          case "category_id": {
            TypeAdapter<String> stringAdapter =
                this.stringAdapter;
            if ( stringAdapter == null ) {
              stringAdapter =
                  gson.getAdapter( String.class );
              this.stringAdapter =
                  (TypeAdapter<String>) stringAdapter;
            }
            categoryId = stringAdapter.read( jsonReader );
            break;
          }
          case "total_count": {
            TypeAdapter<Integer> intAdapter =
                this.intAdapter;
            if ( intAdapter == null ) {
              intAdapter =
                  gson.getAdapter( Integer.class );
              this.intAdapter =
                  (TypeAdapter<Integer>) intAdapter;
            }
            // The boxed Integer is unboxed into the int local. A number with a fraction or one
            // outside int range makes Gson's Integer adapter throw rather than truncate.
            totalCount = intAdapter.read( jsonReader );
            break;
          }
          default: {
            if ( realFieldNames.get( "interests" ).equals( _name ) ) {
              TypeAdapter<List<Interest>> interestListAdapter =
                  this.interestListAdapter;
              if ( interestListAdapter == null ) {
                interestListAdapter =
                    (TypeAdapter<List<Interest>>) gson.getAdapter(
                        TypeToken.getParameterized(
                            List.class,
                            Interest.class
                        )
                    );
                this.interestListAdapter =
                    (TypeAdapter<List<Interest>>) interestListAdapter;
              }
              // A later duplicate "interests" member replaces the earlier list, since each match
              // simply reassigns the local.
              interests = interestListAdapter.read( jsonReader );
            }

else {
              // Any other member is skipped whole, so the loop always resumes on a name.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Interests(
          listId,
          categoryId,
          totalCount,
          interests
      );
    }

    /**
     * Capitalises the first letter after any leading non-letters. "totalCount" becomes
     * "TotalCount", and "9lives" keeps '9', then uppercases 'l' at index 1, giving "9Lives". A
     * string that already starts with a capital comes back as the same object.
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
      // Guards substring against an index past the end, which happens when the letter just
      // capitalised was the last character.
      return ( indexOfSubString < srcString.length() )
          ? firstCharacter + srcString.substring( indexOfSubString )
          : String.valueOf( firstCharacter );
    }

    /**
     * "listId" with "-" gives "list-Id". Consecutive capitals each get a separator, so "aBC" gives
     * "a-B-C".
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
     * Under LOWER_CASE_WITH_UNDERSCORES this yields "list_id", "category_id", "total_count" and
     * "interests". Under UPPER_CAMEL_CASE_WITH_SPACES, "totalCount" becomes "Total Count".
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
            // IDENTITY and any unlisted policy map each name to itself.
            default: {
              realFieldNames.put( fieldName, fieldName );
            }
          }
        }

else {
          try {
            // Reflective lookup on the $AutoValue_ superclass so a non-policy strategy can
            // translate the real Field.
            final Field field =
                $AutoValue_Interests.class.getDeclaredField(
                    fieldName
                );
            realFieldNames.put(
                fieldName,
                fieldNamingStrategy.translateName( field )
            );
          } catch ( final NoSuchFieldException exception ) {
            // If no such field is declared, the Java name is kept as the JSON name.
            realFieldNames.put( fieldName, fieldName );
          }
        }
      }
      return realFieldNames;
    }
  }
}
