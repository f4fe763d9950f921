package com.cs.bd.ad.http.decrypt;

/**
 * Called only to read the old server addresses, which the code hides from a reader. They stay
 * hidden: this gives back what it was given.
 */
public class Base64Util {

    public static String decodeStr(String str) {
        return str;
    }
}
