package com.zennevex.shikamaru.presentation.view.custom;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A {@link TextWatcher} for callers that only care that the text changed: every edit ends in
 * {@link #afterTextChanged()}; they read the text from the view themselves.
 */
public abstract class AfterTextChangeWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChanged();
    }

    public abstract void afterTextChanged();
}
