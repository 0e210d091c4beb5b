package com.live.cc.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The welfare (special offer) packages on sale: each has a price in yuan and the products it
 * gives. The offer screen shows the first three as its 9, 19 and 99 tiers.
 */
public class WelFareIndexBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String money;
        private List<ProductBean> product;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public static class ProductBean implements Serializable {
            private String day;
            private String describe;
            private String image;
            private String name;
            private String type;

            public String getDay() {
                return day;
            }

            public String getDescribe() {
                return describe;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }
        }
    }
}
