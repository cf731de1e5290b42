/*
 * Starts an operation-configuration sync with the server through ConfigRepository. It takes no
 * meaningful input and returns an Observable of Void. Because RxJava forbids null items, that
 * Observable can only complete or fail.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SyncOperationConfigWithServer extends UseCase<Void, Void> {

    private final ConfigRepository configRepository;

    @Inject
    /* package */ SyncOperationConfigWithServer(ConfigRepository configRepository, ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.configRepository = configRepository;
    }

    @Override
    Observable<Void> buildUseCaseObservable(Void initliaze) {
        // The Void parameter can only be null and is ignored. Every execution makes the same
        // repository call regardless of what the caller passes.
        return configRepository.syncOperationWithServer();
    }
}
