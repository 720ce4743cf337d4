/*
 * Parcelable record of one game message: seat index, role, captain and other flags, time,
 * nickname, avatar URL and content, built from a ProtoMessages Item or read back from a Parcel.
 */
package com.cyvovel.wolf.service.game.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvovel.wolf.service.cache.ProtoMessages.Item;

public class GameMessageInfo implements Parcelable {
    private int index;
    private int role;
    private boolean captain;
    private long time;
    private String nickname;
    private int status;
    private boolean speaking;
    private String avatarUrl;
    private boolean alive;
    private String content;

    /**
     * Item fields map across names: kind to index, index to role, enabled to captain, count to
     * status, visible to alive, locked to speaking, label to avatarUrl and title to content.
     */
    public GameMessageInfo(Item item) {
        this.nickname = item.name;
        this.time = item.timestamp;
        this.index = item.kind;
        this.role = item.index;
        this.captain = item.enabled;
        this.status = item.count;
        this.alive = item.visible;
        this.speaking = item.locked;
        this.avatarUrl = item.label;
        this.content = item.title;
    }

    /**
     * Leaves every field at its default: numbers 0, flags false and strings null.
     */
    public GameMessageInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: role, alive, captain, speaking, index,
     * time, nickname, status, avatarUrl, content; changing one side alone shifts every later
     * field. Any non-zero byte reads as true.
     */
    protected GameMessageInfo(Parcel in) {
        role = in.readInt();
        alive = in.readByte() != 0;
        captain = in.readByte() != 0;
        speaking = in.readByte() != 0;
        index = in.readInt();
        time = in.readLong();
        nickname = in.readString();
        status = in.readInt();
        avatarUrl = in.readString();
        content = in.readString();
    }

    public int getRole() {
        return role;
    }

    public boolean isCaptain() {
        return captain;
    }

    public int getIndex() {
        return index;
    }

    public long getTime() {
        return time;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(role);
        dest.writeByte((byte) (alive ? 1 : 0));
        dest.writeByte((byte) (captain ? 1 : 0));
        dest.writeByte((byte) (speaking ? 1 : 0));
        dest.writeInt(index);
        dest.writeLong(time);
        dest.writeString(nickname);
        dest.writeInt(status);
        dest.writeString(this.avatarUrl);
        dest.writeString(content);
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR to rebuild instances and
     * arrays.
     */
    public static final Creator<GameMessageInfo> CREATOR = new Creator<GameMessageInfo>() {
        @Override
        public GameMessageInfo createFromParcel(Parcel in) {
            return new GameMessageInfo(in);
        }

        @Override
        public GameMessageInfo[] newArray(int size) {
            return new GameMessageInfo[size];
        }
    };
}
