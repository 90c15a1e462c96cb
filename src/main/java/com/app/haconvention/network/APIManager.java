/*
 * Sends each server action as an encrypted request and turns the decrypted reply into a model
 * object for an ApiCallBackListener. A lazily created singleton holds three things: the
 * commonParams merged into every request, the Retrofit ApiInterface proxy, and a Context handed to
 * Utils.writeInternalFile when replies are cached. Each request method follows the same steps. It
 * copies commonParams into a fresh map, adds an "action" key and its own arguments, turns the map
 * into JSON, encrypts it with a per-request key and wraps the result in PostData. On the reply it
 * decrypts the data field, compares the integer "status" with ResultCode.OK, usually caches the
 * JSON and parses it with Gson, and maps every other outcome to a failure code.
 */
package com.app.haconvention.network;

import android.content.Context;
import android.util.Log;

import base.base.baseframework.ApiCallBackListener;
import base.base.baseframework.abstracts.BaseAPIManager;

import com.app.haconvention.adapters.LandingDataAdapter;
import com.app.haconvention.models.AboutData;
import com.app.haconvention.models.AccreditationData;
import com.app.haconvention.models.DayData;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.MaterialLibraryData;
import com.app.haconvention.models.NewsData;
import com.app.haconvention.models.PostData;
import com.app.haconvention.models.ProgrammeBook;
import com.app.haconvention.models.ProgrammeData;
import com.app.haconvention.models.SendFeedbackData;
import com.app.haconvention.models.SendFeedbackResult;
import com.app.haconvention.models.SendVotingResult;
import com.app.haconvention.models.SignUpData;
import com.app.haconvention.models.SpeakerData;
import com.app.haconvention.models.VenueData;
import com.app.haconvention.models.VersionNumber;
import com.app.haconvention.models.VotingAnswer;
import com.app.haconvention.models.VotingData;
import com.app.haconvention.models.VotingPermission;
import com.app.haconvention.models.VotingResult;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.Utils;
import com.fourplay.aes.CryptoManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every request method here is asynchronous and returns nothing; results arrive only through the
 * listener passed in, or through a log line for registerDevice.
 */
public class APIManager extends BaseAPIManager {

    /**
     * Holds the base keys copied into every request map by putAll before any call-specific key is
     * added, so a call-specific key with the same name as a common one would replace it for that
     * request only.
     */
    public Map<String, String> commonParams = new HashMap<>();
    /**
     * Assigned only by setApiInterface, which getInstance calls; on an APIManager built with new
     * and never set up, every request method throws NullPointerException when it reaches
     * apiService.
     */
    public ApiInterface apiService;
    /**
     * The single shared instance, created on the first getInstance call and reused after that.
     */
    public static APIManager apiManager;
    /**
     * Passed as the first argument to Utils.writeInternalFile in the response callbacks, so
     * setContext should have been called before a reply that gets cached arrives.
     */
    public Context context;

    //Instant Results
    transient LandingData landingData;
    /**
     * These three fields keep the most recent successful parse from getLandingData,
     * getProgrammeData and getSpeakerData. They are written only inside those callbacks, just
     * before the listener is told. Being transient, they are skipped by Java serialization and by
     * Gson's default field handling.
     */
    transient ProgrammeData programmeData;
    transient SpeakerData speakerData;

    /**
     * Creates the instance on first use and readies it in a fixed order before returning it:
     * common parameters first, then the service proxy. Later calls return the same object without
     * touching it again.
     */
    public static APIManager getInstance() {
        if (apiManager == null) {

            apiManager = new APIManager();

            // Must run before any request is built, because every request method copies
            // commonParams as the base of its map.
            apiManager.addCommonParams();

            // Without this step apiService stays null and the request methods cannot enqueue
            // calls.
            apiManager.setApiInterface();
        }

        return apiManager;
    }

    /**
     * Fills the three keys sent with every request. Calling it again just rewrites the same three
     * entries, because HashMap.put replaces values by key.
     */
    public void addCommonParams() {
        commonParams.put("platform", "android");
        commonParams.put("clientversion", "1.0.0");
        commonParams.put("userToken", "YOUR_USER_TOKEN");

    }

    /**
     * Retrofit's create builds an implementation of ApiInterface on top of the client that
     * ApiClient.getClient returns; each of its methods yields a Call that posts a PostData.
     */
    public void setApiInterface() {
        apiService = ApiClient.getClient().create(ApiInterface.class);
    }


    //region encrypt and decrypt methods
    public String getEncryptedData(Map<String, String> map) {
        // The map's values are all Strings, so the resulting JSON object holds only string values,
        // including any nested JSON that callers have already turned into text.
        JSONObject jsonData = new JSONObject(map);
        // A fresh key is taken from the current time in milliseconds for each request. Two
        // requests built within the same millisecond therefore share a key.
        String key = String.valueOf(System.currentTimeMillis());
        String encrypted = null;
        try {
            // Encrypts the JSON text with CryptoManager using the time-based key; the key itself
            // is appended to the output below.
            encrypted = CryptoManager.INSTANCE.encryptData(jsonData.toString(), key);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If the algorithm is unavailable this returns null instead of throwing, and the
            // callers pass that null straight into new PostData without checking it.
            return null;
        }
        // The envelope layout is ciphertext, a comma, then the key: ciphertext "Qx9" with key "42"
        // becomes "Qx9,42", which is the string that goes into PostData.
        return (encrypted + "," + key);
    }

    /**
     * Reverses the envelope layout used for requests. The reply's data string is split at commas,
     * piece 0 is the ciphertext and piece 1 the key. The input must contain at least one comma,
     * and any text after a second comma is ignored.
     */
    public String getDecryptedResponse(String data) {
        String cipher = data.split(",")[0];
        String key = data.split(",")[1];
        String decrypted = null;
        try {
            // Decrypts with the key that came in the same string. On NoSuchAlgorithmException the
            // method logs the trace and returns null instead of plaintext.
            decrypted = CryptoManager.INSTANCE.decryptData(cipher, key);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return decrypted;
    }
    //endregion

    public void setContext(Context context) {
        // Stores the Context that the callbacks later pass to Utils.writeInternalFile when caching
        // replies.
        this.context = context;
    }

    /**
     * Requests the version information with only the common parameters and the action. Each
     * outcome reaches the listener once: onSuccess with a parsed VersionNumber, or onFailure with
     * either the server's status or a ResultCode constant.
     */
    public void getVersionNumber(final ApiCallBackListener<VersionNumber> listener) {

        Map<String, String> map = new HashMap<>();
        // The map is built fresh for every call, so extra keys added here never leak into
        // commonParams or into other requests.
        map.putAll(commonParams);

        map.put("action", "getVersionNumber");

        // Turns the map into the "ciphertext,key" string produced by getEncryptedData and wraps it
        // as the body that ApiInterface posts.
        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.getVersionNumber(model);
        // enqueue runs the call in the background; this method returns at once, and the listener
        // is reached only from the callbacks below.
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    // Retrofit leaves body null for unsuccessful HTTP responses, such as a 404,
                    // and for empty bodies; those cases become NO_RESPONSE.
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        // The decrypted text is parsed into a JSONObject only to read "status".
                        // Gson parses the same string again below to build the model.
                        JSONObject mainObject = new JSONObject(json);

                        // getInt throws JSONException when "status" is missing or not a number,
                        // which the catch turns into JSON_PARSE_FAILED.
                        int status = mainObject.getInt("status");
                        if (status == ResultCode.OK) {
                            // The raw JSON is cached under the VersionNumber cache name only when
                            // the status is OK, and before the listener is called.
                            Utils.writeInternalFile(context, "Cache", Constants.CACHES.VersionNumber.name(), json);
                            Gson gson = new GsonBuilder().create();
                            VersionNumber versionNumData = gson.fromJson(json, VersionNumber.class);
                            listener.onSuccess(versionNumData);
                        } else {
                            // A non-OK status is passed to the listener as it stands, so failure
                            // codes can be either raw server statuses or ResultCode constants.
                            listener.onFailure(status);
                        }

                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            // Retrofit calls this when no HTTP response was obtained, for example on a network or
            // I/O error; every such case becomes API_FAILED.
            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }

    /**
     * Fetches the landing screen data. It is the only request here that parses with a custom Gson
     * adapter, and on success it keeps the result in the landingData field.
     */
    public void getLandingData(final ApiCallBackListener<LandingData> listener) {

        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "getLandingData");

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.getLandingData(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        JSONObject mainObject = new JSONObject(json);

                        int status = mainObject.getInt("status");
                        if (status == ResultCode.OK) {
                            // Cached under the LandingData cache name only after an OK status.
                            Utils.writeInternalFile(context, "Cache", Constants.CACHES.LandingData.name(), json);
                            // LandingDataAdapter handles the conversion of the whole LandingData
                            // type, so Gson's default field mapping is not used for it.
                            Gson gson = new GsonBuilder()
                                    .registerTypeAdapter(LandingData.class, new LandingDataAdapter())
                                    .create();
                            // The field is set before onSuccess, so the listener can already read
                            // landingData from this instance.
                            landingData = gson.fromJson(json, LandingData.class);
                            listener.onSuccess(landingData);
                        } else {
                            listener.onFailure(status);
                        }

                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }

    /**
     * Fetches the programme data; on an OK status it caches the JSON under ProgrammeData and keeps
     * the parsed result in the programmeData field before calling the listener.
     */
    public void getProgrammeData(final ApiCallBackListener<ProgrammeData> listener) {

        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "getProgrammeData");

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.getProgrammeData(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        JSONObject mainObject = new JSONObject(json);

                        int status = mainObject.getInt("status");
                        if (status == ResultCode.OK) {
                            Utils.writeInternalFile(context, "Cache", Constants.CACHES.ProgrammeData.name(), json);
                            Gson gson = new GsonBuilder().create();
                            // Replaced on every successful reply; a failed call leaves the
                            // previous value in place.
                            programmeData = gson.fromJson(json, ProgrammeData.class);
                            listener.onSuccess(programmeData);
                        } else {
                            listener.onFailure(status);
                        }

                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }

    /**
     * Fetches speaker data; on an OK status it caches the JSON under SpeakerData and stores the
     * parsed result in the speakerData field.
     */
    public void getSpeakerData(final ApiCallBackListener<SpeakerData> listener) {

        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "getSpeakerData");

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.getSpeakerData(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        JSONObject mainObject = new JSONObject(json);

                        int status = mainObject.getInt("status");
                        if (status == ResultCode.OK) {
                            Utils.writeInternalFile(context, "Cache", Constants.CACHES.SpeakerData.name(), json);
                            Gson gson = new GsonBuilder().create();
                            // As with programmeData, only a successful parse overwrites this
                            // field.
                            speakerData = gson.fromJson(json, SpeakerData.class);
                            listener.onSuccess(speakerData);
                        } else {
                            listener.onFailure(status);
                        }

                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }

    /**
     * Fetches venue data; the cache name used on an OK reply is Venue, and the parsed object is
     * not kept on this instance.
     */
    public void getVenue(final ApiCallBackListener<VenueData> listener) {

        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "getVenue");

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.getVenue(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        JSONObject mainObject = new JSONObject(json);

                        int status = mainObject.getInt("status");
                        if (status == ResultCode.OK) {
                            // Written before parsing, so the cached text is the decrypted server
                            // JSON and not a re-serialized model.
                            Utils.writeInternalFile(context, "Cache", Constants.CACHES.Venue.name(), json);
                            Gson gson = new GsonBuilder().create();
                            VenueData venueData = gson.fromJson(json, VenueData.class);
                            listener.onSuccess(venueData);
                        } else {
                            listener.onFailure(status);
                        }

                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }

    /**
     * Fetches the about data under the action name "getAboutsData"; on an OK reply it caches the
     * JSON under AboutData and hands the parsed object to the listener.
     */
    public void getAboutsData(final ApiCallBackListener<AboutData> listener) {

        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "getAboutsData");

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.getAboutsData(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        JSONObject mainObject = new JSONObject(json);

                        int status = mainObject.getInt("status");
                        if (status == ResultCode.OK) {
                            Utils.writeInternalFile(context, "Cache", Constants.CACHES.AboutData.name(), json);
                            Gson gson = new GsonBuilder().create();
                            AboutData aboutData = gson.fromJson(json, AboutData.class);
                            listener.onSuccess(aboutData);
                        } else {
                            listener.onFailure(status);
                        }

                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }

    //region User methods
    public void sendSignUp(String device_id, String beacon_id, String username, String corp_id, String sign_up_time, final ApiCallBackListener<SignUpData> listener) {

        // Sends the sign-up details as five extra keys next to the common ones; every argument
        // goes into the map exactly as given.
        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "sendSignUp");
        map.put("device_id", device_id);
        map.put("beacon_id", beacon_id);
        map.put("username", username);
        map.put("corp_id", corp_id);
        map.put("sign_up_time", sign_up_time);

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.sendSignUp(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        JSONObject mainObject = new JSONObject(json);

                        // Unlike the other cached requests, this one writes the SignUpData cache
                        // before checking the status, so a reply with a non-OK status is cached as
                        // well.
                        Utils.writeInternalFile(context, "Cache", Constants.CACHES.SignUpData.name(), json);

                        int status = mainObject.getInt("status");
                        if (status == ResultCode.OK) {
                            Gson gson = new GsonBuilder().create();
                            SignUpData signUpData = gson.fromJson(json, SignUpData.class);
                            // Only an OK status yields a SignUpData object; other statuses go to
                            // onFailure after the cache has already been written.
                            listener.onSuccess(signUpData);
                        } else {
                            listener.onFailure(status);
                        }

                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                Log.e("SEND SIGN UP", call.toString());
                // The call's toString is logged under the "SEND SIGN UP" tag before the generic
                // API_FAILED code is reported.
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }
    //endregion

    //region Voting methods
    public void getVotingPermission(String passcode, final ApiCallBackListener<VotingPermission> listener) {

        // Checks a passcode with the server. Nothing from this call is cached, and a non-OK reply
        // is broken down further by its "errorType" field.
        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "getVotingPermission");
        map.put("passcode", passcode);

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.getVotingPermission(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        JSONObject mainObject = new JSONObject(json);

                        int status = mainObject.getInt("status");
                        if (status == ResultCode.OK) {
                            Gson gson = new GsonBuilder().create();
                            VotingPermission votingPermission = gson.fromJson(json, VotingPermission.class);
                            listener.onSuccess(votingPermission);
                        } else {

                            // optString returns an empty string when "errorType" is absent, which
                            // sends control to the branch that reports the raw status.
                            String errorType = mainObject.optString("errorType");

                            if (errorType != null && errorType.length() > 0) {
                                // The known error types map to outcomes as follows. DataNotExist
                                // becomes DATA_NOT_EXIST, VotingHasEnded becomes a success,
                                // VotingNotStarted becomes VOTING_NOT_STARTED, and any other
                                // non-empty type becomes SERVER_ERROR.
                                if (errorType.equals("DataNotExist")) {
                                    listener.onFailure(ResultCode.DATA_NOT_EXIST);
                                } else if (errorType.equals("VotingHasEnded")) {
                                    // For an ended vote, the "data" field is read as the session
                                    // number. A reply with errorType "VotingHasEnded" and data
                                    // "S3" gives the listener a VotingPermission whose session id
                                    // is "S3".
                                    String sessionNo = mainObject.optString("data");
                                    if (sessionNo != null) {
                                        // The permission is built by hand, so every field other
                                        // than the session id keeps VotingPermission's default
                                        // value.
                                        VotingPermission votingPermission = new VotingPermission();
                                        votingPermission.setSessionId(sessionNo);
                                        listener.onSuccess(votingPermission);
                                    }
                                } else if (errorType.equals("VotingNotStarted")) {
                                    listener.onFailure(ResultCode.VOTING_NOT_STARTED);
                                } else {
                                    listener.onFailure(ResultCode.SERVER_ERROR);
                                }

                            } else {
                                listener.onFailure(status);
                            }
                        }

                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                Log.e("GET VOTING PERMISSION", call.toString());
                // Logged under the "GET VOTING PERMISSION" tag, then reported as API_FAILED.
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }

    /**
     * Fetches the voting data; an OK reply is cached under VotingData before it is parsed and
     * delivered.
     */
    public void getVotingData(final ApiCallBackListener<VotingData> listener) {

        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "getVotingData");

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.getVotingData(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        JSONObject mainObject = new JSONObject(json);

                        int status = mainObject.getInt("status");
                        if (status == ResultCode.OK) {
                            Utils.writeInternalFile(context, "Cache", Constants.CACHES.VotingData.name(), json);
                            Gson gson = new GsonBuilder().create();
                            VotingData votingData = gson.fromJson(json, VotingData.class);
                            listener.onSuccess(votingData);
                        } else {
                            listener.onFailure(status);
                        }

                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                Log.e("GET VOTING DATA", call.toString());
                // Failures are logged under the "GET VOTING DATA" tag, then reported as
                // API_FAILED.
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }

    /**
     * Asks for the results of one session, sent under the "session_no" key. The reply is parsed
     * without caching, and a non-OK status goes to the listener unchanged.
     */
    public void getVotingResult(String sessionNo, final ApiCallBackListener<VotingResult> listener) {

        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "getVotingResult");
        map.put("session_no", sessionNo);

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.getVotingResult(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        JSONObject mainObject = new JSONObject(json);

                        int status = mainObject.getInt("status");
                        if (status == ResultCode.OK) {
                            Gson gson = new GsonBuilder().create();
                            VotingResult votingResult = gson.fromJson(json, VotingResult.class);
                            listener.onSuccess(votingResult);
                        } else {
                            listener.onFailure(status);
                        }

                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                Log.e("GET VOTING RESULT", call.toString());
                // Failures are logged under the "GET VOTING RESULT" tag, then reported as
                // API_FAILED.
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }

    /**
     * Submits a device's answers for a session. The answers travel as JSON text inside the request
     * map.
     */
    public void sendVoting(String deviceID, String sessionID, ArrayList<VotingAnswer> answerArray, final ApiCallBackListener<SendVotingResult> listener) {

        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "sendVoting");
        map.put("device_id", deviceID);
        map.put("session_id", sessionID);

        Gson gson = new GsonBuilder().create();
        // The answer list is turned into a JSON array string and stored as one string value. It
        // therefore appears as quoted, escaped text inside the outer JSON, for example
        // "answer":"[{...}]".
        String answerStr = gson.toJson(answerArray);

        map.put("answer", answerStr);

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.sendVoting(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        JSONObject mainObject = new JSONObject(json);

                        // The status is read, so a missing or non-numeric status still ends in
                        // JSON_PARSE_FAILED, but it is not used to choose an outcome. Any such
                        // reply reaches onSuccess, and the listener must inspect the
                        // SendVotingResult.
                        int status = mainObject.getInt("status");

                        Gson gson = new GsonBuilder().create();
                        SendVotingResult sendVotingResult = gson.fromJson(json, SendVotingResult.class);
                        listener.onSuccess(sendVotingResult);
                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                Log.e("SEND VOTING ANSWER", call.toString());
                // Failures are logged under the "SEND VOTING ANSWER" tag, then reported as
                // API_FAILED.
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }
    //endregion

    public void getLatestNews(final ApiCallBackListener<NewsData> listener) {

        // Fetches the latest news. Besides the usual OK path, it treats the "DataNotExist" error
        // type as a success with an empty list.
        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "getLatestNews");

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.getLatestNews(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        JSONObject mainObject = new JSONObject(json);

                        int status = mainObject.getInt("status");
                        if (status == ResultCode.OK) {
                            // On an OK reply the server JSON is cached under NewsData before it is
                            // parsed.
                            Utils.writeInternalFile(context, "Cache", Constants.CACHES.NewsData.name(), json);
                            Gson gson = new GsonBuilder().create();
                            NewsData newsData = gson.fromJson(json, NewsData.class);
                            listener.onSuccess(newsData);
                        } else {
                            String errorType = mainObject.optString("errorType");

                            if (errorType != null && errorType.length() > 0) {
                                if (errorType.equals("DataNotExist")) {
                                    // When no news exists, it builds a NewsData whose data list is
                                    // empty instead of reporting a failure.
                                    NewsData newsData = new NewsData();
                                    newsData.setData(new ArrayList<>());

                                    Gson gson = new GsonBuilder().create();
                                    // The synthesized empty object is turned into JSON and written
                                    // under the same NewsData cache name used on success, so the
                                    // cache holds the empty result too.
                                    String jsn = gson.toJson(newsData);
                                    Utils.writeInternalFile(context, "Cache", Constants.CACHES.NewsData.name(), jsn);

                                    listener.onSuccess(newsData);
                                } else {
                                    // Any other non-empty error type becomes SERVER_ERROR; an
                                    // empty or absent errorType falls through to the raw status
                                    // below.
                                    listener.onFailure(ResultCode.SERVER_ERROR);
                                }

                            } else {
                                listener.onFailure(status);
                            }
                        }

                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                Log.e("GET LATEST NEWS", call.toString());
                // Failures are logged under the "GET LATEST NEWS" tag, then reported as
                // API_FAILED.
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }

    /**
     * Fetches the day data. The reply is parsed and delivered without caching, and any non-OK
     * status is reported as received.
     */
    public void getDay(final ApiCallBackListener<DayData> listener) {

        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "getDay");

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.getDay(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        JSONObject mainObject = new JSONObject(json);

                        int status = mainObject.getInt("status");
                        if (status == ResultCode.OK) {
                            Gson gson = new GsonBuilder().create();
                            DayData dayData = gson.fromJson(json, DayData.class);
                            listener.onSuccess(dayData);
                        } else {
                            listener.onFailure(status);
                        }

                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }

    /**
     * Fetches accreditation data; an OK reply is cached under the AccredData cache name before it
     * is parsed.
     */
    public void getAccreditationData(final ApiCallBackListener<AccreditationData> listener) {

        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "getAccreditationData");

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.getAccreditationData(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        JSONObject mainObject = new JSONObject(json);

                        int status = mainObject.getInt("status");
                        if (status == ResultCode.OK) {
                            Utils.writeInternalFile(context, "Cache", Constants.CACHES.AccredData.name(), json);
                            Gson gson = new GsonBuilder().create();
                            AccreditationData accreditationData = gson.fromJson(json, AccreditationData.class);
                            listener.onSuccess(accreditationData);
                        } else {
                            listener.onFailure(status);
                        }

                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }

    /**
     * Fetches the programme book; an OK reply is cached under ProgrammeBookData and parsed into a
     * ProgrammeBook.
     */
    public void getProgrammeBookData(final ApiCallBackListener<ProgrammeBook> listener) {

        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "getProgrammeBookData");

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.getProgrammeBookData(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        JSONObject mainObject = new JSONObject(json);

                        int status = mainObject.getInt("status");
                        if (status == ResultCode.OK) {
                            Utils.writeInternalFile(context, "Cache", Constants.CACHES.ProgrammeBookData.name(), json);
                            Gson gson = new GsonBuilder().create();
                            ProgrammeBook programmeBook = gson.fromJson(json, ProgrammeBook.class);
                            listener.onSuccess(programmeBook);
                        } else {
                            listener.onFailure(status);
                        }

                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }

    /**
     * Sends the action "getMaterialLibraryUrl" through the ApiInterface method
     * getMaterialLibraryData and parses a MaterialLibraryData.
     */
    public void getMaterialLibraryUrl(final ApiCallBackListener<MaterialLibraryData> listener) {

        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "getMaterialLibraryUrl");

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.getMaterialLibraryData(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        JSONObject mainObject = new JSONObject(json);

                        int status = mainObject.getInt("status");
                        if (status == ResultCode.OK) {
                            // The OK reply is cached under the AndroidTutorialVersion cache name,
                            // which differs from both the action name and the model type.
                            Utils.writeInternalFile(context, "Cache", Constants.CACHES.AndroidTutorialVersion.name(), json);
                            Gson gson = new GsonBuilder().create();
                            MaterialLibraryData materialLibraryData = gson.fromJson(json, MaterialLibraryData.class);
                            listener.onSuccess(materialLibraryData);
                        } else {
                            listener.onFailure(status);
                        }

                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }

    /**
     * Submits feedback. The key names here differ from the sign-up request: "deviceId" instead of
     * "device_id", with the username under "username" and the time under "feedbackTime".
     */
    public void sendFeedback(String deviceID, String userName, String feedbackTime, ArrayList<SendFeedbackData> feedbackArray, final ApiCallBackListener<SendFeedbackResult> listener) {

        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "sendFeedback");
        map.put("deviceId", deviceID);
        map.put("username", userName);
        map.put("feedbackTime", feedbackTime);

        Gson gson = new GsonBuilder().create();
        // As in sendVoting, the feedback list becomes one JSON array string stored under
        // "FeedbackJsonString", so it is nested as escaped text in the encrypted JSON.
        String answerStr = gson.toJson(feedbackArray);

        map.put("FeedbackJsonString", answerStr);

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.sendFeedback(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                try {
                    if (response.body() != null) {
                        String json = getDecryptedResponse(response.body().getData());
                        JSONObject mainObject = new JSONObject(json);

                        // Like sendVoting, the status is only read, never compared. Every reply
                        // that decrypts and has a numeric status is delivered through onSuccess
                        // for the listener to inspect.
                        int status = mainObject.getInt("status");

                        Gson gson = new GsonBuilder().create();
                        SendFeedbackResult sendFeedbackResult = gson.fromJson(json, SendFeedbackResult.class);
                        listener.onSuccess(sendFeedbackResult);
                    } else {
                        // something went wrong with the response
                        listener.onFailure(ResultCode.NO_RESPONSE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // something went wrong with conversion
                    listener.onFailure(ResultCode.JSON_PARSE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // something went wrong
                listener.onFailure(ResultCode.API_FAILED);
            }
        });
    }

    /**
     * Sends a device token and endpoint ARN with no listener, so the caller never learns the
     * outcome; both paths below only write log lines.
     */
    public void registerDevice(String deviceToken, String endpointArn) {

        Map<String, String> map = new HashMap<>();
        map.putAll(commonParams);

        map.put("action", "registerDevice");
        // The token argument is sent under the "device_id" key, the same key that sign-up and
        // voting use for their device id.
        map.put("device_id", deviceToken);
        map.put("endpointArn", endpointArn);

        String getData = getEncryptedData(map);
        PostData model = new PostData(getData);

        Call<PostData> call = apiService.registerDevice(model);
        call.enqueue(new Callback<PostData>() {
            @Override
            public void onResponse(Call<PostData> call, Response<PostData> response) {
                if (response.body() != null) {
                    // The reply is logged in its still-encrypted PostData form; it is neither
                    // decrypted nor checked for a status, and a null body logs nothing.
                    Log.w("CHC657   APIManager", "Registered Device onResponse: " + response.body());
                }
            }

            @Override
            public void onFailure(Call<PostData> call, Throwable t) {
                // A failed call logs only a fixed message; the Throwable is not recorded.
                Log.w("CHC657   APIManager", "Registered Device onFailure");
            }
        });
    }
}
