/*
 * Groups a win flag, an array of GameMessageInfo entries sorted by role, and start and end ints
 * into one GameMessage (parent given 18) that Android can parcel. Entries come from ProtoBuf data
 * through loadItems. The Parcel constructor and writeToParcel must keep the same field order, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.cyvovel.wolf.service.game.action.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvovel.wolf.service.cache.ProtoMessages;
import com.cyvovel.wolf.service.game.action.GameMessage;
import com.cyvovel.wolf.service.game.action.GameMessageInfo;

import java.util.Arrays;
import java.util.Comparator;

public class ItemBundle extends GameMessage implements Parcelable {
    private boolean wolfWin;
    private GameMessageInfo[] items;
    private int start;
    private int end;

    public ItemBundle() {
        super(18);
    }

    /**
     * Reads fields in writeToParcel's order: flag byte, typed array, start, end. Swapping any two
     * reads would misassign every later value.
     */
    public ItemBundle(Parcel in) {
        super(18);
        // Any nonzero byte reads back as true.
        wolfWin = in.readByte() != 0;
        items = in.createTypedArray(GameMessageInfo.CREATOR);
        start = in.readInt();
        end = in.readInt();
    }

    public boolean isWolfWin() {
        return wolfWin;
    }

    public void setWolfWin(boolean wolfWin) {
        this.wolfWin = wolfWin;
    }

    public GameMessageInfo[] getItems() {
        return items;
    }

    /**
     * Replaces the items with ones built from the ProtoBuf items,
     * sorted by role in ascending order. Null or empty input is ignored.
     * @param protoItems ProtoBuf items
     */
    public void loadItems(ProtoMessages.Item[] protoItems) {
        // On null or empty input an earlier array is kept, and items stays null if nothing was
        // ever loaded.
        if (protoItems != null && protoItems.length != 0) {
            int len = protoItems.length;
            this.items = new GameMessageInfo[len];
            for (int i = 0; i < len; i++) {
                ProtoMessages.Item protoItem = protoItems[i];
                this.items[i] = new GameMessageInfo(protoItem);
            }
            // Sorts ascending by getRole through Integer.compareTo, so roles 3, 1, 2 end up as 1,
            // 2, 3. Arrays.sort on objects is stable, so entries with equal roles keep their
            // ProtoBuf order.
            Arrays.sort(this.items, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareRoles((GameMessageInfo) o1, (GameMessageInfo) o2);
                }

                public int compareRoles(GameMessageInfo a, GameMessageInfo b) {
                    return Integer.valueOf(a.getRole()).compareTo(Integer.valueOf(b.getRole()));
                }
            });
        }
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the flag as 1 or 0, which the constructor's nonzero check turns back into the
        // same boolean.
        dest.writeByte((byte) (wolfWin ? 1 : 0));
        dest.writeTypedArray(items, flags);
        dest.writeInt(start);
        dest.writeInt(end);
    }

    public static final Creator<ItemBundle> CREATOR = new Creator<ItemBundle>() {
        @Override
        public ItemBundle createFromParcel(Parcel in) {
            return new ItemBundle(in);
        }

        @Override
        public ItemBundle[] newArray(int size) {
            return new ItemBundle[size];
        }
    };
}
