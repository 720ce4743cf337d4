/*
 * Combines a nested UserSession (tag 0), an int wolfSdkAppId (tag 1) and a string fakeId (tag 2)
 * into one tagged struct. writeTo writes them by tag, readFrom reads the same tags back through
 * the setters, and equals compares all three with JceUtil.isEqual. A field added here therefore
 * needs matching entries in all four methods. display labels the fields tId, iWolfSdkAppId and
 * sFakeId.
 */
package com.cyvovel.wolf.service.protocol;

import com.cyvovel.wolf.service.jce.JceDisplayer;
import com.cyvovel.wolf.service.jce.JceInputStream;
import com.cyvovel.wolf.service.jce.JceOutputStream;
import com.cyvovel.wolf.service.jce.JceStruct;
import com.cyvovel.wolf.service.jce.JceUtil;

public final class WolfSdkInfo extends JceStruct implements Cloneable {

    /**
     * Template handed to readStruct for tag 0; it is created by the first readFrom on any instance
     * and reused after that.
     */
    static UserSession defaultUserInfo;

    public UserSession userInfo = null;
    public int wolfSdkAppId = 0;
    public String fakeId = "";

    /**
     * The setters get the initializer values, so a new instance has a null userInfo, an app id of
     * 0 and an empty fakeId.
     */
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
        return JceUtil.isEqual(this.userInfo, other.userInfo)
                && JceUtil.isEqual(this.wolfSdkAppId, other.wolfSdkAppId)
                && JceUtil.isEqual(this.fakeId, other.fakeId);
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
        if (null != this.userInfo) {
            _os.writeStruct(this.userInfo, 0);
        }
        // wolfSdkAppId is a primitive int written without a null check, so tag 1 is present on
        // every call, while tags 0 and 2 are dropped when their fields are null.
        _os.writeInt(this.wolfSdkAppId, 1);
        if (null != this.fakeId) {
            _os.writeString(this.fakeId, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == defaultUserInfo) {
            defaultUserInfo = new UserSession();
        }
        this.setUserInfo((UserSession) _is.readStruct(defaultUserInfo, 0, false));
        // The current wolfSdkAppId is passed in together with tag 1.
        this.setWolfSdkAppId(_is.readInt(wolfSdkAppId, 1, false));
        this.setFakeId(_is.readString(2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.userInfo, "tId");
        _ds.display(this.wolfSdkAppId, "iWolfSdkAppId");
        _ds.display(this.fakeId, "sFakeId");
    }

}
