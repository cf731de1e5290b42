/*
 * A small dropdown popup with two house-type choices; tapping either one passes that item's text
 * to a SelectTypeCallback and closes the window. initWindow inflates the menu, makes it the
 * content, binds the click handler, and sizes the window to a fixed width and a wrapped height.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.shikamaru.presentation.R;

public class HouseTypePopupWindow extends PopupWindow {

    private SelectTypeCallback selectTypeCallback;

    public HouseTypePopupWindow(Context context) {
        super(context);
        initWindow(context);
    }


    private void initWindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuView = inflater.inflate(R.layout.layout_housetype_window, null);

        setContentView(menuView);
        // Binding after setContentView connects the @OnClick method below to the two item views.
        ButterKnife.bind(this, menuView);

        //内容，高度，宽度
        int width = context.getResources().getDimensionPixelSize(R.dimen.shikamaru_px_164_w750);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Colour 0 is fully transparent, so only the menu layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);

    }


    @OnClick({R.id.tv_item1, R.id.tv_item2})
    public void onClick(View v) {
        // The item's visible text is the value reported; the window closes on every click, even
        // when no callback is set.
        if (v instanceof TextView) {
            if (selectTypeCallback != null) {
                selectTypeCallback.callback(((TextView) v).getText().toString());
            }
        }
        dismiss();
    }

    public void setSelectTypeCallback(SelectTypeCallback selectTypeCallback) {
        this.selectTypeCallback = selectTypeCallback;
    }

    public interface SelectTypeCallback {
        void callback(String type);
    }
}
