/*
 * Feeds the room list: each room entry gets one row, plus one tip row at the end, so the count is
 * always the entry count plus one. getView recycles rows through a ViewHolder whose showRoom and
 * showTip switch the same row between the room layout and the tip text. setItems replaces the
 * whole list and redraws.
 */
package com.cyvovel.wolf.home.roomlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.service.app.config.AppApi;
import com.cyvovel.wolf.service.common.ItemMessages;
import com.cyvovel.wolf.service.common.RoomMessages;
import com.cyvovel.wolf.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 房间列表的Adapter
 */
class RoomListAdapter extends BaseAdapter {

    /**
     * The adapter's own list; setItems clears and refills it instead of keeping the caller's list.
     */
    private List<RoomMessages.RoomEntry> items = new ArrayList<>();

    @Override
    public Object getItem(int position) {
        // Returns null for the tip row, which the activity's click handler relies on.
        return getItemAt(position);
    }

    @Override
    public int getCount() {
        // The extra one is the tip row, so an empty list still shows one row.
        return items.size() + 1;
    }

    public RoomMessages.RoomEntry getItemAt(int position) {
        // Guards the tip position: with 3 rooms, position 3 gives null.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            // Inflating without a parent means the layout params on the row's root in the layout
            // file are not applied.
            view = LayoutInflater.from(parent.getContext()).inflate(HomeResources.Layouts.home_item_room_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Equivalent to position < items.size(). With 3 rooms, positions 0 to 2 are rooms and 3 is
        // the tip.
        boolean bRoomEntry = position < getCount() - 1;

        if (bRoomEntry) {
            holder.showRoom();
            RoomMessages.RoomEntry item = getItemAt(position);

            // The room's seat count is used as the rule id for the lookup.
            ItemMessages.Item roomType = ServiceLocator.getService(AppApi.class).getRuleByRuleId(item.seatCount);
            if (roomType != null) {
                // Values other than 1, 2 or 3 set no image, so a recycled row keeps the image it
                // last showed.
                switch (roomType.first) {
                    case 1:
                        holder.imageRoomType.setImageResource(HomeResources.Drawables.icon_room_type_user12);
                        break;
                    case 2:
                        holder.imageRoomType.setImageResource(HomeResources.Drawables.icon_room_type_user9);
                        break;
                    case 3:
                        holder.imageRoomType.setImageResource(HomeResources.Drawables.icon_room_type_user6);
                        break;
                }
            } else {
                // When no rule is found, the same image as case 2 is used.
                holder.imageRoomType.setImageResource(HomeResources.Drawables.icon_room_type_user9);
            }

            holder.tvRoomNumber.setText(parent.getContext().getString(HomeResources.Strings.home_room_number, item.roomId));
            holder.tvRoomStartTime.setText(parent.getContext().getString(HomeResources.Strings.home_room_start_time, item.state));
            // The separator is hidden under the last room, just above the tip row.
            holder.vLine.setVisibility(isLastPosition(position) ? View.GONE : View.VISIBLE);
        } else {
            holder.showTip();
            // More than one row means at least one room, so one tip follows a filled list and the
            // other shows when the list is empty.
            if(getCount() > 1){
                holder.viewTip.setText(parent.getContext().getString(HomeResources.Strings.home_room_no_more_tip));
            } else {
                holder.viewTip.setText(parent.getContext().getString(HomeResources.Strings.home_room_no_one_tip));
            }

        }

        return view;
    }

    private boolean isLastPosition(int position) {
        return position == items.size() - 1;
    }

    void setItems(List<RoomMessages.RoomEntry> entries) {
        // Null clears the list instead of throwing, leaving only the tip row.
        if (entries != null) {
            this.items.clear();
            this.items.addAll(entries);
            this.notifyDataSetChanged();
        } else {
            this.items.clear();
            this.notifyDataSetChanged();
        }
    }


    /**
     * Caches a row's bound views; it is stored as the row view's tag and read back when the row is
     * recycled.
     */
    static class ViewHolder {
        @BindView(HomeResources.IdRes2.image_room_type)
        CircleImageView imageRoomType;//房间类型

        @BindView(HomeResources.IdRes2.tv_room_number)
        TextView tvRoomNumber;//房间号

        @BindView(HomeResources.IdRes2.tv_room_start_time)
        TextView tvRoomStartTime;//房间开始时间

        @BindView(HomeResources.IdRes2.v_line)
        View vLine;//虚线

        @BindView(HomeResources.IdRes2.view_room)
        RelativeLayout viewRoom;

        @BindView(HomeResources.IdRes2.view_tip)
        TextView viewTip;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void showRoom() {
            viewRoom.setVisibility(View.VISIBLE);
            viewTip.setVisibility(View.GONE);
        }

        void showTip() {
            viewRoom.setVisibility(View.GONE);
            viewTip.setVisibility(View.VISIBLE);
        }
    }
}
