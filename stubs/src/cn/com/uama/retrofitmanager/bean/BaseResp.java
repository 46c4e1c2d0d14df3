// Stand-in for the maker's Retrofit manager library (not available): the common response body
// {"status": ..., "msg": ..., "msgCode": ...}; status "100" means success.
package cn.com.uama.retrofitmanager.bean;

import java.io.Serializable;

public class BaseResp implements Serializable {

    private String status;
    private String msg;
    private String msgCode;

    public BaseResp() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgCode() {
        return msgCode;
    }
}
