package com.dalsalia.huyusdk.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Md5Utils: the MD5 digest of a string, as lowercase hex.
 */
public class Md5UtilsTest {

    @Test
    public void givesTheLowercaseHexDigest() {
        // The empty input still has a full 32-digit digest.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Utils.string2MD5(""));
        // Its second byte, 01, checks that a byte below 16 keeps its leading zero.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.string2MD5("abc"));
    }
}
