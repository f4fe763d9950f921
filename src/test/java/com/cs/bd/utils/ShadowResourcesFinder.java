package com.cs.bd.utils;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Gives the tests' custom domain in place of the shipped, empty resource. */
@Implements(ResourcesFinder.class)
public class ShadowResourcesFinder {

    static String sDomain;

    @Implementation
    protected String getString(String name) {
        return DomainHelper.CUSTOM_DOMAIN.equals(name) ? sDomain : null;
    }

    /** Sets the domain and drops DomainHelper's instance, so that the next one reads it. */
    public static void use(String domain) throws Exception {
        sDomain = domain;
        Field instance = DomainHelper.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
