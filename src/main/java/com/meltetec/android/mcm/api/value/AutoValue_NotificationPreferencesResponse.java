/*
 * Converts NotificationPreferencesResponse values to and from JSON objects with five members.
 * deviceId and the three preference flags use fixed JSON names that differ from the Java ones,
 * such as "type_campaign_sent" for campaignSentOn. The nested subresources object uses the name
 * renameFields derives from Gson's naming strategy. String, Boolean and Subresources adapters are
 * fetched from Gson on first use and cached in volatile fields shared by write and read. read
 * starts from null, false, false, false and null, replaces each from a matching non-null member,
 * and builds a new AutoValue_NotificationPreferencesResponse.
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
 * Concrete value type whose constructor forwards the device id, three flags and subresources to
 * the superclass constructor.
 */
public final class AutoValue_NotificationPreferencesResponse extends $AutoValue_NotificationPreferencesResponse {
  public AutoValue_NotificationPreferencesResponse(
      final String deviceId,
      final boolean campaignSentOn,
      final boolean recommendationsOn,
      final boolean landingPagePerformance,
      final NotificationPreferencesResponse.Subresources subresources
  ) {
    super(
        deviceId,
        campaignSentOn,
        recommendationsOn,
        landingPagePerformance,
        subresources
    );
  }

  public static final class GsonTypeAdapter
      extends TypeAdapter<NotificationPreferencesResponse>{
    private final Gson gson;
    private final Map<String, String> realFieldNames;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * One Boolean adapter cache serves all three flags in both write and read.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    /**
     * Adapter for the nested Subresources object, obtained from Gson's registry for that type on
     * first use.
     */
    private volatile TypeAdapter<NotificationPreferencesResponse.Subresources> subresourcesAdapter;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter( final Gson gson ) {
      // Java-side names in field order, each mapped by renameFields to its strategy-specific JSON
      // name.
      final ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add( "deviceId" );
      fieldNames.add( "campaignSentOn" );
      fieldNames.add( "recommendationsOn" );
      fieldNames.add( "landingPagePerformance" );
      fieldNames.add( "subresources" );
      this.gson = gson;
      this.realFieldNames =
          renameFields( fieldNames, gson.fieldNamingStrategy() );
    }

    @Override
    public void write(
        final JsonWriter jsonWriter,
        final NotificationPreferencesResponse object
    ) throws IOException {
      if ( object == null ) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Fixed JSON name. read recognises only "device_id", so a member named "deviceId" is skipped
      // there.
      jsonWriter.name( "device_id" );
      if ( object.deviceId() == null ) {
        jsonWriter.nullValue();
      }

else {
        TypeAdapter<String> stringAdapter =
            this.stringAdapter;
        if ( stringAdapter == null ) {
          stringAdapter =
              gson.getAdapter( String.class );
          this.stringAdapter =
              stringAdapter;
        }
        stringAdapter.write( jsonWriter, object.deviceId() );
      }
      // The three flags are primitive booleans, so each is always boxed and written as true or
      // false, never null.
      jsonWriter.name( "type_campaign_sent" );
      TypeAdapter<Boolean> booleanAdapter =
          this.booleanAdapter;
      if ( booleanAdapter == null ) {
        booleanAdapter =
            gson.getAdapter( Boolean.class );
        this.booleanAdapter =
            booleanAdapter;
      }
      booleanAdapter.write( jsonWriter, object.campaignSentOn() );
      jsonWriter.name( "type_recommendations" );
      // Each flag re-reads the cache into its own local. After the first fetch they all get the
      // same adapter, so these later null checks matter only if the field was still unset.
      TypeAdapter<Boolean> booleanAdapter1 =
          this.booleanAdapter;
      if ( booleanAdapter1 == null ) {
        booleanAdapter1 =
            gson.getAdapter( Boolean.class );
        this.booleanAdapter =
            booleanAdapter1;
      }
      booleanAdapter1.write( jsonWriter, object.recommendationsOn() );
      jsonWriter.name( "type_landing_page_performance" );
      TypeAdapter<Boolean> booleanAdapter2 =
          this.booleanAdapter;
      if ( booleanAdapter2 == null ) {
        booleanAdapter2 =
            gson.getAdapter( Boolean.class );
        this.booleanAdapter =
            booleanAdapter2;
      }
      booleanAdapter2.write( jsonWriter, object.landingPagePerformance() );
      // Strategy-dependent name: "Subresources" under UPPER_CAMEL_CASE and "subresources" under
      // the lowercase policies. The default branch in read checks the same map entry.
      jsonWriter.name( realFieldNames.get( "subresources" ) );
      // A null subresources is written as JSON null. read skips null members, so it comes back as
      // null.
      if ( object.subresources() == null ) {
        jsonWriter.nullValue();
      }

else {
        TypeAdapter<NotificationPreferencesResponse.Subresources> subresourcesAdapter =
            this.subresourcesAdapter;
        if ( subresourcesAdapter == null ) {
          subresourcesAdapter =
              gson.getAdapter( NotificationPreferencesResponse.Subresources.class );
          this.subresourcesAdapter =
              subresourcesAdapter;
        }
        subresourcesAdapter.write( jsonWriter, object.subresources() );
      }
      jsonWriter.endObject();
    }

    @Override
    public NotificationPreferencesResponse read(
        final JsonReader jsonReader
    ) throws IOException {
      // A top-level JSON null is consumed and yields null instead of a response object.
      if ( jsonReader.peek() == JsonToken.NULL ) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      java.lang.String deviceId =
          null;
      // A flag absent from the JSON stays false, so a missing preference reads the same as an
      // explicit false.
      boolean campaignSentOn =
          false;
      boolean recommendationsOn =
          false;
      boolean landingPagePerformance =
          false;
      com.meltetec.android.mcm.api.value.NotificationPreferencesResponse.Subresources subresources =
          null;
      while ( jsonReader.hasNext() ) {
        final String _name = jsonReader.nextName();
        // Null members are consumed and skipped, so "type_recommendations": null leaves
        // recommendationsOn false instead of unboxing a null Boolean.
        if ( jsonReader.peek() == JsonToken.NULL ) {
          jsonReader.nextNull();
          continue;
        }
        switch ( _name ) {
          case "device_id": {
            TypeAdapter<String> stringAdapter =
                this.stringAdapter;
            if ( stringAdapter == null ) {
              stringAdapter =
                  gson.getAdapter( String.class );
              this.stringAdapter =
                  stringAdapter;
            }
            deviceId = stringAdapter.read( jsonReader );
            break;
          }
          case "type_campaign_sent": {
            TypeAdapter<Boolean> booleanAdapter =
                this.booleanAdapter;
            if ( booleanAdapter == null ) {
              booleanAdapter =
                  gson.getAdapter( Boolean.class );
              this.booleanAdapter =
                  booleanAdapter;
            }
            // The Boolean result is unboxed into the primitive local, which is safe only because
            // null tokens were filtered out above.
            campaignSentOn = booleanAdapter.read( jsonReader );
            break;
          }
          case "type_recommendations": {
            TypeAdapter<Boolean> booleanAdapter =
                this.booleanAdapter;
            if ( booleanAdapter == null ) {
              booleanAdapter =
                  gson.getAdapter( Boolean.class );
              this.booleanAdapter =
                  booleanAdapter;
            }
            recommendationsOn = booleanAdapter.read( jsonReader );
            break;
          }
          case "type_landing_page_performance": {
            TypeAdapter<Boolean> booleanAdapter =
                this.booleanAdapter;
            if ( booleanAdapter == null ) {
              booleanAdapter =
                  gson.getAdapter( Boolean.class );
              this.booleanAdapter =
                  booleanAdapter;
            }
            landingPagePerformance = booleanAdapter.read( jsonReader );
            break;
          }
          default: {
            // Only the computed subresources name is recognised here. With the default IDENTITY
            // strategy that is "subresources".
            if ( realFieldNames.get( "subresources" ).equals( _name ) ) {
              TypeAdapter<NotificationPreferencesResponse.Subresources> subresourcesAdapter =
                  this.subresourcesAdapter;
              if ( subresourcesAdapter == null ) {
                subresourcesAdapter =
                    gson.getAdapter( NotificationPreferencesResponse.Subresources.class );
                this.subresourcesAdapter =
                    subresourcesAdapter;
              }
              subresources = subresourcesAdapter.read( jsonReader );
            }

else {
              // Unrecognised members, including Java-style names such as "campaignSentOn", are
              // skipped whole so parsing stays aligned.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      // A duplicate member anywhere in the object overrides earlier ones, because each match
      // simply reassigns its local.
      return new AutoValue_NotificationPreferencesResponse(
          deviceId,
          campaignSentOn,
          recommendationsOn,
          landingPagePerformance,
          subresources
      );
    }

    /**
     * Capitalises the first letter found after any leading non-letters. "deviceId" gives
     * "DeviceId". If the only letter-free scan reaches the last character, that character is what
     * gets uppercased. The name must be non-empty because charAt(0) is read first.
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
      // "a" gives "A" through the else branch, because index 1 is not less than the length of 1.
      return ( indexOfSubString < srcString.length() )
          ? firstCharacter + srcString.substring( indexOfSubString )
          : String.valueOf( firstCharacter );
    }

    /**
     * "landingPagePerformance" with " " gives "landing Page Performance". renameFields then
     * capitalises it to "Landing Page Performance" under UPPER_CAMEL_CASE_WITH_SPACES.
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
     * Under LOWER_CASE_WITH_DOTS, "campaignSentOn" maps to "campaign.sent.on" and "subresources"
     * stays "subresources". Under LOWER_CASE_WITH_DASHES, "deviceId" maps to "device-id".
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
            // IDENTITY and any unlisted policy keep each Java name.
            default: {
              realFieldNames.put( fieldName, fieldName );
            }
          }
        }

else {
          try {
            // Reflective lookup on the $AutoValue_ superclass gives a custom strategy the actual
            // Field to translate.
            final Field field =
                $AutoValue_NotificationPreferencesResponse.class.getDeclaredField(
                    fieldName
                );
            realFieldNames.put(
                fieldName,
                fieldNamingStrategy.translateName( field )
            );
          } catch ( final NoSuchFieldException exception ) {
            // If the superclass declares no field of that name, the Java name is used unchanged.
            realFieldNames.put( fieldName, fieldName );
          }
        }
      }
      return realFieldNames;
    }
  }
}
