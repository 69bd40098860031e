/*
 * Converts account values to and from JSON objects for Gson, using one nested adapter. The
 * adapter's constructor works out once which JSON key each of the 31 account properties uses. Ten
 * properties always use fixed snake_case keys. The other 21 use keys derived from the Gson
 * instance's field naming strategy. write() emits every property in a fixed order. read() accepts
 * keys in any order, fills local defaults, and builds the result through the outer class's
 * constructor. Both methods share lazily fetched child adapters cached in volatile fields, so
 * whichever method runs first fills the cache for the other.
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

import org.joda.time.DateTime;

/**
 * Concrete value type that the adapter below instantiates at the end of read(). Its only member is
 * the constructor, which hands all 31 values unchanged to $AutoValue_MCMAccount.
 */
final class AutoValue_MCMAccount
    extends $AutoValue_MCMAccount {

  public AutoValue_MCMAccount(
      String accountName,
      Role role,
      boolean proEnabled,
      DateTime lastLogin,
      int totalSubscribers,
      ContactInfo contact,
      String datacenter,
      String token,
      long userId,
      String viewerToken,
      String apikey,
      String uniqueId,
      boolean isEcommerceAccount,
      Logo logo,
      long loginId,
      String email,
      String avatarUrl,
      String firstName,
      String lastName,
      String username,
      String phoneNumber,
      String phoneNumberCC,
      RootResponse.AdPlatformTos adPlatformTos,
      Authz authz,
      String monthlyPlan,
      DateTime memberSince,
      boolean wholeAudience,
      Terms terms,
      boolean canImport,
      boolean canSend,
      String editorPreference) {
    // Arguments must stay in exactly the superclass's order. Several neighbours share a type (the
    // many Strings, the booleans, userId and loginId as longs), so a swapped pair would still
    // compile but would silently store values in the wrong properties.
    super(accountName, role, proEnabled, lastLogin, totalSubscribers, contact, datacenter, token, userId, viewerToken, apikey, uniqueId, isEcommerceAccount, logo, loginId, email, avatarUrl, firstName, lastName, username, phoneNumber, phoneNumberCC, adPlatformTos, authz, monthlyPlan, memberSince, wholeAudience, terms, canImport, canSend, editorPreference);
  }

  /**
   * Gson TypeAdapter for MCMAccount that reads and writes one JSON object per account. An instance
   * holds per-Gson state: the Gson it asks for child adapters, and the key mapping computed from
   * that Gson's naming strategy. It therefore belongs to the Gson instance passed to its
   * constructor.
   */
  public static final class GsonTypeAdapter
      extends TypeAdapter<MCMAccount> {

    /**
     * Supplies the field naming strategy at construction, and later supplies child adapters for
     * String, Role, DateTime and the other property types as each one is first needed.
     */
    private final Gson gson;
    /**
     * Maps a Java property name such as "userId" to the JSON key it uses under the current naming
     * strategy. write() and read() consult it only for the 21 properties without a fixed key, and
     * every name they look up is inserted by the constructor.
     */
    private final Map<String, String> realFieldNames;
    /**
     * Each adapter field below starts null and is filled the first time write() or read() needs
     * that type. The field is volatile so that an adapter stored by one thread is visible to other
     * threads using the same adapter instance.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Role> roleAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<DateTime> dateTimeAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<ContactInfo> contactInfoAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<Logo> logoAdapter;
    private volatile TypeAdapter<RootResponse.AdPlatformTos> adPlatformTosAdapter;
    private volatile TypeAdapter<Authz> authzAdapter;
    private volatile TypeAdapter<Terms> termsAdapter;

    /**
     * The list must name every property later passed to realFieldNames.get(). A missing entry
     * would make that lookup return null, which writer.name() and the equals() checks in read()
     * cannot use. Order within the list does not matter, because the result is a map.
     */
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("accountName");
      fieldNames.add("role");
      fieldNames.add("proEnabled");
      fieldNames.add("lastLogin");
      fieldNames.add("totalSubscribers");
      fieldNames.add("contact");
      fieldNames.add("datacenter");
      fieldNames.add("token");
      fieldNames.add("userId");
      fieldNames.add("viewerToken");
      fieldNames.add("apikey");
      fieldNames.add("uniqueId");
      fieldNames.add("isEcommerceAccount");
      fieldNames.add("logo");
      fieldNames.add("loginId");
      fieldNames.add("email");
      fieldNames.add("avatarUrl");
      fieldNames.add("firstName");
      fieldNames.add("lastName");
      fieldNames.add("username");
      fieldNames.add("phoneNumber");
      fieldNames.add("phoneNumberCC");
      fieldNames.add("adPlatformTos");
      fieldNames.add("authz");
      fieldNames.add("monthlyPlan");
      fieldNames.add("memberSince");
      fieldNames.add("wholeAudience");
      fieldNames.add("terms");
      fieldNames.add("canImport");
      fieldNames.add("canSend");
      fieldNames.add("editorPreference");
      this.gson = gson;
      // The naming strategy is read once here. Every later write() and read() reuses this map
      // instead of translating names on each call.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter writer, MCMAccount object) throws IOException {
      // A null account is written as a JSON null rather than as an empty object. read() turns that
      // JSON null back into null.
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      // This key is fixed and ignores the naming strategy, unlike "role" just below. The output
      // can therefore mix styles: under IDENTITY it contains both "account_name" and "userId".
      writer.name("account_name");
      if (object.accountName() == null) {
        writer.nullValue();
      } else {
        // The volatile field is copied into a local so that it is read once on this path. On first
        // use the adapter is fetched from Gson and stored in the field, and later writes and reads
        // of any String property then reuse it.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.accountName());
      }
      // The key comes from the naming strategy. For example, "role" maps to "Role" under
      // UPPER_CAMEL_CASE and stays "role" under IDENTITY or LOWER_CASE_WITH_UNDERSCORES.
      writer.name(realFieldNames.get("role"));
      if (object.role() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Role> roleAdapter = this.roleAdapter;
        if (roleAdapter == null) {
          this.roleAdapter = roleAdapter = gson.getAdapter(Role.class);
        }
        roleAdapter.write(writer, object.role());
      }
      writer.name("pro_enabled");
      // proEnabled is a primitive, so it has no null branch and is always written, as true or
      // false. The value is boxed to Boolean to pass through the cached adapter.
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(writer, object.proEnabled());
      writer.name("last_login");
      if (object.lastLogin() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
        }
        dateTimeAdapter.write(writer, object.lastLogin());
      }
      writer.name("total_subscribers");
      // totalSubscribers is an int, so it is always written. A missing value read back in appears
      // here as 0.
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
      }
      integerAdapter.write(writer, object.totalSubscribers());
      writer.name(realFieldNames.get("contact"));
      if (object.contact() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<ContactInfo> contactInfoAdapter = this.contactInfoAdapter;
        if (contactInfoAdapter == null) {
          this.contactInfoAdapter = contactInfoAdapter = gson.getAdapter(ContactInfo.class);
        }
        contactInfoAdapter.write(writer, object.contact());
      }
      writer.name(realFieldNames.get("datacenter"));
      if (object.datacenter() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.datacenter());
      }
      writer.name(realFieldNames.get("token"));
      if (object.token() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.token());
      }
      // Under LOWER_CASE_WITH_UNDERSCORES this key becomes "user_id", and under UPPER_CAMEL_CASE
      // it becomes "UserId". The long is always written, even when it is 0.
      writer.name(realFieldNames.get("userId"));
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        this.longAdapter = longAdapter = gson.getAdapter(Long.class);
      }
      longAdapter.write(writer, object.userId());
      writer.name(realFieldNames.get("viewerToken"));
      if (object.viewerToken() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.viewerToken());
      }
      writer.name(realFieldNames.get("apikey"));
      if (object.apikey() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.apikey());
      }
      writer.name(realFieldNames.get("uniqueId"));
      if (object.uniqueId() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.uniqueId());
      }
      writer.name(realFieldNames.get("isEcommerceAccount"));
      // The numbered local avoids a name clash with the earlier booleanAdapter local in the same
      // method scope. The value still comes from, and is stored back into, the single shared
      // booleanAdapter field.
      TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
      if (booleanAdapter1 == null) {
        this.booleanAdapter = booleanAdapter1 = gson.getAdapter(Boolean.class);
      }
      booleanAdapter1.write(writer, object.isEcommerceAccount());
      writer.name(realFieldNames.get("logo"));
      if (object.logo() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Logo> logoAdapter = this.logoAdapter;
        if (logoAdapter == null) {
          this.logoAdapter = logoAdapter = gson.getAdapter(Logo.class);
        }
        logoAdapter.write(writer, object.logo());
      }
      writer.name(realFieldNames.get("loginId"));
      // Same cache pattern as for userId; both long properties share the one longAdapter field.
      TypeAdapter<Long> longAdapter1 = this.longAdapter;
      if (longAdapter1 == null) {
        this.longAdapter = longAdapter1 = gson.getAdapter(Long.class);
      }
      longAdapter1.write(writer, object.loginId());
      writer.name(realFieldNames.get("email"));
      if (object.email() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.email());
      }
      writer.name(realFieldNames.get("avatarUrl"));
      if (object.avatarUrl() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.avatarUrl());
      }
      writer.name(realFieldNames.get("firstName"));
      if (object.firstName() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.firstName());
      }
      writer.name(realFieldNames.get("lastName"));
      if (object.lastName() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.lastName());
      }
      writer.name(realFieldNames.get("username"));
      if (object.username() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.username());
      }
      writer.name(realFieldNames.get("phoneNumber"));
      if (object.phoneNumber() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.phoneNumber());
      }
      // Under LOWER_CASE_WITH_UNDERSCORES this key becomes "phone_number_c_c". separateCamelCase
      // puts a separator before each of the two capitals, and the result is then lowercased.
      writer.name(realFieldNames.get("phoneNumberCC"));
      if (object.phoneNumberCC() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.phoneNumberCC());
      }
      writer.name(realFieldNames.get("adPlatformTos"));
      if (object.adPlatformTos() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<RootResponse.AdPlatformTos> adPlatformTosAdapter = this.adPlatformTosAdapter;
        if (adPlatformTosAdapter == null) {
          this.adPlatformTosAdapter = adPlatformTosAdapter = gson.getAdapter(RootResponse.AdPlatformTos.class);
        }
        adPlatformTosAdapter.write(writer, object.adPlatformTos());
      }
      writer.name(realFieldNames.get("authz"));
      if (object.authz() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Authz> authzAdapter = this.authzAdapter;
        if (authzAdapter == null) {
          this.authzAdapter = authzAdapter = gson.getAdapter(Authz.class);
        }
        authzAdapter.write(writer, object.authz());
      }
      // monthly_plan, member_since and editor_preference are fixed keys. Changing the naming
      // strategy does not affect them.
      writer.name("monthly_plan");
      if (object.monthlyPlan() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.monthlyPlan());
      }
      writer.name("member_since");
      if (object.memberSince() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
        }
        dateTimeAdapter.write(writer, object.memberSince());
      }
      // The JSON key differs from the property name wholeAudience. Any change to this key must be
      // mirrored in the matching read() case, or the value will no longer round-trip.
      writer.name("use_whole_audience_pricing");
      TypeAdapter<Boolean> booleanAdapter2 = this.booleanAdapter;
      if (booleanAdapter2 == null) {
        this.booleanAdapter = booleanAdapter2 = gson.getAdapter(Boolean.class);
      }
      booleanAdapter2.write(writer, object.wholeAudience());
      writer.name(realFieldNames.get("terms"));
      if (object.terms() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<Terms> termsAdapter = this.termsAdapter;
        if (termsAdapter == null) {
          this.termsAdapter = termsAdapter = gson.getAdapter(Terms.class);
        }
        termsAdapter.write(writer, object.terms());
      }
      // can_import and can_send are primitives written under fixed keys. They always appear in the
      // output, even when false.
      writer.name("can_import");
      TypeAdapter<Boolean> booleanAdapter3 = this.booleanAdapter;
      if (booleanAdapter3 == null) {
        this.booleanAdapter = booleanAdapter3 = gson.getAdapter(Boolean.class);
      }
      booleanAdapter3.write(writer, object.canImport());
      writer.name("can_send");
      TypeAdapter<Boolean> booleanAdapter4 = this.booleanAdapter;
      if (booleanAdapter4 == null) {
        this.booleanAdapter = booleanAdapter4 = gson.getAdapter(Boolean.class);
      }
      booleanAdapter4.write(writer, object.canSend());
      writer.name("editor_preference");
      if (object.editorPreference() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, object.editorPreference());
      }
      // Members are emitted in this fixed order. read() does not depend on that order.
      writer.endObject();
    }

    /**
     * Rebuilds an account from one JSON object. Properties absent from the JSON, or given as JSON
     * null, keep the defaults set below. Unrecognised keys are consumed and ignored.
     */
    @Override
    public MCMAccount read(JsonReader reader) throws IOException {
      // A top-level JSON null is consumed so the reader moves past it, and it yields a null
      // account instead of an error from beginObject().
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // These defaults are what the constructor receives for any key the JSON omits: null for
      // objects and Strings, false for booleans and 0 for numbers. An empty object {} therefore
      // yields an account with all 31 properties at these values.
      String accountName = null;
      Role role = null;
      boolean proEnabled = false;
      DateTime lastLogin = null;
      int totalSubscribers = 0;
      ContactInfo contact = null;
      String datacenter = null;
      String token = null;
      long userId = 0;
      String viewerToken = null;
      String apikey = null;
      String uniqueId = null;
      boolean isEcommerceAccount = false;
      Logo logo = null;
      long loginId = 0;
      String email = null;
      String avatarUrl = null;
      String firstName = null;
      String lastName = null;
      String username = null;
      String phoneNumber = null;
      String phoneNumberCC = null;
      RootResponse.AdPlatformTos adPlatformTos = null;
      Authz authz = null;
      String monthlyPlan = null;
      DateTime memberSince = null;
      boolean wholeAudience = false;
      Terms terms = null;
      boolean canImport = false;
      boolean canSend = false;
      String editorPreference = null;
      // Keys may arrive in any order. If a key appears twice, the later value overwrites the
      // earlier one, because each case simply assigns.
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // An explicit JSON null is consumed so that the next iteration starts at a name, and the
        // property keeps its default. Because nulls never reach the cases below, the Boolean,
        // Integer and Long values read there are non-null when they are unboxed into primitives.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        // The ten fixed snake_case keys are matched here first. Every other key falls to the
        // default branch, where it is compared against the strategy-derived names.
        switch (_name) {
          case "account_name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            accountName = stringAdapter.read(reader);
            continue;
          }
          case "pro_enabled": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            // The Boolean read from the adapter is unboxed into the primitive. This is safe from
            // nulls only because the JSON null check above already filtered them out.
            proEnabled = booleanAdapter.read(reader);
            continue;
          }
          case "last_login": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
            }
            lastLogin = dateTimeAdapter.read(reader);
            continue;
          }
          case "total_subscribers": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            totalSubscribers = integerAdapter.read(reader);
            continue;
          }
          case "monthly_plan": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            monthlyPlan = stringAdapter.read(reader);
            continue;
          }
          case "member_since": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
            }
            memberSince = dateTimeAdapter.read(reader);
            continue;
          }
          // The JSON key "use_whole_audience_pricing" fills the property wholeAudience, mirroring
          // the key write() emits.
          case "use_whole_audience_pricing": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            wholeAudience = booleanAdapter.read(reader);
            continue;
          }
          case "can_import": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            canImport = booleanAdapter.read(reader);
            continue;
          }
          case "can_send": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            canSend = booleanAdapter.read(reader);
            continue;
          }
          case "editor_preference": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            editorPreference = stringAdapter.read(reader);
            continue;
          }
          // The derived keys are not compile-time constants, so they cannot be switch cases.
          // Instead the key is compared against each entry in turn. Under IDENTITY, for instance,
          // "userId" fails the comparisons for role, contact, datacenter, token, and then matches.
          default: {
            // realFieldNames.get() is non-null here, because the constructor inserted every name
            // this chain looks up.
            if (realFieldNames.get("role").equals(_name)) {
              TypeAdapter<Role> roleAdapter = this.roleAdapter;
              if (roleAdapter == null) {
                this.roleAdapter = roleAdapter = gson.getAdapter(Role.class);
              }
              role = roleAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("contact").equals(_name)) {
              TypeAdapter<ContactInfo> contactInfoAdapter = this.contactInfoAdapter;
              if (contactInfoAdapter == null) {
                this.contactInfoAdapter = contactInfoAdapter = gson.getAdapter(ContactInfo.class);
              }
              contact = contactInfoAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("datacenter").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              datacenter = stringAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("token").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              token = stringAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("userId").equals(_name)) {
              TypeAdapter<Long> longAdapter = this.longAdapter;
              if (longAdapter == null) {
                this.longAdapter = longAdapter = gson.getAdapter(Long.class);
              }
              userId = longAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("viewerToken").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              viewerToken = stringAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("apikey").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              apikey = stringAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("uniqueId").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              uniqueId = stringAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("isEcommerceAccount").equals(_name)) {
              TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
              if (booleanAdapter == null) {
                this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
              }
              isEcommerceAccount = booleanAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("logo").equals(_name)) {
              TypeAdapter<Logo> logoAdapter = this.logoAdapter;
              if (logoAdapter == null) {
                this.logoAdapter = logoAdapter = gson.getAdapter(Logo.class);
              }
              logo = logoAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("loginId").equals(_name)) {
              TypeAdapter<Long> longAdapter = this.longAdapter;
              if (longAdapter == null) {
                this.longAdapter = longAdapter = gson.getAdapter(Long.class);
              }
              loginId = longAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("email").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              email = stringAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("avatarUrl").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              avatarUrl = stringAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("firstName").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              firstName = stringAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("lastName").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              lastName = stringAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("username").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              username = stringAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("phoneNumber").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              phoneNumber = stringAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("phoneNumberCC").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              phoneNumberCC = stringAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("adPlatformTos").equals(_name)) {
              TypeAdapter<RootResponse.AdPlatformTos> adPlatformTosAdapter = this.adPlatformTosAdapter;
              if (adPlatformTosAdapter == null) {
                this.adPlatformTosAdapter = adPlatformTosAdapter = gson.getAdapter(RootResponse.AdPlatformTos.class);
              }
              adPlatformTos = adPlatformTosAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("authz").equals(_name)) {
              TypeAdapter<Authz> authzAdapter = this.authzAdapter;
              if (authzAdapter == null) {
                this.authzAdapter = authzAdapter = gson.getAdapter(Authz.class);
              }
              authz = authzAdapter.read(reader);
              continue;
            } else if (realFieldNames.get("terms").equals(_name)) {
              TypeAdapter<Terms> termsAdapter = this.termsAdapter;
              if (termsAdapter == null) {
                this.termsAdapter = termsAdapter = gson.getAdapter(Terms.class);
              }
              terms = termsAdapter.read(reader);
              continue;
            } else {
              // Unknown keys are skipped, and skipValue() consumes a whole nested object or array
              // if that is the value. Without this, the next nextName() would find a value where
              // it expects a name and fail.
              reader.skipValue();
            }
          }
        }
      }
      // Closes the object after hasNext() reported no more members. The account is then built from
      // whatever each local holds.
      reader.endObject();
      // The locals go to the constructor in the same order write() uses, which must also match the
      // constructor's parameter order.
      return new AutoValue_MCMAccount(
          accountName,
          role,
          proEnabled,
          lastLogin,
          totalSubscribers,
          contact,
          datacenter,
          token,
          userId,
          viewerToken,
          apikey,
          uniqueId,
          isEcommerceAccount,
          logo,
          loginId,
          email,
          avatarUrl,
          firstName,
          lastName,
          username,
          phoneNumber,
          phoneNumberCC,
          adPlatformTos,
          authz,
          monthlyPlan,
          memberSince,
          wholeAudience,
          terms,
          canImport,
          canSend,
          editorPreference);
    }

    /**
     * Builds the property-to-key map. FieldNamingPolicy constants are translated by the string
     * rules in this class. Any other strategy gets the reflected field from $AutoValue_MCMAccount
     * and returns whatever its translateName() gives. Every input name receives an entry, and a
     * fallback keeps the name unchanged.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> realFields = new HashMap<>();
      for (String fieldName : fieldNames) {
        // The policy check runs once per name, but it gives the same answer every time, so all
        // names follow the same branch.
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case IDENTITY: {
              realFields.put(fieldName, fieldName);
              break;
            }
            // For example, "avatarUrl" becomes "AvatarUrl".
            case UPPER_CAMEL_CASE: {
              realFields.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            }
            // For example, "avatarUrl" becomes "avatar Url" after splitting, then "Avatar Url"
            // after capitalising.
            case UPPER_CAMEL_CASE_WITH_SPACES: {
              realFields.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            }
            case LOWER_CASE_WITH_UNDERSCORES: {
              // Locale.ENGLISH keeps lowercasing independent of the device locale. For example,
              // "isEcommerceAccount" becomes "is_Ecommerce_Account" after splitting, then
              // "is_ecommerce_account".
              realFields.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            }
            case LOWER_CASE_WITH_DASHES: {
              // For example, "loginId" becomes "login-id".
              realFields.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            }
            case LOWER_CASE_WITH_DOTS: {
              // For example, "viewerToken" becomes "viewer.token".
              realFields.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            }
            // Any policy constant not listed above keeps the Java name unchanged as its key.
            default: {
              realFields.put(fieldName, fieldName);
              break;
            }
          }
        } else {
          try {
            // Only fields declared directly on $AutoValue_MCMAccount are found. If the name is not
            // declared there, NoSuchFieldException falls back to the unchanged name instead of
            // failing construction.
            Field realField = $AutoValue_MCMAccount.class.getDeclaredField(fieldName);
            realFields.put(fieldName, fieldNamingStrategy.translateName(realField));
          } catch (NoSuchFieldException realFieldIsParent) {
            realFields.put(fieldName, fieldName);
          }
        }
      }
      return realFields;
    }

    /**
     * Walks the name one character at a time and puts the separator before each uppercase
     * character. For example, "apikey" has no capitals and is returned unchanged, while
     * "phoneNumberCC" with "_" becomes "phone_Number_C_C". Callers do the lowercasing afterwards.
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        char character = name.charAt(i);
        // The non-empty check stops a leading capital from producing a leading separator. For
        // example, "Abc" becomes "Abc", not "_Abc".
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Joins the replacement first character with the rest of srcString from indexOfSubstring.
     * Because the other operand is a String, char plus String concatenates rather than adding.
     * When the index is at or past the end, only the character is returned. For example, ('T',
     * "token", 1) gives "Token", and ('_', "__", 2) gives "_".
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      if (indexOfSubstring < srcString.length()) {
        return firstCharacter + srcString.substring(indexOfSubstring);
      } else {
        return String.valueOf(firstCharacter);
      }
    }

    /**
     * Uppercases the first letter while keeping any leading non-letters. For example, "token"
     * becomes "Token" and "_name" becomes "_Name". The input must be non-empty, because charAt(0)
     * is read before any length check; every name passed here is a fixed non-empty property name.
     */
    private static String upperCaseFirstLetter(String input) {
      StringBuilder translation = new StringBuilder();
      int i = 0;
      int length = input.length();
      char character = input.charAt(i);
      // The scan stops at the last character, so i never runs past the end. If no letter appears
      // earlier, the last character becomes the candidate. For example, "__" ends with i=1, and
      // uppercasing '_' leaves it unchanged, giving "__".
      while (i < length - 1) {
        if (Character.isLetter(character)) {
          break;
        }
        translation.append(character);
        character = input.charAt(++i);
      }
      // If the first letter is already uppercase, the original string is returned as is, with any
      // leading non-letters still in place.
      if (Character.isUpperCase(character)) {
        return input;
      } else {
        character = Character.toUpperCase(character);
        return translation.append(modifyString(character, input, i + 1)).toString();
      }
    }

  }
}
