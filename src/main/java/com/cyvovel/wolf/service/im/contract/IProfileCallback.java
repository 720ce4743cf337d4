/*
 * Receives a peer's PageItem once ConversationModule.getProfile finds one for the requested id.
 */
package com.cyvovel.wolf.service.im.contract;

import com.cyvovel.wolf.service.common.WireMessages.PageItem;

public interface IProfileCallback {

  void onProfileLoaded(PageItem profile);

}
