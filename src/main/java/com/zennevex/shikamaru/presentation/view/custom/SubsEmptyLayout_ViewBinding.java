/*
 * Fills SubsEmptyLayout's four annotated views from a view tree and sets them back to null on
 * unbind. It is created when SubsEmptyLayout calls ButterKnife.bind.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;

public class SubsEmptyLayout_ViewBinding implements Unbinder {
    private SubsEmptyLayout target;

    @UiThread
    public SubsEmptyLayout_ViewBinding(SubsEmptyLayout target) {
        // The one-argument form searches the layout's own tree. This matches SubsEmptyLayout's
        // call, where the inflated view is the layout itself.
        this(target, target);
    }

    @UiThread
    public SubsEmptyLayout_ViewBinding(SubsEmptyLayout target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the message
        // names the field.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentView'", TextView.class);
        target.iconView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconView'", ImageView.class);
        target.retryView = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'retryView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubsEmptyLayout target = this.target;
        // Clearing the target first makes a second unbind throw instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.contentView = null;
        target.iconView = null;
        target.retryView = null;
    }
}
