/*
 * The egg home answer that SmashEggPopup loads. egg.coin is a numeric string that the popup cuts
 * to an int and hands to the hammer purchase dialog, and user.egg_num is the user's hammer count.
 */
package com.live.cc.smashEgg.entity;

public class EggHomeBean {
    private EggBean egg;
    private UserBean user;

    public EggBean getEgg() {
        return egg;
    }

    public UserBean getUser() {
        return user;
    }

    public static class EggBean {
        private String coin;

        public String getCoin() {
            return coin;
        }
    }

    public static class UserBean {
        private int egg_config;
        private int egg_num;

        public int getEgg_config() {
            return egg_config;
        }

        public int getEgg_num() {
            return egg_num;
        }
    }
}
