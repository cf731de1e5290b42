/*
 * 获取距离配置. Use case that forwards its Boolean parameter to ConfigRepository.getDistanceConfig and
 * returns that Observable of CommonIntMap lists as is. The executors go straight to the UseCase
 * base class.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * 获取距离配置
 */
public class GetDistanceConfig extends UseCase<List<SkmrConfig.CommonIntMap>, Boolean> {

  private final ConfigRepository configRepository;

  /**
   * The constructor is package-private, so only code in this package, such as
   * GetDistanceConfig_Factory, can construct the class directly.
   */
  @Inject GetDistanceConfig(ConfigRepository configRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.configRepository = configRepository;
  }

  @Override
  Observable<List<SkmrConfig.CommonIntMap>> buildUseCaseObservable(Boolean useCache) {
    return this.configRepository.getDistanceConfig(useCache);
  }
}
