/*
 * Converts OAuthToken values to and from JSON objects with Gson, streaming one property at a time.
 * write emits every property in a fixed order, mostly under fixed snake_case keys, while role,
 * contact and token take their keys from realFieldNames. The constructor builds realFieldNames by
 * passing the Java property names through the Gson instance's field naming strategy. read accepts
 * the same keys in any order, keeps defaults for absent or null values, skips unknown keys and
 * passes the collected values to the AutoValue_OAuthToken constructor. Delegate adapters for each
 * property type are fetched from Gson on first use and cached in volatile fields that both
 * directions share.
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

import org.joda.time.DateTime;

/**
 * Concrete value class whose constructor forwards every property to $AutoValue_OAuthToken; read
 * builds its results through this constructor.
 */
final class AutoValue_OAuthToken extends $AutoValue_OAuthToken {
  public AutoValue_OAuthToken(
      final String accountName, final Role role, final boolean proEnabled,
      final DateTime lastLogin, final int totalSubscribers, final ContactInfo contact,
      final String uniqueId, final long userId, final String token, final String viewerToken,
      final String datacenter, final boolean accountSetupComplete, final boolean activated,
      final boolean canLogin) {
    // Argument order must match the superclass constructor exactly. read passes its locals in this
    // same order, and several neighbours share a type (token, viewerToken, datacenter are all
    // Strings), so reordering either side would swap values without a compile error.
    super(
        accountName, role, proEnabled, lastLogin, totalSubscribers, contact, uniqueId, userId,
            token, viewerToken, datacenter, accountSetupComplete, activated, canLogin
    );
  }
  /**
   * Streaming adapter for OAuthToken; one instance holds a Gson plus its precomputed key map and
   * serves both serialization and parsing.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<OAuthToken> {
    private final Gson gson;

    /**
     * Each delegate adapter below starts null and is filled on first use. volatile makes a stored
     * adapter visible to other threads, and a race between two threads only costs a repeated
     * getAdapter lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private volatile TypeAdapter<Role> roleAdapter;

    private volatile TypeAdapter<Boolean> booleanAdapter;

    private volatile TypeAdapter<DateTime> dateTimeAdapter;

    private volatile TypeAdapter<Integer> intAdapter;

    private volatile TypeAdapter<ContactInfo> contactInfoAdapter;

    private volatile TypeAdapter<Long> longAdapter;

    /**
     * Maps each Java property name to the key produced by the naming strategy. renameFields puts
     * an entry for every listed name, so the lookups for "role", "contact" and "token" never
     * return null.
     */
    private final Map<String, String> realFieldNames;
    public GsonTypeAdapter(final Gson gson) {
      // These names must match the fields declared in $AutoValue_OAuthToken, because a custom
      // naming strategy receives the reflected field of that name; a name with no such field falls
      // back to itself.
      ArrayList<String> fieldList = new ArrayList<String>();
      fieldList.add("accountName");
      fieldList.add("role");
      fieldList.add("proEnabled");
      fieldList.add("lastLogin");
      fieldList.add("totalSubscribers");
      fieldList.add("contact");
      fieldList.add("uniqueId");
      fieldList.add("userId");
      fieldList.add("token");
      fieldList.add("viewerToken");
      fieldList.add("datacenter");
      fieldList.add("accountSetupComplete");
      fieldList.add("activated");
      fieldList.add("canLogin");
      this.gson = gson;
      // Computed once per adapter, so later changes to naming never affect an existing adapter.
      realFieldNames = renameFields(fieldList, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final OAuthToken object) throws IOException {
      // A null OAuthToken becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Literal key, unaffected by the naming strategy; read matches the same literal.
      jsonWriter.name("account_name");
      // Null reference properties are written as explicit JSON nulls; whether the pair survives
      // depends on the JsonWriter's serializeNulls setting.
      if (object.accountName() == null) {
        jsonWriter.nullValue();
      }
      else {
        // Read the volatile field once into a local; if it is still null, fetch the adapter from
        // Gson and cache it for later calls and for read.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.accountName());
      }
      // Strategy-derived key: "role" stays "role" under LOWER_CASE_WITH_UNDERSCORES but becomes
      // "Role" under UPPER_CAMEL_CASE.
      jsonWriter.name(realFieldNames.get("role"));
      if (object.role() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<Role> roleAdapter = this.roleAdapter;
        if (roleAdapter == null) {
          roleAdapter = gson.getAdapter(Role.class);
          this.roleAdapter = roleAdapter;
        }
        roleAdapter.write(jsonWriter, object.role());
      }
      // Primitive properties cannot be null, so they are always written, boxed through the
      // Boolean, Integer or Long adapter.
      jsonWriter.name("pro_enabled");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.proEnabled());
      jsonWriter.name("last_login");
      if (object.lastLogin() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = gson.getAdapter(DateTime.class);
          this.dateTimeAdapter = dateTimeAdapter;
        }
        dateTimeAdapter.write(jsonWriter, object.lastLogin());
      }
      jsonWriter.name("total_subscribers");
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, object.totalSubscribers());
      // Strategy-derived key, e.g. "Contact" under UPPER_CAMEL_CASE.
      jsonWriter.name(realFieldNames.get("contact"));
      if (object.contact() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<ContactInfo> contactInfoAdapter = this.contactInfoAdapter;
        if (contactInfoAdapter == null) {
          contactInfoAdapter = gson.getAdapter(ContactInfo.class);
          this.contactInfoAdapter = contactInfoAdapter;
        }
        contactInfoAdapter.write(jsonWriter, object.contact());
      }
      jsonWriter.name("unique_id");
      if (object.uniqueId() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.uniqueId());
      }
      jsonWriter.name("user_id");
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        longAdapter = gson.getAdapter(Long.class);
        this.longAdapter = longAdapter;
      }
      longAdapter.write(jsonWriter, object.userId());
      // token follows the naming strategy while viewer_token below is fixed, so under
      // UPPER_CAMEL_CASE the output holds "Token" next to "viewer_token".
      jsonWriter.name(realFieldNames.get("token"));
      if (object.token() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.token());
      }
      jsonWriter.name("viewer_token");
      if (object.viewerToken() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.viewerToken());
      }
      // The datacenter property is stored under the short key "dc", here and in read.
      jsonWriter.name("dc");
      if (object.datacenter() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.datacenter());
      }
      jsonWriter.name("account_setup_complete");
      // The remaining three booleans share the single cached Boolean adapter.
      TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
      if (booleanAdapter1 == null) {
        booleanAdapter1 = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter1;
      }
      booleanAdapter1.write(jsonWriter, object.accountSetupComplete());
      jsonWriter.name("activated");
      TypeAdapter<Boolean> booleanAdapter2 = this.booleanAdapter;
      if (booleanAdapter2 == null) {
        booleanAdapter2 = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter2;
      }
      booleanAdapter2.write(jsonWriter, object.activated());
      jsonWriter.name("can_login");
      TypeAdapter<Boolean> booleanAdapter3 = this.booleanAdapter;
      if (booleanAdapter3 == null) {
        booleanAdapter3 = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter3;
      }
      booleanAdapter3.write(jsonWriter, object.canLogin());
      // The object always holds all fourteen keys, in constructor order.
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public OAuthToken read(final JsonReader jsonReader) throws IOException {
      // A JSON null yields a null OAuthToken; consuming it leaves the reader positioned after the
      // value.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults kept for any key that is absent or null: null for references, false for booleans,
      // 0 for the int and the long.
      String accountName = null;
      Role role = null;
      boolean proEnabled = false;
      DateTime lastLogin = null;
      int totalSubscribers = 0;
      ContactInfo contact = null;
      String uniqueId = null;
      long userId = 0;
      String token = null;
      String viewerToken = null;
      String datacenter = null;
      boolean accountSetupComplete = false;
      boolean activated = false;
      boolean canLogin = false;
      while (jsonReader.hasNext()) {
        // Keys may arrive in any order; a repeated key overwrites the earlier value.
        String _name = jsonReader.nextName();

        // Null values are consumed and skipped before dispatch, so the Boolean, Integer and Long
        // reads below never unbox a null and the primitives keep their defaults.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Fixed keys are matched as case labels; the keys for role, contact and token depend on
        // the runtime naming strategy, so they cannot be labels and are tested in default instead.
        switch (_name) {
          case "account_name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            accountName = stringAdapter.read(jsonReader);
            continue;
          }
          case "pro_enabled": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            proEnabled = booleanAdapter.read(jsonReader);
            continue;
          }
          case "last_login": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = gson.getAdapter(DateTime.class);
              this.dateTimeAdapter = dateTimeAdapter;
            }
            lastLogin = dateTimeAdapter.read(jsonReader);
            continue;
          }
          case "total_subscribers": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            // Gson's Integer adapter rejects numbers outside int range instead of wrapping them.
            totalSubscribers = intAdapter.read(jsonReader);
            continue;
          }
          case "unique_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            uniqueId = stringAdapter.read(jsonReader);
            continue;
          }
          case "user_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            userId = longAdapter.read(jsonReader);
            continue;
          }
          case "viewer_token": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            viewerToken = stringAdapter.read(jsonReader);
            continue;
          }
          // "dc" fills datacenter, matching the key write uses.
          case "dc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            datacenter = stringAdapter.read(jsonReader);
            continue;
          }
          case "account_setup_complete": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            accountSetupComplete = booleanAdapter.read(jsonReader);
            continue;
          }
          case "activated": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            activated = booleanAdapter.read(jsonReader);
            continue;
          }
          case "can_login": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            canLogin = booleanAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Under UPPER_CAMEL_CASE the key "Role" reaches here; under IDENTITY it is "role".
            if (realFieldNames.get("role").equals(_name)) {
              TypeAdapter<Role> roleAdapter = this.roleAdapter;
              if (roleAdapter == null) {
                roleAdapter = gson.getAdapter(Role.class);
                this.roleAdapter = roleAdapter;
              }
              role = roleAdapter.read(jsonReader);
              continue;
            }
            if (realFieldNames.get("contact").equals(_name)) {
              TypeAdapter<ContactInfo> contactInfoAdapter = this.contactInfoAdapter;
              if (contactInfoAdapter == null) {
                contactInfoAdapter = gson.getAdapter(ContactInfo.class);
                this.contactInfoAdapter = contactInfoAdapter;
              }
              contact = contactInfoAdapter.read(jsonReader);
              continue;
            }
            // Only the strategy-derived key fills token; if the strategy renames it (for example
            // to "Token"), a literal "token" key falls through and is skipped.
            if (realFieldNames.get("token").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              token = stringAdapter.read(jsonReader);
              continue;
            }
            // Unknown keys are skipped with their whole value, including nested objects or arrays,
            // so parsing resumes at the next key.
            jsonReader.skipValue();
            continue;
          }
        }
      }
      jsonReader.endObject();
      // No key is checked for presence here; every collected value, whether read or default, goes
      // to the constructor.
      return new AutoValue_OAuthToken(
          accountName, role, proEnabled, lastLogin, totalSubscribers, contact, uniqueId, userId,
              token, viewerToken, datacenter, accountSetupComplete, activated, canLogin
      );
      }
    /**
     * Builds the Java-name-to-JSON-key map. FieldNamingPolicy constants are translated by rules
     * reimplemented here, without reflection; any other strategy is asked through reflection on
     * the declared field.
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames, final FieldNamingStrategy nameStrategy) {
      Map<String,String> renamedFields = new HashMap<String, String>();
      for(String fieldName : fieldNames) {
        if(nameStrategy instanceof FieldNamingPolicy) {
        switch((FieldNamingPolicy)nameStrategy) {
          // e.g. "accountName" becomes "AccountName".
          case UPPER_CAMEL_CASE: {
            renamedFields.put(fieldName, upperCaseFirstLetter(fieldName));
            break;
          }
          case LOWER_CASE_WITH_DASHES: {
            renamedFields.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
            break;
          }
          case LOWER_CASE_WITH_DOTS: {
            renamedFields.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
            break;
          }
          // e.g. "accountSetupComplete" becomes "account_Setup_Complete", then
          // "account_setup_complete"; Locale.ENGLISH keeps lowercasing independent of the default
          // locale, where rules such as Turkish dotted and dotless i would differ.
          case LOWER_CASE_WITH_UNDERSCORES: {
            renamedFields.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
            break;
          }
          // e.g. "accountName" becomes "account Name", then "Account Name".
          case UPPER_CAMEL_CASE_WITH_SPACES: {
            renamedFields.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
            break;
          }
          // Any other constant, including IDENTITY, keeps the Java name.
          default: {
            renamedFields.put(fieldName, fieldName);
            break;
          }
        }
      }
        else {
          try {
            // getDeclaredField searches only $AutoValue_OAuthToken itself, not its superclasses.
            renamedFields.put(fieldName, nameStrategy.translateName($AutoValue_OAuthToken.class.getDeclaredField(fieldName)));

          } catch(NoSuchFieldException nsfe) {
            // A name without a matching field keeps its Java spelling instead of failing adapter
            // construction.
            renamedFields.put(fieldName, fieldName);

          }
        }
      }
      return renamedFields;
    }

    /**
     * Inserts the separator before each uppercase character except one at the start of the output;
     * e.g. ("viewerToken", "-") gives "viewer-Token", and ("aBC", "_") gives "a_B_C".
     */
    private static String separateCamelCase(final String name, final String separator) {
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
     * Joins the character with the rest of the string from the index; e.g. ('R', "role", 1) gives
     * "Role", and when the index reaches the end, ('X', "x", 1) gives "X".
     */
    private static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubString) {
      return (indexOfSubString < srcString.length())
             ? firstCharacter + srcString.substring(indexOfSubString)
             : String.valueOf(firstCharacter);
    }

    /**
     * Copies leading non-letter characters unchanged and uppercases the first letter, e.g.
     * "_token" becomes "_Token". The name must be non-empty, since charAt(0) throws on "". A name
     * whose first letter is already uppercase is returned as is.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      // Stops one short of the end, so the last character is taken as the candidate even when it
      // is not a letter.
      for(int i = 0, length = name.length(); i < length - 1; i++) {
        if(Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      // ++index moves past the character just uppercased, so modifyString appends only the
      // remainder.
      if(!Character.isUpperCase(firstCharacter)) {
        char modifiedChar = Character.toUpperCase(firstCharacter);
        fieldNameBuilder.append(modifyString(modifiedChar, name, ++index));
        name = fieldNameBuilder.toString();
      }
      return name;
    }
  }
}
