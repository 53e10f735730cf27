/*
 * Resolves the app's storage folders and creates each one when it is asked for. Most getters pass
 * a fixed subfolder name to getStorageDir and then call ensureDirExists before returning the path.
 * getPicturesDir alone goes through getExternalPackageDir, which builds a package-named folder
 * under the shared external storage root while that storage is mounted. Every path depends on
 * App.appContext, so it must be set before any getter runs.
 */
package app.util;

import android.os.Environment;

import com.telvavan.renvalor.base.application.App;

import java.io.File;

public class FileUtils {

    /**
     * HTTP 缓存文件夹目录
     */
    public static final String HTTP_CACHE_DIR = "HttpCache";

    public static final String YT_LOG_DIR = "YtLog";
    /**
     * 崩溃日志文件夹目录
     */
    public static final String CRASH_DIR = "crash";

    /**
     * Subfolder names that the matching getters below hand to getStorageDir. Changing one moves
     * where that kind of file is stored, and files already in the old folder stay there.
     */
    public static final String VOICE_DIR = "voice";
    public static final String GOODS_DIR = "goods";
    public static final String ATMOSPHERE_DIR = "atmosphere";
    public static final String APK_DIR = "apk";

    /**
     * 获取缓存文件夹目录
     *
     * @return HTTP_CACHE_DIR 的缓存文件夹目录
     */
    public static String getHttpCacheDir() {
        String path = getStorageDir(HTTP_CACHE_DIR);
        ensureDirExists(path);
        return path;
    }

    /**
     * 获取存储路径
     *
     * @param dir 文件夹
     * @return 存储路径
     */
    public static String getStorageDir(String dir) {
        // getExternalFilesDir can return null when shared storage is unavailable. The fallback
        // then returns a dir subfolder of the cache root, so each kind of file keeps its own
        // directory.
        File file = App.appContext.getExternalFilesDir(dir);
        if (file == null) {
            File cacheDir = App.appContext.getCacheDir();
            return dir == null ? cacheDir.getPath() : new File(cacheDir, dir).getPath();
        } else {
            return file.getPath();
        }
    }

    /**
     * 获取外部目录
     *
     * @param dir 文件夹
     * @return 外部目录
     */
    public static String getExternalPackageDir(String dir) {
        // When shared storage is mounted, the path is built by hand. With a package name p and dir
        // Pictures it becomes <external root>/p/Pictures. Otherwise the method falls back to
        // getStorageDir, so the same call can resolve to two different places depending on the
        // mount state.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            StringBuilder sb = new StringBuilder();
            String dirAbs = Environment.getExternalStorageDirectory().getAbsolutePath();
            String packageName = App.appContext.getPackageName();
            sb.append(dirAbs)
                    .append(File.separator)
                    .append(packageName);

            sb.append(File.separator).append(dir);
            return new File(sb.toString()).getPath();
        } else {
            return getStorageDir(dir);
        }
    }

    /**
     * 获取崩溃日志文件夹目录
     *
     * @return CRASH_DIR 的日志文件夹目录
     */
    public static String getCrashDir() {
        String path = getStorageDir(CRASH_DIR);
        ensureDirExists(path);
        return path;
    }

    /**
     * 获取下载文件夹目录
     *
     * @return 下载文件夹目录
     */
    public static String getDownloadDir() {
        // Uses the platform's Downloads name as a subfolder of the app-specific files directory,
        // not the shared Downloads folder.
        String path = getStorageDir(Environment.DIRECTORY_DOWNLOADS);
        ensureDirExists(path);
        return path;
    }

    public static String getGoodsDir() {
        String path = getStorageDir(GOODS_DIR);
        ensureDirExists(path);
        return path;
    }

    public static String getPicturesDir() {
        // Unlike the other getters, this one resolves through getExternalPackageDir, so pictures
        // land under the shared storage root while it is mounted.
        String path = getExternalPackageDir(Environment.DIRECTORY_PICTURES);
        ensureDirExists(path);
        return path;
    }

    public static String getVoiceDir() {
        String path = getStorageDir(VOICE_DIR);
        ensureDirExists(path);
        return path;
    }

    public static String getYtLogDir() {
        String path = getStorageDir(YT_LOG_DIR);
        ensureDirExists(path);
        return path;
    }

    /**
     * 确保文件夹存在
     *
     * @param path 文件夹
     */
    public static void ensureDirExists(String path) {
        File file = new File(path);
        // The boolean returned by mkdirs is ignored, so the getters return the path even when the
        // folder could not be created.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static String getApkDir() {
        String path = getStorageDir(APK_DIR);
        ensureDirExists(path);
        return path;
    }

    public static String getAtmosphereDir() {
        String path = getStorageDir(ATMOSPHERE_DIR);
        ensureDirExists(path);
        return path;
    }
}
