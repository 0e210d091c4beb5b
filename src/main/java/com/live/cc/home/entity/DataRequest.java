/*
 * Gathers string constants whose value is in every case exactly its own field name, so callers can
 * name keys through fields instead of repeating literals. All of them are public static but not
 * final. One assignment anywhere changes the key every reader sees, and none is a compile-time
 * constant, so none can serve as a switch case label.
 */
package com.live.cc.home.entity;

public class DataRequest {
    /**
     * Each of these keys is declared on its own line. Their order carries no meaning, and lookups
     * go by field name, not position.
     */
    public static String account = "account";
    public static String id = "id";
    public static String limit = "limit";
    public static String roomId = "roomId";
    public static String sign_id = "sign_id";
    public static String unid = "unid";
    public static String video = "video";

    public static String status = "status";
    /**
     * One declaration lists most keys. When adding one, keep the value identical to the field name
     * as every existing entry does, and pick a name not already used in this class, since a
     * duplicate field name will not compile.
     */
    public static String msg = "msg", p = "p", search_type = "search_type",
            keyword= "keyword", type = "type", page = "page", url = "url",
            user_id = "user_id", value = "value", nickName = "nickName",
    room_cover = "room_cover", user_ids = "user_ids", up = "up", room_id = "room_id", gift_id = "gift_id",
    gift_num = "gift_num", page_num = "page_num", num = "num", way = "way", seat = "seat",
            room_name = "room_name", images = "images", manureId = "manureId", dataid = "dataid",
            inviteDot = "inviteDot", category_id = "category_id",
            room_label = "room_label", room_welcome_word = "room_welcome_word", priceid = "priceid",
            action = "action", content = "content", room_category = "room_category", code_value = "code_value",
            duration = "duration", mode = "mode", file_name = "file_name", module = "module", hard_file = "hard_file",
            camera_id = "camera_id", top_file = "top_file", after_file = "after_file", card = "card",
            room_notice_word = "room_notice_word", seat_num = "seat_num", room_auth_flg = "room_auth_flg",
            room_auth_key = "room_auth_key", auto_id = "auto_id", is_open_sweet = "is_open_sweet",
            room_type = "room_type", phone = "phone", user_type = "user_type", invite_code = "invite_code",
            step = "step", realname = "realname", id_card = "id_card", avatar = "avatar",follow ="follow",
            paytype = "paytype", liveDot = "liveDot", tree = "tree", egg_config = "egg_config", to_user_id = "to_user_id",
    bag_id = "bag_id", coin = "coin", time = "time", is_send_im = "is_send_im", room_background = "room_background",
            user_nickname = "user_nickname", user_gender = "user_gender", user_height = "user_height",
            user_weight = "user_weight", user_birth = "user_birth", user_constellation = "user_constellation",
            user_city = "user_city", user_province = "user_province", user_intro = "user_intro",
            user_avatar = "user_avatar", user_link = "user_link";
    /**
     * These are declared separately but follow the same rule as the list above: the value equals
     * the field name.
     */
    public static String source = "source";
    public static String order_no = "order_no";
    public static String redbag_id = "redbag_id";
    public static String category = "category";
    public static String anchor_label = "anchor_label";
}
