/*
 * Use case with no input whose observable of String comes from UserInfoRepository.logout. The
 * executor and post-execution thread are only passed to the UseCase base.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LogoutUseCase extends UseCase<String, Void> {
    private final UserInfoRepository userInfoRepository;

    @Inject
    LogoutUseCase(UserInfoRepository userInfoRepository, ThreadExecutor threadExecutor,
                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userInfoRepository = userInfoRepository;
    }

    @Override
    Observable<String> buildUseCaseObservable(Void aVoid) {
        return userInfoRepository.logout();
    }
}
