/*
 * Response model that exposes the result code of the content call.
 */
package cz.branora.andorid.smartcards.app.rest.model;

public class Content implements ResultCodeInterface {

    private Integer resultCode;

    @Override
    public Integer getResultCode() {
        return this.resultCode;
    }
}
