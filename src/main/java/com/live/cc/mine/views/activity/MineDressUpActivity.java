/*
 * Manages dress-up items per type. selectType stores the type, recolours the three tabs, empties
 * both lists and loads the shop and the owned items for that type. loadShop and loadOwned each
 * capture the type they asked for and apply the answer only if type still matches, so a late reply
 * for a previous tab cannot overwrite the current one. A successful purchase, and a successful
 * put-on or take-off, sets changed and reloads the owned list; finish turns changed into the
 * result code. Both adapters use the platform's two-line list item.
 */
package com.live.cc.mine.views.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.home.entity.GoodGetGoodsBean;
import com.live.cc.mine.entity.GoodsBuyBean;
import com.live.cc.mine.entity.UserBubbleBean;
import com.live.cc.mine.entity.UserCarBean;
import com.live.cc.mine.entity.UserHeadWearBean;
import com.live.cc.net.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.ConfirmDialog;
import unnamed.ToastUtils;

/**
 * Dress-up: headwear, cars and chat bubbles. The shop lists what can be bought with coins (the
 * first price of each item); "mine" lists what the user owns, and a tap puts an item on or takes
 * it off. Any change returns result 30252 so the mine tab reloads the user.
 */
public class MineDressUpActivity extends BaseActivity<ActivityPresenter> {

    /**
     * Type keys sent to the server in the shop query and the use call; the car and bubble keys
     * also choose the owned and buy endpoints, with headwear as the fallback.
     */
    private static final String TYPE_HEADWEAR = "headwear";
    private static final String TYPE_CAR = "car";
    private static final String TYPE_BUBBLE = "bubble";
    private static final int SELECTED = 0xFFFF5A84;
    private static final int NORMAL = 0xFF999999;

    private TextView headwearTab;
    private TextView carTab;
    private TextView bubbleTab;
    private ShopAdapter shopAdapter;
    private OwnedAdapter ownedAdapter;
    /**
     * The tab currently shown; each request compares its captured type against this before
     * touching a list.
     */
    private String type = TYPE_HEADWEAR;
    /**
     * Set by any successful purchase or use change; read only in finish.
     */
    private boolean changed = false;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_mine_dress_up;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.back).setOnClickListener(v -> finish());
        headwearTab = findViewById(R.id.tv_headwear_tab_dress_up);
        carTab = findViewById(R.id.tv_car_tab_dress_up);
        bubbleTab = findViewById(R.id.tv_bubble_tab_dress_up);
        headwearTab.setOnClickListener(v -> selectType(TYPE_HEADWEAR));
        carTab.setOnClickListener(v -> selectType(TYPE_CAR));
        bubbleTab.setOnClickListener(v -> selectType(TYPE_BUBBLE));

        RecyclerView shopList = findViewById(R.id.rv_shop_dress_up);
        shopAdapter = new ShopAdapter();
        // A tap in the shop opens a confirm dialog; a tap in the owned list toggles the item
        // straight away.
        shopAdapter.setOnItemClickListener((a, view, position) -> confirmBuy(shopAdapter.getItem(position)));
        shopList.setLayoutManager(new LinearLayoutManager(this));
        shopList.setAdapter(shopAdapter);

        RecyclerView ownedList = findViewById(R.id.rv_mine_dress_up);
        ownedAdapter = new OwnedAdapter();
        ownedAdapter.setOnItemClickListener((a, view, position) -> toggleUse(ownedAdapter.getItem(position)));
        ownedList.setLayoutManager(new LinearLayoutManager(this));
        ownedList.setAdapter(ownedAdapter);

        selectType(TYPE_HEADWEAR);
    }

    private void selectType(String goodsType) {
        type = goodsType;
        headwearTab.setTextColor(TYPE_HEADWEAR.equals(goodsType) ? SELECTED : NORMAL);
        carTab.setTextColor(TYPE_CAR.equals(goodsType) ? SELECTED : NORMAL);
        bubbleTab.setTextColor(TYPE_BUBBLE.equals(goodsType) ? SELECTED : NORMAL);
        // Cleared first so the previous tab's items are not shown, or tapped, while the new lists
        // load.
        shopAdapter.setList(new ArrayList<>());
        ownedAdapter.setList(new ArrayList<>());
        loadShop();
        loadOwned();
    }

    private void loadShop() {
        final String requested = type;
        ApiFactory.getInstance().getGoodGetGoods(requested, null, new BaseEntityObserver<GoodGetGoodsBean>() {
            @Override
            protected void success(GoodGetGoodsBean response) {
                if (requested.equals(type)) {
                    shopAdapter.setList(response == null || response.getList() == null ? new ArrayList<>() : response.getList());
                }
            }
        });
    }

    private void loadOwned() {
        final String requested = type;
        // Each type has its own owned-items endpoint, but all three replies yield lists of
        // UserHeadWearBean.UserGoods, so one showOwned serves them all.
        if (TYPE_CAR.equals(requested)) {
            ApiFactory.getInstance().getLiveUSerGetCar(new BaseEntityObserver<UserCarBean>() {
                @Override
                protected void success(UserCarBean response) {
                    showOwned(requested, response == null ? null : response.getList());
                }
            });
        } else if (TYPE_BUBBLE.equals(requested)) {
            ApiFactory.getInstance().getLiveUSerGetBubble(new BaseEntityObserver<UserBubbleBean>() {
                @Override
                protected void success(UserBubbleBean response) {
                    showOwned(requested, response == null ? null : response.getList());
                }
            });
        } else {
            ApiFactory.getInstance().getLiveUSerGetHeadWear(new BaseEntityObserver<UserHeadWearBean>() {
                @Override
                protected void success(UserHeadWearBean response) {
                    showOwned(requested, response == null ? null : response.getList());
                }
            });
        }
    }

    /**
     * Applies a reply only if its captured type is still shown; a null list becomes an empty one.
     */
    private void showOwned(String requested, List<UserHeadWearBean.UserGoods> items) {
        if (requested.equals(type)) {
            ownedAdapter.setList(items == null ? new ArrayList<>() : items);
        }
    }

    private void confirmBuy(GoodGetGoodsBean.Goods goods) {
        // Items without any price option cannot be bought, so no dialog is shown.
        if (goods == null || goods.getPrice() == null || goods.getPrice().isEmpty()) {
            ToastUtils.show("该商品暂不可购买");
            return;
        }
        // Only the first price option is offered: with coin 100 and day 7, the dialog asks about
        // spending 100 coins for 7 days.
        GoodGetGoodsBean.Price price = goods.getPrice().get(0);
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("花费" + price.getCoin() + "金币购买" + goods.getName() + "(" + price.getDay() + "天)?");
        dialog.setConfirmListener(() -> buy(goods.getId(), price.getId()));
        dialog.show();
    }

    private void buy(String goodsId, String priceId) {
        // One observer serves all three buy endpoints; on success it reloads only the owned list.
        BaseEntityObserver<GoodsBuyBean> observer = new BaseEntityObserver<GoodsBuyBean>() {
            @Override
            protected void success(GoodsBuyBean data) {
                ToastUtils.show("购买成功");
                changed = true;
                loadOwned();
            }
        };
        // The endpoint follows type at the moment of confirming, that is, the tab shown then.
        if (TYPE_CAR.equals(type)) {
            ApiFactory.getInstance().getGoodsBuyCar(goodsId, "1", priceId, observer);
        } else if (TYPE_BUBBLE.equals(type)) {
            ApiFactory.getInstance().getGoodsBuyBubble(goodsId, "1", priceId, observer);
        } else {
            ApiFactory.getInstance().getGoodsBuyHeadWear(goodsId, "1", priceId, observer);
        }
    }

    private void toggleUse(UserHeadWearBean.UserGoods item) {
        if (item == null) {
            return;
        }
        // The action follows the item's current state: an item in use is taken off, and any other
        // item is put on.
        String action = item.isUsing() ? "cancel" : "use";
        ApiFactory.getInstance().getLiveUserUseGoods(item.getId(), type, action, new BaseEntityObserver<Object>() {
            @Override
            protected void success(Object data) {
                // The message is chosen by item.isUsing() again, the same test that chose the
                // action.
                ToastUtils.show(item.isUsing() ? "已取消使用" : "使用成功");
                changed = true;
                loadOwned();
            }
        });
    }

    @Override
    public void finish() {
        // Without a change no result is set, so the caller gets the platform default,
        // RESULT_CANCELED.
        if (changed) {
            // Set before super.finish, because a result set after finishing is not delivered.
            setResult(30252, new Intent());
        }
        super.finish();
    }

    private static class ShopAdapter extends BaseQuickAdapter<GoodGetGoodsBean.Goods, BaseViewHolder> {

        ShopAdapter() {
            super(android.R.layout.simple_list_item_2);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodGetGoodsBean.Goods item) {
            holder.setText(android.R.id.text1, item.getName());
            // Items without prices show an empty second line instead of failing on get(0).
            if (item.getPrice() == null || item.getPrice().isEmpty()) {
                holder.setText(android.R.id.text2, "");
            } else {
                GoodGetGoodsBean.Price price = item.getPrice().get(0);
                // For example, coin 100 and day 30 reads as "100金币/30天".
                holder.setText(android.R.id.text2, price.getCoin() + "金币/" + price.getDay() + "天");
            }
        }
    }

    private static class OwnedAdapter extends BaseQuickAdapter<UserHeadWearBean.UserGoods, BaseViewHolder> {

        OwnedAdapter() {
            super(android.R.layout.simple_list_item_2);
        }

        @Override
        protected void convert(BaseViewHolder holder, UserHeadWearBean.UserGoods item) {
            // Marks an item in use with a suffix on its name; the second line shows its expiry
            // time as the server sent it.
            holder.setText(android.R.id.text1, item.getName() + (item.isUsing() ? " (使用中)" : ""));
            holder.setText(android.R.id.text2, "到期: " + item.getExpire_time());
        }
    }
}
