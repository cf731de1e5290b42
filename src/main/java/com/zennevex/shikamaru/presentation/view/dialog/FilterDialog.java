/*
 * Shows a full-screen SingleFilterView over the given options and current selection. When the user
 * chooses a single item, its underlying config item is forwarded to the caller's
 * SelectionCallback.
 */
package com.zennevex.shikamaru.presentation.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zennevex.shikamaru.presentation.model.SelectableFilterItemModel;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSelectableFilterDataImpl;
import com.zennevex.shikamaru.presentation.view.custom.SingleFilterView;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import java.util.List;
import java.util.Set;

public class FilterDialog extends FullscreenDialog implements BindSelectableFilterDataImpl.SelectionCallback {

    private SelectionCallback mCallback;

    public FilterDialog(
            @NonNull Context context,
            List<SkmrConfig.ChooseConfigInfo> data,
            Set<SkmrConfig.ChooseConfigItem> selection,
            SelectionCallback callback) {

        super(context);

        mCallback = callback;
        // The dialog itself is passed as the view's callback, so selections come back through
        // onSingleSelected.
        SingleFilterView filterView = new SingleFilterView(context, data, selection, this);
        setContentView(filterView);

        // A back press and touches outside the content both cancel the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onSingleSelected(SelectableFilterItemModel item) {
        // A null callback drops the selection silently; the dialog is not dismissed here.
        if (mCallback != null) {
            mCallback.onSingleSelected(item.getData());
        }
    }

    public interface SelectionCallback {
        void onSingleSelected(SkmrConfig.ChooseConfigItem category);
    }
}
