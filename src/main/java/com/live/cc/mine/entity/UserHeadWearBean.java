package com.live.cc.mine.entity;

import java.util.List;

/**
 * The headwear the user owns. UserCarBean and UserBubbleBean list their items the same way.
 */
public class UserHeadWearBean {
    private List<UserGoods> list;

    public List<UserGoods> getList() {
        return list;
    }

    /**
     * One owned item: its id for the use call, name, picture, whether it is in use ("1") and
     * when it runs out.
     */
    public static class UserGoods {
        private String id;
        private String name;
        private String image;
        private String status;
        private String expire_time;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public boolean isUsing() {
            return "1".equals(status);
        }

        public String getExpire_time() {
            return expire_time;
        }
    }
}
