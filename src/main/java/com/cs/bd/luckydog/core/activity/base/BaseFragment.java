package com.cs.bd.luckydog.core.activity.base;

import flow.frame.activity.ViewComponent;

/**
 * The view component of a screen: it sets the layout and binds its views.
 */
public abstract class BaseFragment extends ViewComponent implements BaseView {
}
