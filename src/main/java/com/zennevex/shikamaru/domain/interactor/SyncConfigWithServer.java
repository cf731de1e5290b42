/*
 * Synchronises configuration with the server through ConfigRepository. The Boolean flag is
 * forwarded unchanged, and the result is an Observable of Void. RxJava cannot emit null items, so
 * that Observable can only signal completion or an error.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SyncConfigWithServer extends UseCase<Void, Boolean>{

    private final ConfigRepository configRepository;

    @Inject
    /* package */ SyncConfigWithServer(ConfigRepository configRepository, ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.configRepository = configRepository;
    }

    @Override
    Observable<Void> buildUseCaseObservable(Boolean initliaze) {
        // The flag is passed with no null check, so a null Boolean reaches the repository as is.
        return configRepository.syncWithServer(initliaze);
    }
}
