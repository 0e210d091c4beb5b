/*
 * Holds a user's profile page in two parts: detail with the profile itself, and below_detail with
 * a room and a gift wall. Gender and attention status are stored as raw keys and mapped to
 * EUserSex and EAttentionStatus on each read; the other members are returned as stored.
 */
package com.live.cc.net.response;

import com.live.cc.manager.user.EAttentionStatus;
import com.live.cc.manager.user.EUserSex;

import java.io.Serializable;
import java.util.List;

public class PersonalResponse {
    private DetailBean detail;
    private BelowDetailBean below_detail;

    public DetailBean getDetail() {
        return detail;
    }

    public BelowDetailBean getBelow_detail() {
        return below_detail;
    }

    public static class DetailBean {
        private String anchor_certification_flg;
        /** The profile's labels, "a|b". */
        private String anchor_label;
        /**
         * attention, consume and fans are strings, so any numbers in them must be parsed before
         * arithmetic.
         */
        private String attention;
        /**
         * charm and rich share LevelImageBean, which holds only an image string.
         */
        private LevelImageBean charm;
        private String consume;
        private String fans;
        /**
         * Returned as the stored array, not a copy.
         */
        private String[] images;
        private LevelImageBean rich;
        private String status;
        private String user_avatar;
        private String user_enter_room_id;
        private String user_gender;
        private String user_intro;
        private String user_nickname;
        private String user_number;

        public String getAnchor_label() {
            return anchor_label;
        }

        public String getAnchor_certification_flg() {
            return anchor_certification_flg;
        }

        public String getAttention() {
            return attention;
        }

        public LevelImageBean getCharm() {
            return charm;
        }

        public String getConsume() {
            return consume;
        }

        public String getFans() {
            return fans;
        }

        public String[] getImages() {
            return images;
        }

        public LevelImageBean getRich() {
            return rich;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_enter_room_id() {
            return user_enter_room_id;
        }

        /**
         * Maps the raw key with EUserSex.fromKey on every call; the raw string itself has no
         * getter.
         */
        public EUserSex getUser_gender() {
            return EUserSex.fromKey(user_gender);
        }

        public String getUser_intro() {
            return user_intro;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_number() {
            return user_number;
        }

        /**
         * Reads the raw status key through EAttentionStatus.fromKey on each call.
         */
        public EAttentionStatus getStatus() {
            return EAttentionStatus.fromKey(status);
        }
    }

    /**
     * Neither BelowDetailBean nor EnterRoomBean is Serializable, while GiftWall and Gift are, so
     * only the gift wall can be serialized on its own.
     */
    public static class BelowDetailBean {
        private EnterRoomBean enter_room;
        private GiftWall gift_wall;

        public EnterRoomBean getEnter_room() {
            return enter_room;
        }

        public GiftWall getGift_wall() {
            return gift_wall;
        }

        /**
         * Holds only a room name.
         */
        public static class EnterRoomBean {
            private String room_name;

            public String getRoom_name() {
                return room_name;
            }
        }

        public static class GiftWall implements Serializable {
            /**
             * Returned as the stored list; null when absent.
             */
            private List<Gift> list;

            public List<Gift> getList() {
                return list;
            }

            public static class Gift implements Serializable {
                private String gift_name;
                private String gift_logo;
                /**
                 * Gift count as a string, like the gift's name and logo.
                 */
                private String gift_num;

                public String getGift_name() {
                    return gift_name;
                }

                public String getGift_logo() {
                    return gift_logo;
                }

                public String getGift_num() {
                    return gift_num;
                }
            }
        }
    }

    /**
     * Distinct from RoomUserInfoResponse.LevelImageBean despite the same name and shape, so the
     * two cannot stand in for each other.
     */
    public static class LevelImageBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
