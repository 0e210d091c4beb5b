// Stand-in for the XPopup library (com.lxj.xpopup), which is not served here.
package com.lxj.xpopup.core;

/**
 * The switches one popup is shown with, filled by XPopup.Builder.
 */
public class PopupInfo {
    public Boolean isDismissOnTouchOutside = true;
    public Boolean isDismissOnBackPressed = true;
    public Boolean hasShadowBg = true;
    public Boolean autoDismiss = true;
    public boolean enableDrag = true;
    public boolean isDestroyOnDismiss = false;
    public boolean isRequestFocus = true;
    public boolean hasStatusBar = true;
}
