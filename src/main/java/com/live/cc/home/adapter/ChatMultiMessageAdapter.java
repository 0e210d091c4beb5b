/*
 * Renders a live-room chat feed in a RecyclerView. The constructor's delegate maps each
 * ChatMultiMessage's string type to one of twelve view types, and each view type has its own
 * layout. convert then sends each row to one show method, which fills that layout from the
 * message's sender and receiver accounts, gift fields and text. The lucky-bag and multi-egg rows
 * rebuild their gift lists from GiftInfoDbHelper by gift id, and the tree row binds its gift list
 * as received. Plain chat rows draw either a ChatBubbleHelper bubble or a default bubble that
 * setDefaultBackTxt builds in code.
 */
package com.live.cc.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.live.cc.BuildConfig;
import com.live.cc.R;
import com.live.cc.home.entity.SystemGiftListBean;
import com.live.cc.im.ChatMultiMessage;
import com.live.cc.im.ChatTextMessage;
import com.live.cc.im.SendGiftMessage;
import com.live.cc.manager.download.database.GiftInfoDbHelper;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.widget.ScaleImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityHelper;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import unnamed.TextViewHelper;
import unnamed.ImageLoader;
import unnamed.ViewUtils;
import unnamed.ChatBubbleHelper;

/**
 * Single adapter for every chat row kind; the view type number is the only link between
 * getItemType, the addItemType layout table and the switch in convert, so all three must change
 * together.
 */
public class ChatMultiMessageAdapter extends BaseDelegateMultiAdapter<ChatMultiMessage, BaseViewHolder> {

    /**
     * The context argument is not stored; bindings use the adapter's own getContext().
     */
    public ChatMultiMessageAdapter(List<ChatMultiMessage> data, Context context) {
        super(data);
        // Maps the message type string to a view type number. Any type not listed here falls back
        // to 0, so it is drawn as an ordinary chat message.
        BaseMultiTypeDelegate<ChatMultiMessage> delegate = new BaseMultiTypeDelegate<ChatMultiMessage>() {
            @Override
            public int getItemType(List<? extends ChatMultiMessage> list, int pos) {
                String liveType = list.get(pos).getType();
                switch (liveType) {
                    case "send_room_chat":
                        return 0;
                    case "send_gift":
                        return 1;
                    case "system_msg":
                        return 2;
                    case "interaction":
                        return 3;
                    case "welcome_chat":
                        return 4;
                    case "egg":
                        return 5;
                    case "egg_rare":
                        return 6;
                    case "system_bag_msg":
                        return 7;
                    case "lucky_bag_msg":
                        return 8;
                    case "new_egg":
                        return 9;
                    case "tree":
                        return 10;
                    case "video_chat_gift":
                        return 11;
                }
                return 0;
            }
        };
        // The delegate is registered first and then given its layouts; each view type number below
        // must match the one returned above.
        setMultiTypeDelegate(delegate);
        delegate
                .addItemType(0, R.layout.layout_item_chat_message)
                .addItemType(1, R.layout.layout_item_chatroom_gift_message)
                .addItemType(2, R.layout.layout_item_chatroom_system_message)
                .addItemType(3, R.layout.layout_item_chatroom_interaction_message)
                .addItemType(4, R.layout.layout_item_chatroom_welcome_message)
                .addItemType(5, R.layout.layout_item_chatroom_egg_message)
                .addItemType(6, R.layout.layout_item_chatroom_egg_rare_message)
                .addItemType(7, R.layout.layout_item_chatroom_all_send_bag_message)
                .addItemType(8, R.layout.layout_item_luckybag_message)
                .addItemType(9, R.layout.layout_item_new_egg_message)
                .addItemType(10, R.layout.layout_item_tree_message)
                .addItemType(11, R.layout.layout_item_video_chat_room_gift_message);

    }


    @Override
    protected void convert(BaseViewHolder helper, ChatMultiMessage item) {
        // Dispatches on the view type chosen by the delegate rather than re-reading the type
        // string, so a fallback message (type 0) goes to showChatMessage.
        switch (helper.getItemViewType()) {
            case 0:
                showChatMessage(helper, item);
                break;
            case 1:
                showGiftMessage(helper, item);
                break;
            // System and interaction rows both only need their message text in the gift_num view,
            // so they share one branch while keeping separate layouts.
            case 2:
            case 3:
                helper.setText(R.id.gift_num, item.getMsg());
                break;
            case 4:
                showWelcomeMsg(helper, item);
                break;
            case 5:
                showOneEgg(helper, item);
                break;
            case 6:
                showRareGift(helper, item);
                break;
            case 7:
                showSendAllBag(helper, item);
                break;
            case 8:
                showLuckyBag(helper, item);
                break;
            case 9:
                showMultiEgg(helper, item);
                break;
            case 10:
                showPlantTree(helper, item);
                break;
            case 11:
                showVideoChatMessage(helper, item);
                break;
        }

    }




    /**
     * Video-chat gift row: sender avatar and nickname, gift logo, and an "x" count that is hidden
     * when the gift carries no number.
     */
    private void showVideoChatMessage(BaseViewHolder helper, ChatMultiMessage item) {
        RoundedImageView v=helper.getView(R.id.iv_avatar);
        ImageLoader.load(getContext(),v,item.getData().getFrom_account().getUser_avatar());
        helper.setText(R.id.tv_send_gift_nickname, item.getData().getFrom_account().getUser_nickname());

        ImageView iv1 =   helper.getView(R.id.gift_log);
        ImageLoader.load(getContext(), iv1, item.getData().getGift().getLogo());

        // An empty or null num hides the count view; otherwise it is shown again, because a
        // recycled row may have been hidden by an earlier bind. For example, num "3" shows "x3".
        if(TextUtils.isEmpty(item.getData().getGift().getNum())){
            helper.setGone(R.id.gift_num_send,true);
        }
        else {
            helper.setGone(R.id.gift_num_send,false);
            helper.setText(R.id.gift_num_send,"x" + item.getData().getGift().getNum());
        }
    }

    /**
     * Tree-planting reward row: the sender, a line built from the manure count, and a flex-wrapped
     * list of the rewarded gifts.
     */
    private void showPlantTree(BaseViewHolder helper, ChatMultiMessage item) {
        ImageView iv = helper.getView(R.id.iv_avatar);
        // A missing sender leaves the nickname and avatar views as they were.
        if (item.getData().getFrom_account() != null) {
            helper.setText(R.id.tv_from_nick_name, item.getData().getFrom_account().getUser_nickname());
            ImageLoader.load(getContext(), iv, item.getData().getFrom_account().getUser_avatar());
        }

        helper.setText(R.id.gift_num_content, "种树施肥" + item.getData().getManure_count() + "次获得了");

        RecyclerView rv = helper.getView(R.id.gift_recyclerview);
        // Makes taps on the sender nickname reach the adapter's child click listener.
        addChildClickViewIds(R.id.tv_from_nick_name);
        // A new layout manager and child adapter are made on every bind, so a recycled row never
        // shows the gift list of the message it showed before.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexDirection(2);
        manager.setJustifyContent(1);
        rv.setLayoutManager(manager);
        // These calls run on the same manager, so they replace the direction and justify values
        // set just before; the final values are the ones used at layout.
        manager.setFlexDirection(0);
        manager.setAlignItems(4);
        manager.setJustifyContent(0);
        GiftNewEggAadapter adapter = new GiftNewEggAadapter();
        rv.setAdapter(adapter);
        if (item.getData().get_gift() != null && item.getData().get_gift().size() > 0) {
            // Unlike the egg and lucky-bag rows, the gift beans are passed on unchanged, with no
            // database lookup.
            adapter.addData(item.getData().get_gift());
        }

    }


    /**
     * Multi-draw magic ball row: sender, a mode-dependent headline with the draw count, and the
     * won gifts resolved against the local gift database.
     */
    private void showMultiEgg(BaseViewHolder helper, ChatMultiMessage item) {
        ImageView iv = helper.getView(R.id.iv_avatar);
        if (item.getData().getFrom_account() != null) {
            helper.setText(R.id.tv_from_nick_name, item.getData().getFrom_account().getUser_nickname());
            ImageLoader.load(getContext(), iv, item.getData().getFrom_account().getUser_avatar());
        }
        // Mode "egg_risk" selects the wording with the extra prefix; any other mode gets the plain
        // wording. A null mode leaves the headline text unchanged.
        if (item.getData().getMode() != null) {
            if (item.getData().getMode().equals("egg_risk")) {
                helper.setText(R.id.gift_num_content, "开启疯狂魔法球" + item.getData().getEgg_pond_type() + "次获得了");
            } else {
                helper.setText(R.id.gift_num_content, "开启魔法球" + item.getData().getEgg_pond_type() + "次获得了");
            }
        }

        RecyclerView rv = helper.getView(R.id.gift_recyclerview);
        addChildClickViewIds(R.id.tv_from_nick_name);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexDirection(2);
        manager.setJustifyContent(1);
        rv.setLayoutManager(manager);
        manager.setFlexDirection(0);
        manager.setAlignItems(4);
        manager.setJustifyContent(0);
        GiftNewEggAadapter adapter = new GiftNewEggAadapter();
        rv.setAdapter(adapter);
        if (item.getData().get_gift() != null && item.getData().get_gift().size() > 0) {
            // Builds new beans instead of reusing the received ones: name, logo and coin come from
            // the database, and only the count comes from the message.
            List<ChatTextMessage.DataBean._GiftBena> beans = new ArrayList();
            ChatTextMessage.DataBean._GiftBena _bena;
            SystemGiftListBean.ListBean beanDb;
            for (ChatTextMessage.DataBean._GiftBena _giftBena : item.getData().get_gift()) {
                _bena = new ChatTextMessage.DataBean._GiftBena();
                // The lookup key is the numeric gift id turned into a string.
                beanDb = GiftInfoDbHelper.getInstance().getInfo(String.valueOf(_giftBena.getGift_id()));
                // Gifts unknown to the database are dropped. For example, if the message lists ids
                // 3 and 9 and only 3 is stored, the row shows one gift.
                if (beanDb != null) {
                    _bena.setGift_coin(beanDb.getCoin());
                    _bena.setGift_logo(beanDb.getLogo());
                    _bena.setGift_name(beanDb.getName());
                    _bena.setGift_num(_giftBena.getGift_num());
                    beans.add(_bena);
                }
            }
            adapter.addData(beans);
        }

    }

    /**
     * Lucky-bag row: sender, receiver, the number of bags opened, the bag logo, and the gifts
     * inside resolved from the database.
     */
    private void showLuckyBag(BaseViewHolder helper, ChatMultiMessage item) {
        if (item.getData().getFrom_account() != null) {
            helper.setText(R.id.tv_from_nick_name, item.getData().getFrom_account().getUser_nickname());
        }
        // Unlike the sender, the receiver is not null-checked, so this row expects every message
        // to carry a to_account.
        helper.setText(R.id.tv_to_nick_name, item.getData().getTo_account().getUser_nickname());
        // The count goes through Integer.parseInt, so "05" is shown as 5 and a non-numeric value
        // throws NumberFormatException.
        helper.setText(R.id.open_lucky_bag_count, "打开" + Integer.parseInt(item.getData().getLucky_bag().getNum()) + "个");
        ImageView iv1 = (ImageView) helper.getView(R.id.gift_log);
        ImageLoader.load(getContext(), iv1, item.getData().getLucky_bag().getLogo());
        RecyclerView rv = (RecyclerView) helper.getView(R.id.gift_recyclerview);
        // Both nicknames are registered as child-click targets, so the click listener can react to
        // either the sender or the receiver.
        addChildClickViewIds(R.id.tv_from_nick_name);
        addChildClickViewIds(R.id.tv_to_nick_name);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexDirection(2);
        manager.setJustifyContent(1);
        rv.setLayoutManager(manager);
        manager.setFlexDirection(0);
        manager.setAlignItems(4);
        manager.setJustifyContent(0);

        GiftLuckybagAadapter adapter = new GiftLuckybagAadapter();
        rv.setAdapter(adapter);
        // Same rebuild as the multi-egg row, but using Gift_Bean and its id field; entries the
        // database does not know are skipped.
        if (item.getData().getGift_() != null && item.getData().getGift_().size() > 0) {
            List<SendGiftMessage.DataBean.Gift_Bean> beans = new ArrayList();
            SendGiftMessage.DataBean.Gift_Bean _bena;
            SystemGiftListBean.ListBean beanDb;
            for (SendGiftMessage.DataBean.Gift_Bean _giftBena : item.getData().getGift_()) {
                _bena = new SendGiftMessage.DataBean.Gift_Bean();
                beanDb = GiftInfoDbHelper.getInstance().getInfo(String.valueOf(_giftBena.getId()));
                if (beanDb != null) {
                    _bena.setCoin(beanDb.getCoin());
                    _bena.setLogo(beanDb.getLogo());
                    _bena.setName(beanDb.getName());
                    _bena.setGift_num(_giftBena.getGift_num());
                    beans.add(_bena);
                }
            }
            adapter.addData(beans);
        }

    }

    /**
     * Send-everything row: one line colored in four spans, the sender and receiver in the
     * color_FF4A4A resource and the connecting text in white.
     */
    private void showSendAllBag(BaseViewHolder helper, ChatMultiMessage item) {
        String sendAllFrom = item.getData().getFrom_account().getUser_nickname();
        String sendAllTo = item.getData().getTo_account().getUser_nickname();
        // The connector " 倾囊相送于 " is 7 characters including both spaces, which is where the +7
        // offsets below come from.
        String allContent = sendAllFrom + " 倾囊相送于 " + sendAllTo + " ";
        SpannableStringBuilder style = new SpannableStringBuilder(allContent);
        ForegroundColorSpan foregroundColorSpan0 = new ForegroundColorSpan(Color.WHITE);
        // Example with sender "Ann" and receiver "Bo": the text length is 3+7+2+1=13, giving spans
        // 0–3 accent, 3–10 white, 10–12 accent and 12–13 white (the trailing space).
        style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_FF4A4A)), 0, sendAllFrom.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.WHITE);
        style.setSpan(foregroundColorSpan0, sendAllFrom.length(), sendAllFrom.length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_FF4A4A)), sendAllFrom.length() + 7, sendAllFrom.length() + 7 + sendAllTo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(foregroundColorSpan1, sendAllFrom.length() + 7 + sendAllTo.length(), allContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.gift_num, style);
        TextView textView = (TextView) helper.getView(R.id.tv_detail);
        // Only the "yuewan" flavor restyles the detail button; other flavors leave switcher1 at -1
        // and keep the layout's own style.
        String appThemeName = BuildConfig.FLAVOR;
        int switcher1 = -1;
        switch (appThemeName) {
            case "yuewan":
                switcher1 = 1;
                break;
        }
        switch (switcher1) {
            case 0:
                break;
            case 1:
                textView.setBackgroundResource(R.drawable.bg_common_btn);
                textView.setTextColor(getContext().getColor(R.color.color_333333));
                break;

        }

    }

    /**
     * Rare-gift row: gift name, sender, count, optional coin value, gift image, and a button
     * hidden while the viewer is already in the gift's room.
     */
    private void showRareGift(BaseViewHolder helper, ChatMultiMessage item) {
        float coin = 0;
        // The coin comes from the message when present; otherwise it is looked up by gift id in
        // the local gift database. If neither is found, coin stays 0.
        if (!TextUtils.isEmpty(item.getData().getGift().getCoin())) {
            coin = Float.parseFloat(item.getData().getGift().getCoin());
        } else {
            if (!TextUtils.isEmpty(item.getData().getGift().getId())) {
                SystemGiftListBean.ListBean bean = GiftInfoDbHelper.getInstance().getInfo(item.getData().getGift().getId());
                if (bean != null) {
                    coin = Float.parseFloat(bean.getCoin());
                }
            }

        }
        String userName = item.getData().getFrom_account().getUser_nickname();
        String giftName = item.getData().getGift().getName();
        String giftNum = item.getData().getGift().getNum();
        helper.setText(R.id.tv_gift_name, giftName);
        helper.setText(R.id.tv_nick_name, userName);
        // A positive coin is truncated to an int and shown in parentheses. For example, coin
        // "520.5" with num "3" gives "(520) x3", while a coin of 0 gives just "x3".
        if (coin > 0) {
            helper.setText(R.id.tv_gift_num, "(" + (int) coin + ") x" + giftNum);
        } else {
            helper.setText(R.id.tv_gift_num, "x" + giftNum);
        }

        ImageView iv_gift = helper.getView(R.id.chatroom_egg_rare_giftimg);
        ImageLoader.load(getContext(), iv_gift, item.getData().getGift().getLogo());
        TextView textView = helper.getView(R.id.egg_biggift_see_btn);
        // The button is hidden when the gift's room is the room held by RoomBaseNew and shown
        // otherwise; a null room id leaves its visibility as it was.
        if (item.getData().getRoom_id() != null) {
            if (item.getData().getRoom_id().equals(RoomBaseNew.getInstance().getRoomId())) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
        }

        // Same flavor rule as the send-everything row, here applied to the see button.
        String appThemeName = BuildConfig.FLAVOR;
        int switcher1 = -1;
        switch (appThemeName) {
            case "yuewan":
                switcher1 = 1;
                break;
        }
        switch (switcher1) {
            case 0:
                break;
            case 1:
                textView.setBackgroundResource(R.drawable.bg_common_btn);
                textView.setTextColor(getContext().getColor(R.color.color_333333));
                break;

        }

    }

    /**
     * Single magic ball draw row: sender avatar and name, a headline chosen from the message text,
     * and the won gift's logo and count.
     */
    private void showOneEgg(BaseViewHolder helper, ChatMultiMessage item) {
        ImageView iv = helper.getView(R.id.iv_avatar);
        ImageLoader.load(getContext(), iv, item.getData().getFrom_account().getUser_avatar());
        helper.setText(R.id.tv_nick_name, item.getData().getFrom_account().getUser_nickname());
        helper.setText(R.id.gift_num, item.getMsg());
        // A message starting with "疯狂" gets the headline with that prefix; any other message gets
        // the plain headline. Both end with the egg_pond_type value.
        if (item.getMsg().startsWith("疯狂")) {
            helper.setText(R.id.gift_num_content, "开启疯狂魔法球" + item.getData().getEgg_pond_type() + "次获得了");
        } else {
            helper.setText(R.id.gift_num_content, "开启魔法球" + item.getData().getEgg_pond_type() + "次获得了");
        }

        ImageView iv1 = (ImageView) helper.getView(R.id.gift_logo);
        ImageLoader.load(getContext(), iv1, item.getData().getGift().getLogo());
        // This writes the gift count into gift_num, the same view the message text was set into
        // earlier, so the count is what remains shown.
        helper.setText(R.id.gift_num, item.getData().getGift().getNum());
    }


    /**
     * Entry welcome row for a user joining: avatar, level medals, role tags, nickname, and a mount
     * picture when the user has one.
     */
    private void showWelcomeMsg(BaseViewHolder helper, ChatMultiMessage item) {
        // A message without data only makes gift_num visible and binds nothing else; a message
        // without a sender returns with no view changes.
        if (item.getData() == null) {
            helper.getView(R.id.gift_num).setVisibility(View.VISIBLE);
            return;
        }
        if (item.getData().getFrom_account() == null) {
            return;
        }
        ChatTextMessage.DataBean.CarBean car = item.getData().getFrom_account().getCarBean();
        RoundedImageView iv = helper.getView(R.id.iv_avatar);
        String url = item.getData().getFrom_account().getUser_avatar();
        // An empty avatar URL gets the default image from ViewUtils instead of a load call.
        if (TextUtils.isEmpty(url)) {
            ViewUtils.setDefaultImage(iv);
        } else {
            ImageLoader.load(getContext(), iv, url);
        }

        ScaleImageView iv_charm = (ScaleImageView) helper.getView(R.id.iv_charm_level);
        ScaleImageView iv_rich = (ScaleImageView) helper.getView(R.id.iv_rich_level);
        // A null charm or rich entry skips that load and leaves the recycled image view untouched.
        if (item.getData().getFrom_account().getCharm() != null) {
            ImageLoader.load(getContext(), iv_charm, item.getData().getFrom_account().getCharm().getMedal());
        }
        if (item.getData().getFrom_account().getRich() != null) {
            ImageLoader.load(getContext(), iv_rich, item.getData().getFrom_account().getRich().getImage());
        }
        // The role tags are set only when an identity is present. "admin" shows tv_admin,
        // "house_admin" shows tv_house_admin, and any other identity hides both.
        if(item.getData().getFrom_account().getIdentity()!=null) {
            //设置 管理员
            if (item.getData().getFrom_account().getIdentity().equals("admin")) {
                helper.setVisible(R.id.tv_admin, true);
            } else {
                helper.setGone(R.id.tv_admin, true);
            }

            //设置 房管
            if (item.getData().getFrom_account().getIdentity().equals("house_admin")) {
                helper.setVisible(R.id.tv_house_admin, true);
            } else {
                helper.setGone(R.id.tv_house_admin, true);
            }
        }

        TextView tv_name = (TextView) helper.getView(R.id.chat_user_name);
        tv_name.setText(item.getData().getFrom_account().getUser_nickname());
        // The mount label and picture are shown only when the car has a non-empty svga value; the
        // picture itself comes from the car's image field.
        if (!TextUtils.isEmpty(car.getSvga())) {
            helper.getView(R.id.chat_lable).setVisibility(View.VISIBLE);
            helper.getView(R.id.chat_jiazuo).setVisibility(View.VISIBLE);
            ImageView iv_car = (ImageView) helper.getView(R.id.chat_jiazuo);
            ImageLoader.load(getContext(), iv_car, item.getData().getFrom_account().getCarBean().getImage());

        } else {
            helper.getView(R.id.chat_lable).setVisibility(View.GONE);
            helper.getView(R.id.chat_jiazuo).setVisibility(View.GONE);
        }
    }

    /**
     * Gift row: sender, receiver, gift logo and an "x" count.
     */
    private void showGiftMessage(BaseViewHolder helper, ChatMultiMessage item) {
        helper.setText(R.id.tv_gift_info, item.getData().getFrom_account().getUser_nickname());
        helper.setText(R.id.tv_to_user, item.getData().getTo_account().getUser_nickname());
        ImageView iv = (ImageView) helper.getView(R.id.gift_log);
        ImageLoader.load(getContext(), iv, item.getData().getGift().getLogo());
        // The count is parsed as an int before display, so "007" becomes "x7" and a non-numeric
        // num throws NumberFormatException.
        helper.setText(R.id.gift_num_send, "x" + Integer.parseInt(item.getData().getGift().getNum()));
    }

    /**
     * Plain chat row: avatar, role tags, message bubble, nickname and the charm and rich level
     * badges.
     */
    private void showChatMessage(BaseViewHolder helper, ChatMultiMessage item) {
        ImageView iv = helper.getView(R.id.iv_avatar);
        RelativeLayout rela = helper.getView(R.id.chat_content_rela);
        // The views are fetched before the null check; for a null item the method returns without
        // changing them.
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getData().getFrom_account().getUser_avatar())) {
            ViewUtils.setDefaultImage(iv);
        } else {
            ImageLoader.load(getContext(), iv, item.getData().getFrom_account().getUser_avatar());
        }
        if(item.getData().getFrom_account().getIdentity()!=null) {
            //设置 管理员
            if (item.getData().getFrom_account().getIdentity().equals("admin")) {
                helper.setVisible(R.id.tv_admin, true);
            } else {
                helper.setGone(R.id.tv_admin, true);
            }

            //设置 房管
            if (item.getData().getFrom_account().getIdentity().equals("house_admin")) {
                helper.setVisible(R.id.tv_house_admin, true);
            } else {
                helper.setGone(R.id.tv_house_admin, true);
            }
        }

        // A bubble with a non-empty image is drawn by ChatBubbleHelper from its svga, the message
        // text and its four corner icons, with 32 passed through. Without a bubble or its image,
        // the default in-code bubble is used.
        if(item.getData().getFrom_account().getBubble()!=null) {
            if (!TextUtils.isEmpty(item.getData().getFrom_account().getBubble().getImage())) {
                ChatTextMessage.DataBean.BubbleBean bubbleBean = item.getData().getFrom_account().getBubble();


                ChatBubbleHelper.showBubble(getContext(), rela, bubbleBean.getSvga(), 32, item.getMsg(), bubbleBean.getIcon().getLefttop(), bubbleBean.getIcon().getRighttop(), bubbleBean.getIcon().getLeftdown(), bubbleBean.getIcon().getRightdown());

            } else {
                setDefaultBackTxt(rela,item);
            }
        }
        else {
           setDefaultBackTxt(rela,item);
        }




        helper.setText(R.id.tv_nick_name, item.getData().getFrom_account().getUser_nickname());
        item.getData().getFrom_account().getUser_label();

        ScaleImageView iv_charm = (ScaleImageView) helper.getView(R.id.iv_charm_level);
        ScaleImageView iv_rich = (ScaleImageView) helper.getView(R.id.iv_rich_level);


        // When the level entry exists, the badge is shown only if its image is non-null and hidden
        // otherwise. A missing charm or rich entry leaves that badge's visibility unchanged.
        if (item.getData().getFrom_account().getCharm() != null) {
            if (item.getData().getFrom_account().getCharm().getMedal() != null) {
                iv_charm.setVisibility(View.VISIBLE);
                ImageLoader.load(getContext(), iv_charm, item.getData().getFrom_account().getCharm().getMedal());
            } else {
                iv_charm.setVisibility(View.GONE);
            }
        }
        if (item.getData().getFrom_account().getRich() != null) {
            if (item.getData().getFrom_account().getRich().getImage() != null) {
                iv_rich.setVisibility(View.VISIBLE);
                ImageLoader.load(getContext(), iv_rich, item.getData().getFrom_account().getRich().getImage());
            } else {
                iv_rich.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Builds the default chat bubble in code: it empties the container, then adds a wrapper
     * RelativeLayout holding one TextView with a background drawable, padding and emoji-aware
     * text.
     */
    public void setDefaultBackTxt(RelativeLayout rela,ChatMultiMessage item){
        //默认气泡 自定义
        rela.removeAllViews();
        RelativeLayout   relativeLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The wrapper gets negative top and bottom margins of dpToPx(12), centered vertically in
        // the container.
        params.setMargins(0,-DensityHelper.dpToPx(12),0,-DensityHelper.dpToPx(12));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.setLayoutParams(params);
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setPadding(DensityHelper.dpToPx(10), DensityHelper.dpToPx(8),DensityHelper.dpToPx(8), DensityHelper.dpToPx(10));
        textView.setTextColor(getContext().getColor(R.color.color_fffffff));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams textlParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The side margins of 20 are used as given, without going through DensityHelper.dpToPx,
        // while the top margin of 30 is passed through it.
        textlParams.setMargins(20, DensityHelper.dpToPx(30), 20, 0);
        textlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(textlParams);
        textView.setBackground(getContext().getResources().getDrawable(R.drawable.video_chat_msg_bg_1a000000_8));
        // The message goes through TextViewHelper.setEmojiText instead of setText, with false as
        // its third argument.
        TextViewHelper.setEmojiText(textView,item.getMsg(),false);
        relativeLayout.addView(textView);
        rela.addView(relativeLayout);
    }



}
