/*
 * Drives a screen where the user spends hammers to smash eggs: one, ten or a hundred at a time, or
 * automatically on a timer. SmashEggPresenter does the loading, buying and smashing, and reports
 * back through onEggHomeLoaded, onRecordsLoaded, onBuySuccess, onSmashSuccess and onSmashFailed.
 * onEggHomeLoaded is the only place the hammer count and coin price are refreshed, and it chains a
 * records load. The smashing flag is set before a manual smash and cleared by the smash callbacks,
 * and auto mode cannot be toggled while it is set. The auto loop is a Handler-posted task that
 * onPause removes and onResume posts again.
 */
package com.live.cc.smashEgg.views;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.smashEgg.entity.EggHomeBean;
import com.live.cc.smashEgg.entity.GiftBean;
import com.live.cc.smashEgg.entity.GiftRecordBean;
import com.live.cc.widget.PurchaseHammerDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.BaseContract;
import unnamed.ConfirmDialog;
import unnamed.PurchaseHammerFragment;
import unnamed.SmashEggPresenter;
import unnamed.SmashIntroduceDialog;
import unnamed.SmashRecordDialog;
import unnamed.ToastUtils;

/**
 * 砸蛋
 */
public class SmashEggActivity extends BaseActivity implements BaseContract {
    @BindView(R.id.smash_egg)
    LinearLayout linSmashEgg;

    @BindView(R.id.tv_smash_egg)
    TextView txtSmashEgg;

    @BindView(R.id.egg_count)
    TextView tvEggCount;

    /**
     * Created once in init and shared by every purchase path; each path installs a fresh purchase
     * listener and price arguments right before showing it.
     */
    private PurchaseHammerFragment purchaseDialog;
    /**
     * Latest list from onRecordsLoaded, null until the first load arrives; menu handles the null
     * case when building its arguments.
     */
    private List<GiftRecordBean> giftRecords;

    private int eggConfig = 0;
    /**
     * Mirrors egg_num from the last onEggHomeLoaded; every smash and auto-smash check reads this
     * cached value, so it lags until the next reload lands.
     */
    private int hammerCount = 0;
    /**
     * Price handed to the purchase dialog under the key eggCoin; stays 0 until the first home
     * load.
     */
    private int eggCoinPrice = 0;

    /**
     * True while the auto loop is meant to run, and toggled only by the user or by the task itself
     * on running out.
     */
    private boolean autoSmashEnabled = false;
    /**
     * Created with the activity on the main thread, so the posted auto task runs on the UI thread
     * and may touch views.
     */
    private Handler handler = new Handler();

    /**
     * Delay before each auto smash, including the first one after enabling: with 3 hammers,
     * smashes fire near 4, 8 and 12 seconds, and the run at 16 seconds stops the loop if the
     * reloads have landed.
     */
    private int autoSmashIntervalMs = 4000;

    /**
     * Static, so one value is shared by every instance of this activity; set just before a manual
     * smash request and reset only in onSmashSuccess or onSmashFailed.
     */
    private static boolean smashing = false;

    @Override
    public boolean isOrientation() {
        return false;
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_smash_egg;
    }

    @Override
    public Object initPresenter() {
        // The casts of presenter to SmashEggPresenter throughout this class depend on the object
        // built here.
        return createPresenter();
    }

    @OnClick(R.id.img_add_egg)
    void imgPurchaseEgg() {
        // The listener is replaced on each open because the same dialog instance also serves the
        // out-of-hammers prompts; a purchase of n goes to the presenter with the current room id.
        purchaseDialog.setOnPurchaseListener(new PurchaseHammerDialog.OnPurchaseListener() {
            @Override
            public void onPurchase(int n) {
                ((SmashEggPresenter) presenter).purchaseHammer(n, RoomBaseNew.getInstance().getRoomId());
            }
        });

        Bundle bundle = new Bundle();
        bundle.putInt("eggCoin", eggCoinPrice);
        purchaseDialog.setArguments(bundle);

        purchaseDialog.show(getSupportFragmentManager(), "11");
    }

    @OnClick(R.id.img_egg_set)
    void linSet() {
    }

    @OnClick(R.id.egg_introduce)
    void linIntroduce() {
        SmashIntroduceDialog smashIntroduceDialog = new SmashIntroduceDialog();
        smashIntroduceDialog.show(getSupportFragmentManager(), "22");
    }

    @OnClick(R.id.egg_record)
    void menu() {
        // A new dialog on each click, so it always shows the records held at that moment.
        giftRecordPopup = new SmashRecordDialog();
        Bundle records = new Bundle();
        // Puts a copy in the arguments, or an empty list when no records have loaded, so the
        // Bundle never carries null.
        records.putSerializable("EGG_RECORD", giftRecords == null ? new ArrayList<>() : new ArrayList<>(giftRecords));
        giftRecordPopup.setArguments(records);
        // Also hands over the list itself, which is still null if no records have arrived.
        giftRecordPopup.setRecords(giftRecords);
        giftRecordPopup.setListener(new SmashRecordDialog.RecordListener() {
        });
        giftRecordPopup.show(getSupportFragmentManager(), "33");
    }

    SmashRecordDialog giftRecordPopup;

    /**
     * Bound to the same view as menu; each click runs menu first, then this method.
     */
    @OnClick(R.id.egg_record)
    void eggRecord() {
    }


    @Override
    public void init() {
        super.init();

        // A touch outside the activity's window finishes it.
        setFinishOnTouchOutside(true);

        purchaseDialog = new PurchaseHammerFragment();

        txtSmashEgg.setOnClickListener(view -> toggleAutoSmash(view));
    }

    private void toggleAutoSmash(View view) {

        // Refuses to toggle while a manual smash is waiting for its callback.
        if (smashing) {
            ToastUtils.show("魔法球进行中..");
            return;
        }
        // Turning off restores the label with the current count and cancels any pending run.
        if (autoSmashEnabled) {
            autoSmashEnabled = false;
            txtSmashEgg.setText("自动开启魔法球x" + hammerCount);
            handler.removeCallbacks(autoSmashTask);
        } else {
            // Starting with no hammers opens a confirm dialog whose confirm leads to the purchase
            // dialog; auto mode stays off either way.
            if (hammerCount == 0) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setMessage("魔法币不足，请购买魔法币");
                confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        purchaseDialog.setOnPurchaseListener(new PurchaseHammerDialog.OnPurchaseListener() {
                            @Override
                            public void onPurchase(int n) {
                                ((SmashEggPresenter) presenter).purchaseHammer(n, RoomBaseNew.getInstance().getRoomId());
                            }
                        });

                        Bundle bundle = new Bundle();
                        bundle.putInt("eggCoin", eggCoinPrice);
                        purchaseDialog.setArguments(bundle);

                        purchaseDialog.show(getSupportFragmentManager(), "11");
                    }
                });
                confirmDialog.show();
                return;
            }
            txtSmashEgg.setText("停止开启魔法球");
            autoSmashEnabled = true;
            // The first smash waits one full interval rather than running at once.
            handler.postDelayed(autoSmashTask, autoSmashIntervalMs);
        }
    }


    AutoSmashTask autoSmashTask = new AutoSmashTask();

    // Smashes one egg per interval while hammers remain.
    class AutoSmashTask implements Runnable {

        @Override
        public void run() {
            // hammerCount is the value from the last onEggHomeLoaded. The loop stops without
            // smashing once a reload reports zero or fewer.
            if (hammerCount > 0) {
                ((SmashEggPresenter) presenter).smash(1);
                // Reposts itself, so the chain continues until the count runs out, the user
                // toggles off, or onPause or onDestroy remove it.
                handler.postDelayed(autoSmashTask, autoSmashIntervalMs);
            } else {
                autoSmashEnabled = false;
                handler.removeCallbacks(autoSmashTask);
                txtSmashEgg.setText("自动开启魔法球X0");
            }
        }

    }


    /**
     * Reloads home data each time the screen returns, so a count changed elsewhere is read before
     * the next smash check.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((SmashEggPresenter) presenter).loadEggHome();
        ((SmashEggPresenter) presenter).onEggResult(1);
        // Pairs with onPause, which removed the pending run but left the flag set.
        if (autoSmashEnabled) {
            handler.postDelayed(autoSmashTask, autoSmashIntervalMs);
        }
    }


    public SmashEggPresenter createPresenter() {
        return new SmashEggPresenter(this);
    }

    @OnClick(R.id.smash_one)
    void smashOne() {
        Analytics.report("smashOne");

        // The threshold equals the batch size: 1 here, 10 and 100 in the sibling handlers. With 9
        // hammers, smashTen prompts to buy while smashOne proceeds.
        if (hammerCount < 1) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage("锤子数量不足，请购买锤子");
            confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {

                    purchaseDialog.setOnPurchaseListener(new PurchaseHammerDialog.OnPurchaseListener() {
                        @Override
                        public void onPurchase(int n) {
                            ((SmashEggPresenter) presenter).purchaseHammer(n, RoomBaseNew.getInstance().getRoomId());

                        }
                    });

                    Bundle bundle = new Bundle();
                    bundle.putInt("eggCoin", eggCoinPrice);
                    purchaseDialog.setArguments(bundle);

                    purchaseDialog.show(getSupportFragmentManager(), "11");
                }
            });
            confirmDialog.show();
            return;
        }

        // Set before the request so toggleAutoSmash is refused until a smash callback clears it.
        smashing = true;
        ((SmashEggPresenter) presenter).smash(1);
    }


    @OnClick(R.id.smash_ten)
    void smashTen() {
        Analytics.report("smashTen");
        if (hammerCount < 10) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage("锤子数量不足，请购买锤子");
            confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {

                    purchaseDialog.setOnPurchaseListener(new PurchaseHammerDialog.OnPurchaseListener() {
                        @Override
                        public void onPurchase(int n) {
                            ((SmashEggPresenter) presenter).purchaseHammer(n, RoomBaseNew.getInstance().getRoomId());
                        }
                    });

                    Bundle bundle = new Bundle();
                    bundle.putInt("eggCoin", eggCoinPrice);
                    purchaseDialog.setArguments(bundle);

                    purchaseDialog.show(getSupportFragmentManager(), "11");
                }
            });
            confirmDialog.show();
            return;
        }
        smashing = true;
        ((SmashEggPresenter) presenter).smash(10);
    }

    @OnClick(R.id.smash_hundred)
    void smashHundred() {
        Analytics.report("smashHundred");
        if (hammerCount < 100) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage("锤子数量不足，请购买锤子");
            confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {

                    purchaseDialog.setOnPurchaseListener(new PurchaseHammerDialog.OnPurchaseListener() {
                        @Override
                        public void onPurchase(int n) {
                            ((SmashEggPresenter) presenter).purchaseHammer(n, RoomBaseNew.getInstance().getRoomId());
                        }
                    });

                    Bundle bundle = new Bundle();
                    bundle.putInt("eggCoin", eggCoinPrice);
                    purchaseDialog.setArguments(bundle);

                    purchaseDialog.show(getSupportFragmentManager(), "11");
                }
            });
            confirmDialog.show();
            return;
        }


        smashing = true;
        ((SmashEggPresenter) presenter).smash(100);
    }

    /**
     * Reloading makes the bought hammers reach hammerCount and both labels.
     */
    public void onBuySuccess() {
        ToastUtils.show("购买成功");
        ((SmashEggPresenter) presenter).loadEggHome();
    }

    public void onGiftShown(GiftBean giftBean) {

    }

    /**
     * Success and failure take the same path: the count is reloaded, then the flag cleared, so the
     * count is re-read whatever the outcome.
     */
    public void onSmashSuccess(GiftBean giftBean) {
        ((SmashEggPresenter) presenter).loadEggHome();
        smashing = false;
    }

    public void onSmashFailed(GiftBean giftBean) {
        ((SmashEggPresenter) presenter).loadEggHome();
        smashing = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the pending post is dropped; autoSmashEnabled keeps its value so onResume
        // posts the task again.
        handler.removeCallbacks(autoSmashTask);


    }

    /**
     * Keeps the reference as given; menu copies it when it builds the dialog arguments.
     */
    public void onRecordsLoaded(List<GiftRecordBean> records) {
        giftRecords = records;
    }

    /**
     * Copies count and price from the response and updates the count view; the auto label is
     * rewritten only when auto mode is off, so the stop label stays while running.
     */
    public void onEggHomeLoaded(EggHomeBean eggHomeBean) {
        eggConfig = eggHomeBean.getUser().getEgg_config();
        hammerCount = eggHomeBean.getUser().getEgg_num();
        // The coin value arrives as a string; Integer.parseInt throws NumberFormatException if it
        // is not a plain integer.
        eggCoinPrice = Integer.parseInt(eggHomeBean.getEgg().getCoin());
        tvEggCount.setText("" + hammerCount);
        if (!autoSmashEnabled) {
            txtSmashEgg.setText("自动开启魔法球x" + hammerCount);
        }

        // Zero or negative counts get the disabled background: 0 gives smash_bg_disenable, 1 gives
        // smash_bg_enable.
        if (hammerCount <= 0) {
            linSmashEgg.setBackgroundResource(R.drawable.smash_bg_disenable);
        } else {
            linSmashEgg.setBackgroundResource(R.drawable.smash_bg_enable);
        }
        ((SmashEggPresenter) presenter).loadRecords();

    }


    @Override
    public void onDestroy() {

        // Removing before super.onDestroy keeps a queued auto smash from running against a
        // destroyed activity.
        handler.removeCallbacks(autoSmashTask);
        super.onDestroy();
        Analytics.report("onDestroy");
    }
}
