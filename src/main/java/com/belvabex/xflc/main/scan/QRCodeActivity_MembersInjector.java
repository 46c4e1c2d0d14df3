/*
 * Fills in QRCodeActivity's presenter during injection. The constructor keeps a provider, and each
 * injectMembers call takes a QRCodePresenter from it and passes it with the activity to
 * MBaseActivity_MembersInjector.injectMPresenter. create is a static factory that builds the same
 * object.
 */
package com.belvabex.xflc.main.scan;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRCodeActivity_MembersInjector implements MembersInjector<QRCodeActivity> {
	private final Provider<QRCodePresenter> mPresenterProvider;

	public QRCodeActivity_MembersInjector(Provider<QRCodePresenter> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<QRCodeActivity> create(Provider<QRCodePresenter> mPresenterProvider) {
		return new QRCodeActivity_MembersInjector(mPresenterProvider);
	}

	@Override
	public void injectMembers(QRCodeActivity instance) {
		MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
	}
}
