/*
 * Builds and caches the Retrofit clients that every API call goes through. There are two lazily
 * created singletons, one without and one with the user token, and each rebuilds its Retrofit when
 * the base URL it was built for changes. An OkHttp interceptor adds the headers to every request,
 * reading the session on each call rather than once at build time. A system property can move all
 * URLs to another host, and url() applies that move for both the API base and any other address
 * the app builds.
 */
package com.obrodex.dukani.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for the shop's REST API. getInstance() serves the calls made before sign-in;
 * getInstanceWithToken() also sends the signed-in user's access token. Both send the app language, and
 * deliver callbacks on the main thread.
 */
public class ApiConfiguration {

    /**
     * The one setting that points the app at another server: a base such as
     * http://127.0.0.1:8080 replaces the scheme and host of every URL the app builds. Unset on a
     * device, where the given addresses stay.
     */
    public static final String SERVER_PROPERTY = "dukani.shop.url";

    /**
     * Created on first use under the class lock, so concurrent first calls still share one
     * instance.
     */
    private static ApiConfiguration publicInstance;
    private static ApiConfiguration userInstance;

    private final boolean withToken;
    private Retrofit retrofit;
    /**
     * The base the cached retrofit was made with; comparing against it lets a changed server
     * setting take effect on the next call.
     */
    private String builtFor;

    private ApiConfiguration(boolean withToken) {
        this.withToken = withToken;
    }

    public static synchronized ApiConfiguration getInstance() {
        if (publicInstance == null) publicInstance = new ApiConfiguration(false);
        return publicInstance;
    }

    public static synchronized ApiConfiguration getInstanceWithToken() {
        if (userInstance == null) userInstance = new ApiConfiguration(true);
        return userInstance;
    }

    /** The given URL, moved to the server that the setting names, if any. */
    public static String url(String given) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) return given;
        int hostEnd = given.indexOf('/', given.indexOf("://") + 3);
        // Trailing slashes on the setting are stripped first, so a server given as base/ does not
        // produce a double slash before the path.
        return server.replaceAll("/+$", "") + (hostEnd < 0 ? "" : given.substring(hostEnd));
    }

    /** The server for the mode chosen in AppSettings; every mode has the one given server. */
    private static String baseUrl(ConstantsInternal.AppMode mode) {
        // The trailing slash is needed because Retrofit rejects a base URL that does not end in
        // one.
        return url(Constants.BASE_URL) + "/";
    }

    public synchronized Retrofit getApiBuilder() {
        String base = baseUrl(SessionManager.AppProperties.getInstance().getAppMode());
        // Rebuilds on first use or when the computed base differs; otherwise the same client is
        // reused for every call.
        if (retrofit == null || !base.equals(builtFor)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // The language and token are read at request time, so a later language
                        // switch or sign-in applies without a rebuild.
                        Request.Builder request = chain.request().newBuilder()
                                .header("Accept-Language", SessionManager.AppProperties.getInstance().getLanguageCode());
                        String token = SessionManager.User.getInstance().getAccessToken();
                        // The token client sends no Authorization header while the session holds
                        // an empty token; the public client never sends one.
                        if (withToken && !token.isEmpty()) {
                            request.header("Authorization", "Bearer " + token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            // Callbacks are posted to the main looper, which is why the fragments' callbacks can
            // update views without switching threads.
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            builtFor = base;
        }
        return retrofit;
    }
}
