/*
 * Integer codes 0 to 5 for ordering queued items, either by priority or by age, kept as plain int
 * constants instead of an enum.
 */
package com.live.cc.manager.download.core.enums;

public class QueueSort {
    public static final int HighPriority = 0;//优先度高
    public static final int LowPriority = 1;//优先度低
    public static final int HighToLowPriority = 2;//高优先度到低
    public static final int LowToHighPriority = 3;//低优先度到高
    public static final int earlierFirst = 4;//先新后旧
    public static final int oldestFirst = 5;//先旧后新


}
