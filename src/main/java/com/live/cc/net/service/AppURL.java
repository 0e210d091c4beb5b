/*
 * Builds request signatures and supplies fixed relative API paths for the app's network layer. The
 * static signing helpers put four values into a key-sorted map: a random value, a seconds
 * timestamp, the current user's token and the request path. The map-taking overload first copies
 * in whitelisted request fields through setRequest. signForInspiry then joins the non-empty pairs,
 * appends a fixed sign key and returns the upper-case MD5 hex of the result. The random value and
 * time come from getRandomParamsBody and getCurrentime, so a caller can reuse the exact values it
 * signed. The many instance getters each return one constant path, share no state and are reached
 * through the single instance from getInstans.
 */
package com.live.cc.net.service;

import com.live.cc.home.entity.DataRequest;
import com.live.cc.manager.user.UserManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import unnamed.LogUtils;
import unnamed.RandomUtils;

/*
api路劲
 */
public class AppURL {

    /**
     * Returns the one instance held by the nested holder class. That field is set only when
     * AppURLFactory is first initialized, so the instance is created lazily on the first call. JVM
     * class initialization guarantees it is built once even if several threads call at the same
     * time.
     */
    public static AppURL getInstans() {
        return AppURLFactory.INSTANS;
    }

    /**
     * Holder class whose static initializer the JVM runs once, on first access to INSTANS. Keeping
     * the field here rather than in AppURL delays construction until getInstans is used.
     */
    public static class AppURLFactory {
        /**
         * The shared instance returned by getInstans. Only the path getters are instance methods;
         * the signing helpers are static and work without it.
         */
        public static AppURL INSTANS = new AppURL();
    }


    /**
     * Produces the per-request random value signed under the r key by passing a length of 32 to
     * RandomUtils.randomString. A fresh call gives a new value, so call it once per request and
     * reuse that result both here and wherever else the same r is needed.
     */
    public static String getRandomParamsBody() {
        return RandomUtils.randomString(32);
    }

    /**
     * Seconds since the Unix epoch as a decimal string, used as the t value. Integer division
     * drops the milliseconds, so 1234567 ms gives "1234" and every call within the same second
     * returns the same text.
     */
    public static String getCurrentime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Signs a request that carries no extra fields. The argument order here is url, time, random,
     * whereas the map overload below takes url, random, time. Swapping them signs t and r with
     * exchanged values and yields a different signature.
     */
    public static String getParamsSerializeString(String url, String time, String radom) {
        // TreeMap keeps String keys in ascending order, which fixes the order of pairs in the
        // signed text: api_url, r, t, token.
        SortedMap<Object, Object> params = new TreeMap<>();
        params.put("r", radom);
        params.put("t", time);
        // If getToken returns null or an empty string, signForInspiry skips this pair, so the
        // token key is then simply absent from the signed text rather than signed as empty.
        params.put("token", UserManager.getInstance().getToken());
        params.put("api_url", url);
        return signForInspiry(params);
    }

    /**
     * Signs a request with extra fields. Entries of map whose key equals one of the DataRequest
     * names tested in setRequest are copied in and signed; all other entries are left out of the
     * signature.
     */
    public static String getParamsSerializeString(String url, String radom, String time, Map<Object, Object> map) {
        SortedMap<Object, Object> params = new TreeMap<>();
        // An empty map skips the copy. A null map would throw NullPointerException at size().
        if (map.size() > 0) {
            // setRequest fills and returns the same TreeMap it is given, so this reassignment
            // keeps the same object.
            params = setRequest(params, map);
        }
        // These four puts run after the copy, so they replace any copied entry stored under r, t,
        // token or api_url; the caller's map cannot override them.
        params.put("r", radom);
        params.put("t", time);
        params.put("token", UserManager.getInstance().getToken());
        params.put("api_url", url);

        // Logs the sorted key set only, without values, showing which fields ended up in the
        // signature.
        LogUtils.log("getParamsSerializeString:" + params.keySet().toString());
        return signForInspiry(params);
    }

    /**
     * Same as the four-key signer plus a page number, which is boxed to an Integer. Because it is
     * never null or equal to the empty string, it is always included: page 0 signs as page=0.
     * Sorted output begins api_url=...&page=...&r=...
     */
    public static String getParamsSMesaage(int page, String url, String time, String radom) {
        SortedMap<Object, Object> params = new TreeMap<>();
        params.put("r", radom);
        params.put("t", time);
        params.put("token", UserManager.getInstance().getToken());
        params.put("api_url", url);
        params.put("page", page);
        return signForInspiry(params);
    }

    /**
     * Adds page and room_label to the four base keys, sorted as api_url, page, r, room_label, t,
     * token. A null or empty room_label is dropped by signForInspiry. The result then equals
     * getParamsSMesaage for the same page, url, time and random.
     */
    public static String getParamsRoomList(int page, String room_label, String url, String time, String radom) {
        SortedMap<Object, Object> params = new TreeMap<>();
        params.put("r", radom);
        params.put("t", time);
        params.put("token", UserManager.getInstance().getToken());
        params.put("api_url", url);
        params.put("page", page);
        params.put("room_label", room_label);
        return signForInspiry(params);
    }


    /**
     * 签名
     */
    public static String signForInspiry(Map params) {
        // Builds k=v& pairs in the map's iteration order, appends the sign key and hashes the
        // whole string. The order therefore depends on the map type; every caller in this class
        // passes a TreeMap, so pairs come out sorted by key. For example, {api_url=/a, r=x, t=5,
        // token=k} becomes api_url=/a&r=x&t=5&token=k&sign_key=... before hashing.
        StringBuffer stringBuffer = new StringBuffer();
        Set es = params.entrySet();
        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Keys are cast to String, so a map holding a non-String key fails here with
            // ClassCastException.
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            // Null values and values equal to the empty String are omitted together with their
            // key. Other values, such as Integer 0, are written using their toString form.
            if (v != null && !"".equals(v)) {
                stringBuffer.append(k + "=" + v + "&");
            }
        }
        // The sign key is appended last, after the final &, so it stays at the end. This holds
        // even though the name sign_key would otherwise sort between room_label and t.
        stringBuffer.append("sign_key=YOUR_SIGN_KEY");
        // MD5 returns lower-case hex. Upper-casing gives 32 characters drawn from 0-9 and A-F.
        return MD5(stringBuffer.toString()).toUpperCase();
    }

    /**
     * md5加密
     */
    public static String MD5(String text) {
        // Hashes the UTF-8 bytes of text and renders the 16-byte digest as 32 lower-case hex
        // characters. A null text throws NullPointerException at getBytes.
        final byte[] defaultBytes;
        try {
            final MessageDigest algorithm = MessageDigest.getInstance("MD5");
            defaultBytes = algorithm.digest(text.getBytes("UTF-8"));
        } catch (final NoSuchAlgorithmException nsae) {
            // Java platforms are required to provide both MD5 and UTF-8. These branches only turn
            // the checked exceptions into unchecked ones so callers need no try block.
            throw new RuntimeException("Huh, MD5 should be supported?", nsae);
        } catch (final UnsupportedEncodingException uee) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", uee);
        }
        // Two hex characters per byte, so the builder is sized up front to 32 for a 16-byte
        // digest.
        final StringBuilder hexString = new StringBuilder(defaultBytes.length * 2);
        for (int i = 0; i < defaultBytes.length; i++) {
            // Integer.toHexString drops leading zeros, so a byte below 0x10 gets a 0 first. For
            // example, 0x0A gives "0a" instead of "a", keeping each byte exactly two characters
            // and the total length at 32.
            if ((defaultBytes[i] & 0xFF) < 0x10) {
                hexString.append("0");
            }
            // Masking with 0xFF maps a negative byte into 128..255 before conversion. Without the
            // mask, the byte -1 would render as ffffffff rather than ff.
            hexString.append(Integer.toHexString(0xFF & defaultBytes[i]));
        }
        return hexString.toString();
    }

    /**
     * 设置请求参数
     */
    public static SortedMap<Object, Object> setRequest(SortedMap<Object, Object> params, Map<Object, Object> request) {
        // Copies into params only entries whose key equals one of the DataRequest names tested
        // below, in the request map's iteration order. Unmatched keys are dropped without notice,
        // so a new request field must get a branch here before it can be signed. Every branch does
        // the same put, so the chain acts purely as a whitelist.
        Set<Map.Entry<Object, Object>> entry = request.entrySet();
        for (Map.Entry<Object, Object> entry1 : entry) {
            // equals is called on the request key, so a null key in the request map throws
            // NullPointerException here.
            if (entry1.getKey().equals(DataRequest.page)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.room_label)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.category_id)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.p)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.type)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.num)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.invite_code)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.phone)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.keyword)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.nickName)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.avatar)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.user_nickname)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.user_avatar)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.unid)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.value)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.user_id)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.room_id)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.content)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.user_link)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.images)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.id)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.user_gender)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.user_birth)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.user_constellation)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.user_city)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.user_intro)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.anchor_label)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.user_province)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.user_weight)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.user_height)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.card)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.video)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.file_name)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.url)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.up)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.auto_id)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.follow)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.search_type)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.room_name)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.room_cover)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.room_category)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.room_notice_word)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.room_type)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.room_background)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.room_auth_key)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.is_send_im)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.source)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.bag_id)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.gift_id)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.msg)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.action)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.room_auth_flg)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.room_welcome_word)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.is_open_sweet)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.mode)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.module)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.egg_config)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.seat_num)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.user_ids)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.seat)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.time)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.to_user_id)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.camera_id)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.user_type)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.realname)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.id_card)) {
                params.put(entry1.getKey(), entry1.getValue());
            } else if (entry1.getKey().equals(DataRequest.after_file)) {
                params.put(entry1.getKey(), entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.top_file)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.hard_file)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.status)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.coin)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.tree)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.way)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.category)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.account)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.liveDot)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.code_value)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.inviteDot)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.dataid)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.redbag_id)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.step)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.limit)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.duration)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.sign_id)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.priceid)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.paytype)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.manureId)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.roomId)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.order_no)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.gift_num)){
                params.put(entry1.getKey(),entry1.getValue());
            }else if (entry1.getKey().equals(DataRequest.page_num)){
                params.put(entry1.getKey(),entry1.getValue());
            }

        }
        // Returns the same params object it was given, now holding the copied entries. Values are
        // stored as-is, including null or empty ones, which signForInspiry later skips.
        return params;
    }


    //编辑主播信息
    public String getAnchorUpdateAnchorInfoUrl() {
        // Each getter from here on returns a fixed path relative to the API host, starting with
        // /api/. None reads any state, so a getter returns the same string on every call.
        return "/api/anchor/update_anchor_info";
    }

    //主播详情
    public String getAnchorGetAnchorInfoUrl() {
        return "/api/anchor/get_anchor_info";
    }

    //主播亲密值
    public String getAnchorAffinityUrl() {
        return "/api/anchor/affinity";
    }

    //主播上传视频封面
    public String getAnchorUploadVideoImgUrl() {
        return "/api/anchor/upload_video_img";
    }

    public String getAnchorHomePageUrl() {
        return "/api/anchor/homepage";
    }

    //主播删除视频封面
    public String getAnchorDeleteVideoImgUrl() {
        return "/api/anchor/delete_video_img";
    }

    //主播得到主播列表
    public String getAnchorAnchorListUrl() {
        // The anchorList segment is camel-case while most anchor paths use underscores. Paths are
        // returned exactly as written, so the casing must be kept as is.
        return "/api/anchor/anchorList";
    }

    //主播排序视频封面
    public String getAnchorRankVideoImgUrl() {
        return "/api/anchor/rank_video_img";
    }

    //主播得到主播标签
    public String getAnchorGetAnchorLabelUrl() {
        return "/api/anchor/get_anchor_label";
    }

    //主播技能
    public String getAnchorAnchorSkillUrl() {
        return "/api/anchor/anchor_skill";
    }

    public String getGoodsBuyWaveUrl() {
        // Purchase path for the wave item, sharing the /api/goods prefix with the bubble, effect,
        // headwear and car purchases below.
        return "/api/goods/buywave";
    }

    //购买气泡
    public String getGoodsBuyBubbleUrl() {
        return "/api/goods/buybubble";
    }

    //购买特效
    public String getGoodsBuyEffectUrl() {
        return "/api/goods/buyeffect";
    }

    //购买头饰
    public String getGoodsBuyHeadWearUrl() {
        // buyHeadwear and buyCar use camel-case segments, unlike buybubble and buyeffect, which
        // are all lower case.
        return "/api/goods/buyHeadwear";
    }

    //購買車子
    public String getGoodsBuyCarUrl() {
        return "/api/goods/buyCar";
    }

    //得到商品
    public String getGoodsGetGoodsUrl() {
        return "/api/goods/getGoods";
    }

    //通知贈送视屏礼物
    public String getSendVideoChatGiftUrl() {
        // Gift sending during a video chat uses the video_chat group, separate from the live_room
        // gift paths further down.
        return "/api/video_chat/sendgift";
    }

    //退出登录
    public String getLiveUserLogoutUrl() {
        return "/api/live_user/logout";
    }


    //红包相关

    //发送红包
    public String getRedBagSendRedBagUrl() {
        // Red bag send, receive and info paths share the /api/red_bag prefix; the info path uses
        // the camel-case segment redBagInfo.
        return "/api/red_bag/send_redbag";
    }

    //领取红包
    public String getRedBagReceiveRedBagUrl() {
        return "/api/red_bag/receive_redbag";
    }

    public String getRedBagRedBagInfoUrl() {
        return "/api/red_bag/redBagInfo";
    }

    //邀请用户列表
    public String getInviteUserListUrl() {
        return "/api/live_user/getInviteList";
    }

    public String getLiveUserInviteDotUrl() {
        return "/api/live_user/invite_dot";
    }

    public String getLiveUserInviteDotDetailUrl() {
        return "/api/live_user/invite_dot_detail";
    }

    //得到充值配置
    public String getLiveUserGetPayConfigUrl() {
        return "/api/live_user/get_pay_config";
    }

    //添加认证信息
    public String getLiveUserAddCertifyUrl() {
        return "/api/live_user/add_certify";
    }

    //获取认证信息
    public String getLiveUserGetCertifyInfoUrl() {
        return "/api/live_user/get_certify_info";
    }

    //获取微信支付
    public String getLiveUserWxPayUrl() {
        return "/api/live_user/wx_pay";
    }

    public String getLiveUserGiftLogUrl() {
        return "/api/live_user/gift_log";
    }

    //获取推荐主播列表
    public String getHomeHotAnchorListUrl() {
        // The home and online anchor-list getters return paths under /api/host, not /api/anchor.
        return "/api/host/getanchorlistforindex";
    }

    //获取在线的主播列表
    public String getOnlineAnchorListUrl() {
        return "/api/host/getonlineanchorlist";
    }

    //获取最新的认证主播列表
    public String getHomeNewAnchorListUrl() {
        return "/api/host/getnearcertanchorlist";
    }

    public String getLiveListContributionListUrl() {
        return "/api/live_list/contribution_list";
    }

    public String getLiveListRichListUrl() {
        return "/api/live_list/rich_list";
    }

    //获取房间基础信息
    public String getLiveRoomRoomDetailUrl() {
        return "/api/live_room/room_detail";
    }

    //发送聊天消息
    public String getLiveRoomSendMsgUrl() {
        return "/api/live_room/send_msg";
    }

    public String getLiveRoomOnLineUserUrl() {
        return "/api/live_room/on_line_user";
    }

    public String getLiveRoomGetMsgLogUrl() {
        return "/api/live_room/getMsgLog";
    }

    //获取礼物列表接口
    public String getLiveRoomGiftListUrl() {
        return "/api/live_room/gift_list";
    }

    //赠送礼物
    public String getLiveRoomSendGiftUrl() {
        return "/api/live_room/send_gift";
    }

    //发送直播幸运礼物
    public String getLiveRoomSendLuckyGiftUrl() {
        // The lucky-gift getter returns the luckyBag path rather than a send_ path.
        return "/api/live_room/luckyBag";
    }

    //批量赠送礼物
    public String getLiveRoomBatchSendGiftUrl() {
        return "/api/live_room/batch_send_gift";
    }

    public String getVoiceSignFoundUrl() {
        return "/api/voice_sign/found";
    }

    public String getVoiceSignGetOptionUrl() {
        return "/api/voice_sign/get_option";
    }

    public String getVoiceSignLikeUrl() {
        return "/api/voice_sign/like";
    }

    //通知连接前取消呼叫
    public String getRefuseVideoChatUrl() {
        // Refusing before connection uses connectbeforehangup, while getCancelVideoChatUrl further
        // down uses connectbeforecancelcall. These are two distinct paths.
        return "/api/video_chat/connectbeforehangup";
    }

    //赠送背包礼物
    public String getLiveRoomSendBagGiftUrl() {
        return "/api/live_room/send_bag_gift";
    }

    //剩余全部赠送礼物
    public String getLiveRoomSendAllBagGiftUrl() {
        return "/api/live_room/send_all_bag_gift";
    }

    //关闭房间
    public String getLiveRoomCloseRoomUrl() {
        return "/api/live_room/close_room";
    }

    //获取在线用户信息
    public String getLiveRoomUserCardUrl() {
        return "/api/live_room/user_card";
    }

    public String getLiveRoomInteractionUrl() {
        return "/api/live_room/interaction";
    }

    //离开房间
    public String getLiveRoomLeaveRoomUrl() {
        return "/api/live_room/leave_room";
    }

    public String getLiveRoomRecounnectUrl() {
        // Room reconnect path under live_room. It is distinct from the path returned by
        // getSendTimLoginSuccessUrl, which is /api/live_user/reconnectlogin.
        return "/api/live_room/reconnect";
    }

    public String getCameraApplyUrl() {
        // The camera group covers apply, cancel, timeout, refuse, receive, enter, heartbeat and
        // del_call. The say-hello getters and getCameraSaveConfigUrl placed among them return
        // /api/host paths instead.
        return "/api/camera/apply";
    }

    public String getCameraCancelUrl() {
        return "/api/camera/cancel";
    }

    public String getCameraTimeOutUrl() {
        return "/api/camera/timeout";
    }

    public String getCameraRefuseUrl() {
        return "/api/camera/refuse";
    }

    public String getCameraReceiveUrl() {
        return "/api/camera/receive";
    }

    public String getCameraEnterUrl() {
        return "/api/camera/enter";
    }

    public String getCameraHeartBeatUrl() {
        return "/api/camera/heartbeat";
    }    public String getSayHelloUrl() {
        return "/api/host/sayhello";
    }

    public String getSayHelloConfigUrl() {
        return "/api/host/getsayhelloconfig";
    }

    public String getCameraSaveConfigUrl() {
        // Despite its Camera name, this getter returns the host anchoreditcoin path.
        return "/api/host/anchoreditcoin";
    }  public String getCameraDelCallUrl() {
        return "/api/camera/del_call";
    }


    //获取礼物背包
    public String getLiveRoomGiftBagListUrl() {
        return "/api/live_room/gift_bag_list";
    }

    //客户端连接成功
    public String getSendTimLoginSuccessUrl() {
        // Returns the live_user reconnectlogin path, not a path under live_room.
        return "/api/live_user/reconnectlogin";
    }

    //设置房间背景图
    public String getLiveRoomShareBackGroundUrl() {
        return "/api/live_room/share_background";
    }

    //接视频通话
    public String getAcceptVideoChatUrl() {
        return "/api/video_chat/acceptvideochat";
    }

    //设置屏蔽大厅信息
    public String getLiveRoomOperateRoomBannedMsgUrl() {
        return "/api/live_room/operate_room_banned_msg";
    }

    //设置拉入黑名单
    public String getLiveUserOperateUserBlackUrl() {
        return "/api/live_user/operate_user_black";
    }

    public String getSendVideoChatAllGiftUrl() {
        // Batch gift sending in a video chat uses batchsendgift under video_chat, apart from the
        // batch gift paths under live_room.
        return "/api/video_chat/batchsendgift";
    }

    //发送视频聊天心跳
    public String getSendVideoChatHeartBeatUrl() {
        return "/api/video_chat/keepalive";
    }

    //开始视频通话
    public String getStartVideoChatUrl() {
        return "/api/video_chat/openvideochat";
    }

    public String getStartFreeVideoUrl() {
        // Free video start uses the openByFirstOrder path rather than openvideochat.
        return "/api/video_chat/openByFirstOrder";
    }

    //发送视频通话信息
    public String getSendVideoChatMsgUrl() {
        return "/api/video_chat/sendmsgbyvideochat";
    }

    //预备通话接口
    public String getPrepareVideoChatUrl() {
        return "/api/video_chat/prepare";
    }

    //关闭视频通话
    public String getCloseVideoChatUrl() {
        return "/api/video_chat/closevideochat";
    }

    public String getCallHistoryListUrl() {
        // Call history comes from getnearrecordlist under video_chat.
        return "/api/video_chat/getnearrecordlist";
    }

    //用户上下麦
    public String getLiveRoomUserMicophoneUrl() {
        return "/api/live_room/user_microphone";
    }

    //房主开启关闭麦
    public String getLiveRoomRoomMicrophoneUrl() {
        return "/api/live_room/room_microphone";
    }

    //管理开启关闭麦
    public String getLiveRoomAdminMicrophoneUrl() {
        return "/api/live_room/admin_microphone";
    }

    //创建房间
    public String getLiveRoomCreateRoomUrl() {
        return "/api/live_room/create_room";
    }

    //设置房间
    public String getLiveRoomSetRoomUrl() {
        return "/api/live_room/set_room";
    }

    //用户申请上麦
    public String getLiveRoomApplyMicophoneUrl() {
        return "/api/live_room/apply_microphone";
    }

    //锁麦控制
    public String getLiveRoomLockSeatUrl() {
        return "/api/live_room/lock_seat";
    }

    //上下麦管理
    public String getLiveRoomUpSeatUrl() {
        return "/api/live_room/up_seat";
    }

    public String getLiveRoomDownSeatUrl() {
        // Seat moves come in pairs: up_seat and down_seat, plus the host-seat variants
        // up_host_seat and down_host_seat below.
        return "/api/live_room/down_seat";
    }

    public String getLiveRoomDownHostSeatUrl() {
        return "/api/live_room/down_host_seat";
    }

    public String getLiveRoomUpHostSeatUrl() {
        return "/api/live_room/up_host_seat";
    }

    //踢出用户
    public String getLiveRoomKickUrl() {
        return "/api/live_room/kick";
    }

    //加入黑名单
    public String getLiveRoomOperateRoomBlackUrl() {
        return "/api/live_room/operate_room_black";
    }

    //设置房间管理
    public String getLiveRoomOperateRoomAdminUrl() {
        return "/api/live_room/operate_room_admin";
    }

    //房间管理
    public String getLiveRoomRoomAdminListUrl() {
        return "/api/live_room/room_admin_list";
    }

    //房间黑名单
    public String getLiveRoomRoomBlackListUrl() {
        return "/api/live_room/room_black_list";
    }

    public String getLiveRoomRoomUserKickHostUrl() {
        return "/api/live_room/room_user_kick_host";
    }

    public String getLiveRoomInviteUpSeatUrl() {
        return "/api/live_room/invite_up_seat";
    }

    //房间详情
    public String getLiveRoomRoomDetailListUrl() {
        return "/api/live_room/room_detail_list";
    }

    public String getLiveRoomSecretFriendCircleUrl() {
        return "/api/live_room/secret_friend_circle";
    }

    //倒计时
    public String getLiveRoomCountDownUrl() {
        return "/api/live_room/countDown";
    }

    //更改房间背景图片
    public String getLiveRoomRoomBackGroundUrl() {
        return "/api/live_room/room_background";
    }

    //开房检查
    public String getLiveRoomCheckOpenRoomUrl() {
        return "/api/live_room/check_open_room";
    }

    //富豪排行榜
    public String getLiveRoomRichRankingUrl() {
        return "/api/live_room/richRanking";
    }

    public String getLiveRoomContributeRankingUrl() {
        // Contribution ranking returns contributionRanking, while getLiveRoomContributeUrl below
        // returns the separate contribute path.
        return "/api/live_room/contributionRanking";
    }

    public String getLiveRoomBatchSendBagGiftUrl() {
        return "/api/live_room/batch_send_bag_gift";
    }

    //主播清除亲密值
    public String getLiveRoomClearSweetUrl() {
        return "/api/live_room/clearSweet";
    }

    public String getLiveRoomContributeUrl() {
        return "/api/live_room/contribute";
    }

    //房间
    public String getLiveRoomEggDetailUrl() {
        // The egg paths share the live_room prefix: detail, buying a count, the winning log,
        // config and the break action each have their own segment.
        return "/api/live_room/egg_detail";
    }

    //房间
    public String getLiveRoomBuyEggNumUrl() {
        return "/api/live_room/buy_egg_num";
    }

    //获取砸蛋记录
    public String getLiveRoomEggWinningLogUrl() {
        return "/api/live_room/egg_winning_log";
    }

    public String getLiveRoomSetEggConfigUrl() {
        return "/api/live_room/set_egg_config";
    }

    public String getLiveRoomBreakUpEggUrl() {
        return "/api/live_room/break_up_egg";
    }

    //进入房间
    public String getLiveRoomEnterRoomUrl() {
        return "/api/live_room/enter_room";
    }

    //获取房间用户标签
    public String getLiveRoomGetRoomUserLabelUrl() {
        return "/api/live_room/get_room_user_label";
    }    //获取房间礼物Log

    public String getLiveRoomGetRoomSeatGiftLogUrl() {
        return "/api/live_room/get_room_seat_gift_log";
    }

    public String getAuditConfigUrl() {
        // Audit configuration sits under /api/system; it is the only getter using that group.
        return "/api/system/get_audit_config";
    }

    //得到房间列表
    public String getIndexRoomListUrl() {
        return "/api/index/room_list";
    }

    public String getLiveSendMsgDeleteDialogUrl() {
        return "/api/live_send_msg/delete_dialog";
    }


    //轮询版本号
    public String getIndexVersionUrl() {
        return "/api/index/version";
    }

    public String getIndexSlideShowUrl() {
        return "/api/index/slide_show";
    }

    public String getLiveUserHeartBeatUrl() {
        return "/api/live_user/heartbeat";
    }

    // 发送短信
    public String getVerCodeUrl() {

        // Login SMS goes through live_login/send_msg, a different path from the live_user/send_sms
        // returned by getLiveUserSendSmsUrl.
        return "/api/live_login/send_msg";
    }

    public String getVoiceSignPublishUrl() {
        return "/api/voice_sign/publish";

    }

    public String getSendSystemMsgUrl() {
        return "/api/live_send_msg/sendsystemmsg";
    }

    //删除系统消息
    public String getLiveUserClearSystemUnreadUrl() {
        return "/api/live_user/clear_system_unread";
    }

    public String getLiveSendMsgSendTextMsgUrl() {
        // The text, file, auto and generic send getters all return this same
        // live_send_msg/send_msg path. Editing one of them does not change the other three.
        return "/api/live_send_msg/send_msg";
    }

    public String getLiveUserGetCosConfigUrl() {
        return "/api/live_user/get_cos_config";
    }

    public String getLiveUserGetImConfigUrl() {
        return "/api/live_user/get_im_config";
    }

    //登陆验证
    public String getLiveLoginBindVerifyUrl() {

        return "/api/live_login/bind_verify";
    }

    public String getLiveSendMsgSendFileMsgUrl() {
        return "/api/live_send_msg/send_msg";
    }

    public String getLiveSendMsgSendAutoUrl() {
        return "/api/live_send_msg/send_msg";
    }

    public String getWithdrawPayOutUrl() {
        // The Withdraw segment starts with a capital W, unlike the other groups, and is returned
        // exactly as written.
        return "/api/Withdraw/payOut";
    }

    //自动登录
    public String getLiveLoginAutoLogin() {
        // The two login getters here omit the Url suffix from their names but still return plain
        // paths like the rest.
        return "/api/live_login/auto_login";
    }

    public String getLiveLoginLogin() {
        return "/api/live_login/login";
    }

    public String getLiveLoginAgreementUrl() {
        return "/api/live_login/agreement";
    }

    public String getLiveLoginSendSystemMsgUrl() {
        return "/api/live_login/send_system_msg";
    }

    //获取个人信息
    public String getLiveUserGetPlatformUserUrl() {
        return "/api/live_user/get_platform_user";
    }

    public String getLiveUserGetIdentityUrl() {
        return "/api/live_user/get_identity";
    }

    public String getLiveUserUserSearchUrl() {
        return "/api/live_user/user_search";
    }

    public String getLiveUserSubIdentityUrl() {
        return "/api/live_user/sub_identity";
    }

    public String getLiveUserBlackListUrl() {
        return "/api/live_user/black_list";
    }
    //发送验证码
    public String getLiveUserSendSmsUrl() {
        return "/api/live_user/send_sms";
    }

    public String getLiveUserGetTempCredentialsUrl() {
        return "/api/live_user/getTempCredentials";
    }
   //登陆验证
    public String getLiveUserSmsVerifyUrl() {
        return "/api/live_user/sms_verify";
    }

    public String getLiveUserCancelAttentionUrl() {
        return "/api/live_user/cancel_attention";
    }

    public String getLiveUserCollectionUrl() {
        return "/api/live_user/collection";
    }

    //获取个人信息
    public String getLiveUserDetailUrl() {
        return "/api/live_user/detail";
    }

    //获取关注列表
    public String getLiveUserAttentionUrl() {
        return "/api/live_user/attention";
    }

    public String getLiveUserFeedBackUrl() {
        return "/api/live_user/feedback";
    }

    public String getLiveUserClearUnreadUrl() {
        return "/api/live_user/clear_unread";
    }

    //获取系统信息的详情
    public String getLiveUserSystemMessageDetailUrl() {
        return "/api/live_user/system_message_detail";
    }

    //获取信息的详情
    public String getLiveUserMessageDetailUrl() {
        return "/api/live_user/message_detail";
    }

    //举报
    public String getLiveUserReportUrl() {
        return "/api/live_user/report";
    }

    public String getLiveUserDotToCoinUrl() {
        return "/api/live_user/dot_to_coin";
    }

    public String getLiveSendMsgAnchorSendMsgUrl() {
        return "/api/live_send_msg/anchor_send_msg";
    }

    //获取到用户的地址列表
    public String getLiveUserAddressListUrl() {
        return "/api/live_user/address_list";
    }

    //结束视频聊天
    public String getCancelVideoChatUrl() {
        // Cancel before connection uses connectbeforecancelcall, distinct from the
        // connectbeforehangup path used for refusing.
        return "/api/video_chat/connectbeforecancelcall";
    }

    public String getLiveRoomVoiceCpSelectUrl() {
        // The voice cp getters share the /api/live_room_voice_cp prefix: select, apply_seat_up,
        // get_apply_list, cancel_apply, pull_seat and step_checkout.
        return "/api/live_room_voice_cp/select";
    }

    //申请相亲
    public String getLiveRoomVoiceCpApplySeatUpUrl() {
        return "/api/live_room_voice_cp/apply_seat_up";
    }

    //得到对话列表
    public String getMessageUrl() {
        // The message list path lives under live_user even though the getter name has no group
        // prefix.
        return "/api/live_user/message_list";
    }

    public String getLiveRoomVoiceCpGetApplyListUrl() {
        return "/api/live_room_voice_cp/get_apply_list";
    }

    //退出申请列表
    public String getLiveRoomVoiceCpCancelApplyUrl() {
        return "/api/live_room_voice_cp/cancel_apply";
    }

    //邀请主播上麦
    public String getLiveRoomVoiceCpPullSeatUrl() {
        return "/api/live_room_voice_cp/pull_seat";
    }

    public String getLiveRoomVoiceCpStepCheckOutUrl() {
        return "/api/live_room_voice_cp/step_checkout";
    }

    public String getLiveRoomJoinChatUrl() {
        // Returns joinchat under live_room, a single lower-case segment.
        return "/api/live_room/joinchat";
    }

    public String getLiveUserGetBeforeUrl() {
        return "/api/live_user/getBeforeUrl";
    }

    public String getLiveUserBindAccountUrl() {
        return "/api/live_user/bind_account";
    }

    //获取默认音乐列表
    public String getMusicListUrl() {
        return "/api/live_music/get_list";
    }

    public String getLiveSendMsgSendMsgUrl() {
        return "/api/live_send_msg/send_msg";
    }

    public String getLiveUserGetBurseUrl() {
        return "/api/live_user/get_burse";
    }

    //获取迷你点
    public String getLiveUserGetCoinDotUrl() {
        return "/api/live_user/get_coin_dot";
    }

    public String getLiveUserDotToCoinLogUrl() {
        return "/api/live_user/dot_to_coin_log";
    }

    //点转化迷你点
    public String getLiveUserDotToCoinComboUrl() {
        return "/api/live_user/dot_to_coin_combo";
    }

    public String getLiveUserUserLevelUrl() {
        return "/api/live_user/user_level";
    }

    public String getLiveUserUseGoodsUrl() {
        return "/api/live_user/useGodos";
    }

    public String getLiveUserGetBagUrl() {
        // Returns get_bag under live_user, while the room gift bag list comes from
        // getLiveRoomGiftBagListUrl under live_room.
        return "/api/live_user/get_bag";
    }


    public String getLiveUserAliPayUrl() {
        return "/api/live_user/ali_pay";
    }

    public String getWelFareBuyUrl(){
        // Welfare purchase path; it is the only getter under /api/welfare.
        return "/api/welfare/buy";
    }

    //愛情樹--給樹澆水
    public String getBuyWaterUrl(){
        // The tree getters share /api/tree. getManure, getNearLog and getManureLog omit the Url
        // suffix but still return paths.
        return "/api/tree/buywater";
    }

    //愛情樹--給樹肥料
    public String getManure(){
        return "/api/tree/manure";
    }

    public String getNearLog(){
        return "/api/tree/getnearlog";
    }

    //爆炸礼物
    public String getExplodeGiftUrl(){
        // Returns getexplodegift under the tree group, not under live_room.
        return "/api/tree/getexplodegift";
    }

    public String getManureLog(){
        return "/api/tree/getmanurelog";
    }

    //zego视频
    public String getZeGoAccessTokenUrl(){
        // Both ze_go getters return paths under /api/ze_go, one for access_token and one for
        // config.
        return "/api/ze_go/access_token";
    }
    public String getZeGoConfigUrl(){
        return "/api/ze_go/config";
    }
}
