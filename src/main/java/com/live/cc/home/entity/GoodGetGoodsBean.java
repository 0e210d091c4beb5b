package com.live.cc.home.entity;

import java.util.List;

/**
 * The dress-up shop of one kind (headwear, car, bubble...): each item with its prices.
 */
public class GoodGetGoodsBean {
    private List<Goods> list;

    public List<Goods> getList() {
        return list;
    }

    public static class Goods {
        private String id;
        private String name;
        private String image;
        private List<Price> price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public List<Price> getPrice() {
            return price;
        }
    }

    /**
     * One way to buy an item: so many coins for so many days.
     */
    public static class Price {
        private String id;
        private String coin;
        private String day;

        public String getId() {
            return id;
        }

        public String getCoin() {
            return coin;
        }

        public String getDay() {
            return day;
        }
    }
}
