package com.zennevex.shikamaru.presentation.internal.di;

/**
 * Interface representing a contract for clients that contains a component for dependency injection.
 */
public interface HasComponent<C> {
  /**
   * Implementers expose their injection component, of type C, to callers.
   */
  C getComponent();
}
