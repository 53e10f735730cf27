package app.interceptor;

import app.util.ActivityUtils;
import app.util.NetworkUtils;

import com.telvavan.renvalor.base.application.App;

import java.io.IOException;

import x9.h_2;

import xk.c0_2;
import xk.e0_2;
import xk.v_2;
import xk.w_2;

import app.session.UserSession;

public class ParamsInterceptor implements w_2 {
    @Override
    public e0_2 a(w_2.a_2 chain) throws IOException {
        c0_2 request = chain.T();
        // Appends the common query parameters to every request URL; _t, _v, _app and _at are fixed
        // values sent on each call.
        v_2.a_2 newBuilder = request.h().j().b("_imei", ActivityUtils.getImei())
                .b("_t", "200").b("_v", String.valueOf(42))
                .b("_app", "3")
                .b("_s_v", String.valueOf(ActivityUtils.getSystemVersion()))
                .b("_s_n", ActivityUtils.getSystemName())
                .b("_net", NetworkUtils.getNetworkType().name())
                .b("_token", UserSession.getInstance().getToken())
                .b("_c", h_2.b(App.appContext))
                .b("_at", "0");
        // Copies the request with a form-urlencoded Content-Type, its own e() and a() values, and
        // the extended URL.
        c0_2 newRequest = request.f().a("Content-Type", "application/x-www-form-urlencoded")
                .a(request.e(), request.a()).a(newBuilder.a()).a();
        return chain.a(newRequest);
    }
}
