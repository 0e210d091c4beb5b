// Stand-in for the HighLight guide overlay library (com.isanwenyu.highlight:highlight), which is
// not served here: the calls and callbacks of a guide overlay.
package zhy.com.highlight.interfaces;

import android.view.View;

import zhy.com.highlight.view.HightLightView;

public interface HighLightInterface {

    /** Adds the overlay over the activity; does nothing while it is already shown. */
    HighLightInterface show();

    /** Takes the overlay away; does nothing when it is not shown. */
    HighLightInterface remove();

    /** In next mode, moves on to the following highlight (or removes the overlay after the last). */
    HighLightInterface next();

    /** The overlay while it is shown, else null. */
    HightLightView getHightLightView();

    interface OnShowCallback {
        void onShow(HightLightView hightLightView);
    }

    interface OnRemoveCallback {
        void onRemove();
    }

    interface OnNextCallback {
        void onNext(HightLightView hightLightView, View targetView, View tipView);
    }
}
