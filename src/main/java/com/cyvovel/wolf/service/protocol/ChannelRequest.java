/*
 * Holds a user session and a channel name as a tagged struct, with userInfo under tag 0 and
 * channelName under tag 1. writeTo writes the fields by tag and readFrom fills them back in by tag
 * through the setters, so both methods must keep the same tag numbers. equals compares both fields
 * with JceUtil.isEqual, and display prints them under the labels tId and sChannelName.
 */
package com.cyvovel.wolf.service.protocol;

import com.cyvovel.wolf.service.jce.JceDisplayer;
import com.cyvovel.wolf.service.jce.JceInputStream;
import com.cyvovel.wolf.service.jce.JceOutputStream;
import com.cyvovel.wolf.service.jce.JceStruct;
import com.cyvovel.wolf.service.jce.JceUtil;

public final class ChannelRequest extends JceStruct implements Cloneable {

    /**
     * Template passed to readStruct for tag 0; it is created lazily on the first readFrom call and
     * then shared by every ChannelRequest afterward.
     */
    static UserSession defaultUserInfo;

    public UserSession userInfo = null;
    public String channelName = "";

    /**
     * Each setter gets the value its field initializer already assigned, so a new instance has a
     * null userInfo and an empty channelName.
     */
    public ChannelRequest() {
        this.setUserInfo(this.userInfo);
        this.setChannelName(this.channelName);
    }


    public void setUserInfo(UserSession tId) {
        this.userInfo = tId;
    }


    public void setChannelName(String sChannelName) {
        this.channelName = sChannelName;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChannelRequest other = (ChannelRequest) o;
        return JceUtil.isEqual(this.userInfo, other.userInfo)
                && JceUtil.isEqual(this.channelName, other.channelName);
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
        // A null field is skipped rather than written, so its tag is simply absent from the
        // output; readFrom passes false as the last argument when reading each tag.
        if (null != this.userInfo) {
            _os.writeStruct(this.userInfo, 0);
        }
        if (null != this.channelName) {
            _os.writeString(this.channelName, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == defaultUserInfo) {
            defaultUserInfo = new UserSession();
        }
        this.setUserInfo((UserSession) _is.readStruct(defaultUserInfo, 0, false));
        this.setChannelName(_is.readString(1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.userInfo, "tId");
        _ds.display(this.channelName, "sChannelName");
    }

}
