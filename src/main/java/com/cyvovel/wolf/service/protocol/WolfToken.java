/*
 * Wraps one string, token, as a tagged struct under tag 0. writeTo, readFrom, equals and display
 * each deal only with that field, and getToken returns it as last set.
 */
package com.cyvovel.wolf.service.protocol;

import com.cyvovel.wolf.service.jce.JceDisplayer;
import com.cyvovel.wolf.service.jce.JceInputStream;
import com.cyvovel.wolf.service.jce.JceOutputStream;
import com.cyvovel.wolf.service.jce.JceStruct;
import com.cyvovel.wolf.service.jce.JceUtil;

public final class WolfToken extends JceStruct implements Cloneable {

    public String token = "";

    /**
     * A new instance starts with an empty token, the initializer value passed through setToken.
     */
    public WolfToken() {
        this.setToken(this.token);
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String sToken) {
        this.token = sToken;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        WolfToken other = (WolfToken) o;
        // Only token is compared, through JceUtil.isEqual, so two instances holding equal token
        // strings are equal.
        return JceUtil.isEqual(this.token, other.token);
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
        // A null token writes nothing, which leaves the serialized struct empty; a non-null token
        // is written under tag 0.
        if (null != this.token) {
            _os.writeString(this.token, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.setToken(_is.readString(0, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.token, "sToken");
    }

}
