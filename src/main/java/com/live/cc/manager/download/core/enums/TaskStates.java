/*
 * Integer codes 0 to 5 for the stages of a task: initial, ready, downloading, paused, download
 * finished and ended.
 */
package com.live.cc.manager.download.core.enums;

public class TaskStates {
    public static final int INIT = 0;//初始状态
    public static final int READY = 1;//准备状态
    public static final int DOWNLOADING = 2;//正在下载
    public static final int PAUSED = 3;//暂停
    public static final int DOWNLOAD_FINISHED = 4;//下载完成
    public static final int END = 5;//任务结束
}
