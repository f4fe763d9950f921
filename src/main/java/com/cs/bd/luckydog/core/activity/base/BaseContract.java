package com.cs.bd.luckydog.core.activity.base;

/**
 * The operations a screen's presenter offers its view, reached through getComponent.
 */
public interface BaseContract {
}
