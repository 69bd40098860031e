/*
 * Converts a StoreNotificationSetting, which has two flags and a nested Store, to and from a JSON
 * object using a Gson TypeAdapter. The flags go under the fixed keys type_instant_order and
 * type_daily_order_summary. The Store goes under the key the Gson naming strategy assigns, which
 * the constructor computes into realFieldNames. A Boolean adapter and a Store adapter are fetched
 * from Gson on first use and kept in volatile fields used for both reading and writing. On read, a
 * missing or null flag comes out false, and a missing or null store comes out null.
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
 * Adds no state; the constructor hands both flags and the store to the parent.
 */
public final class AutoValue_StoreNotificationSetting extends $AutoValue_StoreNotificationSetting {

  public AutoValue_StoreNotificationSetting(final boolean instantOrderOn, final boolean dailyOrderSummaryOn, final StoreNotificationSetting.Store store) {
    super(instantOrderOn, dailyOrderSummaryOn, store);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<StoreNotificationSetting> {

    private final Map<String, String> realFieldNames;

    /**
     * An adapter for the boxed Boolean type: write autoboxes the primitive flags, and read unboxes
     * the result into boolean locals.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;

    private volatile TypeAdapter<StoreNotificationSetting.Store> storeAdapter;


    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("instantOrderOn");
      fieldNames.add("dailyOrderSummaryOn");
      fieldNames.add("store");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, StoreNotificationSetting object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("type_instant_order");
      // The flags are primitives and cannot be null, so unlike store they are written without a
      // null check.
      TypeAdapter<Boolean> mBooleanAdapter = booleanAdapter;
      if (mBooleanAdapter == null) {
        booleanAdapter = mBooleanAdapter = gson.getAdapter(Boolean.class);
      }
      mBooleanAdapter.write(jsonWriter, object.instantOrderOn());
      jsonWriter.name("type_daily_order_summary");
      // Reads the cache a second time; it already holds the adapter set just above and is never
      // reset to null, so Gson is not asked again.
      TypeAdapter<Boolean> mBooleanAdapter1 = booleanAdapter;
      if (mBooleanAdapter1 == null) {
        booleanAdapter = mBooleanAdapter1 = gson.getAdapter(Boolean.class);
      }
      mBooleanAdapter1.write(jsonWriter, object.dailyOrderSummaryOn());
      // The store key follows the naming strategy: store with IDENTITY, Store with
      // UPPER_CAMEL_CASE.
      jsonWriter.name(realFieldNames.get("store"));
      if (object.store() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<StoreNotificationSetting.Store> mStoreAdapter = storeAdapter;
        if (mStoreAdapter == null) {
          storeAdapter = mStoreAdapter = gson.getAdapter(StoreNotificationSetting.Store.class);
        }
        mStoreAdapter.write(jsonWriter, object.store());
      }
      jsonWriter.endObject();
    }

    @Override
    public StoreNotificationSetting read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // false is the result for a flag that the JSON omits or sets to null.
      boolean instantOrderOn = false;
      boolean dailyOrderSummaryOn = false;
      StoreNotificationSetting.Store store = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the null here means the Boolean adapter below sees only non-null tokens, and
        // the flag keeps its default of false.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // Members are matched by name as they arrive, so the order of keys in the JSON does not
          // matter.
          case "type_daily_order_summary": {
            TypeAdapter<Boolean> mBooleanAdapter = booleanAdapter;
            if (mBooleanAdapter == null) {
              booleanAdapter = mBooleanAdapter = gson.getAdapter(Boolean.class);
            }
            dailyOrderSummaryOn = mBooleanAdapter.read(jsonReader);
            break;
          }
          case "type_instant_order": {
            TypeAdapter<Boolean> mBooleanAdapter1 = booleanAdapter;
            if (mBooleanAdapter1 == null) {
              booleanAdapter = mBooleanAdapter1 = gson.getAdapter(Boolean.class);
            }
            instantOrderOn = mBooleanAdapter1.read(jsonReader);
            break;
          }
          default: {
            // store is matched in default against the computed key. A member named store is
            // skipped when the strategy produces a different key, which leaves store null.
            if (realFieldNames.get("store").equals(_name)) {
              TypeAdapter<StoreNotificationSetting.Store> mStoreAdapter = storeAdapter;
              if (mStoreAdapter == null) {
                storeAdapter = mStoreAdapter = gson.getAdapter(StoreNotificationSetting.Store.class);
              }
              store = mStoreAdapter.read(jsonReader);
              break;
            } else {
              jsonReader.skipValue();
            }
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_StoreNotificationSetting(instantOrderOn, dailyOrderSummaryOn, store);
    }

    /**
     * Under LOWER_CASE_WITH_DASHES, instantOrderOn becomes instant-order-on and
     * dailyOrderSummaryOn becomes daily-order-summary-on, while store stays store.
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames, final FieldNamingStrategy fieldNamingStrategy) {
      final Map<String, String> renames = new HashMap<String, String>();
      for (final String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case IDENTITY:
            default:
              renames.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              renames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              renames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              renames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
          }
        } else {
          try {
            // This reflective lookup runs once per adapter, at construction, not on each read or
            // write.
            final Field field = $AutoValue_StoreNotificationSetting.class.getDeclaredField(fieldName);
            renames.put(fieldName, fieldNamingStrategy.translateName(field));
          } catch (NoSuchFieldException e) {
            renames.put(fieldName, fieldName);
          }
        }
      }
      return renames;
    }

    private static String separateCamelCase(final String name, final String separator) {
      final StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        final char character = name.charAt(i);
        // Each capital after the first character starts a new segment, so dailyOrderSummaryOn with
        // "-" becomes daily-Order-Summary-On before lower-casing.
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);

      }
      return translation.toString();
    }

    /**
     * Called with the index just past the replaced character. For a one-character name such as x,
     * that index equals the length, so X alone is returned.
     */
    private static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubString) {
      return (indexOfSubString < srcString.length())
          ? (firstCharacter + srcString.substring(indexOfSubString))
          : String.valueOf(firstCharacter);
    }

    /**
     * With UPPER_CAMEL_CASE_WITH_SPACES the input is already split, as instant Order On, and only
     * the leading i is raised, giving Instant Order On.
     */
    private static String upperCaseFirstLetter(final String fieldName) {
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = fieldName.charAt(index);

      for (int limit = fieldName.length() - 1; index < limit; ++index) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = fieldName.charAt(index + 1);
      }

      if (!Character.isUpperCase(firstCharacter)) {
        final String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), fieldName, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return fieldName;
      }
    }
  }
}
