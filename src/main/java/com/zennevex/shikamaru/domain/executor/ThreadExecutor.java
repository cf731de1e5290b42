package com.zennevex.shikamaru.domain.executor;

import java.util.concurrent.Executor;

/** 线程池 */
public interface ThreadExecutor extends Executor {

}
