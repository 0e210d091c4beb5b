// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk), written from this app's callers.
package com.tencent.imsdk;

/**
 * A group tip element. The stand-in sends no group tips; the type exists for the listener.
 */
public class TIMGroupTipsElem extends TIMElem {

    TIMGroupTipsElem() {
        super(TIMElemType.GroupTips);
    }
}
