/*
 * Immutable signed-in account holding tokens and an API key, profile data, plan and permission
 * flags, a logo, terms and dates, on top of six fields inherited from BaseAccount. Instances come
 * from JSON or from the builder. Changes are made by copying all values into a fresh builder
 * through buildUpon(), which the two rebuild methods use to swap one value. Two static buildUpon
 * overloads start a partial builder from an OAuth token or another account, and apiKeyEquals and
 * apiKeyIndex identify accounts by API key alone.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

@AutoValue
public abstract class MCMAccount extends BaseAccount {

    public abstract RootResponse.AdPlatformTos adPlatformTos();

    public abstract String apikey();

    public abstract Authz authz();

    public abstract String avatarUrl();

    @SerializedName("can_import")
    public abstract boolean canImport();

    @SerializedName("can_send")
    public abstract boolean canSend();

    public abstract String datacenter();

    @SerializedName("editor_preference")
    public abstract String editorPreference();

    public abstract String email();

    public abstract String firstName();

    public abstract boolean isEcommerceAccount();

    public abstract String lastName();

    public abstract long loginId();

    public abstract Logo logo();

    /**
     * The Joda DateTime value is read and written with whatever adapter the Gson passed to
     * typeAdapter supplies for that type.
     */
    @SerializedName("member_since")
    public abstract DateTime memberSince();

    @SerializedName("monthly_plan")
    public abstract String monthlyPlan();

    public abstract String phoneNumber();

    public abstract String phoneNumberCC();

    public abstract Terms terms();

    public abstract String token();

    public abstract String uniqueId();

    public abstract long userId();

    public abstract String username();

    public abstract String viewerToken();

    @SerializedName("use_whole_audience_pricing")
    public abstract boolean wholeAudience();

    /**
     * Returns a new account equal to this one except for the logo; this instance is left
     * unchanged.
     */
    public MCMAccount rebuildWithNewLogo(Logo logo) {
        return buildUpon()
                .logo(logo)
                .build();
    }

    /**
     * Works like rebuildWithNewLogo, but replaces only the terms.
     */
    public MCMAccount rebuildWithAcceptedTerm(Terms terms) {
        return buildUpon()
                .terms(terms)
                .build();
    }

    public static TypeAdapter<MCMAccount> typeAdapter(Gson gson) {
        // This adapter is not wrapped in nullSafe(), so null handling is left to the generated
        // adapter.
        return new AutoValue_MCMAccount.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        // proEnabled and totalSubscribers default to false and 0, so build() succeeds without
        // them. Every other property must be set, or build() throws IllegalStateException.
        return new AutoValue_MCMAccount.Builder()
                .proEnabled(false)
                .totalSubscribers(0);
    }

    public Builder buildUpon() {
        // Calls each of the builder's 31 setters with this account's value, so calling build() on
        // the result gives an equal copy. A property added to the builder must also be copied
        // here.
        return builder()
                .accountName(accountName())
                .role(role())
                .proEnabled(proEnabled())
                .lastLogin(lastLogin())
                .memberSince(memberSince())
                .totalSubscribers(totalSubscribers())
                .contact(contact())
                .datacenter(datacenter())
                .token(token())
                .viewerToken(viewerToken())
                .apikey(apikey())
                .loginId(loginId())
                .userId(userId())
                .uniqueId(uniqueId())
                .email(email())
                .avatarUrl(avatarUrl())
                .firstName(firstName())
                .lastName(lastName())
                .username(username())
                .phoneNumber(phoneNumber())
                .phoneNumberCC(phoneNumberCC())
                .isEcommerceAccount(isEcommerceAccount())
                .adPlatformTos(adPlatformTos())
                .authz(authz())
                .monthlyPlan(monthlyPlan())
                .logo(logo())
                .wholeAudience(wholeAudience())
                .terms(terms())
                .canImport(canImport())
                .canSend(canSend())
                .editorPreference(editorPreference());
    }

    public static Builder buildUpon(OAuthToken oAuthToken) {
        // Copies the six shared fields from the token and fixes four flags, with canSend true and
        // canImport false. datacenter, the tokens, apikey, the ids, profile fields, memberSince
        // and the rest must still be set before build().
        return builder()
                .accountName(oAuthToken.getAccountName())
                .role(oAuthToken.getRole())
                .proEnabled(oAuthToken.getProEnabled())
                .lastLogin(oAuthToken.getLastLogin())
                .totalSubscribers(oAuthToken.getTotalSubscribers())
                .contact(oAuthToken.getContact())
                .isEcommerceAccount(false)
                .wholeAudience(false)
                .canImport(false)
                .canSend(true);
    }

    /** Static: starts a builder from an account's details, with the same fixed flags as the OAuth token form. */
    public static Builder buildUpon(BaseAccount account) {
        // An MCMAccount is also a BaseAccount, but passing one here copies only the six shared
        // fields and resets the four flags, unlike the instance buildUpon().
        return builder()
                .accountName(account.accountName())
                .role(account.role())
                .proEnabled(account.proEnabled())
                .lastLogin(account.lastLogin())
                .totalSubscribers(account.totalSubscribers())
                .contact(account.contact())
                .isEcommerceAccount(false)
                .wholeAudience(false)
                .canImport(false)
                .canSend(true);
    }

    /**
     * Two accounts match when they are the same object or have equal apikey strings, so differing
     * tokens or profile data do not matter. A null or non-MCMAccount argument gives false.
     */
    public boolean apiKeyEquals(final Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof MCMAccount)) {
            return false;
        }

        return obj == this || ((MCMAccount) obj).apikey().equals(this.apikey());
    }

    /**
     * Returns the position of the first account whose apikey matches, or -1 when none matches or
     * the list is empty; with keys [k1, k2] and this key k2, the result is 1. indexOf uses full
     * value equality, yet it lands on the same position, because any earlier equal element would
     * already have matched.
     */
    public int apiKeyIndex(final List<MCMAccount> accounts) {
        for (MCMAccount acc : accounts) {
            if (this.apiKeyEquals(acc)) {
                return accounts.indexOf(acc);
            }
        }
        return -1;
    }

    /**
     * The setters for accountName, role, proEnabled, lastLogin, contact and totalSubscribers fill
     * properties declared on BaseAccount, which AutoValue implements here alongside the account's
     * own properties.
     */
    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder accountName(String name);

        public abstract Builder role(Role role);

        public abstract Builder proEnabled(boolean pro);

        public abstract Builder datacenter(String datacenter);

        public abstract Builder token(String token);

        public abstract Builder viewerToken(String viewerToken);

        public abstract Builder apikey(String apikey);

        public abstract Builder loginId(long loginId);

        public abstract Builder userId(long userId);

        public abstract Builder uniqueId(String uniqueId);

        public abstract Builder email(String email);

        public abstract Builder avatarUrl(String avatarUrl);

        public abstract Builder firstName(String firstName);

        public abstract Builder lastName(String lastName);

        public abstract Builder username(String username);

        public abstract Builder phoneNumber(String phoneNumber);

        public abstract Builder phoneNumberCC(String phoneNumberCC);

        public abstract Builder adPlatformTos(RootResponse.AdPlatformTos tos);

        public abstract Builder isEcommerceAccount(boolean isEcommerceAccount);

        public abstract Builder authz(Authz authz);

        public abstract Builder monthlyPlan(String plan);

        public abstract Builder logo(Logo logo);

        public abstract Builder wholeAudience(boolean wholeAudience);

        public abstract Builder terms(Terms terms);

        public abstract Builder memberSince(DateTime memberSince);

        public abstract Builder lastLogin(DateTime lastLogin);

        public abstract Builder canImport(boolean canImport);

        public abstract Builder canSend(boolean canSend);

        public abstract Builder editorPreference(String editorPreference);

        public abstract Builder contact(ContactInfo info);

        public abstract Builder totalSubscribers(int totalSubscribers);

        public abstract MCMAccount build();

    }

}
