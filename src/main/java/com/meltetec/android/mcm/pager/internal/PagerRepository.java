/*
 * Fetches one page of a configured API list endpoint and decodes it into a PagerResponse of the
 * item class from the settings. The endpoint, fixed query parameters and item class come from
 * PagerSettings at construction. The base URL is a format string completed with the account's
 * datacenter. fetchPage builds the URL, requests raw JSON, finds the object that holds
 * total_items, deserializes it and records the next offset. JSON parse errors get the account id
 * and request URL attached.
 */
package com.meltetec.android.mcm.pager.internal;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.core.network.PagerResponse;
import com.meltetec.android.mcm.pager.PagerJsonParseException;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.external.PagerSettings;

import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.HttpUrl;

import rx.Observable;

public class PagerRepository {

    /**
     * A format string; buildBaseUrl passes it to String.format with the account datacenter as the
     * argument.
     */
    public final String baseUrl;
    public String endpoint;
    public ImmutableMap<String, CharSequence> queryParams;
    public Class<? extends PagerItem> responseType;
    public Gson gson;
    public MCMAccount currentAccount;
    public ApiV3WebService webService;

    @Inject public PagerRepository(
        PagerSettings pagerSettings,
        Gson gson,
        MCMAccount mcmAccount,
        ApiV3WebService apiV3WebService,
        String mailchimpApiBaseUrl) {
        endpoint = pagerSettings.endpoint();
        queryParams = pagerSettings.queryParams();
        responseType = pagerSettings.responseType();
        this.gson = gson;
        this.currentAccount = mcmAccount;
        this.webService = apiV3WebService;
        this.baseUrl = mailchimpApiBaseUrl;
    }

    public Observable<? extends PagerResponse<? extends PagerItem>> fetchPage(int offset, int count) {
        // The URL is built when fetchPage is called, not when the Observable is subscribed, and
        // the error handler below reuses it.
        HttpUrl url = buildUrl(offset, count);
        // The item type is known only as a Class value, so the parameterized PagerResponse type is
        // assembled at runtime for Gson.
        Type type = TypeToken.getParameterized(PagerResponse.class, responseType).getType();

        return webService.genericPage(url.toString())
            .map(json -> {
                PagerResponse<? extends PagerItem> response = gson.fromJson(
                    findObjectWithCount(json), type);
                // Next offset = request offset + items received. For example, offset 40 with 20
                // items gives 60, and a short last page of 7 gives 47.
                response.setNextOffset(offset + response.page().size());
                return response;
            }).onErrorResumeNext(error -> {
                if (error instanceof PagerJsonParseException) {
                    // Attach the account and request URL to the parse error
                    PagerJsonParseException cast = (PagerJsonParseException) error;
                    // The error passed on is the one that setRequestInformation returns.
                    return Observable.error(cast.setRequestInformation(currentAccount.uniqueId(), url.toString()));
                } else {
                    return Observable.error(error);
                }
            });
    }

    /**
     * Query parameters from the settings come first, then offset and count. addQueryParameter
     * appends, so keys named offset or count in the settings would appear twice.
     */
    public final HttpUrl buildUrl(int offset, int count) {
        HttpUrl.Builder builder = buildBaseUrl();
        // addPathSegments splits on slashes, so the endpoint may hold several path segments.
        builder.addPathSegments(endpoint);
        for (Map.Entry<String, CharSequence> entry : queryParams.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue().toString());
        }
        builder.addQueryParameter("offset", Integer.toString(offset))
            .addQueryParameter("count", Integer.toString(count));
        return builder.build();
    }

    public final HttpUrl.Builder buildBaseUrl() {
        return HttpUrl.parse(String.format(baseUrl, currentAccount.datacenter())).newBuilder();
    }

    /**
     * Searches for an object that contains a total_items field.  This handles responses from
     * the API that wrap the paged object in additional JSON outside of the standard
     * PagerResponse object.  Nested objects are searched recursively.
     * @param jsonObject the result from a network response
     * @return object containing total_items or null
     */
    public final JsonObject findObjectWithCount(JsonObject jsonObject) {
        if (jsonObject == null)
            return null;

        // The search is depth-first in entry order, and JSON arrays are not entered. For example,
        // {"data":{"total_items":5},"total_items":9} returns the inner object, because data is
        // reached first.
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()){
            if ("total_items".equals(entry.getKey())) {
                return jsonObject;
            } else {
                if (entry.getValue() instanceof JsonObject)
                {
                    JsonObject found = findObjectWithCount((JsonObject) entry.getValue());
                    if (found != null) {
                        return found;
                    }
                }
            }
        }

        return null;
    }
}
