/*
 * Exposes one RxJava Scheduler for implementations to provide on request.
 */
package com.zennevex.shikamaru.domain.executor;

import io.reactivex.Scheduler;

/** 后续线程扩展 */
public interface PostExecutionThread {
  Scheduler getScheduler();
}
