/*
 * Holds a storage bucket name and its region, both read-only strings.
 */
package com.live.cc.net.response;

public class CosConfigResponse {
    private String bucket;
    private String region;

    public String getBucket() {
        return bucket;
    }

    public String getRegion() {
        return region;
    }
}
