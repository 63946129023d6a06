/*
 * create looks the requested class up as an exact key in the injected map and returns a new
 * instance from its provider; a subclass or superclass of a mapped class does not match, and an
 * unmapped class throws IllegalArgumentException.
 */
package com.ralrator.mewconnect.core.di.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates the module's view models from the providers the component maps to their classes.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            throw new IllegalArgumentException("Unknown view model class " + modelClass);
        }
        // The cast is unchecked; it holds as long as each provider yields an instance of its key's
        // class.
        return (T) creator.get();
    }
}
