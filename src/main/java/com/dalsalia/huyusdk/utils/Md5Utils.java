/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters, or an empty
 * string if no MD5 MessageDigest is available.
 */
package com.dalsalia.huyusdk.utils;

import java.security.MessageDigest;

public class Md5Utils {

    /**
     * 将String转成MD5值
     */

    public static String string2MD5(String inStr) {

        MessageDigest md5 = null;

        try {

            md5 = MessageDigest.getInstance("MD5");

        } catch (Exception e) {

            System.out.println(e.toString());

            e.printStackTrace();

            return "";

        }

        char[] charArray = inStr.toCharArray();

        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {

            // Each char keeps only its low 8 bits, so 'é' (U+00E9) hashes as the byte 0xE9.
            byteArray[i] = (byte)charArray[i];

        }

        byte[] md5Bytes = md5.digest(byteArray);

        StringBuffer hexValue = new StringBuffer();

        for (int i = 0; i < md5Bytes.length; i++) {

            int val = md5Bytes[i]&0xff;

            // Pads small values so that every byte gives two characters: 0x0a becomes "0a", not
            // "a".
            if (val < 16)

                hexValue.append("0");

            hexValue.append(Integer.toHexString(val));

        }

        return hexValue.toString();

    }

}
