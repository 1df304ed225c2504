package cz.branora.andorid.smartcards.app.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cz.branora.andorid.smartcards.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageBarTest {

    @Test
    public void buttonsReachTheListenerAndHideTheBar() {
        final List<String> clicks = new ArrayList<String>();
        MessageBar.OnMessageBarInteractionListener listener = new MessageBar.OnMessageBarInteractionListener() {
            public void onPositiveClick() {
                clicks.add("positive");
            }

            public void onNegativeClick() {
                clicks.add("negative");
            }
        };
        Context context = RuntimeEnvironment.getApplication();
        MessageBar bar = new MessageBar(context);
        assertEquals(View.GONE, bar.getVisibility());

        for (int button : new int[]{R.id.button1, R.id.button2}) {
            bar.show(R.string.result_bad_token, listener);
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertEquals(context.getString(R.string.result_bad_token),
                    ((TextView) bar.findViewById(R.id.text)).getText().toString());
            bar.findViewById(button).performClick();
            assertEquals(View.GONE, bar.getVisibility());
        }
        assertEquals(Arrays.asList("positive", "negative"), clicks);
    }
}
