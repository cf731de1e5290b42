/*
 * Shows a full-screen action sheet: one horizontally scrolling row of items per
 * ActionSheetListType, then a cancel row. The constructor binds the layout, registers with
 * EventManager and hands the data to an ActionSheetPresenter whose view is this dialog. A cancel
 * tap or an ActionSheetClickEvent calls dismiss, which releases the bindings, the presenter and
 * the event registration.
 */
package com.zennevex.shikamaru.presentation.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.ActionSheetClickEvent;
import com.zennevex.shikamaru.presentation.event.EventListenerInterface;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.model.ActionSheetItemType;
import com.zennevex.shikamaru.presentation.model.ActionSheetListType;
import com.zennevex.shikamaru.presentation.presenter.ActionSheetPresenter;
import com.zennevex.shikamaru.presentation.utils.RecycleViewUtils;
import com.zennevex.shikamaru.presentation.view.ActionSheetView;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindActionSheetDataImpl;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;

public class ActionSheetDialog extends FullscreenDialog implements ActionSheetView, EventListenerInterface {
    @BindView(R.id.ll_action_root)
    LinearLayout mRootView;
    private Unbinder unbinder;
    protected ActionSheetPresenter presenter;

    public ActionSheetDialog(@NonNull Context context, ActionSheetListType[] data) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_action_sheet, null);
        // Binding happens before initPresenter, so mRootView is already set when rows are
        // rendered; the unbinder is kept for dismiss.
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        // This registration is paired with removeListener in dismiss; while registered,
        // actionSheetEvent receives posted click events.
        EventManager.addListener(this);
        initPresenter(context, data);
    }

    private void initPresenter(Context context, ActionSheetListType[] data) {
        presenter = new ActionSheetPresenter(context);
        // The view is attached before initialize and renderActionData, so the presenter already
        // holds this dialog when it renders.
        presenter.setView(this);
        presenter.initialize();
        presenter.renderActionData(data);
    }

    @Override
    public void dismiss() {
        // Super runs first; after unbind, mRootView is null, so rows must not be rendered into
        // this dialog again.
        super.dismiss();
        unbinder.unbind();
        if (presenter != null) {
            presenter.destroy();
        }
        EventManager.removeListener(this);
    }

    @Subscribe
    public void actionSheetEvent(ActionSheetClickEvent event) {
        dismiss();
    }

    @Override
    public void shareWechat() {

    }

    @Override
    public void shareMoment() {

    }

    @Override
    public void shareChat() {

    }

    @Override
    public void shareQQ() {

    }

    @Override
    public void collection() {

    }

    @Override
    public void copyLink() {

    }

    @Override
    public void report() {

    }

    @Override
    public void shareMore() {

    }

    @Override
    public void renderActionData(ActionSheetListType[] lists) {
        // A null or empty array changes nothing and adds no cancel row; otherwise old rows are
        // cleared, so repeated calls replace them. Two lists, for example, give three children:
        // two item rows and the cancel row.
        if (lists != null && lists.length > 0) {
            mRootView.removeAllViews();
            for (ActionSheetListType type : lists) {
                View listView = View.inflate(getContext(), R.layout.layout_action_list, null);
                RecyclerView recyclerView = (RecyclerView) listView.findViewById(R.id.rv_acition);
                RecycleViewUtils.useRecycledViewPool(recyclerView);
                CommonAdapter<ActionSheetItemType> actionAdapter = new CommonAdapter<>();
                // Each row gets its own adapter and a horizontal layout manager, filled from that
                // type's items array.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(actionAdapter);
                BindActionSheetDataImpl bindData = new BindActionSheetDataImpl();
                actionAdapter.setOnBindDataInterface(bindData);
                actionAdapter.setData(Arrays.asList(type.items));
                mRootView.addView(listView);
            }
            // The cancel row is added once, after all item rows, so it is always last.
            View cancelView = View.inflate(getContext(), R.layout.layout_action_cancel, null);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mRootView.addView(cancelView);
        }
    }
}
