package com.cs.bd.subscribe.client.link;

/**
 * Abstract base whose public code and message fields are mutable and never validated.
 */
public abstract class ClientInfo {
    public int code;
    public String message;
    // The product's id and the optional suffix after it, as the page reports "id_suffix".
    public int id;
    public String suffix;
}
