/*
 * Shows the wallet's coin and diamond balances and runs the diamond-to-coin exchange. Balances are
 * fetched on every onResume, so they refresh after a return from recharge or the detail screen.
 * The exchange combos are fetched once in init, and the first one is selected as soon as they
 * arrive. The selection lives in each Combo's check flag: select sets it, selectedCombo reads it
 * back, and exchange sends that combo's id. After an exchange the screen shows the balances the
 * server returned and then fetches the wallet again.
 */
package com.live.cc.mine.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.ComboListResponse;
import com.live.cc.net.response.DiamondToMoneyResponse;
import com.live.cc.net.response.WalletResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.DiamondToMoneyAdapter;
import unnamed.ToastUtils;

/**
 * My wallet: the coin and diamond balances, recharge, the movement details and the exchange of
 * diamonds for coins through the server's combos (tap one, then exchange).
 */
public class WalletActivity extends BaseActivity<ActivityPresenter> {

    /**
     * Shows the coin balance; only showBalances writes to it, as with dotView.
     */
    private TextView coinView;
    private TextView dotView;
    /**
     * Its data list carries the selection through each Combo's check flag.
     */
    private DiamondToMoneyAdapter comboAdapter;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_wallet;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.back).setOnClickListener(v -> finish());
        coinView = findViewById(R.id.tv_coin_wallet);
        dotView = findViewById(R.id.tv_dot_wallet);
        findViewById(R.id.btn_recharge_wallet).setOnClickListener(v -> launchActivity(PayActivity.class));
        findViewById(R.id.tv_detail_wallet).setOnClickListener(v -> {
            Intent intent = new Intent(this, WalletDetailActivity.class);
            // Opens the detail screen on its coin tab.
            intent.putExtra("ITEM_CHECK", WalletDetailActivity.ITEM_COIN);
            startActivity(intent);
        });
        RecyclerView comboList = findViewById(R.id.rv_combo_wallet);
        comboAdapter = new DiamondToMoneyAdapter(new ArrayList<>());
        comboAdapter.setOnItemClickListener((adapter, view, position) -> select(position));
        comboList.setLayoutManager(new GridLayoutManager(this, 3));
        comboList.setAdapter(comboAdapter);
        findViewById(R.id.btn_exchange_wallet).setOnClickListener(v -> exchange());
        // Only the combos load here; the balances load in onResume.
        loadCombos();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadWallet();
    }

    private void loadWallet() {
        ApiFactory.getInstance().getWallet(new BaseEntityObserver<WalletResponse>() {
            @Override
            protected void success(WalletResponse response) {
                if (response != null) {
                    showBalances(response.getCoin(), response.getDot());
                }
            }
        });
    }

    private void showBalances(String coin, String dot) {
        // An empty or null value is shown as 0, so a null coin prints the label followed by 0.
        coinView.setText("金币: " + (TextUtils.isEmpty(coin) ? "0" : coin));
        dotView.setText("钻石: " + (TextUtils.isEmpty(dot) ? "0" : dot));
    }

    private void loadCombos() {
        ApiFactory.getInstance().getComboList(new BaseEntityObserver<ComboListResponse>() {
            @Override
            protected void success(ComboListResponse response) {
                // A null response or null list gives an empty grid and no selection.
                List<ComboListResponse.Combo> combos = response == null || response.getList() == null
                        ? new ArrayList<>() : response.getList();
                comboAdapter.setList(combos);
                if (!combos.isEmpty()) {
                    // The first combo is preselected, so exchange works without a tap.
                    select(0);
                }
            }
        });
    }

    /**
     * Checks only the combo at position and clears every other flag; with position 2 of 4, only
     * the third combo is checked. A position outside the list clears all of them.
     */
    private void select(int position) {
        List<ComboListResponse.Combo> combos = comboAdapter.getData();
        for (int i = 0; i < combos.size(); i++) {
            combos.get(i).setCheck(i == position);
        }
        comboAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first checked combo, or null when none is checked, as with an empty list.
     */
    private ComboListResponse.Combo selectedCombo() {
        for (ComboListResponse.Combo combo : comboAdapter.getData()) {
            if (combo.isCheck()) {
                return combo;
            }
        }
        return null;
    }

    /**
     * The server checks the diamonds; a refusal shows its message through the base observer.
     */
    private void exchange() {
        ComboListResponse.Combo combo = selectedCombo();
        if (combo == null) {
            ToastUtils.show("请选择兑换套餐");
            return;
        }
        ApiFactory.getInstance().diamondToMoney(combo.getId(), new BaseEntityObserver<DiamondToMoneyResponse>() {
            @Override
            protected void success(DiamondToMoneyResponse response) {
                ToastUtils.show("兑换成功");
                // The returned balances are shown only when the response has a coin value;
                // loadWallet then refreshes both balances in either case.
                if (response != null && response.getCoin() != null) {
                    showBalances(response.getCoin(), response.getDot());
                }
                loadWallet();
            }
        });
    }
}
