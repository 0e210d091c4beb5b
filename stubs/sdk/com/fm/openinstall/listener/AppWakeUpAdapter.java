// Stand-in for the OpenInstall SDK (com.fm.openinstall), which is not served here.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

/**
 * Receives the data of a link that opened the installed app.
 */
public abstract class AppWakeUpAdapter {

    public abstract void onWakeUp(AppData appData);
}
