/*
 * Callback reporting the offset at which a pull-frame scroll finished.
 */
package in.srain.cube.views.ptr;

public interface PtrScrollHandler {

    void onScrollFinish(PtrFrameLayout frame, float offsetY);
}
