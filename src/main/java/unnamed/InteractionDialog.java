/*
 * Shows the interaction list as a full-width panel along the bottom of the screen and forwards a
 * tapped item to the listener. The caller fills the list with setData and sets the listener, the
 * fragment hands that list to the interaction pager when its view is created, and each tap must
 * pass ClickGuard before it reaches the listener.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.cc.R;
import com.live.cc.net.response.InteractionResponse;
import com.live.cc.widget.InteractionPagerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's interaction panel: the server's interactions (emoji, dice...) in the interaction
 * pager at the bottom of the screen. Tapping one hands it to the listener, which sends it to the
 * room and closes the panel.
 */
public class InteractionDialog extends BaseDialogFragment {

    /**
     * setData clears and refills this one list, so a null argument leaves the panel empty.
     */
    private final List<InteractionResponse.DataBean> data = new ArrayList<>();
    private InteractionPagerLayout.GiftClickCallback listener;

    public void setData(List<InteractionResponse.DataBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public void setListener(InteractionPagerLayout.GiftClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The window spans the screen width and is only as tall as its content; with BOTTOM
            // gravity and a transparent background, the panel sits against the bottom edge.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_interaction, container, false);
        InteractionPagerLayout pager = view.findViewById(R.id.interaction_pager);
        pager.setData(data);
        pager.setGiftClickCallback(item -> {
            // Taps for which ClickGuard.isClickValid() returns false are dropped.
            if (!ClickGuard.isClickValid()) {
                return;
            }
            // Without a listener, a tap only closes the panel.
            if (listener != null) {
                listener.roomLayoutGiftClickCallback(item);
            } else {
                dismiss();
            }
        });
        return view;
    }
}
