// Stand-in for the afinal library (not served): the callback of a FinalHttp request, called on the main thread.
package net.tsz.afinal.http;

public class AjaxCallBack<T> {

    public void onStart() {
    }

    /** count: the total bytes (-1 when unknown), current: the bytes received so far. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /** errorNo: the HTTP status, or 0 when no response came. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
