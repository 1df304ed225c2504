/*
 * Checks that each MessageBar button reaches the matching listener method and hides the bar. The
 * loop shows the bar again before each click, because a click leaves it gone. The StringBuilder
 * records the order of calls, so button1 must trigger the positive callback and button2 the
 * negative one.
 */
package cz.branora.andorid.smartcards.app.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import cz.branora.andorid.smartcards.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageBarTest {

    @Test
    public void buttonsReachTheListenerAndHideTheBar() {
        final StringBuilder clicks = new StringBuilder();
        MessageBar.OnMessageBarInteractionListener listener = new MessageBar.OnMessageBarInteractionListener() {
            public void onPositiveClick() {
                clicks.append("positive ");
            }

            public void onNegativeClick() {
                clicks.append("negative");
            }
        };
        MessageBar bar = new MessageBar(RuntimeEnvironment.getApplication());
        for (int button : new int[]{R.id.button1, R.id.button2}) {
            bar.show(R.string.try_again, listener);
            assertEquals(View.VISIBLE, bar.getVisibility());
            // Expects the English text of try_again under the default test locale.
            assertEquals("Try again?", ((TextView) bar.findViewById(R.id.text)).getText().toString());
            bar.findViewById(button).performClick();
            assertEquals(View.GONE, bar.getVisibility());
        }
        assertEquals("positive negative", clicks.toString());
    }
}
