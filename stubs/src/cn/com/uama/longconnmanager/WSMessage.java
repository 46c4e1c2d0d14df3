// Stand-in for the maker's long-connection library (cn.com.uama.longconnmanager, not available):
// one message received on a WSConnection.
package cn.com.uama.longconnmanager;

public class WSMessage<T> {

    private final String code;
    private final String status;
    private final T body;

    WSMessage(String code, String status, T body) {
        this.code = code;
        this.status = status;
        this.body = body;
    }

    /** The message code, read with WSMessageCode.parse. */
    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public T getBody() {
        return body;
    }
}
