package com.lanralor.coach.activity

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.example.yyt_common_plugin.util.Callback
import com.example.yyt_common_plugin.util.HttpUtil
import com.example.yyt_community_plugin.activity.FragmentMain
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.example.yyt_ui_plugin.floatingview.FloatWindow
import com.gyf.immersionbar.ImmersionBar
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.lanralor.coach.App
import com.lanralor.coach.R
import com.lanralor.coach.base.AbsActivity
import com.lanralor.coach.channel.CoachSupport
import com.lanralor.coach.channel.TabBarNativeSupport
import com.lanralor.coach.channel.TabBarSupportCallback
import com.lanralor.coach.data.CommunityMessageCountBean
import com.lanralor.coach.databinding.ActivityMainBinding
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.fragment.EmptyFragment
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.util.JumpFlutterPage
import com.lanralor.coach.util.ProcessResultUtil
import com.lanralor.coach.util.ToastUtil
import cn.yunxi.sdk.YxSdkManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Objects
import kotlin.math.abs

class MainFragmentActivity : AbsActivity(), View.OnClickListener {

    private lateinit var homeFragment: Fragment //首页
    private lateinit var memberManageFragment: FlutterBoostFragment //学生管理
    private lateinit var workbenchFragment: FlutterBoostFragment //工作台
    private lateinit var communityFragment: FragmentMain //社区
    private lateinit var performanceFragment: FlutterBoostFragment //我的绩效
    var currentFragment: Fragment? = null
    private var lastIndex = -1

    /*是否持有社区权限*/
    private var communityAuth = false
    private var communityMessageCount = 0

    lateinit var binding: ActivityMainBinding

    // 用来计算返回键的点击间隔时间
    private var mLastClickBackTime: Long = 0

    //用户Id
    private var communityUserId = ""

    /*Fragment展示*/
    var showFragmentId = 0

    private var lists: MutableList<Fragment>? = null
    private var isHorizontal = false //是否横屏
    private var mLastX = 0
    private var mLastY = 0
    private var mStartX = 0
    private var mStartY = 0
    private var showHomeTop = false
    private var processResultUtil: ProcessResultUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        processResultUtil = ProcessResultUtil(this)
        CoachSupport.intImgUrl()
        ToastUtil.initToast(this)
        //SDK初始化
        YxSdkManager.getInstance().init(this, "YOUR_YX_APP_ID", "YOUR_YX_APP_SECRET")
    }


    private fun initView() {

        changeCommunityTextState()
        homeFragment = EmptyFragment.newInstance(R.mipmap.empty_data_bg, "暂无数据")
        //成员管理
        memberManageFragment = FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment::class.java).url("student_manage_page").build()
        //工作台
        workbenchFragment = FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment::class.java).url("tab_workbench").build()
        //社区
        communityFragment = FragmentMain()
        //我的绩效
        performanceFragment = FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment::class.java).url("tab_performance_revenue").build()

        lists?.add(homeFragment)
        lists?.add(memberManageFragment)
        lists?.add(workbenchFragment)
        lists?.add(performanceFragment)
        setTabSelection(2)
        binding.tuijianLayout.setOnClickListener(this)
        binding.memberManagerLayout.setOnClickListener(this)
        binding.workbenchLayout.setOnClickListener(this)
        binding.newsLayout.setOnClickListener(this)
        binding.revenueLayout.setOnClickListener(this)
        initHttpLog()
        TabBarNativeSupport.handleCall(object : TabBarSupportCallback {
            override fun changeUpCommunityStatus(upCommunityStatus: Boolean) {
                if (!upCommunityStatus) {
                    communityAuth = false
                    changeCommunityTextState()
                }
                binding.communityMsg.visibility =
                    if (upCommunityStatus && communityMessageCount > 0) View.VISIBLE else View.GONE
            }

            override fun getCommunityAuth(args: Map<String, Any?>) {
                communityUserId = Objects.requireNonNull(args["userid"]).toString()
                communityAuth = args["ktsq"] == "1"
                if (communityAuth && !TextUtils.isEmpty(communityUserId)) {
                    getCommunityMessageCount(communityUserId)
                    setCommunityFragmentArgs(args)
                    changeCommunityTextState()
                }
            }
        })
    }

    /**
     * 设置Fragment参数
     */
    private fun setCommunityFragmentArgs(args: Map<String, Any?>) {
        val bundle = Bundle()
        // 添加数据到 Bundle
        bundle.putString("str_offical_iid_", args["sqid"] as String?)
        bundle.putString("level_item1", args["ktsq"] as String?)
        bundle.putString("level_item2", args["cjsq"] as String?)
        bundle.putString("level_item3", args["ftqx"] as String?)
        bundle.putString("level_item4", args["gfyy"] as String?)
        bundle.putString("user_Id", communityUserId)
        bundle.putString("userName", args["userName"] as String?)
        if (this::communityFragment.isInitialized) {
            communityFragment.arguments = bundle
        }

        if (this::communityFragment.isInitialized) {
            communityFragment.getParams()
        }
    }

    /*初始化http的日志打印开关*/
    private fun initHttpLog() {
        HttpUtil.urlEnv(object : Callback<Int> {
            override fun onSuccess(data: Int) {
                if (data == 1) {
                    binding.btnHttpLog.visibility = View.GONE
                } else {
                    binding.btnHttpLog.visibility = View.VISIBLE
                }
            }

            override fun onFail() {}
        })

        binding.btnHttpLog.setOnTouchListener { _: View?, e: MotionEvent ->
            val action = e.action
            if (action == MotionEvent.ACTION_DOWN) {
                //拖拽时X方向记录
                mLastX = e.rawX.toInt()
                mStartX = mLastX

                //拖拽时Y方向记录
                mLastY = e.rawY.toInt()
                mStartY = mLastY
            } else if (MotionEvent.ACTION_UP == action) {
                val dx = e.rawX.toInt() - mStartX
                val dy = e.rawY.toInt() - mStartY

                //代表按下和抬起的偏移在10px数量级的时候， 属于点击事件
                if (abs(dx) < 10 && abs(dy) < 10) {
                    JumpFlutterPage.jumpHttpLogPage()
                }
            } else if (MotionEvent.ACTION_MOVE == action) {
                //屏幕上x的偏移量
                val dx = e.rawX.toInt() - mLastX
                //屏幕上y的偏移量
                val dy = e.rawY.toInt() - mLastY
                //Y方向跟随拖拽移动
                binding.btnHttpLog.y = (binding.btnHttpLog.y + dy)

                //X方向跟随拖拽移动
                binding.btnHttpLog.x = (binding.btnHttpLog.x + dx)
                //重新记录X,Y位置  为滑动偏移量
                mLastY = e.rawY.toInt()
                mLastX = e.rawX.toInt()
            }
            false
        }
    }

    /*修改底部栏状态*/
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tuijian_layout ->
                if (lastIndex != 0) {
                    setTabSelection(0)
                }
            R.id.member_manager_layout -> if (lastIndex != 1) {
                /*点击会员管理*/
                setTabSelection(1)
            }
            R.id.workbench_layout ->
                if (lastIndex != 2) {
                    /*点击工作台*/
                    setTabSelection(2)
                }
            R.id.news_layout ->
                if (communityAuth) {
                    if (lastIndex != 3) {
                        /*点击社区*/
                        setTabSelection(3)
                    }
                }

            R.id.revenue_layout ->
                if (lastIndex != 4) {
                    /*点击我的绩效*/
                    setTabSelection(4)
                }
        }
    }

    //更新[首页]Tab选中态图标
    private fun updateHomeTabSelectedIcon() {
        binding.tuijianImage.setImageResource(
            if (showHomeTop) R.mipmap.main_home_top_sel else R.mipmap.star_selected
        )
    }

    /*切换Frgment*/
    private fun setTabSelection(index: Int) {
        lastIndex = index
        println("setTabSelection: $index")
        clearSelection()
        val selectColor = ContextCompat.getColor(baseContext, R.color.app_red)

        //状态栏样式处理
        resetThemeStyle(index)

        when (index) {
            /*首页*/
            0 -> {
                showFragmentId = 0
                updateHomeTabSelectedIcon()
                binding.tuijianText.setTextColor(selectColor)
                showFragment(homeFragment)
            }

            /*成员管理*/
            1 -> {
                showFragmentId = 1
                binding.memberManagerImage.setImageResource(R.mipmap.member_selected)
                binding.memberManagerText.setTextColor(selectColor)
                showFragment(memberManageFragment)
            }

            /*工作台*/
            2 -> {
                showFragmentId = 2
                binding.workbenchImage.setImageResource(R.mipmap.main_plan_select)
                binding.workbenchText.setTextColor(selectColor)
                showFragment(workbenchFragment)
            }

            /*社区*/
            3 -> {
                showFragmentId = 3
                binding.newsImage.setImageResource(R.mipmap.yejitisheng_selected)
                binding.communityText.setTextColor(selectColor)
                showFragment(communityFragment)
            }

            /*我的绩效*/
            4 -> {
                showFragmentId = 4
                binding.revenueImage.setImageResource(R.mipmap.wodeyeji_selected)
                binding.revenueText.setTextColor(selectColor)
                showFragment(performanceFragment)
            }
        }

        if (index == 3) {
            FloatWindow.safeShow()
        } else {
            FloatWindow.safeHide()
        }
    }

    //根据选中的Tab切换状态栏样式
    private fun resetThemeStyle(index: Int) {
        when (index) {
            2 -> ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .navigationBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init()
            3 -> ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init()
            else -> ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(false)
                .navigationBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init()
        }
    }

    //展示指定Fragment
    private fun showFragment(fragment: Fragment) {
        val fm = supportFragmentManager
        if (currentFragment != fragment) {
            //展示新的Fragment
            val fragmentTransaction = fm.beginTransaction()
            //隐藏旧的Fragment
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment!!)
            }
            //更新保存的旧的Fragment实例
            currentFragment = fragment
            if (!fragment.isAdded) {
                fragmentTransaction
                    .add(R.id.fragment_stub, fragment) // 此处的R.id.fragment_stub是要盛放fragment的父容器
                    .show(fragment)
                    .commit()
            } else {
                fragmentTransaction
                    .show(fragment)
                    .commit()
            }
        }
    }

    /*清除选中状态*/
    private fun clearSelection() {
        binding.tuijianImage.setImageResource(R.mipmap.star_unselected)
        binding.memberManagerImage.setImageResource(R.mipmap.member_unselected)
        binding.workbenchImage.setImageResource(R.mipmap.main_plan_unselect)
        binding.newsImage.setImageResource(R.mipmap.yejitisheng_unselected)
        binding.revenueImage.setImageResource(R.mipmap.wodeyeji_unselected)
        binding.tuijianText.setTextColor(ContextCompat.getColor(baseContext, R.color.gray_text_tab))
        binding.memberManagerText.setTextColor(ContextCompat.getColor(baseContext, R.color.gray_text_tab))
        binding.workbenchText.setTextColor(ContextCompat.getColor(baseContext, R.color.gray_text_tab))
        binding.communityText.setTextColor(ContextCompat.getColor(baseContext, R.color.gray_text_tab))
        binding.revenueText.setTextColor(ContextCompat.getColor(baseContext, R.color.gray_text_tab))
    }

    /*刷新教练社区权限的UI状态*/
    private fun changeCommunityTextState() {
        if (communityAuth && binding.newsLayout.isEnabled) {
            binding.newsLayout.visibility = View.VISIBLE
            binding.tuijianLayout.visibility = View.INVISIBLE
        } else {
            binding.newsLayout.visibility = View.GONE
            binding.tuijianLayout.visibility = View.GONE
        }
    }

    /*横屏隐藏底部导航栏*/
    private fun hideBottomTabBar(isHide: Boolean) {
        binding.bottom.visibility = if (isHide) View.GONE else View.VISIBLE
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isHorizontal = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        hideBottomTabBar(isHorizontal)
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(R.color.transparent).statusBarDarkFont(true).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageValueEvent(event: MessageValueEvenbus) {
        if (event.message == "isMatch") {
            if (event.valueInt == 1) {
                hideBottomTabBar(true)
            } else {
                hideBottomTabBar(false)
            }
        } else if (event.message == "updateTabbarBadgeNum") {
            communityMessageCount = event.valueInt
            showOrHideMsgNum()
        } else if (event.message == "changeIndex") {
            val index = event.valueInt
            if (index <= 4) {
                setTabSelection(index)
            }
        }
    }

    //显示或者隐藏社区的未读标识
    private fun showOrHideMsgNum() {
        if (communityMessageCount > 0) {
            binding.communityMsg.visibility = View.VISIBLE
            if (communityMessageCount > 99) {
                binding.communityMsg.text = "99+"
            } else {
                binding.communityMsg.text = communityMessageCount.toString()
            }
        } else {
            binding.communityMsg.visibility = View.GONE
        }
    }

    //获取社区未读消息
    private fun getCommunityMessageCount(communityUserId: String) {
        HttpCoachUtil.getCommunityMessageCount(communityUserId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (code == 200) {
                    val bean: CommunityMessageCountBean =
                        JSON.parseObject(info, object : TypeReference<CommunityMessageCountBean>() {})
                    val instance = MessageValueEvenbus.getInstance("updateTabbarBadgeNum", "", bean.totalcount, 0)
                    EventBus.getDefault().post(instance)
                }
            }
        })
    }

    /**
     * 监听返回按键，2秒内连按两次则退出，否则提示再按一次
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - mLastClickBackTime > 2000) {
            mLastClickBackTime = currentTime
            ToastUtil.show(App.sInstance, R.string.main_click_next_exit)
        } else {
            super.onBackPressed()
        }
    }

}
