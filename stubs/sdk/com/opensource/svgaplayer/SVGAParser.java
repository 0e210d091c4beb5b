// Stand-in for SVGAPlayer (com.opensource.svgaplayer), which is not served here.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Reads an animation file from a URL or the app's assets on a background thread and hands the
 * result to the {@link ParseCompletion} on the main thread: onComplete with the entity, or
 * onError when the file cannot be read or is empty.
 */
public class SVGAParser {
    private static final ExecutorService READER = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "SVGAParser");
            thread.setDaemon(true);
            return thread;
        }
    });

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    /** Sets the context whose assets decodeFromAssets reads. */
    public void init(Context context) {
        this.context = context;
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        READER.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = url.openStream()) {
                    deliver(url.toString(), readAll(in), callback);
                } catch (IOException | RuntimeException e) {
                    deliver(url.toString(), null, callback);
                }
            }
        });
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        final Context assetsContext = context;
        READER.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = assetsContext.getAssets().open(name)) {
                    deliver(name, readAll(in), callback);
                } catch (IOException | RuntimeException e) {
                    deliver(name, null, callback);
                }
            }
        });
    }

    private void deliver(String source, byte[] data, final ParseCompletion callback) {
        // Any non-empty file counts as decoded here, because its bytes are kept without being
        // parsed. The library parses the file and calls onError for content it cannot decode, so a
        // broken file that reaches onComplete here could fail there.
        final SVGAVideoEntity entity = data == null || data.length == 0 ? null : new SVGAVideoEntity(source, data);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (entity != null) {
                    callback.onComplete(entity);
                } else {
                    callback.onError();
                }
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
