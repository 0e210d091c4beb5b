/*
 * Holds the reply of the bodyless getZgConfig call: a boolean dev flag and an init domain name.
 */
package com.live.cc.net.response;

public class ZegoResponse {
    private boolean dev;
    private String init_domain_name;

    public boolean isDev() {
        return dev;
    }

    public String getInit_domain_name() {
        return init_domain_name;
    }
}
