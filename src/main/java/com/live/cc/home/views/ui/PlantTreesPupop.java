/*
 * A bottom popup for the room's fertiliser game. It shows the user's fertiliser count, a row of
 * price packs to buy, three buttons that spend 1, 10 or 100 fertiliser, and one list that holds
 * either the last spend's gifts in a 4-column grid or the user's records. onCreate wires the views
 * and loads the count and the packs. buy and spread send the room id from RoomBaseNew and take the
 * new count from the answer. manureCount mirrors the number on screen and gates spending locally,
 * while the spreading flag allows one spend request at a time.
 */
package com.live.cc.home.views.ui;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.home.adapter.TreeGiftRecordAdapter;
import com.live.cc.home.adapter.TreeWinRecordAdapter;
import com.live.cc.home.entity.ManureLogBean;
import com.live.cc.home.entity.SpreadManureBean;
import com.live.cc.manager.gift.GiftManager;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.ApiFactory;
import com.live.cc.room.entity.PriceListBean;
import com.live.cc.room.entity.UserManureBean;
import com.live.cc.room.entity.WaterCoinBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;

/**
 * The room tree: the user's fertiliser, buying more with coins, fertilising 1, 10 or 100 times
 * and the gifts that won (they go to the bag), and the user's fertilising records. "Bag" closes
 * the tree and asks the room to open the gift panel on the bag.
 */
public class PlantTreesPupop extends BottomPopupView {

    public interface OnBagListener {
        void showBag();
    }

    /**
     * Last count shown; it stays 0 until the first load answers, so every spend is refused before
     * then.
     */
    private OnBagListener onBagListener;
    private int manureCount;
    /**
     * Set when a spend request is sent and cleared in that request's completed() callback.
     */
    private boolean spreading;

    private TextView tvManureCount;
    private RecyclerView rvResult;
    private TreeGiftRecordAdapter resultAdapter;
    /**
     * The price packs; each row shows its amount and coin price, and a tap buys that pack.
     */
    private BaseQuickAdapter<PriceListBean, BaseViewHolder> priceAdapter;

    public PlantTreesPupop(BaseActivity activity) {
        super(activity);
    }

    public void setOnOnBagListener(OnBagListener onBagListener) {
        this.onBagListener = onBagListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.plant_trees_pupop;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tvManureCount = findViewById(R.id.tv_tree_manure_count);
        findViewById(R.id.tv_tree_bag).setOnClickListener(v -> {
            dismiss();
            if (onBagListener != null) {
                onBagListener.showBag();
            }
        });
        findViewById(R.id.tv_tree_records).setOnClickListener(v -> showRecords());
        findViewById(R.id.tv_tree_spread_one).setOnClickListener(v -> spread(1));
        findViewById(R.id.tv_tree_spread_ten).setOnClickListener(v -> spread(10));
        findViewById(R.id.tv_tree_spread_hundred).setOnClickListener(v -> spread(100));

        RecyclerView rvPrice = findViewById(R.id.rv_tree_price);
        rvPrice.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        priceAdapter = new BaseQuickAdapter<PriceListBean, BaseViewHolder>(R.layout.item_tree_price) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, PriceListBean item) {
                holder.setText(R.id.tv_tree_price_num, "x" + item.getNum());
                holder.setText(R.id.tv_tree_price_money, item.getMoney() + "金币");
            }
        };
        // The tapped pack is read from the field adapter and passed whole to buy, which sends its
        // id.
        priceAdapter.setOnItemClickListener((adapter, view, position) -> buy(priceAdapter.getItem(position)));
        rvPrice.setAdapter(priceAdapter);

        rvResult = findViewById(R.id.rv_tree_result);
        resultAdapter = new TreeGiftRecordAdapter();
        // Installs the 4-column grid and the gift adapter at start, with no rows yet.
        showResults(new ArrayList<>());

        loadManure();
        ApiFactory.getInstance().getTusermanureList(new BaseLablebserver<PriceListBean>() {
            @Override
            protected void success(List<PriceListBean> list) {
                // A null answer leaves the row of packs empty.
                priceAdapter.setList(list == null ? new ArrayList<>() : list);
            }
        });
    }

    private String roomId() {
        return RoomBaseNew.getInstance().getRoomId();
    }

    private void showManure(int count) {
        manureCount = count;
        tvManureCount.setText(String.valueOf(count));
    }

    private void loadManure() {
        ApiFactory.getInstance().getTusermanure(new BaseEntityObserver<UserManureBean>() {
            @Override
            protected void success(UserManureBean bean) {
                if (bean != null) {
                    showManure(bean.getManure_num());
                }
            }
        });
    }

    private void buy(PriceListBean price) {
        // The purchase carries the pack id and the current room id.
        ApiFactory.getInstance().buyWater(price.getId(), roomId(), new BaseEntityObserver<WaterCoinBean>() {
            @Override
            protected void success(WaterCoinBean bean) {
                ToastUtils.show("购买成功");
                // The answer carries the new fertiliser count and coin balance, which go to the
                // label and to GiftManager; an empty answer falls back to loading the count again.
                if (bean != null) {
                    showManure(bean.getManure_num());
                    GiftManager.getInstance().setCoin(bean.getCoin());
                } else {
                    loadManure();
                }
            }
        });
    }

    private void spread(int count) {
        // A tap while a spend is still pending is dropped.
        if (spreading) {
            return;
        }
        // Checked against the local count, e.g. 7 left allows spreading 1 but not 10; the server's
        // answer then sets the real count.
        if (manureCount < count) {
            ToastUtils.show("肥料不足，请购买肥料");
            return;
        }
        spreading = true;
        ApiFactory.getInstance().getSpreadManure(String.valueOf(count), roomId(), new BaseEntityObserver<SpreadManureBean>() {
            @Override
            protected void success(SpreadManureBean bean) {
                if (bean != null) {
                    showManure(bean.getManure_num());
                    // The grid shows only this spend's gifts, replacing earlier ones; a null gift
                    // list clears it.
                    showResults(bean.getGift() == null ? new ArrayList<>() : bean.getGift());
                }
            }

            @Override
            protected void completed() {
                // Cleared here rather than in success, so unlocking the buttons does not depend on
                // what the answer contains.
                spreading = false;
            }
        });
    }

    private void showResults(List<SpreadManureBean.GiftBean> gifts) {
        // showRecords swaps in a linear list and another adapter; the 4-column grid and the gift
        // adapter are put back only then, so repeated spends keep the same layout manager.
        if (rvResult.getAdapter() != resultAdapter) {
            rvResult.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rvResult.setAdapter(resultAdapter);
        }
        resultAdapter.setList(gifts);
    }

    /**
     * The newest page of the user's fertilising records, in place of the last results.
     */
    private void showRecords() {
        // A new, empty adapter each time, so old records are not shown while page 1 loads.
        TreeWinRecordAdapter recordAdapter = new TreeWinRecordAdapter(new ArrayList<>());
        rvResult.setLayoutManager(new LinearLayoutManager(getContext()));
        rvResult.setAdapter(recordAdapter);
        ApiFactory.getInstance().getManurelog(1, new BaseEntityListObserver<ManureLogBean.DataBean>() {
            @Override
            protected void success(List<ManureLogBean.DataBean> results, boolean hasMore) {
                // A null answer leaves the record list empty.
                recordAdapter.setList(results == null ? new ArrayList<>() : results);
            }
        });
    }
}
