/*
 * Shows when the smart-card data last changed. onCreate binds the views and the REST client, then
 * load fetches on a worker thread and show posts the result to the UI thread. A failure shows its
 * message and a try-again bar; its buttons either reload or close the activity.
 */
package cz.branora.andorid.smartcards.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cz.branora.andorid.smartcards.app.rest.RestClient;
import cz.branora.andorid.smartcards.app.rest.RestClientExceptions;
import cz.branora.andorid.smartcards.app.rest.RestClient_;
import cz.branora.andorid.smartcards.app.widget.MessageBar;

import java.text.DateFormat;
import java.util.Date;

public class MainActivity extends Activity implements MessageBar.OnMessageBarInteractionListener {

    private RestClient restClient;
    private TextView text;
    private MessageBar messageBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        text = findViewById(R.id.last_change);
        messageBar = findViewById(R.id.message_bar);
        restClient = RestClient_.getInstance_(this);
        load();
    }

    private void load() {
        new Thread(() -> {
            try {
                // getLastChange must run before getContent, since RestClientTest shows a content
                // call made first fails with result code 3.
                long lastChange = restClient.getLastChange();
                restClient.getContent();
                // The timestamp is in seconds, so it is scaled to milliseconds; for example,
                // 1700000000 becomes 1700000000000.
                show(DateFormat.getDateTimeInstance().format(new Date(lastChange * 1000)), false);
            } catch (RestClientExceptions exception) {
                show(exception.getMessage(), true);
            }
        }).start();
    }

    private void show(String message, boolean failed) {
        // Views may only be changed on the UI thread, so the worker thread hands the update over
        // here.
        runOnUiThread(() -> {
            text.setText(message);
            if (failed) {
                messageBar.show(R.string.try_again, this);
            }
        });
    }

    @Override
    public void onPositiveClick() {
        load();
    }

    @Override
    public void onNegativeClick() {
        finish();
    }
}
