/*
 * Displays a gift wall passed in by the caller: init builds a four-column grid with a header row,
 * then reads the gift list and total count from the launching Intent and shows them.
 */
package com.live.cc.broadcaster.views.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityHelper;
import unnamed.GiftWallAdapter;
import unnamed.GiftWallPresenter;
import unnamed.GiftWallView;

public class PersonalGiftListActivity extends BaseActivity implements GiftWallView {
    /**
     * Shows the total count from the Intent, which is separate from the number of items in the
     * list.
     */
    @BindView(R.id.gift_total_count)
    TextView giftTotalCount;
    @BindView(R.id.rv_personal_gift_list)
    RecyclerView recyclerView;
    @BindView(R.id.srl_personal_gift_list)
    SmartRefreshLayout refreshLayout;


    @Override
    public int setLayoutRes() {
        return R.layout.activity_personal_gift_list;
    }

    @Override
    public boolean isMarginStatusBar() {
        return true;
    }

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    public GiftWallPresenter createPresenter() {
        return new GiftWallPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        View headerView = createHeaderView();
        giftAdapter = new GiftWallAdapter(R.layout.gift_wall_item, new ArrayList<>());
        // Header is added to the adapter before the adapter is attached to the RecyclerView.
        giftAdapter.addHeaderView(headerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Four columns with 10 dp spacing; the true flag also pads the outer edges of the grid.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityHelper.dpToPx(10.0F), true));
        recyclerView.setAdapter(giftAdapter);

        // A missing list extra gives null, and a missing count gives 0.
        List giftList = (List) getIntent().getSerializableExtra("0x002");
        int wallTotalCount = getIntent().getIntExtra("0x004", 0);
        giftTotalCount.setText(wallTotalCount + "");
        giftAdapter.setNewData(giftList);
    }

    private GiftWallAdapter giftAdapter;

    @OnClick(R.id.back)
    void back() {
        finish();
    }


    /**
     * 创建Header布局
     */
    public View createHeaderView() {
        // Inflated with no parent, so the layout params of the XML root are not applied.
        return LayoutInflater.from(this).inflate(R.layout.layout_head_personal_gift_list, null);
    }

}
