package com.cyvovel.wolf.service.protocol;

import com.cyvovel.wolf.service.jce.b_2;
import com.cyvovel.wolf.service.jce.d;
import com.cyvovel.wolf.service.jce.e;
import com.cyvovel.wolf.service.jce.f;
import com.cyvovel.wolf.service.jce.g;

/**
 * Tags are userInfo 0, content 1, url 2, gameId 3 and roomId 4. The writer and reader must keep
 * these numbers in step.
 */
public final class GameRoom extends f implements Cloneable {

    static UserSession defaultUserInfo;

    public UserSession userInfo = null;
    public String content = "";
    public String url = "";
    public long gameId = 0L;
    public long roomId = 0L;

    /**
     * Each setter reassigns its initializer value, so a new room starts with null userInfo, empty
     * content and url, and both ids at 0.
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
        return g.a(this.userInfo, other.userInfo)
                && g.a(this.content, other.content)
                && g.a(this.url, other.url)
                && g.a(this.gameId, other.gameId)
                && g.a(this.roomId, other.roomId);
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
        // userInfo, content and url are skipped when null. The two longs at tags 3 and 4 are
        // always written, even when they are 0.
        if (null != this.userInfo) {
            _os.a(this.userInfo, 0);
        }
        if (null != this.content) {
            _os.a(this.content, 1);
        }
        if (null != this.url) {
            _os.a(this.url, 2);
        }
        _os.a(this.gameId, 3);
        _os.a(this.roomId, 4);
    }

    @Override
    public void a(d _is) {
        // This template is built once, shared by all rooms, and handed to the reader for tag 0.
        if (null == defaultUserInfo) {
            defaultUserInfo = new UserSession();
        }
        this.setUserInfo((UserSession) _is.b(defaultUserInfo, 0, false));
        this.setContent(_is.a(1, false));
        this.setUrl(_is.a(2, false));
        // The current ids are passed in along with their tags. For a fresh room both are 0L.
        this.setGameId(_is.a(gameId, 3, false));
        this.setRoomId(_is.a(roomId, 4, false));
    }

    @Override
    public void a(StringBuilder _os, int _level) {
        b_2 _ds = new b_2(_os, _level);
        // These labels are wire names, for example "lGameId" for gameId.
        _ds.a(this.userInfo, "tId");
        _ds.a(this.content, "sContent");
        _ds.a(this.url, "sUrl");
        _ds.a(this.gameId, "lGameId");
        _ds.a(this.roomId, "lRoomId");
    }

}
