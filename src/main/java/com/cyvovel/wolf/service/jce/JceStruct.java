/*
 * Base type for messages that JceOutputStream and JceInputStream can encode and decode. Subclasses
 * supply writeTo, readFrom and display, and toString renders the struct through display starting
 * at level 0.
 */
package com.cyvovel.wolf.service.jce;

import java.io.Serializable;

public abstract class JceStruct implements Serializable {

    /**
     * The base implementation returns null.
     */
    public JceStruct newInstance() {
        return null;
    }

    public abstract void writeTo(JceOutputStream _os);

    public abstract void readFrom(JceInputStream _is);

    public abstract void display(StringBuilder _os, int _level);

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.toString();
    }
}
