package app.challenge;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.cyberfend.cyfsecurity.CircleProgressBar;

import java.net.URL;

import org.json.JSONObject;

public class ApiManager {

    public static final ApiManager INSTANCE = new ApiManager();


    //region get request params
    /**
     * Builds Request for Querying CYFR API Server
     *
     * @param app - application
     * @param urlString - base path to async query api server
     * @param requestType - Request Type
     * @param callback - API Manager Callback
     */
    public void getParams(Application app, String urlString, int requestType, CYFAPIManagerCallback callback) {


        // Confirm DeviceState includes an internet connection prior to request.
        try {
            if (NetworkUtils.isConnectedToInternet()) {
                String urlPathQuery = buildRequestUrl(app, urlString, requestType);

                // Create async http request
                AsyncGetRequest asyncGetRequest = new AsyncGetRequest(callback);

                //Call Request
                asyncGetRequest.performAsyncGetCall(new URL(urlPathQuery));
            } else {
                notifyResult(null, callback);
            }
        } catch (Exception ex) {
            notifyResult(CircleProgressBar.decodeString(""),callback);
        }
    }
    //endregion


    public static ApiManager getInstance() {
        return INSTANCE;
    }



    //region helper functions

    /**
     * Builds Request Url
     * @param app - application
     * @param urlString - base path to async query api server
     * @param requestType - Request Type
     */
    public final String buildRequestUrl(Application app, String urlString, int requestType)
    {
        DeviceInfo2 deviceInfo2 = new DeviceInfo2(app, null);

        Uri.Builder builder = Uri.parse(urlString).buildUpon();

        builder.appendPath(CircleProgressBar.decodeString(""));
        builder.appendPath(CircleProgressBar.decodeString(""));
        builder.encodedQuery(CircleProgressBar.decodeString("") + lookupPath(requestType));

        builder.appendQueryParameter(CircleProgressBar.decodeString(""), deviceInfo2.startTime());
        builder.appendQueryParameter(CircleProgressBar.decodeString(""), deviceInfo2.systemVersion());
        builder.appendQueryParameter(CircleProgressBar.decodeString(""), deviceInfo2.model());
        builder.appendQueryParameter(CircleProgressBar.decodeString(""), deviceInfo2.hardWareType());
        builder.appendQueryParameter(CircleProgressBar.decodeString(""), deviceInfo2.appIdentifier());
        builder.appendQueryParameter(CircleProgressBar.decodeString(""), deviceInfo2.androidId());

        return builder.toString();
    }

    /**
     * Utility Method to Lookup Request Paths based on request integer value
     * @return request string path based on integer input
     */
    public final String lookupPath(int val)
    {
        if(val == 0) return CircleProgressBar.decodeString("");
        if(val == 1) return CircleProgressBar.decodeString("");
        if(val == 2) return CircleProgressBar.decodeString("");
        if(val == 3) return CircleProgressBar.decodeString("");
        if(val == 4) return CircleProgressBar.decodeString("");

        return CircleProgressBar.decodeString("");
    }

    //endregion


    public final void notifyResult(final String message, final CYFAPIManagerCallback callback)
    {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                //Return Results
                if(message != null) {
                    callback.onFailure(message);
                } else {
                    callback.onNoInternet();
                }
            }
        });
    }

    /**
     * Interface Implemented By Calling Class to collect results from Async request
     */
    public interface CYFAPIManagerCallback
    {
        void onSuccess(JSONObject jsonObject);
        void onFailure(String message);
        void onNoInternet();
    }

}
