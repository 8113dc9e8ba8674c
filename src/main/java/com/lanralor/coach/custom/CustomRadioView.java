/*
 * Holds one option row, inflated from a layout, that shows a name and a check icon, bound to a
 * RadioCheckBean. initData must run before initState, because initState writes the selection back
 * into the bound bean. The bean's selected flag and the row's visuals always change together.
 */
package com.lanralor.coach.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanralor.coach.R;
import com.lanralor.coach.data.RadioCheckBean;

public class CustomRadioView {
    public TextView tvName;
    public ImageView ivRadio;
    public View content;
    public RadioCheckBean bean;
    public boolean isSelect;

    public CustomRadioView(Context context) {
        // Inflated without a parent, so the root's layout params are not applied; the caller
        // supplies them when adding content.
        content = LayoutInflater.from(context).inflate(R.layout.view_custom_radio, null);
        tvName = content.findViewById(R.id.tv_name);
        ivRadio = content.findViewById(R.id.iv_radio);

    }

    public void initData(RadioCheckBean bean) {
        this.bean = bean;
        tvName.setText(bean.getName());
        initState(bean.getSelect());
    }

    public void initState(boolean isSelect) {
        bean.setSelect(isSelect);
        tvName.setSelected(isSelect);
        // A deselected row removes the icon entirely with GONE, so it takes no space.
        ivRadio.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }

}
