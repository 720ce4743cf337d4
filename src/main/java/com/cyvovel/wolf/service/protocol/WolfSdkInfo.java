package com.cyvovel.wolf.service.protocol;

import com.cyvovel.wolf.service.jce.b_2;
import com.cyvovel.wolf.service.jce.d;
import com.cyvovel.wolf.service.jce.e;
import com.cyvovel.wolf.service.jce.f;
import com.cyvovel.wolf.service.jce.g;

/**
 * Tags are userInfo 0, wolfSdkAppId 1 and fakeId 2. The reference fields are written only when
 * non-null.
 */
public final class WolfSdkInfo extends f implements Cloneable {

    /**
     * Created on the first read and shared by every instance. It serves as the template the reader
     * gets for tag 0.
     */
    static UserSession defaultUserInfo;

    public UserSession userInfo = null;
    public int wolfSdkAppId = 0;
    public String fakeId = "";

    public WolfSdkInfo() {
        this.setUserInfo(this.userInfo);
        this.setWolfSdkAppId(this.wolfSdkAppId);
        this.setFakeId(this.fakeId);
    }


    public void setUserInfo(UserSession tId) {
        this.userInfo = tId;
    }


    public void setWolfSdkAppId(int iWolfSdkAppId) {
        this.wolfSdkAppId = iWolfSdkAppId;
    }


    public void setFakeId(String sFakeId) {
        this.fakeId = sFakeId;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        WolfSdkInfo other = (WolfSdkInfo) o;
        return g.a(this.userInfo, other.userInfo)
                && g.a(this.wolfSdkAppId, other.wolfSdkAppId)
                && g.a(this.fakeId, other.fakeId);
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
    public void a(e _os) {
        if (null != this.userInfo) {
            _os.a(this.userInfo, 0);
        }
        // There is no null check because an int always has a value, so tag 1 is written even when
        // it is 0.
        _os.a(this.wolfSdkAppId, 1);
        if (null != this.fakeId) {
            _os.a(this.fakeId, 2);
        }
    }

    @Override
    public void a(d _is) {
        if (null == defaultUserInfo) {
            defaultUserInfo = new UserSession();
        }
        this.setUserInfo((UserSession) _is.b(defaultUserInfo, 0, false));
        // The current wolfSdkAppId is passed in along with the tag. For a freshly built object
        // that value is 0.
        this.setWolfSdkAppId(_is.a(wolfSdkAppId, 1, false));
        this.setFakeId(_is.a(2, false));
    }

    @Override
    public void a(StringBuilder _os, int _level) {
        b_2 _ds = new b_2(_os, _level);
        // The label "tId" is the wire name for userInfo.
        _ds.a(this.userInfo, "tId");
        _ds.a(this.wolfSdkAppId, "iWolfSdkAppId");
        _ds.a(this.fakeId, "sFakeId");
    }

}
