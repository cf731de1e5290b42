/*
 * Fills the fragment's presenter field from a provider. create wraps a provider in an injector,
 * and injectMembers takes a presenter from that provider for each fragment passed in. The static
 * injectMPresenter does the same without an injector instance. Each injection calls get anew, so
 * whether presenters are shared depends on the provider.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.presenter.ConversationHistoryListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationListFragment_MembersInjector implements MembersInjector<ConversationListFragment> {
  private final Provider<ConversationHistoryListPresenter> mPresenterProvider;

  public ConversationListFragment_MembersInjector(Provider<ConversationHistoryListPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConversationListFragment> create(Provider<ConversationHistoryListPresenter> mPresenterProvider) {
    return new ConversationListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConversationListFragment instance) {  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only the presenter field straight from the provider, for callers that hold a provider but
   * no injector.
   */
  public static void injectMPresenter(ConversationListFragment instance, Provider<ConversationHistoryListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
