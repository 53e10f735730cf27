/*
 * Wraps the OkDownload library for HTTP(S) downloads. getInstance lazily creates one shared helper
 * and, on every call, installs an OkDownload singleton backed by an OkHttp client that retries on
 * connection failure. downloadToFile builds a single task, stores it in task and enqueues it, so
 * cancel acts on the most recent single download; download derives the file name from the URL
 * through FileNameUtil and delegates to it. downloadParallel and downloadQueue bind tasks into a
 * DownloadContext and start them in parallel without storing them in task.
 */
package app.util;

import android.text.TextUtils;

import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;
import com.telvavan.renvalor.base.application.App;

import java.io.File;
import java.util.List;

/**
 * 下载器
 */
public class DownloadHelper {

    /**
     * Created lazily on first getInstance call, with no synchronization around the null check.
     */
    public static DownloadHelper instance;
    /**
     * Overwritten by each downloadToFile call and read by cancel; the parallel and queue methods
     * leave it unchanged.
     */
    public DownloadTask task;

    public static DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }

        // This block runs on every getInstance call, not only the first. Any exception while
        // building or installing the singleton is swallowed by the empty catch, and the helper is
        // still returned.
        try {
            OkDownload.Builder builder =
                    new OkDownload.Builder(App.appContext);

            DownloadOkHttp3Connection.Factory factory = new DownloadOkHttp3Connection.Factory();
            okhttp3.OkHttpClient.Builder requestBuilder = new okhttp3.OkHttpClient.Builder();

            factory.setBuilder(requestBuilder.retryOnConnectionFailure(true));

            builder.connectionFactory(factory);

            OkDownload.setSingletonInstance(builder.build());
        } catch (Exception e) {

        }

        return instance;
    }

    public void download(String url, String directoryPath, boolean passIfAlreadyCompleted, DownloadListener listener) {
        downloadInternal(url, new File(directoryPath), passIfAlreadyCompleted, listener);
    }

    private void downloadInternal(String url, File directoryPath, boolean passIfAlreadyCompleted, DownloadListener listener) {
        String fileName = FileNameUtil.getFileName(url);
        downloadToFile(url, directoryPath, fileName, passIfAlreadyCompleted, listener);
    }

    /**
     * 异步下载
     *
     * @param url
     * @param parentPath             保存路径
     * @param filename               保存的文件名
     * @param passIfAlreadyCompleted 如果文件存在是否跳过下载
     * @param listener               listener
     */
    public void downloadToFile(String url,
                               File parentPath,
                               String filename,
                               boolean passIfAlreadyCompleted,
                               DownloadListener listener) {
        // A null or empty URL, or any scheme other than http: or https:, returns without starting
        // a task or calling the listener.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            return;
        }

        // Progress callbacks come at most once per 200 ms. With passIfAlreadyCompleted true, a
        // file that is already complete is not downloaded again.
        task = new DownloadTask.Builder(url, parentPath)
                .setFilename(filename)
                // the minimal interval millisecond for callback progress
                .setMinIntervalMillisCallbackProcess(200)
                .setPassIfAlreadyCompleted(passIfAlreadyCompleted)
                .build();

        task.enqueue(listener);
    }

    /**
     * 异步并行下载
     *
     * @param url
     * @param parentPath 保存路径
     * @param filename   保存的文件名
     * @param listener   listener
     */
    public int downloadParallel(String url,
                                File parentPath,
                                String filename,
                                DownloadListener listener) {
        // Rejected URLs return 0 instead of a task id, and nothing is started.
        if (TextUtils.isEmpty(url)) {
            return 0;
        }

        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            return 0;
        }

        // The QueueSet values are committed into the builder: the parent directory, the 200 ms
        // progress interval, and always skipping completed files.
        DownloadContext.QueueSet set = new DownloadContext.QueueSet();
        DownloadContext.Builder builder = set
                .setParentPathFile(parentPath)
                .setMinIntervalMillisCallbackProcess(200)
                .setPassIfAlreadyCompleted(true)
                .commit();

        // The id returned below lets the caller match listener callbacks to this task.
        DownloadTask downloadTask = new DownloadTask.Builder(url, parentPath.getPath(), filename).build();
        builder.bindSetTask(downloadTask);

        DownloadContext context = builder.build();
        context.startOnParallel(listener);
        return downloadTask.getId();
    }

    /**
     * Every task in the list is bound into one context and started in parallel with the shared
     * listener; here the set only adds the 200 ms progress interval.
     */
    public void downloadQueue(List<DownloadTask> list, DownloadListener listener) {
        DownloadContext.QueueSet set = new DownloadContext.QueueSet();
        DownloadContext.Builder builder = set
                .setMinIntervalMillisCallbackProcess(200)  // the minimal interval millisecond for callback progress
                .commit();

        for (DownloadTask task : list) {
            builder.bindSetTask(task);
        }

        DownloadContext context = builder.build();
        context.startOnParallel(listener);
    }

    /**
     * Cancels only the task from the last downloadToFile call, then deletes its target file, or a
     * directory's files, through BitmapFileHelper.deleteRecursively. Parallel and queued tasks are
     * not affected.
     */
    public void cancel() {
        if (task != null) {
            task.cancel();
            if (task.getFile() != null)
                BitmapFileHelper.deleteRecursively(task.getFile());
        }
    }
}
