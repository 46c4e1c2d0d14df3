// Stand-in for the maker's long-connection library (cn.com.uama.longconnmanager, not available):
// opens and releases WebSocket connections on OkHttp.
package cn.com.uama.longconnmanager;

public class LMLongConnManager {

    /** Opens a WebSocket to url (http/https or ws/wss), sending token as the "token" query parameter. */
    public static WSConnection newConnection(String url, String token, WSConnection.SimpleWSListener listener) {
        WSConnection connection = new WSConnection(url, token, listener);
        connection.connect();
        return connection;
    }

    public static void releaseConnection(WSConnection connection) {
        connection.close();
    }
}
