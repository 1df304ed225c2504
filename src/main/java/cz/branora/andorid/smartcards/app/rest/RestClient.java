/*
 * Wraps the two remote API calls and turns every failure into a RestClientExceptions with a
 * localized message. getLastChange returns the card type's last-change timestamp and stores the
 * token from the response. getContent sends that stored token, so it is null until getLastChange
 * has succeeded once. CARD_TYPE is static and is filled from a string resource in afterInject, so
 * every instance shares the value last loaded.
 */
package cz.branora.andorid.smartcards.app.rest;

import android.content.Context;

import cz.branora.andorid.smartcards.app.R;
import cz.branora.andorid.smartcards.app.rest.model.Content;
import cz.branora.andorid.smartcards.app.rest.model.LastChange;
import cz.branora.andorid.smartcards.app.rest.model.ResultCodeInterface;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.web.client.RestClientException;

@EBean
public class RestClient {

    public static String CARD_TYPE;

    @RestService
    public RestClientApi restClient;

    @RootContext
    Context context;

    private String lastToken;


    @AfterInject
    void afterInject() {
        CARD_TYPE = context.getString(R.string.card_type);
    }


    public long getLastChange()
            throws RestClientExceptions {
        try {
            LastChange lastChange = restClient.getLastChange(CARD_TYPE);


            checkResultCode(lastChange);

            // The token is stored only after the result code check passes, so a failed response
            // keeps the previous token.
            lastToken = lastChange.getToken();
            return lastChange.getTimestamp();

        } catch (RestClientException exception) {
            // Transport errors report code 0, the same as an unknown result code.
            throw new RestClientExceptions(0, context.getString(R.string.result_error_connection));
        }
    }


    /**
     * Code 1 passes, and codes 2, 3 and 4 keep their number with a specific message. Any other
     * code becomes 0 with the connection message, so 7 yields 0. A null code throws
     * NullPointerException from unboxing in the switch, not RestClientExceptions.
     */
    private void checkResultCode(final ResultCodeInterface rci)
            throws RestClientExceptions {
        Integer resultCode = rci.getResultCode();
        switch (resultCode) {
            case 1:
                break;
            case 2:
                throw new RestClientExceptions(resultCode, context.getString(R.string.result_error_card_type));
            case 3:
                throw new RestClientExceptions(resultCode, context.getString(R.string.result_error_token));
            case 4:
                throw new RestClientExceptions(resultCode, context.getString(R.string.result_bad_token));
            default:
                throw new RestClientExceptions(0, context.getString(R.string.result_error_connection));
        }
    }


    public Content getContent()
            throws RestClientExceptions {

        try {
            Content content = restClient.getContent(lastToken, CARD_TYPE);
            checkResultCode(content);

            return content;
        } catch (RestClientException exception) {
            throw new RestClientExceptions(0, context.getString(R.string.result_error_connection));
        }

    }
}
