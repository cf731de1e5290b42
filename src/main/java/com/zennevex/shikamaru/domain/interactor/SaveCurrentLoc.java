/*
 * Saves a location through ConfigRepository. It takes a five-element string array, parses two of
 * its entries as doubles, and returns the repository's Observable of String, or an error
 * Observable when the input cannot be used.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SaveCurrentLoc extends UseCase<String, String[]> {

    private final ConfigRepository configRepository;

    @Inject
    SaveCurrentLoc(ConfigRepository configRepository, ThreadExecutor threadExecutor,
                   PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.configRepository = configRepository;
    }

    @Override
    Observable<String> buildUseCaseObservable(String[] poi) {
        Observable<String> observable = null;
        // Entries 0, 3 and 4 go through as text, and entries 1 and 2 must be decimal text. For
        // example {"a","22.5","114.1","b","c"} passes 22.5 and 114.1. A null array, fewer than
        // five entries, or non-numeric text throws inside this try.
        try {
            observable = configRepository.saveCurrentLoc(poi[0], Double.parseDouble(poi[1]),
                    Double.parseDouble(poi[2]), poi[3], poi[4]);
        } catch (Exception e) {
            // Any exception from reading or parsing the array, or thrown directly by the
            // repository call, reaches subscribers through onError. Without this,
            // buildUseCaseObservable itself would throw.
            observable = Observable.error(e);

        }
        return observable;
    }
}
