/*
 * Drives a single staff form that either creates a new staff member, binds one to an existing JDS
 * account, or reviews a pending one, chosen by the "append_staff" extra (0, 1 or 2). onCreate
 * reads the extras first and then shapes the views for that mode and wires each selector field to
 * a picker screen opened through ARouter with its own request code. onActivityResult sends each
 * picker's result to a handler that writes the chosen ids into the activity's fields and shows a
 * summary label. Pressing save runs checkoutOption, builds the request map for the current mode,
 * asks for confirmation, and only then calls the presenter. The presenter answers through the
 * saveStaffInfo and checkStaffInfo callbacks, and in review mode checkStaffInfoSuccess prefills
 * the same fields that the pickers would set.
 */
package com.alrevel.service.ui.activity.manage.append_staff

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.alrevel.service.R
import com.alrevel.service.ui.activity.manage.select_range_inform.RangeInFormBean
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.bean.activity.JdsAccountBean
import com.cybevo.common.bean.activity.StaffInfoBean
import com.cybevo.common.bean.activity.StoreDeviceListBean
import com.cybevo.common.bean.activity.erp_info.ErpNoListBean
import com.cybevo.common.bean.activity.user_role.UserRoleBean
import com.cybevo.common.bean.base.LTDBean
import com.cybevo.common.ui.dialog.AlertCommonDialog
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.shap.ShapeTools
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.TextInputView
import com.cybevo.common.weight.custom_view.ToolBarView

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the presenter's view callback target and as the click listener for its own buttons and
 * toolbar.
 */
class AppendStaffActivity : MVPBaseActivity<AppendStaffContract.AppendStaffView, AppendStaffPresenter>(), AppendStaffContract.AppendStaffView, View.OnClickListener {

    /**
     * Read once in initBundle. It then decides the title, which fields are shown, which save map
     * is built and which success toast appears. A value outside 0 to 2 matches no branch in those
     * whens, so no title is set and an empty map is submitted.
     */
    private var appendStaffType = 0 //0 代表新增员工    1代表绑定员工  2 代表审核员工

    /**
     * Filled by the store picker from strStoreCode or by the review prefill. While it is empty,
     * isSelectStore blocks both the ERP picker and saving.
     */
    private var selectStoreId = "" //销售归属的门店id
    /**
     * Replaced as a whole by the role picker and appended to by the review prefill. getSelectRole
     * joins it into a comma string, and an empty list blocks saving.
     */
    private var selectRole = mutableListOf<UserRoleBean>()//员工的选中角色
    /**
     * clearErpAccount resets these three ERP fields together each time a store result comes back,
     * so an ERP account never outlives the store it was picked under.
     */
    private var erpAccountId = "" //erp账号的id
    private var erpStoreId = "" //erp账号的门店id
    private var erpStoreName = "" //erp账号所在的门店名称
    /**
     * Comma-joined device codes. Only filled when the transaction range key is 3.
     */
    private var selectRangeCashier = "" //交易流水的收银台id
    /**
     * Holds the range key exactly as returned by the picker or the server, and is sent unchanged
     * as nTradeStore.
     */
    private var selectRangeTotal = 0 //交易流水的选中id
    /**
     * Holds the picker's key. getNMember converts it before sending, so it is not the value that
     * goes to the server.
     */
    private var selectInformTotal = 0 //会员通知的选中id
    private var selectInform = ""  //会员通知的门店id
    private var selectHead = ""//员工的头像
    private var staffSex = "男"//员工性别
    /**
     * Set only by the JDS account picker. The bind map takes bindUserId and strUserName from it,
     * so both are empty strings if nothing was picked.
     */
    private var allinfoBean: JdsAccountBean.AllinfoBean? = null //绑定的jds账号
    /**
     * Taken from the extras and sent as waitUserId in review mode. After any successful save it is
     * also posted as the EventBus payload, where it is an empty string in the other modes.
     */
    private var waitUserId = ""  //代表要处理的员工id
    /**
     * When it is 2, checkStaffView also applies bindStaffView, so a reviewer can pick a JDS
     * account.
     */
    private var checkType = 0  //为2时审核时可绑定jds账号

    override fun getLayoutId(): Int {
        return R.layout.activity_append_staff
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initBundle has to run before initViewClickListener, because the latter branches on
        // appendStaffType and checkType and would otherwise always see their defaults of 0.
        super.onCreate(savedInstanceState)
        initBundle()
        initViewClickListener()
        // Builds the save button background from the same color resource passed for both colors,
        // with a size taken from Utils.px2dip(50f).
        val drawable = ShapeTools.getBackgroundDrawable(Utils.getColor(R.color.color_258FFA), Utils.getColor(R.color.color_258FFA), 0, Utils.px2dip(50f))
        findViewById<Button>(R.id.bugAppendStaff).background = drawable
    }

    private fun initBundle() {
        val bundle = intent?.extras
        // Falls back to 0, which is new-staff mode, both when there are no extras and when the key
        // is missing.
        appendStaffType = bundle?.getInt("append_staff", 0) ?: 0  //默认为新建员工的操作
        // Passes 0 in new mode and 4 otherwise. bindStaffView later calls setInputPoint(0) again,
        // so the 4 only remains for review without checkType 2.
        val maxPoint = if (appendStaffType == 0) 0 else 4
        findViewById<TextInputView>(R.id.tvJdsAccount).setInputPoint(maxPoint)
        waitUserId = bundle?.getString("wait_user_id", "") ?: ""
        checkType = bundle?.getInt("check_type", 0) ?: 0
    }

    private fun initViewClickListener() {
        when (appendStaffType) {
            0 -> {
                setToolbarTitle(Utils.getString(R.string.new_staff))
            }
            1 -> {
                bindStaffView()
                setToolbarTitle(Utils.getString(R.string.binding_staff))
            }
            2 -> {
                findViewById<ToolBarView>(R.id.tbvStaffAppend).setRightShow(false)  //审核员工状态
                checkStaffView()
                setToolbarTitle(Utils.getString(R.string.check_staff))
                // Review mode asks for the pending staff data right away. The answer arrives in
                // checkStaffInfoSuccess or checkStaffInfoFail.
                mPresenter.getCheckStaffInfo(waitUserId)
            }
        }
        // For a non-ERP user the ERP field is hidden. checkoutOption checks the same Utils.isErp
        // condition, so such a user is never required to pick an ERP account.
        if (!Utils.isErp(user)){
            findViewById<TextInputView>(R.id.tvErpAccount).visibility = View.GONE
        }
        // One Bundle is shared by all five pickers, and each picker writes its keys into it before
        // navigating. A key written for one picker, such as select_store_code, stays in the bundle
        // when another picker is opened later.
        val bundle = Bundle()
        findViewById<TextInputView>(R.id.tvSelectStore).setSelectEditClick {
            goSelectStore(bundle)
        }
        findViewById<TextInputView>(R.id.tvUserRole).setSelectEditClick {
            goSelectRole(bundle)
        }
        findViewById<TextInputView>(R.id.tvErpAccount).setSelectEditClick {
            goSelectErpAccount(bundle)
        }
        findViewById<TextInputView>(R.id.tvTransactionFlow).setSelectEditClick {
            goSelectRange(bundle)
        }
        findViewById<TextInputView>(R.id.tvMemberScope).setSelectEditClick {
            goSelectInform(bundle)
        }
        // Two button pairs share the sex handlers. ivSelectSex and ivSelectSexMan both choose
        // male, and ivSelectWsex and ivSelectSexWman both choose female.
        findViewById<Button>(R.id.bugAppendStaff).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlSelectStaffHead).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ivSelectSex).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ivSelectSexMan).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ivSelectWsex).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ivSelectSexWman).setOnClickListener(this)
        findViewById<ToolBarView>(R.id.tbvStaffAppend).setOnClickListener(this)
    }

    private fun setToolbarTitle(toolbarMsg: String) {
        findViewById<ToolBarView>(R.id.tbvStaffAppend).setTitleText(toolbarMsg)
        // Every mode hooks the toolbar's right button to finish. Review mode hides that button in
        // initViewClickListener.
        findViewById<ToolBarView>(R.id.tbvStaffAppend).setOnRightClick {
            finish()
        }
    }

    /**
     * In bind mode the staff member uses an existing JDS account. The JDS field becomes a picker
     * that opens GetJdsAccountActivity instead of free text, and both password fields are hidden.
     */
    private fun bindStaffView() {
        findViewById<TextInputView>(R.id.tvJdsAccount).setEditClick(true)
        findViewById<TextInputView>(R.id.tvJdsAccount).setRightEditHintText(Utils.getString(R.string.place_select_jds_account))
        findViewById<TextInputView>(R.id.tvJdsAccount).setInputPoint(0)
        findViewById<TextInputView>(R.id.tvJdsAccount).setSelectEditClick {
            goSelectJdsAccount()
        }
        findViewById<TextInputView>(R.id.tvAccountPsw).visibility = View.GONE
        findViewById<TextInputView>(R.id.tvSurePsw).visibility = View.GONE
    }

    /**
     * Review mode keeps the applicant's personal data as loaded. Passwords and remark are hidden,
     * the head picker is made unclickable, the name, phone, nick and ID fields drop their shade,
     * and the head and sex labels are greyed.
     */
    private fun checkStaffView() {
        findViewById<TextInputView>(R.id.tvAccountPsw).visibility = View.GONE
        findViewById<TextInputView>(R.id.tvSurePsw).visibility = View.GONE
        findViewById<EditText>(R.id.etRemark).visibility = View.GONE
        findViewById<TextInputView>(R.id.tvStaffName).setShowShade(false)
        findViewById<TextInputView>(R.id.tvPhoneCode).setShowShade(false)
        findViewById<TextInputView>(R.id.tvUserNick).setShowShade(false)
        findViewById<TextInputView>(R.id.tvIdNumber).setShowShade(false)
        findViewById<RelativeLayout>(R.id.rlSelectStaffHead).isClickable = false
        findViewById<TextView>(R.id.tvHeadTitle).setTextColor(Utils.getColor(R.color.color_999999))
        findViewById<TextView>(R.id.tvUserSex).setTextColor(Utils.getColor(R.color.color_999999))
        findViewById<View>(R.id.viewNoSelectSex).visibility = View.VISIBLE
        if (checkType == 2){
            bindStaffView()
        }
    }

    override fun onClick(v: View?) {
        // The non-null assertion relies on the framework always passing the clicked view to this
        // listener.
        when (v!!.id) {
            R.id.bugAppendStaff -> {
                // Nothing is built or sent unless every check in checkoutOption passes.
                if (checkoutOption()) {
                    clickSaveButton()
                }
            }
            R.id.rlSelectStaffHead -> {
                // Opens the head picker with request code 40000. The chosen file path comes back
                // through onActivityResult into selectHead.
                ARouter.getInstance()
                        .build("/erp/UpdateHeadActivity")
                        .withInt("isUser", 1)
                        .withString("userId", "")
                        .withString("headUrl", "")
                        .navigation(this, 40000)
            }
            R.id.ivSelectSex, R.id.ivSelectSexMan -> {  //点击选择男
                setStaffSex(true)
            }
            R.id.ivSelectWsex, R.id.ivSelectSexWman -> {
                setStaffSex(false)
            }
            R.id.tbvStaffAppend -> {
                finish()
            }
        }
    }

    /**
     * Only ivSelectSex and ivSelectWsex change their images. The other two buttons share these
     * handlers without changing their own images, and staffSex stores the literal string that is
     * sent as UserSex.
     */
    private fun setStaffSex(isMan: Boolean) {
        if (isMan) {
            findViewById<ImageButton>(R.id.ivSelectSex).setImageResource(R.mipmap.ticket_select)
            findViewById<ImageButton>(R.id.ivSelectWsex).setImageResource(R.mipmap.ticket_normal)
            staffSex = "男"
        } else {
            findViewById<ImageButton>(R.id.ivSelectSex).setImageResource(R.mipmap.ticket_normal)
            findViewById<ImageButton>(R.id.ivSelectWsex).setImageResource(R.mipmap.ticket_select)
            staffSex = "女"
        }
    }

    /**
     * Copies the map built for the current mode. Outside modes 0 to 2 the map stays empty but is
     * still offered for submission.
     */
    private fun clickSaveButton() { //点击保存按钮
        val saveMap = mutableMapOf<String, Any>()
        when (appendStaffType) {
            0 ->
                saveMap.putAll(getNewStaffSaveMap())
            1 ->
                saveMap.putAll(getBindStaffSaveMap())
            2 ->
                saveMap.putAll(getCheckStaffSaveMap())
        }
        submitInfoSure(saveMap)
    }

    /**
     * Submission waits for the dialog's right button. Closing the dialog any other way sends
     * nothing.
     */
    private fun submitInfoSure(staffSaveMap: MutableMap<String, Any>) { //确认是否提交信息
        AlertCommonDialog.newInstance(Utils.getString(R.string.is_submit_staff_info), "", Utils.getString(R.string.sure_submit), true)
                .setOnDialogRightClickListener {
                    saveStaffInfo(staffSaveMap)
                }.showDialog(supportFragmentManager)
    }

    private fun saveStaffInfo(staffSaveMap: MutableMap<String, Any>) {
        // The loading dialog opened here is hidden in both saveStaffInfoSuccess and
        // saveStaffInfoFail.
        showBasicLoading(Utils.getString(R.string.submit_load))
        mPresenter.saveStaffInfo(appendStaffType, staffSaveMap)
    }

    /**
     * Differs from the new-staff map: the account comes from the picked allinfoBean as bindUserId
     * and strUserName instead of typed text, and no password is sent.
     */
    private fun getBindStaffSaveMap(): MutableMap<String, Any> { //获取绑定员工的提交数据
        val map = mutableMapOf<String, Any>()
        map["userid"] = (user.userID ?: "") //当前用户的Id
        map["RealName"] = findViewById<TextInputView>(R.id.tvStaffName).getEditText() ?: "" //员工真实名字
        map["bindUserId"] = (allinfoBean?.userId ?: "") //绑定用户的Id
        map["strNickName"] = findViewById<TextInputView>(R.id.tvUserNick).getEditText() ?: "" //用户微信的昵称
        map["strTel"] = findViewById<TextInputView>(R.id.tvPhoneCode).getEditText() ?: "" //用户的手机号
        map["strUserName"] = (allinfoBean?.strUserName ?: "") //员工绑定的jds账号
        map["StoreId"] = erpStoreId //门店的编码Id
        map["StoreName"] = erpStoreName //门店门店名字
        map["ErpUserNo"] = erpAccountId  //erpid
        map["ErpUserName"] = findViewById<TextInputView>(R.id.tvErpAccount).getEditText()  //erp名称
        map["strRoles"] = getSelectRole()  //选中的集合
        map["strstoreid"] = selectStoreId //选中的门店id集合
        map["nmember"] = getNMember().toString() //会员通知的范围
        map["nmemberstore"] = selectInform //选中的入会的门店
        map["WxAvatar"] = selectHead //头像
        map["UserSex"] = staffSex  //性别
        map["IdNo"] = findViewById<TextInputView>(R.id.tvIdNumber).getEditText() //身份证号
        // nTradeStore is stored as an Int, while nmember above is converted to a String.
        map["nTradeStore"] = selectRangeTotal //交易流水的范围
        map["strTradeStore"] = selectRangeCashier  //交易的收银台id集合
        map["remark"] = findViewById<EditText>(R.id.etRemark).text.toString().trim()  //备注
        map["Version"] = "3.0"
        map["ReqType"] = "Android"
        LogUtils.d(JsonUtil.parseMapToJson(map))
        return map
    }

    /**
     * The only map that carries a password, which passes through Utils.encodeSalt before it is
     * added. The JDS number is taken from the typed text as JdsNo.
     */
    private fun getNewStaffSaveMap(): MutableMap<String, Any> { //新增员工的提交数据
        val map = mutableMapOf<String, Any>()
        map["strNickName"] = findViewById<TextInputView>(R.id.tvUserNick).getEditText() ?: "" //微信用户的昵称
        map["StoreId"] = erpStoreId //门店的id
        map["StoreName"] = erpStoreName  //门店名称
        map["ErpUserNo"] = erpAccountId //账号的id
        map["ErpUserName"] = findViewById<TextInputView>(R.id.tvErpAccount).getEditText()  //账号的名称
        map["UserSex"] = staffSex  //性别
        map["nTradeStore"] = selectRangeTotal //交易流水的范围
        map["strTradeStore"] = selectRangeCashier  //交易的收银台id集合
        map["remark"] = findViewById<EditText>(R.id.etRemark).text.toString().trim()  //备注
        map["strRoles"] = getSelectRole()  //选中的集合
        map["WxAvatar"] = selectHead //头像
        map["strusername"] = findViewById<TextInputView>(R.id.tvStaffName).getEditText() ?: "" //用户的名字
        map["JdsNo"] = findViewById<TextInputView>(R.id.tvJdsAccount).getEditText() ?: "" //jds账号
        map["userid"] = (user.userID ?: "") //当前用户的Id
        map["strPassWord"] = Utils.encodeSalt(findViewById<TextInputView>(R.id.tvAccountPsw).getEditText()) //注册的密码
        map["IdNo"] = findViewById<TextInputView>(R.id.tvIdNumber).getEditText() //身份证号
        map["strstoreid"] = selectStoreId //选中的门店id集合
        map["strTel"] = findViewById<TextInputView>(R.id.tvPhoneCode).getEditText() ?: "" //用户的手机号
        map["nmember"] = getNMember().toString() //会员通知的范围
        map["nmemberstore"] = selectInform //选中的入会的门店
        map["Version"] = "3.0"
        map["ReqType"] = "Android"
        // The password entry is removed only from the copy that is logged. The returned map still
        // contains strPassWord.
        LogUtils.d(JsonUtil.parseMapToJson(map - "strPassWord"))
        return map
    }

    /**
     * A reduced set of fields: it adds waitUserId and leaves out name, phone, ID number, sex,
     * remark and any password, since review mode shows those as loaded.
     */
    private fun getCheckStaffSaveMap(): MutableMap<String, Any> { //审核员工的提交数据
        val map = mutableMapOf<String, Any>()
        map["userid"] = (user.userID ?: "") //当前用户的Id
        map["waitUserId"] = waitUserId //等待审核的用户Id
        map["strNickName"] = findViewById<TextInputView>(R.id.tvUserNick).getEditText() ?: "" //微信用户的昵称
        map["StoreId"] = erpStoreId //门店的id
        map["StoreName"] = erpStoreName //门店名字
        map["WxAvatar"] = selectHead //头像
        map["strRoles"] = getSelectRole()  //选中的集合
        map["strstoreid"] = selectStoreId //选中的门店id集合
        map["nmember"] = getNMember().toString() //会员通知的范围
        map["nmemberstore"] = selectInform //选中的入会的门店
        map["ErpUserNo"] = erpAccountId //账号的id
        map["ErpUserName"] = findViewById<TextInputView>(R.id.tvErpAccount).getEditText()  //账号的名称
        map["nTradeStore"] = selectRangeTotal  //交易流水的范围
        map["strTradeStore"] = selectRangeCashier  //交易的收银台id集合
        map["Version"] = "3.0"
        map["ReqType"] = "Android"
        LogUtils.d(JsonUtil.parseMapToJson(map))
        return map
    }

    /**
     * Swaps keys 3 and 4 and passes every other key through. For example, key 3 submits "4", key 4
     * submits "3" and key 1 submits "1". checkStaffInfoSuccess applies the same swap in reverse,
     * so a loaded value is resubmitted unchanged.
     */
    private fun getNMember(): Int {  //门店会员的规则
        return when (selectInformTotal) {
            3 -> 4
            4 -> 3
            else -> selectInformTotal
        }
    }

    /**
     * Joins role ids with commas and no trailing comma, for example ids 5 and 9 give "5,9". An
     * empty list gives an empty string.
     */
    private fun getSelectRole(): String {  //获取选中的角色id
        val stringBuffer = StringBuffer()
        for (i in 0 until selectRole.size) {
            if (i == selectRole.size - 1)
                stringBuffer.append(selectRole[i].id)
            else
                stringBuffer.append(selectRole[i].id).append(",")
        }
        return stringBuffer.toString()
    }

    ///////////////////////////前往选择页////////////////////////////////////


    private fun goSelectStore(bundle: Bundle) { //前往选择门店界面
        // The store picker receives more_single_select 1 and the role picker receives 0.
        // selectStoreResultList rejects more than one store.
        bundle.putInt("more_single_select", 1)
        ARouter.getInstance().build("/service/SelectStoreActivity")
                .with(bundle)
                .navigation(this, 40503)
    }

    private fun goSelectRole(bundle: Bundle) {
        bundle.putInt("more_single_select", 0)
        ARouter.getInstance().build("/service/SelectRoleActivity")
                .with(bundle)
                .navigation(this, 40504)
    }

    private fun goSelectErpAccount(bundle: Bundle) {
        // An ERP account can only be picked once a store is chosen. The store code goes to the
        // picker as select_store_code.
        if (isSelectStore(bundle)) {
            bundle.putInt("more_single_select", 1)
            bundle.putString("select_store_code", selectStoreId)
            ARouter.getInstance().build("/service/SelectErpAccountActivity")
                    .with(bundle)
                    .navigation(this, 40505)
        }
    }

    private fun goSelectRange(bundle: Bundle) {
        // Transaction range and member notice both use SelectRangeInformActivity. They differ only
        // in select_range_inform (0 or 1) and their request codes, 40507 and 40508.
        bundle.putInt("select_range_inform", 0)
        ARouter.getInstance().build("/service/SelectRangeInformActivity")
                .with(bundle)
                .navigation(this, 40507)
    }

    private fun goSelectInform(bundle: Bundle) {
        bundle.putInt("select_range_inform", 1)
        ARouter.getInstance().build("/service/SelectRangeInformActivity")
                .with(bundle)
                .navigation(this, 40508)
    }

    private fun goSelectJdsAccount() {
        ARouter.getInstance().build("/erp/GetJdsAccountActivity")
                .navigation(this, 40509)
    }

    /**
     * Used by both the ERP picker and checkoutOption. With no store chosen, it shows a dialog
     * whose confirm button opens the store picker and returns false so the caller stops.
     */
    private fun isSelectStore(bundle: Bundle): Boolean {
        if (selectStoreId.isEmpty()) {
            AlertCommonDialog.newInstance(Utils.getString(R.string.place_first_select_store), "",
                    Utils.getString(R.string.place_store), true).setOnDialogRightClickListener {
                goSelectStore(bundle)
            }.showDialog(supportFragmentManager)
            return false
        }
        return true
    }

    /**
     * Prefills the form for review. Setting selectStoreId here lets isSelectStore pass without
     * picking a store again. Roles are added to selectRole rather than replacing it.
     */
    override fun checkStaffInfoSuccess(staffInfoBean: StaffInfoBean) { //审核人员的绑定
        findViewById<TextInputView>(R.id.tvSelectStore).setRightEditText(staffInfoBean.strstorename ?: "") //门店的名字
        selectStoreId = staffInfoBean.strStoreID //门店的ID
        findViewById<TextInputView>(R.id.tvStaffName).setRightEditText(staffInfoBean.realName ?: "")
        findViewById<TextInputView>(R.id.tvPhoneCode).setRightEditText(staffInfoBean.strTel ?: "")
        findViewById<TextInputView>(R.id.tvJdsAccount).setRightEditText(staffInfoBean.strUserName ?: "")
        staffInfoBean.roles?.let {
            if (it.size > 0) { //选择的角色不为空
                selectRole.addAll(it)
                // The role label is the role's own name for a single role. Otherwise the
                // selectMoreRole format receives the first role's name and the total count.
                var roleName = String.format(Utils.getString(R.string.selectMoreRole), it[0].roleName
                        ?: "", it.size)
                if (it.size == 1)
                    roleName = it[0].roleName ?: ""
                findViewById<TextInputView>(R.id.tvUserRole).setRightEditText(roleName)
            }
        }
        erpAccountId = staffInfoBean.erpUserNo ?: ""
        findViewById<TextInputView>(R.id.tvErpAccount).setRightEditText(staffInfoBean.erpUserName ?: "")
        erpStoreName = staffInfoBean.storeName  //门店名字
        erpStoreId = staffInfoBean.storeId //门店Id
        GlideUtil.loadImageViewCrop(this, staffInfoBean.wxAvatar, findViewById(R.id.ivStaffHead), R.mipmap.default_head) //图片
        selectHead = staffInfoBean.wxAvatar ?: ""

        findViewById<TextInputView>(R.id.tvUserNick).setRightEditText(staffInfoBean.strNickName ?: "") //昵称
        setStaffSex(staffInfoBean.userSex == "男")
        findViewById<TextInputView>(R.id.tvIdNumber).setRightEditText(staffInfoBean.idNo ?: "") //身份证号
        // With nTradeStore 3 the server sends a cashier list. Its device codes are joined into
        // selectRangeCashier. With three devices whose first is named A, the label reads
        // "A等3个收银台".
        if (staffInfoBean.nTradeStore == 3) {
            val ltdList = staffInfoBean.strTradeStore as ArrayList<LTDBean>?

            ltdList?.apply {
                if (size > 0) {
                    selectRangeCashier = getSubmitTradeStoreId(ltdList)
                    val hint = if (size == 1) ltdList[0].strDeviceName else "${ltdList[0].strDeviceName}等${size}个收银台"
                    findViewById<TextInputView>(R.id.tvTransactionFlow).setRightEditText(hint)
                }
            }

        } else { //选中的不等于指定收银台则显示收银台名称
            findViewById<TextInputView>(R.id.tvTransactionFlow).setRightEditText(staffInfoBean.tradename
                    ?: "")
        }

        // Assigned after both branches, so the loaded range key is resubmitted as is.
        selectRangeTotal = staffInfoBean.nTradeStore

        // selectInform and the member label are set only when memberstores has entries. With
        // nMember 4 the label lists the custom stores, otherwise it shows membername.
        val storeDate = staffInfoBean.memberstores as ArrayList<StoreDeviceListBean>?
        storeDate?.apply {
            if (size > 0) {
                if (staffInfoBean.nMember != 4)
                    findViewById<TextInputView>(R.id.tvMemberScope).setRightEditText(staffInfoBean.membername ?: "")
                else {
                    val hint = if (size == 1) storeDate[0].strStoreName else String.format(Utils.getString(R.string.customStoreList), storeDate[0].strStoreName, size)
                    findViewById<TextInputView>(R.id.tvMemberScope).setRightEditText(hint)
                }
                selectInform = getJdsInformId(this)  //入会的门店ID
            }
        }
        // The reverse of getNMember. For example, a loaded nMember of 4 becomes key 3 here and is
        // sent again as "4".
        selectInformTotal = when (staffInfoBean.nMember) { //会员通知的选中id

            3 -> 4
            4 -> 3
            else -> staffInfoBean.nMember
        }

    }

    override fun checkStaffInfoFail(string: String, code: String, netStateEnum: NetStateEnum) {
        // Without the staff data the review cannot go on. The dialog cannot be dismissed by
        // tapping outside, and its button closes the activity.
        AlertCommonDialog.newInstance(Utils.getString(R.string.get_staff_info_fail), "", Utils.getString(R.string.return_finish), true)
                .setOnDialogRightClickListener {
                    finish()
                }.setOutCancel(false).showDialog(supportFragmentManager)
    }

    /**
     * The parameter hides the field of the same name and holds the mode the presenter saved under.
     */
    override fun saveStaffInfoSuccess(appendStaffType: Int) {
        hideBaseLoadingDialog()
        when (appendStaffType) {
            0 -> {
                ToastTools.showToast(Utils.getString(R.string.new_staff_success))
            }
            1 -> {
                ToastTools.showToast(Utils.getString(R.string.bing_staff_success))
            }
            2 -> {
                ToastTools.showToast(Utils.getString(R.string.chech_staff_success))
            }
        }
        // Posts an RxBusEvent with waitUserId and code 10027 to the default EventBus before the
        // screen closes.
        EventBus.getDefault().post(RxBusEvent<Any>(waitUserId, 10027, 0))
        finish()
    }

    override fun saveStaffInfoFail(string: String, code: Int, netStateEnum: NetStateEnum) {
        hideBaseLoadingDialog()
        ToastTools.showToast(string)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts both RESULT_OK and a result code of 1. A result without extras returns before
        // any request code is checked.
        if (resultCode == Activity.RESULT_OK || resultCode == 1) { //选择门店正确的返回结果
            val bundle = data?.extras ?: return
            when (requestCode) {
                40503 -> {  //选择门店  //选择门店之后要清空erp账号
                    selectStoreResultList(bundle)
                }
                40504 -> {  //选择角色
                    selectStoreRoleList(bundle)
                }
                40505 -> { //选择erp账号
                    selectErpAccount(bundle)
                }
                40507 -> { //选择交易
                    selectJdsRange(bundle)
                }
                40508 -> {//选择会员通知
                    selectJdsInform(bundle)
                }
                40509 -> {//选择jds账号
                    selectJdsAccount(bundle)
                }
                40000 -> {//选中的头像
                    selectHead(bundle)
                }
            }
        }

    }

    /**
     * Clears the ERP account before reading the result, so it is dropped even when the store
     * result is missing or rejected. A list of more than one store is rejected, and otherwise the
     * first entry supplies the store code and name.
     */
    private fun selectStoreResultList(bundle: Bundle) {  //选择门店之后
        clearErpAccount()
        val storeList = (bundle.getSerializable("store_result_list")
                as ArrayList<StoreDeviceListBean>?) ?: kotlin.run {
            ToastTools.showToast(Utils.getString(R.string.select_store_fail))
            return
        }
        if (storeList.size > 1) {
            ToastTools.showToast(Utils.getString(R.string.select_store_fail))
            return
        } else { //选择门店为一个的时候
            val deviceBean = storeList[0]
            selectStoreId = deviceBean.strStoreCode ?: ""
            findViewById<TextInputView>(R.id.tvSelectStore).setRightEditText(deviceBean.strStoreName ?: "")
        }
    }

    private fun clearErpAccount() {
        findViewById<TextInputView>(R.id.tvErpAccount).setRightEditText("")
        erpAccountId = ""
        erpStoreId = ""
        erpStoreName = ""
    }

    /**
     * Roles arrive under the "store_result_list" key. A valid result replaces the whole selection,
     * and the label follows the same one-or-many rule as the review prefill.
     */
    private fun selectStoreRoleList(bundle: Bundle) {  //选择角色列表 onActivityResult
        val roleList = (bundle.getSerializable("store_result_list")
                as ArrayList<UserRoleBean>?) ?: kotlin.run {
            ToastTools.showToast(Utils.getString(R.string.select_store_fail))
            return
        }
        if (roleList.size <= 0) {
            ToastTools.showToast(Utils.getString(R.string.select_store_fail))
            return
        } else { //选中了角色的时候
            val deviceBean = roleList[0]
            if (roleList.size == 1)
                findViewById<TextInputView>(R.id.tvUserRole).setRightEditText(deviceBean.roleName ?: "")
            else
                findViewById<TextInputView>(R.id.tvUserRole).setRightEditText(String.format(Utils.getString(R.string.selectMoreRole),
                        deviceBean.roleName ?: "", roleList.size))
            selectRole.clear()
            selectRole.addAll(roleList)
        }
    }

    /**
     * The store id and name come from the bundle's "erp_account" and "account_name" strings. Only
     * the first account in the list supplies the label and erpAccountId.
     */
    private fun selectErpAccount(bundle: Bundle) {
        val accountList = (bundle.getSerializable("account_result_list")
                as ArrayList<ErpNoListBean>?) ?: kotlin.run {
            ToastTools.showToast(Utils.getString(R.string.select_erp_account_fail))
            return
        }
        erpStoreId = bundle.getString("erp_account", "") //门店ID
        erpStoreName = bundle.getString("account_name", "") //门店名称
        if (accountList.size <= 0) {
            ToastTools.showToast(Utils.getString(R.string.select_erp_account_fail))
            return
        } else { //选中了erp账号的时候
            accountList[0].apply {
                findViewById<TextInputView>(R.id.tvErpAccount).setRightEditText(erpUserName ?: "")
                erpAccountId = this.erpUserId ?: ""
            }

        }
    }

    /**
     * The picked key always becomes selectRangeTotal, and the label first shows the option's
     * value. For key 3 the cashier list then replaces the label and fills selectRangeCashier.
     */
    private fun selectJdsRange(bundle: Bundle) {
        (bundle.getSerializable("select_member")
                as RangeInFormBean?)?.apply {
            selectRangeTotal = this.key
            findViewById<TextInputView>(R.id.tvTransactionFlow).setRightEditText(value)
            if (key == 3) {
                val rangeResult = (bundle.getSerializable("select_cashier_desk")
                        as ArrayList<LTDBean>?) ?: kotlin.run {
                    ToastTools.showToast(Utils.getString(R.string.select_range_fail))
                    return
                }
                if (rangeResult.size <= 0){
                    ToastTools.showToast(Utils.getString(R.string.select_range_fail))
                    return
                }else {
                    LogUtils.d("获取到的数据" + rangeResult[0].strDeviceName)
                    findViewById<TextInputView>(R.id.tvTransactionFlow)
                            .setRightEditText(
                                    if (rangeResult.size == 1) rangeResult[0].strDeviceName
                                    else "${rangeResult[0].strDeviceName}等${rangeResult.size}个收银台")
                    selectRangeCashier = getSubmitTradeStoreId(rangeResult)
                }
            }
        }
    }

    /**
     * Joins device codes with commas and no trailing comma, for example codes D1 and D2 give
     * "D1,D2".
     */
    private fun getSubmitTradeStoreId(rangeResult: ArrayList<LTDBean>): String {  //获取选中的收银台Id
        val stringBuffer = StringBuffer()
        for (i in 0 until rangeResult.size) {
            if (i == rangeResult.size - 1)
                stringBuffer.append(rangeResult[i].strDeviceCode)
            else
                stringBuffer.append(rangeResult[i].strDeviceCode).append(",")
        }
        return stringBuffer.toString()
    }

    /**
     * Builds the same comma string from store codes. It serves both the review prefill and the
     * member notice picker.
     */
    private fun getJdsInformId(informResult: ArrayList<StoreDeviceListBean>): String {  //获取入会的共享的门店ID
        val stringBuffer = StringBuffer()
        for (i in 0 until informResult.size) {
            if (i == informResult.size - 1)
                stringBuffer.append(informResult[i].strStoreCode)
            else
                stringBuffer.append(informResult[i].strStoreCode).append(",")
        }
        return stringBuffer.toString()
    }

    /**
     * Here picker key 3 asks for a store list, while the review prefill shows the custom list for
     * nMember 4. getNMember's swap submits key 3 as 4, which keeps the two consistent.
     */
    private fun selectJdsInform(bundle: Bundle) {
        (bundle.getSerializable("select_member")
                as RangeInFormBean?)?.apply {
            selectInformTotal = this.key
            findViewById<TextInputView>(R.id.tvMemberScope).setRightEditText(value)
            if (key == 3) {
                val storeResult = (bundle.getSerializable("store_result_list")
                        as ArrayList<StoreDeviceListBean>?) ?: kotlin.run {
                    ToastTools.showToast(Utils.getString(R.string.select_inform_fail))
                    return
                }
                if (storeResult.size <= 0){
                    ToastTools.showToast(Utils.getString(R.string.select_range_fail))
                    return
                }else {
                    val hintAdd = if (storeResult.size == 1) storeResult[0].strStoreName else String.format(Utils.getString(R.string.customStoreList), storeResult[0].strStoreName, storeResult.size)
                    findViewById<TextInputView>(R.id.tvMemberScope)
                            .setRightEditText(hintAdd)
                    selectInform = getJdsInformId(storeResult) //选中的入会的门店
                }
            }
        }

    }

    private fun selectJdsAccount(bundle: Bundle) {
        // A result without "allinfoBean" sets the field to null and empties the JDS label.
        allinfoBean = bundle.getSerializable("allinfoBean") as JdsAccountBean.AllinfoBean?
        findViewById<TextInputView>(R.id.tvJdsAccount).setRightEditText(allinfoBean?.strUserName ?: "")
    }

    private fun selectHead(bundle: Bundle) {
        // The returned file path serves both as the image Glide shows and as the WxAvatar value
        // that is submitted.
        selectHead = bundle.getString("filepath") ?: "" //选中的头像
        GlideUtil.loadImageViewCrop(this, "$selectHead", findViewById(R.id.ivStaffHead), R.mipmap.default_head)
    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast. The order is store,
     * name, phone, JDS account, then passwords only in new mode, roles, ERP only for ERP users,
     * and finally the nick.
     */
    private fun checkoutOption():Boolean{
        val bundle = Bundle()
        if (!isSelectStore(bundle)) return false
        val staffName = findViewById<TextInputView>(R.id.tvStaffName).getEditText()
        if((staffName ?: "").isEmpty()){
            ToastTools.showToast(Utils.getString(R.string.place_input_staff_name))
            return false
        }
        val editText = findViewById<TextInputView>(R.id.tvPhoneCode).getEditText()
        if (!Utils.isPhoneLegal(editText ?: "")){
            ToastTools.showToast(Utils.getString(R.string.place_input_correct_phone_code))
            return false
        }
        val strUserName = findViewById<TextInputView>(R.id.tvJdsAccount).getEditText()
        if ((strUserName ?: "").isEmpty()){
            // In new mode the toast asks the user to type an account. In the other modes it asks
            // them to select one, since bindStaffView turns the field into a picker.
            val toastStr = if (appendStaffType == 0) R.string.place_input_staff_jds else R.string.place_select_staff_jds
            ToastTools.showToast(Utils.getString(toastStr))
            return false
        }
        if (!Utils.isJdsAccount(findViewById<TextInputView>(R.id.tvJdsAccount).getEditText())){
            ToastTools.showToast(Utils.getString(R.string.place_input_legal_jds))
            return false
        }
        if (appendStaffType == 0){  //员工验证验证密码
            if(findViewById<TextInputView>(R.id.tvAccountPsw).getEditText().isEmpty()){
                ToastTools.showToast(Utils.getString(R.string.place_input_password))
                return false
            }
            if(findViewById<TextInputView>(R.id.tvSurePsw).getEditText().isEmpty()){
                ToastTools.showToast(Utils.getString(R.string.place_input_again_password))
                return false
            }
            if(findViewById<TextInputView>(R.id.tvAccountPsw).getEditText() != findViewById<TextInputView>(R.id.tvSurePsw).getEditText()){
                ToastTools.showToast(Utils.getString(R.string.place_input_inconformity_password))
                return false
            }
        }
        if (selectRole.size == 0){
            ToastTools.showToast(Utils.getString(R.string.place_select_role))
            return false
        }
        if ( Utils.isErp(user) && erpAccountId.isEmpty()){
            ToastTools.showToast(Utils.getString(R.string.place_select_erp_account))
            return false
        }
        if ( findViewById<TextInputView>(R.id.tvUserNick).getEditText().isEmpty()){
            ToastTools.showToast(Utils.getString(R.string.place_input_nick))
            return false
        }
        return true
    }
}
