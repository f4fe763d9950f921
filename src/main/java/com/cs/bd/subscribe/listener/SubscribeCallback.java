/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package com.cs.bd.subscribe.listener;

public interface SubscribeCallback {
}
