package com.cyvovel.wolf.service.user.api;

import java.util.Map;

public interface UserProfile {

    String getId();

    boolean isFirstEdit();

    int getStatus();

    String getPhone();

    String getSignature();

    int getAge();

    String getPlanet();

    String getBirthday();

    long getCreateTime();

    String getZodiac();

    boolean isVerified();

    String getSlug();

    /**
     * UserProfileImpl returns null here, so callers have to handle a null map.
     */
    Map<Integer, Boolean> getGameLocks();

    boolean isCourseRead();

    int getLevel();

    long getExp();

    String getLanguage();

    /**
     * Keyed by seat id, the same value that SeatInfo.getId returns.
     */
    Map<Integer, SeatInfo> getSeats();

    long getUid();

    String getFakeId();

    String getAvatar();

    String getNickName();

    boolean isSelf();

    long getGold();

    // The names below are the ones the screens and services call; each reads one of the values
    // above.

    default String getNickname() {
        return getNickName();
    }

    default String getAvatarUri() {
        return getAvatar();
    }

    default String getAvatarUrl() {
        return getAvatar();
    }

    default String getSign() {
        return getSignature();
    }

    default String getDescription() {
        return getSignature();
    }

    default String getConstellation() {
        return getZodiac();
    }

    default String getLocation() {
        return getPlanet();
    }

    /**
     * The status field carries the gender (2 is female).
     */
    default int getGender() {
        return getStatus();
    }

    default String getPhoneNumber() {
        return getPhone();
    }

    default long getUin() {
        return getUid();
    }

    default long getUserId() {
        return getUid();
    }

    default Map<Integer, SeatInfo> getGameRecords() {
        return getSeats();
    }

    /**
     * Game locks, guide flags and ready flags are all the per-mode flag map of the account.
     */
    default Map<Integer, Boolean> getLockMap() {
        return getGameLocks();
    }

    default Map<Integer, Boolean> getGuideMap() {
        return getGameLocks();
    }

    default Map<Integer, Boolean> getReadyMap() {
        return getGameLocks();
    }

    /**
     * Complete once the new-user course has been read.
     */
    default boolean isProfileComplete() {
        return isCourseRead();
    }

    /**
     * Logged in means a login has succeeded in this session (the verified flag).
     */
    default boolean isLoggedIn() {
        return isVerified();
    }

    default boolean isLogin() {
        return isVerified();
    }
}
