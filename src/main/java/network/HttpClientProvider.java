/*
 * Builds one shared OkHttpClient on first use and returns that same client on every later call.
 */
package network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The OkHttp client Glide loads images with (MyGlideModule). */
public class HttpClientProvider {

    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        // synchronized stops two first calls from building separate clients; the client waits 15 s
        // to connect and 30 s per read, and retries failed connections.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }
}
