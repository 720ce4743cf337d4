// Thin adapter: hands on to com.google.protobuf.nano.InvalidProtocolBufferNanoException
// (protobuf-javanano 3.1.0), under the obfuscated name the code catches.
package com.b.b.a;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

public class d extends InvalidProtocolBufferNanoException {

    public d(String message) {
        super(message);
    }
}
