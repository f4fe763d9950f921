/*
 * Resolves the server addresses the ad SDK calls, one static getter per service. Each getter
 * checks in the same order: a valid DomainHelper supplies the schema and host, and a fixed
 * subdomain and path are added to them. Otherwise ServerAdCfg.isNew picks either the plain new
 * address or the Base64-decoded old one. The class keeps no per-call state and caches nothing, so
 * a change in DomainHelper or ServerAdCfg shows up on the next call. getUrlPrefix follows only the
 * isNew switch, so its prefix may not match the host that was chosen.
 */
package com.cs.bd.ad.http;

import android.content.Context;

import com.cs.bd.ad.http.decrypt.Base64Util;
import com.cs.bd.utils.DomainHelper;

public class AdsdkUrlHelper {

    public static boolean sIS_TEST_SERVER = false; // 是否走测试服务器

    /**
     * The plain-text addresses are returned as they are on the new-config path, while each paired
     * old constant is Base64 text that is usable only after Base64Util.decodeStr.
     */
    private static String sSERVER_URL = "https://newstoredata.adserver.example/newstore/"; // 服务器地址
    private static String sSERVER_URL_OLD = "aHR0cHM6Ly9uZXdzdG9yZWRhdGEuZ29mb3JhbmRyb2lkLmNvbS9uZXdzdG9yZS8="; // 旧服务器地址

    private static final String ABTEST_SERVER_URL = "https://abtest.adserver.example/abtestcenter/cfg"; // abtest服务器地址
    private static final String ABTEST_SERVER_OLD_URL = "aHR0cHM6Ly9hYnRlc3QuZ29mb3JhbmRyb2lkLmNvbS9hYnRlc3RjZW50ZXIvY29uZmln"; // 旧abtest服务器地址

    private static final String SHIELD_URL = "https://advshield.adserver.example/adv_shield/shield/cfmShield"; // 屏蔽服务器地址
    private static final String SHIELD_URL_OLD = "aHR0cHM6Ly9hZHZzaGllbGQuZ29mb3JhbmRyb2lkLmNvbS9hZHZfc2hpZWxkL3NoaWVsZC9jb25maXJtU2hpZWxk"; // 旧屏蔽服务器地址

    private static final String TIME_URL = "https://advtimedown.adserver.example/adv_time/getTime"; // 获取服务器时间地址
    private static final String TIME_URL_OLD = "aHR0cHM6Ly9hZHZ0aW1lZG93bi5nb2ZvcmFuZHJvaWQuY29tL2Fkdl90aW1lL3RpbWUvZ2V0U3lzVGltZQ=="; // 旧获取服务器时间地址

    /**
     * This is the query prefix for the main server address, chosen by getUrlPrefix on the same
     * isNew switch as the hosts but without the DomainHelper override.
     */
    private static final String URL_PREFIX = "cfg?funid="; // parms前缀cfg
    private static final String URL_PREFIX_OLD = "config?funid="; // parms前缀，旧cfg

    private static final String MOPUB_DILUTE_SERVER_URL = "https://advuser.adserver.example/api/v1/content"; //mopub 疑似用户标记服务器地址
    private static final String MOPUB_DILUTE_SERVER_URL_OLD = "aHR0cHM6Ly9hZHZ1c2VyLmdvZm9yYW5kcm9pZC5jb20vYXBpL3YxL2luZm8="; // 旧mopub疑似用户标记服务器地址

    private static final String ONLINE_AD_REQUEST_URL = "https://advs2sonline.adserver.example/s2sadv";// 在线推送广告服务器地址
    private static final String ONLINE_AD_REQUEST_URL_OLD = "aHR0cHM6Ly9hZHZzMnNvbmxpbmUuZ29mb3JhbmRyb2lkLmNvbS9zMnNhZHY="; // 旧在线推送广告服务器地址

    /**
     * Unlike the other address pairs, these two are public, so other classes can read them
     * directly and skip both the DomainHelper override and the isNew choice made in
     * getSearchPresolveRequestUrl.
     */
    public static final String SEARCH_PRESOLVE_REQUEST_URL = "https://advsearch.adserver.example/adv_iap/search"; // 搜索预判服务器地址
    public static final String SEARCH_PRESOLVE_REQUEST_URL_OLD = "aHR0cHM6Ly9hZHZzZWFyY2guZ29mb3JhbmRyb2lkLmNvbS9hZHZfc2VhcmNoL3NlYXJjaA=="; // 旧搜索预判服务器地址

    private static final String ONLINE_URL = "https://advonline.adserver.example/adv_online/onlineadv"; // 在线推送广告服务器地址
    private static final String ONLINE_URL_OLD = "aHR0cHM6Ly9hZHZvbmxpbmUuZ29mb3JhbmRyb2lkLmNvbS9hZHZfb25saW5lL29ubGluZWFkdg=="; // 在线推送旧广告服务器地址

    private static final String INTELLIGENT_REQUEST_URL = "https://adviap.adserver.example/adv_iap/smartload"; // 拉起预判服务器地址
    private static final String INTELLIGENT_REQUEST_OLD_URL = "aHR0cHM6Ly9hZHZpYXAuZ29mb3JhbmRyb2lkLmNvbS9hZHZfaWFwL3NtYXJ0bG9hZA=="; // 旧拉起预判服务器地址

    private static final String SIMB_REQUEST_URL = "https://adviap.adserver.example/adv_iap/smartload_install"; // SIMB广告请求服务器地址
    private static final String SIMB_REQUEST_OLD_URL = "aHR0cDovL2FkdmlhcC5nb2ZvcmFuZHJvaWQuY29tL2Fkdl9pYXAvc21hcnRsb2FkX2luc3RhbGw="; // 旧SIMB广告请求服务器地址

    private static final String USERTAG_AD_REQUEST_URL = "https://adviap.adserver.example/adv_iap/userTag"; // 用户标签广告服务器地址
    private static final String USERTAG_AD_REQUEST_URL_OLD = "aHR0cHM6Ly9hZHZpYXAuZ29mb3JhbmRyb2lkLmNvbS9hZHZfaWFwL3VzZXJUYWc="; // 旧的用户标签广告请求服务器地址

    public static void setTestServer(boolean isTestServer) {
        sIS_TEST_SERVER = isTestServer;
    }

    /**
     * 获取服务器时间地址
     */
    public static String getTimeUrl(Context context) {
        DomainHelper helper = DomainHelper.getInstance(context);
        String url;
        if (helper.valid()) {
            url = helper.getSchema() + "://advtimedown." + helper.getHost() + "/adv_time/getTime";
        } else {
            // This branch runs only when the helper reports no valid domain, and isNew then
            // decides between the current address and the legacy one.
            if (ServerAdCfg.isNew(context)) {
                url = TIME_URL;
            } else {
                // The old address is decoded again on every call because nothing is cached.
                url = Base64Util.decodeStr(TIME_URL_OLD);
            }

        }
        return url;
    }

    /**
     * shield服务器地址
     */
    public static String getShieldUrl(Context context) {
        DomainHelper helper = DomainHelper.getInstance(context);
        String url;
        if (helper.valid()) {
            url = helper.getSchema() + "://advshield." + helper.getHost()
                    + "/adv_shield/shield/cfmShield";
        } else {
            if (ServerAdCfg.isNew(context)) {
                url = SHIELD_URL;
            } else {
                url = Base64Util.decodeStr(SHIELD_URL_OLD);
            }
        }
        return url;
    }

    /**
     * This depends only on isNew: true gives "cfg?funid=" and false gives "config?funid=", even
     * when the host came from DomainHelper.
     */
    public static String getUrlPrefix(Context context) {
        if (ServerAdCfg.isNew(context)) {
            return URL_PREFIX;
        } else {
            return URL_PREFIX_OLD;
        }
    }

    /**
     * 主服务器地址
     */
    public static String getServerUrl(Context context) {
        DomainHelper helper = DomainHelper.getInstance(context);
        String url;
        if (helper.valid()) {
            url = helper.getSchema() + "://newstoredata." + helper.getHost() + "/newstore/";
        } else {
            if (ServerAdCfg.isNew(context)) {
                url = sSERVER_URL;
            } else {
                url = Base64Util.decodeStr(sSERVER_URL_OLD);
            }
        }
        return url;
    }

    /**
     * abtest主服务器地址
     */
    public static String getAbTestUrl(Context context) {
        DomainHelper helper = DomainHelper.getInstance(context);
        String url;
        if (helper.valid()) {
            // The dynamic form uses subdomain "control" and path "/cfg", so it does not follow the
            // host or path of ABTEST_SERVER_URL.
            url = helper.getSchema() + "://control." + helper.getHost() + "/cfg";
        } else {
            if (ServerAdCfg.isNew(context)) {
                url = ABTEST_SERVER_URL;
            } else {
                url = Base64Util.decodeStr(ABTEST_SERVER_OLD_URL);
            }
        }
        return url;
    }

    /**
     * 疑似用户标记服务器地址
     */
    public static String getMopubDiluteServerUrl(Context context) {
        DomainHelper helper = DomainHelper.getInstance(context);
        String url;
        // This is the same override rule with subdomain "advuser" and path "/api/v1/content",
        // which is the address of the suspected-user marking service.
        if (helper.valid()) {
            url = helper.getSchema() + "://advuser." + helper.getHost() + "/api/v1/content";
        } else {
            if (ServerAdCfg.isNew(context)) {
                url = MOPUB_DILUTE_SERVER_URL;
            } else {
                url = Base64Util.decodeStr(MOPUB_DILUTE_SERVER_URL_OLD);
            }
        }
        return url;
    }

    public static String getOnlineUrl(Context context) {
        DomainHelper helper = DomainHelper.getInstance(context);
        String url;
        if (helper.valid()) {
            // This service is separate from getOnlineAdRequestUrl: here the subdomain is
            // "advonline" with path "/adv_online/onlineadv", while that method uses "advs2sonline"
            // with "/s2sadv".
            url = helper.getSchema() + "://advonline." + helper.getHost() + "/adv_online/onlineadv";
        } else {
            if (ServerAdCfg.isNew(context)) {
                url = ONLINE_URL;
            } else {
                url = Base64Util.decodeStr(ONLINE_URL_OLD);
            }
        }
        return url;
    }

    /**
     * 在线推送广告服务器地址
     */
    public static String getOnlineAdRequestUrl(Context context) {
        DomainHelper helper = DomainHelper.getInstance(context);
        String url;
        if (helper.valid()) {
            url = helper.getSchema() + "://advs2sonline." + helper.getHost() + "/s2sadv";
        } else {
            if (ServerAdCfg.isNew(context)) {
                url = ONLINE_AD_REQUEST_URL;
            } else {
                url = Base64Util.decodeStr(ONLINE_AD_REQUEST_URL_OLD);
            }
        }
        return url;
    }

    /**
     * 用戶标签广告服务器地址
     */
    public static String getUsertagAdRequestUrl(Context context) {
        DomainHelper helper = DomainHelper.getInstance(context);
        String url;
        if (helper.valid()) {
            // The usertag, intelligent and SIMB getters all share the "adviap" subdomain, and only
            // the path after "/adv_iap/" tells them apart.
            url = helper.getSchema() + "://adviap." + helper.getHost() + "/adv_iap/userTag";
        } else {
            if (ServerAdCfg.isNew(context)) {
                url = USERTAG_AD_REQUEST_URL;
            } else {
                url = Base64Util.decodeStr(USERTAG_AD_REQUEST_URL_OLD);
            }
        }
        return url;
    }

    /**
     * 拉起预判广告请求服务器地址
     */
    public static String getIntelligentRequestUrl(Context context) {
        DomainHelper helper = DomainHelper.getInstance(context);
        String url;
        if (helper.valid()) {
            // The path "/adv_iap/smartload" is a prefix of the SIMB path, so any change to one
            // should be checked against the other.
            url = helper.getSchema() + "://adviap." + helper.getHost() + "/adv_iap/smartload";
        } else {
            if (ServerAdCfg.isNew(context)) {
                url = INTELLIGENT_REQUEST_URL;
            } else {
                url = Base64Util.decodeStr(INTELLIGENT_REQUEST_OLD_URL);
            }
        }
        return url;
    }

    /**
     * 获取搜索预判广告请求服务器地址
     */
    public static String getSearchPresolveRequestUrl(Context context) {
        DomainHelper helper = DomainHelper.getInstance(context);
        String url;
        if (helper.valid()) {
            // The dynamic form uses the "advsearch" subdomain with the "/adv_iap/search" path.
            url = helper.getSchema() + "://advsearch." + helper.getHost() + "/adv_iap/search";
        } else {
            if (ServerAdCfg.isNew(context)) {
                url = SEARCH_PRESOLVE_REQUEST_URL;
            } else {
                url = Base64Util.decodeStr(SEARCH_PRESOLVE_REQUEST_URL_OLD);
            }
        }
        return url;
    }

    /**
     * SIMB广告请求服务器地址
     */
    public static String getSimbRequestUrl(Context context) {
        DomainHelper helper = DomainHelper.getInstance(context);
        String url;
        if (helper.valid()) {
            url = helper.getSchema() + "://adviap." + helper.getHost() + "/adv_iap/smartload_install";
        } else {
            if (ServerAdCfg.isNew(context)) {
                url = SIMB_REQUEST_URL;
            } else {
                url = Base64Util.decodeStr(SIMB_REQUEST_OLD_URL);
            }
        }
        return url;
    }

}
