// Stand-in for the OpenInstall SDK (com.fm.openinstall), which is not served here.
package com.fm.openinstall.model;

/**
 * What an install or wake-up link carried: the channel code and the custom data (a JSON text).
 * Both are empty when there was no link.
 */
public class AppData {
    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel == null ? "" : channel;
        this.data = data == null ? "" : data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
