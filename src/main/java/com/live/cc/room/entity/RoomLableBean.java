/*
 * A label with an id and a name that can travel in an Intent or Bundle as a Parcelable.
 * writeToParcel writes the two strings, and the Parcel constructor reads them back in the same
 * order.
 */
package com.live.cc.room.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A room label (a tab of the party list).
 */
public class RoomLableBean implements Parcelable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RoomLableBean() {
    }

    /**
     * Reads id and then name, the order writeToParcel writes them in. If the two orders differ,
     * the values are swapped.
     */
    protected RoomLableBean(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild labels from a Parcel.
     */
    public static final Creator<RoomLableBean> CREATOR = new Creator<RoomLableBean>() {
        @Override
        public RoomLableBean createFromParcel(Parcel in) {
            return new RoomLableBean(in);
        }

        @Override
        public RoomLableBean[] newArray(int size) {
            return new RoomLableBean[size];
        }
    };
}
