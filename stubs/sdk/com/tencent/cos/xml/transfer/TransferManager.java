// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), which is not served here.
package com.tencent.cos.xml.transfer;

import android.text.TextUtils;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Uploads objects to the storage, which here is a local folder: the system property
 * {@code cos.dir} (default {@code ${java.io.tmpdir}/cos-stand-in}). An object is written to the
 * file named by its key under that folder (the bucket is checked but not part of the path), and
 * its access URL is {@code <cos.base.url>/<key>}, where {@code cos.base.url} (default
 * {@code http://127.0.0.1:8080/cos}) is where the API server stand-in serves that folder.
 * An upload needs credentials from the service's provider that have a secret id and key and have
 * not expired; otherwise the storage refuses it as the real one would.
 */
public class TransferManager {
    private final CosXmlService cosXmlService;
    private final TransferConfig transferConfig;

    public TransferManager(CosXmlService cosXmlService, TransferConfig transferConfig) {
        this.cosXmlService = cosXmlService;
        this.transferConfig = transferConfig;
    }

    /**
     * Stores the bytes under the key at once; the task reports the outcome to its listener.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, byte[] bytes) {
        COSXMLUploadTask task = new COSXMLUploadTask(new CosXmlRequest(bucket, cosPath));
        long started = System.currentTimeMillis();
        try {
            checkCredentials();
            if (TextUtils.isEmpty(bucket)) {
                throw new CosXmlClientException("no bucket given");
            }
            if (bytes == null) {
                throw new CosXmlClientException("no bytes to upload for " + cosPath);
            }
            String key = normalizeKey(cosPath);
            write(fileFor(key), bytes);
            COSXMLUploadTask.COSXMLUploadTaskResult result = new COSXMLUploadTask.COSXMLUploadTaskResult();
            result.accessUrl = baseUrl() + "/" + key;
            takeTransferTime(started);
            task.succeed(result);
        } catch (CosXmlClientException e) {
            task.fail(e, null);
        } catch (CosXmlServiceException e) {
            task.fail(null, e);
        }
        return task;
    }

    /**
     * A real upload is a network round trip, so it never ends in the millisecond it began (callers
     * name the next upload by the clock when this one ends); the local write can, so it waits.
     */
    private static void takeTransferTime(long started) {
        while (System.currentTimeMillis() <= started) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private void checkCredentials() throws CosXmlClientException, CosXmlServiceException {
        if (cosXmlService == null || cosXmlService.getCredentialProvider() == null) {
            throw new CosXmlClientException("no credential provider");
        }
        QCloudLifecycleCredentials credentials;
        try {
            credentials = cosXmlService.getCredentialProvider().getCredentials();
        } catch (QCloudClientException e) {
            throw new CosXmlClientException("could not get credentials: " + e.getMessage(), e);
        }
        if (TextUtils.isEmpty(credentials.getSecretId()) || TextUtils.isEmpty(credentials.getSecretKey())) {
            throw new CosXmlServiceException("InvalidAccessKeyId", "the credentials have no secret id or key");
        }
        if (!credentials.isValid()) {
            throw new CosXmlServiceException("ExpiredToken", "the credentials have expired");
        }
    }

    /** The key without leading slashes; empty keys and ".." segments are refused. */
    private static String normalizeKey(String cosPath) throws CosXmlClientException {
        String key = cosPath == null ? "" : cosPath.replace('\\', '/');
        while (key.startsWith("/")) {
            key = key.substring(1);
        }
        if (key.isEmpty() || key.endsWith("/")) {
            throw new CosXmlClientException("bad object key: " + cosPath);
        }
        for (String segment : key.split("/")) {
            if (segment.equals("..") || segment.equals(".")) {
                throw new CosXmlClientException("bad object key: " + cosPath);
            }
        }
        return key;
    }

    static File storeDir() {
        return new File(System.getProperty("cos.dir",
                new File(System.getProperty("java.io.tmpdir"), "cos-stand-in").getPath()));
    }

    static String baseUrl() {
        String base = System.getProperty("cos.base.url", "http://127.0.0.1:8080/cos");
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    private static File fileFor(String key) {
        return new File(storeDir(), key);
    }

    private static void write(File file, byte[] bytes) throws CosXmlClientException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new CosXmlClientException("could not create " + dir);
        }
        File partial = new File(file.getPath() + ".part");
        try (FileOutputStream out = new FileOutputStream(partial)) {
            out.write(bytes);
        } catch (IOException e) {
            partial.delete();
            throw new CosXmlClientException("could not store " + file + ": " + e.getMessage(), e);
        }
        if (file.exists() && !file.delete() || !partial.renameTo(file)) {
            partial.delete();
            throw new CosXmlClientException("could not store " + file);
        }
    }
}
