package com.cs.bd.luckydog.core.net.request;

/**
 * An error code that the rewards server answered, in mErr.
 */
public class ErrorUtil extends Exception {

    public final int mErr;

    public ErrorUtil(int err, String message) {
        super(err + ": " + message);
        mErr = err;
    }

    public static boolean isErr(Throwable e, int err) {
        return e instanceof ErrorUtil && ((ErrorUtil) e).mErr == err;
    }
}
