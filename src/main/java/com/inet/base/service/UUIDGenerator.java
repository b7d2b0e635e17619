package com.inet.base.service;

import java.util.UUID;

/**
 * Generator of the unique identifiers of stored data and uploads.
 */
public class UUIDGenerator {

    /** Gets a new random identifier.
     * @return identifier
     */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
