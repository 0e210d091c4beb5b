/*
 * The parsed form of a room IM message, built as a flat union. One DataBean declares every field
 * any message type may carry, and each type fills only its own fields, leaving the rest null, 0 or
 * false. The outer message has getters only. Several nested beans (sender, car, gifts, labels)
 * have setters so screens can build or patch them, and ChatMultiMessage reuses them for its chat
 * lines. The sender borrows its wave and headwear types from EnterRoomResponse.
 */
package com.live.cc.im;

import com.live.cc.net.response.EnterRoomResponse;
import java.io.Serializable;
import java.util.List;

/**
 * A room event or broadcast text (every type ImManager does not handle itself: send_room_chat,
 * join, up_seat, kick, ...; also egg_rare, recharge and login_success). room_id (top level or in
 * data) is the room it belongs to; data carries whichever fields the type has.
 */
public class ChatTextMessage extends ObserveBaseMessage {
    /**
     * The top-level room id. data.room_id is a separate field, and nothing here falls back from
     * one to the other, so a reader has to check both.
     */
    private String room_id;
    /**
     * Returned as is by getData(), so a payload without data gives null there.
     */
    private DataBean data;

    public String getRoom_id() {
        return room_id;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String room_id;
        /**
         * Room appearance for messages that change it. A room_background also exists flat in
         * DataBean, and the two are filled independently.
         */
        private RoomDataBean room_data;
        private FromAccountBean from_account;
        private SendGiftMessage.DataBean.ToAccountBean to_account;
        /**
         * An int here, while FromAccountBean.user_id is a String. Comparing the two needs a
         * conversion such as String.valueOf.
         */
        private int user_id;
        private String user_nickname;
        private String user_avatar;
        /**
         * num, seat_num and seat are primitives. When a message type omits them they read as 0,
         * which a caller cannot tell apart from a sent 0.
         */
        private int num;
        private int seat_num;
        private int seat;
        private String time;
        /**
         * Primitive booleans default to false, so a message that omits lock or kick reads the same
         * as an explicit false.
         */
        private boolean lock;
        private boolean kick;
        private String rule_type;
        private String svga;
        private String value;
        /**
         * Flag-like values such as is_screen, is_open_sweet and room_auth_flg are Strings, not
         * booleans, so callers compare text and must handle null.
         */
        private String is_screen;
        private String name;
        private String image;
        private String is_open_sweet;
        private String room_background;
        private String room_name;
        private String room_notice_word;
        private String room_auth_flg;
        /**
         * Amounts carried as text (manure_count here, coin in DetailBean) need parsing before any
         * arithmetic, and parsing fails on null or non-numeric text.
         */
        private String manure_count;
        /**
         * The getter returns this list itself, not a copy, so a change made by one caller is seen
         * by every other holder of the message.
         */
        private List<_GiftBena> _gift;
        private String mode;
        private String content;
        private int egg_pond_type;
        /**
         * Reuses SendGiftMessage's gift bean, while _gift above uses this class's own _GiftBena.
         * The two describe gifts with different fields.
         */
        private SendGiftMessage.DataBean.GiftBean gift;
        private DetailBean detail;
        private String camera_id;
        /**
         * user_info and anchor_info are separate profile blocks. Only UserInfo carries a user id,
         * and each block reports its own balance fields.
         */
        private UserInfo user_info;
        private AnchorInfo anchor_info;

        public String getRoom_id() {
            return room_id;
        }

        public RoomDataBean getRoom_data() {
            return room_data;
        }

        public FromAccountBean getFrom_account() {
            return from_account;
        }

        public SendGiftMessage.DataBean.ToAccountBean getTo_account() {
            return to_account;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public int getNum() {
            return num;
        }

        public int getSeat_num() {
            return seat_num;
        }

        public int getSeat() {
            return seat;
        }

        public String getTime() {
            return time;
        }

        public boolean isLock() {
            return lock;
        }

        public boolean isKick() {
            return kick;
        }

        public String getRule_type() {
            return rule_type;
        }

        public String getSvga() {
            return svga;
        }

        public String getValue() {
            return value;
        }

        public String getIs_screen() {
            return is_screen;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getIs_open_sweet() {
            return is_open_sweet;
        }

        public String getRoom_background() {
            return room_background;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getRoom_notice_word() {
            return room_notice_word;
        }

        public String getRoom_auth_flg() {
            return room_auth_flg;
        }

        public String getManure_count() {
            return manure_count;
        }

        public List<_GiftBena> get_gift() {
            return _gift;
        }

        public String getMode() {
            return mode;
        }

        public String getContent() {
            return content;
        }

        public int getEgg_pond_type() {
            return egg_pond_type;
        }

        public SendGiftMessage.DataBean.GiftBean getGift() {
            return gift;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public String getCamera_id() {
            return camera_id;
        }

        public UserInfo getUser_info() {
            return user_info;
        }

        public AnchorInfo getAnchor_info() {
            return anchor_info;
        }

        /**
         * A read-only room bean. Its room_background is independent of DataBean.room_background.
         */
        public static class RoomDataBean {
            private String room_background;
            private String room_cover;

            public String getRoom_background() {
                return room_background;
            }

            public String getRoom_cover() {
                return room_cover;
            }
        }

        public static class DetailBean {
            private String coin;

            public String getCoin() {
                return coin;
            }
        }

        /**
         * The sender of a message, mutable so screens can create one and set the name, avatar,
         * level, identity, badges, car, headwear and labels themselves. room_id, seat_sum,
         * gift_num and wave have getters only, so they cannot be set through this class's methods.
         */
        public static class FromAccountBean {
            /**
             * user_id and level are Strings here. gift_num below is an int that defaults to 0.
             */
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String level;
            private String identity;
            private String room_id;
            private String seat_sum;
            private int gift_num;
            private CharmBean charm;
            private RichBean rich;
            private BubbleBean bubble;
            private EffectBean effect;
            /**
             * This class's own mutable CarBean. Unlike the badge beans beside it, it is not
             * Serializable.
             */
            private CarBean carBean;
            /**
             * wave and headwear use EnterRoomResponse's nested types, so headwear from room-entry
             * data can be passed straight to setHeadwear. wave has no setter.
             */
            private EnterRoomResponse.WaveBean wave;
            private EnterRoomResponse.HeadwearBean headwear;
            /**
             * Stored and returned by reference. setUser_label keeps the caller's list, not a copy.
             */
            private List<UserLabelBean> user_label;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getIdentity() {
                return identity;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }

            public String getRoom_id() {
                return room_id;
            }

            public String getSeat_sum() {
                return seat_sum;
            }

            public int getGift_num() {
                return gift_num;
            }

            public CharmBean getCharm() {
                return charm;
            }

            public void setCharm(CharmBean charm) {
                this.charm = charm;
            }

            public RichBean getRich() {
                return rich;
            }

            public void setRich(RichBean rich) {
                this.rich = rich;
            }

            public BubbleBean getBubble() {
                return bubble;
            }

            public void setBubble(BubbleBean bubble) {
                this.bubble = bubble;
            }

            public EffectBean getEffect() {
                return effect;
            }

            public void setEffect(EffectBean effect) {
                this.effect = effect;
            }

            public CarBean getCarBean() {
                return carBean;
            }

            public void setCarBean(CarBean carBean) {
                this.carBean = carBean;
            }

            public EnterRoomResponse.WaveBean getWave() {
                return wave;
            }

            public EnterRoomResponse.HeadwearBean getHeadwear() {
                return headwear;
            }

            public void setHeadwear(EnterRoomResponse.HeadwearBean headwear) {
                this.headwear = headwear;
            }

            public List<UserLabelBean> getUser_label() {
                return user_label;
            }

            public void setUser_label(List<UserLabelBean> user_label) {
                this.user_label = user_label;
            }

            /**
             * One label made of its sign, image and text. All three are mutable Strings that may
             * be null.
             */
            public static class UserLabelBean {
                private String sign;
                private String sign_image;
                private String sign_text;

                public String getSign() {
                    return sign;
                }

                public void setSign(String sign) {
                    this.sign = sign;
                }

                public String getSign_image() {
                    return sign_image;
                }

                public void setSign_image(String sign_image) {
                    this.sign_image = sign_image;
                }

                public String getSign_text() {
                    return sign_text;
                }

                public void setSign_text(String sign_text) {
                    this.sign_text = sign_text;
                }
            }
        }

        /**
         * CharmBean, RichBean, BubbleBean with IconBean, EffectBean, UserInfo and AnchorInfo
         * implement Serializable, so they can go through Java serialization such as
         * Bundle.putSerializable. FromAccountBean, CarBean and _GiftBena do not, and serializing
         * one of those throws NotSerializableException.
         */
        public static class CharmBean implements Serializable {
            private String image;
            private String medal;

            public String getImage() {
                return image;
            }

            public String getMedal() {
                return medal;
            }
        }

        public static class RichBean implements Serializable {
            private String image;

            public String getImage() {
                return image;
            }
        }

        /**
         * Chat bubble styling: a plain image, an animation file, and corner images in IconBean.
         * IconBean must stay Serializable too, or serializing a BubbleBean with a non-null icon
         * fails.
         */
        public static class BubbleBean implements Serializable {
            private String image;
            private String svga;
            private IconBean icon;

            public String getImage() {
                return image;
            }

            public String getSvga() {
                return svga;
            }

            public IconBean getIcon() {
                return icon;
            }

            /**
             * Four independent corner image strings, any of which may be null.
             */
            public static class IconBean implements Serializable {
                private String lefttop;
                private String righttop;
                private String leftdown;
                private String rightdown;

                public String getLefttop() {
                    return lefttop;
                }

                public String getRighttop() {
                    return righttop;
                }

                public String getLeftdown() {
                    return leftdown;
                }

                public String getRightdown() {
                    return rightdown;
                }
            }
        }

        public static class EffectBean implements Serializable {
            private String image;

            public String getImage() {
                return image;
            }
        }

        /**
         * Mutable so screens can build one. due_time and dueday are separate Strings, and nothing
         * here derives one from the other.
         */
        public static class CarBean {
            private String due_time;
            private String dueday;
            private String image;
            private String name;
            private String svga;

            public String getDue_time() {
                return due_time;
            }

            public void setDue_time(String due_time) {
                this.due_time = due_time;
            }

            public String getDueday() {
                return dueday;
            }

            public void setDueday(String dueday) {
                this.dueday = dueday;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSvga() {
                return svga;
            }

            public void setSvga(String svga) {
                this.svga = svga;
            }
        }

        public static class HeadwearBean {
            private String image;
            private String svga;

            public String getImage() {
                return image;
            }

            public String getSvga() {
                return svga;
            }
        }

        /**
         * A gift entry with two naming pairs, gift_name/name and gift_logo/logo, kept as separate
         * fields. Nothing here copies one into the other, so a reader gets null from whichever
         * field the payload did not fill. name alone has no setter.
         */
        public static class _GiftBena {
            /**
             * An int that reads 0 when absent. The counts and the coin below are Strings and need
             * parsing.
             */
            private int gift_id;
            private String gift_name;
            private String name;
            private String gift_num;
            private String reward_gift_num;
            private String gift_coin;
            private String gift_logo;
            private String logo;
            private String svga;

            public int getGift_id() {
                return gift_id;
            }

            public void setGift_id(int gift_id) {
                this.gift_id = gift_id;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getName() {
                return name;
            }

            public String getGift_num() {
                return gift_num;
            }

            public void setGift_num(String gift_num) {
                this.gift_num = gift_num;
            }

            public String getReward_gift_num() {
                return reward_gift_num;
            }

            public void setReward_gift_num(String reward_gift_num) {
                this.reward_gift_num = reward_gift_num;
            }

            public String getGift_coin() {
                return gift_coin;
            }

            public void setGift_coin(String gift_coin) {
                this.gift_coin = gift_coin;
            }

            public String getGift_logo() {
                return gift_logo;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getSvga() {
                return svga;
            }

            public void setSvga(String svga) {
                this.svga = svga;
            }
        }

        /**
         * The viewer-side profile. user_id, follower_status and the coin totals are ints that read
         * 0 when absent.
         */
        public static class UserInfo implements Serializable {
            private int user_id;
            private String user_nickname;
            private String user_avatar;
            private int follower_status;
            private int total_coin;
            private int gift_coin;

            public int getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public int getFollower_status() {
                return follower_status;
            }

            public int getTotal_coin() {
                return total_coin;
            }

            public int getGift_coin() {
                return gift_coin;
            }
        }

        /**
         * The anchor-side profile, with no user id. Its totals are dot counts rather than coins,
         * and these are also ints that default to 0.
         */
        public static class AnchorInfo implements Serializable {
            private String user_nickname;
            private String user_avatar;
            private int follower_status;
            private int total_live_dot;
            private int gift_dot;

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public int getFollower_status() {
                return follower_status;
            }

            public int getTotal_live_dot() {
                return total_live_dot;
            }

            public int getGift_dot() {
                return gift_dot;
            }
        }
    }
}
