/*
 * Defines the action the share dialog dispatches when a platform is picked, carrying that platform
 * to the share presenter.
 */
package com.cyvovel.wolf.game.dialog.roomshare;

import com.cyvovel.ark.ui.Action;
import com.cyvovel.wolf.service.user.api.ShareManager.SharePlatform;

public class RoomShareAction extends Action {
    public static class ShareTargetAction extends RoomShareAction {
        private SharePlatform platform;

        public ShareTargetAction(SharePlatform platform) {
            this.platform = platform;
        }

        public SharePlatform getPlatform() {
            return platform;
        }
    }
}
