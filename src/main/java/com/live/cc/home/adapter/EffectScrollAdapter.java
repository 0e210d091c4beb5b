/*
 * Feeds the room's entry strip from a copy of the queue handed to setData(). It shows at most one
 * row, the head of that copy, with the sender's avatar and nickname and the message text; an empty
 * or null queue shows nothing. The strip changes only when setData() is called again.
 */
package com.live.cc.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.im.ChatMultiMessage;
import com.live.cc.im.ChatTextMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

/**
 * The room's entry strip: it shows the head of the queue the room keeps (who just came in), which
 * the room slides across and then drops. An empty queue shows nothing.
 */
public class EffectScrollAdapter extends RecyclerView.Adapter<EffectScrollAdapter.Holder> {

    private final Context context;
    private final List<ChatMultiMessage> data = new ArrayList<>();

    public EffectScrollAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the queue; the room changes its own list afterwards.
     */
    public void setData(List<ChatMultiMessage> messages) {
        data.clear();
        if (messages != null) {
            data.addAll(messages);
        }
        // A full refresh is used because the head can change or vanish with every call.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // At most one row, so onBindViewHolder only ever binds position 0, which is the head of
        // the queue.
        return data.isEmpty() ? 0 : 1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_effect_scroll, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChatMultiMessage message = data.get(position);
        // A message without data or sender shows an empty name and passes a null avatar to the
        // loader.
        ChatTextMessage.DataBean.FromAccountBean from = message.getData() == null ? null : message.getData().getFrom_account();
        holder.name.setText(from == null ? "" : from.getUser_nickname());
        holder.msg.setText(message.getMsg());
        ImageLoader.loadAvatar(context, holder.avatar, from == null ? null : from.getUser_avatar());
    }

    /**
     * Holds the three views of one strip row, found once when the row is created.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView msg;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_effect_avatar);
            name = itemView.findViewById(R.id.tv_effect_name);
            msg = itemView.findViewById(R.id.tv_effect_msg);
        }
    }
}
