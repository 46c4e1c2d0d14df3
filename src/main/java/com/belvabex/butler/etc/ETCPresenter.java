/*
 * Presenter with no members of its own; all its behaviour comes from ETCContract.Presenter.
 */
package com.belvabex.butler.etc;

public class ETCPresenter<V> extends ETCContract.Presenter<V> {

}
