/*
 * Shared base for the app's fragments. It captures the host activity in onCreate and offers
 * helpers for toasts, the user injection component, the soft keyboard, the window input mode and
 * the status-bar offset of a title bar. Analytics page timing runs from onResume to onPause, keyed
 * by the concrete subclass's simple name. Every helper that reads mActivity depends on onCreate
 * having run first.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.utils.DensityUtils;
import com.zennevex.shikamaru.presentation.utils.InitializeInjectorUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {
    /**
     * Assigned in onCreate and null before it, so the keyboard, input-mode and status-bar helpers
     * must not run earlier.
     */
    protected FragmentActivity mActivity;

    /**
     * getClass() resolves to the concrete subclass, so each screen reports under its own name,
     * e.g. "CitySelectionFragment".
     */
    protected String TAG_UM = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = getActivity();
    }

    protected void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves the component from the host activity through the shared injector helper, the same
     * way as the no-argument overload.
     */
    public UserComponent getComponent(Class componentType) {
        return InitializeInjectorUtils.getInstance().getUserComponent(getActivity());
    }


    public UserComponent getComponent() {
        return InitializeInjectorUtils.getInstance().getUserComponent(getActivity());
    }

    public void hideSoftInput() {
        // peekDecorView returns null while the window's decor does not exist yet, and then there
        // is no token to hide against.
        View view = mActivity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftInput() {
        View view = mActivity.getWindow().peekDecorView();
        if(view!=null){
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = view.findFocus();
            // Targets the focused view when there is one and otherwise falls back to the decor
            // view.
            imm.showSoftInput(focus != null ? focus : view, 0);
        }

    }
    public void setShowInputMode(){
        // Applies to the whole host window: the keyboard is shown when the window gains focus, and
        // the layout resizes around it.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    public void setHideInputMode(){
        // Same resize behaviour as setShowInputMode, but the keyboard starts hidden.
        mActivity.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    protected void handleStatusBarHeight(View titleBar) {
        if (titleBar != null) {
            int statusBarHeight = DensityUtils.getStatusBarHeight(mActivity);
            // The cast requires the title bar's parent to give it margin-capable layout params.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
            // status bar height may be reported as 0, fall back to 25dp
            if (statusBarHeight == 0) {
                statusBarHeight = DensityUtils.dip2px(mActivity, 25.0F);
            }

            // Replaces all four margins, so any left, right or bottom margin from the layout
            // becomes 0.
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            titleBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must pair with onPageEnd under the same TAG_UM so the page duration spans resume to
        // pause.
        MobclickAgent.onPageStart(TAG_UM);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_UM);
    }
}
