/*
 * Builds a vertical grid of CustomRadioView options from a RadioCheckBean list, num options per
 * horizontal row. It supports single choice (the default), multiple choice and a read-only mode. A
 * bean with a sub-list gets a nested, hidden RadioAreaView of its own, which is shown when that
 * bean is picked in single-choice mode. Selection lives in the beans, so the query methods read
 * dataList rather than the views. radioList holds the views in the same order as dataList, which
 * checkedIndex relies on.
 */
package com.lanralor.coach.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanralor.coach.data.RadioCheckBean;
import com.lanralor.coach.instance.ItemVIewClick;
import com.lanralor.coach.util.DpUtil;
import com.lanralor.coach.util.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/****
 *  控件默认选择至上而下的序列，默认只能单选
 *
 * ****/
public class RadioAreaView extends LinearLayout {

    private List<CustomRadioView> radioList = new ArrayList<>();
    private boolean isCheckbox = false;//默认单选，多选模式 use：isCheckbox==true
    private List<RadioCheckBean> dataList;//这里默认为全局UI数据
    private boolean isNoEdit = false;
    private ItemVIewClick itemVIewClick;
    /***
     * 默认创建一个View时，isCheckbox 和 isNoEdit 均是false的
     * ***/
    public RadioAreaView(Context context) {
        super(context);
        init();
    }

    public RadioAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadioAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * Sets the mode flags before building, so click handlers created by the build read the new
     * modes.
     */
    public void initRidoAreaView(float num, List<RadioCheckBean> dataList, boolean isFrist,
                                 boolean isCheckbox, boolean isNoEdit) {
        this.isCheckbox = isCheckbox;
        this.isNoEdit = isNoEdit;
        initRidoAreaView(num, dataList, isFrist);
    }

    public void initRidoAreaView(float num, List<RadioCheckBean> dataList, boolean isFrist, boolean isCheckbox) {
        this.isCheckbox = isCheckbox;
        initRidoAreaView(num, dataList, isFrist);
    }

    /******
     * 初始化数据
     *
     * @param num  每行item数量
     * @param list Item
     * @param frist 是否与上一个模块留出顶部间距
     * *****/
    public void initRidoAreaView(float num, List<RadioCheckBean> list, boolean frist) {
        // Rebuilding drops all earlier rows, nested areas and views, so calling this again fully
        // replaces the previous content.
        removeAllViews();
        radioList.clear();
        dataList = list;
        LinearLayout linearLayout = null;
        int startPadding = DpUtil.dp2px(getContext(), 15);
        int topPadding = DpUtil.dp2px(getContext(), 12);
        int itemPadding = DpUtil.dp2px(getContext(), 8);
        int rightPadding = DpUtil.dp2px(getContext(), 7);

        for (final RadioCheckBean bean : dataList) {
            // A new row starts at every index that is a multiple of num. With num 3, items 0, 3
            // and 6 each open a row. The first item always does, so linearLayout is set before it
            // is used below.
            if (dataList.indexOf(bean) % num == 0) {
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DpUtil.dp2px(getContext(), 32));
                // Only the first row gets a top margin, and only when frist is true; every row
                // gets the same bottom margin.
                params.setMargins(startPadding, frist && linearLayout == null ? topPadding : 0, rightPadding, topPadding);
                linearLayout = new LinearLayout(getContext());
                linearLayout.setWeightSum(num);
                linearLayout.setLayoutParams(params);
                linearLayout.setOrientation(HORIZONTAL);
                addView(linearLayout);
            }
            final CustomRadioView radioView = new CustomRadioView(getContext());
            radioView.initData(bean);
            radioList.add(radioView);
            bean.setContent(radioView.content);
            // Called after setContent, since the visibility change acts on the bean's view.
            bean.changeVisable(bean.getVisable());
            radioView.content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In read-only mode a click only shows a toast; the selection and the listener
                    // are left untouched.
                    if (isNoEdit) {
                        ToastUtil.show(getContext(), "不可以编辑");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (isCheckbox) {
                        // Multiple-choice mode toggles just this item and leaves the others and
                        // any nested areas unchanged.
                        radioView.initState(!bean.getSelect());
                    } else {
                        // Single-choice mode clears every item and hides every nested area, then
                        // selects this item and shows its own nested area if it has one.
                        clearCheckList();
                        radioView.initState(true);//触发刷新item
                        checkedAreaView(bean);
                    }

                    if (itemVIewClick != null) {
                        itemVIewClick.itemVIewClick(bean, dataList.indexOf(bean));
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(initItemWidth(num, bean.getWidth()), LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, itemPadding, 0);
            linearLayout.addView(radioView.content, params);
            // The nested area is added to this vertical layout after the current row, so it
            // appears below the row holding its bean and before any later rows.
            initAreaView(bean);
        }
    }

    public void setItemVIewClick(ItemVIewClick itemVIewClick) {
        this.itemVIewClick = itemVIewClick;
    }

    public ItemVIewClick getItemVIewClick() {
        return itemVIewClick;
    }

    /**
     * width is the item's share in grid cells and px is the dp to subtract for row padding and
     * gaps. For example, num 4 and width 1 give ratio 0.25 and px 30 + 3*8 = 54, so the item is a
     * quarter of (screen width - 54dp). A width equal to num gives ratio 1 and subtracts only
     * 30dp.
     */
    private int initItemWidth(float num, float width) {
        float ratio = width / num; //按单格宽度计算
        float px = ratio == 1 ? 30 : 30 + (num - 1) * 8; //每行间隙 与 左右padding合理化数据 px
        return (int) (ratio * (DpUtil.getScreenWidth(getContext()) - DpUtil.dp2pxFloat(getContext(), px)));//一行为单位，item的宽度
    }

    private void checkedAreaView(RadioCheckBean bean) {
        if (bean.getSubList() == null) {
            return;
        }
        if (bean.getRadioArea() != null) {
            bean.getRadioArea().setVisibility(VISIBLE);
        }
    }

    private void initAreaView(RadioCheckBean bean) {
        if (bean.getSubList() == null) {
            return;
        }
        RadioAreaView areaView = new RadioAreaView(getContext());
        // Nested areas always use 4 items per row, no top spacing and the default single-choice,
        // editable mode.
        areaView.initRidoAreaView(4, bean.getSubList(), false);
        areaView.setVisibility(GONE);
        addView(areaView);
        bean.setRadioArea(areaView);
    }

    //全部恢复默认
    public void clearCheckList() {
        for (CustomRadioView view : radioList) {
            view.initState(false);
        }
        for (RadioCheckBean bean : dataList) {
            if (bean.getRadioArea() != null) {
                bean.getRadioArea().setVisibility(GONE);
            }
        }
    }

    //选择指定项
    public void checkedIndex(int index) {
        // Guards against calls before any data is set and against indexes past the end; the checks
        // mirror a single-choice click, without notifying the listener.
        if (dataList == null || index >= dataList.size()) {
            return;
        }
        clearCheckList();
        radioList.get(index).initState(true);
        checkedAreaView(dataList.get(index));
    }

    /***
     * @return 获取当前选择的item，多选返回第一个选择的
     * **/
    public RadioCheckBean checkedBean() {
        for (RadioCheckBean bean : dataList) {
            if (bean.getSelect()) {
                return bean;
            }
        }
        return null;
    }

    /***
     * @return 获取当前选项的所有id
     * **/
    public ArrayList<String> getCheckIds() {
        if (dataList == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (RadioCheckBean bean : dataList) {
            if (bean.getSelect()) {
                list.add(bean.getId() + "");
            }
        }
        return list;
    }

    /***
     * @return 获取当前选项的name，多选返回第一个选择的
     * **/
    public String getCheckName() {
        if (dataList == null) {
            return null;
        }
        String name = null;
        for (RadioCheckBean bean : dataList) {
            if (bean.getSelect()) {
                name = bean.getName();
                break;
            }
        }
        return name;
    }

    /*****
     * 通过代码设置默认选中的ITem
     * @param list id列表
     * ****/
    public void initCheckIdList(ArrayList<String> list) {
        // Each view is cleared and then selected when its bean's id, as a string, appears in list.
        // This rewrites the bean flags too, so the query methods see the result. Nested areas are
        // not shown.
        for (CustomRadioView view : radioList) {
            view.initState(false);
            for (String str : list) {
                if (str.equals(String.valueOf(view.bean.getId()))) {
                    view.initState(true);
                    break;
                }
            }
        }
    }
}
