/*
 * Dagger factory for PushSettingPresenter. It keeps one provider per interactor, and each get()
 * takes an instance from both and passes them to the constructor, update-config first and
 * user-info second.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.GetUserInfo;
import com.zennevex.shikamaru.domain.interactor.UpdateMsgConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushSettingPresenter_Factory implements Factory<PushSettingPresenter> {
  private final Provider<UpdateMsgConfig> updateMsgConfigProvider;
  private final Provider<GetUserInfo> currentUserInfoProvider;

  public PushSettingPresenter_Factory(Provider<UpdateMsgConfig> updateMsgConfigProvider, Provider<GetUserInfo> currentUserInfoProvider) {  
    // Both null checks are asserts, so they only fire when assertions are enabled.
    assert updateMsgConfigProvider != null;
    this.updateMsgConfigProvider = updateMsgConfigProvider;
    assert currentUserInfoProvider != null;
    this.currentUserInfoProvider = currentUserInfoProvider;
  }

  @Override
  public PushSettingPresenter get() {  
    return new PushSettingPresenter(updateMsgConfigProvider.get(), currentUserInfoProvider.get());
  }

  /**
   * Only wraps the two providers; no interactor is obtained until get() is called.
   */
  public static Factory<PushSettingPresenter> create(Provider<UpdateMsgConfig> updateMsgConfigProvider, Provider<GetUserInfo> currentUserInfoProvider) {  
    return new PushSettingPresenter_Factory(updateMsgConfigProvider, currentUserInfoProvider);
  }
}
