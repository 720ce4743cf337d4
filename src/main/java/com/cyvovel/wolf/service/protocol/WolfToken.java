package com.cyvovel.wolf.service.protocol;

import com.cyvovel.wolf.service.jce.b_2;
import com.cyvovel.wolf.service.jce.d;
import com.cyvovel.wolf.service.jce.e;
import com.cyvovel.wolf.service.jce.f;
import com.cyvovel.wolf.service.jce.g;

/**
 * Holds a single field, token, at tag 0, which both the writer and the reader use.
 */
public final class WolfToken extends f implements Cloneable {

    public String token = "";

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
        return g.a(this.token, other.token);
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
        // A null token writes nothing, so a reader finds no tag 0.
        if (null != this.token) {
            _os.a(this.token, 0);
        }
    }

    @Override
    public void a(d _is) {
        // Replaces token with whatever the reader returns for tag 0.
        this.setToken(_is.a(0, false));
    }

    @Override
    public void a(StringBuilder _os, int _level) {
        b_2 _ds = new b_2(_os, _level);
        // "sToken" is the wire label and does not depend on the Java field name.
        _ds.a(this.token, "sToken");
    }

}
