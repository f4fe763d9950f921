package com.cs.bd.subscribe.listener;

/**
 * 订阅监听
 *
 */
public interface SubscribeListener {
}
