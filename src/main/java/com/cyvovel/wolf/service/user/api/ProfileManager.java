package com.cyvovel.wolf.service.user.api;

/**
 * Reads and updates the current user's profile; the update methods return void, so no outcome
 * comes back through them.
 */
public interface ProfileManager {

    public UserProfile getCurrentUser();

    public UserProfile fetchUser(String uid, boolean local);

    void updateStatus(int status);

    void updateSignature(String sigature);

    void updatePlanet(String planet);

    public void markCourseReadRemote();

    void updateBirthday(String birthday);

    void uploadAvatar(String path);

    public Notice takeFirstOnline();

    public Notice pollPendingProfile();

    void clearFirstEditFlag();

    void updateNickName(String nickName);

    boolean isFirstEdit();

    void onProfileUpdate(int type, int position);
}
