// Stand-in for the maker's long-connection library (cn.com.uama.longconnmanager, not available):
// a message code "<businessType>-<businessCode>-<messageType>", e.g. "qrcode-1-push".
package cn.com.uama.longconnmanager;

public class WSMessageCode {

    private final String businessType;
    private final int businessCode;
    private final String messageType;

    private WSMessageCode(String businessType, int businessCode, String messageType) {
        this.businessType = businessType;
        this.businessCode = businessCode;
        this.messageType = messageType;
    }

    /** Null when the code is not of the form above. */
    public static WSMessageCode parse(String code) {
        if (code == null) {
            return null;
        }
        String[] parts = code.split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new WSMessageCode(parts[0], Integer.parseInt(parts[1]), parts[2]);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getBusinessType() {
        return businessType;
    }

    public int getBusinessCode() {
        return businessCode;
    }

    public String getMessageType() {
        return messageType;
    }
}
