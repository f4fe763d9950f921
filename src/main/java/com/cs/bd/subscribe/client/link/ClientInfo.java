package com.cs.bd.subscribe.client.link;

/**
 * Abstract base whose public code and message fields are mutable and never validated.
 */
public abstract class ClientInfo {
    public int code;
    public String message;
}
