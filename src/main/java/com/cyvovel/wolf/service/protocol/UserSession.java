/*
 * Holds a numeric uid and four strings (guid, token, wolfUa, cookie) as a tagged struct, with tags
 * 0 to 4 in that order. ChannelRequest, GameRoom and WolfSdkInfo nest it under their own tag 0
 * through writeStruct and readStruct. writeTo and readFrom must agree on these tag numbers, and
 * equals compares all five fields with JceUtil.isEqual.
 */
package com.cyvovel.wolf.service.protocol;

import com.cyvovel.wolf.service.jce.JceDisplayer;
import com.cyvovel.wolf.service.jce.JceInputStream;
import com.cyvovel.wolf.service.jce.JceOutputStream;
import com.cyvovel.wolf.service.jce.JceStruct;
import com.cyvovel.wolf.service.jce.JceUtil;

public final class UserSession extends JceStruct implements Cloneable {

    public long uid = 0L;
    public String guid = "";
    public String token = "";
    public String wolfUa = "";
    public String cookie = "";

    /**
     * The setters are handed the initializer values, so a new session has uid 0 and four empty
     * strings.
     */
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
        return JceUtil.isEqual(this.uid, other.uid)
                && JceUtil.isEqual(this.guid, other.guid)
                && JceUtil.isEqual(this.token, other.token)
                && JceUtil.isEqual(this.wolfUa, other.wolfUa)
                && JceUtil.isEqual(this.cookie, other.cookie);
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
            assert false; // 不可能走到这里！
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // uid is a primitive and is always written under tag 0, while each string is written only
        // when it is non-null; a session whose token was set to null therefore has no tag 2 in the
        // output.
        _os.writeLong(this.uid, 0);
        if (null != this.guid) {
            _os.writeString(this.guid, 1);
        }
        if (null != this.token) {
            _os.writeString(this.token, 2);
        }
        if (null != this.wolfUa) {
            _os.writeString(this.wolfUa, 3);
        }
        if (null != this.cookie) {
            _os.writeString(this.cookie, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current uid is passed in with tag 0; the four strings are read by tag alone through
        // readString.
        this.setUid(_is.readLong(uid, 0, false));
        this.setGuid(_is.readString(1, false));
        this.setToken(_is.readString(2, false));
        this.setWolfUa(_is.readString(3, false));
        this.setCookie(_is.readString(4, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // token and cookie go to the displayer unchanged, so whatever it prints for them appears
        // under sToken and sCookie.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.uid, "lUid");
        _ds.display(this.guid, "sGuid");
        _ds.display(this.token, "sToken");
        _ds.display(this.wolfUa, "sWolfUA");
        _ds.display(this.cookie, "sCookie");
    }

}
