package com.live.cc.broadcaster.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What one floating banner shows. floatType picks the banner's look: 1 recharge, 2 magic ball
 * (egg) prize, 3 gift, 4 plain notice, 5 whole bag given, 6 lucky bag, 7 tree prize; giftType is 1
 * for egg_big and 2 for egg_rare. Parcelable, so it can travel in the "showFloat" broadcast.
 */
public class FloatWindowBean implements Parcelable {

    public int floatType;
    public int giftType;
    public int num;
    public String fromUserAvatarUrl;
    public String fromUserNickName;
    public String toUserAvatarUrl;
    public String toUserNickName;
    public String giftLog;
    public String giftSvg;
    public String content;
    public String name;
    public String roomId;

    public FloatWindowBean() {
    }

    protected FloatWindowBean(Parcel in) {
        floatType = in.readInt();
        giftType = in.readInt();
        num = in.readInt();
        fromUserAvatarUrl = in.readString();
        fromUserNickName = in.readString();
        toUserAvatarUrl = in.readString();
        toUserNickName = in.readString();
        giftLog = in.readString();
        giftSvg = in.readString();
        content = in.readString();
        name = in.readString();
        roomId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(floatType);
        dest.writeInt(giftType);
        dest.writeInt(num);
        dest.writeString(fromUserAvatarUrl);
        dest.writeString(fromUserNickName);
        dest.writeString(toUserAvatarUrl);
        dest.writeString(toUserNickName);
        dest.writeString(giftLog);
        dest.writeString(giftSvg);
        dest.writeString(content);
        dest.writeString(name);
        dest.writeString(roomId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FloatWindowBean> CREATOR = new Creator<FloatWindowBean>() {
        @Override
        public FloatWindowBean createFromParcel(Parcel in) {
            return new FloatWindowBean(in);
        }

        @Override
        public FloatWindowBean[] newArray(int size) {
            return new FloatWindowBean[size];
        }
    };
}
