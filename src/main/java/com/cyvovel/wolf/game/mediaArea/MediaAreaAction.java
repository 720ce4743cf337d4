/*
 * Defines the actions the media-area views dispatch. Three are payload-free markers for reopening
 * the camera, closing video and hiding video. Two carry a value: a visibility flag and a selected
 * sticker position. Receivers tell them apart by subclass.
 */
package com.cyvovel.wolf.game.mediaArea;

import com.cyvovel.ark.ui.Action;

public class MediaAreaAction extends Action {

    public static class ReopenCameraAction extends MediaAreaAction {
    }

    public static class CloseVideoAction extends MediaAreaAction {
    }

    public static class HideVideoAction extends MediaAreaAction {
    }

    public static class VideoVisibilityAction extends MediaAreaAction {

        private boolean visible;

        public VideoVisibilityAction(boolean visible) {
            this.visible = visible;
        }

        public boolean isVisible() {
            return visible;
        }
    }

    public static class StickerSelectAction extends MediaAreaAction {
        private int position;

        public StickerSelectAction(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }
}
