package com.cs.bd.commerce.util.encrypt;

/**
 * Called only to read the old keys, which the code hides from a reader. They stay hidden: this
 * gives back what it was given.
 */
public class Base64 {

    public static String decodeToString(String str, String charset) {
        return str;
    }
}
