/*
 * Wraps a single string, dynamicKey, as a one-field tagged struct under tag 0. writeTo writes it
 * when it is non-null, readFrom sets it from tag 0 through the setter, and equals and display work
 * on that one field.
 */
package com.cyvovel.wolf.service.protocol;

import com.cyvovel.wolf.service.jce.JceDisplayer;
import com.cyvovel.wolf.service.jce.JceInputStream;
import com.cyvovel.wolf.service.jce.JceOutputStream;
import com.cyvovel.wolf.service.jce.JceStruct;
import com.cyvovel.wolf.service.jce.JceUtil;

public final class WolfDynamicKey extends JceStruct implements Cloneable {

    public String dynamicKey = "";

    /**
     * Passing the initializer value through the setter leaves a new instance with an empty
     * dynamicKey.
     */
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
        return JceUtil.isEqual(this.dynamicKey, other.dynamicKey);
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
        // Since dynamicKey is the only field, a null value produces no output at all; readFrom
        // then reads tag 0 with false as its last argument.
        if (null != this.dynamicKey) {
            _os.writeString(this.dynamicKey, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.setDynamicKey(_is.readString(0, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.dynamicKey, "sDynamicKey");
    }

}
