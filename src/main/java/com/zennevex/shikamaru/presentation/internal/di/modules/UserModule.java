package com.zennevex.shikamaru.presentation.internal.di.modules;

/**
 * Dagger module for user related bindings.
 */
@dagger.Module
public class UserModule {

  /**
   * Declares no bindings; it only supplies an empty module to the component.
   */
  public UserModule() {
  }

}
