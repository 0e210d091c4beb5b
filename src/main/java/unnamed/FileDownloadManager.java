/*
 * Singleton that tracks file downloads by tag and fans their events out to registered callbacks.
 * startDownload marks a tag as started and runs FileDownloader on a new thread, passing the tag as
 * the URL to fetch and targetUrl as the local file path. The downloader posts messages back to the
 * handler, whose handleMessage notifies every listener and updates the shared status map. Status
 * codes are 0 for never started, 1 started, 2 receiving progress, 3 complete and -1 failed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.live.cc.App;

import java.util.HashMap;

public class FileDownloadManager {
    private HashMap<String, DownloadCallback> listeners;
    private HashMap<String, Integer> statuses;
    private static FileDownloadManager downloadManager;
    private Handler handler;

    private FileDownloadManager() {
        listeners = new HashMap<String, DownloadCallback>();
        statuses = new HashMap<String, Integer>();
        initHandler();
    }

    private void initHandler() {
        // The no-argument Handler binds to the looper of the thread that creates the singleton, so
        // the first getInstance call must come from a looper thread such as the main thread;
        // callbacks then run there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LogUtils.log("FileDownloadManager msg.what: "+msg.what);
                String tag = (String) msg.obj;
                switch (msg.what) {
                    // Codes match FileDownloader: 2 carries the whole percent in arg1, 3 is
                    // completion and -1 is failure; obj is the tag.
                    case 2:
                        float progress = (float) msg.arg1;
                        notifyProgress(tag, progress);
                        break;
                    case 3:
                        notifyStatus(tag, 3);
                        break;
                    case -1:
                        notifyStatus(tag, -1);
                        break;
                }
            }
        };
    }

    public static FileDownloadManager getInstance() {
        if (downloadManager == null) {
            synchronized (FileDownloadManager.class) {
                if (downloadManager == null) {
                    downloadManager = new FileDownloadManager();
                }
            }
        }
        return downloadManager;
    }

    private void notifyProgress(String tag, float progress) {
        // Every listener receives every tag's events, whatever key it registered under.
        for (String key : listeners.keySet()) {
            listeners.get(key).onProgressChanged(tag, progress);
        }
        // The first progress message moves a started tag from 1 to 2 and announces that once;
        // later messages find 2 and skip this. The tag must already be in statuses, or unboxing
        // null throws.
        if (statuses.get(tag) == 1) {
            statuses.put(tag, 2);
            notifyStatus(tag, 2);
        }
    }

    private void notifyStatus(String tag, int status) {
        for (String key : listeners.keySet()) {
            listeners.get(key).onStatusChanged(tag, status);
        }
        // The status is stored after the listeners run, so a callback that calls getStatus still
        // sees the previous value.
        statuses.put(tag, status);
    }

    public void startDownload(String tag, String targetUrl) {
        // Starts only when the tag is new or its last status is 0 or -1. A tag that is started,
        // progressing or complete is ignored, so a failed download can be retried but a finished
        // one is not restarted while the map holds it.
        if (!statuses.containsKey(tag) || (!statuses.get(tag).equals(2) && !statuses.get(tag).equals(3) && !statuses.get(tag).equals(1))) {
            statuses.put(tag, 1);
            notifyStatus(tag, 1);
            // Network and file I/O run off the caller's thread.
            new Thread(() -> FileDownloadManager.this.downloadFile(tag, targetUrl)).start();
        }
    }

    private void downloadFile(String tag, String targetUrl) {
        FileDownloader downloader = new FileDownloader(App.getContext());
        downloader.download(tag, targetUrl, handler);
    }

    public int getStatus(String tag) {
        if (statuses.containsKey(tag)) {
            return statuses.get(tag);
        }
        // 0 stands for a tag that was never started.
        return 0;
    }

    public void addListener(String tag, DownloadCallback callback) {
        // The first callback per key wins; a second addListener with the same key is ignored until
        // removeListener.
        if (!listeners.containsKey(tag)) {
            listeners.put(tag, callback);
        }
    }

    public void removeListener(String tag) {
        if (listeners.containsKey(tag)) {
            listeners.remove(tag);
        }
    }

    public interface DownloadCallback {
        void onStatusChanged(String tag, int status);

        void onProgressChanged(String tag, float progress);
    }
}
