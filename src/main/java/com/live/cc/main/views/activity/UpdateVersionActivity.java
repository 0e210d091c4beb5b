/*
 * Shows an update screen for a new app version, downloads its APK and hands it to the system
 * installer. init first reads the version details from the launching Intent. initDownloadState
 * then checks the file on disk and a preference flag keyed by versionName to see whether a
 * finished download already exists. A button press either installs or calls downloadApk, which
 * streams the file on an OkHttp thread, reports percent progress to the main thread through an
 * RxJava Observable and retries broken reads with a byte-range request. When the file is complete,
 * a Handler task on the main thread switches the button to install and launches the installer.
 */
package com.live.cc.main.views.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.home.entity.UpdateVersionBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xml.sax.XMLReader;

import unnamed.ToastUtils;
import unnamed.ViewContract;
import unnamed.ActivityPresenter;
import unnamed.PreferenceHelper;
import unnamed.LogUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UpdateVersionActivity extends BaseActivity implements ViewContract {

    @BindView(R.id.progressBar_update_version)
    ProgressBar progressBar_update_version;
    @BindView(R.id.update_content)
    TextView update_content;
    @BindView(R.id.update_btn)
    Button update_btn;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_version_code)
    TextView tvCurrentVersionCode;


    /**
     * Set to this in initDownloadState; buildApkPath and the download callbacks read it, so
     * nothing that builds the path may run before that.
     */
    private Context context;
    private String downloadUrl;
    private String content;
    /**
     * A forced update when equal to "Y": the close icon is hidden and back presses are ignored.
     */
    private String forceUpdate;
    /**
     * Size reported by the first full response; resumeDownload keeps it as the denominator so
     * progress stays relative to the whole file.
     */
    private long totalBytes;
    /**
     * Bytes written so far, updated after each chunk write on the network thread; resumeDownload
     * uses it as the Range start and the seek offset.
     */
    private long downloadedBytes;
    private String newVersion;
    private String versionName;
    /**
     * True once a complete APK is known to be on disk; it decides whether the button installs or
     * downloads.
     */
    private boolean downloaded = false;
    private String apkPath;
    private Disposable downloadDisposable;

    /**
     * Created on the main thread together with the activity, so tasks posted to it from network
     * callbacks run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * A single instance, so onDestroy can remove a pending post by reference.
     */
    private InstallReadyTask installTask = new InstallReadyTask();

    @Override
    public Object initPresenter() {
        // Delegates to createPresenter, which builds an ActivityPresenter for this view.
        return createPresenter();
    }

    @Override
    public void init() {
        // readIntentExtras may call finish when no bean was passed; the isFinishing check then
        // skips view setup, whose fields would still be null.
        super.init();
        readIntentExtras();
        if (isFinishing()) {
            return;
        }
        initDownloadState();
        setupViews();
    }

    @Override
    public void onBackPressed() {
        // Back presses are swallowed during a forced update, so the screen cannot be left that
        // way.
        if ("Y".equals(forceUpdate))
            return;
        super.onBackPressed();
    }

    /**
     * 读取 Intent 中传入的版本更新信息。
     */
    private void readIntentExtras() {
        if (getIntent() == null)
            return;
        // The bean must arrive under the key "UpdateVersionBean"; without it the screen closes at
        // once.
        UpdateVersionBean updateVersionBean = (UpdateVersionBean) getIntent().getSerializableExtra("UpdateVersionBean");
        if (updateVersionBean == null) {
            finish();
            return;
        }
        downloadUrl = updateVersionBean.getDownload_url();
        content = updateVersionBean.getContent();
        forceUpdate = updateVersionBean.getIs_force();
        newVersion = updateVersionBean.getNew_version();
        versionName = updateVersionBean.getName();

    }

    private void initDownloadState() {
        context = this;
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Fills the view fields through UpdateVersionActivity_ViewBinding; setupViews depends on
        // this.
        ButterKnife.bind(this);

        apkPath = buildApkPath();
        File apkFile = new File(apkPath);
        // A file alone does not prove a full download, because a partial download also leaves a
        // file. Only the flag set in onDownloadCompleted marks the file as complete, so a partial
        // file keeps downloaded false and the next download recreates it from scratch.
        if (apkFile.exists()) {
            if (PreferenceHelper.getInstance().getBoolean(versionName, false)) {
                downloaded = true;
            }else {
                LogUtils.debug("download unCompleted");
            }
        } else {
            // With no file, any earlier true flag is out of date, so it is reset.
            PreferenceHelper.getInstance().putBoolean(versionName, false);
            downloaded = false;
        }
    }

    private void setupViews() {

        if (!TextUtils.isEmpty(newVersion)) {
            // Joins newVersion and versionName with a dot, e.g. "2" and "1" give "2.1".
            tvCurrentVersionCode.setText(newVersion + "." + versionName);
        }
        update_btn.setText(downloaded ? "安装" :"更新");

        if (forceUpdate.equals("Y")) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The tag handler does nothing, so tags that Html.fromHtml does not support are dropped
        // while their text is still shown.
        update_content.setText(Html.fromHtml(content, null, new Html.TagHandler() {
            @Override
            public void handleTag(boolean b, String s, Editable editable, XMLReader xmlReader) {

            }
        }));

        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // downloaded is read at click time, so once InstallReadyTask sets it the same
                // button installs.
                if(downloaded){
                    installApk(UpdateVersionActivity.this,apkPath);
                }else {
                    downloadApk(downloadUrl);
                }

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the settings screen opened by openUnknownSourceSettings retries
        // the install.
        if (resultCode == Activity.RESULT_OK&& requestCode == RESULT_CODE_FOR_UNKNOWN_APP_SRC) {
            installApk(UpdateVersionActivity.this,apkPath);
        }
    }

    /** 开始安装文件 */
    public void installApk(Context context,String apkPath) {
        // From Android 8.0 installing needs this app's unknown-sources permission; without it the
        // user is sent to settings and the install is retried in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                ToastUtils.show("请开启安装应用权限");
                openUnknownSourceSettings();
                return ;
            }
        }

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        if(!TextUtils.isEmpty(apkPath)&&apkPath.startsWith("file://")){
            apkPath = apkPath.replaceFirst("file://","");
        }

        File file = new File(apkPath);
        if (Build.VERSION.SDK_INT >= 24) {
            try{
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() +".fileProvider",file);
                intent.setDataAndType(uri, context.getContentResolver().getType(uri));
            }catch (IllegalArgumentException e){
                e.printStackTrace();
                Toast.makeText(context, "没有找到对应文件", Toast.LENGTH_SHORT).show();
            }
        }else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    private void openUnknownSourceSettings() {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        ((Activity) context).startActivityForResult(intent, RESULT_CODE_FOR_UNKNOWN_APP_SRC);
    }

    private static final int RESULT_CODE_FOR_UNKNOWN_APP_SRC = 13579;

    /**
     * 把下载的文件搞定。
     */
    private void downloadApk(final String url) {
        LogUtils.debug("update apk url: " + url);
        // The Observable only starts the OkHttp call, and subscribeOn moves that start to an io
        // thread. Emissions then come from OkHttp's callback thread, and observeOn delivers them
        // on the main thread, where the views can be touched.
        Observable.create(new ObservableOnSubscribe<Integer>() {

            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                downloadFromStart(url, e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<Integer>() {
              @Override
              public void onSubscribe(Disposable d) {
                  // Kept so onDestroy can dispose it; after that, the copy loops stop at their
                  // next isDisposed check.
                  downloadDisposable = d;
              }

              @Override
              public void onNext(Integer integer) {
                  showProgress(integer);
              }

              @Override
              public void onError(Throwable e) {
                  // onError and onComplete both hide the progress bar and restore the button, so
                  // another attempt can be made.
                  Toast.makeText(context, "网络异常！请重新下载！onError", Toast.LENGTH_SHORT).show();
                  progressBar_update_version.setVisibility(View.GONE);
                  update_btn.setVisibility(View.VISIBLE);
                  update_btn.setEnabled(true);
              }

              @Override
              public void onComplete() {
                  Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                  progressBar_update_version.setVisibility(View.GONE);
                  update_btn.setVisibility(View.VISIBLE);
                  update_btn.setEnabled(true);
              }

              // Hides the button while the download runs, so a second download cannot be started.
              private void showProgress(Integer integer) {
                  progressBar_update_version.setVisibility(View.VISIBLE);
                  progressBar_update_version.setProgress(integer);
                  update_btn.setVisibility(View.GONE);
                  update_btn.setEnabled(false);
              }
          });
    }

    /**
     * 第一次下载文件
     */
    private void downloadFromStart(final String url, final ObservableEmitter<Integer> emitter) {
        // A new client for each call; the callback below runs on OkHttp's dispatcher thread.
        OkHttpClient okHttpClient_download = new OkHttpClient();
        Request request_download = new Request.Builder().url(url).build();
        okHttpClient_download.newCall(request_download).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                failDownload(emitter, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    // A missing body is treated like a broken read and handed to resumeDownload.
                    if (response.body() == null) {
                        resumeDownload(url, emitter);
                        return;
                    }
                    // A non-2xx status ends the stream with an error carrying the code, with no
                    // retry.
                    if (!response.isSuccessful()) {
                        response.close();
                        failDownload(emitter, new IOException("HTTP " + response.code()));
                        return;
                    }
                    inputStream = response.body().byteStream();
                    byte[] bytes = new byte[2048];
                    // createApkFile deletes any old file first, so a first download always writes
                    // into an empty file.
                    File file = createApkFile();
                    if (file == null) {
                        failDownload(emitter, new IOException("apk file not created"));
                        return;
                    }
                    fileOutputStream = new FileOutputStream(file);
                    int length;
                    // contentLength is -1 when the server sends no length; progress then stays at
                    // 0.
                    long contentLength = response.body().contentLength();
                    totalBytes = contentLength;

                    long tempDownloadBytes = 0;
                    while ((length = inputStream.read(bytes)) != -1) {
                        if (emitter.isDisposed())
                            return;
                        fileOutputStream.write(bytes, 0, length);
                        tempDownloadBytes += length;
                        // Percent of the whole file, e.g. 250000 of 1000000 bytes gives 0.25 * 100
                        // = 25.
                        emitter.onNext(contentLength > 0 ? (int) (tempDownloadBytes * 1.0f / contentLength * 100) : 0);
                        // Updated only after the write, so it matches the bytes on disk that a
                        // resume continues from.
                        downloadedBytes = tempDownloadBytes;
                    }
                    fileOutputStream.flush();
                    // Records completion before onComplete; onDownloadCompleted posts the install
                    // step to the main thread.
                    onDownloadCompleted(file);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception during the copy, after some bytes may be written, continues
                    // with a Range request from downloadedBytes.
                    resumeDownload(url, emitter);

                } finally {
                    try {
                        if (inputStream != null)
                            inputStream.close();
                        if (fileOutputStream != null)
                            fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 从已下载的位置继续下载文件
     */
    private void resumeDownload(final String url, final ObservableEmitter<Integer> emitter) {
        OkHttpClient okHttpClient_download = new OkHttpClient();
        Request request_download = new Request.Builder().url(url)
                                                        .addHeader("RANGE", "bytes=" + downloadedBytes + "-").build();
        okHttpClient_download.newCall(request_download).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                failDownload(emitter, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                RandomAccessFile fileOutputStream = null;
                try {
                    if (response.body() == null) {
                        resumeDownload(url, emitter);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        response.close();
                        failDownload(emitter, new IOException("HTTP " + response.code()));
                        return;
                    }
                    inputStream = response.body().byteStream();
                    byte[] bytes = new byte[2048];

                    // 续传写入首次下载所用的同一个文件
                    File file = new File(buildApkPath());
                    // RandomAccessFile allows writing at an offset; mode "rwd" writes content to
                    // the device synchronously.
                    fileOutputStream = new RandomAccessFile(file, "rwd");
                    // Any status other than 206 Partial Content means the server ignored the range
                    // and sent the whole file, so the file is truncated and writing restarts at 0.
                    if (response.code() != 206) {
                        downloadedBytes = 0;
                        fileOutputStream.setLength(0);
                    }
                    fileOutputStream.seek(downloadedBytes);
                    int length;
                    // Uses the total from the first response, because a 206 body covers only the
                    // rest. For example, with 400000 bytes already written, 100000 more of a
                    // 1000000-byte file gives 50.
                    long contentLength = totalBytes;
                    long tempDownloadBytes = downloadedBytes;
                    while ((length = inputStream.read(bytes)) != -1) {
                        if (emitter.isDisposed())
                            return;
                        fileOutputStream.write(bytes, 0, length);
                        tempDownloadBytes += length;
                        emitter.onNext(contentLength > 0 ? (int) (tempDownloadBytes * 1.0f / contentLength * 100) : 0);
                        downloadedBytes = tempDownloadBytes;
                    }
                    onDownloadCompleted(file);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure here resumes again from the latest downloadedBytes.
                    resumeDownload(url, emitter);
                } finally {
                    try {
                        if (inputStream != null)
                            inputStream.close();
                        if (fileOutputStream != null)
                            fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void failDownload(ObservableEmitter<Integer> emitter, Throwable e) {
        // After dispose there is no observer; skipping onError keeps RxJava from sending the error
        // to its global handler.
        if (!emitter.isDisposed()) {
            emitter.onError(e);
        }
    }

    @Override
    public void onDestroy() {
        if (downloadDisposable != null)
            downloadDisposable.dispose();
        handler.removeCallbacks(installTask);
        super.onDestroy();
    }

    private void onDownloadCompleted(File file) {
        LogUtils.debug("downloadCompleted");
        // Set on the network thread before the task is posted, so InstallReadyTask installs this
        // exact file.
        apkPath = file.getAbsolutePath();
        // The flag keyed by versionName lets a later launch treat the download as complete.
        PreferenceHelper.getInstance().putBoolean(versionName, true);
        // The install starts on the main thread, with the screen, once the button reads "安装".
        handler.post(installTask);
    }

    private File createApkFile() {
        File file = new File(buildApkPath());
        // Any older file at this path, partial ones included, is replaced.
        if (file.exists())
            file.delete();
        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String buildApkPath(){

        // getExternalCacheDir returns null when shared storage is unavailable; the app's internal
        // files directory is used then.
        File cacheDir = context.getExternalCacheDir();
        String path = cacheDir != null ? cacheDir.getAbsolutePath() : null;

        if (TextUtils.isEmpty(path)) {
            path = context.getFilesDir().getAbsolutePath();
        }

        // The name joins package, newVersion and versionName, e.g. <dir>/<package>_2_1.apk. Each
        // version gets its own file, and a resume or a later launch finds the same path.
        StringBuilder builder = new StringBuilder();
        builder.append(path)
               .append(File.separator)
               .append(context.getPackageName())
               .append("_")
               .append(newVersion)
               .append("_")
               .append(versionName)
               .append(".apk");
        LogUtils.debug("update apk file path: " + builder.toString());
        return builder.toString();
    }


    /**
     * Runs on the main thread through handler. It sets downloaded so the button now installs,
     * shows the button with the install label and starts the installer at once.
     */
    class InstallReadyTask implements Runnable {

        @Override
        public void run() {
            downloaded = true;
            progressBar_update_version.setVisibility(View.GONE);
            update_btn.setEnabled(true);
            update_btn.setText("安装");
            update_btn.setVisibility(View.VISIBLE);
            installApk(context, apkPath);
        }
    }


    /// 以上下载部分


    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_update_version;
    }
}
