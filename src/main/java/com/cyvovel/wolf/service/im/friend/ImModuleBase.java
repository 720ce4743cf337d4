/*
 * Base class for the IM modules: holds the IMFacade and provides loadFriendInfo, which
 * batch-requests user status pages for a set of ids and reports through IFriendInfoCallback.
 * ConversationModule and FriendShipModule both use it to fill in profiles.
 */
package com.cyvovel.wolf.service.im.friend;

import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.wolf.service.common.UserService;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.im.IMFacade;

public class ImModuleBase {

  protected IMFacade client;

  public ImModuleBase(IMFacade client){
    this.client = client;
  }

  /**
   * Sends all ids in one BatchGetUserStatusCall, and page is not part of the request; results
   * arrive asynchronously, and with a null callback they are dropped.
   */
  protected void loadFriendInfo(final int page, String[] fakeIds, final IFriendInfoCallback callback){
    WireMessages.StringList req = new WireMessages.StringList();
    req.values = fakeIds;
    new UserService.BatchGetUserStatusCall(req){
      @Override public void onResponse(WireMessages.PageMap response, boolean isDataValid) {
        if(callback != null)
          callback.onSuccess(response, isDataValid);
      }

      @Override public void onError(RequestException exception, boolean isCache) {
        // The base call's own error handling runs before the caller is told.
        super.onError(exception, isCache);
        if(callback != null)
          callback.onError(exception, isCache);
      }
    }.execute();
  }

  /**
   * Package-private callback; callers look up each requested id in response.pages to get its
   * PageItem.
   */
  interface IFriendInfoCallback {

    void onSuccess(WireMessages.PageMap response, boolean isDataValid);

    void onError(RequestException exception, boolean isCache);
  }
}
