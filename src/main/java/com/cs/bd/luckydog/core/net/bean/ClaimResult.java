package com.cs.bd.luckydog.core.net.bean;

/**
 * The server's answer to a raffle: the events it claimed and the points they gave.
 */
public class ClaimResult {

    public int[] ids;
    public int point;
}
