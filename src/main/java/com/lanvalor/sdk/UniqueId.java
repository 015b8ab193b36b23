package com.lanvalor.sdk;

import java.util.UUID;

public class UniqueId {

    /**
     * A new random id on every call.
     */
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
