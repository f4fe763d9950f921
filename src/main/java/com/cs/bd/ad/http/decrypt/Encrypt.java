package com.cs.bd.ad.http.decrypt;

public interface Encrypt {

    String encrypt(String toEnc);
}
