/*
 * Maintains the user's friend list in two shared lists: friendIds, the peer ids from the Tencent
 * friend list, cached in ConfigStore per account, and friends, the profiles fetched for those ids
 * from the user-status service. loadFriendPage replaces the ids from the SDK, then
 * loadFriendProfiles replaces the profiles and posts PageEvent. Writers take friendListLock for
 * friends and futureLock for friendIds, while readers like isFriend and getFriendProfiles iterate
 * the copy-on-write lists without locking. isFriend and the friend cap both read friendIds, so
 * until a load completes they reflect the cached ids.
 */
package com.cyvovel.wolf.service.im.friend;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.ConfigStore;
import com.cyvovel.wolf.service.common.WireMessages.PageItem;
import com.cyvovel.wolf.service.common.WireMessages.PageMap;
import com.cyvovel.wolf.service.im.IMFacade;
import com.cyvovel.wolf.service.im.contract.IFriendShip;
import com.cyvovel.wolf.service.im.contract.ImEvents;
import com.cyvovel.wolf.service.user.api.UserService;
import com.tencent.TIMFriendResult;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FriendShipModule extends ImModuleBase implements IFriendShip {

  /**
   * Guards compound updates to friends, such as clear followed by addAll, so two writers cannot
   * interleave.
   */
  private Object friendListLock = new Object();
  private List<PageItem> friends = new CopyOnWriteArrayList<>();

  private Object futureLock = new Object();
  /**
   * Seeded from ConfigStore at construction and replaced wholesale whenever loadFriendPage
   * receives a non-empty list.
   */
  private List<String> friendIds = new CopyOnWriteArrayList<>();
  private FriendOperations friendApi;

  public FriendShipModule(IMFacade client) {
    super(client);
    friendApi = new FriendOperations();
    this.loadLocalFriendIds();
  }

  private void loadLocalFriendIds() {
    // The stored value is a comma-joined id string under a key that includes the current user's
    // id; "a,b" yields ids a and b.
    String spream = ConfigStore.getDefault().getString(getFriendIdsKey(), "");
    String[] arr = spream.split(",");
    if(arr != null && arr.length > 0)
    for (int i = 0; i < (arr != null ? arr.length : 0); i++) {
      String fakeID = arr[i];
      friendIds.add(fakeID);
    }
  }

  @Override
  public void addFriend(String identifier, String remark, String group, String group1, final TIMValueCallBack<List<TIMFriendResult>> callback) {

    // The cap is checked against friendIds; when reached, only a toast is shown and the callback
    // is never called.
    if(isFriendLimitReached()){
      Toast2.show("好友数量已达上限");
    }else{
      friendApi.addFriend2(identifier, remark, group, group1, new TIMValueCallBack<List<TIMFriendResult>>() {
        @Override public void onError(int i, String s) {
          Logger.errorFormat("IMFriendShipModule","addFriend error i = %d, s = %s", i, s);
          if (callback != null) {
            callback.onError(i, s);
          }
        }

        @Override public void onSuccess(List<TIMFriendResult> timFriendResults) {
          Logger.error("IMFriendShipModule","addFriend onSuccess size = " + timFriendResults.size());
          if (callback != null) {
            callback.onSuccess(timFriendResults);
          }
        }
      });
    }
  }

  @Override
  public void removeFriend(final String id, final TIMValueCallBack<List<TIMFriendResult>> callback) {
    friendApi.deleteFriend(id, new TIMValueCallBack<List<TIMFriendResult>>() {
      @Override public void onError(int i, String s) {
        Logger.errorFormat("IMFriendShipModule","removeFriend error i = %d, s = %s", i, s);
        if (callback != null) {
          callback.onError(i, s);
        }
      }

      @Override public void onSuccess(List<TIMFriendResult> timFriendResults) {
        Logger.error("IMFriendShipModule","removeFriend onSuccess size = " + timFriendResults.size());
        // The local profile is dropped and FriendRemovedEvent posted before the caller's callback
        // runs; friendIds is not changed here.
        removeFriendLocally(id);
        if (callback != null) {
          callback.onSuccess(timFriendResults);
        }
      }
    });
  }

  private void removeFriendLocally(String id) {
    synchronized (friendListLock) {
      for (PageItem item : friends) {
        // Compares the id with each profile's note field and removes only the first match;
        // removing mid-loop works because the copy-on-write iterator walks a snapshot.
        if (item.note.equals(id)) {
          friends.remove(item);
          break;
        }
      }
    }
    ArkUtils.postEvent(new ImEvents.FriendRemovedEvent());
  }

  public void loadFriendPage(final int page, boolean refresh) {
    Logger.infoFormat("IMFriendShipModule", "reqFriendList page = %d", page);
    // The page argument is not sent to the SDK; it is only echoed back in each PageEvent so
    // listeners know which request finished.
    friendApi.getFriendList2(new TIMValueCallBack<List<TIMUserProfile>>() {
      @Override public void onError(int i, String s) {
        Logger.infoFormat("IMFriendShipModule", "reqFriendList onError i = %d, s = %s", i, s);
        // Errors still post PageEvent so listeners stop waiting, but leave both lists unchanged.
        ArkUtils.postEvent(new ImEvents.PageEvent(page));
      }

      @Override public void onSuccess(List<TIMUserProfile> timUserProfiles) {
        Logger.infoFormat("IMFriendShipModule", "reqFriendList onSuccess size = %d", timUserProfiles.size());

        if (timUserProfiles != null && timUserProfiles.size() > 0) {
          String[] fakeIdArr = new String[timUserProfiles.size()];
          synchronized (futureLock) {
            // Ids are replaced in SDK order before profiles are requested, so isFriend sees the
            // new ids even if the profile request later fails.
            friendIds.clear();
            for (int i = 0; i < timUserProfiles.size(); i++) {
              fakeIdArr[i] = timUserProfiles.get(i).getIdentifier();
              friendIds.add(fakeIdArr[i]);
            }
          }
          Logger.info("IMFriendShipModule","reqFriendList onSuccess fakeIdArr = " + fakeIdArr);
          loadFriendProfiles(fakeIdArr, page);
        } else {
          // A null or empty friend list clears both lists, each under its own lock, before posting
          // the event.
          synchronized (friendListLock) {
            friends.clear();
          }
          synchronized (futureLock) {
            friendIds.clear();
          }
          ArkUtils.postEvent(new ImEvents.PageEvent(page));
        }
      }
    });
  }

  private void loadFriendProfiles(final String[] ids, final int page) {
    loadFriendInfo(page, ids, new IFriendInfoCallback() {
      @Override public void onSuccess(PageMap response, boolean isDataValid) {
        if (response != null) {
          Logger.info("IMFriendShipModule","reqSelfServerFriendList respone = " + response);
          synchronized (friendListLock) {
            List<PageItem> availables = new ArrayList<>();
            List<PageItem> unavailables = new ArrayList<>();

            // Walks ids in request order, drops ids missing from the response, and puts enabled
            // profiles before disabled ones, keeping relative order; ids [a, b, c] with b disabled
            // give [a, c, b].
            for (int i = 0; i < ids.length; i++) {
              String id = ids[i];
              PageItem item = response.pages == null ? null : response.pages.get(id);
              if (item != null) {
                if (item.enabled) {
                  availables.add(item);
                } else {
                  unavailables.add(item);
                }
              }
            }
            // The replacement runs under friendListLock so it cannot interleave with
            // removeFriendLocally.
            friends.clear();
            friends.addAll(availables);
            friends.addAll(unavailables);
          }
          ArkUtils.postEvent(new ImEvents.PageEvent(page));
        }
      }

      @Override public void onError(RequestException exception, boolean isCache) {
        // On error, friends keeps its previous contents and no PageEvent is posted.
        Logger.info(this,"reqFriendList reqFriendInfoList error = " + exception);

      }
    });
  }

  public void removeFriendIds(List<String> ids) {

    synchronized (futureLock) {
      // Removes every stored copy of each given id, then persists the remaining ids.
      for (String id : ids) {
        for (String id1 : friendIds) {
          if (id1.equals(id)) {
            friendIds.remove(id1);
          }
        }
      }
    }
    // Saved after the lock is released; addFriendIds, by contrast, does not persist its changes.
    saveFriendIds();
  }

  public void addFriendIds(List<TIMUserProfile> profiles) {
    synchronized (futureLock) {
      for (TIMUserProfile profile : profiles) {
        // Appends without checking for existing entries, so an id already present is added again.
        friendIds.add(profile.getIdentifier());
      }
    }
  }

  private void saveFriendIds() {
    StringBuilder sb = new StringBuilder();
    // Builds ",a,b" and then drops the first comma, storing "a,b" in the format loadLocalFriendIds
    // splits.
    for (String id : friendIds) {
      sb.append(",").append(id);
    }
    String value = sb.toString();
    value = value.replaceFirst(",", "");
    ConfigStore.getDefault().putString2(getFriendIdsKey(), value);
  }

  private String getFriendIdsKey() {
    // Prefixing the current user's id keeps each account's cached friend ids separate.
    return ServiceLocator.getService(UserService.class).getMyProfile().getId() + "_PREF_KEY_FRIEND_SHIP";
  }

  @Override public List<PageItem> getFriendProfiles() {
    // Returns the live copy-on-write list, not a snapshot.
    return friends;
  }

  @Override
  public boolean isFriend(String fakeId) {
    // Exact, case-sensitive comparison against the cached ids, without taking futureLock.
    for (String friendId : friendIds) {
      if (friendId.equals(fakeId)) {
        return true;
      }
    }
    return false;
  }

  public int getFriendCount() {
    return friendIds.size();
  }

  public boolean isFriendLimitReached() {
    // True once 100 or more ids are known; with 99 ids an add still proceeds, with 100 it is
    // blocked.
    int maxFriends = 100;
    int friendCount = getFriendCount();
    return friendCount >= maxFriends;
  }
}
