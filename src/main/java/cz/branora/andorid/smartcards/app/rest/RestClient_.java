/*
 * Builds a RestClient for a Context by creating a new RestClientApi_, setting the context and then
 * running afterInject. rebind repeats that wiring with another Context and replaces the API
 * instance.
 */
package cz.branora.andorid.smartcards.app.rest;

import android.content.Context;

public final class RestClient_
    extends RestClient
{

    private Context context_;

    private RestClient_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call creates a separate instance, so it shares only the static CARD_TYPE.
     */
    public static RestClient_ getInstance_(Context context) {
        return new RestClient_(context);
    }

    private void init_() {
        restClient = new RestClientApi_(context_);
        context = context_;
        afterInject();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
