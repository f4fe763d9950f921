package com.cs.bd.ad.http.decrypt;

public interface Decrypt {

    String decrypt(String toDec);
}
