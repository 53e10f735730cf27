/*
 * Builds one shared Retrofit ApiService over an OkHttp client with 10-second timeouts, redirects,
 * retries and three interceptors, with server certificate and hostname checks delegated to the
 * platform defaults. ResponseTransformer unwraps each BaseBean response into its payload or an
 * ApiException, and every response it handles pushes back an idle timer. When that timer fires, a
 * logged-in user gets a keep-online call and the timer restarts, so the call repeats every 60
 * seconds until cancelIdleTimer removes it.
 */
package app.net;

import android.os.Handler;
import android.os.Message;

import com.telvavan.renvalor.base.bean.BaseBean;
import com.telvavan.renvalor.base.request.exception.ApiException;

import api.request.ApiService;
import api.request.UserApi;

import app.interceptor.ParamsInterceptor;
import app.net.timeout.RequestInterceptor;
import app.net.timeout.TimeoutInterceptor;
import app.session.UserSession;
import app.util.Logger;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;

import io.reactivex.functions.Function;

import okhttp3.OkHttpClient;

/**
 * http网络请求类
 */
public class HttpManager {
    /**
     * Stays null if construction hit one of the caught security exceptions, and getApi then
     * returns null.
     */
    public ApiService api;
    public String baseUrl;
    //超时时间
    public static final int REQUEST_TIMEOUT_MS = 10_000;
    //应用闲时接口调用间隔
    public static final int IDLE_DELAY_MS = 60_000;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile HttpManager instance;

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                    Logger.d(new Object[]{"HttpManager初始化成功"});
                }
            }
        }
        return instance;
    }

    public HttpManager() {
        try {
            // Initialising with a null KeyStore loads the platform's default trust store, and its
            // first manager is taken as the X509 one.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            final X509TrustManager systemTrust = (X509TrustManager) tmf.getTrustManagers()[0];
            // Server chains are checked by the system trust manager, so its CertificateException
            // still fails the handshake. checkClientTrusted does nothing, and no accepted issuers
            // are listed.
            TrustManager[] trustManagers = new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {

                }

                @Override
                public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                    systemTrust.checkServerTrusted(chain, authType);
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
            SSLContext ssl = SSLContext.getInstance("SSL");
            ssl.init(null, trustManagers, new SecureRandom());

            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(REQUEST_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .readTimeout(REQUEST_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .writeTimeout(REQUEST_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .sslSocketFactory(ssl.getSocketFactory())
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new RequestInterceptor())
                    .addInterceptor(new TimeoutInterceptor())
                    .addInterceptor(new ParamsInterceptor());

            // The base URL can be overridden by a JVM system property, and Retrofit requires it to
            // end in a slash.
            baseUrl = System.getProperty("renvalor.baseUrl", "https://10.0.0.10/");

            //初始化api
            api = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                    .baseUrl(baseUrl)
                    .build()
                    .create(ApiService.class);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }


    public ApiService getApi() {
        return api;
    }

    public static class ResponseTransformer<T> implements Function<BaseBean<T>, T> {
        @Override
        public T apply(BaseBean<T> httpResult) {
            // Every response, success or failure, first reschedules the idle timer. A failed
            // request becomes an ApiException carrying code, timestamp and data. A success without
            // data also becomes one, because an RxJava2 map function may not return null.
            getInstance().resetIdleTimer();
            if (!httpResult.requestSuccess())
                throw new ApiException(httpResult.code, httpResult.timestamp, httpResult.dataInfo);
            if (httpResult.dataInfo == null)
                throw new ApiException(httpResult.code, httpResult.timestamp);
            return httpResult.dataInfo;
        }
    }

    //应用请求保活机制
    public static final int KEEP_ALIVE_MS = 60_000;
    //http请求缓存
    public static final int CACHE_SIZE_BYTES = 50 * 1024 * 1024;



    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs the manager, and that thread must have one. Each time it fires, it rearms
     * itself through resetIdleTimer.
     */
    public Handler idleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (UserSession.getInstance().isLoggedIn()) {
                UserApi.keepUserOnline();
            }
            resetIdleTimer();
        }
    };

    public void resetIdleTimer() {
        // Removing before sending keeps at most one message 111 pending, so each response moves
        // the next fire a full 60 seconds out.
        idleHandler.removeMessages(111);
        idleHandler.sendEmptyMessageDelayed(111, IDLE_DELAY_MS);
    }

    public void cancelIdleTimer() {
        // Stops the keep-online loop until the next response or reset.
        idleHandler.removeMessages(111);
    }
}
