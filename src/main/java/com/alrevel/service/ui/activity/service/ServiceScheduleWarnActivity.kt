/*
 * Shows one push template chosen on the list screen: its title, the first entry's text as the
 * detail, the entries in a list, the last entry's text as the remark, and a link line. The
 * template's message JSON lives in msgJson. Every edit, from the two text fields or the adapter,
 * goes through updateTemplateJson, which parses the JSON, sets one value, writes it back to
 * msgJson and superPushBean, and copies the value into the matching entry. initBundleView fills
 * msgJson and adds the member account and open id before any edits. The return button runs
 * noEmptyDecide first, then posts event 10058 with the edited bean and closes.
 */
package com.alrevel.service.ui.activity.service

import android.os.Bundle
import android.text.Editable
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.alrevel.service.R
import com.alrevel.service.bean.activity.SuperPushBean
import com.alrevel.service.bean.activity.SuperPushMsgJsonBean
import com.alrevel.service.ui.adapter.ServiceScheduleAdapter
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.listener.TextWatcherListener
import com.cybevo.common.weight.recycle.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_service_schedule_warn.*
import org.greenrobot.eventbus.EventBus

/**
 * 会员服务进度弹出页面
 */
class ServiceScheduleWarnActivity : BasicActivity() {

    // 推送模板实体类
    private var superPushBean: SuperPushBean? = null

    // 返回JSON数据
    private var msgJson = ""

    /**
     * Key under which SuperPushActivity puts the serialized template bean, and under which
     * initBundleView reads it back.
     */
    companion object {
        /**
         * '会员服务进度实体类Bundle'
         */
        const val BUNDLE_SERVICE_SCHEDULE = "service_schedule"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_service_schedule_warn
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pans the window so the focused input stays visible, rather than resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // 初始化展示数据
        initBundleView()

        // 返回按钮
        butServiceSchedule.setOnClickListener {
            // If msgJson is still empty, Gson parses it to null, so noEmptyDecide shows its error
            // toast and nothing is posted.
            if (noEmptyDecide(msgJson)) {
                if (superPushBean == null) {
                    ToastTools.showToast("返回信息有误！请联系剪刀手解决")
                } else {
                    // SuperPushActivity listens for type 10058 and finishes, so the list screen
                    // closes along with this one.
                    EventBus.getDefault().post(RxBusEvent(superPushBean!!, 10058, 0))
                    finish()
                }
            }
        }
    }


    /**
     * 初始化Bundle展示数据
     */
    private fun initBundleView() {
        // 服务列表实体类
        superPushBean = intent.extras!!.getSerializable(BUNDLE_SERVICE_SCHEDULE) as SuperPushBean

        // 获取openid & 会员卡号
        val openId: String = intent.extras!!.getString("bundle_open_id", "")
        // Read with a default, but the result is still nullable, so later uses fall back to "".
        val cardId = intent.extras!!.getString("bundle_no_card", "")

        if (superPushBean == null) {
            return
        }

        // 模板消息名称
        etTemplateName.text = superPushBean!!.title

        // 获取列表数据集合
        val pushDataContentBean = superPushBean!!.pushDataContentBean ?: return

        // The first entry feeds the detail field and the last entry feeds the remark field; with a
        // single entry both show the same content.
        val bean = pushDataContentBean[0]
        val content = bean?.serviceLists?.content

        // 详情内容
        etDetailContent.text = Editable.Factory.getInstance().newEditable(content ?: "")
        // Puts the cursor after the existing text.
        etDetailContent.setSelection((content ?: "").length)

        // 设置展示数据
        recycleSericeSchedule.layoutManager = LinearLayoutManager(this@ServiceScheduleWarnActivity)
        recycleSericeSchedule.addItemDecoration(RecycleViewDivider(
                this@ServiceScheduleWarnActivity, LinearLayoutManager.HORIZONTAL,
                Utils.dip2px(6F), Utils.getColor(R.color.color_F0F4F7)))

        // The adapter gets the same list that updateTemplateJson writes into, so edited values end
        // up in the bean's entries.
        val adapter = ServiceScheduleAdapter(R.layout.item_service_schedule, pushDataContentBean, cardId
                ?: "")
        recycleSericeSchedule.adapter = adapter

        // Edits made inside list rows are written back to msgJson through recycleEditText.
        adapter.setOnEditTextListener(recycleEditText)

        val remark = pushDataContentBean[pushDataContentBean.size - 1].serviceLists?.content
        etRemark.text = Editable.Factory.getInstance().newEditable(remark ?: "")

        val webUrl = superPushBean?.urlType ?: ""

        // When urlType has "---", only the part after the last separator is shown, so "a---b---c"
        // shows "c"; an empty urlType falls back to webUrl.
        if ("" != webUrl) {
            if (webUrl.contains("---")) {
                val urlArray = webUrl.split("---")
                tvDetailUrl.text = urlArray[urlArray.size - 1]
            } else {
                tvDetailUrl.text = webUrl
            }
        } else {
            // 访问的网页
            tvDetailUrl.text = superPushBean?.webUrl ?: ""
        }


        // 消息的JSON数据，需要重新设置重新返回进来
        msgJson = superPushBean?.msgJson ?: ""

        if ("" == msgJson) {
            // Returning here skips the account and open id seeding and the text watchers, so later
            // edits to the two fields are not written into msgJson.
            ToastTools.showToast("缺少模板信息，请联系剪刀手解决！")
            return
        }

        for (contentBean in pushDataContentBean) {

            // The member-account entry gets the card number under its template key, or "非会员" when
            // no card number came in.
            if ("会员账号" == contentBean!!.serviceLists!!.title) {
                var newCardId = cardId ?: ""
                if ("" == newCardId) {
                    newCardId = "非会员"
                }

                // 会员账号
                updateTemplateJson(contentBean.templateTitle!!, newCardId)
            }
        }

        // OpenId
        updateTemplateJson("touser_openId", openId)

        // 详情内容
        etDetailContent.addTextChangedListener(object : TextWatcherListener() {

            // Watchers are added after the initial text is set, so only user edits write to the
            // "first" key.
            override fun afterTextChanged(s: Editable?) {
                updateTemplateJson("first", (s ?: "").toString())
            }
        })

        // 解释
        etRemark.addTextChangedListener(object : TextWatcherListener() {

            // Writes the remark field into the "remark" key on every change.
            override fun afterTextChanged(s: Editable?) {
                updateTemplateJson("remark", (s ?: "").toString())
            }
        })
    }

    /**
     * 监听输入数据回调
     */
    private val recycleEditText = object : ServiceScheduleAdapter.OnEditTextListener {

        // Only key and edText are used; title is ignored.
        override fun onEditText(key: String, edText: String, title: String) {

            updateTemplateJson(key, edText)
        }
    }

    /**
     * 修改key对应的内容
     *
     * @param key   对应修改的key
     * @param value 修改后的值
     */
    private fun updateTemplateJson(key: String, value: String) {
        // Gson转换实体类
        val gson = Gson()

        // 获取消息的JSON数据
        val templateBean = gson.fromJson<SuperPushMsgJsonBean>(msgJson, SuperPushMsgJsonBean::class.java)

        // "touser_openId" is not a data key: it sets the top-level recipient field instead.
        if ("touser_openId" == key) {
            templateBean.touser = value
        } else {
            // 获取实体类data数据
            @Suppress("UNCHECKED_CAST")
            val data = templateBean.data as MutableMap<String, MutableMap<String, String>>

            // 对应修改的内容
            val map = data[key]
            // Any other key must already be an entry in data, and its "value" field is replaced.
            map!!["value"] = value
        }

        // 保存实体类转字符串
        msgJson = gson.toJson(templateBean)

        // 同步消息JSON
        superPushBean!!.msgJson = msgJson

        // 修改界面对应数据
        for (contentBean in superPushBean?.pushDataContentBean!!) {

            // Entries are matched by templateTitle, so the same key updates both the JSON and the
            // entry that the list shows.
            val title = contentBean?.templateTitle ?: ""

            if (key == title) {
                // 获取业务列表数据
                val contentList = contentBean?.serviceLists

                // 设置内容
                contentList?.content = value
            }
        }
    }

    /**
     * 服务进度为空判定
     *
     * @param msgJson 转换后的服务进度JSON
     */
    private fun noEmptyDecide(msgJson: String): Boolean {
        // Gson转换实体类
        val gson = Gson()

        // 获取消息的JSON数据
        val templateBean = gson.fromJson<SuperPushMsgJsonBean>(msgJson, SuperPushMsgJsonBean::class.java)

        // Null covers an empty msgJson; an empty recipient also blocks submission.
        if (templateBean == null || "" == templateBean.touser) {
            ToastTools.showToast("返回信息有误！请联系剪刀手解决")
            return false
        }

        // 获取实体类data数据
        val data = templateBean.data

        for (s in data!!.keys) {

            // Only "remark" may be left blank; for example, {first:"x", keyword1:"", remark:""}
            // stops at keyword1 with the unfilled-field toast.
            if ("remark" != s) {
                val map = data[s]
                if ("" == map!!["value"]) {
                    ToastTools.showToast("检测到有未填项，请完善后再提交")
                    return false
                }
            }
        }

        // Reached only when the recipient is set and every non-remark value is non-empty.
        return true
    }
}
