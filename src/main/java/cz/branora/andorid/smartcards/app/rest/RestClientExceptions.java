/*
 * A checked exception that carries a numeric result code with its message. RestClient uses 0 for
 * connection and unknown failures.
 */
package cz.branora.andorid.smartcards.app.rest;

public class RestClientExceptions extends Exception{

    final private long resultCode;

    public RestClientExceptions(final long resultCode, final String resultDescription) {
        super(resultDescription);
        this.resultCode = resultCode;
    }

    public long getResultCode() {
        return resultCode;
    }
}
