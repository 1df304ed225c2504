/*
 * Implements RestClientApi with a Spring RestTemplate. Each method puts its arguments into a map
 * keyed by placeholder name, sends a GET with no body to the root URL plus the query template, and
 * returns the response body parsed as JSON into the model class.
 */
package cz.branora.andorid.smartcards.app.rest;

import android.content.Context;

import cz.branora.andorid.smartcards.app.rest.model.Content;
import cz.branora.andorid.smartcards.app.rest.model.LastChange;

import java.util.HashMap;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class RestClientApi_  implements RestClientApi {

    private RestTemplate restTemplate;

    private String rootUrl;

    public RestClientApi_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "https://www.cards-api.example/api.php";
        // The default converters are removed so that only Gson turns response bodies into model
        // objects.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    @Override
    public LastChange getLastChange(String cardType) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        // A null entity sends the request with no body and no extra headers.
        HttpEntity<?> requestEntity = null;
        urlVariables.put("cardType", cardType);
        // RestTemplate expands {cardType} from the map, so a value of "x y" is URL-encoded rather
        // than pasted raw.
        ResponseEntity<LastChange> response = restTemplate.exchange(rootUrl.concat("?fce=getLastChange&cardType={cardType}"),HttpMethod.GET, requestEntity,LastChange.class,urlVariables);
        return response.getBody();
    }

    @Override
    public Content getContent(String token, String cardType) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        HttpEntity<?> requestEntity = null;
        urlVariables.put("cardType", cardType);
        // Map order does not matter, because placeholders are matched by name.
        urlVariables.put("token", token);
        ResponseEntity<Content> response = restTemplate.exchange(rootUrl .concat("?fce=requestContent&token={token}&cardType={cardType}"), HttpMethod.GET, requestEntity,Content.class,urlVariables);
        return response.getBody();
    }

}
