/*
 * Caches share images on external storage. It fetches the share background response and maps the
 * avatar URL and each background URL to a per-URL path through ShareFileUtil.createFilePath. It
 * downloads only those whose file is not yet present. Each download hands its body to a new thread
 * that writes it to the path. No result reaches the caller. A failed download leaves its file
 * missing, so a later call requests it again.
 */
package unnamed;

import com.blankj.utilcode.util.FileIOUtils;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.GetShareBackgroundResponse;

import java.io.InputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

public class ShareBackgroundDownloader {

    public static void loadShareBackground(){
        ApiFactory.getInstance().getShareBackground(new BaseEntityObserver(){
            @Override
            public void success(Object response) {
                handleResponse((GetShareBackgroundResponse) response);
            }

            protected void handleResponse(GetShareBackgroundResponse response){
                // Every file is named "share", so URLs are told apart only by their EncryptUtils.encryptMD5ToString
                // directory.
                String path = ShareFileUtil.createFilePath(response.getAvatar(),"share");
                // The existence check means URLs already saved to disk are not fetched again on
                // repeat calls.
                if(!ShareFileUtil.isFileExists(path)){
                    downloadFile(response.getAvatar(),path);
                }

                for(String url : response.getBackground()){
                    path = ShareFileUtil.createFilePath(url,"share");
                    if(!ShareFileUtil.isFileExists(path)){
                        downloadFile(url,path);
                    }
                }
            }
        });
    }

    private static void downloadFile(final String url, final String path){
        // A plain Observer is used, so onNext receives the raw ResponseBody. onSubscribe,
        // onComplete and onError do nothing.
        ApiFactory.getInstance().download(url, new Observer(){
            @Override
            public void onNext(Object responseBody) {
                handleBody((ResponseBody) responseBody);
            }

            public void handleBody(final ResponseBody body){
                if(body == null){
                    return;
                }

                if(body == null){
                    return;
                }

                // The path captured from downloadFile decides where this body is written.
                saveResponseBody(path,body);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * The stream is written on a new thread. The result of FileIOUtils.writeFileFromIS is only logged.
     */
    private static void saveResponseBody(final String path, final ResponseBody body){
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = body.byteStream();
                LogUtils.log("文件保存结果" + FileIOUtils.writeFileFromIS(path, is));
            }
        }).start();
    }

}
