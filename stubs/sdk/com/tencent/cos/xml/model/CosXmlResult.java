// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), which is not served here.
package com.tencent.cos.xml.model;

/**
 * The answer to a request; accessUrl is where the object can be read from.
 */
public class CosXmlResult {
    public String accessUrl;

    @Override
    public String toString() {
        return "CosXmlResult{accessUrl='" + accessUrl + "'}";
    }
}
