/*
 * Checks the ad server URLs built by AdsdkUrlHelper. urls() collects the eleven helper URLs in a
 * fixed order. Without a custom domain they must equal the expected list in that order, and with
 * ShadowResourcesFinder supplying a custom domain each URL must take its scheme and host.
 */
package com.cs.bd.ad.http;

import static com.cs.bd.ad.http.AdsdkUrlHelper.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import com.cs.bd.utils.ShadowResourcesFinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdsdkUrlHelperTest {

    static String[] urls() {
        Context c = RuntimeEnvironment.getApplication();
        return new String[] {getTimeUrl(c), getShieldUrl(c), getServerUrl(c), getAbTestUrl(c),
                getMopubDiluteServerUrl(c), getOnlineUrl(c), getOnlineAdRequestUrl(c),
                getUsertagAdRequestUrl(c), getIntelligentRequestUrl(c),
                getSearchPresolveRequestUrl(c), getSimbRequestUrl(c)};
    }

    @Test
    public void withoutCustomDomainTheNewServers() throws Exception {
        ShadowResourcesFinder.use(null); // only drops the helper: the shipped resource is read
        // The prefix shared by the user-tag, smart-load and smart-load-install URLs.
        String a = "https://adviap.adserver.example/adv_iap/";
        assertArrayEquals(new String[] {
                "https://advtimedown.adserver.example/adv_time/getTime",
                "https://advshield.adserver.example/adv_shield/shield/cfmShield",
                "https://newstoredata.adserver.example/newstore/",
                "https://abtest.adserver.example/abtestcenter/cfg",
                "https://advuser.adserver.example/api/v1/content",
                "https://advonline.adserver.example/adv_online/onlineadv",
                "https://advs2sonline.adserver.example/s2sadv",
                a + "userTag", a + "smartload",
                "https://advsearch.adserver.example/adv_iap/search",
                a + "smartload_install"}, urls());
    }

    /**
     * instrumentedPackages lets the ShadowResourcesFinder shadow act on classes in
     * com.cs.bd.utils.
     */
    @Test
    @Config(shadows = ShadowResourcesFinder.class, instrumentedPackages = "com.cs.bd.utils")
    public void withCustomDomainItsSchemeAndHost() throws Exception {
        ShadowResourcesFinder.use("http://my.test");
        for (String url : urls()) {
            Uri uri = Uri.parse(url);
            assertEquals(url, "http", uri.getScheme());
            // Compares the host without its first label: for a host abc.my.test the text after the
            // first dot is my.test. A bare host my.test would give test and fail, so every URL
            // must keep its own subdomain.
            assertEquals(url, "my.test", uri.getHost().substring(uri.getHost().indexOf('.') + 1));
        }
    }
}
