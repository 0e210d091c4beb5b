/*
 * Shows one home-page tab of rooms, chosen by the RoomLableBean in the fragment arguments, in a
 * RecyclerView inside a SmartRefreshLayout. init picks a list or grid layout and an adapter from
 * the build flavor and the tab name, then asks the presenter for page 1 and, on the recommend tab,
 * for banners. Pull-to-refresh resets the page to 1 and load-more advances it; the presenter
 * answers through the finish* and success callbacks, which fill the list-backed adapter and put
 * headerBean first on the recommend tab. Tapping a room joins it, leaving any other current room
 * first after confirmation, and a first-run highlight guide can join a stored lead room through
 * the WeakHandler.
 */
package com.live.cc.home.views.fragment;

import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.live.cc.BuildConfig;
import com.live.cc.R;
import com.live.cc.home.adapter.HomeChildAdapter;
import com.live.cc.home.adapter.HomeFavoritesAdater;
import com.live.cc.home.contract.fragment.HomeChildContract;
import com.live.cc.home.presenter.fragment.HomeChildPresenter;
import com.live.cc.home.views.activity.CreateRoomActivity;
import com.live.cc.home.views.ui.GridAddHeadItemDecoration;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.HomeBannerResponse;
import com.live.cc.net.response.HomeRoomResponse;
import com.live.cc.room.entity.RoomLableBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ConfirmDialog;
import unnamed.DensityHelper;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.HighLight;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import zhy.com.highlight.position.OnBottomPosCallback;
import unnamed.PreferenceHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import zhy.com.highlight.shape.RectLightShape;
import unnamed.WeakHandler;

import zhy.com.highlight.view.HightLightView;

/**
 * One instance serves as item-click, refresh, load-more and handler listener, so the adapters, the
 * refresh layout and the WeakHandler all call back into this fragment.
 */
public class HomeChildFragment extends BaseFragment<HomeChildPresenter> implements OnItemClickListener, WeakHandler.ConnectionListener,
        HomeChildContract.View, OnRefreshListener, OnLoadMoreListener {
    private static final String ID_CURRENT = "ID_CURRENT";
    private static final String POSITION_CURRENT = "position_current";
    /**
     * 1-based page counter shared by refresh and load-more; refresh resets it to 1 and load-more
     * increments it before requesting.
     */
    private int page = 1;
    /**
     * Room adapter for ordinary tabs, while homeFavoritesAdater serves the collection and more
     * tabs; init creates at most one of the two, chosen by tab name.
     */
    private HomeChildAdapter adapter;
    private HomeFavoritesAdater homeFavoritesAdater;
    @BindView(R.id.rv_home_child)
    RecyclerView recyclerView;
    @BindView(R.id.srl_home_main)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.child_no_data_layout)
    RelativeLayout child_no_data_layout;
    private WeakHandler weakHandler;
    /**
     * Tab bean read in onCreate; its id goes with every room-list request and its name selects the
     * layout and whether banners load, so the fragment must be created through getInstance.
     */
    private RoomLableBean benas;
    /**
     * Backing list handed to whichever adapter init builds; on the yuewan recommend tab headerBean
     * is added before the adapter is made.
     */
    private List<HomeRoomResponse> list = new ArrayList<>();
    private int mPosition;
    private HighLight mHightLight;
    /**
     * Room id of the last tapped item, kept so leaveRoomSuccess can join it once the presenter
     * reports the old room has been left.
     */
    private String mRoomId;


    /**
     * Stores the bean under the "RoomLableBean" key that onCreate reads back.
     */
    public static BaseFragment getInstance(RoomLableBean bean) {
        HomeChildFragment myFragment = new HomeChildFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("RoomLableBean", bean);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            benas = bundle.getParcelable("RoomLableBean");
        }
        // The handler reports to this fragment as its ConnectionListener; handleMsg receives the
        // message the guide button sends.
        weakHandler = new WeakHandler(this);
    }


    @Override
    public int setLayoutRes() {
        return R.layout.fragment_home_child;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
        // The adapter parameter hides the field, so this works for both HomeChildAdapter and
        // HomeFavoritesAdater items.
        final HomeRoomResponse hrb = (HomeRoomResponse) adapter.getItem(position);
        mRoomId = hrb.getRoom_id();
        final String tempRoomId = String.valueOf(hrb.getRoom_id());
        // A non-empty id means the user is already in a room. Example: in room "5", tapping room
        // "8" shows the dialog, while tapping room "5" just calls joinRoom("5").
        String castRoomId = RoomBaseNew.getInstance().getRoomId();
        //局外人进房状态
        if (!TextUtils.isEmpty(castRoomId)) {
            //同一房间 不用重新进房
            if (!tempRoomId.equals(castRoomId)) {
                final ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setMessage("是否立即退出当前房间\n并前往围观");
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // Only leaves here; joining mRoomId waits for leaveRoomSuccess, so the new
                        // room is joined after the old one is left.
                        presenter.leeaveRoome(RoomBaseNew.getInstance().getRoomId());
                    }
                });
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
            } else {
                RoomBaseNew.getInstance().joinRoom(tempRoomId);
            }
        } else {
            RoomBaseNew.getInstance().joinRoom(tempRoomId);
        }
    }

    @Override
    public HomeChildPresenter initPresenter() {
        return new HomeChildPresenter(this);
    }


    @Override
    public void init() {
        super.init();
        //渠道判断：0 为主布局，1 为 yuewan 布局
        int channelIndex;
        // channelIndex is 1 for the "yuewan" build flavor, and -1 otherwise.
        if (!"yuewan".equals(BuildConfig.FLAVOR)) {
            channelIndex = -1;
        } else {
            channelIndex = 1;
        }
        // With the values set above only the yuewan flavor reaches setYuewanItemLayout.
        if (channelIndex != 0) {
            if (channelIndex == 1) {
                setYuewanItemLayout();
            }
        } else {
            setMainItemLayout();
        }
        // First page for this tab; benas must already be set by onCreate.
        presenter.getRoomList(page, benas.getId());
        if (getString(R.string.recommend_text).equals(benas.getName())) {
            presenter.getBannerList();
        }
        // Each init overwrites this preference, so it holds the id of the tab initialised last.
        PreferenceHelper.getInstance().put("type_id_index", benas.getId());
        // Registers this fragment once as refresh
        // listener and once as load-more listener.
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
    }

    private void setMainItemLayout() {
        // Collection and more tabs get a single-column list with 2dp side padding; other tabs get
        // a two-column grid with 16dp padding.
        if (benas.getName().equals(getString(R.string.collection_text)) || benas.getName().equals(getString(R.string.more_text))) {
            homeFavoritesAdater = new HomeFavoritesAdater(R.layout.home_child_favorite_more_item, list);
            LinearLayoutManager recommendManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(recommendManager);
            recyclerView.setPadding(DensityHelper.dpToPx(2.0F), 0, DensityHelper.dpToPx(2.0F), 0);
            recyclerView.setAdapter(homeFavoritesAdater);
            homeFavoritesAdater.setOnItemClickListener(this);

        } else {
            adapter = new HomeChildAdapter(R.layout.item_home_room_main, list);
            setTypeTwoLines();
            recyclerView.setPadding(DensityHelper.dpToPx(16.0F), 0, DensityHelper.dpToPx(16.0F), 0);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }

    }

    private void setYuewanItemLayout() {
        if (benas.getName().equals(getString(R.string.collection_text)) || benas.getName().equals(getString(R.string.more_text))) {
            homeFavoritesAdater = new HomeFavoritesAdater(R.layout.home_child_favorite_more_item, list);
            LinearLayoutManager recommendManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(recommendManager);
            recyclerView.setAdapter(homeFavoritesAdater);
            homeFavoritesAdater.setOnItemClickListener(this);
        } else {
            if (getString(R.string.recommend_text).equals(benas.getName())) {
                // headerBean takes index 0 so getBannerListSuccess can later replace that slot
                // with setData(0, ...).
                list.add(headerBean);
            }
            adapter = new HomeChildAdapter(R.layout.item_home_room_main, list);
            LinearLayoutManager recommendManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(recommendManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
    }

    /**
     * Placeholder entry carrying banner data; the same instance is put back at index 0 on every
     * recommend refresh and updated in place when banners arrive.
     */
    private HomeRoomResponse headerBean = new HomeRoomResponse();


    /**
     * 显示指导图
     *
     * @param targetViewId 高亮目标 view 的 id
     */
    public void showGuideView(int targetViewId) {
        // autoRemove(false) with intercept(true) keeps the overlay up and consuming touches until
        // the guide button calls remove.
        RectLightShape relativeGuide = new RectLightShape();
        OnBottomPosCallback positionCallback = new OnBottomPosCallback();
        mHightLight = new HighLight(getActivity())
                .autoRemove(false)
                .intercept(true)
                .addHighLight(targetViewId, R.layout.child_item_view_guide, positionCallback, relativeGuide)
                .setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                    @Override
                    public void onRemove() {

                    }
                })
                //在显示时触发
                .setOnShowCallback(new HighLightInterface.OnShowCallback() {
                    //view:当前高亮view
                    @Override
                    public void onShow(HightLightView view) {

                    }
                })
                //在下一步时触发
                .setOnNextCallback(new HighLightInterface.OnNextCallback() {
                    @Override
                    public void onNext(HightLightView view, View targetView, View tipView) {

                    }
                });
        mHightLight.show();
        // The guide button exists only after show() has inflated the overlay, so this lookup must
        // follow show.
        ImageView btn = mHightLight.getHightLightView().findViewById(R.id.btn_guid);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the guide as seen: a string "0" and an int 0, read back in setPartyGuide
                // with getString and getInt.
                PreferenceHelper.getInstance().put("is_new_user_home_guide", "0");
                PreferenceHelper.getInstance().put("is_guide", 0);
                mHightLight.remove();
                // Integer.parseInt needs the stored id to be numeric. Example: stored "42" sends
                // message 12 carrying roomID "42", and handleMsg joins room 42; stored "0" sends
                // nothing.
                String leadRoomId = PreferenceHelper.getInstance().getString("lead_room_id", "0");
                if (!TextUtils.isEmpty(leadRoomId)) {
                    if (Integer.parseInt(leadRoomId) > 0) {
                        Message message = weakHandler.obtainMessage();
                        message.what = 12;
                        Bundle bundle = new Bundle();
                        bundle.putString("roomID", leadRoomId);
                        message.setData(bundle);
                        // Joining goes through the handler after 1 ms, so it runs on a later loop
                        // pass, after the overlay removal.
                        weakHandler.sendMessageDelayed(message, 1);
                    }
                }
            }
        });
    }

    /**
     * Builds a white stroke paint 20px wide, dashed 20 on and 20 off, with a solid blur of radius
     * 20.
     */
    public static Paint getDashPaint() {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);//设置空心
        paint.setStrokeWidth(20);//设置笔画的粗细程度
        paint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
        paint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.SOLID));
        return paint;
    }


    private void setTypeTwoLines() {
        //两列显示
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Two spans with 10dp spacing; setTypeTwoLines runs once per init.
        recyclerView.addItemDecoration(new GridAddHeadItemDecoration(2, DensityHelper.dpToPx(10.0F), false, 0));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // After a refresh (page 1), the first load-more requests page 2. A failed load-more
        // steps the page back so the same page is requested again.
        page += 1;
        presenter.getRoomList(page, benas.getId());
        // Load-more posts 111259 and refresh posts 111258, so subscribers can tell the two apart.
        EventBusUtils.post(new EventMessage(111259));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        presenter.getRoomList(page, benas.getId());
        // Banners reload only on the recommend tab, matching init.
        if (getString(R.string.recommend_text).equals(benas.getName())) {
            presenter.getBannerList();
        }
        EventBusUtils.post(new EventMessage(111258));

    }

    @Override
    public void finishLoadMore(List<HomeRoomResponse> beans, boolean showLoadFinishView) {
        // Null beans mean the request failed: finishLoadMore(false) shows failure, true shows
        // success, and finishLoadMoreWithNoMoreData stops further load-more.
        if (beans == null) {
            page -= 1;
            refreshLayout.finishLoadMore(false);
        } else {
            if (showLoadFinishView) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            // Appends after the rooms already shown, keeping the header at index 0.
            adapter.addData(beans);
        }
        refreshLayout.finishLoadMore();//刷新结束
    }

    @Override
    public void getHomeIndexRoomSuccess(List<HomeRoomResponse> bean) {
    }

    @Override
    public void finishRefresh(List<HomeRoomResponse> data_list) {
        // On failure the recommend tab still shows the banner header as a one-item list; other
        // tabs show the empty view.
        if (data_list == null) {
            if (getString(R.string.recommend_text).equals(benas.getName())) {
                data_list = new ArrayList<>();
                data_list.add(0, headerBean);
                adapter.setList(data_list);
            } else {
                setEmptyView();
            }
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            return;
        }
        // Returns when the view bindings have been cleared.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        // Example: an empty result on the recommend tab becomes [headerBean]; on another tab it
        // clears the adapter and shows the empty view.
        if (data_list.size() <= 0) {
            if (getString(R.string.recommend_text).equals(benas.getName())) {
                data_list.add(0, headerBean);
                adapter.setList(data_list);
            } else {
                if (adapter != null) {
                    adapter.setList(data_list);
                }
                setEmptyView();
            }
        } else {
            child_no_data_layout.setVisibility(View.GONE);
            if (getString(R.string.recommend_text).equals(benas.getName())) {
                // The header shifts rooms by one: 10 rooms become 11 items with rooms at indexes 1
                // to 10.
                data_list.add(0, headerBean);
            }
            adapter.setList(data_list);
            // The guide listener is set again after each non-empty refresh.
            setPartyGuide();
        }
    }

    private void setPartyGuide() {
        adapter.setOnItemGuideListener(new HomeChildAdapter.OnItemGuideListener() {
            @Override
            public void setHomeGuide(View view, final int position, final String TabID) {
                // Posting defers the check until the item view is attached and laid out, so the
                // highlight can find its target.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        String leadRoomId = PreferenceHelper.getInstance().getString("lead_room_id", "0");
                        //渠道判断：0、1 两种渠道不显示引导
                        int channelIndex;
                        if (!"yuewan".equals(BuildConfig.FLAVOR)) {
                            channelIndex = -1;
                        } else {
                            channelIndex = 1;
                        }
                        // channelIndex is 1 or -1 here, so only non-yuewan flavors pass.
                        if (channelIndex != 0 && channelIndex != 1) {
                            // A missing preference defaults to "1", so a new user sees the guide
                            // first.
                            if (PreferenceHelper.getInstance().getString("is_new_user_home_guide", "1").equals("1")) {
                                showGuideView(position);
                            } else {
                                if (PreferenceHelper.getInstance().getInt("is_guide", 0) == 1) {
                                    if (!TextUtils.isEmpty(leadRoomId)) {
                                        if (Integer.parseInt(leadRoomId) > 0) {
                                            // The id is reset to "0" before joining, so each
                                            // stored lead room is joined once by this path.
                                            PreferenceHelper.getInstance().put("lead_room_id", "0");
                                            RoomBaseNew.getInstance().joinRoom(leadRoomId);
                                        }
                                    }
                                }
                            }
                        }

                    }
                });
            }
        });

    }


    /**
     * Shows the empty view only when the room adapter exists, holds no items and the fragment is
     * attached to a context.
     */
    private void setEmptyView() {
        if (adapter != null) {
            if (adapter.getData().size() == 0) {
                if (getContext() != null) {
                    View emptyView_mine = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_layout, null);
                    adapter.setEmptyView(emptyView_mine);

                }

            }
        }
    }

    @Override
    public void hasCreateRoomPermission(CheckCreateResponse c) {
        // Opens room creation, passing the permission check result as an extra.
        startActivity(new Intent(activity, CreateRoomActivity.class).putExtra("0x031", c));
    }

    @Override
    public void finishFavotiteAndMoreRefresh(List<HomeRoomResponse> data_list) {
        // Same guard against cleared bindings as finishRefresh.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        // Empty results clear the favorites adapter and show the empty layout; otherwise the list
        // replaces its data.
        if (data_list.size() == 0) {
            homeFavoritesAdater.setNewInstance(null);
            if (homeFavoritesAdater != null) {
                if (data_list.size() == 0) {
                    homeFavoritesAdater.setEmptyView(getLayoutInflater().inflate(R.layout.common_empty_layout, null));
                }
            }
        } else {
            if (data_list != null && data_list.size() > 0) {
                homeFavoritesAdater.setList(data_list);
            } else {
                homeFavoritesAdater.setList(null);
            }
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishFavotiteAndMoreLoadMore(List<HomeRoomResponse> beans, boolean showLoadFinishView) {
        // Mirrors finishLoadMore for the collection and more tabs, appending to
        // homeFavoritesAdater.
        if (beans == null) {
            page -= 1;
            refreshLayout.finishLoadMore(false);
            setEmptyView();
        } else {
            if (showLoadFinishView) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            homeFavoritesAdater.addData(beans);
        }
        refreshLayout.finishLoadMore();//刷新结束
    }

    @Override
    public void getBannerListSuccess(List<HomeBannerResponse> bannerResponses) {
        // Relies on index 0 holding headerBean, which the recommend tab's list keeps.
        headerBean.bannerResponses = bannerResponses;
        adapter.setData(0, headerBean);
    }

    @Override
    public void leaveRoomSuccess() {
        // Ends the tap flow: the presenter has left the old room, so the tapped one is joined.
        RoomBaseNew.getInstance().joinRoom(mRoomId);
    }

    @Override
    public void handleMsg(Message msg) {
        // 12 is the code the guide button sets; other codes are ignored.
        if (msg.what == 12) {
            String string = msg.getData().getString("roomID");
            RoomBaseNew.getInstance().joinRoom(string);
        }
    }
}
