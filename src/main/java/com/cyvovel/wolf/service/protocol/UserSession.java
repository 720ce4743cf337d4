package com.cyvovel.wolf.service.protocol;

import com.cyvovel.wolf.service.jce.b_2;
import com.cyvovel.wolf.service.jce.d;
import com.cyvovel.wolf.service.jce.e;
import com.cyvovel.wolf.service.jce.f;
import com.cyvovel.wolf.service.jce.g;

/**
 * Tags are uid 0, guid 1, token 2, wolfUa 3 and cookie 4. The whole session is nested at tag 0 of
 * ChannelRequest, WolfSdkInfo and GameRoom.
 */
public final class UserSession extends f implements Cloneable {

    public long uid = 0L;
    public String guid = "";
    public String token = "";
    public String wolfUa = "";
    public String cookie = "";

    public UserSession() {
        this.setUid(this.uid);
        this.setGuid(this.guid);
        this.setToken(this.token);
        this.setWolfUa(this.wolfUa);
        this.setCookie(this.cookie);
    }


    public long getUid() {
        return this.uid;
    }

    public void setUid(long lUid) {
        this.uid = lUid;
    }


    public void setGuid(String sGuid) {
        this.guid = sGuid;
    }


    public void setToken(String sToken) {
        this.token = sToken;
    }


    public void setWolfUa(String sWolfUA) {
        this.wolfUa = sWolfUA;
    }


    public void setCookie(String sCookie) {
        this.cookie = sCookie;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UserSession other = (UserSession) o;
        // All five fields must match. Two sessions with the same uid but different tokens or
        // cookies are therefore unequal.
        return g.a(this.uid, other.uid)
                && g.a(this.guid, other.guid)
                && g.a(this.token, other.token)
                && g.a(this.wolfUa, other.wolfUa)
                && g.a(this.cookie, other.cookie);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            // With assertions disabled this path falls through and returns null.
            assert false; // 不可能走到这里！
        }
        return o;
    }

    @Override
    public void a(e _os) {
        // uid is always written, even when it is 0. The strings are written only when non-null.
        _os.a(this.uid, 0);
        if (null != this.guid) {
            _os.a(this.guid, 1);
        }
        if (null != this.token) {
            _os.a(this.token, 2);
        }
        if (null != this.wolfUa) {
            _os.a(this.wolfUa, 3);
        }
        if (null != this.cookie) {
            _os.a(this.cookie, 4);
        }
    }

    @Override
    public void a(d _is) {
        // The current uid is passed in along with tag 0. For a fresh session that value is 0L.
        this.setUid(_is.a(uid, 0, false));
        this.setGuid(_is.a(1, false));
        this.setToken(_is.a(2, false));
        this.setWolfUa(_is.a(3, false));
        this.setCookie(_is.a(4, false));
    }

    @Override
    public void a(StringBuilder _os, int _level) {
        b_2 _ds = new b_2(_os, _level);
        _ds.a(this.uid, "lUid");
        _ds.a(this.guid, "sGuid");
        _ds.a(this.token, "sToken");
        // The label "sWolfUA" differs in case from the field wolfUa and is kept exactly as
        // written.
        _ds.a(this.wolfUa, "sWolfUA");
        _ds.a(this.cookie, "sCookie");
    }

}
