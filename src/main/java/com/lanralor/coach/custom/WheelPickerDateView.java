/*
 * Shows three wheel pickers (years from starYear to the current year, months 1 to 12, and days)
 * and writes the chosen date as yyyy-MM-dd into whichever of two text fields, start or end, is
 * selected. Scrolling any wheel updates the select* fields, may reload the day wheel for the month
 * and leap status, and then changeTextData refreshes the text and notifies an optional
 * WheelCallback. The date at initialisation is kept in curr* and serves as the upper bound in
 * getStartTime/getEndTime and the target of resetClick. Wheel positions map to values by offset:
 * year position is year minus starYear, and month or day position is value minus 1.
 */
package com.lanralor.coach.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.itheima.wheelpicker.WheelPicker;
import com.lanralor.coach.data.DayBean;
import com.lanralor.coach.databinding.ViewWheelPickerDateBinding;
import com.lanralor.coach.instance.WheelCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelPickerDateView extends LinearLayout {
    List<Integer> yearList = new ArrayList<>();
    List<Integer> monthList = new ArrayList<>();

    /**
     * Days per month in a common year, indexed by month minus 1; runDayArr is the same table with
     * 29 for February.
     */
    int[] dayArr = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    int[] runDayArr = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * Per-month day lists for common and leap years, appended by updateYearValue and read by
     * position in updateDayValue.
     */
    List<DayBean> dayBeans = new ArrayList<>();
    List<DayBean> runDayBeans = new ArrayList<>();
    WheelPicker wheelDatePickerYear;
    WheelPicker wheelDatePickerMonth;
    WheelPicker wheelDatePickerDay;

    /**
     * Month and day here are 1-based values, not wheel positions.
     */
    int selectYear, selectMonth, selectDay;
    WheelCallback callback;
    protected ViewWheelPickerDateBinding binding;

    boolean isTimeRegion = true;
    /**
     * First year on the year wheel, so year position 0 is 2010 and position 3 is 2013.
     */
    int starYear = 2010;
    //当前时间
    int currYear, currMonth, currDay;

    public WheelPickerDateView(Context context) {
        super(context);
        init();
    }

    public WheelPickerDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelPickerDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);

        // The binding is inflated without a parent and then added as the only child of this
        // vertical layout.
        binding = ViewWheelPickerDateBinding.inflate(LayoutInflater.from(getContext()));
        this.addView(binding.getRoot());

        wheelDatePickerYear = binding.wheelDatePickerYear;
        wheelDatePickerMonth = binding.wheelDatePickerMonth;
        wheelDatePickerDay = binding.wheelDatePickerDay;

        // This runs before the click listeners exist, so the first changeTextData only fills a
        // field if the layout already marks one as selected.
        initWheelView();

        binding.tvStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initCheckState(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.tvEnd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initCheckState(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Exactly one of the two fields ends up selected, and the current wheel date is written into
     * it right away.
     */
    private void initCheckState(boolean isCheck) {
        if (isCheck) {
            binding.tvStart.setSelected(true);
            binding.tvEnd.setSelected(false);
        } else {
            binding.tvStart.setSelected(false);
            binding.tvEnd.setSelected(true);
        }
        changeTextData();
    }

    /**
     * Writes into the start field if it is selected, otherwise into the end field; if neither is
     * selected, no text changes and only the callback fires with false.
     */
    protected void changeTextData() {
        String date = selectYear + "-" + fromtMonthDay(selectMonth) + "-" + fromtMonthDay(selectDay);
        if (binding.tvStart.isSelected()) {
            binding.tvStart.setText(date);
        } else if (binding.tvEnd.isSelected()) {
            binding.tvEnd.setText(date);
        }
        if (callback != null) {
            callback.changeTextData(binding.tvStart.isSelected());
        }
    }

    public void setWheelCallback(WheelCallback callback) {
        this.callback = callback;
    }

    /**
     * Zero-pads to two digits, for example 7 becomes "07" and 12 stays "12".
     */
    private String fromtMonthDay(int day) {
        return day < 10 ? ("0" + day) : ("" + day);
    }

    private void initWheelView() {
        //初始化滚动时间
        initWheelDate();
        //监听年选择
        wheelDatePickerYear.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                selectYear(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        wheelDatePickerMonth.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                selectMonth(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        wheelDatePickerDay.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                selectDay(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    protected void selectDay(int position) {
        // Day position 0 is day 1.
        selectDay = position + 1;
        changeTextData();
    }


    protected void selectMonth(int position) {
        selectMonth = position + 1;
        changeTextData();
        // Year is read from the year wheel's position plus starYear, and the month position
        // selects which day list to load.
        updateDayValue(wheelDatePickerYear.getCurrentItemPosition() + starYear, position);
    }

    protected void selectYear(int position) {
        // Reading from yearList gives the same value as position plus starYear, because the list
        // starts at starYear.
        selectYear = yearList.get(position);
        changeTextData();
        updateYearValue(position + starYear);
    }

    /**
     * 初始化日期
     */
    public void initWheelDate() {
        Calendar calendar = Calendar.getInstance();

        //获取当前年份
        selectYear = calendar.get(Calendar.YEAR);
        //获取当前月份
        selectMonth = calendar.get(Calendar.MONTH) + 1;

        //年：从starYear到当前年份
        initYearList();

        //月(12个月)
        for (int i = 0; i < 12; i++) {
            // Month values 1 to 12 sit at positions 0 to 11.
            monthList.add(i + 1);
        }
        wheelDatePickerMonth.setData(monthList);

        // The year and month wheels must be positioned before updateYearValue, because it reads
        // the month wheel's position to choose which day list to load.
        wheelDatePickerYear.setSelectedItemPosition(selectYear - starYear);
        wheelDatePickerMonth.setSelectedItemPosition(selectMonth - 1);

        //日：1日到 当前月的天数。
        updateYearValue(wheelDatePickerYear.getCurrentItemPosition() + starYear);
        // The day is set after the day list loads, because updatePickerDay overwrites selectDay
        // from the wheel position.
        selectDay = calendar.get(Calendar.DAY_OF_MONTH);
        wheelDatePickerDay.setSelectedItemPosition(selectDay - 1);

        // These values of today stay fixed afterwards and act as the limit for the validation
        // methods and the target of resetClick().
        currYear = selectYear;
        currMonth = selectMonth;
        currDay = selectDay;

        changeTextData();
    }

    protected void initYearList() {
        Calendar calendar = Calendar.getInstance();
        int currYear = calendar.get(Calendar.YEAR);
        for (int i = starYear; i <= currYear; i++) {
            yearList.add(i);
        }
        wheelDatePickerYear.setData(yearList);
    }

    /**
     * 初始化每个月份对应的日(不跟随年)
     * 1.先判断平年还是闰年
     * 2 .无论是不是闰年只计算2月份日，其他默认使用平年日
     * 3.闰年2月为29天
     */
    public void updateYearValue(int year) {

        //获取当前月份
        int monthPosition = wheelDatePickerMonth.getCurrentItemPosition();

        // Builds all twelve month entries and loads the day wheel only for the month at the month
        // wheel's current position; for example, in 2024 with February selected, the wheel gets
        // days 1 to 29.
        if (isRunYear(year)) {
            //闰年
            for (int k = 0; k < 12; k++) {
                DayBean dayBean = new DayBean();
                dayBean.setMonth(k + 1);
                List<Integer> dayList = new ArrayList<>();
                for (int l = 1; l <= runDayArr[k]; l++) {
                    dayList.add(l);
                    dayBean.setDay(dayList);
                }
                runDayBeans.add(dayBean);

                if (monthPosition == k) {
                    updatePickerDay(runDayBeans.get(monthPosition).getDay());
                }
            }

        } else {
            //平年
            for (int i = 0; i < 12; i++) {
                DayBean dayBean = new DayBean();
                dayBean.setMonth(i + 1);
                List<Integer> dayList = new ArrayList<>();
                for (int j = 1; j <= dayArr[i]; j++) {
                    dayList.add(j);
                    dayBean.setDay(dayList);
                }
                dayBeans.add(dayBean);

                if (monthPosition == i) {
                    updatePickerDay(dayBeans.get(monthPosition).getDay());
                }
            }
        }
    }

    /**
     * 根据年月返回日
     *
     * @param position
     */
    public void updateDayValue(int year, int position) {
        // Loads the day list at index position from the list for that year's leap status; if that
        // list has no entry at position, the day wheel is left as it is.
        if (isRunYear(year)) {
            //闰年
            for (int i = 0; i < runDayBeans.size(); i++) {
                if (position == i) {
                    updatePickerDay(runDayBeans.get(i).getDay());
                }
            }
        } else {
            //平年
            for (int i = 0; i < dayBeans.size(); i++) {
                if (position == i) {
                    updatePickerDay(dayBeans.get(i).getDay());
                }
            }
        }
    }

    /**
     * 更新Picker 日
     *
     * @param list
     */
    public void updatePickerDay(List<Integer> list) {
        wheelDatePickerDay.setData(list);
        // selectDay is taken from the position the day wheel reports after its data is replaced,
        // not from the previous selectDay.
        selectDay = wheelDatePickerDay.getCurrentItemPosition() + 1;
        changeTextData();
    }

    /**
     * 判断闰年
     * 闰年:如果能被 4 整除而不能被 100 整除，或者能被 400 整除，则是闰年。
     */
    public boolean isRunYear(int year) {
        // For example, 2024 and 2000 are leap years, while 1900 is not, because it is divisible by
        // 100 but not by 400.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            System.out.println(year + "是闰年");
            return true;
        } else {
            System.out.println(year + "不是闰年!");
            return false;
        }
    }

    /**
     * First checks the start date against today; that check returns either the date itself or the
     * error message, and an error is recognised by the substring 时间, which a yyyy-MM-dd string
     * never has.
     */
    public String getStartTime() {
        String startTime = binding.tvStart.getText().toString();
        String endTime = binding.tvEnd.getText().toString();
        String resultMess = "开始时间不能大于当前时间";
        String matchTime = this.isMatchNum(startTime, resultMess);
        // An empty end field skips the start-before-end comparison.
        if (matchTime.contains("时间") || TextUtils.isEmpty(endTime)) {
            return matchTime;
        }
        resultMess = "开始时间不能大于结束时间";
        return this.isMatchNum(startTime, endTime, resultMess);
    }

    /**
     * Text without a hyphen, including empty text, is returned unchanged; otherwise the text must
     * split into at least three numeric parts or the parse throws.
     */
    public String isMatchNum(String startTime, String resultMess) {
        if (!startTime.contains("-")) {
            return startTime;
        }
        String[] split = startTime.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        // Compares year, then month, then day against today, so 2023-12-01 passes when today is
        // 2024-01-05.
        if (year > currYear) {
            return resultMess;
        }
        if (year == currYear && month > currMonth) {
            return resultMess;
        }
        if (year == currYear && month == currMonth && day > currDay) {
            return resultMess;
        }
        return startTime;
    }

    /* 对时间大小的 进行判断
     * 是否是在开始时间之前*/
    public String isMatchNum(String startTime, String endTime, String resultMess) {
        // If either side has no hyphen, there is nothing to compare and the start text is
        // returned.
        if (!startTime.contains("-") || !endTime.contains("-")) {
            return startTime;
        }
        String[] split = startTime.split("-");
        String[] endSplit = endTime.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);

        int endYear = Integer.parseInt(endSplit[0]);
        int endMonth = Integer.parseInt(endSplit[1]);
        int endDay = Integer.parseInt(endSplit[2]);


        // Lexicographic comparison of the date parts: start 2023-05-10 against end 2023-04-30 has
        // equal years and 5 greater than 4, so the message is returned.
        if (year > endYear) {
            return resultMess;
        }
        if (year == endYear && month > endMonth) {
            return resultMess;
        }
        if (year == endYear && month == endMonth && day > endDay) {
            return resultMess;
        }
        return startTime;
    }

    /**
     * The end date is checked only against today, not against the start date.
     */
    public String getEndTime() {
        String endTime = binding.tvEnd.getText().toString();
        String resultMess = "结束时间不能大于当前时间";
        return this.isMatchNum(endTime, resultMess);
    }

    /**
     * When the start/end row is hidden, the start field is forced to be selected so that wheel
     * changes keep writing into it.
     */
    public void initTimeRegion(boolean isTimeRegion) {
        this.isTimeRegion = isTimeRegion;
        binding.llTimeRegion.setVisibility(isTimeRegion ? VISIBLE : GONE);
        if (!isTimeRegion) {
            initCheckState(true);
        }
    }

    public void resetClick() {
        // Moves the wheels to today's positions and restores the select* fields directly, without
        // reloading the day list.
        wheelDatePickerYear.setSelectedItemPosition(currYear - starYear);
        wheelDatePickerMonth.setSelectedItemPosition(currMonth - 1);
        wheelDatePickerDay.setSelectedItemPosition(currDay - 1);
        selectYear = currYear;
        selectMonth = currMonth;
        selectDay = currDay;
        changeTextData();
    }

    /**
     * Expects a yyyy-MM-dd string; other text makes the split or parse fail.
     */
    public void resetClick(String startTime) {
        String[] split = startTime.split("-");
        selectYear = Integer.parseInt(split[0]);
        selectMonth = Integer.parseInt(split[1]);
        selectDay = Integer.parseInt(split[2]);

        wheelDatePickerYear.setSelectedItemPosition(selectYear - starYear);
        wheelDatePickerMonth.setSelectedItemPosition(selectMonth - 1);
        // The day list follows the new month first; refreshing it re-reads selectDay.
        updateYearValue(selectYear);
        selectDay = Integer.parseInt(split[2]);
        //日：1日到 当前月的天数。
        wheelDatePickerDay.setSelectedItemPosition(selectDay - 1);
        changeTextData();
    }
}
