/*
 * Holds the logged-in account's profile, writes part of it to a ConfigStore so the last session
 * can be restored, and serves it through the UserProfile interface. applyGameUnlock fills it from
 * a login record, loadFromPrefs restores the persisted fields, and reset clears them. The uid is
 * part of the keys for the course flag and the game locks, so it has to be set before those values
 * are loaded or stored. Getters replace missing values with defaults instead of returning null.
 */
package com.cyvovel.wolf.service.user.profile;

import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.util.BirthdayUtils;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.util.ConfigStore;
import com.cyvovel.ark.util.JsonUtil;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.cache.CacheMessages;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.cyvovel.wolf.service.user.api.SeatInfo;
import com.cyvovel.wolf.service.user.api.UserProfile;
import com.cyvovel.wolf.service.user.api.UserService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserInfo implements UserProfile {
    private boolean verified = false;
    /**
     * zodiacIndexValue receives the login record's depth and is what getGold returns.
     */
    private long uid, zodiacIndexValue = 0;
    private String nickName, avatar, token, phone, fakeId;
    /**
     * courseRead is 1 once the new-user course counts as done; any other value counts as not done
     * in isCourseRead.
     */
    private int status, zodiacIndex, level, courseRead = DefaultCourseRead;
    private long createTime;
    private String planet;
    private String signature, zodiac, birthday;

    /**
     * Concurrent maps, so entries can be written from request callbacks while other code reads
     * them through getGameLocks and getSeats.
     */
    private Map<Integer, Boolean> gameLocks = new ConcurrentHashMap<Integer, Boolean>();
    private Map<Integer, SeatInfo> gameModes = new ConcurrentHashMap<Integer, SeatInfo>();

    /**
     * Restores only the fields that have setters writing to the ConfigStore; status, signature,
     * planet, birthday and create time come back empty until a profile is loaded.
     */
    public void loadFromPrefs() {
        uid = prefs().getLong("User_lastUID", 0);
        token = prefs().getString("User_lastToken", "");
        avatar = prefs().getString("User_lastAvatar", "");
        nickName = prefs().getString("User_lastNickName", "");
        phone = prefs().getString("User_lastPhoneNum", "");
        fakeId = prefs().getString("User_lastFakeId", "");
        level = prefs().getInt("User_lastLevel", 1);
        // The course flag key includes uid, so this line has to run after uid is read on the first
        // line.
        courseRead = prefs().getInt("User_readedCourse" + uid, DefaultCourseRead);
    }

    public void setUid(long id) {
        uid = id;
        prefs().putLong("User_lastUID", uid);
    }

    public void setToken(String token) {
        this.token = token;
        // The token is written with the commit variant, unlike the other fields here, which use
        // the plain put methods.
        prefs().putStringCommit("User_lastToken", token);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        prefs().putString("User_lastAvatar", this.avatar);
    }

    public void setNickName(String name) {
        // Null or empty names are stored as "", which getNickName returns as is; "--" only appears
        // while the field is still null.
        this.nickName = (StringChecks.isEmpty(name) ? "" : name);
        prefs().putString("User_lastNickName", nickName);
    }

    public void setPhone(String phone) {
        this.phone = phone;
        prefs().putString("User_lastPhoneNum", this.phone);
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setFakeId(String fakeId) {
        this.fakeId = fakeId;
        prefs().putString("User_lastFakeId", this.fakeId);
    }

    /**
     * Not persisted: status, signature, gold, create time and planet live only in memory.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setSignature(String sign) {
        this.signature = sign;
    }

    public void setZodiacIndexValue(int value) {
        this.zodiacIndexValue = value;
    }

    public void setCreateTime(long create) {
        this.createTime = create;
    }

    public void setPlanet(String planet) {
        this.planet = planet;
    }

    public void setLevel(int level) {
        this.level = level;
        prefs().putInt("User_lastLevel", this.level);
    }

    public void setBirthday(String birth) {
        this.birthday = birth;
        // Zodiac name and index are derived from the birthday on every set, so they are never set
        // separately.
        this.zodiac = BirthdayUtils.getZodiacSign(birthday);
        this.zodiacIndex = BirthdayUtils.getZodiacIndex(birthday);
    }

    public void setCourseRead(int flag) {
        // Once the flag is 1, a lower value from the server is not stored; instead the done mark
        // is sent again, and the ProfileManager call that does this comes back here with 1, which
        // stores 1.
        if (this.courseRead == 1 && flag != 1) {
            ServiceLocator.getService(UserService.class).getProfileManager().markNewUserCourse();
        } else {
            courseRead = flag;
            prefs().putInt("User_readedCourse" + uid, this.courseRead);
        }
    }

    public void setGameModes(Map<Integer, CacheMessages.PageEntry> seats) {
        if (seats != null) {
            for (Map.Entry<Integer, CacheMessages.PageEntry> entry : seats.entrySet()) {
                CacheMessages.PageEntry seat = entry.getValue();
                if (seat != null && !StringChecks.isEmpty(seat.message)) {
                    // Entries are keyed by the seat's own code, not by the incoming map key; null
                    // seats and seats with empty messages are skipped, and existing entries are
                    // merged, not cleared.
                    gameModes.put(seat.code,
                            new SeatInfoImpl(seat.code, seat.message, seat.start, seat.limit, seat.offset, seat.tag));
                }
            }
        }
    }

    public void setGameLocks(Map<Long, Boolean> locks) {
        if (locks != null && !locks.isEmpty()) {
            // Server locks replace the whole map; Long keys are narrowed to int, and the result is
            // saved as JSON under "User_gameLock" plus uid.
            this.gameLocks.clear();
            for (Map.Entry<Long, Boolean> entry : locks.entrySet()) {
                this.gameLocks.put(entry.getKey().intValue(), entry.getValue());
            }
            prefs().putStringCommit(String.format("%s%d", "User_gameLock", uid), JsonUtil.toJson(gameLocks));
        } else {
            // A null or empty server map falls back to the locks saved for this uid.
            loadGameLocks();
        }
    }

    public void loadGameLocks() {
        try {
            String locksText = prefs().getString(String.format("%s%d", "User_gameLock", uid), "");
            Map<Integer, Boolean> locks = JsonUtil.fromJsonMap(locksText, Integer.class, Boolean.class);
            // Stored locks replace the in-memory map only when something was stored; a parse
            // failure is printed and leaves the current map as it is.
            if (locks != null && !locks.isEmpty()) {
                gameLocks.clear();
                for (Map.Entry<Integer, Boolean> entry : locks.entrySet()) {
                    gameLocks.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public String getFakeId() {
        return fakeId;
    }

    public String getToken() {
        return token;
    }


    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getNickName() {
        return (nickName != null ? nickName : "--");
    }

    @Override
    public String getPhone() {
        return (phone != null ? phone : "");
    }

    @Override
    public boolean isVerified() {
        return verified;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getSignature() {
        return signature != null ? signature : "";
    }

    public int getZodiacIndex() {
        return zodiacIndex;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int getLevel() {
        // Levels at or below 1, including the unset 0, read as 1.
        return (level > 1 ? level : 1);
    }

    @Override
    public String getBirthday() {
        return birthday != null ? birthday : "";
    }

    @Override
    public String getZodiac() {
        // A fixed text is returned when no birthday has set a zodiac; getPlanet likewise returns a
        // fixed default for an empty location.
        return (zodiac != null ? zodiac : "无星座");
    }

    public boolean isValid() {
        return true;
    }

    @Override
    public Map<Integer, Boolean> getGameLocks() {
        return gameLocks;
    }

    @Override
    public boolean isCourseRead() {
        return courseRead == 1;
    }

    @Override
    public Map<Integer, SeatInfo> getSeats() {
        return gameModes;
    }

    @Override
    public String getPlanet() {
        return (StringChecks.isEmpty(planet) ? "火星" : planet);
    }

    /**
     * The fake id is the account's public string id.
     */
    @Override
    public String getId() {
        return getFakeId();
    }

    @Override
    public boolean isFirstEdit() {
        return false;
    }

    @Override
    public int getAge() {
        return BirthdayUtils.getAge(getBirthday());
    }

    @Override
    public String getSlug() {
        // Returns the avatar as the slug and, below, the fake id as the language, mirroring how
        // loadProfile copies those two response fields onto this object.
        return avatar;
    }

    /**
     * The login record carries no experience value.
     */
    @Override
    public long getExp() {
        return 0;
    }

    @Override
    public String getLanguage() {
        return fakeId;
    }

    @Override
    public boolean isSelf() {
        return true;
    }

    /**
     * The login record's depth field, kept in zodiacIndexValue, is the coin balance.
     */
    @Override
    public long getGold() {
        return zodiacIndexValue;
    }


    /**
     * The unlock report event depends only on whether the record carries game-lock flags; the
     * profile fields are copied in either case.
     */
    public void applyGameUnlock(String token, WireMessages.Record profile) {
        if (profile.flags != null && !profile.flags.isEmpty()) {
            ServiceLocator.getService(ReportApi.class).reportEvent("game_mode_unlock_success");
        } else {
            ServiceLocator.getService(ReportApi.class).reportEvent("game_mode_unlock_err");
        }

        // uid is set first because setGameLocks and setCourseRead build their ConfigStore keys
        // from it.
        setUid(profile.timestamp);
        setNickName(profile.kind);
        setAvatar(profile.owner);
        setFakeId(profile.url);
        setLevel(profile.width);
        setCreateTime(profile.height);
        setZodiacIndexValue(profile.depth);
        setSignature(profile.tag);
        setStatus(profile.level);
        setGameLocks(profile.flags);
        // Goes through setCourseRead's rule, so a record value other than 1 after a local 1
        // triggers markNewUserCourse rather than lowering the flag.
        setCourseRead(profile.version);
        setToken(token);
        setVerified(true);
    }

    public void reset() {
        // Written directly instead of through setCourseRead, which would send a course update when
        // the old value is 1.
        courseRead = 0;
        setUid(0);
        setAvatar("");
        setToken("");
        setNickName("");
        setFakeId("");
        setLevel(1);
        setSignature("");
        gameLocks.clear();
        gameModes.clear();
    }

    // ---------------------------------------------------------------------------------------------

    private ConfigStore prefs() {
        return ConfigStore.getInstance(BaseApp.getContext());
    }

    /**
     * Course flag used before anything is loaded and when no per-uid value is stored.
     */
    private final static int DefaultCourseRead = 0;
}
