/*
 * Declares the profile operations: reading the current or a loaded profile, per-field updates, and
 * taking or polling pending notices.
 */
package com.cyvovel.wolf.service.user.api;

public interface ProfileManager {

    public UserProfile getCurrentUser();

    public UserProfile loadProfile(String uid, boolean local);

    /**
     * Gender is sent as a status value, matching UserProfile.getGender, which reads getStatus (2
     * is female).
     */
    void updateGender(int status);

    void updateSign(String sigature);

    void updateLocation(String planet);

    public void markNewUserCourse();

    void updateBirthday(String birthday);

    void updateAvatar(String path);

    public Notice takeFirstOnline();

    public Notice pollPendingProfile();

    void onEditProfile();

    void updateNickname(String nickName);

    boolean isFirstEdit();

    void updateStats(int type, int position);
}
