package com.live.cc.mine.entity;

/**
 * A city in the city picker. The picker labels each item with toString(), the city name.
 */
public class City {
    private String cityName;

    public City(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public String toString() {
        return cityName;
    }
}
