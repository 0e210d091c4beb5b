/*
 * onCreate wires the tabs and buttons, colours the current mode and calls loadEggHome, which
 * stores the hammer count and egg coin. smash compares the count with the stored hammers, locks
 * further smashes while the request runs, shows the gifts won and reloads. Buying goes through
 * PurchaseHammerDialog with the room id and mode, then reloads. A mode change must be confirmed in
 * SmashEggMorePopup and clears the shown results.
 */
package com.live.cc.smashEgg.views;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.smashEgg.entity.EggHomeBean;
import com.live.cc.smashEgg.entity.GiftBean;
import com.live.cc.widget.PurchaseHammerDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

import unnamed.ConfirmDialog;
import unnamed.GiftEggAdapter;
import unnamed.SmashEggMorePopup;
import unnamed.ToastUtils;

/**
 * Egg smashing inside a room: the user's hammers, buying more, smashing 1, 10 or 100 eggs and the
 * gifts the last smash won (they go to the bag). Mode 0 is the plain egg, mode 1 the adventure
 * egg, offered when the room has it open; smashing, buying and the records follow the mode.
 */
public class SmashEggPopup extends BottomPopupView {

    /**
     * Gold marks the chosen mode tab; the other tab is white.
     */
    private static final int COLOR_PICKED = Color.parseColor("#FFD700");

    private final BaseActivity activity;
    private final EnterRoomResponse roomResponse;

    /**
     * Starts at 0 (the field default), so the plain egg is chosen when the popup opens.
     */
    private int mode;
    /**
     * The last egg_num from the server. It is never lowered locally and is refreshed only by
     * loadEggHome.
     */
    private int hammerCount;
    /**
     * The whole part of egg.coin, for example "12.9" gives 12. It is 0 until the first answer
     * arrives or when parsing fails.
     */
    private int eggCoin;
    /**
     * True from the moment a smash request is sent until its observer's completed() runs, so taps
     * made while a smash is in flight are ignored.
     */
    private boolean smashing;

    private TextView tvHammerCount;
    private TextView tvModeNormal;
    private TextView tvModeRisk;
    private GiftEggAdapter resultAdapter;

    public SmashEggPopup(BaseActivity activity, EnterRoomResponse roomResponse) {
        super(activity);
        this.activity = activity;
        this.roomResponse = roomResponse;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.smash_egg_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tvHammerCount = findViewById(R.id.tv_egg_hammer_count);
        tvModeNormal = findViewById(R.id.tv_egg_mode_normal);
        tvModeRisk = findViewById(R.id.tv_egg_mode_risk);
        // The adventure tab appears only when roomResponse and its egg_risk exist and open is 1. A
        // null roomResponse hides the tab.
        boolean riskOpen = roomResponse != null && roomResponse.getEgg_risk() != null && roomResponse.getEgg_risk().getOpen() == 1;
        tvModeRisk.setVisibility(riskOpen ? View.VISIBLE : View.GONE);
        tvModeNormal.setOnClickListener(v -> askMode(0));
        tvModeRisk.setOnClickListener(v -> askMode(1));
        // The records popup gets the mode current at the time of the tap.
        findViewById(R.id.tv_egg_records).setOnClickListener(v ->
                new XPopup.Builder(getContext()).asCustom(new WinningRecordPupop(getContext(), mode)).show());
        findViewById(R.id.tv_egg_buy).setOnClickListener(v -> showPurchase());
        findViewById(R.id.tv_egg_smash_one).setOnClickListener(v -> smash(1));
        findViewById(R.id.tv_egg_smash_ten).setOnClickListener(v -> smash(10));
        findViewById(R.id.tv_egg_smash_hundred).setOnClickListener(v -> smash(100));

        RecyclerView result = findViewById(R.id.rv_egg_result);
        result.setLayoutManager(new GridLayoutManager(getContext(), 4));
        resultAdapter = new GiftEggAdapter(new ArrayList<>());
        result.setAdapter(resultAdapter);
        // Tab colours are set before the network answer, so the tabs show correctly from the first
        // frame.
        showMode();
        loadEggHome();
    }

    private String roomId() {
        return RoomBaseNew.getInstance().getRoomId();
    }

    private void showMode() {
        tvModeNormal.setTextColor(mode == 0 ? COLOR_PICKED : Color.WHITE);
        tvModeRisk.setTextColor(mode == 1 ? COLOR_PICKED : Color.WHITE);
    }

    /**
     * A change of mode is confirmed first.
     */
    private void askMode(int newMode) {
        // Tapping the tab that is already chosen opens no dialog.
        if (newMode == mode) {
            return;
        }
        SmashEggMorePopup popup = new SmashEggMorePopup(activity);
        // The confirm popup is given the old mode, the one being left.
        popup.setMode(mode);
        popup.setOnClickListener(new SmashEggMorePopup.PopupListener() {
            @Override
            public void onOk() {
                popup.dismiss();
                // The mode changes only on OK. The results of the previous mode are cleared so
                // they are not shown under the new one.
                mode = newMode;
                resultAdapter.setList(new ArrayList<>());
                showMode();
            }

            @Override
            public void onCancel() {
                popup.dismiss();
            }
        });
        popup.show();
    }

    private void loadEggHome() {
        ApiFactory.getInstance().eggDetail(new BaseEntityObserver<EggHomeBean>() {
            @Override
            protected void success(EggHomeBean bean) {
                // A null answer keeps the earlier hammer count and coin.
                if (bean == null) {
                    return;
                }
                if (bean.getUser() != null) {
                    hammerCount = bean.getUser().getEgg_num();
                }
                if (bean.getEgg() != null && !TextUtils.isEmpty(bean.getEgg().getCoin())) {
                    try {
                        // Float parsing accepts decimals, and the cast drops the fraction. An
                        // empty coin leaves the earlier eggCoin unchanged.
                        eggCoin = (int) Float.parseFloat(bean.getEgg().getCoin());
                    } catch (NumberFormatException e) {
                        eggCoin = 0;
                    }
                }
                // The text is updated even when user was missing, and then shows the earlier
                // count.
                tvHammerCount.setText(String.valueOf(hammerCount));
            }
        });
    }

    private void showPurchase() {
        // The dialog gets eggCoin as it is when opened, which is 0 if loadEggHome has not answered
        // yet.
        PurchaseHammerDialog dialog = new PurchaseHammerDialog(activity, eggCoin);
        // n is the number the user picked. On success the hammer count is reloaded from the server
        // instead of being added locally.
        dialog.setOnPurchaseListener(n -> ApiFactory.getInstance().purchaseHammer(n, roomId(), mode, new BaseObserver() {
            @Override
            protected void success() {
                ToastUtils.show("购买成功");
                loadEggHome();
            }
        }));
        dialog.show();
    }

    private void smash(int count) {
        if (smashing) {
            return;
        }
        // For example, with 5 hammers smash(10) sends no request. It shows a notice whose confirm
        // button opens the purchase dialog.
        if (hammerCount < count) {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setMessage("锤子数量不足，请购买锤子");
            confirmDialog.setConfirmListener(this::showPurchase);
            confirmDialog.show();
            return;
        }
        // The flag is set before the request so that a second tap during the call is ignored.
        smashing = true;
        ApiFactory.getInstance().smashEgg(count, mode, new BaseEntityObserver<GiftBean>() {
            @Override
            protected void success(GiftBean giftBean) {
                // A null answer or gift list leaves the previous results shown.
                if (giftBean != null && giftBean.getGift() != null) {
                    resultAdapter.setList(giftBean.getGift());
                }
                // The server's new hammer count replaces the stale local value.
                loadEggHome();
            }

            @Override
            protected void completed() {
                // Unlocks smashing again when the request finishes.
                smashing = false;
            }
        });
    }
}
