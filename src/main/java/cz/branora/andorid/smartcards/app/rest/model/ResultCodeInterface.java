/*
 * Lets RestClient check the result code of any response model.
 */
package cz.branora.andorid.smartcards.app.rest.model;

public interface ResultCodeInterface {

    public Integer getResultCode();
}
