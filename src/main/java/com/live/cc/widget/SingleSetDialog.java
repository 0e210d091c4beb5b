/*
 * Bottom popup with four entries: room info, room settings, notice settings and gift flow. Each
 * tap calls the matching SetListener method. The listener comes in through the constructor and is
 * used without a null check. Visibility of the gift-flow entry is controlled through
 * setGiftFlowVisible or setOwner. Show and dismiss slide vertically by the popup's own height over
 * 200 ms.
 */
package com.live.cc.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.live.cc.R;

import razerdp.basepopup.BasePopupWindow;

public class SingleSetDialog extends BasePopupWindow {

    private Context context;
    private TextView roomInfoView;
    private TextView roomSetView;
    private TextView noteSetView;
    private TextView giftFlowView;
    private SetListener listener;


    public SingleSetDialog(Context context,SetListener listener) {

        super(context);
        this.context = context;
        this.listener = listener;

    }

    /**
     * giftFlowView is assigned in onCreateContentView, so this must run after the content is
     * built. INVISIBLE keeps the entry's space in the layout, unlike GONE.
     */
    public void setGiftFlowVisible( boolean isOn ){
        giftFlowView.setVisibility(isOn ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only the owner gets the gift-flow entry; room info, room set and notice stay for everyone
     * (roomSet itself refuses audiences).
     */
    public void setOwner(boolean isOwner) {
        setGiftFlowVisible(isOwner);
    }

    @Override
    public View onCreateContentView() {

        // The popup is not dismissed on any tap, so the listener decides whether to close it.
        View rootView = createPopupById(R.layout.single_set_popwindow);
        roomInfoView = rootView.findViewById(R.id.room_info);
        roomSetView = rootView.findViewById(R.id.room_set);
        noteSetView = rootView.findViewById(R.id.note_set);
        giftFlowView = rootView.findViewById(R.id.tv_gift_flow);
        roomInfoView.setOnClickListener(v -> {
            listener.roomInfo();
        });
        roomSetView.setOnClickListener(v -> {
            listener.roomSet();
        });

        noteSetView.setOnClickListener(v -> {
            listener.noticeSet();
        });

        giftFlowView.setOnClickListener(v -> {
            listener.giftFlow();
        });


        return rootView;
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Starts one full height of its own below its final spot and moves up to 0.
        return createTranslateAnimation(0.0F, 0.0F, 1.0F, 0.0F);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        // Moves from its place down by one full height of its own.
        return createTranslateAnimation(0.0F, 0.0F, 0.0F, 1.0F);
    }

    private Animation createTranslateAnimation(Float x1,Float x2,Float y1,Float y2) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,x1,
                Animation.RELATIVE_TO_SELF,x2,
                Animation.RELATIVE_TO_SELF,y1,
                Animation.RELATIVE_TO_SELF,y2
        );
        animation.setDuration(200);
        return animation;
    }

    public interface SetListener{
        void roomInfo();
        void roomSet();
        void noticeSet();
        void giftFlow();
    }
}
