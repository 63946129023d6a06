/*
 * Reaches provideApplicationContext on the held module at every get, caching nothing itself, and
 * turns a null result into a NullPointerException with the message shown, as the method is not
 * marked nullable.
 */
package com.ralrator.mewconnect.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;


  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }
}
