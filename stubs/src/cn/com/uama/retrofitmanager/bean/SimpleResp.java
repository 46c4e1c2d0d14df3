// Stand-in for the maker's Retrofit manager library (not available): a response whose "data" is one object.
package cn.com.uama.retrofitmanager.bean;

public class SimpleResp<T> extends BaseResp {

    private T data;

    public SimpleResp() {
    }

    public T getData() {
        return data;
    }
}
