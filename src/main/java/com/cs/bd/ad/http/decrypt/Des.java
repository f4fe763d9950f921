/*
 * Provides the DES string encryption and decryption used by the ad SDK, with a separate key for
 * each kind of data. The get factory maps a Which value to a subclass. Each subclass picks its
 * current key or its Base64-decoded legacy key when it is built, based on ServerAdCfg.isNew. The
 * actual cipher work is passed to DesUtil's safe methods.
 */
package com.cs.bd.ad.http.decrypt;

import android.content.Context;

import com.cs.bd.ad.http.ServerAdCfg;
import com.cs.bd.commerce.util.encrypt.Base64;
import com.cs.bd.commerce.util.encrypt.DesUtil;
import com.cs.bd.utils.StringUtils;

/**
 * 广告sdk加解密
 * */
public abstract class Des implements Decrypt, Encrypt{

    /**
     * This key may be empty or null, and encrypt then returns its input unchanged.
     */
    final String mKey;
    final Context mContext;

    public Des(String key, Context context) {
        mKey = key;
        mContext = context;
    }

    @Override
    public String encrypt(String toEnc) {
        // An empty key turns encryption into a pass-through, so the output is plain text.
        if (StringUtils.isEmpty(mKey)) {
            return toEnc;
        }
        return DesUtil.encryptDesSafe(mKey, toEnc);
    }

    @Override
    public String decrypt(String toDec) {
        // Empty input is returned as it is, before DesUtil is called.
        if (StringUtils.isEmpty(toDec)) {
            return toDec;
        }
        return DesUtil.decryptDesSafe(mKey, toDec);
    }

    /**
     * This creates a new instance on every call, so the key reflects the isNew value at that
     * moment; a null which throws NullPointerException from the switch.
     */
    public static Des get(Which which, Context context) {
        switch (which) {
            case Ab:
                return new AbImpl(context);
            case AdConfig:
                return new AdConfigImpl(context);
            case Avoid:
                return new AvoidImpl(context);
            case UserInfo:
                return new UserInfoImpl(context);
            case FreqTime:
                return new FreqTimeImpl(context);
            // All five current Which constants have cases, so this branch runs only for constants
            // added later; its decrypt returns its input unchanged.
            default:
                return new Des(null, context) {
                    @Override
                    public final String decrypt(String toDec) {
                        return toDec;
                    }
                };
        }
    }


    public enum Which {
        Ab,
        AdConfig,
        Avoid,
        FreqTime,
        UserInfo,
    }

    static class AbImpl extends Des {
        static final String KEY = "<AB_DES_KEY>";
        /**
         * This is filled once, when the class is initialised, from Base64 text decoded as UTF-8.
         */
        static final String KEY_OLD;
        static {
            String akkey = "";
            try {
                akkey = Base64.decodeToString(
						"Z29tb19hYnRlc3RfMTYxMjE2", "UTF-8");
			} catch (Exception e) {
				// If decoding fails, KEY_OLD stays the empty string, and encryption with the old
				// key then passes text through.
				e.printStackTrace();
			}
            KEY_OLD = akkey;
        }

        AbImpl(Context context) {
            // The key is fixed at construction, so a later change in isNew needs a new instance
            // from get.
            super(ServerAdCfg.isNew(context) ? KEY : KEY_OLD, context);
        }
    }

    static class AdConfigImpl extends Des {
        static final String KEY = "<AD_CONFIG_DES_KEY>";
        static final String KEY_OLD;
        static {
            String akkey = "";
            try {
                akkey = Base64.decodeToString(
						"Z29tb19hZHZfbmV3c3RvcmVfMTcwODA", "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
            KEY_OLD = akkey;
        }

        AdConfigImpl(Context context) {
            super(ServerAdCfg.isNew(context) ? KEY : KEY_OLD, context);
        }
    }

    static class AvoidImpl extends Des {
        static final String KEY = "<AVOID_DES_KEY>";
        static final String KEY_OLD;
        static {
            String akkey = "";
            try {
                akkey = Base64.decodeToString(
						"Z29tb19hZHZfc2hpZWxkXzgxMDIwOQ==", "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
            KEY_OLD = akkey;
        }

        AvoidImpl(Context context) {
            super(ServerAdCfg.isNew(context) ? KEY : KEY_OLD, context);
        }
    }

    static class  UserInfoImpl extends Des {
        static final String KEY = "<USER_INFO_DES_KEY>";
        static final String KEY_OLD;
        static {
            String akkey = "";
            try {
                akkey = Base64.decodeToString(
						"Z29tb19hZHZfdXNlcl83MzM0MjU=", "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
            KEY_OLD = akkey;
        }

        UserInfoImpl(Context context) {
            super(ServerAdCfg.isNew(context) ? KEY : KEY_OLD, context);
        }
    }

    static class FreqTimeImpl extends Des {
        static final String KEY = "<FREQ_TIME_DES_KEY>";
        static final String KEY_OLD;
        static {
            String akkey = "";
            try {
                akkey = Base64.decodeToString(
						"Z29tb19hZHZfdGltZV83MzIyNzU=", "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
            KEY_OLD = akkey;
        }

        FreqTimeImpl(Context context) {
            super(ServerAdCfg.isNew(context) ? KEY : KEY_OLD, context);
        }
    }
}
