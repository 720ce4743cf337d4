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
}
