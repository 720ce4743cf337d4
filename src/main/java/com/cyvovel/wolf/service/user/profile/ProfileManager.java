/*
 * Keeps the logged-in user's profile and a cache of other users' profiles in step with server
 * calls, and reports every outcome as a posted event instead of a return value. loadProfile
 * fetches a profile and, when extras are asked for, chains into fetchUserExtra, which posts the
 * final ShareSession. The update methods each send a one-field profile change, copy the value into
 * the shared UserInfo only on success, and post a result event of their own class. Status reports
 * from type 6 pushes or updateStats pass through handleProfileUpdate into a notice queue, which
 * pollPendingProfile and takeFirstOnline drain.
 */
package com.cyvovel.wolf.service.user.profile;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.request.task.Task;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.util.ConfigStore;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.core.connect.PushDispatcher;
import com.cyvovel.wolf.core.connect.PushListener;
import com.cyvovel.wolf.service.common.GameStatsExtService;
import com.cyvovel.wolf.service.common.UserService;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.cache.CacheMessages;
import com.cyvovel.wolf.service.status.StatusMessages;
import com.cyvovel.wolf.service.res.ResourceIds;
import com.cyvovel.wolf.service.storage.upload.FileUploader;
import com.cyvovel.wolf.service.user.api.ApiResponse;
import com.cyvovel.wolf.service.user.api.Notice;
import com.cyvovel.wolf.service.user.api.ShareHelper;
import com.cyvovel.wolf.service.user.api.UserProfile;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the logged-in user and a cache of other users' profiles. It also queues profile notices
 * that arrive as type 6 pushes or through updateStats. Results go out as events rather than
 * return values.
 */
public class ProfileManager implements PushListener, com.cyvovel.wolf.service.user.api.ProfileManager {
    /**
     * An entry is created on the first response for an id and reused afterwards, so a reference
     * returned by an earlier loadProfile sees later updates.
     */
    private HashMap<String, UserProfileImpl> userCache = new HashMap<String, UserProfileImpl>();
    /**
     * Copy-on-write list that handleProfileUpdate appends to and pollPendingProfile and
     * takeFirstOnline remove from, so the oldest notice sits at index 0.
     */
    private List<Notice> pendingProfiles = new CopyOnWriteArrayList<Notice>();
    /**
     * The one UserInfo shared with the caller; responses for its fake id update it in place
     * instead of going into userCache.
     */
    private UserInfo user;

    /**
     * Registration passes StatusReport as the payload class, which is why onPush can cast type 6
     * data straight to that type.
     */
    public ProfileManager(UserInfo userInfo) {
        user = userInfo;
        // push type 6 carries new user profile notices
        PushDispatcher.getInstance().registerWatcher(this, 6,
                StatusMessages.StatusReport.class);
    }

    @Override
    public UserProfile loadProfile(final String userId, final boolean with_extra) {
        // Stays null on the empty-id path, so a caller gets both a null return and an error event.
        UserProfile ret = null;
        if (StringChecks.isEmpty(userId)) {
            // Error code 800 is sent without any request being made.
            postEvent(new ShareHelper.ShareSession(null, new RequestException(800, "参数错误")));
        } else {
            WireMessages.TextOne userID = new WireMessages.TextOne();
            userID.value = userId;
            // The callback runs later, so every outcome reaches the caller through ShareSession
            // events and not through ret.
            new UserService.GetUserProfileCall(userID) {
                @Override
                public void onResponse(WireMessages.ArticleInfo userProfile, boolean fromCache) {
                    super.onResponse(userProfile, fromCache);
                    // The current user is recognised by fake id; its fields are written onto the
                    // shared UserInfo so every holder of that object sees them.
                    if (user.getFakeId().equals(userId)) {
                        // 从回调中获取当前登录用户信息
                        user.setNickName(userProfile.id);
                        user.setAvatar(userProfile.slug);
                        user.setStatus(userProfile.status);
                        user.setBirthday(userProfile.headline);
                        user.setPlanet(userProfile.summary);
                        user.setSignature(userProfile.body);
                        user.setLevel(userProfile.views);
                        user.setUid(userProfile.createdAt);
                        // The fake id itself is overwritten from the response, so a later
                        // comparison with the old id can fail if the server returns a different
                        // value.
                        user.setFakeId(userProfile.language);
                        user.setCreateTime(userProfile.rank);
                        // With extras, no ShareSession is posted here; fetchUserExtra posts it
                        // once the game-mode stats arrive, so the caller gets one success event
                        // either way.
                        if (with_extra) {
                            fetchUserExtra(userId);
                        } else {
                            postEvent(new ShareHelper.ShareSession(user, null));
                        }
                    } else {
                        // The fresh object is used only when the id has no entry yet; otherwise
                        // the cached instance is updated in place so earlier references stay
                        // current.
                        UserProfileImpl userInfo = new UserProfileImpl();
                        if (userCache.containsKey(userId)) {
                            userInfo = userCache.get(userId);
                        } else {
                            userCache.put(userId, userInfo);
                        }
                        userInfo.fillFrom(userProfile);
                        if (with_extra) {
                            fetchUserExtra(userId);
                        } else {
                            postEvent(new ShareHelper.ShareSession(userInfo, null));
                        }
                    }
                }

                @Override
                public void onError(RequestException e, boolean fromCache) {
                    super.onError(e, fromCache);
                    // Errors, including ones served from cache, post a session with a null profile
                    // and the exception.
                    postEvent(new ShareHelper.ShareSession(null, e));
                }
            }.execute();
            // Reads what is held right now: the shared user for the own id, otherwise the cache
            // entry, which is null until some response for that id has been stored.
            ret = user.getFakeId().equals(userId) ? user : userCache.get(userId);
        }
        return ret;
    }

    /**
     * Fetches game-mode stats for one id and stores them on the current user or its cache entry.
     * It then posts the ShareSession that loadProfile deferred.
     */
    private void fetchUserExtra(final String userId) {
        // The id goes into a cache-message label because the game-stats call takes that type
        // rather than the wire text type used by loadProfile.
        CacheMessages.Label fakeId = new CacheMessages.Label();
        fakeId.text = userId;
        new GameStatsExtService.GetGameModeStatOperation(fakeId) {
            @Override
            public void onResponse(CacheMessages.PageMap response, boolean fromCache) {
                super.onResponse(response, fromCache);
                // Same split as in loadProfile: the current user gets the stats as game modes, any
                // other id gets them on its cache entry.
                if (user.getFakeId().equals(userId)) {
                    user.setGameModes(response.entries);
                    postEvent(new ShareHelper.ShareSession(user, null));
                } else {
                    UserProfileImpl userInfo = new UserProfileImpl();
                    if (userCache.containsKey(userId)) {
                        userInfo = userCache.get(userId);
                    } else {
                        userCache.put(userId, userInfo);
                    }
                    // Creates the cache entry if stats arrive for an id that loadProfile never
                    // stored, so the posted profile has seats but no base fields.
                    userInfo.fillSeats(response.entries);
                    postEvent(new ShareHelper.ShareSession(userInfo, null));
                }
            }

            @Override
            public void onError(RequestException exception, boolean fromCache) {
                // A failure here still posts an error ShareSession, so the loadProfile caller is
                // never left without an event.
                super.onError(exception, fromCache);
                postEvent(new ShareHelper.ShareSession(null, exception));
            }
        }.execute();
    }

    @Override
    public UserProfile getCurrentUser() {
        return user;
    }

    @Override
    public void updateNickname(final String nickName) {
        // Only the nickname field is set, so the server update carries just that one change; the
        // other update methods follow the same one-field pattern.
        WireMessages.ArticleSummary userInfo = new WireMessages.ArticleSummary();
        userInfo.id = nickName;
        new UserService.UpdateUserProfileCall(userInfo) {
            @Override
            public void onResponse(WireMessages.TextTwo result, boolean fromCache) {
                super.onResponse(result, fromCache);
                // The local copy changes only after the server accepts it, so a failed call leaves
                // the old nickname in place.
                user.setNickName(nickName);
                // Each update method posts its own event class with (error, success), which lets
                // listeners tell which field finished.
                postEvent(new ShareHelper.ImageShare(null, true));
            }

            @Override
            public void onError(RequestException ex, boolean fromCache) {
                super.onError(ex, fromCache);
                postEvent(new ShareHelper.ImageShare(ex, false));
            }
        }.execute();
    }

    @Override
    public void updateGender(final int status) {
        WireMessages.ArticleSummary userInfo = new WireMessages.ArticleSummary();
        userInfo.status = status;
        new UserService.UpdateUserProfileCall(userInfo) {
            @Override
            public void onResponse(WireMessages.TextTwo result, boolean fromCache) {
                super.onResponse(result, fromCache);
                user.setStatus(status);
                postEvent(new ShareHelper.LinkShare(null, true));
            }

            @Override
            public void onError(RequestException ex, boolean fromCache) {
                super.onError(ex, fromCache);
                postEvent(new ShareHelper.LinkShare(ex, false));
            }
        }.execute();
    }

    @Override
    public void updateSign(final String signature) {
        // The signature goes through the separate description call, not the general profile
        // update.
        WireMessages.StringValue signatureReq = new WireMessages.StringValue();
        signatureReq.text = signature;
        new UserService.UpdateUserDescCall(signatureReq) {
            @Override
            public void onResponse(WireMessages.EmptyRequest result, boolean fromCache) {
                super.onResponse(result, fromCache);
                user.setSignature(signature);
                postEvent(new ShareHelper.MomentShare(null, true));
            }

            @Override
            public void onError(RequestException ex, boolean fromCache) {
                super.onError(ex, fromCache);
                postEvent(new ShareHelper.MomentShare(ex, false));
            }
        }.execute();
    }

    @Override
    public void updateBirthday(final String birthday) {
        // The birthday string is sent in the headline field, the same field loadProfile reads back
        // into setBirthday.
        WireMessages.ArticleSummary userInfo = new WireMessages.ArticleSummary();
        userInfo.headline = birthday;
        new UserService.UpdateUserProfileCall(userInfo) {
            @Override
            public void onResponse(WireMessages.TextTwo result, boolean fromCache) {
                super.onResponse(result, fromCache);
                user.setBirthday(birthday);
                postEvent(new ShareHelper.QqShare(null, true));
            }

            @Override
            public void onError(RequestException ex, boolean fromCache) {
                super.onError(ex, fromCache);
                postEvent(new ShareHelper.QqShare(ex, false));
            }
        }.execute();
    }

    @Override
    public void updateAvatar(String file) {
        // The object key is built from uid and upload time, e.g. uid 42 at millisecond 1000 gives
        // "wolf/user_avatar/42-1000.jpg", so repeated uploads get distinct keys.
        final String key = String.format("wolf/user_avatar/%d-%d.jpg", user.getUid(), System.currentTimeMillis());
        ServiceLocator.getService(FileUploader.class).uploadToOSS(key, file, new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String filePath) {
                // The upload callback's file path is ignored; the key built above is what gets
                // sent to the profile service.
                finishAvatarUpload(key);
            }

            @Override
            public void onFailure() {
                // Upload failure is reported with a localized message and no profile request is
                // made.
                postEvent(new ShareHelper.ShareData(false, getResString(ResourceIds.StringIds.upload_avatar_failed)));
            }
        });
    }

    @Override
    public void updateLocation(String planet) {
        WireMessages.ArticleSummary userProfile = new WireMessages.ArticleSummary();
        // Location goes in the summary field, matching the field loadProfile copies into
        // setPlanet.
        userProfile.summary = planet;
        new UserService.UpdateUserProfileCall(userProfile) {
            @Override
            public void onResponse(WireMessages.TextTwo result, boolean fromCache) {
                super.onResponse(result, fromCache);
                // planet is read inside the callback, which compiles because it is effectively
                // final.
                user.setPlanet(planet);
                postEvent(new ShareHelper.WeixinShare(null, true));
            }

            @Override
            public void onError(RequestException ex, boolean fromCache) {
                super.onError(ex, fromCache);
                postEvent(new ShareHelper.WeixinShare(ex, false));
            }
        }.execute();
    }

    @Override
    public void markNewUserCourse() {
        WireMessages.ArticleSummary userProfile = new WireMessages.ArticleSummary();
        // The local course flag is set to 1 before the request is sent and is not changed back if
        // the call fails.
        userProfile.views = 1;
        user.setCourseRead(userProfile.views);
        new UserService.UpdateUserProfileCall(userProfile) {
            @Override
            public void onResponse(WireMessages.TextTwo result, boolean fromCache) {
                super.onResponse(result, fromCache);
            }

            @Override
            public void onError(RequestException ex, boolean fromCache) {
                super.onError(ex, fromCache);
            }
        }.execute();
    }

    private void finishAvatarUpload(final String path) {
        WireMessages.ArticleSummary userInfo = new WireMessages.ArticleSummary();
        // The uploaded object key travels in the body field; the server's answer in result.value
        // becomes the stored avatar.
        userInfo.body = path;
        new UserService.UpdateUserProfileCall(userInfo) {
            @Override
            public void onResponse(WireMessages.TextTwo result, boolean fromCache) {
                super.onResponse(result, fromCache);
                // An empty value is treated as failure even though the call itself succeeded, so
                // the avatar is only replaced with a usable value.
                if (!StringChecks.isEmpty(result.value)) {
                    user.setAvatar(result.value);
                    postEvent(new ShareHelper.ShareData(true, getResString(ResourceIds.StringIds.upload_avatar_success)));
                } else {
                    postEvent(new ShareHelper.ShareData(false, getResString(ResourceIds.StringIds.upload_avatar_failed)));
                }
            }

            @Override
            public void onError(RequestException ex, boolean fromCache) {
                super.onError(ex, fromCache);
                // Request errors show the exception message instead of the localized failure
                // string.
                postEvent(new ShareHelper.ShareData(false, ex.getMessage()));
            }
        }.execute();
    }

    private String getResString(int stringId) {
        // Resolves a string resource through the application context so result messages follow the
        // device language.
        return BaseApp.getContext().getString(stringId);
    }

    private void postEvent(Object msg) {
        // Every result of this class goes out through ArkUtils' event bus; none of the public
        // methods return their outcome.
        ArkUtils.postEvent(msg);
    }

    @Override
    public Notice pollPendingProfile() {
        // Removes and returns the head of the queue, or null when it is empty.
        if (pendingProfiles != null && pendingProfiles.size() > 0) {
            Notice stat = pendingProfiles.get(0);
            pendingProfiles.remove(0);
            return stat;
        } else {
            return null;
        }
    }

    @Override
    public Notice takeFirstOnline() {
        // Unlike pollPendingProfile, this skips over other notices and leaves them queued in their
        // original order.
        if (pendingProfiles != null) {
            int index = 0;
            while (index < pendingProfiles.size()) {
                final Notice stat = pendingProfiles.get(index);
                // Takes the first notice of type 1, e.g. with types [2, 1, 1] it removes the entry
                // at index 1 and leaves [2, 1].
                if (stat != null && stat.getType() == 1) {
                    pendingProfiles.remove(index);
                    return stat;
                }
                index++;
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public void updateStats(int type, int count) {
        // A zero type or zero count is dropped without building a report or posting any event.
        if (type != 0 && count != 0) {
            StatusMessages.StatusReport report = new StatusMessages.StatusReport();
            report.status = type;
            report.offset = count;
            handleProfileUpdate(report);
        }
    }

    private void handleProfileUpdate(StatusMessages.StatusReport userProfile) {
        ArkLog.info(this, "onNewUserProfile");
        // Statuses 1 and 2 are only queued; status 3 is also applied to the user right away.
        if (userProfile.status == 1 || userProfile.status == 2) {
            pendingProfiles.add(new Notice(userProfile));
        } else if (userProfile.status == 3) {
            pendingProfiles.add(new Notice(userProfile));
            // For status 3 the report's id field is read as the new level and also sent in an
            // ErrorResult event.
            user.setLevel(userProfile.id);
            ArkUtils.postEvent(new ApiResponse.ErrorResult(userProfile.id));
        }
        // An EmptyShare is posted for every report, including statuses that were not queued, so
        // listeners can refresh on any change.
        postEvent(new ShareHelper.EmptyShare());
    }

    @Override
    public void onPush(int type, com.b.b.a.f data) {
        switch (type) {
            case 6:
                // The cast relies on the StatusReport class given at registration in the
                // constructor.
                final StatusMessages.StatusReport userProfile = (StatusMessages.StatusReport) data;
                handleProfileUpdate(userProfile);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEditProfile() {
        // The key is per account, e.g. fake id "abc" gives "ProfileManager_FirstEditProfileabc",
        // so each user who logs in on the device has a separate flag.
        String key = String.format("%s%s", "ProfileManager_FirstEditProfile", user.getFakeId());
        ConfigStore.getInstance(BaseApp.gContext)
                .putBooleanCommit(key, false);
    }

    @Override
    public boolean isFirstEdit() {
        String key = String.format("%s%s", "ProfileManager_FirstEditProfile", user.getFakeId());
        // Reads true until onEditProfile has written false under the same per-account key.
        return ConfigStore.getInstance(BaseApp.gContext)
                .getBoolean(key, true);
    }
}
