/*
 * Sets per-request timeouts in an OkHttp interceptor: requests whose upload_or_download header
 * parses to 1 get 60000 ms for connect, read and write, and all others get 10000 ms.
 */
package app.net.timeout;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

/** * 此拦截器根据请求头 upload_or_download 来动态设置超时时间，上传/下载用 60s 超时，普通的请求用 10s 超时时间 */
public class TimeoutInterceptor implements Interceptor {
    /**** HTTP 头，上传/下载，值为 1 表示上传或下载 */
    public static final String uploadOrDownloadKey = "upload_or_download";
    /***** 请求连接 超时 时间标签 */
    public static final String connectTimeoutKey = "CONNECT_TIMEOUT";
    /** 读取数据超时 */
    public static final String readTimeoutKey = "READ_TIMEOUT";
    /*** 写入数据超时 */
    public static final String writeTimeoutKey = "WRITE_TIMEOUT";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String time = request.header(uploadOrDownloadKey);
        boolean uploadOrDownload = false;

        // A missing or empty header means a normal request; a value such as 2 also gives 10000,
        // and a non-numeric value makes Integer.valueOf throw NumberFormatException out of
        // intercept.
        if (!TextUtils.isEmpty(time)) {
            uploadOrDownload = Integer.valueOf(time) == 1 ? true : false;
        }
        int timeout = uploadOrDownload ? 60000 : 10000;

        // The three timeout tag headers are removed from the forwarded request, but the
        // upload_or_download header stays.
        Request.Builder builder = request.newBuilder();
        builder.removeHeader(connectTimeoutKey);
        builder.removeHeader(readTimeoutKey);
        builder.removeHeader(writeTimeoutKey);

        // The adjusted timeouts apply to this chain call only, and proceed sends the rebuilt
        // request.
        return chain.withReadTimeout(timeout, TimeUnit.MILLISECONDS)
                .withWriteTimeout(timeout, TimeUnit.MILLISECONDS)
                .withConnectTimeout(timeout, TimeUnit.MILLISECONDS)
                .proceed(builder.build());
    }
}
