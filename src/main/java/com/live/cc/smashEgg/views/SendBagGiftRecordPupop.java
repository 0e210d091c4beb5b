/*
 * The constructor copies the given gifts into the popup's own list, and a null list becomes an
 * empty one. onCreate sets the title and the close button. For each gift missing a name or logo,
 * it fills the gaps from the local gift table, then shows the gifts in a four-column grid. The
 * list is a copy, but its elements are the caller's Gift_Bean objects, so the filled-in fields
 * also change the message's gifts.
 */
package com.live.cc.smashEgg.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.home.adapter.GiftLuckybagAadapter;
import com.live.cc.home.entity.SystemGiftListBean;
import com.live.cc.im.SendGiftMessage;
import com.live.cc.manager.download.database.GiftInfoDbHelper;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts of a bag sent whole (a "system_bag_msg" chat line): each gift with its count and value.
 * A gift the line carries only by id takes its name, logo and value from the local gift table.
 */
public class SendBagGiftRecordPupop extends CenterPopupView {

    private final String title;
    /**
     * This list belongs to the popup, so later changes to the caller's list do not affect what is
     * shown.
     */
    private final List<SendGiftMessage.DataBean.Gift_Bean> gifts = new ArrayList<>();

    public SendBagGiftRecordPupop(Context context, String title, List<SendGiftMessage.DataBean.Gift_Bean> gifts) {
        super(context);
        this.title = title;
        if (gifts != null) {
            this.gifts.addAll(gifts);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.send_bag_gift_record_pupop;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_bag_record_title)).setText(title);
        findViewById(R.id.tv_bag_record_close).setOnClickListener(v -> dismiss());
        for (SendGiftMessage.DataBean.Gift_Bean gift : gifts) {
            // The local table is read only for gifts that lack a name or a logo. A gift that
            // already has both keeps its own values.
            if (TextUtils.isEmpty(gift.getName()) || TextUtils.isEmpty(gift.getLogo())) {
                SystemGiftListBean.ListBean info = GiftInfoDbHelper.getInstance().getInfo(String.valueOf(gift.getId()));
                // A gift that is not in the local table keeps its blank fields.
                if (info != null) {
                    gift.setName(info.getName());
                    gift.setLogo(info.getLogo());
                    // Coin is filled in only when it is blank, so a value carried by the chat line
                    // takes precedence over the table's value.
                    if (TextUtils.isEmpty(gift.getCoin())) {
                        gift.setCoin(info.getCoin());
                    }
                }
            }
        }
        RecyclerView list = findViewById(R.id.rv_bag_record);
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        list.setAdapter(new GiftLuckybagAadapter(gifts));
    }
}
