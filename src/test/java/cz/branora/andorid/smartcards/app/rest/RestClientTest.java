/*
 * Robolectric tests of RestClient against stub responses. withNoServer forces connection failures
 * by setting the HTTPS proxy port to 1, and MainActivityTest uses it too. assertFails checks both
 * the result code and the localized message of the RestClientExceptions thrown.
 */
package cz.branora.andorid.smartcards.app.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Parcel;

import cz.branora.andorid.smartcards.app.R;
import cz.branora.andorid.smartcards.app.rest.model.LastChange;

import java.io.File;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    /**
     * Integer division drops the milliseconds, so 1700000000999 ms becomes 1700000000 s, matching
     * the seconds the client returns.
     */
    public static final long LAST_CHANGE = new File("stubs/cards/smart.json").lastModified() / 1000;

    private final Context context = RuntimeEnvironment.getApplication();
    private final RestClient client = RestClient_.getInstance_(context);

    /** Runs the call with the app's proxy on port 1, where nothing listens. */
    public static void withNoServer(ThrowingRunnable call) throws Throwable {
        String port = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", "1");
        try {
            call.run();
        } finally {
            // The finally block puts the earlier port back even when the call throws.
            System.setProperty("https.proxyPort", port);
        }
    }

    private void assertFails(long code, int messageId, ThrowingRunnable call) {
        RestClientExceptions exception = assertThrows(RestClientExceptions.class, call);
        assertEquals(code, exception.getResultCode());
        assertEquals(context.getString(messageId), exception.getMessage());
    }

    @Test
    public void lastChangeThenContent() throws Exception {
        assertEquals(LAST_CHANGE, client.getLastChange());
        assertEquals(1, (int) client.getContent().getResultCode());
    }

    @Test
    public void errorsEndInTheirCodesAndMessages() throws Throwable {
        // Content fails with code 3 before any last-change call. After getLastChange, one content
        // call succeeds and a second fails with code 4, so each content call needs a fresh
        // last-change call before it.
        assertFails(3, R.string.result_error_token, client::getContent);
        client.getLastChange();
        client.getContent();
        assertFails(4, R.string.result_bad_token, client::getContent);
        withNoServer(() -> assertFails(0, R.string.result_error_connection, client::getLastChange));
        // CARD_TYPE is static, so this value stays in effect for any later code in the same
        // process.
        RestClient.CARD_TYPE = "unknown";
        assertFails(2, R.string.result_error_card_type, client::getLastChange);
    }

    @Test
    public void lastChangeKeepsItsFieldsInAParcel() {
        // Calls the inner client directly to get the raw LastChange model, then round-trips it
        // through a Parcel, rewinding to position 0 before reading it back.
        LastChange sent = client.restClient.getLastChange(RestClient.CARD_TYPE);
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LastChange read = LastChange.CREATOR.createFromParcel(parcel);
        assertEquals(sent.getResultCode(), read.getResultCode());
        assertEquals(sent.getToken(), read.getToken());
        assertEquals(sent.getTimestamp(), read.getTimestamp());
    }
}
