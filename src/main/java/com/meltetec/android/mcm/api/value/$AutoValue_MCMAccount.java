/*
 * Holds an immutable MCMAccount value with thirty-one properties, plus a nested Builder that
 * collects those properties before a value is created. Eight reference properties (accountName,
 * role, datacenter, token, apikey, uniqueId, email, username) are rejected when null, both in the
 * constructor and in the matching Builder setters; every other reference property may be null. The
 * Builder also requires its eight primitive properties, tracking them in the bits of set$0 because
 * a primitive has no null to mark it as unset. build() checks both kinds of property and either
 * creates an AutoValue_MCMAccount or throws an exception naming each property that is still
 * missing.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * Abstract, so instances come only from a concrete subclass such as AutoValue_MCMAccount, which
 * Builder.build() creates. Every field is final and set once in the constructor, so a built
 * account never changes afterwards.
 */
abstract class $AutoValue_MCMAccount extends MCMAccount {

  /**
   * accountName, role, datacenter, token, apikey, uniqueId, email and username are never null once
   * construction succeeds, so equals and hashCode dereference them without null checks.
   */
  private final String accountName;
  private final Role role;
  private final boolean proEnabled;
  private final DateTime lastLogin;
  private final int totalSubscribers;
  private final ContactInfo contact;
  private final String datacenter;
  private final String token;
  private final long userId;
  private final String viewerToken;
  private final String apikey;
  private final String uniqueId;
  private final boolean isEcommerceAccount;
  private final Logo logo;
  private final long loginId;
  private final String email;
  private final String avatarUrl;
  private final String firstName;
  private final String lastName;
  private final String username;
  private final String phoneNumber;
  private final String phoneNumberCC;
  private final RootResponse.AdPlatformTos adPlatformTos;
  private final Authz authz;
  private final String monthlyPlan;
  private final DateTime memberSince;
  private final boolean wholeAudience;
  private final Terms terms;
  private final boolean canImport;
  private final boolean canSend;
  private final String editorPreference;

  /**
   * The parameter order must match the order in which Builder.build() passes its values. Fields of
   * the same type sit next to each other (several Strings, two longs, two DateTimes), so swapped
   * arguments still compile and silently store values in the wrong properties.
   */
  public $AutoValue_MCMAccount(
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
    // The checks run in parameter order and stop at the first null. If both accountName and email
    // are null, the message is "Null accountName" and nothing after it is assigned.
    if (accountName == null) {
      throw new NullPointerException("Null accountName");
    }
    this.accountName = accountName;
    if (role == null) {
      throw new NullPointerException("Null role");
    }
    this.role = role;
    this.proEnabled = proEnabled;
    // Nullable properties such as lastLogin and contact are stored as given, so their accessors
    // can return null and callers must check.
    this.lastLogin = lastLogin;
    this.totalSubscribers = totalSubscribers;
    this.contact = contact;
    if (datacenter == null) {
      throw new NullPointerException("Null datacenter");
    }
    this.datacenter = datacenter;
    if (token == null) {
      throw new NullPointerException("Null token");
    }
    this.token = token;
    this.userId = userId;
    this.viewerToken = viewerToken;
    if (apikey == null) {
      throw new NullPointerException("Null apikey");
    }
    this.apikey = apikey;
    if (uniqueId == null) {
      throw new NullPointerException("Null uniqueId");
    }
    this.uniqueId = uniqueId;
    this.isEcommerceAccount = isEcommerceAccount;
    this.logo = logo;
    this.loginId = loginId;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    this.avatarUrl = avatarUrl;
    this.firstName = firstName;
    this.lastName = lastName;
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    this.phoneNumber = phoneNumber;
    this.phoneNumberCC = phoneNumberCC;
    this.adPlatformTos = adPlatformTos;
    this.authz = authz;
    this.monthlyPlan = monthlyPlan;
    this.memberSince = memberSince;
    this.wholeAudience = wholeAudience;
    this.terms = terms;
    this.canImport = canImport;
    this.canSend = canSend;
    this.editorPreference = editorPreference;
  }

  /**
   * Only some accessors carry a Gson SerializedName key such as account_name; the rest have no
   * annotation here.
   */
  @SerializedName("account_name")
  @Override
  public String accountName() {
    return accountName;
  }

  @Override
  public Role role() {
    return role;
  }

  @SerializedName("pro_enabled")
  @Override
  public boolean proEnabled() {
    return proEnabled;
  }

  @SerializedName("last_login")
  @Override
  public DateTime lastLogin() {
    return lastLogin;
  }

  @SerializedName("total_subscribers")
  @Override
  public int totalSubscribers() {
    return totalSubscribers;
  }

  @Override
  public ContactInfo contact() {
    return contact;
  }

  @Override
  public String datacenter() {
    return datacenter;
  }

  @Override
  public String token() {
    return token;
  }

  @Override
  public long userId() {
    return userId;
  }

  @Override
  public String viewerToken() {
    return viewerToken;
  }

  @Override
  public String apikey() {
    return apikey;
  }

  @Override
  public String uniqueId() {
    return uniqueId;
  }

  @Override
  public boolean isEcommerceAccount() {
    return isEcommerceAccount;
  }

  @Override
  public Logo logo() {
    return logo;
  }

  @Override
  public long loginId() {
    return loginId;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String avatarUrl() {
    return avatarUrl;
  }

  @Override
  public String firstName() {
    return firstName;
  }

  @Override
  public String lastName() {
    return lastName;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public String phoneNumber() {
    return phoneNumber;
  }

  @Override
  public String phoneNumberCC() {
    return phoneNumberCC;
  }

  @Override
  public RootResponse.AdPlatformTos adPlatformTos() {
    return adPlatformTos;
  }

  @Override
  public Authz authz() {
    return authz;
  }

  @SerializedName("monthly_plan")
  @Override
  public String monthlyPlan() {
    return monthlyPlan;
  }

  @SerializedName("member_since")
  @Override
  public DateTime memberSince() {
    return memberSince;
  }

  @SerializedName("use_whole_audience_pricing")
  @Override
  public boolean wholeAudience() {
    return wholeAudience;
  }

  @Override
  public Terms terms() {
    return terms;
  }

  @SerializedName("can_import")
  @Override
  public boolean canImport() {
    return canImport;
  }

  @SerializedName("can_send")
  @Override
  public boolean canSend() {
    return canSend;
  }

  @SerializedName("editor_preference")
  @Override
  public String editorPreference() {
    return editorPreference;
  }

  /**
   * Prints every property in declaration order as name=value, separated by ", ". Null properties
   * appear as the text null, and a nested object appears through its own toString.
   */
  @Override
  public String toString() {
    return "MCMAccount{"
         + "accountName=" + accountName + ", "
         + "role=" + role + ", "
         + "proEnabled=" + proEnabled + ", "
         + "lastLogin=" + lastLogin + ", "
         + "totalSubscribers=" + totalSubscribers + ", "
         + "contact=" + contact + ", "
         + "datacenter=" + datacenter + ", "
         + "token=" + token + ", "
         + "userId=" + userId + ", "
         + "viewerToken=" + viewerToken + ", "
         + "apikey=" + apikey + ", "
         + "uniqueId=" + uniqueId + ", "
         + "isEcommerceAccount=" + isEcommerceAccount + ", "
         + "logo=" + logo + ", "
         + "loginId=" + loginId + ", "
         + "email=" + email + ", "
         + "avatarUrl=" + avatarUrl + ", "
         + "firstName=" + firstName + ", "
         + "lastName=" + lastName + ", "
         + "username=" + username + ", "
         + "phoneNumber=" + phoneNumber + ", "
         + "phoneNumberCC=" + phoneNumberCC + ", "
         + "adPlatformTos=" + adPlatformTos + ", "
         + "authz=" + authz + ", "
         + "monthlyPlan=" + monthlyPlan + ", "
         + "memberSince=" + memberSince + ", "
         + "wholeAudience=" + wholeAudience + ", "
         + "terms=" + terms + ", "
         + "canImport=" + canImport + ", "
         + "canSend=" + canSend + ", "
         + "editorPreference=" + editorPreference
        + "}";
  }

  /**
   * Accepts any MCMAccount, not just this class, and reads the other side through its accessors.
   * Two instances of different subclasses are therefore equal when all thirty-one properties
   * match.
   */
  @Override
  public boolean equals(Object o) {
    // Returns early on the same reference, which skips the thirty-one comparisons.
    if (o == this) {
      return true;
    }
    if (o instanceof MCMAccount) {
      MCMAccount that = (MCMAccount) o;
      // The && chain stops at the first mismatch. Required references call equals directly, while
      // nullable ones first check null, so two null contacts are equal and a null contact never
      // equals a non-null one. Primitives are compared with ==.
      return (this.accountName.equals(that.accountName()))
           && (this.role.equals(that.role()))
           && (this.proEnabled == that.proEnabled())
           && ((this.lastLogin == null) ? (that.lastLogin() == null) : this.lastLogin.equals(that.lastLogin()))
           && (this.totalSubscribers == that.totalSubscribers())
           && ((this.contact == null) ? (that.contact() == null) : this.contact.equals(that.contact()))
           && (this.datacenter.equals(that.datacenter()))
           && (this.token.equals(that.token()))
           && (this.userId == that.userId())
           && ((this.viewerToken == null) ? (that.viewerToken() == null) : this.viewerToken.equals(that.viewerToken()))
           && (this.apikey.equals(that.apikey()))
           && (this.uniqueId.equals(that.uniqueId()))
           && (this.isEcommerceAccount == that.isEcommerceAccount())
           && ((this.logo == null) ? (that.logo() == null) : this.logo.equals(that.logo()))
           && (this.loginId == that.loginId())
           && (this.email.equals(that.email()))
           && ((this.avatarUrl == null) ? (that.avatarUrl() == null) : this.avatarUrl.equals(that.avatarUrl()))
           && ((this.firstName == null) ? (that.firstName() == null) : this.firstName.equals(that.firstName()))
           && ((this.lastName == null) ? (that.lastName() == null) : this.lastName.equals(that.lastName()))
           && (this.username.equals(that.username()))
           && ((this.phoneNumber == null) ? (that.phoneNumber() == null) : this.phoneNumber.equals(that.phoneNumber()))
           && ((this.phoneNumberCC == null) ? (that.phoneNumberCC() == null) : this.phoneNumberCC.equals(that.phoneNumberCC()))
           && ((this.adPlatformTos == null) ? (that.adPlatformTos() == null) : this.adPlatformTos.equals(that.adPlatformTos()))
           && ((this.authz == null) ? (that.authz() == null) : this.authz.equals(that.authz()))
           && ((this.monthlyPlan == null) ? (that.monthlyPlan() == null) : this.monthlyPlan.equals(that.monthlyPlan()))
           && ((this.memberSince == null) ? (that.memberSince() == null) : this.memberSince.equals(that.memberSince()))
           && (this.wholeAudience == that.wholeAudience())
           && ((this.terms == null) ? (that.terms() == null) : this.terms.equals(that.terms()))
           && (this.canImport == that.canImport())
           && (this.canSend == that.canSend())
           && ((this.editorPreference == null) ? (that.editorPreference() == null) : this.editorPreference.equals(that.editorPreference()));
    }
    // Covers null and every object that is not an MCMAccount, so equals(null) is false.
    return false;
  }

  /**
   * Folds the fields into h in declaration order: multiply by 1000003, then XOR in the field's
   * hash. Equal accounts produce equal hashes because both methods read the same fields, so adding
   * a property means updating equals, hashCode and toString together.
   */
  @Override
  public int hashCode() {
    // h starts at 1 rather than 0, and multiplication by 1000003 overflows silently in int
    // arithmetic, which is accepted.
    int h = 1;
    h *= 1000003;
    h ^= this.accountName.hashCode();
    h *= 1000003;
    h ^= this.role.hashCode();
    h *= 1000003;
    // Booleans contribute 1231 or 1237, the same values Boolean.hashCode uses, and a null nullable
    // property contributes 0.
    h ^= this.proEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= (lastLogin == null) ? 0 : this.lastLogin.hashCode();
    h *= 1000003;
    // An int is XORed in unchanged. For example, totalSubscribers = 5 flips the low bits of h by
    // 5.
    h ^= this.totalSubscribers;
    h *= 1000003;
    h ^= (contact == null) ? 0 : this.contact.hashCode();
    h *= 1000003;
    h ^= this.datacenter.hashCode();
    h *= 1000003;
    h ^= this.token.hashCode();
    h *= 1000003;
    // A long is folded by XORing its high 32 bits into its low 32 bits, and the compound ^=
    // narrows the result to int. For example, userId = 1L << 32 gives 0x1_0000_0001, which becomes
    // 1.
    h ^= (this.userId >>> 32) ^ this.userId;
    h *= 1000003;
    h ^= (viewerToken == null) ? 0 : this.viewerToken.hashCode();
    h *= 1000003;
    h ^= this.apikey.hashCode();
    h *= 1000003;
    h ^= this.uniqueId.hashCode();
    h *= 1000003;
    h ^= this.isEcommerceAccount ? 1231 : 1237;
    h *= 1000003;
    h ^= (logo == null) ? 0 : this.logo.hashCode();
    h *= 1000003;
    h ^= (this.loginId >>> 32) ^ this.loginId;
    h *= 1000003;
    h ^= this.email.hashCode();
    h *= 1000003;
    h ^= (avatarUrl == null) ? 0 : this.avatarUrl.hashCode();
    h *= 1000003;
    h ^= (firstName == null) ? 0 : this.firstName.hashCode();
    h *= 1000003;
    h ^= (lastName == null) ? 0 : this.lastName.hashCode();
    h *= 1000003;
    h ^= this.username.hashCode();
    h *= 1000003;
    h ^= (phoneNumber == null) ? 0 : this.phoneNumber.hashCode();
    h *= 1000003;
    h ^= (phoneNumberCC == null) ? 0 : this.phoneNumberCC.hashCode();
    h *= 1000003;
    h ^= (adPlatformTos == null) ? 0 : this.adPlatformTos.hashCode();
    h *= 1000003;
    h ^= (authz == null) ? 0 : this.authz.hashCode();
    h *= 1000003;
    h ^= (monthlyPlan == null) ? 0 : this.monthlyPlan.hashCode();
    h *= 1000003;
    h ^= (memberSince == null) ? 0 : this.memberSince.hashCode();
    h *= 1000003;
    h ^= this.wholeAudience ? 1231 : 1237;
    h *= 1000003;
    h ^= (terms == null) ? 0 : this.terms.hashCode();
    h *= 1000003;
    h ^= this.canImport ? 1231 : 1237;
    h *= 1000003;
    h ^= this.canSend ? 1231 : 1237;
    h *= 1000003;
    h ^= (editorPreference == null) ? 0 : this.editorPreference.hashCode();
    return h;
  }

  /**
   * A mutable collector, so one instance should not be shared across threads. Each setter returns
   * this so calls can be chained. Calling a setter again overwrites the earlier value, and build()
   * can be called more than once.
   */
  public static class Builder extends MCMAccount.Builder {
    private String accountName;
    private Role role;
    private boolean proEnabled;
    private DateTime lastLogin;
    private int totalSubscribers;
    private ContactInfo contact;
    private String datacenter;
    private String token;
    private long userId;
    private String viewerToken;
    private String apikey;
    private String uniqueId;
    private boolean isEcommerceAccount;
    private Logo logo;
    private long loginId;
    private String email;
    private String avatarUrl;
    private String firstName;
    private String lastName;
    private String username;
    private String phoneNumber;
    private String phoneNumberCC;
    private RootResponse.AdPlatformTos adPlatformTos;
    private Authz authz;
    private String monthlyPlan;
    private DateTime memberSince;
    private boolean wholeAudience;
    private Terms terms;
    private boolean canImport;
    private boolean canSend;
    private String editorPreference;
    /**
     * One bit for each required primitive: 1 proEnabled, 2 totalSubscribers, 4 userId, 8
     * isEcommerceAccount, 16 loginId, 32 wholeAudience, 64 canImport, 128 canSend. The bit records
     * that the setter was called, so an explicit false or 0 still counts as set.
     */
    private byte set$0;
    @Override
    public MCMAccount.Builder accountName(String accountName) {
      // Null is rejected at the call itself, so the mistake surfaces at the faulty setter rather
      // than later in build(). The previous value stays in place when the exception is thrown.
      if (accountName == null) {
        throw new NullPointerException("Null accountName");
      }
      this.accountName = accountName;
      return this;
    }
    @Override
    public MCMAccount.Builder role(Role role) {
      if (role == null) {
        throw new NullPointerException("Null role");
      }
      this.role = role;
      return this;
    }
    @Override
    public MCMAccount.Builder proEnabled(boolean proEnabled) {
      this.proEnabled = proEnabled;
      // OR sets this bit and leaves the others alone. After proEnabled and userId are called,
      // set$0 is 1 | 4 = 5.
      set$0 |= (byte)1;
      return this;
    }
    @Override
    public MCMAccount.Builder lastLogin(DateTime lastLogin) {
      // Nullable properties have no bit; if the setter is never called, the field stays null and
      // build() accepts that.
      this.lastLogin = lastLogin;
      return this;
    }
    @Override
    public MCMAccount.Builder totalSubscribers(int totalSubscribers) {
      // Any int is accepted, including negatives; only the fact that the setter was called is
      // recorded.
      this.totalSubscribers = totalSubscribers;
      set$0 |= (byte)2;
      return this;
    }
    @Override
    public MCMAccount.Builder contact(ContactInfo contact) {
      this.contact = contact;
      return this;
    }
    @Override
    public MCMAccount.Builder datacenter(String datacenter) {
      if (datacenter == null) {
        throw new NullPointerException("Null datacenter");
      }
      this.datacenter = datacenter;
      return this;
    }
    @Override
    public MCMAccount.Builder token(String token) {
      if (token == null) {
        throw new NullPointerException("Null token");
      }
      this.token = token;
      return this;
    }
    @Override
    public MCMAccount.Builder userId(long userId) {
      this.userId = userId;
      set$0 |= (byte)4;
      return this;
    }
    @Override
    public MCMAccount.Builder viewerToken(String viewerToken) {
      this.viewerToken = viewerToken;
      return this;
    }
    @Override
    public MCMAccount.Builder apikey(String apikey) {
      if (apikey == null) {
        throw new NullPointerException("Null apikey");
      }
      this.apikey = apikey;
      return this;
    }
    @Override
    public MCMAccount.Builder uniqueId(String uniqueId) {
      if (uniqueId == null) {
        throw new NullPointerException("Null uniqueId");
      }
      this.uniqueId = uniqueId;
      return this;
    }
    @Override
    public MCMAccount.Builder isEcommerceAccount(boolean isEcommerceAccount) {
      this.isEcommerceAccount = isEcommerceAccount;
      set$0 |= (byte)8;
      return this;
    }
    @Override
    public MCMAccount.Builder logo(Logo logo) {
      this.logo = logo;
      return this;
    }
    @Override
    public MCMAccount.Builder loginId(long loginId) {
      this.loginId = loginId;
      set$0 |= (byte)16;
      return this;
    }
    @Override
    public MCMAccount.Builder email(String email) {
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }
    @Override
    public MCMAccount.Builder avatarUrl(String avatarUrl) {
      this.avatarUrl = avatarUrl;
      return this;
    }
    @Override
    public MCMAccount.Builder firstName(String firstName) {
      this.firstName = firstName;
      return this;
    }
    @Override
    public MCMAccount.Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }
    @Override
    public MCMAccount.Builder username(String username) {
      if (username == null) {
        throw new NullPointerException("Null username");
      }
      this.username = username;
      return this;
    }
    @Override
    public MCMAccount.Builder phoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }
    @Override
    public MCMAccount.Builder phoneNumberCC(String phoneNumberCC) {
      this.phoneNumberCC = phoneNumberCC;
      return this;
    }
    @Override
    public MCMAccount.Builder adPlatformTos(RootResponse.AdPlatformTos adPlatformTos) {
      this.adPlatformTos = adPlatformTos;
      return this;
    }
    @Override
    public MCMAccount.Builder authz(Authz authz) {
      this.authz = authz;
      return this;
    }
    @Override
    public MCMAccount.Builder monthlyPlan(String monthlyPlan) {
      this.monthlyPlan = monthlyPlan;
      return this;
    }
    @Override
    public MCMAccount.Builder memberSince(DateTime memberSince) {
      this.memberSince = memberSince;
      return this;
    }
    @Override
    public MCMAccount.Builder wholeAudience(boolean wholeAudience) {
      this.wholeAudience = wholeAudience;
      set$0 |= (byte)32;
      return this;
    }
    @Override
    public MCMAccount.Builder terms(Terms terms) {
      this.terms = terms;
      return this;
    }
    @Override
    public MCMAccount.Builder canImport(boolean canImport) {
      this.canImport = canImport;
      set$0 |= (byte)64;
      return this;
    }
    @Override
    public MCMAccount.Builder canSend(boolean canSend) {
      this.canSend = canSend;
      // (byte)128 is -128, so this sets the byte's sign bit. Once all eight bits are set, set$0 is
      // -1, the same value as (byte)255.
      set$0 |= (byte)128;
      return this;
    }
    @Override
    public MCMAccount.Builder editorPreference(String editorPreference) {
      this.editorPreference = editorPreference;
      return this;
    }
    @Override
    public MCMAccount build() {
      // Fast path: (byte)255 equals -1, which set$0 reaches only when all eight primitive bits are
      // set, and each required reference must also be non-null. Any reference set here already
      // passed its setter's null check, so these checks only catch setters that were never called.
      if (set$0 == (byte)255
           && (this.accountName != null)
           && (this.role != null)
           && (this.datacenter != null)
           && (this.token != null)
           && (this.apikey != null)
           && (this.uniqueId != null)
           && (this.email != null)
           && (this.username != null)) {
        // Passes the builder's values in the constructor's parameter order. The builder keeps its
        // values, so a later build() gives an equal but separate account.
        return new AutoValue_MCMAccount(
            this.accountName,
            this.role,
            this.proEnabled,
            this.lastLogin,
            this.totalSubscribers,
            this.contact,
            this.datacenter,
            this.token,
            this.userId,
            this.viewerToken,
            this.apikey,
            this.uniqueId,
            this.isEcommerceAccount,
            this.logo,
            this.loginId,
            this.email,
            this.avatarUrl,
            this.firstName,
            this.lastName,
            this.username,
            this.phoneNumber,
            this.phoneNumberCC,
            this.adPlatformTos,
            this.authz,
            this.monthlyPlan,
            this.memberSince,
            this.wholeAudience,
            this.terms,
            this.canImport,
            this.canSend,
            this.editorPreference);
      }
      // Reached when any required property is absent. Every check below runs, so all missing names
      // are reported together, each with a leading space.
      StringBuilder missing = new StringBuilder();
      if (this.accountName == null) {
        missing.append(" accountName");
      }
      if (this.role == null) {
        missing.append(" role");
      }
      // set$0 is promoted to int before the mask. Sign extension only changes bits above 7, so
      // every mask from 1 to 128 still tests exactly one builder bit.
      if ((set$0 & 1) == 0) {
        missing.append(" proEnabled");
      }
      if ((set$0 & 2) == 0) {
        missing.append(" totalSubscribers");
      }
      if (this.datacenter == null) {
        missing.append(" datacenter");
      }
      if (this.token == null) {
        missing.append(" token");
      }
      if ((set$0 & 4) == 0) {
        missing.append(" userId");
      }
      if (this.apikey == null) {
        missing.append(" apikey");
      }
      if (this.uniqueId == null) {
        missing.append(" uniqueId");
      }
      if ((set$0 & 8) == 0) {
        missing.append(" isEcommerceAccount");
      }
      if ((set$0 & 16) == 0) {
        missing.append(" loginId");
      }
      if (this.email == null) {
        missing.append(" email");
      }
      if (this.username == null) {
        missing.append(" username");
      }
      if ((set$0 & 32) == 0) {
        missing.append(" wholeAudience");
      }
      if ((set$0 & 64) == 0) {
        missing.append(" canImport");
      }
      // For example, if only role and canSend were never set, the message reads "Missing required
      // properties: role canSend".
      if ((set$0 & 128) == 0) {
        missing.append(" canSend");
      }
      // build() therefore either returns a fully populated account or throws; it never returns
      // null.
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
