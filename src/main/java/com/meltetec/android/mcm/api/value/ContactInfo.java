/*
 * Address value parsed by Gson or built with the builder. It holds both the addr1/addr2 and the
 * address1/address2 pairs, plus company and location strings, all required.
 * toContactRequestObject() copies a subset into a ListContactInfo for outgoing requests.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;

@AutoValue
public abstract class ContactInfo implements Serializable {
    public static Builder builder() {
        return new $AutoValue_ContactInfo.Builder();
    }

    public static TypeAdapter<ContactInfo> typeAdapter(Gson gson) {
        return new AutoValue_ContactInfo.GsonTypeAdapter(gson);
    }

    public abstract String addr1();

    public abstract String addr2();

    public abstract String address1();

    public abstract String address2();

    public abstract String company();

    public abstract String city();

    public abstract String state();

    public abstract String zip();

    public abstract String country();

    /**
     * Passes addr1() and addr2() as the street lines, in the order addr1, addr2, company, city,
     * state, zip, country. address1() and address2() are not carried over.
     */
    public ListContactInfo toContactRequestObject() {
        return new ListContactInfo(addr1(), addr2(), company(), city(), state(), zip(), country());
    }

    @AutoValue.Builder public abstract static class Builder {
        public abstract Builder addr1(String addr1);

        public abstract Builder addr2(String addr2);

        public abstract Builder address1(String address1);

        public abstract Builder address2(String address2);

        public abstract Builder company(String company);

        public abstract Builder city(String city);

        public abstract Builder state(String state);

        public abstract Builder zip(String zip);

        public abstract Builder country(String country);

        public abstract ContactInfo build();
    }
}
