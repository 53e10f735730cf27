/*
 * Rewrites every outgoing OkHttp request so the server receives a fixed set of client query
 * parameters and a form-encoded Content-Type. Device, system, network, session and channel values
 * are read at call time, on each request. A new URL is built from the original. A rebuilt request
 * with the same method and body is then passed down the chain.
 */
package app.interceptor;

import app.util.ActivityUtils;
import app.util.NetworkUtils;

import com.telvavan.renvalor.base.application.App;

import java.io.IOException;

import app.util.ChannelUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import app.session.UserSession;

public class ParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Parameters are appended, not replaced, so a name already in the URL appears twice; a
        // null value, such as a null token, is added as a bare name with no value.
        HttpUrl.Builder newBuilder = request.url().newBuilder().addQueryParameter("_imei", ActivityUtils.getImei())
                .addQueryParameter("_t", "200").addQueryParameter("_v", String.valueOf(42))
                .addQueryParameter("_app", "3")
                .addQueryParameter("_s_v", String.valueOf(ActivityUtils.getSystemVersion()))
                .addQueryParameter("_s_n", ActivityUtils.getSystemName())
                .addQueryParameter("_net", NetworkUtils.getNetworkType().name())
                .addQueryParameter("_token", UserSession.getInstance().getToken())
                .addQueryParameter("_c", ChannelUtils.getChannel(App.appContext))
                .addQueryParameter("_at", "0");
        // addHeader adds Content-Type even if the request already has one; method and body are
        // carried over so request bodies are kept.
        Request newRequest = request.newBuilder().addHeader("Content-Type", "application/x-www-form-urlencoded")
                .method(request.method(), request.body()).url(newBuilder.build()).build();
        return chain.proceed(newRequest);
    }
}
