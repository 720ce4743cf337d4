/*
 * Adapter that lays out one video tile per render channel and moves each channel's SurfaceView
 * into the tile's container. setChannels can first fill and sort the list through PlayerOrder. It
 * then diffs the list against the current one by uid and surface identity, dispatches the changes
 * and keeps the new list. Binding a tile attaches the video, shows the seat number on the left or
 * right by position while a game runs, and sets the dead and offline overlays. Channels with a uid
 * above 0 that are not enabled get an AutoHideMask, which reveals the loading and mask overlays on
 * a timer.
 */
package com.cyvovel.wolf.game.mediaArea;

import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.wolf.game.GameResources;
import com.cyvovel.wolf.game.util.PlayerOrder;
import com.cyvovel.wolf.game.util.RoleResources;
import com.cyvovel.wolf.service.live.api.RenderChannel;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {

    /**
     * Replaced as a whole by setChannels; item ids come from each channel's uid.
     */
    private ArrayList<RenderChannel> channels = new ArrayList<>();

    private final Context context;

    public VideoAdapter(Context context) {
        this.context = context;
    }

    /**
     * onCreateViewHolder delegates here, and items inflate with the adapter's own context rather
     * than the parent's.
     */
    public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(GameResources.Layout.item_game_video, parent, false);
        VideoViewHolder viewHolder = new VideoViewHolder(itemView);
        return viewHolder;
    }

    public void bindHolder(VideoViewHolder holder, int position) {
        ArkLog.Logger.info("MediaArea", "onBindViewHolder");

        RenderChannel channel = channels.get(position);
        holder.bindView(channel, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((VideoViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public void setChannels(ArrayList<RenderChannel> channels, boolean updatePlayers) {

        if (updatePlayers) {
            PlayerOrder.fillRenderList(channels);
            PlayerOrder.sortPlayers(channels);

            // The log reads indexes 0 and 1, so the filled list must hold at least two channels.
            ArkLog.Logger.info("MediaArea", "setRenderChannels %d,[%s][%s]",
                    channels.size(),
                    channels.get(0).getView(),
                    channels.get(1).getView());
        }

        // The diff reads the old list from this.channels, so it must run before that field is
        // reassigned below.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new VideoDiffCallback(this.channels, channels));
        result.dispatchUpdatesTo(this);
        this.channels = channels;
    }

    @Override
    public long getItemId(int position) {
        return this.channels.get(position).getUid();
    }

    /**
     * A channel that keeps its uid but has a different SurfaceView object counts as the same item
     * with changed contents, so its tile is rebound and the new surface attached. A new uid counts
     * as a removal plus an insertion.
     */
    public class VideoDiffCallback extends DiffUtil.Callback {

        private ArrayList<RenderChannel> oldList;
        private ArrayList<RenderChannel> newList;

        public VideoDiffCallback(ArrayList<RenderChannel> oldList, ArrayList<RenderChannel> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            RenderChannel oldChannel = this.oldList.get(oldItemPosition);
            RenderChannel newChannel = this.newList.get(newItemPosition);

            return oldChannel.getUid() == newChannel.getUid();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            RenderChannel oldChannel = this.oldList.get(oldItemPosition);
            RenderChannel newChannel = this.newList.get(newItemPosition);

            return oldChannel.getView() == newChannel.getView()
                    && oldChannel.getUid() == newChannel.getUid();
        }
    }

    /**
     * Holds one tile's video container, its left and right seat badges, and its dead, offline,
     * mask and loading overlays.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup videoContainer;
        private ImageView leftSeat;
        private View leftSeatLayout;
        private ImageView rightSeat;
        private View rightSeatLayout;

        private View deadView;
        private View maskView;
        private View loadingView;
        private View offlineView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            videoContainer = (ViewGroup) itemView.findViewById(GameResources.Id.videoHolder);

            deadView = itemView.findViewById(GameResources.Id.player_dead);
            offlineView = itemView.findViewById(GameResources.Id.player_offline);

            leftSeatLayout = itemView.findViewById(GameResources.Id.layout_seat_left);
            leftSeat = (ImageView) itemView.findViewById(GameResources.Id.seat_left);
            rightSeatLayout = itemView.findViewById(GameResources.Id.layout_seat_right);
            rightSeat = (ImageView) itemView.findViewById(GameResources.Id.seat_right);

            maskView = itemView.findViewById(GameResources.Id.mask);
            loadingView = itemView.findViewById(GameResources.Id.loading);
        }

        public void bindView(RenderChannel channel, int position) {

            ArkLog.Logger.info("MediaArea", "bindView %d-%d-%d",
                    position, itemView.hashCode(), getItemId());

            bindVideo(channel, position);

            // 座位号在旁边
            if (PlayerOrder.isGameRunning()) {
                // Position 0 gives 1 % 2 == 1 and a left seat; position 3 gives 4 % 2 == 0 and a
                // right seat. The unused side is hidden.
                if ((position + 1) % 2 == 1) { //单数-左边
                    bindSeat(leftSeatLayout, leftSeat, channel);
                    rightSeatLayout.setVisibility(View.GONE);
                } else { // 偶数-右边
                    bindSeat(rightSeatLayout, rightSeat, channel);
                    leftSeatLayout.setVisibility(View.GONE);
                }
            } else {
                leftSeatLayout.setVisibility(View.GONE);
                rightSeatLayout.setVisibility(View.GONE);
            }

            bindState(channel);
        }

        public void bindVideo(RenderChannel channel, int position) {
            // Overlays and mask timers left by an earlier bind of this recycled tile are cleared
            // before the new channel is attached.
            maskView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);

            // The channel's listener must be an AutoHideMask or null; any other type fails this
            // cast.
            AutoHideMask listener = (AutoHideMask) channel.getListener();
            if (listener != null) {
                listener.cancelPending();
            }

            SurfaceView surfaceView = channel.getView();

            if (surfaceView != null) {
                ArkLog.Logger.info("MediaArea", "addVideo %d-%d view %d",
                        position, channel.getUid(), surfaceView.hashCode());

                // A View can have only one parent, and addView throws if the surface is still
                // attached elsewhere, so it is detached first.
                detachFromParent(surfaceView);
                // Emptying the container removes the surface of whichever channel this tile showed
                // before.
                videoContainer.removeAllViews();
                videoContainer.addView(surfaceView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // For such a channel the loading view appears after 3000 ms. Outside a running
                // game the mask view follows at 10000 ms and replaces it; during a game no remote
                // view is set, so at 10000 ms the loading view is simply hidden. The listener is
                // stored on the channel so the next bind can cancel it.
                if ((channel.getUid() > 0) && !channel.isEnabled()) {
                    listener = new AutoHideMask();
                    ArkLog.Logger.error("MediaArea", "[%d] bind mask %s", position, this.maskView);
                    listener.setCurrentView(this.loadingView);
                    if (!PlayerOrder.isGameRunning()) {
                        listener.setRemoteView(this.maskView);
                    }

                    listener.scheduleHide();
                    channel.setListener(listener);
                }
            } else {
                ArkLog.Logger.info("MediaArea", "%d video surfaceView is null", channel.getUid());
                // Without a surface the channel keeps no listener, and the tile shows an empty
                // container.
                channel.setListener(null);
                videoContainer.removeAllViews();
            }
        }

        public void bindSeat(View seatLayout, ImageView seat, RenderChannel channel) {
            // Seat 0 hides the badge. Otherwise the icon comes from RoleResources, and
            // bringToFront moves the badge to the top of its parent's drawing order.
            int seatOrder = PlayerOrder.getSeat(channel.getUid());
            if (seatOrder != 0) {
                seat.setImageResource(RoleResources.getNoIcon(seatOrder));
                seatLayout.setVisibility(View.VISIBLE);
                seatLayout.bringToFront();
            } else {
                seatLayout.setVisibility(View.GONE);
            }
        }

        private void bindState(RenderChannel channel) {
            deadView.setVisibility(View.GONE);
            offlineView.setVisibility(View.GONE);

            // Both overlays are cleared first; a dead player's uid shows deadView and never
            // offlineView, even if isActive is also true.
            if (PlayerOrder.isDead(channel.getUid())) {
                deadView.setVisibility(View.VISIBLE);
            } else {
                if (PlayerOrder.isActive(channel.getUid())) {
                    offlineView.setVisibility(View.VISIBLE);
                }
            }
        }

        private void detachFromParent(SurfaceView surfaceView) {
            ViewParent parent = surfaceView.getParent();
            // Only a view that is still attached is removed; its parent must be a ViewGroup for
            // this cast.
            if (parent != null) {
                ((ViewGroup) parent).removeView(surfaceView);
            }
        }
    }
}
