// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), which is not served here.
package com.tencent.cos.xml.model;

/**
 * One request to the storage: the bucket and the object key it is about.
 */
public class CosXmlRequest {
    private final String bucket;
    private final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }
}
