// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): a component that holds child components.
package com.taobao.weex.ui.component;

import android.view.View;
import android.view.ViewGroup;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A component whose view is a ViewGroup holding the views of its child components.
 */
public abstract class WXVContainer<T extends ViewGroup> extends WXComponent<T> {
    private final List<WXComponent> mChildren = new ArrayList<>();

    public WXVContainer(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, String instanceId,
                        boolean isLazy) {
        super(instance, dom, parent, instanceId, isLazy);
    }

    /**
     * Adds the child: builds both views if needed and puts the child's view last in this one
     * (unless the child's view already has a parent of its own).
     */
    public void addChild(WXComponent child) {
        createView();
        mChildren.add(child);
        child.createView();
        View childView = child.getView();
        if (childView.getParent() == null) {
            getView().addView(childView);
        }
    }

    /**
     * Destroys the children, then this container.
     */
    @Override
    public void destroy() {
        for (WXComponent child : new ArrayList<>(mChildren)) {
            child.destroy();
        }
        mChildren.clear();
        super.destroy();
    }
}
