/*
 * Holds a version-update notice as read-only strings: text, download URL, name, new version and a
 * force flag.
 */
package com.live.cc.home.entity;

import java.io.Serializable;

public class UpdateVersionBean implements Serializable {
    private String content;
    private String download_url;
    /**
     * is_force is a string, so callers compare its text rather than a boolean.
     */
    private String is_force;
    private String name;
    private String new_version;

    public String getContent() {
        return content;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getIs_force() {
        return is_force;
    }

    public String getName() {
        return name;
    }

    public String getNew_version() {
        return new_version;
    }
}
