// Stand-in for the OpenInstall SDK (com.fm.openinstall), which is not served here.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

/**
 * Receives the data of the link this app was installed through.
 */
public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);
}
