package com.live.cc.home.entity;

import java.io.Serializable;

public class WelFareIndexBean {

    public static class ListBean {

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
