package com.live.cc.home.views.ui;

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
import com.live.cc.message.views.fragment.MessageFragment;

import unnamed.BaseDialogFragment;

/**
 * The user's private messages inside a room: the conversation list of the messages tab in a
 * bottom sheet, so the user can read and answer without leaving the room. Opening a conversation
 * clears its unread count as on the messages tab, which the room's message dot follows.
 */
public class MsgBottomDialong extends BaseDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_msg_bottom, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(R.id.fl_msg_bottom) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_msg_bottom, new MessageFragment())
                    .commit();
        }
    }
}
