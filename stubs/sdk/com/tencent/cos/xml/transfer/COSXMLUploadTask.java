// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), which is not served here.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/**
 * One upload started by {@link TransferManager#upload}. Its outcome is handed to the listener
 * once, on the main thread (the app's upload callbacks touch views), and never before the
 * listener is set: a listener set after the upload ended still hears of it.
 */
public class COSXMLUploadTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final CosXmlRequest request;
    private CosXmlResultListener listener;
    private boolean finished;
    private boolean reported;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(CosXmlRequest request) {
        this.request = request;
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        this.listener = listener;
        reportIfReady();
    }

    synchronized void succeed(CosXmlResult result) {
        this.result = result;
        finished = true;
        reportIfReady();
    }

    synchronized void fail(CosXmlClientException clientException, CosXmlServiceException serviceException) {
        this.clientException = clientException;
        this.serviceException = serviceException;
        finished = true;
        reportIfReady();
    }

    private void reportIfReady() {
        if (!finished || reported || listener == null) {
            return;
        }
        reported = true;
        final CosXmlResultListener target = listener;
        final CosXmlResult answer = result;
        final CosXmlClientException client = clientException;
        final CosXmlServiceException service = serviceException;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (answer != null) {
                    target.onSuccess(request, answer);
                } else {
                    target.onFail(request, client, service);
                }
            }
        });
    }

    /**
     * The result of a finished upload.
     */
    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
