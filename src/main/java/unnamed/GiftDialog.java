package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseListObserver;
import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.manager.gift.GiftManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckGiftResponse;
import com.live.cc.net.response.GiftResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.widget.RechargeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel: the gift list, the bag and the lucky bags from the server in three tabs, the
 * recipients it was shown for, a count and a send button. Sending hands the picked item, the count
 * and the picked recipients to the listener, which does the request. Nothing is sent without an
 * item and at least one recipient.
 *
 * <p>Recipients: {@link #showToUser} offers one user, already picked; {@link #showToUsers} offers a
 * room's seats to pick from. The ToUser(true) entry stands for "everyone on the seats": picking it
 * picks every other entry. The listener always gets real users, never that
 * entry.
 *
 * <p>The listener's first argument is true for an item bought with coins (gift or lucky bag tab)
 * and false for an item taken from the bag. For a bag item the CheckGiftResponse id is the bag
 * entry's id and gift_id the gift's id; for the others both are the gift's (or lucky bag's) id.
 */
public class GiftDialog extends BaseDialogFragment {

    public static final int TAB_GIFT = 0;
    public static final int TAB_BAG = 1;
    public static final int TAB_LUCKY = 2;

    /** The counts the count button steps through. */
    private static final String[] COUNTS = {"1", "10", "66", "99", "188", "520", "1314"};

    private static final int COLOR_PICKED = 0x66FF5A8C;

    public interface GiftDialogListener {
        void sendGiftClickCallback(boolean isGift, CheckGiftResponse gift, String num, List<ToUser> toUsers);

        void sendBagAllGiftClickCallback(boolean isGift, CheckGiftResponse gift, String num, ToUser toUser);

        void sendLuckBagClickCallback(boolean isGift, CheckGiftResponse gift, String num, List<ToUser> toUsers);
    }

    public interface GiftDialogConfirmListener {
        void onRechargeClick();
    }

    private GiftDialogListener listener;
    private GiftDialogConfirmListener rechargeListener;

    private int tab = TAB_GIFT;
    private boolean singleMode;
    private boolean showBag = true;
    private boolean canceledOnTouchOutside = true;

    private final List<ToUser> toUsers = new ArrayList<>();
    private final List<ToUser> pickedUsers = new ArrayList<>();
    private GiftResponse pickedGift;
    private int countIndex;

    /** Each list is null until loaded; a refresh sets it back to null. */
    private List<GiftResponse> gifts;
    private List<GiftResponse> bag;
    private List<GiftResponse> luckyBags;

    private View contentView;
    private TextView tvTabGift;
    private TextView tvTabBag;
    private TextView tvTabLucky;
    private TextView tvEmpty;
    private TextView tvCoin;
    private TextView tvCount;
    private TextView tvSendAllBag;
    private BaseQuickAdapter<GiftResponse, BaseViewHolder> giftAdapter;
    private BaseQuickAdapter<ToUser, BaseViewHolder> userAdapter;

    public void setListener(GiftDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the panel's own recharge dialog with the caller's handling.
     */
    public void setRechargeListener(GiftDialogConfirmListener rechargeListener) {
        this.rechargeListener = rechargeListener;
    }

    /**
     * The tab shown when the panel opens: {@link #TAB_GIFT}, {@link #TAB_BAG} or {@link #TAB_LUCKY}.
     */
    public void setType(int type) {
        this.tab = type;
        if (contentView != null) {
            selectTab(validTab(type));
        }
    }

    /**
     * Outside a room (private chat, call, personal page): no lucky bags, which are sent to a room.
     */
    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public void setShowBag(boolean showBag) {
        this.showBag = showBag;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * Shows the panel for one recipient, already picked.
     */
    public void showToUser(ToUser user) {
        toUsers.clear();
        pickedUsers.clear();
        if (user != null) {
            toUsers.add(user);
            pickedUsers.add(user);
        }
        showPanel();
    }

    /**
     * Shows the panel with these recipients to pick from; none is picked yet.
     */
    public void showToUsers(List<ToUser> users) {
        toUsers.clear();
        pickedUsers.clear();
        if (users != null) {
            toUsers.addAll(users);
        }
        showPanel();
    }

    /**
     * The sender's balance after a send; a bag send also changes the bag, so it is reloaded.
     */
    public void updateCoin(String coin) {
        GiftManager.getInstance().setCoin(coin);
        showCoin();
        if (tab == TAB_BAG) {
            refreshBag();
        }
    }

    public void refreshGift() {
        gifts = null;
        if (contentView != null && tab == TAB_GIFT) {
            loadTab(TAB_GIFT);
        }
    }

    public void refreshBag() {
        bag = null;
        if (contentView != null && tab == TAB_BAG) {
            loadTab(TAB_BAG);
        }
    }

    /**
     * Clears the picked item and the count.
     */
    public void reset() {
        pickedGift = null;
        countIndex = 0;
        if (contentView != null) {
            tvCount.setText("x" + COUNTS[countIndex]);
            giftAdapter.notifyDataSetChanged();
        }
    }

    private void showPanel() {
        if (isAdded()) {
            // Already showing: only the recipients change.
            if (userAdapter != null) {
                showUsers();
            }
            return;
        }
        FragmentManager manager = findFragmentManager();
        if (manager == null || manager.isStateSaved()) {
            return;
        }
        show(manager, "GiftDialog");
    }

    /**
     * The listener's own fragment manager when it is a screen, otherwise the top activity's.
     */
    private FragmentManager findFragmentManager() {
        if (listener instanceof Fragment && ((Fragment) listener).isAdded()) {
            return ((Fragment) listener).getChildFragmentManager();
        }
        if (listener instanceof FragmentActivity) {
            return ((FragmentActivity) listener).getSupportFragmentManager();
        }
        Activity top = ActivityStack.getTopActivity();
        if (top instanceof FragmentActivity) {
            return ((FragmentActivity) top).getSupportFragmentManager();
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.dialog_gift, container, false);
        tvTabGift = contentView.findViewById(R.id.tv_gift_tab_gift);
        tvTabBag = contentView.findViewById(R.id.tv_gift_tab_bag);
        tvTabLucky = contentView.findViewById(R.id.tv_gift_tab_lucky);
        tvEmpty = contentView.findViewById(R.id.tv_gift_empty);
        tvCoin = contentView.findViewById(R.id.tv_gift_coin);
        tvCount = contentView.findViewById(R.id.tv_gift_count);
        tvSendAllBag = contentView.findViewById(R.id.tv_gift_send_all_bag);

        tvTabBag.setVisibility(showBag ? View.VISIBLE : View.GONE);
        tvTabLucky.setVisibility(singleMode ? View.GONE : View.VISIBLE);
        tvTabGift.setOnClickListener(v -> selectTab(TAB_GIFT));
        tvTabBag.setOnClickListener(v -> selectTab(TAB_BAG));
        tvTabLucky.setOnClickListener(v -> selectTab(TAB_LUCKY));
        tvCount.setText("x" + COUNTS[countIndex]);
        tvCount.setOnClickListener(v -> {
            countIndex = (countIndex + 1) % COUNTS.length;
            tvCount.setText("x" + COUNTS[countIndex]);
        });
        contentView.findViewById(R.id.tv_gift_send).setOnClickListener(v -> send());
        tvSendAllBag.setOnClickListener(v -> sendWholeBag());
        contentView.findViewById(R.id.tv_gift_recharge).setOnClickListener(v -> recharge());

        RecyclerView rvUsers = contentView.findViewById(R.id.rv_gift_to_users);
        rvUsers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        userAdapter = new BaseQuickAdapter<ToUser, BaseViewHolder>(R.layout.item_gift_to_user) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, ToUser user) {
                holder.setText(R.id.tv_gift_to_user, userLabel(user));
                ImageView avatar = holder.getView(R.id.iv_gift_to_user);
                if (isEveryone(user) || TextUtils.isEmpty(user.getAvatar())) {
                    avatar.setVisibility(View.GONE);
                } else {
                    avatar.setVisibility(View.VISIBLE);
                    ImageLoader.loadAvatar(getContext(), avatar, user.getAvatar());
                }
                boolean picked = isEveryone(user) ? allPicked() : pickedUsers.contains(user);
                holder.itemView.setBackgroundColor(picked ? COLOR_PICKED : Color.TRANSPARENT);
            }
        };
        userAdapter.setOnItemClickListener((adapter, view, position) -> pickUser(userAdapter.getItem(position)));
        rvUsers.setAdapter(userAdapter);

        RecyclerView rvGifts = contentView.findViewById(R.id.rv_gift_list);
        rvGifts.setLayoutManager(new GridLayoutManager(getContext(), 4));
        giftAdapter = new BaseQuickAdapter<GiftResponse, BaseViewHolder>(R.layout.item_gift) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, GiftResponse gift) {
                holder.setText(R.id.tv_gift_name, gift.getName());
                // Bag entries show how many the user holds, the others their price.
                holder.setText(R.id.tv_gift_price, tab == TAB_BAG ? "x" + gift.getGift_num() : gift.getCoin());
                ImageLoader.load(getContext(), (ImageView) holder.getView(R.id.iv_gift_logo), gift.getLogo());
                holder.itemView.setBackgroundColor(gift == pickedGift ? COLOR_PICKED : Color.TRANSPARENT);
            }
        };
        giftAdapter.setOnItemClickListener((adapter, view, position) -> {
            pickedGift = giftAdapter.getItem(position);
            giftAdapter.notifyDataSetChanged();
        });
        rvGifts.setAdapter(giftAdapter);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showUsers();
        showCoin();
        loadCoin();
        selectTab(validTab(tab));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        giftAdapter = null;
        userAdapter = null;
    }

    private int validTab(int type) {
        if (type == TAB_BAG && !showBag) {
            return TAB_GIFT;
        }
        if (type == TAB_LUCKY && singleMode) {
            return TAB_GIFT;
        }
        return type == TAB_BAG || type == TAB_LUCKY ? type : TAB_GIFT;
    }

    private void selectTab(int type) {
        if (tab != type) {
            pickedGift = null;
        }
        tab = type;
        tvTabGift.setTextColor(type == TAB_GIFT ? Color.parseColor("#FF5A8C") : Color.WHITE);
        tvTabBag.setTextColor(type == TAB_BAG ? Color.parseColor("#FF5A8C") : Color.WHITE);
        tvTabLucky.setTextColor(type == TAB_LUCKY ? Color.parseColor("#FF5A8C") : Color.WHITE);
        tvSendAllBag.setVisibility(type == TAB_BAG ? View.VISIBLE : View.GONE);
        List<GiftResponse> list = listOf(type);
        if (list == null) {
            giftAdapter.setList(new ArrayList<>());
            loadTab(type);
        } else {
            showList(list);
        }
    }

    private List<GiftResponse> listOf(int type) {
        return type == TAB_BAG ? bag : type == TAB_LUCKY ? luckyBags : gifts;
    }

    private void loadTab(final int type) {
        BaseListObserver<GiftResponse> observer = new BaseListObserver<GiftResponse>() {
            @Override
            protected void success(List<GiftResponse> results) {
                List<GiftResponse> list = results == null ? new ArrayList<>() : results;
                if (type == TAB_BAG) {
                    bag = list;
                } else if (type == TAB_LUCKY) {
                    luckyBags = list;
                } else {
                    gifts = list;
                }
                if (contentView != null && tab == type) {
                    showList(list);
                }
            }
        };
        if (type == TAB_BAG) {
            ApiFactory.getInstance().getBagGiftList(observer);
        } else if (type == TAB_LUCKY) {
            ApiFactory.getInstance().getLuckyBagGiftList(observer);
        } else {
            ApiFactory.getInstance().getGiftList(observer);
        }
    }

    private void showList(List<GiftResponse> list) {
        // A picked item that the new list no longer holds (e.g. a used-up bag entry) is dropped.
        if (pickedGift != null && !list.contains(pickedGift)) {
            GiftResponse same = null;
            for (GiftResponse gift : list) {
                if (TextUtils.equals(gift.getId(), pickedGift.getId())) {
                    same = gift;
                }
            }
            pickedGift = same;
        }
        giftAdapter.setList(list);
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showUsers() {
        if (userAdapter == null) {
            return;
        }
        userAdapter.setList(new ArrayList<>(toUsers));
    }

    private void showCoin() {
        if (tvCoin != null) {
            String coin = GiftManager.getInstance().getCoin();
            tvCoin.setText(TextUtils.isEmpty(coin) ? "0" : coin);
        }
    }

    /**
     * The balance is read from the server each time the panel opens.
     */
    private void loadCoin() {
        ApiFactory.getInstance().getUserInfo(new BaseEntityObserver<UserInfoResponse>() {
            @Override
            protected void success(UserInfoResponse info) {
                if (info != null) {
                    GiftManager.getInstance().setCoin(info.getCoin());
                    showCoin();
                }
            }
        });
    }

    private static boolean isEveryone(ToUser user) {
        return user.isAll() || TextUtils.isEmpty(user.getUserId());
    }

    private List<ToUser> realUsers() {
        List<ToUser> users = new ArrayList<>();
        for (ToUser user : toUsers) {
            if (!isEveryone(user)) {
                users.add(user);
            }
        }
        return users;
    }

    private boolean allPicked() {
        List<ToUser> users = realUsers();
        return !users.isEmpty() && pickedUsers.containsAll(users);
    }

    private void pickUser(ToUser user) {
        if (isEveryone(user)) {
            boolean all = allPicked();
            pickedUsers.clear();
            if (!all) {
                pickedUsers.addAll(realUsers());
            }
        } else if (!pickedUsers.remove(user)) {
            pickedUsers.add(user);
        }
        userAdapter.notifyDataSetChanged();
    }

    /**
     * The picked recipients in the order they are offered.
     */
    private List<ToUser> recipients() {
        List<ToUser> users = new ArrayList<>();
        for (ToUser user : realUsers()) {
            if (pickedUsers.contains(user)) {
                users.add(user);
            }
        }
        return users;
    }

    private void send() {
        if (pickedGift == null) {
            ToastUtils.show("请选择礼物");
            return;
        }
        List<ToUser> users = recipients();
        if (users.isEmpty()) {
            ToastUtils.show("请选择收礼人");
            return;
        }
        if (listener == null) {
            return;
        }
        String num = COUNTS[countIndex];
        GiftResponse gift = pickedGift;
        if (tab == TAB_BAG) {
            listener.sendGiftClickCallback(false, new CheckGiftResponse(gift.getId(), gift.getGift_id(), gift), num, users);
        } else if (tab == TAB_LUCKY) {
            listener.sendLuckBagClickCallback(true, new CheckGiftResponse(gift.getId(), gift.getId(), gift), num, users);
        } else {
            listener.sendGiftClickCallback(true, new CheckGiftResponse(gift.getId(), gift.getId(), gift), num, users);
        }
    }

    /**
     * Gives everything in the bag to one recipient.
     */
    private void sendWholeBag() {
        List<ToUser> users = recipients();
        if (users.isEmpty()) {
            ToastUtils.show("请选择收礼人");
            return;
        }
        if (users.size() > 1) {
            ToastUtils.show("只能选择一位收礼人");
            return;
        }
        if (bag != null && bag.isEmpty()) {
            ToastUtils.show("背包是空的");
            return;
        }
        if (listener == null) {
            return;
        }
        CheckGiftResponse gift = pickedGift == null ? null : new CheckGiftResponse(pickedGift.getId(), pickedGift.getGift_id(), pickedGift);
        listener.sendBagAllGiftClickCallback(false, gift, COUNTS[countIndex], users.get(0));
    }

    private void recharge() {
        if (rechargeListener != null) {
            rechargeListener.onRechargeClick();
            return;
        }
        Activity activity = getActivity();
        dismiss();
        if (activity != null && !activity.isFinishing()) {
            RechargeDialog rechargeDialog = new RechargeDialog(activity);
            rechargeDialog.setDialogGravity(Gravity.BOTTOM);
            rechargeDialog.showDialog();
        }
    }

    /**
     * "全麦" for the everyone entry. A room passes the seat number as the nick name ("0" for the
     * host seat); anywhere else it is the user's nick name.
     */
    private static String userLabel(ToUser user) {
        if (isEveryone(user)) {
            return "全麦";
        }
        String name = user.getNickName();
        if (TextUtils.isEmpty(name)) {
            return user.getUserId();
        }
        if (TextUtils.isDigitsOnly(name)) {
            return "0".equals(name) ? "主持" : name + "麦";
        }
        return name;
    }
}
