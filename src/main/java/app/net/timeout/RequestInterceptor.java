package app.net.timeout;

import java.io.IOException;

import app.util.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * First interceptor of the client: logs each request (method and URL) and the code of its
 * response, and passes both on unchanged.
 */
public class RequestInterceptor implements Interceptor {

    public static final String TAG = "RequestInterceptor";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Logger.d(TAG, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Logger.d(TAG, response.code() + " " + request.url());
        return response;
    }
}
