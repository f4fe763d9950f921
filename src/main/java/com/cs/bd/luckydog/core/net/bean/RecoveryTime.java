package com.cs.bd.luckydog.core.net.bean;

/**
 * When an exchange that ran out of stock can be made again: recovery_time is the milliseconds
 * left.
 */
public class RecoveryTime {

    public long recovery_time;
}
