/*
 * Holds another user's profile, built from a wire article record plus cached page entries.
 * fillFrom copies the wire fields into the profile and derives zodiac and age from the birthday,
 * so those getters hold nothing useful before it runs. fillSeats then adds game records keyed by
 * their own code. The getters supply fallbacks for missing values, and several fixed answers (no
 * phone, no locks, not verified, not self, zero gold) feed the UserProfile default methods.
 */
package com.cyvovel.wolf.service.user.profile;

import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.ark.util.BirthdayUtils;
import com.cyvovel.wolf.service.cache.CacheMessages;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.user.api.SeatInfo;
import com.cyvovel.wolf.service.user.api.UserProfile;

import java.util.HashMap;
import java.util.Map;

public class UserProfileImpl implements UserProfile {

    protected long exp;
    protected long uid;
    protected String slug;
    protected long createTime;
    protected String language;
    protected String id;
    protected int age;
    protected int level;
    protected String birthday;
    protected String zodiac;
    protected String signature;
    protected String planet;
    protected Map<Integer, SeatInfo> seats = new HashMap<>();

    protected int status;

    /**
     * fillFrom leaves exp and seats untouched, so exp stays 0 unless a subclass sets it.
     */
    public void fillFrom(WireMessages.ArticleInfo current) {
        // Same fields as ProfileManager reads for the current user: id is the nickname, slug the
        // avatar, language the fake id.
        this.id = current.id;
        this.slug = current.slug;
        this.status = current.status;
        this.birthday = current.headline;
        this.planet = current.summary;
        this.signature = current.body;
        this.level = current.views;
        // uid backs getUid and therefore the default getUin and getUserId.
        this.uid = current.createdAt;
        this.language = current.language;
        this.createTime = current.rank;

        // This must come after birthday is assigned, because zodiac and age are both computed from
        // the copied headline value.
        this.zodiac = BirthdayUtils.getZodiacSign(birthday);
        this.age = BirthdayUtils.getAge(birthday);
    }

    /**
     * A null map changes nothing, and entries with a null value or an empty message are skipped.
     * Each record is stored under its own code rather than the map key, so two entries with the
     * same code leave the later one in iteration order. Existing seats are replaced, never
     * cleared.
     */
    public void fillSeats(Map<Integer, CacheMessages.PageEntry> entryMap) {
        if (entryMap != null) {
            for (Map.Entry<Integer, CacheMessages.PageEntry> entry : entryMap.entrySet()) {
                CacheMessages.PageEntry pe = entry.getValue();
                if (pe != null && !StringChecks.isEmpty(pe.message)) {
                    seats.put(pe.code, new SeatInfoImpl(pe.code, pe.message, pe.start, pe.limit, pe.offset, pe.tag));
                }
            }
        }
    }

    @Override
    public long getExp() {
        return exp;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public String getSlug() {
        return slug;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isFirstEdit() {
        return false;
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Always null, so the default getPhoneNumber is null too.
     */
    @Override
    public String getPhone() {
        return null;
    }

    @Override
    public String getSignature() {
        // Falls back to an empty string, so getSign and getDescription never return null.
        return signature != null ? signature : "";
    }

    @Override public int getAge() {
        return age;
    }

    @Override public String getPlanet() {
        // When StringChecks.isEmpty reports the planet empty, a fixed fallback text is returned,
        // and getLocation follows it.
        return StringChecks.isEmpty(planet) ? "火星" : planet;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getBirthday() {
        return birthday != null ? birthday : "";
    }

    @Override
    public String getZodiac() {
        // Stays null until fillFrom has run.
        return zodiac;
    }

    @Override
    public boolean isVerified() {
        // Always false, so the defaults isLoggedIn and isLogin are false for this profile.
        return false;
    }

    @Override public Map<Integer, Boolean> getGameLocks() {
        // Null, so getLockMap, getGuideMap and getReadyMap return null here as well.
        return null;
    }

    @Override public boolean isCourseRead() {
        return false;
    }

    @Override
    public int getLevel() {
        // Floors the level at 1, so a stored 0 or a negative value gives 1 and a stored 5 gives 5.
        return level > 1 ? level : 1;
    }

    @Override
    public Map<Integer, SeatInfo> getSeats() {
        // Returns the live map, so a caller's changes show up in this profile.
        return seats;
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public String getFakeId() {
        // The fake id shares the language field, which fillFrom copies from the wire language.
        return language;
    }

    @Override
    public String getAvatar() {
        return slug;
    }

    @Override
    public String getNickName() {
        return id;
    }

    @Override
    public boolean isSelf() {
        return false;
    }

    /**
     * Other users' coins are not sent.
     */
    @Override
    public long getGold() {
        return 0;
    }

}
