/*
 * Shows a merchant's income summary in three sections that are filled from separate network calls:
 * totals with a per-tag breakdown, six-month revenue lines, and a ranking list. onCreate builds
 * the chart and lists, then calls updateView with the sort view's current SearchBean. A filter
 * change or an "editNoteSuccess" event repeats that call. Each response callback fills its own
 * section and then re-checks the empty placeholder, because the responses can finish in any order.
 * The line chart's entries and running maximum are rebuilt on each line response and are also read
 * by the selection listener that swaps point icons. A separate export path asks for write
 * permission, fetches the income records and writes them to an Excel file, one row per record.
 */
package com.lanralor.coach.activity

import android.Manifest
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.reflect.TypeToken
import com.lanralor.coach.R
import com.lanralor.coach.adapter.CountTagAdapter
import com.lanralor.coach.adapter.LineExplainAdapter
import com.lanralor.coach.adapter.MyAccountAdapter
import com.lanralor.coach.adapter.TagExplainAdapter
import com.lanralor.coach.base.AbsActivity
import com.lanralor.coach.custom.count.MyDayLineFormatter
import com.lanralor.coach.custom.count.MyLineYFormatter
import com.lanralor.coach.custom.count.XYMarkerView
import com.lanralor.coach.data.BaseDetailListBean
import com.lanralor.coach.data.CountGeneralBean
import com.lanralor.coach.data.CountLineBean
import com.lanralor.coach.data.CountMonthBean
import com.lanralor.coach.data.CountTagBean
import com.lanralor.coach.data.ExportBean
import com.lanralor.coach.data.MyAccountBean
import com.lanralor.coach.data.SearchBean
import com.lanralor.coach.databinding.ActivityCountAccountBinding
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.CommonCallback
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.instance.SortCallBack
import com.lanralor.coach.util.DpUtil
import com.lanralor.coach.util.ExcelUtil
import com.lanralor.coach.util.JumpActivityUtil
import com.lanralor.coach.util.ProcessResultUtil
import com.lanralor.coach.util.StringUtil
import com.lanralor.coach.util.TimeFormatUtil
import com.lanralor.coach.util.ToastUtil
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 收入统计-收入总览
 * */
class CountAccountActivity : AbsActivity(), OnChartValueSelectedListener {

    /**
     * Read from the "merchantId" intent extra, with 0 when the extra is absent. It is passed to
     * every request, to the sort view, to the account adapter and to the jump helpers.
     */
    var merchantId: Int = 0
    /**
     * Not a copy: this reads the sort view's own SearchBean, so changes made here (such as
     * textName) stay in the filter state.
     */
    val searchBean: SearchBean get() = binding.sortView.searchBean
    /**
     * Assigned in onCreate before initView runs. Anything that touches binding, including the
     * searchBean getter, must run after that point.
     */
    lateinit var binding: ActivityCountAccountBinding
    /**
     * Holds the most recent general summary and is replaced on each successful general response.
     */
    var generalBean: CountGeneralBean? = null
    private lateinit var tagExplainAdapter: TagExplainAdapter
    private lateinit var tagAdapter: CountTagAdapter
    private lateinit var lineExplainAdapter: LineExplainAdapter
    private lateinit var mLineChart: LineChart
    private lateinit var accountAdapter: MyAccountAdapter
    /**
     * Holds one entry list per line data set, added in initLineData. onValueSelected walks every
     * list to reset the point icons, so initCountLineView clears it before each rebuild.
     */
    private val lineEntrysList: ArrayList<List<Entry>> = ArrayList()

    //权限
    var processResultUtil: ProcessResultUtil? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        merchantId = intent.getIntExtra("merchantId", 0)
        binding = ActivityCountAccountBinding.inflate(layoutInflater)
        // Registered here and unregistered in onDestroy, so events are only received while the
        // activity exists.
        EventBus.getDefault().register(this)

        setContentView(binding.root)
        initView()
        // The first load uses the sort view's default filter. It must come after initView, because
        // the response callbacks fill adapters and the chart that initView creates.
        updateView(searchBean)
    }

    private fun initView() {
        processResultUtil = ProcessResultUtil(this)
        setTitle("收入总计")

        // When the filter changes, the callback stamps the bean with the sort view's time label
        // and reloads all three sections.
        binding.sortView.initData(merchantId, true, true, object : SortCallBack {
            override fun sortCallBack(type: Int, bean: SearchBean) {
                bean.textName = binding.sortView.getSortTextTime()
                updateView(bean)
            }
        })
        // Caps the shop name at two thirds of the screen width. The integer division runs first,
        // so a 1080 px screen gives 1080 / 3 * 2 = 720 px.
        binding.tvShopName.maxWidth = DpUtil.getScreenWidth(this) / 3 * 2

        clickView()

        initPieChatView()
        initTagRecycler()
        initLineChart()
        initLineExplainRecycler()
        initAcountRecycler()
    }

    private fun clickView() {
        binding.tvAcountRank.setOnClickListener {
            JumpActivityUtil.jumpRankDetail(this, merchantId)
        }
    }

    /**
     * Only the legend list is set up here. The pie view receives its data later, in
     * initGeneralView.
     */
    private fun initPieChatView() {
        initTagExplainRecycler()
    }

    private fun initTagExplainRecycler() {
        binding.recyclerViewTagExplain.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerViewTagExplain.setHasFixedSize(true)
        tagExplainAdapter = TagExplainAdapter(this)
        binding.recyclerViewTagExplain.adapter = tagExplainAdapter

        tagExplainAdapter.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
            }

            override fun itemVIewClick2(bean: Any?, index: Int) {
            }
        })

    }

    private fun initTagRecycler() {
        binding.recyclerViewTag.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerViewTag.setHasFixedSize(true)
        tagAdapter = CountTagAdapter(this)
        binding.recyclerViewTag.adapter = tagAdapter

        tagAdapter.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
                // The tag adapter is filled with bean.tagGeneral in initGeneralView. Items of any
                // other type would throw ClassCastException at this cast.
                val tagBean = bean as CountTagBean
                // Writes the tapped tag into a copy of the shared filter before passing it on, so
                // the filter itself stays without a tag.
                val tagSearch = JSON.parseObject(JSON.toJSONString(searchBean), SearchBean::class.java)
                tagSearch.tagId = tagBean.id
                tagSearch.tagName = tagBean.tagName
                JumpActivityUtil.jumpTagDetail(this@CountAccountActivity, merchantId, tagSearch)
            }

            override fun itemVIewClick2(bean: Any?, index: Int) {
            }
        })
    }

    private fun initAcountRecycler() {
        binding.recyclerViewAccount.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerViewAccount.setHasFixedSize(true)
        accountAdapter = MyAccountAdapter(this)
        // The account rows get the same merchant id that the ranking request uses.
        accountAdapter.setMchId(merchantId)
        accountAdapter.isClick = true
        binding.recyclerViewAccount.adapter = accountAdapter

        accountAdapter.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
            }

            override fun itemVIewClick2(bean: Any?, index: Int) {
            }
        })
    }

    private fun initLineExplainRecycler() {
        // Horizontal strip listing the lines; it receives the same CountLineBean list as the
        // chart.
        binding.recyclerViewLineExplain.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewLineExplain.setHasFixedSize(true)
        lineExplainAdapter = LineExplainAdapter(this)
        binding.recyclerViewLineExplain.adapter = lineExplainAdapter

        lineExplainAdapter.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
            }

            override fun itemVIewClick2(bean: Any?, index: Int) {
            }
        })
    }

    //曲线图表
    var lineMarker: XYMarkerView? = null
    var lineFormatter: MyDayLineFormatter? = null
    fun initLineChart() {

        mLineChart = binding.mLineChart
        mLineChart.setDrawGridBackground(false)

        mLineChart.description.isEnabled = false
        // enable touch gestures
        mLineChart.setTouchEnabled(true)

        // enable scaling and dragging
        mLineChart.setDragEnabled(true)
        // Dragging is allowed but zooming is not, so the six-month view keeps a fixed scale.
        mLineChart.setScaleEnabled(false)
        //if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(false)

        // This activity's onValueSelected swaps the icon of the tapped point.
        mLineChart.setOnChartValueSelectedListener(this)

        // create a custom MarkerView
        lineMarker = XYMarkerView(this)
        // The marker needs the chart so it can keep its popup inside the chart bounds.
        lineMarker!!.setChartView(mLineChart) // For bounds control
        mLineChart.setMarker(lineMarker)

        val xAxis = mLineChart.xAxis
        lineFormatter = MyDayLineFormatter()
        // Set once here, then set again in initLineData after the formatter receives each set's
        // month list.
        xAxis.valueFormatter = lineFormatter
        xAxis.enableGridDashedLine(10f, 10f, 1f)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.gridColor = ContextCompat.getColor(this, R.color.line_color)
        xAxis.gridLineWidth = 1f
        xAxis.axisLineColor = ContextCompat.getColor(this, R.color.white)
        xAxis.axisLineWidth = 0f
        // Forces six labels, matching the six x positions 0 to 5 produced by initMonthData.
        xAxis.setLabelCount(6, true)
        xAxis.textColor = ContextCompat.getColor(this, R.color.color_74757E)


        val custom = MyLineYFormatter("元")
        val leftAxis = mLineChart.axisLeft
        leftAxis.removeAllLimitLines() // reset all limit lines to avoid overlapping lines
        // The y axis starts at zero. initLineData decides the top of the axis.
        leftAxis.axisMinimum = 0f
        leftAxis.valueFormatter = custom
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        leftAxis.setDrawZeroLine(false)

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true)

        leftAxis.gridColor = ContextCompat.getColor(this, R.color.white)
        leftAxis.gridLineWidth = 1f
        leftAxis.axisLineColor = ContextCompat.getColor(this, R.color.white)
        leftAxis.axisLineWidth = 1f
        leftAxis.textColor = ContextCompat.getColor(this, R.color.white)

        mLineChart.axisRight.isEnabled = false

        // The y animation is started once, during setup.
        mLineChart.animateY(1000)

        // get the legend
        val l = mLineChart.legend
        // The legend is disabled; the line explain list shows the series instead.
        l.isEnabled = false
        // draw legend entries as lines
        l.form = Legend.LegendForm.LINE
    }

    /**
     * Running maximum of totalMoney across all sets in one rebuild. initCountLineView resets it to
     * 0 before the sets are built.
     */
    var maxMoney = 0f
    private fun initLineData(countLineList: List<CountMonthBean>, colorStr: String): LineDataSet {
        //6个月的数据
        val yVals1 = ArrayList<Entry>()

        for (countBean in countLineList) {
            val price = countBean.totalMoney.toFloat()
            // The first value seeds the maximum, and later values replace it only when they are
            // larger.
            if (maxMoney == 0f) {
                maxMoney = price
            } else if (price > maxMoney) {
                maxMoney = price
            }

            // Each entry gets its own tinted drawable. colorStr is stored as the entry's data so
            // onValueSelected can rebuild the normal icon later.
            val drawable = initPoint(colorStr)
            // x is the month index 0 to 5 from initMonthData, and y is the total amount.
            yVals1.add(
                Entry(
                    countBean.month.toFloat(),
                    countBean.totalMoney.toFloat(), drawable, colorStr
                )
            )
        }

        // Re-decided after each set using the accumulated maximum, so the last set's call reflects
        // every line. For example, a maximum of 350 fixes the axis at 0–1000, while a maximum of
        // 2400 lets the chart scale automatically.
        if (maxMoney < 1000f) {
            mLineChart.axisLeft.axisMaximum = 1000f
        } else {
            mLineChart.axisLeft.resetAxisMaximum()
        }

        lineFormatter!!.setLineEntrys(countLineList)
        mLineChart.xAxis.valueFormatter = lineFormatter

        var set: LineDataSet
        // initCountLineView calls mLineChart.clear() first, which leaves data null. In that flow
        // every call takes the else branch and builds a new styled set; the first branch would
        // overwrite data set 0.
        if (mLineChart.data != null && mLineChart.data.dataSetCount > 0) {
            set = mLineChart.data!!.getDataSetByIndex(0) as LineDataSet
            set.values = yVals1
            mLineChart.data!!.notifyDataChanged()
            mLineChart.notifyDataSetChanged()
            lineEntrysList.add(yVals1)
        } else {
            // create a dataset and give it a type
            set = LineDataSet(yVals1, "")
            set.setDrawIcons(true)

            // A zero space length gives a dash pattern with no gaps, so the line draws solid.
            set.enableDashedLine(10f, 0f, 0f)
            set.enableDashedHighlightLine(10f, 0f, 0f)
            set.color = Color.parseColor(colorStr)
            set.setCircleColor(Color.parseColor(colorStr))
            set.lineWidth = 1f
            set.circleRadius = 3f
            set.setDrawCircleHole(false)
            set.valueTextSize = 9f
            set.setDrawFilled(false)
            set.formLineWidth = 1f
            set.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
            set.formSize = 15f

            // Point values are not drawn on the chart; the marker shows a value when a point is
            // tapped.
            set.setDrawValues(false)

            lineEntrysList.add(yVals1)
        }

        return set
    }

    /**
     * mutate() gives this drawable its own state, so tinting it leaves other drawables loaded from
     * the same resource unchanged. Color.parseColor throws IllegalArgumentException for a string
     * it cannot parse.
     */
    private fun initPoint(colorStr: String): Drawable {
        val drawable = resources.getDrawable(R.mipmap.study_line_dian).mutate()
        DrawableCompat.setTint(drawable, Color.parseColor(colorStr))
        return drawable
    }

    /**
     * Restores every point to its tinted dot, using the color saved in entry.data, then gives the
     * selected entry the pressed icon and redraws. The PieEntry check leaves pie selections
     * untouched.
     */
    override fun onValueSelected(e: Entry, h: Highlight?) {
        //饼状图的不算
        if (e !is PieEntry) {
            for (entrys in lineEntrysList) {
                for (entry in entrys) {
                    entry.icon = initPoint(entry.data.toString())
                }
            }

            e.icon = resources.getDrawable(R.mipmap.study_line_dian_pessed)
            mLineChart.invalidate()
        }
    }

    override fun onNothingSelected() {
    }

    /**
     * Starts three independent requests. The ranking request takes no search filter, only the
     * merchant id and the literal arguments 1 and 5.
     */
    private fun updateView(searchBean: SearchBean) {
        postGeneralNet(searchBean)
        postCountLineNet(searchBean)
        postRankListNet()
    }

    private fun postGeneralNet(searchBean: SearchBean) {
        HttpCoachUtil.postGeneralNet(merchantId, searchBean, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                // Only onSuccess is overridden, so a failed request leaves the section as it was.
                val bean = JSON.parseObject(info, CountGeneralBean::class.java)
                initGeneralView(bean)
            }
        })

    }

    private fun initGeneralView(bean: CountGeneralBean) {
        generalBean = bean
        binding.llMain.visibility = View.VISIBLE
        // Shows the record count and the total formatted by StringUtil.formatAtm.
        binding.tvMoneyNum.text = "共" + bean.count + "笔，合计"
        binding.tvMoney.text = StringUtil.formatAtm(bean.totalMoney)

        // Null or empty shows "全部场馆". One shop shows its name alone. More shops show the first
        // name plus the count; for example, 3 shops gives "等3家店铺".
        val shopNameList = binding.sortView.getShopNameList()
        if (shopNameList != null && shopNameList.size != 0) {
            if (shopNameList.size == 1) {
                binding.tvShopName.text = shopNameList[0]
                binding.tvShopNum.text = ""
            } else {
                binding.tvShopName.text = shopNameList[0]
                binding.tvShopNum.text = "等" + shopNameList.size + "家店铺"
            }
        } else {
            binding.tvShopName.text = "全部场馆"
            binding.tvShopNum.text = ""
        }

        // Coaches follow the same rule as shops, and a single coach shows the "教练" title.
        val coachNameList = binding.sortView.getCoachNameList()
        if (coachNameList != null && coachNameList.size != 0) {
            if (coachNameList.size == 1) {
                binding.tvCoachName.text = coachNameList[0]
                binding.tvCoachTitle.text = "教练"
            } else {
                binding.tvCoachName.text = coachNameList[0]
                binding.tvCoachTitle.text = "等" + coachNameList.size + "位教练"
            }
        } else {
            binding.tvCoachName.text = "全部教练"
            binding.tvCoachTitle.text = ""
        }

        binding.tvTime.visibility = View.GONE
        // Reads the sort view's current filter, not the bean that was sent. typeTime 1 and 2 have
        // fixed labels; otherwise a non-null startDate shows a start-to-end range; otherwise the
        // label stays hidden.
        if (searchBean.typeTime == 1) {
            binding.tvTime.text = "近一个月"
            binding.tvTime.visibility = View.VISIBLE
        } else if (searchBean.typeTime == 2) {
            binding.tvTime.text = "近三个月"
            binding.tvTime.visibility = View.VISIBLE
        } else if (searchBean.startDate != null) {
            binding.tvTime.text = searchBean.startDate + "至" + searchBean.endDate
            binding.tvTime.visibility = View.VISIBLE
        }

        // The pie chart, its legend and the tag list all receive the same tagGeneral list. All
        // three are hidden when that list is null or empty.
        if (bean.tagGeneral == null || bean.tagGeneral.isEmpty()) {
            binding.llPie.visibility = View.GONE
            binding.llPieTitle.visibility = View.GONE
            binding.recyclerViewTag.visibility = View.GONE
        } else {
            binding.llPie.visibility = View.VISIBLE
            binding.llPieTitle.visibility = View.VISIBLE
            binding.recyclerViewTag.visibility = View.VISIBLE

            binding.viewPiechart.setData(bean.tagGeneral)
            tagExplainAdapter.notifyDataSetChanged(bean.tagGeneral)
            tagAdapter.notifyDataSetChanged(bean.tagGeneral)
        }
        isShowEmptyView()
    }

    private fun postCountLineNet(searchBean: SearchBean) {
        HttpCoachUtil.postCountLineNet(merchantId, searchBean, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                val countLineList = JSON.parseArray(info, CountLineBean::class.java)
                initCountLineView(countLineList)
            }
        })
    }

    private fun initCountLineView(countLineList: List<CountLineBean>) {
        // The null check covers a parseArray result that comes back null.
        if (countLineList == null || countLineList.isEmpty()) {
            binding.llLineTitle.visibility = View.GONE
            mLineChart.visibility = View.GONE
            binding.recyclerViewLineExplain.visibility = View.GONE
        } else {
            binding.llLineTitle.visibility = View.VISIBLE
            mLineChart.visibility = View.VISIBLE
            binding.recyclerViewLineExplain.visibility = View.VISIBLE

            // Entries, chart data and the maximum are reset before rebuilding. Otherwise old icons
            // would be touched on selection and an old maximum could hold the axis at the wrong
            // height.
            lineEntrysList.clear()
            mLineChart.clear()
            maxMoney = 0f

            val sets = ArrayList<ILineDataSet>()
            for (lineBean in countLineList) {
                // The end month comes from the sort view's current filter, not from the argument
                // given to postCountLineNet.
                val lineBeans = initMonthData(lineBean.monthRevenueInfoList, searchBean.endDate)
                sets.add(initLineData(lineBeans, lineBean.colorStr))
            }

            // The chart data is assigned only after every line's set has been built.
            val data = LineData(sets)
            mLineChart.data = data

            lineExplainAdapter.notifyDataSetChanged(countLineList)
        }

        isShowEmptyView()
    }

    private fun postRankListNet() {
        HttpCoachUtil.postRankDetailNet(merchantId, 1, 5, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                val bean: Any? = JSON.parseObject(info,
                    object : TypeToken<BaseDetailListBean<MyAccountBean>>() {

                    }.type)
                // The cast matches the TypeToken type above. The ranking section shows the record
                // list from commonPageResultData.
                val resultBeanList =
                    (bean as BaseDetailListBean<MyAccountBean>).commonPageResultData.record
                // An empty ranking hides both its title and its content, which feeds into
                // isShowEmptyView.
                if (resultBeanList == null || resultBeanList.isEmpty()) {
                    binding.llMonthTitle.visibility = View.GONE
                    binding.llMonthContent.visibility = View.GONE
                } else {
                    binding.llMonthContent.visibility = View.VISIBLE
                    binding.llMonthTitle.visibility = View.VISIBLE
                    accountAdapter.notifyDataSetChanged(resultBeanList)
                }

                isShowEmptyView()
            }
        })
    }

    //补齐近6个月的数据
    private fun initMonthData(dataList: List<CountMonthBean>, endDate: String?): List<CountMonthBean> {
        // With no endDate the current month is used; Calendar.MONTH counts from 0, hence the +1.
        // Otherwise the month is the integer in the second dash-separated field of endDate.
        val month: Int = if (endDate == null) {
            Calendar.getInstance().get(Calendar.MONTH) + 1
        } else {
            endDate.split("-")[1].toInt()
        }

        val trueList = ArrayList<CountMonthBean>()

        // Builds exactly six beans, ending at the end month. If that month is 2, i runs 5 down to
        // 0, giving showMonth -3, -2, -1, 0, 1, 2; adding 12 to values of zero or less gives 9,
        // 10, 11, 12, 1, 2.
        for (i in 5 downTo 0) {
            val bean = CountMonthBean()

            var showMonth = month - i
            if (showMonth <= 0) {
                showMonth += 12
            }
            // Months with no matching record keep "0", so every line has six points.
            bean.totalMoney = "0"
            bean.showMonth = showMonth
            // Positions run 0 to 5 from left to right, and showMonth keeps the calendar month.
            bean.month = 5 - i
            if (dataList != null && !dataList.isEmpty()) {
                for (oBean in dataList) {
                    // Matches on the month number only. The first record with that number wins.
                    if (showMonth == oBean.month) {
                        bean.totalMoney = oBean.totalMoney
                        break
                    }
                }
            }

            trueList.add(bean)
        }

        return trueList
    }

    //    导出功能
    private fun requestionWrite() {
        // 权限申请
        processResultUtil?.requestPermissions(
            *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            callback = object : CommonCallback<Boolean?>() {
                override fun callback(bean: Boolean?) {
                    // Export continues only when the permission result is true.
                    if (bean!!) {
                        outExcelFile()
                    }
                }
            })
    }

    private fun outExcelFile() {
        // This request is given no merchant id or filter here, only the callback.
        HttpCoachUtil.getAllCountDate(object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                val datas = JSON.parseArray(info, ExportBean::class.java)
                initOutExport(datas)
            }
        })

    }

    private fun initOutExport(datas: List<ExportBean>) {
        // An empty result only shows a toast, and no file is created.
        if (datas == null || datas.isEmpty()) {
            ToastUtil.show(this, "暂时没有数据可以导出！")
            return
        }

        val title = arrayOf(
            "时间",
            "收入类型",
            "场馆",
            "机构",
            "教练",
            "学员",
            "记账金额",
            "备注"
        )
        //生成的文件路径
        val ExcleName: String = TimeFormatUtil.getCurrTimeDate() + "记账收入.xlsx"
        // The same time-based file name is passed to both initExcel and writeObjListToExcel. Each
        // row below must keep the order of the eight titles.
        val SheetName = "收入统计"
        ExcelUtil.initExcel(ExcleName, SheetName, title)
        // Declared as List but created as an ArrayList, which is what lets the cast below add
        // rows.
        val list: List<List<String>> = ArrayList()
        for (bean in datas) {
            val single: MutableList<String> = ArrayList()
            single.add(bean.bookkeepingTime)
            single.add(bean.tagName)
            single.add(bean.shopName)
            single.add(bean.merchantName)
            single.add(bean.coachName)
            single.add(bean.memberName)
            single.add(bean.money)
            single.add(bean.remark)
            (list as ArrayList<List<String>>).add(single)
        }

        //将list写入execl
        ExcelUtil.writeObjListToExcel(list, ExcleName, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so the reload and its view updates start from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evenbus: MessageValueEvenbus) {
        // Only the "editNoteSuccess" message reloads, and it uses the current filter.
        if (evenbus.message == "editNoteSuccess") {
            updateView(searchBean)
        }
    }

    /**
     * Shows the placeholder only when the pie, line and ranking titles are all not visible. For
     * example, a general response with no tags hides the pie title, but a visible line title still
     * keeps the placeholder hidden.
     */
    private fun isShowEmptyView() {
        binding.llEmpty.visibility = View.GONE

        if (binding.llPieTitle.visibility == View.VISIBLE) {
            return
        } else if (binding.llLineTitle.visibility == View.VISIBLE) {
            return
        } else if (binding.llMonthTitle.visibility == View.VISIBLE) {
            return
        }

        binding.llEmpty.visibility = View.VISIBLE
    }
}
