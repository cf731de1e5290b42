/*
 * 获取地区信息. Use case that passes its Boolean straight to ConfigRepository.getDistrictConfig and
 * returns the resulting Observable of DistrictConfig lists untouched. The threading objects are
 * only given to the UseCase base class.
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
 * 获取地区信息
 */
public class GetDistrictConfig extends UseCase<List<SkmrConfig.DistrictConfig>, Boolean> {

  private final ConfigRepository configRepository;

  /**
   * Package-private constructor, so it is reachable from GetDistrictConfig_Factory in the same
   * package but not from other packages.
   */
  @Inject GetDistrictConfig(ConfigRepository configRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.configRepository = configRepository;
  }

  @Override
  Observable<List<SkmrConfig.DistrictConfig>> buildUseCaseObservable(Boolean useCache) {
    return this.configRepository.getDistrictConfig(useCache);
  }
}
