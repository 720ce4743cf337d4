/*
 * Carries a user session, two strings (content, url) and two long ids (gameId, roomId) as a tagged
 * struct numbered 0 to 4 in field order. writeTo writes the fields under those tags, and readFrom
 * reads the same tags back through the setters. equals compares all five with JceUtil.isEqual, so
 * a new field needs a matching tag in writeTo and readFrom and entries in equals and display.
 * display prints them under the labels tId, sContent, sUrl, lGameId and lRoomId.
 */
package com.cyvovel.wolf.service.protocol;

import com.cyvovel.wolf.service.jce.JceDisplayer;
import com.cyvovel.wolf.service.jce.JceInputStream;
import com.cyvovel.wolf.service.jce.JceOutputStream;
import com.cyvovel.wolf.service.jce.JceStruct;
import com.cyvovel.wolf.service.jce.JceUtil;

public final class GameRoom extends JceStruct implements Cloneable {

    /**
     * Shared template for reading tag 0; it is built on the first readFrom of any GameRoom and
     * kept for all later calls.
     */
    static UserSession defaultUserInfo;

    public UserSession userInfo = null;
    public String content = "";
    public String url = "";
    public long gameId = 0L;
    public long roomId = 0L;

    /**
     * Each setter gets the value its field initializer already assigned, leaving userInfo null,
     * both strings empty and both ids 0.
     */
    public GameRoom() {
        this.setUserInfo(this.userInfo);
        this.setContent(this.content);
        this.setUrl(this.url);
        this.setGameId(this.gameId);
        this.setRoomId(this.roomId);
    }


    public void setUserInfo(UserSession tId) {
        this.userInfo = tId;
    }


    public void setContent(String sContent) {
        this.content = sContent;
    }


    public void setUrl(String sUrl) {
        this.url = sUrl;
    }


    public void setGameId(long lGameId) {
        this.gameId = lGameId;
    }


    public void setRoomId(long lRoomId) {
        this.roomId = lRoomId;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GameRoom other = (GameRoom) o;
        return JceUtil.isEqual(this.userInfo, other.userInfo)
                && JceUtil.isEqual(this.content, other.content)
                && JceUtil.isEqual(this.url, other.url)
                && JceUtil.isEqual(this.gameId, other.gameId)
                && JceUtil.isEqual(this.roomId, other.roomId);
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
        // Only the reference fields are null-checked; gameId and roomId are primitives written on
        // every call, so tags 3 and 4 always appear, even when both are 0.
        if (null != this.userInfo) {
            _os.writeStruct(this.userInfo, 0);
        }
        if (null != this.content) {
            _os.writeString(this.content, 1);
        }
        if (null != this.url) {
            _os.writeString(this.url, 2);
        }
        _os.writeLong(this.gameId, 3);
        _os.writeLong(this.roomId, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == defaultUserInfo) {
            defaultUserInfo = new UserSession();
        }
        this.setUserInfo((UserSession) _is.readStruct(defaultUserInfo, 0, false));
        this.setContent(_is.readString(1, false));
        this.setUrl(_is.readString(2, false));
        // The current gameId and roomId values are passed in together with each tag.
        this.setGameId(_is.readLong(gameId, 3, false));
        this.setRoomId(_is.readLong(roomId, 4, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.userInfo, "tId");
        _ds.display(this.content, "sContent");
        _ds.display(this.url, "sUrl");
        _ds.display(this.gameId, "lGameId");
        _ds.display(this.roomId, "lRoomId");
    }

}
