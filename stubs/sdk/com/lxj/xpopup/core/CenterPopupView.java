// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here.
package com.lxj.xpopup.core;

import android.content.Context;

/**
 * A popup whose content sits in the middle of the screen.
 */
public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
