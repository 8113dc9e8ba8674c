/*
 * Shows the permission categories for one shop and opens a Flutter page for the category the user
 * taps. onCreate reads the ids from the intent, inflates the binding, builds the list and adapter,
 * and only then starts the network request. When the request succeeds, each parsed item gets a
 * background image and a description chosen by its id before the list goes to the adapter. Taps
 * come back through an ItemVIewClick listener, where the item's id picks one of four Flutter
 * pages, each opened through FlutterBoost with an empty argument map.
 */
package com.lanralor.coach.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.lanralor.coach.R
import com.lanralor.coach.adapter.PowerAdapter
import com.lanralor.coach.base.AbsActivity
import com.lanralor.coach.data.PowerItemBean
import com.lanralor.coach.databinding.ActivityPowerManagerBinding
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick

class PowerManagerActivity : AbsActivity() {

    private lateinit var binding: ActivityPowerManagerBinding

    /**
     * Read from the "shopId" extra in onCreate, and 0 when the extra is absent; this value is sent
     * with the permission-list request.
     */
    private var shopId = 0
    private var merchantId = 0

    /**
     * Assigned in initPowerRecycler, which onCreate runs before getPowerListNet, so the success
     * callback always finds it set.
     */
    private lateinit var powerAdapter: PowerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        merchantId = intent.getIntExtra("merchantId", 0)
        shopId = intent.getIntExtra("shopId", 0)
        binding = ActivityPowerManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters here: initView creates powerAdapter, and the callback started by
        // getPowerListNet calls powerAdapter.notifyList.
        initView()
        getPowerListNet()
    }

    private fun initView(){
        setTitle("权限管理")
        initPowerRecycler()
    }

    private fun initPowerRecycler(){
        binding.recyclerPower.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerPower.setHasFixedSize(true)
        powerAdapter = PowerAdapter(this)
        binding.recyclerPower.adapter = powerAdapter
        //item 点击 打开对应foutter权限
        powerAdapter.setItemVIewClick(object : ItemVIewClick(){
            override fun itemVIewClick(bean: Any, index: Int) {
                // The clicked item's id selects the page: ids 1 to 4 each open one Flutter page by
                // its Dart path, and any other id does nothing. For example, tapping an item with
                // id 3 opens the account permission page.
                when((bean as PowerItemBean).id){
                    1->{//学员权限
                        val options = FlutterBoostRouteOptions.Builder().pageName("lib/page/mine/pages/private_course_permission/private_student_permission_page.dart")
                            .arguments(HashMap<String, Any>())
                            .build()
                        FlutterBoost.instance().open(options)
                    }
                    2->{//课程权限
                        val options = FlutterBoostRouteOptions.Builder().pageName("lib/page/mine/pages/private_course_permission/private_course_permission_page.dart")
                            .arguments(HashMap<String, Any>())
                            .build()
                        FlutterBoost.instance().open(options)
                    }
                    3->{//账户权限
                        val options = FlutterBoostRouteOptions.Builder().pageName("lib/page/mine/pages/private_course_permission/private_account_permission_page.dart")
                            .arguments(HashMap<String, Any>())
                            .build()
                        FlutterBoost.instance().open(options)
                    }
                    4->{//营销权限
                        val options = FlutterBoostRouteOptions.Builder().pageName("lib/page/mine/pages/private_course_permission/marketing_tools_permission_page.dart")
                            .arguments(HashMap<String, Any>())
                            .build()
                        FlutterBoost.instance().open(options)
                    }
                }
            }

            // No action here; the adapter shown in this program only ever calls itemVIewClick.
            override fun itemVIewClick2(bean: Any, index: Int) {
            }

        })
    }

    //获取权限列表信息
    private fun getPowerListNet(){
        // Only onSuccess is overridden in this callback, so nothing in this screen reacts to a
        // failed request.
        HttpCoachUtil.getPowerListNet(shopId, object: HttpCommCallback(){
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                // The info string is parsed as a JSON array of PowerItemBean. For ids 1 to 4 the
                // loop below replaces bgId and content, and items with any other id keep whatever
                // values parsing gave them.
                val list = JSON.parseArray(info, PowerItemBean::class.java) as ArrayList<PowerItemBean>
                list.forEach {
                    when(it.id){
                        1 ->{//学员权限
                            it.bgId=R.mipmap.set_student_bg
                            it.content="查看/管理学员信息"
                        }
                        2->{//课程权限
                            it.bgId=R.mipmap.set_class_bg
                            it.content="学员课程补录"
                        }
                        3->{//账户权限
                            it.bgId=R.mipmap.set_account_bg
                            it.content="查看收入总计"
                        }
                        4->{//营销权限
                            it.bgId=R.mipmap.set_action_bg
                            // The embedded newline forces this long marketing description onto two
                            // lines.
                            it.content="发布电子卡、优惠券、折扣券、砍价随\n机返裂变"
                        }
                    }
                }
                // The adapter receives the list only after every item has been given its
                // background and text.
                powerAdapter.notifyList(list)
            }

        })
    }
}
