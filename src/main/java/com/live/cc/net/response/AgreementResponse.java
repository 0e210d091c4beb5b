/*
 * Response body with a single content string.
 */
package com.live.cc.net.response;

public class AgreementResponse {
    private String content;

    public String getContent() {
        return content;
    }
}
