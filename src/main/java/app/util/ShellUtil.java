/*
 * Wraps two ways of reaching the system from Java. One reads a system property through reflection
 * on android.os.SystemProperties; the other runs a command string in a child sh process and
 * collects its standard output as text. A single shared instance is handed out through a lazily
 * loaded holder class.
 */
package app.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ShellUtil {

    public static class Holder {
        /**
         * The holder class is initialized only on first use, so the instance is created then,
         * under the JVM's class-initialization guarantee.
         */
        public static final ShellUtil INSTANCE = new ShellUtil();

        public static ShellUtil getInstance() {
            return INSTANCE;
        }
    }

    //get the system property
    public String getSystemProperty(String propName) {
        try {
            Class<?> SystemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method get = SystemPropertiesClass.getMethod("get", String.class);
            // The method is static, so the receiver is null. Any failure, such as the class or
            // method not being found, returns null.
            Object invoke = get.invoke(null , propName);
            return invoke != null ? (String) invoke : null;
        } catch (Throwable ex) {
            return null;
        }
    }

    //run a command through sh and return its output, or null on failure
    public String runShell(String shellStr){
        String temp = null;
        Process process = null;
        BufferedOutputStream outputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            try {
                outputStream = new BufferedOutputStream(process.getOutputStream());
                bufferedInputStream = new BufferedInputStream(process.getInputStream());
                // Error output is not read, so it goes nowhere rather than filling its pipe.
                outputStream.write("exec 2>/dev/null\n".getBytes());
                // The command is fed to the shell's standard input and followed by a newline so
                // that it runs as one line.
                outputStream.write(shellStr.getBytes());
                outputStream.write('\n');
                outputStream.flush();
                // Closing the input gives the shell end of file, so it exits after the command and
                // the read below reaches the end.
                outputStream.close();
                temp = readStream(bufferedInputStream);
                process.waitFor();  //读完shell输出后等待shell结束

            } catch (Exception e) {
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            // Once the streams are done the process is destroyed in every case. If exec itself
            // fails, temp stays null.
            if (process != null) {
                process.destroy();
            }
        }

        return temp;
    }

    private static String readStream(BufferedInputStream is) {
        if (is == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        byte[] buffer = new byte[512];
        int readSize = 0;
        try {
            // read returns -1 at the end of the stream, which ends the loop. Each chunk of up to
            // 512 bytes is decoded with the platform charset.
            while ((readSize = is.read(buffer)) > 0) {
                sb.append(new String(buffer , 0 , readSize));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static final ShellUtil getInstance(){
        return Holder.getInstance();
    }

    public ShellUtil() {

    }
}
