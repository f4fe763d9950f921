package com.cs.bd.luckydog.core.net.bean;

/**
 * An event of the config that a raffle can claim.
 */
public class CustomEvent {

    public int id;
}
