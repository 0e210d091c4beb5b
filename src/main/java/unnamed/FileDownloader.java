/*
 * Downloads one remote file into a local path with resume support. download sends a GET to learn
 * the content length, creates the directory and pre-sizes the target, then starts one
 * DownloadThread for the whole range. The worker keeps two small text logs beside the file: the
 * offset it reached and the total byte count. It resumes from them, writes each chunk at its
 * offset and rewrites both logs after every chunk. It reports progress, completion or failure to
 * the caller's Handler with the URL as the message object.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
    private Context context;
    /**
     * Running total of bytes written, updated under the context lock and seeded from the total log
     * on resume.
     */
    private int downloadedBytes;
    /**
     * Length from the probe response; -1 when the server sends none, which turns off progress
     * messages.
     */
    private int contentLength;

    public FileDownloader(Context context) {
        this.context = context;
    }

    private int threadCount = 1;

    /**
     * Checked on every chunk; once false, the worker closes the file and returns without sending
     * completion or failure.
     */
    private boolean running = true;

    /**
     * path is the remote URL and fileUrl the local file path; the probe response body is never
     * read, only its status code and length.
     */
    public void download(String path, String fileUrl, Handler handler) {
        try {
            URL url = new URL(path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(10 * 1000);
            connection.setRequestProperty("User-Agent",
                    "Firefox Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.1.3) Gecko/20090824 Firefox/3.5.3");
            int statusCode = connection.getResponseCode();
            // Only 200 proceeds; any other code shows a toast but sends no handler message, so the
            // caller's status for this URL is left unchanged.
            if (statusCode == 200) {
                contentLength = connection.getContentLength();
                // Keeps everything up to and including the last slash, e.g. /sdcard/app/x.apk
                // gives /sdcard/app/.
                File pathFile = new File(fileUrl.substring(0, fileUrl.lastIndexOf("/") + 1));
                if (!pathFile.exists()) {
                    pathFile.mkdirs();
                }

                // Pre-sizes the target to the full length so the worker can write at any offset;
                // a length the server did not send (-1) leaves the file to grow as written.
                RandomAccessFile randomAccessFile = new RandomAccessFile(new File(fileUrl), "rwd");
                if (contentLength > 0) {
                    randomAccessFile.setLength(contentLength);
                }
                randomAccessFile.close();
                // One worker, index 0, gets the range from offset 0 to contentLength; it runs
                // asynchronously, so download returns before any bytes arrive.
                new DownloadThread(0, path, fileUrl, 0, contentLength, handler).start();
                connection.disconnect();
            } else {
                /** 失败下载 */
                Toast.makeText(context, "下载失败,错误码" + statusCode, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during the probe, including a malformed URL, is reported with failure
            // code -1.
            notifyError(path, handler);
        }
    }

    public void notifyError(String path, Handler handler) {
        // Messages carry the URL in obj, which the receiving handler uses as the download tag.
        Message message = new Message();
        message.what = -1;
        message.obj = path;
        handler.sendMessage(message);
    }

    public void notifyComplete(String path, Handler handler) {
        Message message = new Message();
        message.what = 3;
        message.obj = path;
        handler.sendMessage(message);
    }

    /**
     * Reads the stream to its end in 1 KB chunks, closes it and returns all bytes; used here for
     * the small log files.
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int len = inputStream.read(buffer);
            if (len == -1) break;
            byteArrayOutputStream.write(buffer, 0, len);
        }
        inputStream.close();
        byteArrayOutputStream.flush();
        return byteArrayOutputStream.toByteArray();
    }

    class DownloadThread extends Thread {
        private String url;

        private String saveDir;
        private String fileName;

        /**
         * Bounds of the requested byte range; startOffset moves forward when the worker log shows
         * earlier progress.
         */
        private int startOffset;
        private int endOffset;

        /**
         * Index used in the per-worker log file name.
         */
        private int threadIndex;

        private Handler handler;

        public DownloadThread(int threadIndex, String url, String fileUrl, int startOffset, int endOffset, Handler handler) {
            this.threadIndex = threadIndex;
            this.url = url;
            // Splits the local path at its last slash: /sdcard/app/x.apk gives saveDir
            // /sdcard/app/ and fileName x.apk.
            this.saveDir = fileUrl.substring(0, fileUrl.lastIndexOf("/") + 1);
            this.fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
            this.startOffset = startOffset;
            this.endOffset = endOffset;
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                // The file name must contain a dot. x.apk gives prefix x and the logs x_0.txt and
                // x_total.txt; a name without a dot throws and is reported as failure.
                String filePrefix = fileName.substring(0, fileName.lastIndexOf("."));
                File logFile = new File(saveDir + filePrefix + "_" + threadIndex + ".txt");
                File totalLog = new File(saveDir + filePrefix + "_total.txt");
                File finalFile = new File(saveDir + fileName);

                // resume from the progress logs when a previous partial download exists
                boolean hasLog = logFile.exists();
                boolean hasTotalLog = totalLog.exists();
                boolean hasFile = finalFile.exists();
                // Resuming needs the worker log, the total log and the partial file together; if
                // any one is missing, the download restarts from 0 and any existing file is
                // deleted first.
                if (hasLog && hasTotalLog && hasFile) {
                    byte[] data = readStream(new FileInputStream(logFile));
                    String content = new String(data);
                    if (!"".equals(content)) {
                        int finishedBytes = Integer.parseInt(content);
                        // Logged values only move offsets forward, and an empty log leaves them
                        // unchanged.
                        if (finishedBytes > startOffset) {
                            startOffset = finishedBytes;
                        }
                    }

                    data = readStream(new FileInputStream(totalLog));
                    content = new String(data);
                    if (!"".equals(content)) {
                        int totalBytes = Integer.parseInt(content);
                        if (totalBytes > downloadedBytes) {
                            downloadedBytes = totalBytes;
                        }
                    }
                } else {
                    startOffset = 0;
                    downloadedBytes = 0;
                    if (finalFile.exists()) {
                        finalFile.delete();
                    }

                }

                URL downloadUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
                connection.setRequestMethod("GET");
                connection.setReadTimeout(10 * 1000);
                connection.setRequestProperty("User-Agent",
                        "Firefox Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.1.3) Gecko/20090824 Firefox/3.5.3");
                // Asks only for the remaining range, e.g. bytes=512000-1024000 after resuming at
                // 512000.
                connection.setRequestProperty("Range", "bytes=" + startOffset + "-" + endOffset);

                InputStream inputStream = connection.getInputStream();
                File path = new File(saveDir);
                if(!path.exists()){
                    path.mkdirs();
                }
                // Opening the file this way does not truncate it, so bytes from an earlier run
                // stay in place and writing resumes at startOffset.
                RandomAccessFile randomAccessFile = new RandomAccessFile(new File(saveDir + fileName), "rwd");
                randomAccessFile.seek(startOffset);
                byte[] buffer = new byte[1024];
                int len = -1;
                // Absolute offset reached, which is what the worker log stores; downloadedBytes
                // counts the total instead.
                int length = startOffset;
                while ((len = inputStream.read(buffer)) != -1) {
                    if (!running) {
                        randomAccessFile.close();
                        return;
                    }
                    randomAccessFile.write(buffer, 0, len);
                    length = length + len;
                    // The total counter and its log are updated under a lock on context, shared by
                    // any workers of this downloader.
                    synchronized (context) {
                        downloadedBytes = downloadedBytes + len;
                        if (handler != null && contentLength > 0) {
                            // Example: 512000 of 1024000 bytes gives 50; without a length there
                            // is no percent to report.
                            int percent = (int) (downloadedBytes * 100.0 / contentLength);
                            /** 反馈下载进度 */
                            handler.obtainMessage(2, percent, 0, url).sendToTarget();
                            LogUtils.log("AppDownloader progress: " + percent);
                        }

                        String dataOfTotalLog = downloadedBytes + "";
                        // Each chunk rewrites the total log from scratch with the current decimal
                        // count.
                        FileOutputStream totalLogFileOutputStream = new FileOutputStream(totalLog);
                        totalLogFileOutputStream.write(dataOfTotalLog.getBytes());
                        totalLogFileOutputStream.flush();
                        totalLogFileOutputStream.close();
                    }
                    String dataOfLog = length + "";
                    // The worker log is rewritten only after the chunk is written in rwd mode,
                    // which writes content synchronously, so a resume never starts past the data
                    // on disk.
                    FileOutputStream logFileOutputStream = new FileOutputStream(logFile);
                    logFileOutputStream.write(dataOfLog.getBytes());
                    logFileOutputStream.flush();
                    logFileOutputStream.close();
                }
                // Completion is sent before the logs are removed. With the logs gone, a later run
                // takes the restart path and deletes the finished file before downloading again.
                notifyComplete(url, handler);
                randomAccessFile.close();
                inputStream.close();
                connection.disconnect();
                if (logFile.exists()) {
                    logFile.delete();
                }
                if (totalLog.exists()) {
                    totalLog.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while reading or writing sends -1 and keeps both logs, so the next
                // start can resume.
                notifyError(url, handler);
            }
            super.run();
        }
    }
}
