/*
 * Calls ApiClient.postApi against BackendServer with three callbacks in a row that share result.
 * Slot 0 holds a success value and slot 1 holds an error code. await stops as soon as either slot
 * is non-null, so each case clears the slot the previous case set before it sends.
 */
package com.ralvovel.xwallet.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralvovel.xwallet.Wallets;
import com.ralvovel.xwallet.bean.NationBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import network.http.client.core.result.ApiResponse;
import network.http.client.core.result.ResultCallback;

/** The HTTP library as ApiClient uses it: parsed success, the server's error code, a body that doesn't fit T. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private BackendServer server;
    /**
     * Index 0 is set by onSuccess and index 1 by onError.
     */
    private final Object[] result = new Object[2];

    @Before
    public void setUp() throws Exception {
        server = Wallets.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void await() throws InterruptedException {
        // At most 1000 rounds of idling the main looper with a 10 ms sleep, then it returns
        // whether or not anything came.
        for (int i = 0; i < 1000 && result[0] == null && result[1] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void successErrorCodeAndParseFailure() throws Exception {
        ApiClient.postApi("/v1/nation/get", new RequestParams(), new ResultCallback<ApiResponse<List<NationBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<NationBean>> response) {
                // Reads the second entry of the parsed list; the test expects "GB".
                result[0] = response.data.get(1).getCountryCode();
            }
        });
        await();
        assertEquals("GB", result[0]);

        result[0] = null;
        RequestParams params = new RequestParams();
        params.addParam("email", "nobody@example.com");
        params.addParam("emailCode", "000000");
        // An unknown email with code 000000 comes back through onError as 20002.
        ApiClient.postApi("/v1/emailCode/verify", params, errors());
        await();
        assertEquals(20002, result[1]);

        result[1] = null;
        // The same endpoint, now declared as a single NationBean instead of a list, so the body
        // does not fit the type; the library reports this through onError as 301.
        ApiClient.postApi("/v1/nation/get", new RequestParams(), new ResultCallback<ApiResponse<NationBean>>() {
            @Override
            public void onSuccess(ApiResponse<NationBean> response) {
                result[0] = response;
            }

            @Override
            public void onError(int code, String msg) {
                result[1] = code;
            }
        });
        await();
        assertEquals(301, result[1]);
    }

    private ResultCallback<ApiResponse<Boolean>> errors() {
        return new ResultCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                result[0] = response;
            }

            @Override
            public void onError(int code, String msg) {
                result[1] = code;
            }
        };
    }
}
