/*
 * Grid of video render channels that switches between one plain column and two spaced columns
 * according to the multi-video mode. The mode flag goes to the adapter with every channel update,
 * and the list ignores touches. setup() must run before channel or mode calls, because the adapter
 * and decoration are created there.
 */
package com.cyvovel.wolf.game.mediaArea;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.util.DimenUtil;
import com.cyvovel.wolf.service.live.api.RenderChannel;
import com.cyvovel.wolf.widget.adapter.GridSpacingDecoration;

import java.util.ArrayList;

public class VideoViewList extends RecyclerView {

    private VideoAdapter videoAdapter;
    private GridSpacingDecoration spacingDecoration;
    /**
     * Sets the column count and is passed to the adapter with every channel list.
     */
    private boolean multiVideo = false;

    public VideoViewList(Context context) {
        super(context);
    }

    public VideoViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoViewList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setup() {
        videoAdapter = new VideoAdapter(getContext());

        // A 4 dp gap between cells; the decoration is created once and reused across mode
        // switches.
        spacingDecoration = new GridSpacingDecoration(DimenUtil.dpToPx(getContext(), 4.0F), false);
        setMultiVideo(multiVideo);

        setAdapter(videoAdapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false skips RecyclerView's own touch handling, so a drag on this view does not
        // scroll it.
        return false;
    }

    public void setRenderChannels(ArrayList<RenderChannel> channels) {
        // Null and empty input both become a fresh empty list, so the adapter always gets a list.
        if (channels != null && channels.size() != 0) {
            ArkLog.infoFormat("MediaArea", "setRenderChannels %d",channels.size());
            videoAdapter.setChannels(channels, multiVideo);
        } else {
            ArkLog.info("MediaArea", "setRenderChannels is empty");
            videoAdapter.setChannels(new ArrayList<>(), multiVideo);
        }
    }

    public void setMultiVideoEnabled(boolean multiVideo) {
        // Rebuilds the layout only when the mode actually changes, so repeated store updates do
        // not create new layout managers.
        if (this.multiVideo != multiVideo) {
            this.multiVideo = multiVideo;
            setMultiVideo(multiVideo);
        }
    }

    public void setMultiVideo(boolean enabled) {
        // The decoration is removed first so toggling never stacks two copies; it is added back
        // only for two columns.
        removeItemDecoration(spacingDecoration);
        int count = 1;
        if (enabled) {
            count = 2;
            addItemDecoration(spacingDecoration);
        }
        // A new GridLayoutManager is created on each call, with 2 spans in multi-video mode and 1
        // otherwise.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), count, GridLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
    }

}
