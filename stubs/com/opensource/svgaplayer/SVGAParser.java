// Stand-in for the SVGA animation player (com.opensource.svgaplayer, SVGAPlayer-Android, not served): loads an animation from a stream, an asset or
// a URL. The bytes are read (a URL on a worker thread) and the completion comes on the main thread. The stand-in reads
// the placeholder format of the app's assets, lines of a properties file: shape (oval or rect), color (#RRGGBB),
// frames and fps (above 0); a source that is unreadable or not in that format calls onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class SVGAParser {

    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    /**
     * The cache key is ignored, and the stream is read on the calling thread and parsed on the
     * main thread. SVGAPlayer instead decodes on its own worker threads and caches what it decodes
     * under that key.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        decodeFromInputStream(inputStream, cacheKey, callback, false);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        byte[] data = null;
        try {
            data = readAll(inputStream);
        } catch (IOException e) {
            data = null;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        complete(data, callback);
    }

    /**
     * The asset is also read on the calling thread, whereas SVGAPlayer reads it on a worker
     * thread.
     */
    public void decodeFromAssets(String name, ParseCompletion callback) {
        byte[] data;
        try (InputStream in = context.getAssets().open(name)) {
            data = readAll(in);
        } catch (IOException e) {
            data = null;
        }
        complete(data, callback);
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data;
                try (InputStream in = url.openStream()) {
                    data = readAll(in);
                } catch (IOException e) {
                    data = null;
                }
                complete(data, callback);
            }
        }).start();
    }

    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        decodeFromInputStream(inputStream, cacheKey, callback, false);
    }

    public void parse(String assetsName, ParseCompletion callback) {
        decodeFromAssets(assetsName, callback);
    }

    public void parse(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void complete(final byte[] data, final ParseCompletion callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                SVGAVideoEntity videoItem = data == null ? null : parse(data);
                if (videoItem == null) {
                    callback.onError();
                } else {
                    callback.onComplete(videoItem);
                }
            }
        });
    }

    private static SVGAVideoEntity parse(byte[] data) {
        Properties p = new Properties();
        try {
            p.load(new StringReader(new String(data, StandardCharsets.UTF_8)));
            int frames = Integer.parseInt(p.getProperty("frames"));
            int fps = Integer.parseInt(p.getProperty("fps"));
            String shape = p.getProperty("shape");
            if (frames <= 0 || fps <= 0 || !("oval".equals(shape) || "rect".equals(shape))) {
                return null;
            }
            return new SVGAVideoEntity("oval".equals(shape), Color.parseColor(p.getProperty("color")), frames, fps);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
