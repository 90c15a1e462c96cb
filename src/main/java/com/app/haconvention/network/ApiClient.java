/*
 * Builds the one Retrofit instance that the app's network calls go through. Its base URL is chosen
 * from Constants.ENV when the class loads. getClient creates the Retrofit object lazily and asks
 * getCMSOkHttpClient for a shared OkHttpClient with logging and 30-second timeouts, so each object
 * is built at most once per process.
 */
package com.app.haconvention.network;

import android.os.Handler;
import android.os.Looper;

import com.app.haconvention.BuildConfig;
import com.app.haconvention.utils.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ApiClient {

    public static String DEV_BASE_URL = "http://203.0.113.10:3005";
    public static String UAT_BASE_URL = "http://203.0.113.20:3005";
    public static String PROD_BASE_URL = "https://events-portal.example/";

    /**
     * Set only by the static block below. Any ENV value other than DEV or UAT, including null,
     * falls through to the production URL. ENV is read once at class load, so setting
     * Constants.ENV later does not change BASE_URL.
     */
    public static String BASE_URL;

    static {
        if (Constants.ENV == Constants.ENVIRONMENT.DEV) {
            BASE_URL = DEV_BASE_URL;
        } else if (Constants.ENV == Constants.ENVIRONMENT.UAT) {
            BASE_URL = UAT_BASE_URL;
        } else if (Constants.ENV == Constants.ENVIRONMENT.PROD) {
            BASE_URL = PROD_BASE_URL;
        } else {
            BASE_URL = PROD_BASE_URL;
        }
    }

    /**
     * Volatile, so the double-checked lock below hands a fully built client to threads that skip
     * the lock.
     */
    static volatile OkHttpClient mCMSOkHttpClient;

    private static Retrofit retrofit = null;

    /**
     * 提供生成CMS okHttpClient
     */
    public static OkHttpClient getCMSOkHttpClient() {
        if (mCMSOkHttpClient == null) {
            synchronized (ApiClient.class) {
                // Another thread may have built it while this one waited for the lock.
                if (mCMSOkHttpClient != null) return mCMSOkHttpClient;
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                // Bodies carry tokens and personal data: only a debug build logs them.
                loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
                mCMSOkHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(loggingInterceptor)
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .connectTimeout(30L, TimeUnit.SECONDS)
                        .build();
            }
        }
        return mCMSOkHttpClient;
    }

    /**
     * The whole method is synchronized, so concurrent first calls cannot build two Retrofit
     * objects.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .client(getCMSOkHttpClient())
                    // Callbacks touch the views: deliver them on the main thread on any VM.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
