/*
 * Declares the app's Retrofit calls, each a POST of a PostData body that returns a PostData reply.
 * Every method posts to the same relative path with the same body type. The server can tell
 * requests apart only by what the caller puts inside PostData, since the method name itself is
 * never sent.
 */
package com.app.haconvention.network;

import com.app.haconvention.models.PostData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * "./" resolves to the root path of BASE_URL, so every call below posts to the base URL
     * itself.
     */
    @POST("./")
    Call<PostData> getDay(@Body PostData data);

    @POST("./")
    Call<PostData> getLandingData(@Body PostData data);

    @POST("./")
    Call<PostData> getAboutsData(@Body PostData data);

    @POST("./")
    Call<PostData> getProgrammeData(@Body PostData data);

    @POST("./")
    Call<PostData> getAccreditationData(@Body PostData data);

    @POST("./")
    Call<PostData> getProgrammeBookData(@Body PostData data);

    @POST("./")
    Call<PostData> getVotingData(@Body PostData data);

    @POST("./")
    Call<PostData> sendVoting(@Body PostData data);

    @POST("./")
    Call<PostData> getVotingResult(@Body PostData data);

    @POST("./")
    Call<PostData> getSpeakerData(@Body PostData data);

    @POST("./")
    Call<PostData> sendFeedback(@Body PostData data);

    @POST("./")
    Call<PostData> sendSignUp(@Body PostData data);

    @POST("./")
    Call<PostData> getVenue(@Body PostData data);

    @POST("./")
    Call<PostData> getVotingPermission(@Body PostData data);

    @POST("./")
    Call<PostData> getLatestNews(@Body PostData data);

    @POST("./")
    Call<PostData> getVersionNumber(@Body PostData data);

    @POST("./")
    Call<PostData> registerDevice(@Body PostData data);

    @POST("./")
    Call<PostData> getMaterialLibraryData(@Body PostData data);
}
