/*
 * Runs a proof-of-work challenge on the machinery inherited from BaseChallenge and reports
 * everything to one CCADialogCallback. computeChallengeAction stores the callback and data and
 * schedules a parameter fetch. The base class then calls back into powMiniSolved, powFinished,
 * powCancel, buildURL and onError. powFinished posts the solution as JSON on a new thread; a
 * successful reply stores a token with an expiry, and a reply carrying an extra parameter starts a
 * new round. The integer state shared with the base class decides whether a new start is accepted
 * and whether a submit result is still reported.
 */
package app.challenge;

import android.app.Application;

import com.cyberfend.cyfsecurity.CircleProgressBar;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crypto Challenge: solves the proof of work and submits the result.
 */
public class CryptoChallenge extends BaseChallenge {

    /**
     * The only instance, since the constructor is private; the presenter reaches it through
     * getInstance.
     */
    public static final CryptoChallenge INSTANCE = new CryptoChallenge();
    public static final String TAG = "";
    /**
     * token is set only by a successful submit. lastError holds the HTTP response message or the
     * fixed text from a catch branch, and is passed to onCCAFailure.
     */
    public String token = null, lastError;
    public String challengeData;
    /**
     * Epoch milliseconds; getToken hands out the token only until the clock passes this value.
     */
    public long tokenExpiry;
    /**
     * Replaced on every computeChallengeAction call, even one that returns early, so the latest
     * caller receives the events of a challenge already running.
     */
    public CCADialogCallback callback;
    /**
     * Filled from a failed submit reply, sent once by buildURL and then cleared.
     */
    public String extraParam = "";

    private CryptoChallenge() {
        tokenExpiry = System.currentTimeMillis();
    }

    public static CryptoChallenge getInstance() {
        return INSTANCE;
    }

    @Override
    public void initialize(Application application, String userID, JSONObject attr) {
        // attr is not used; setup only passes the application and user id to configurePoW.
        configurePoW(application, userID);
    }

    /**
     * starts the crypto challenge
     * @param challengeCallback callback to publish the results to
     * @param data attributes to pass to the challenge
     */
    public void computeChallengeAction(CCADialogCallback challengeCallback, String data) {
        callback = challengeCallback;
        // In states 1 and 3 a challenge is already running, so the old challengeData is kept and
        // only the callback is swapped.
        if (getState() == 1 || getState() == 3) {
            return;
        }
        challengeData = data;
        // Starts the next round 100 ms later with request type 1; the same call is used for the
        // server-requested retry.
        getParamsDelayed(100L, 1); // in 100 ms
    }

    /**
     * returns the verification token
     * @return the token while it has not expired, otherwise an empty string
     */
    public synchronized String getToken() {
        // The check is inclusive; with a ttl of 60 the token is returned for 60000 ms after the
        // successful submit, and an empty string afterwards.
        if (token != null && System.currentTimeMillis() <= tokenExpiry) {
            return token;
        }
        return "";
    }

    public void stopCryptoChallenge() {
        // State 1 moves to 2 and state 3 moves to 0; submitSolution sees the 0 once its response
        // arrives. Any other state is left as it is.
        if (getState() == 1) {
            setState(2);
            return;
        }
        if (getState() == 3) {
           setState(0);
        }
    }

    //region Inherited Methods

    // called when mini pow solves
    @Override
    public void powMiniSolved(int count) {
        // Scales the count by a tenth, so a count of 5 reports 0.5.
        callback.onCCAProgress(count / 10f);
    }

    // called when pow is done
    @Override
    public void powFinished() {
        // submitSolution does blocking network I/O, so it runs on its own thread rather than the
        // caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                submitSolution(getPowData());
            }
        }).start();
    }

    // called when pow cancelled
    @Override
    public void powCancel() {
        // onFinish comes before onCCACancel, and the state returns to 0 so that a later
        // computeChallengeAction is accepted.
        super.powCancel();
        callback.onFinish();
        callback.onCCACancel();
        setState(0);
    }

    // used for implementation specific build
    @Override
    public String buildURL() {
        // Base URL plus a fixed suffix; the challenge data and extra parameter are URL-encoded and
        // appended only when they are non-null and non-empty.
        StringBuilder crytopChallengeBuilder = new StringBuilder(getBaseUrl() + CircleProgressBar.decodeString(""));
        try {
            if (challengeData != null && !challengeData.equals("")) {
                crytopChallengeBuilder.append(CircleProgressBar.decodeString(""));
                crytopChallengeBuilder.append(URLEncoder.encode(challengeData, CircleProgressBar.decodeString("")));
            }

            if (extraParam != null && !extraParam.equals("")) {
                crytopChallengeBuilder.append(CircleProgressBar.decodeString(""));
                crytopChallengeBuilder.append(URLEncoder.encode(extraParam, CircleProgressBar.decodeString("")));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Cleared even when encoding fails, so a retry parameter is used for one request only.
        extraParam = "";
        return crytopChallengeBuilder.toString();
    }

    @Override
    public void onError(String message) {
        // Reports onFinish and then onCCAFailure, and leaves the state unchanged.
        Logger2.e(TAG, CircleProgressBar.decodeString("") + message);
        callback.onFinish();
        callback.onCCAFailure(message);
    }

    //endregion

    //region Submit Token

    /**
     * submit the challenge for verification
     * @param data the proof of work data
     * @return true for success
     */
    public final boolean submitSolution(String data) {
        boolean success = false;

        // State 3 marks a submission in flight; stopCryptoChallenge resets it to 0 to cancel.
        setState(3);
        String urlValue = getBaseUrl() + CircleProgressBar.decodeString("");
        HttpURLConnection urlConnection = null;
        DataOutputStream wr;

        try {
            URL url = new URL(urlValue);
            urlConnection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
            // Read timeout is 10 s and connect timeout is 15 s; hitting either raises an
            // IOException handled below.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod(CircleProgressBar.decodeString(""));
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty(CircleProgressBar.decodeString(""), CircleProgressBar.decodeString(""));
            urlConnection.setRequestProperty(CircleProgressBar.decodeString(""), UserAgentProvider.getUserAgent());

            JSONObject jsonObj = new JSONObject();

            // The body pairs the proof-of-work result with the challengeData this round started
            // with.
            jsonObj.put(CircleProgressBar.decodeString(""), data); // pow data from client
            jsonObj.put(CircleProgressBar.decodeString(""), challengeData);

            wr = new DataOutputStream(urlConnection.getOutputStream());
            wr.write(jsonObj.toString().getBytes(CircleProgressBar.decodeString("")));
            wr.flush();
            wr.close();

            // For a non-200 response, success stays false and the code falls through to the
            // failure report using the server's message.
            if (urlConnection.getResponseCode() != 200) {
                lastError = urlConnection.getResponseMessage();
            } else {
                BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String inputLine;
                StringBuffer response = new StringBuffer();
                while ((inputLine = in.readLine()) != null)
                    response.append(inputLine);
                in.close();

                jsonObj = new JSONObject(response.toString());

                success = jsonObj.getBoolean(CircleProgressBar.decodeString("")); // get the success
                // If the challenge was cancelled while the request ran, only onFinish is sent, and
                // no token is stored.
                if (getState() != 3) {
                    Logger2.w(TAG, CircleProgressBar.decodeString(""));
                    callback.onFinish();
                    return false;
                }

                if (success) {
                    token = jsonObj.getString(CircleProgressBar.decodeString("")); // get token if success
                    // getTtl is in seconds; a ttl of 300 gives an expiry 300000 ms from now.
                    tokenExpiry = System.currentTimeMillis() + (getTtl() * 1000L);
                }
                else if (jsonObj.has(CircleProgressBar.decodeString("")))
                {
                    // The server asked for another round: the parameter is kept for buildURL,
                    // progress resets to 0, the state goes to 0 and a new fetch is scheduled. This
                    // path returns without calling onFinish.
                    extraParam = jsonObj.getString(CircleProgressBar.decodeString(""));
                    callback.onCCAProgress(0f);
                    setState(0);
                    getParamsDelayed(100L, 1);
                    return false;
                }
                Logger2.d(TAG, CircleProgressBar.decodeString("") + success + CircleProgressBar.decodeString("") + (token != null) + CircleProgressBar.decodeString("") + lastError + CircleProgressBar.decodeString("") + extraParam);
            }
        } catch (MalformedURLException ex) {
            Logger2.e(TAG, ex.toString());
            lastError = CircleProgressBar.decodeString("");
            ex.printStackTrace();
        } catch (ProtocolException ex) {
            Logger2.e(TAG, ex.toString());
            lastError = CircleProgressBar.decodeString("");
            ex.printStackTrace();
        } catch (IOException ex) {
            Logger2.e(TAG, ex.toString());
            lastError = CircleProgressBar.decodeString("");
            ex.printStackTrace();
        } catch (JSONException ex) {
            Logger2.e(TAG, ex.toString());
            lastError = CircleProgressBar.decodeString("");
            ex.printStackTrace();
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }

        // Success or failure is reported only while still in state 3, so a cancelled submit that
        // hit an exception just gets onFinish.
        if (getState() == 3) {
            if (success) {
                callback.onCCASuccess();
            } else {
                callback.onCCAFailure(lastError);
            }
            setState(0);
        }
        // Every path from here and the cancelled branch above end with onFinish; only the retry
        // branch skips it.
        callback.onFinish();
        return success;
    }


    /**
     * Interface Implemented to Access Progress Dialog
     */
    public interface CCADialogCallback {
        void onCCASuccess();
        void onCCAFailure(String message);
        void onCCACancel();
        void onCCAProgress(float progress);
        /**
         * The order varies: onError and powCancel call onFinish first, while submitSolution calls
         * it after onCCASuccess or onCCAFailure.
         */
        void onFinish();
    }

}
