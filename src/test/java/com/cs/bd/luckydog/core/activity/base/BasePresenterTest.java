/*
 * Checks that BasePresenter logs, under its own tag, an error from a request when the error
 * handler declines it.
 */
package com.cs.bd.luckydog.core.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cs.bd.luckydog.core.net.request.BaseRequest;
import com.cs.bd.luckydog.core.net.request.ErrorUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    @Test
    public void logsErrorsTheHandlerDoesNotTake() throws Exception {
        BaseRequest<Void> failing = new BaseRequest<Void>() {
            @Override
            public Void execute() throws Exception {
                throw new ErrorUtil(10013, "No stock left");
            }
        };
        // The success callback fails the test if it is ever called, and the error handler returns
        // false so that it does not take the error.
        new BasePresenter() {}.execute(failing, v -> fail(), t -> false);
        // The request runs off the main thread, so the loop waits up to about 5 seconds, idling
        // the main looper, until a log entry appears.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("BasePresenter").isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The logged throwable must be the ErrorUtil thrown by execute itself, not some other
        // exception.
        assertEquals(ErrorUtil.class, ShadowLog.getLogsForTag("BasePresenter").get(0).throwable.getClass());
    }
}
