/*
 * Holds one status string; it is Serializable, so it can be put into an Intent extra.
 */
package com.live.cc.net.response;

import java.io.Serializable;

public class CertifyResponse implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }
}
