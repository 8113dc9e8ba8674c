/*
 * Implements the add-student form screen. It reads the merchant, shop and coach ids and an isNotes
 * flag from the intent, then starts the shop-list and target-label requests. Every form choice is
 * written into the shared addBean, which the network callbacks also read and update. Picking a
 * shop loads that shop's coaches. An 11-character phone number triggers a member lookup that can
 * prefill and lock the name and gender. Confirm validates addBean, posts it, and on success
 * broadcasts EventBus messages and closes the screen.
 */
package com.lanralor.coach.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.gson.reflect.TypeToken
import com.lanralor.coach.R
import com.lanralor.coach.adapter.TargetAdapter
import com.lanralor.coach.base.AbsActivity
import com.lanralor.coach.custom.RadioAreaView
import com.lanralor.coach.data.AddStudentBean
import com.lanralor.coach.data.BaseListBean
import com.lanralor.coach.data.RadioCheckBean
import com.lanralor.coach.data.ShopBean
import com.lanralor.coach.data.TargetBean
import com.lanralor.coach.databinding.ActivityAddStudentBinding
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.ApiUrl
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick
import com.lanralor.coach.util.ToastUtil

import org.greenrobot.eventbus.EventBus

/**
 * The class is open so that subclasses can override initView, initTargetData and successDone.
 */
open class AddStudentActivity : AbsActivity() {
    lateinit var binding: ActivityAddStudentBinding
    lateinit var targetAdapter: TargetAdapter
    /**
     * Set only when the target list has more than five entries; it holds the full list that the
     * "more" item expands to.
     */
    var allList: MutableList<TargetBean>? = null

    /**
     * Passed to the shop area as its no-edit flag. It stops the first coach from being picked
     * automatically, and it locks the coach area once a coach is set.
     */
    public var isNotes = false
    /**
     * Collects the whole form before submit; 0 in shopId, coachId or gender means nothing is
     * chosen.
     */
    public var addBean: AddStudentBean = AddStudentBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 软键盘弹出时平移窗口内容
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The default of 0 means no preset value, and isAddStudentNet rejects a shopId or coachId
        // of 0.
        addBean.merchantId = intent.getIntExtra("merchantId", 0);
        addBean.shopId = intent.getIntExtra("shopId", 0);
        addBean.coachId = intent.getIntExtra("coachId", 0);
        isNotes = intent.getBooleanExtra("isNotes", false);
        // The binding must exist before initView, because every listener and network callback
        // below uses it.
        binding = ActivityAddStudentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    open fun initView() {
        setTitle("添加学员")
        initClickView()
        initTargetRecycler()
        // The two requests are not ordered; each callback fills only its own section.
        getShopListNet(addBean.merchantId)
        getAttrListNet()
    }

    fun initClickView() {
        binding.tvMan.setOnClickListener {
            // Tapping the selected gender again clears it back to 0, so gender has three states:
            // 0, 1 and 2.
            if (binding.tvMan.isSelected) {
                binding.tvMan.isSelected = false
                addBean.gender = 0
            } else {
                changeManText(true)
            }
        }
        binding.tvWoman.setOnClickListener {
            if (binding.tvWoman.isSelected) {
                binding.tvWoman.isSelected = false
                addBean.gender = 0
            } else {
                changeManText(false)
            }
        }
        binding.btnConfirm.setOnClickListener {
            isAddStudentNet()
        }
        binding.editPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only exactly 11 trimmed characters start a lookup. Any other length clears and
                // unlocks the name, so deleting one digit from a looked-up number also empties the
                // name field.
                val text = s!!.trim().toString()
                if (text.length == 11) {
                    postSearchUserNet(text);
                } else {
                    initEditData("", 0)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Keeps the two gender views mutually exclusive and maps man to 1 and woman to 2.
     */
    protected fun changeManText(isMan: Boolean) {
        if (isMan) {
            binding.tvMan.isSelected = true
            binding.tvWoman.isSelected = false
            addBean.gender = 1;
        } else {
            binding.tvMan.isSelected = false
            binding.tvWoman.isSelected = true
            addBean.gender = 2;
        }
    }

    private fun initRadioArea(
        radioAreaView: RadioAreaView,
        lineNum: Float,
        dataList: MutableList<RadioCheckBean>,
        itemVIewClick: ItemVIewClick,
        isNoEdit: Boolean
    ) {
        // Shops pass 2f and coaches pass 4f as lineNum.
        radioAreaView.initRidoAreaView(lineNum, dataList, true, false, isNoEdit)
        radioAreaView.setItemVIewClick(itemVIewClick)
    }


    private fun initTargetRecycler() {
        // Six columns fit the five targets plus the "more" item that initTargetData builds, so the
        // collapsed list fills one row.
        binding.recyclerTarget.layoutManager = GridLayoutManager(this, 6, RecyclerView.VERTICAL, false)
        binding.recyclerTarget.setHasFixedSize(true)
        targetAdapter = TargetAdapter(this)
        binding.recyclerTarget.adapter = targetAdapter
        // An empty listener that initTargetData replaces once the data arrives.
        targetAdapter.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {

            }

            override fun itemVIewClick2(bean: Any?, index: Int) {

            }

        })

    }

    /**
     * Example: 8 targets show targets 0 to 4 plus a synthetic item with id -1, six cells in total.
     * Tapping that item swaps in all 8. With 5 or fewer targets the list is shown as it is.
     */
    open fun initTargetData(list: ArrayList<TargetBean>) {
        if (list.size > 5) {
            allList = list
            val arrayList = ArrayList<TargetBean>()
            for (i in 0..4) {
                arrayList.add(list[i])
            }
            val bean = TargetBean()
            bean.id = -1
            bean.name = "更多"
            bean.imageId = R.mipmap.icon_targ_more
            arrayList.add(bean)
            targetAdapter.notifyDataSetChanged(arrayList)
        } else {
            targetAdapter.notifyDataSetChanged(list)
        }
        // A tap on any real target recomputes labelIds from the adapter's current checked items,
        // so addBean always holds the whole selection rather than only the last tap.
        targetAdapter.setItemVIewClick(object : ItemVIewClick() {
            override fun itemVIewClick(bean: Any?, index: Int) {
                if ((bean as TargetBean).id == -1) {
                    allList?.let { targetAdapter.notifyDataSetChanged(it) }
                } else {
                    addBean.labelIds = targetAdapter.initCheckItems();
                }
            }

            override fun itemVIewClick2(bean: Any?, index: Int) {

            }
        })
    }

    /**
     * The fields are copied into addBean first and then checked in order; the first failing check
     * shows a toast and stops. The phone length is measured here without trimming, unlike the text
     * watcher.
     */
    private fun isAddStudentNet() {
        addBean.apply {
            phone = binding.editPhone.text.toString()
            memberName = binding.editName.text.toString()
            remark = binding.editRemark.text.toString()
        }
        if (TextUtils.isEmpty(addBean.phone)) {
            ToastUtil.show(this, "请输入学员手机号")
            return
        } else if (addBean.phone!!.length != 11) {
            ToastUtil.show(this, "请输入正确手机号")
            return
        } else if (TextUtils.isEmpty(addBean.memberName)) {
            ToastUtil.show(this, "请输入学员姓名")
            return
        } else if (addBean.shopId == 0) {
            ToastUtil.show(this, "请选择场馆")
            return
        } else if (addBean.coachId == 0) {
            ToastUtil.show(this, "请选择教练")
            return
        }
        pustStudentNet()
    }

    private fun pustStudentNet() {
        // Only a success code leads to successDone; any other result leaves the form open without
        // a message from this method.
        HttpCoachUtil.postAddStudentNet(addBean.merchantId, addBean, object :
            HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    successDone()
                }
            }
        })
    }

    /**
     * Posts both events before finish so that listening screens can refresh.
     */
    public open fun successDone() {
        EventBus.getDefault().post(MessageValueEvenbus.getInstance("addStudentSuccess"))
        EventBus.getDefault().post(MessageValueEvenbus.getInstance("update_main_list"))
        ToastUtil.show(this,"添加学员成功！")
        finish()
    }


    private fun getShopListNet(merchantId: Int) {
        HttpCoachUtil.getShopListNet(merchantId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    // Each shop becomes a radio item that carries its id and its server-side
                    // select flag.
                    val list: ArrayList<ShopBean> = JSON.parseArray(info, ShopBean::class.java) as ArrayList<ShopBean>
                    val shopList = ArrayList<RadioCheckBean>()
                    for (bean in list) {
                        shopList.add(RadioCheckBean(bean.name, bean.id, 1f, bean.select))
                    }
                    // Must run before initRadioArea so that the preset shop is already marked
                    // selected when the view is built. It also starts the coach request for that
                    // shop.
                    var checkBean = checkShopState(shopList);
                    initRadioArea(binding.radioAreaShop, 2f, shopList, object : ItemVIewClick() {
                        override fun itemVIewClick(bean: Any?, index: Int) {
                            val shopBean = bean as RadioCheckBean
                            // Only a real change of shop fetches coaches. The coach of the old
                            // shop is dropped, so the new shop's list picks one again.
                            if (addBean.shopId != shopBean.id) {
                                addBean.shopId = shopBean.id
                                addBean.coachId = 0
                                postCoachListNet(shopBean.id)
                            }
                        }

                        override fun itemVIewClick2(bean: Any?, index: Int) {

                        }
                    }, isNotes)
                    // Replays a click on the preset shop through the listener. Because
                    // addBean.shopId already equals its id, the guard skips a second coach
                    // request.
                    if (checkBean != null) {
                        binding.radioAreaShop.itemVIewClick.itemVIewClick(checkBean, shopList.indexOf(checkBean))
                    }

                }
            }
        })

    }

    /**
     * Returns the list entry whose id matches addBean.shopId. It returns null when shopId is 0 or
     * no entry matches, and then no coach request is sent.
     */
    fun checkShopState(dataList: ArrayList<RadioCheckBean>): RadioCheckBean? {
        if (addBean.shopId == 0) {
            return null
        } else {
            for (bean in dataList) {
                if (addBean.shopId == bean.id) {
                    bean.select = true
                    postCoachListNet(bean.id)
                    return bean
                }
            }
        }
        return null
    }

    /**
     * Each successful response rebuilds the coach area from scratch. The coach section stays
     * hidden until the first successful response.
     */
    internal fun postCoachListNet(id: Int) {
        HttpCoachUtil.postCoachListNet(addBean.merchantId, id, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    // The Gson TypeToken only supplies the generic Type; fastjson does the actual
                    // parsing.
                    val jsonType = object : TypeToken<BaseListBean<ShopBean>>() {}.type
                    val listBean = JSON.parseObject(info, jsonType) as BaseListBean<ShopBean>
                    val coachList = ArrayList<RadioCheckBean>()
                    for (bean in listBean.record) {
                        coachList.add(RadioCheckBean(bean.name, bean.id, 1f, bean.select))
                    }
                    binding.llCoachContent.visibility = View.VISIBLE
                    binding.radioAreaCoach.visibility = View.VISIBLE
                    // Marks the selection flags before the area is built, for the same reason as
                    // checkShopState.
                    checkCoachState(coachList)
                    initRadioArea(binding.radioAreaCoach, 4f, coachList, object : ItemVIewClick() {
                        override fun itemVIewClick(bean: Any?, index: Int) {
                            val coachBean = bean as RadioCheckBean
                            addBean.coachId = coachBean.id
                        }

                        override fun itemVIewClick2(bean: Any?, index: Int) {

                        }
                    }, isNotes && addBean.coachId != 0)

                }
            }
        })
    }

    /**
     * Example: with coachId 0, not notes mode and coaches [A(7), B(9)], A is selected and coachId
     * becomes 7. In notes mode nothing is preselected. With a nonzero coachId, only the matching
     * entry is marked; if none matches, coachId is still kept.
     */
    fun checkCoachState(dataList: ArrayList<RadioCheckBean>) {
        if (addBean.coachId == 0) {
            if (!isNotes && dataList.size > 0) {
                dataList[0].select = true
                addBean.coachId = dataList[0].id
            }
        }
        else{
            for (bean in dataList) {
                if (addBean.coachId == bean.id) {
                    bean.select = true
                }
            }
        }
    }


    private fun getAttrListNet() {
        HttpCoachUtil.postAttrListNet(addBean.merchantId, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
                if (ApiUrl.isSUccess(code)) {
                    val list: ArrayList<TargetBean> = JSON.parseArray(info, TargetBean::class.java) as ArrayList<TargetBean>
                    // The target section is shown only after a successful response.
                    binding.llTarget.visibility = View.VISIBLE
                    binding.recyclerTarget.visibility = View.VISIBLE
                    initTargetData(list)

                }
            }
        })

    }

    /**
     * onSuccess does nothing; the prefill happens only in onError when the code is 1001, whose
     * info is parsed as an AddStudentBean.
     */
    private fun postSearchUserNet(phone: String) {
        HttpCoachUtil.postSearchUserNet(addBean.merchantId, phone, object : HttpCommCallback() {
            override fun onSuccess(code: Int, msg: String?, info: String?) {
            }

            override fun onError(code: Int, msg: String?, info: String?) {
                if (code == 1001) {
                    val bean = JSON.parseObject(info, AddStudentBean::class.java)
                    initEditData(bean.memberName!!, bean.gender)
                }

            }
        })

    }


    /**
     * A non-empty name fills the name field and locks it, and a gender above 0 selects it and
     * locks both gender views. Otherwise both are unlocked, but a gender of 0 keeps the current
     * gender selection.
     */
    private fun initEditData(name: String, gender: Int) {
        if (!TextUtils.isEmpty(name)) {
            binding.editName.setText(name)
            binding.tvName.isEnabled = false
            binding.editName.isEnabled = false
        } else {
            binding.editName.setText("")
            binding.tvName.isEnabled = true
            binding.editName.isEnabled = true
        }

        if (gender > 0) {
            changeManText(gender == 1)
            binding.tvMan.isEnabled = false
            binding.tvWoman.isEnabled = false
        } else {
            binding.tvMan.isEnabled = true
            binding.tvWoman.isEnabled = true
        }
    }

}
