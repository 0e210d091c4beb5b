/*
 * Bottom-sheet dialog listing each seated user with a gift value, fetched for the room RoomBaseNew
 * holds. onCreateView builds the list and its adapter, and onViewCreated sends the request. The
 * answer fills the adapter and shows the empty text when there are no rows. onDestroyView clears
 * the adapter so an answer arriving after the view is gone is dropped.
 */
package com.live.cc.home.views.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.ApiFactory;
import com.live.cc.room.entity.RoomHeartBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.ImageLoader;

/**
 * The room's heart values: each seated user and the gift value received in this room, as the
 * server counts them. Loaded anew each time the dialog shows.
 */
public class HeartDialog extends BaseDialogFragment {

    private BaseQuickAdapter<RoomHeartBean, BaseViewHolder> adapter;
    private TextView emptyView;

    public HeartDialog() {
    }

    /**
     * The context is not kept; this builds the same dialog as the no-argument constructor.
     */
    public HeartDialog(Context context) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Full width, content height, anchored at the bottom; done in onStart because the
            // dialog and its window exist by then.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Transparent, so only the layout's own background shows around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_heart, container, false);
        emptyView = view.findViewById(R.id.tv_heart_empty);
        RecyclerView recyclerView = view.findViewById(R.id.rv_heart);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<RoomHeartBean, BaseViewHolder>(R.layout.item_heart) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, RoomHeartBean item) {
                // Seat 0 gets its own fixed label; any other seat shows its number followed by a
                // fixed suffix.
                holder.setText(R.id.tv_heart_seat, item.getSeat_num() == 0 ? "主持" : item.getSeat_num() + "麦");
                holder.setText(R.id.tv_heart_name, item.getUser_nickname());
                // A missing gift value is shown as "0".
                holder.setText(R.id.tv_heart_value, item.getGift_num() == null ? "0" : item.getGift_num());
                ImageLoader.loadAvatar(getContext(), (ImageView) holder.getView(R.id.iv_heart_avatar), item.getUser_avatar());
            }
        };
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requested each time the view is created, for the room RoomBaseNew holds at that moment.
        ApiFactory.getInstance().roomSeatGiftList(RoomBaseNew.getInstance().getRoomId(), new BaseLablebserver<RoomHeartBean>() {
            @Override
            protected void success(List<RoomHeartBean> list) {
                // onDestroyView sets the adapter to null, so an answer that arrives after the
                // dialog closed is ignored.
                if (adapter == null) {
                    return;
                }
                List<RoomHeartBean> rows = list == null ? new ArrayList<>() : list;
                adapter.setList(rows);
                // Only a successful answer changes the empty text; until then it keeps the
                // visibility the layout gives it.
                emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
    }
}
