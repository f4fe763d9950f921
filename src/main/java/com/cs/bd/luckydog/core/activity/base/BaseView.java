package com.cs.bd.luckydog.core.activity.base;

/**
 * The operations a screen's view offers its presenter, reached through getComponent.
 */
public interface BaseView {
}
