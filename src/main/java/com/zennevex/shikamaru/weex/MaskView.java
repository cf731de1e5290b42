/*
 * Puts a mask layout over the window from inside a Weex page. The component hands Weex an empty
 * LinearLayout as its own view and attaches the inflated mask to the root of the parent
 * container's view hierarchy instead, so the mask sits outside the Weex layout. destroy detaches
 * it again. A "photos" property carrying a JSON list is parsed into banner models and passed to
 * showBanner, the same method bound to the "data" prop.
 */
package com.zennevex.shikamaru.weex;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennevex.shikamaru.R;
import com.zennevex.shikamaru.presentation.model.SuscribeBannerModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;

import java.util.List;

public class MaskView extends WXComponent<View> {

    private WXVContainer wxvContainer;
    private View rootView;


    public MaskView(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, String instanceId, boolean isLazy) {
        super(instance, dom, parent, instanceId, isLazy);
        // Kept so initComponentHostView can reach the parent's view and, through it, the window's
        // root view.
        wxvContainer = parent;
    }
    
    @Override
    protected View initComponentHostView(@NonNull Context context) {
        rootView = View.inflate(context,R.layout.layout_mask,null);
        LinearLayout host = new LinearLayout(context);
        // getRootView climbs to the topmost view and addView appends the mask there as its last
        // child; if that root is not a ViewGroup the mask is never attached.
        View viewParent = wxvContainer.getView().getRootView();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).addView(rootView);
        }
        return host;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Checking the parent first lets destroy run even when the mask was never attached.
        if (rootView.getParent() instanceof ViewGroup){
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    protected boolean setProperty(String key, Object param) {
        switch (key){
            case "photos":
                String paramString = WXUtils.getString(param,"");
                Gson gson = new Gson();
                // The TypeToken keeps the List element type at run time; malformed JSON makes Gson
                // throw JsonSyntaxException out of setProperty.
                List<SuscribeBannerModel> list = gson.fromJson(paramString,new TypeToken<List<SuscribeBannerModel>>() {
                }.getType());
                showBanner(list);
                // Returning true marks the key as handled, so the base class never sees "photos".
                return true;
        }
        return super.setProperty(key, param);
    }

    @WXComponentProp(name = "data")
    public void showBanner(List<SuscribeBannerModel> list){

    }
}
