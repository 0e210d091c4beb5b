/*
 * Uploads a batch of picked media files to Tencent COS one after another and reports all their
 * URLs as one pipe-joined string. upload fetches the bucket config, then temporary credentials,
 * builds a CosXmlService from both and starts the first file. CosManager is itself the per-file
 * callback: each success drops the head of the list and starts the next file, and the last success
 * joins the URLs. All batch state (config, credentials, service, list, results, listener) lives on
 * the one shared instance, so a new upload call replaces it.
 */
package com.live.cc.manager.cos;

import android.text.TextUtils;

import com.live.cc.App;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.manager.user.UserManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CosConfigResponse;
import com.live.cc.net.response.TempCredentialsResponse;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.FileIOUtils;
import unnamed.ToastUtils;
import unnamed.LogUtils;

public class CosManager implements SingleFileUploadCallback {

    /**
     * Double-checked creation: the second null test inside the lock stops two racing threads from
     * each building an instance.
     */
    public static CosManager getInstance() {
        if (instance == null) {
            synchronized (CosManager.class) {
                if (instance == null) {
                    instance = new CosManager();
                }
            }
        }
        return instance;
    }

    private static volatile CosManager instance;
    /**
     * Turns the upload time into the leading folders of the object key, one folder level per year,
     * month, day and hour.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("/yyyy/MM/dd/HH/");
    private CosConfigResponse config;
    private TempCredentialsResponse credentials;
    private CosXmlService cosXmlService;
    //要上传的多媒体文件列表
    private List<LocalMedia> mediaList;
    //多媒体文件已上传成功列表
    private ArrayList<String> uploadSuccessList = new ArrayList<>();

    /**
     * The caller's batch listener; each upload call replaces it.
     */
    private UploadCallback uploadCallback;

    /**
     * On a null or empty list it only shows a toast and returns, with no callback at all.
     * Otherwise start() fires at once, and each later path ends in completed(), after either
     * uploadSuccess or error.
     */
    public void upload(List<LocalMedia> localMediaList, UploadCallback uploadCallback) {
        if (localMediaList == null || localMediaList.size() == 0) {
            ToastUtils.show("请先添加媒体文件");
            return;
        }
        this.uploadCallback = uploadCallback;
        uploadCallback.start();
        // Config and credentials are requested one after the other, and state is stored only once
        // both have arrived, so a failure in either leaves the previous batch's fields untouched.
        ApiFactory.getInstance().getCosConfig(new BaseEntityObserver<CosConfigResponse>() {
            @Override
            protected void success(CosConfigResponse configResponse) {
                ApiFactory.getInstance().getTempCredentials(new BaseEntityObserver<TempCredentialsResponse>() {
                    @Override
                    protected void success(TempCredentialsResponse response) {
                        CosManager.this.config = configResponse;
                        CosManager.this.credentials = response;
                        mediaList = localMediaList;
                        // Cleared here, at batch start, so URLs from an earlier batch don't leak
                        // into this batch's joined string.
                        uploadSuccessList.clear();
                        // The service must exist before uploadFile runs, since uploadFile hands
                        // cosXmlService to a new TransferManager.
                        init();
                        uploadFile(mediaList.get(0), CosManager.this);
                    }

                    @Override
                    public void error() {
                        super.error();
                        CosManager.this.uploadCallback.error();
                        CosManager.this.uploadCallback.completed();
                    }
                });
            }

            @Override
            public void error() {
                super.error();
                CosManager.this.uploadCallback.error();
                CosManager.this.uploadCallback.completed();
            }
        });
    }

    @Override
    public void uploadSuccess(String url) {
        uploadSuccessList.add(url);
        if (mediaList.size() > 0) {
            mediaList.remove(0);
        }
        if (mediaList.size() > 0) {
            uploadFile(mediaList.get(0), this);
        } else {
            StringBuilder sb = new StringBuilder();
            for (String str : uploadSuccessList) {
                sb.append(str);
                sb.append("|");
            }
            uploadCallback.uploadSuccess(sb.substring(0, sb.length() - 1));
            uploadCallback.completed();
        }
    }

    @Override
    public void uploadFailed() {
        mediaList.clear();
        ToastUtils.show("文件上传失败");
        uploadCallback.error();
        uploadCallback.completed();
    }

    /**
     * Builds a fresh HTTPS CosXmlService for the config's region, signed with the temporary
     * credentials just fetched; it runs once per batch.
     */
    private void init() {
        String region = config.getRegion();
        String secretId = credentials.getTmpSecretId();
        String secretKey = credentials.getTmpSecretKey();
        String token = credentials.getSessionToken();
        long startTime = credentials.getStartTime();
        long expiredTime = credentials.getExpiredTime();
        //获取配置
        CosXmlServiceConfig serviceConfig =
                new CosXmlServiceConfig.Builder().setRegion(region).isHttps(true).builder();
        //创建CredentialProvider
        CredentialProvider credentialProvider =
                new CredentialProvider(secretId, secretKey, token, startTime, expiredTime);
        cosXmlService = new CosXmlService(App.getContext(), serviceConfig, credentialProvider);
    }

    private void uploadFile(LocalMedia media, SingleFileUploadCallback callback) {
        TransferConfig transferConfig =
                new TransferConfig.Builder().setDividsionForCopy(5 * 1024 * 1024) // 是否分块复制的最小对象大小限制
                        .setSliceSizeForCopy(5 * 1024 * 1024) // 分块复制时的分块大小
                        .setDivisionForUpload(2 * 1024 * 1024)
                        // 是否启用分块上传的对象大小限制。即当对象小于此限制时，将采用简单上传；当对象大于此限制时
                        // ，将采用分片上传。
                        .setSliceSizeForUpload(1 * 1024 * 1024)
                        // 分块上传时的分片大小
                        .build();
        // Each file gets a new TransferManager over the shared service.
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        // The key is the hour folder, then 'android/', the user number and the current millisecond
        // time, e.g. '/yyyy/MM/dd/HH/android/<userNum>/<millis>'.
        String cosPath =
                simpleDateFormat.format(System.currentTimeMillis()) + "android/" + UserManager.getInstance().getUserNum() +
                        "/" + System.currentTimeMillis();
        // Uses the compressed file, then the real path, then the plain path, taking the first one
        // that is non-empty.
        String srcPath = TextUtils.isEmpty(media.getCompressPath()) ? !TextUtils.isEmpty(media.getRealPath()) ?
                media.getRealPath() : media.getPath() : media.getCompressPath();
        // Reads the entire file into memory and uploads those bytes rather than a file path.
        byte[] bytes = FileIOUtils.readFile2BytesByStream(srcPath);
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(config.getBucket(), cosPath, bytes);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The transfer task's result carries the accessUrl that ends up in the joined
                // string.
                COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                String url = uploadResult.accessUrl;
                LogUtils.debug("uploadPicToServer url: " + result);
                callback.uploadSuccess(url);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception,
                               CosXmlServiceException serviceException) {
                // Any client or service error fails the whole batch through uploadFailed.
                callback.uploadFailed();
            }
        });
    }
}
