package com.cyvovel.wolf.service.protocol;

import com.cyvovel.wolf.service.jce.b_2;
import com.cyvovel.wolf.service.jce.d;
import com.cyvovel.wolf.service.jce.e;
import com.cyvovel.wolf.service.jce.f;
import com.cyvovel.wolf.service.jce.g;

/**
 * Holds a single field, dynamicKey, at tag 0, which both the writer and the reader use.
 */
public final class WolfDynamicKey extends f implements Cloneable {

    public String dynamicKey = "";

    public WolfDynamicKey() {
        this.setDynamicKey(this.dynamicKey);
    }

    public String getDynamicKey() {
        return this.dynamicKey;
    }

    public void setDynamicKey(String sDynamicKey) {
        this.dynamicKey = sDynamicKey;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        WolfDynamicKey other = (WolfDynamicKey) o;
        return g.a(this.dynamicKey, other.dynamicKey);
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
        // A null key writes nothing, so a reader finds no tag 0.
        if (null != this.dynamicKey) {
            _os.a(this.dynamicKey, 0);
        }
    }

    @Override
    public void a(d _is) {
        // Replaces dynamicKey with whatever the reader returns for tag 0.
        this.setDynamicKey(_is.a(0, false));
    }

    @Override
    public void a(StringBuilder _os, int _level) {
        b_2 _ds = new b_2(_os, _level);
        // "sDynamicKey" is the wire label and does not depend on the Java field name.
        _ds.a(this.dynamicKey, "sDynamicKey");
    }

}
