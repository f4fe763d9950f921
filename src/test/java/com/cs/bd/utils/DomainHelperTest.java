package com.cs.bd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowResourcesFinder.class, instrumentedPackages = "com.cs.bd.utils")
public class DomainHelperTest {

    static DomainHelper with(String domain) throws Exception {
        ShadowResourcesFinder.use(domain);
        return DomainHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void validOnlyWithSchemeAndHost() throws Exception {
        DomainHelper helper = with("https://ads.my.test");
        assertTrue(helper.valid());
        assertEquals("https", helper.getSchema());
        assertEquals("ads.my.test", helper.getHost());
        assertFalse(with("ads.my.test").valid());
        assertFalse(with("").valid());
        assertFalse(with(null).valid());
    }
}
