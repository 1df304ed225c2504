/*
 * Declares the two GET calls of the remote API on one root URL, with responses parsed from JSON by
 * Gson. Each {placeholder} in a path is filled from the method parameter of the same name.
 */
package cz.branora.andorid.smartcards.app.rest;

import cz.branora.andorid.smartcards.app.rest.model.Content;
import cz.branora.andorid.smartcards.app.rest.model.LastChange;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.http.converter.json.GsonHttpMessageConverter;

@Rest(
        rootUrl = "https://www.cards-api.example/api.php",
        converters = {GsonHttpMessageConverter.class}
)
public interface RestClientApi {


    @Get("?fce=getLastChange&cardType={cardType}")
    public LastChange getLastChange(String cardType);

    @Get("?fce=requestContent&token={token}&cardType={cardType}")
    public Content getContent(String token, String cardType);

}
