/*
 * Installs itself as the process-wide default handler for uncaught exceptions and keeps whatever
 * handler was there before. On a crash it gathers the package version and the Build fields into a
 * shared map, then writes them with the full stack trace to a timestamped file in the crash
 * directory, then calls AppUtils.exitApp. init must run first, because the context it stores is
 * used to read package info during the crash.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 全局异常捕获
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    //系统默认的UncaughtException处理类
    public Thread.UncaughtExceptionHandler defaultHandler;
    //CrashHandler实例
    public static CrashHandler INSTANCE = new CrashHandler();
    //程序的Context对象
    public Context context;
    //存储设备信息
    public Map<String, String> infos = new HashMap<String, String>();

    //用于格式化日期，作为日志文件名的一部分
    public DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        // The previous handler is read before this one replaces it, so it can still be delegated
        // to. Swapping these two lines would store this handler as its own fallback.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so a real crash is logged when
        // handleException returns and then goes to AppUtils.exitApp. The previous handler is
        // reached only for a null throwable when a previous handler exists; a null throwable with
        // no previous handler also goes to exitApp.
        if (!handleException(ex) && defaultHandler != null) {
            //如果没有自己处理系统处理异常
            defaultHandler.uncaughtException(thread, ex);
        } else {
            AppUtils.exitApp(context);
        }
    }

    /**
     * 自定义错误处理,收集设备信息并保存错误报告.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        //收集设备信息
        collectDeviceInfo(context);
        //保存错误报告文件
        saveCrashLog(ex);

        return true;
    }

    /**
     * Builds the report as one key=value line per collected entry followed by the stack text, logs
     * the stack, and appends the report to a new file. Returns the file name, or null when writing
     * fails.
     */
    private String saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();//拼接后的异常信息
        //编辑日志信息内容字符串
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // After the full trace, the trace of each cause down the getCause chain is printed in
        // turn.
        Throwable cause = ex.getCause();
        //循环获取异常信息堆栈信息（exception可以调用getCause获得cause异常原因）
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        //将异常堆栈信息拼接
        Logger.c("Crash" , result);
        sb.append(result);

        try {
            long timestamp  = System.currentTimeMillis();
            String time = formatter.format(new Date());
            // The name is crash-, then the yyyy-MM-dd-HH-mm-ss time, a dash, the epoch
            // milliseconds and .txt. The millisecond part keeps apart two crashes in the same
            // second.
            String fileName = "crash-" + time + "-" + timestamp + ".txt";
            String filePath = FileUtils.getCrashDir();
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file is opened in append mode, so an existing file with the same name gains the
            // report at its end.
            FileOutputStream fos = new FileOutputStream(filePath + "/" + fileName, true);

            fos.write(sb.toString().getBytes());
            fos.flush();
            fos.close();
            return fileName;
        } catch (Exception e) {
            Logger.c(TAG, "an error occured while writing file...", e);
        }
        return null;
    }

    public void collectDeviceInfo(Context ctx) {
        //获取Package信息
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.c(TAG, "an error occured when collect package info", e);
        }
        //获取参数信息
        Field[] fields = Build.class.getDeclaredFields();
        // Each declared Build field is read with a null receiver. A field that throws, as a null
        // value does on toString, is logged and skipped. Entries from earlier calls stay in the
        // map and are replaced only by the same key.
        for (Field field : fields) {
            try {
                //setAccessible(true)该方法允许将此类属性设置为可访问的
                field.setAccessible(true);
                //记录字段名和字段值
                infos.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                Logger.c(TAG, "an error occured when collect crash info", e);
            }
        }
        Logger.b(TAG, infos.toString());

    }

}
