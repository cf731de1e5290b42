/*
 * Exposes the configuration repository's version check as a UseCase that takes no meaningful
 * input. It returns the repository's SkmrUpgradeConfigRsp stream as is. The threading
 * collaborators go to the UseCase base.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CheckVersion extends UseCase<SkmrConfig.SkmrUpgradeConfigRsp, Void> {

  /**
   * Not final, though it is assigned only in the constructor.
   */
  private ConfigRepository configRepository;

  @Inject CheckVersion(ConfigRepository configRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.configRepository = configRepository;
  }

  @Override Observable<SkmrConfig.SkmrUpgradeConfigRsp> buildUseCaseObservable(Void unused) {
    // The Void argument is ignored, so callers pass null.
    return configRepository.checkVersion();
  }
}
