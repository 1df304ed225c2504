/*
 * Robolectric tests that drive MainActivity end to end. start builds the activity, and shownAfter
 * polls the last-change text until it differs from a given value. Each poll idles the main looper
 * so that posts from runOnUiThread are delivered. The expected text is the stub file's
 * modification time, formatted the same way the activity formats it.
 */
package cz.branora.andorid.smartcards.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cz.branora.andorid.smartcards.app.rest.RestClientTest;

import java.text.DateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String LAST_CHANGE =
            DateFormat.getDateTimeInstance().format(new Date(RestClientTest.LAST_CHANGE * 1000));

    private MainActivity activity;

    private String start() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return shownAfter("");
    }

    private String shownAfter(String before) throws InterruptedException {
        TextView text = activity.findViewById(R.id.last_change);
        // Polls at most 200 times with 50 ms sleeps, about ten seconds, and returns the current
        // text even if it never changed.
        for (int i = 0; i < 200 && text.getText().toString().equals(before); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return text.getText().toString();
    }

    @Test
    public void showsTheLastChange() throws Exception {
        assertEquals(LAST_CHANGE, start());
    }

    @Test
    public void anErrorAsksToTryAgain() throws Throwable {
        // start waits inside withNoServer until the failed fetch shows its error, so the port is
        // restored only after that; the later retry click then succeeds.
        RestClientTest.withNoServer(this::start);
        String error = activity.getString(R.string.result_error_connection);
        // The error is already shown at this point, so this call returns at once.
        assertEquals(error, shownAfter(""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.message_bar).getVisibility());
        activity.findViewById(R.id.button1).performClick();
        assertEquals(LAST_CHANGE, shownAfter(error));

        // A second failing start gives a fresh activity, whose negative button should finish it.
        RestClientTest.withNoServer(this::start);
        activity.findViewById(R.id.button2).performClick();
        assertTrue(activity.isFinishing());
    }
}
