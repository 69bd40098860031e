/*
 * Turns each entry of a chatter response into a homepage activity item. For each entry it copies
 * the text fields, pulls email addresses out of the message and converts the timestamp to the
 * device's time zone. parseResponse drives this, calling parseEmails and parseUpdateDateTime for
 * each entry. The resulting objects expose their fields through accessors, and time() supplies the
 * key the feed sorts on.
 */
package com.meltetec.android.mcm.homepage.activity;

import com.meltetec.android.mcm.api.value.ChimpChatterItem;
import com.meltetec.android.mcm.api.value.ChimpChatterResponse;
import com.meltetec.android.mcm.homepage.activity.recycler.HomepageActivityItem;
import com.meltetec.android.mcm.util.StringUtils;
import com.meltetec.android.uicomponents.validator.EmailValidationPredicate;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class ChimpChatter implements HomepageActivityItem {

    public String title;
    public String subtitle;
    public String type;
    /**
     * Starts as an empty list rather than null, and parseResponse replaces it only when the
     * message is non-null, so items with no message still return an empty list from
     * emailAddresses().
     */
    public List<String> emailAddresses = new ArrayList<>();
    public String url;
    public String listId;
    public String campaignId;
    public DateTime updateTime; // i.e. The timestamp for the chatter log (iso8601)

    /**
     * Every chatter item reports view type 0.
     */
    @Override
    public int viewType() {
        return 0;
    }

    public List<String> emailAddresses() {
        return emailAddresses;
    }

    public String title() {
        return title;
    }

    public String subtitle() {
        return subtitle;
    }

    public String type() {
        return type;
    }

    public String listId() {
        return listId;
    }

    @Override
    public DateTime time() {
        return updateTime;
    }

    public static List<ChimpChatter> parseResponse(ChimpChatterResponse response) {
        List<ChimpChatter> chatterList = new ArrayList<>();
        // Entries keep the response's order, and an empty chatter list yields an empty result;
        // both the response and its chatter list must be non-null.
        for (int i = 0; i < response.getChimpChatter().size(); i++) {
            ChimpChatterItem item = response.getChimpChatter().get(i);
            ChimpChatter chatter = new ChimpChatter();

            String message = item.getMessage();
            if (message != null) {
                chatter.emailAddresses = parseEmails(message);
            }

            // The subtitle keeps the whole message, including the part that email addresses were
            // taken from.
            chatter.subtitle = item.getMessage();
            chatter.title = item.getTitle();
            chatter.type = item.getType();
            chatter.url = item.getUrl();

            chatter.listId = item.getListId();
            chatter.campaignId = item.getCampaignId();

            String updateTime = item.getUpdateTime();
            // When the timestamp is reported empty, updateTime stays null and time() returns null
            // for this item.
            if(!StringUtils.isEmpty(updateTime)){
                chatter.updateTime = parseUpdateDateTime(updateTime);
            }

            chatterList.add(chatter);
        }

        return chatterList;
    }

    public static List<String> parseEmails(String message){
        List<String> emails = new ArrayList<>();
        String[] indexed = message.split(":  ");
        if(indexed.length > 1){
            for (String word : indexed[1].split(" ")) {
                if (EmailValidationPredicate.isValidEmail(word)) {
                    emails.add(word);
                }
            }
        }

        return emails;
    }

    public static DateTime parseUpdateDateTime(String dateTimeString){
        // Z requires a numeric offset such as +0000 in the string, and malformed input makes Joda
        // throw IllegalArgumentException. withZone keeps the parsed instant and only changes the
        // zone it is shown in, to the device default.
        return DateTime.parse(dateTimeString, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZoneUTC())
                .withZone(DateTimeZone.getDefault());
    }


}
