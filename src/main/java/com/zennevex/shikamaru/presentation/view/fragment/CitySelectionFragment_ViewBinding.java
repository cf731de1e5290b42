/*
 * Binds the city-selection fragment's title bar and recycler view fields to views looked up by id
 * in a given root view, and clears them again on unbind. The constructor throws if a required view
 * is absent, so the layout must contain both ids. Unbind can run only once per binding.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;

/**
 * CitySelectionFragment 的 ViewBinding
 * <p>
 */
public class CitySelectionFragment_ViewBinding implements Unbinder {
    private CitySelectionFragment target;
    
    @UiThread
    public CitySelectionFragment_ViewBinding(CitySelectionFragment target, View source) {
        this.target = target;
        
        target.mTbCitySelectiew =
                Utils.findRequiredViewAsType(source, R.id.tb_city_titleBar, "field 'mTbCitySelectiew'",
                        TitleBar.class);
        target.mRvCitySelectView =
                Utils.findRequiredViewAsType(source, R.id.rv_city_list, "field 'mRvCitySelectView'",
                        RecyclerView.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        CitySelectionFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference first means this binding no longer holds the fragment,
        // even before its fields are cleared.
        this.target = null;
        
        target.mTbCitySelectiew = null;
        target.mRvCitySelectView = null;
    }
}
