package com.cs.bd.luckydog.core.net.bean;

/**
 * What the user fills in to redeem an item: the account to pay, a file to attach (a path or a
 * URI), a contact and a note.
 */
public class ExchangeParams {

    public String account;
    public String attachment;
    public String contact;
    public String note;
}
