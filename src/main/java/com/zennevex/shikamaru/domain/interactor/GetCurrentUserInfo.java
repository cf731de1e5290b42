/*
 * 获取当前登录用户信息. Use case whose buildUseCaseObservable returns the Observable from
 * UserInfoRepository.getCurrentUserInfo() unchanged. The ThreadExecutor and PostExecutionThread
 * are only handed to the UseCase base class.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 获取当前登录用户信息
 */
public class GetCurrentUserInfo extends UseCase<SkmrUser.SkmrLoginInfoRsp, Void> {

  private final UserInfoRepository userInfoRepository;

  @Inject public GetCurrentUserInfo(UserInfoRepository userInfoRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.userInfoRepository = userInfoRepository;
  }

  @Override
  Observable<SkmrUser.SkmrLoginInfoRsp> buildUseCaseObservable(Void aVoid) {
    return this.userInfoRepository.getCurrentUserInfo();
  }
}
