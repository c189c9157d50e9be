/*
 * Lets a user edit an existing staff member's profile: avatar, store, nickname, roles, ERP
 * account, transaction-flow scope and member-reminder scope. The StaffInfoBean passed in the
 * launch intent fills the screen rows and the private selection state. Each selectable row opens a
 * routed picker with its own request code, and onActivityResult sends the returned extras to a
 * handler that updates both the row label and the matching state. On submit, checkoutOption
 * validates, a confirmation dialog calls submitStaffInfo, which builds a request map from that
 * state and hands it to the presenter. The presenter then calls editUserInfoSaveSuccess, which
 * closes the screen, or editUserInfoSaveFail, which offers a retry.
 */
package com.alrevel.service.ui.activity.manage.update_staff

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.alrevel.service.R
import com.alrevel.service.ui.activity.manage.select_range_inform.RangeInFormBean
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.RxBusEvent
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
import com.cybevo.common.utils.toast.ToastTools
import kotlinx.android.synthetic.main.activity_update_staff.*
import org.greenrobot.eventbus.EventBus

/**
 * Serves as the presenter's view, receiving the save success and fail callbacks, and as the click
 * listener for the avatar row only; every other row uses a setSelectEditClick lambda.
 */
class UpdateStaffActivity : MVPBaseActivity<UpdateStaffContract.UpdateStaffView, UpdateStaffPresenter>(), UpdateStaffContract.UpdateStaffView, View.OnClickListener {

    /**
     * Staff record read from the intent extra "update_staff". When it is null, every field below
     * falls back to an empty string or 0, and setRoles adds no roles.
     */
    private var staffInfoBean: StaffInfoBean? = null
    /**
     * Avatar value sent as "WxAvatar". It starts as the staff's current avatar, so a submit
     * without a new pick resends it, and it is replaced by the "filepath" returned from the avatar
     * screen.
     */
    private var staffHead = ""

    /** 选中的门店Id **/
    private var selectStoreId = ""

    /** 已经选中的角色 **/
    private val selectRole = mutableListOf<UserRoleBean>()

    /** 选择会员提醒当前的总级 ***/
    private var selectInformTotal = 0

    /** 选择的会员发送提醒的门店 ***/
    private var selectInform = ""

    /** 选择的交易流水的当前总级 **/
    private var selectRangeTotal = 0

    /** 选择的交易流水的收银台 **/
    private var selectRangeCashier = ""

    override fun getLayoutId(): Int = R.layout.activity_update_staff

    /**
     * initBundle must run before initViewData, because initViewData reads only staffInfoBean.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBundle()
        initViewClickListener()
        initViewData()
    }

    private fun initBundle() {
        staffInfoBean = intent.extras?.getSerializable("update_staff") as StaffInfoBean?
    }

    private fun initViewClickListener() {

        rlSelectStaffHead.setOnClickListener(this)

        // Each row passes a fresh empty Bundle, which the go* method fills with that picker's
        // flags.
        tvSelectStore.setSelectEditClick {
            goSelectStore(Bundle())
        }
        tvUserRole.setSelectEditClick {
            goSelectRole(Bundle())
        }
        tvErpAccount.setSelectEditClick {
            goSelectErpAccount(Bundle())
        }
        tvTransactionFlow.setSelectEditClick {
            goSelectRange(Bundle())
        }
        tvMemberScope.setSelectEditClick {
            goSelectInform(Bundle())
        }
        // Validation runs before the confirmation dialog, so no request is sent without a store, a
        // role, a nickname, or, for ERP users, an ERP account.
        tbvCompileInfo.setOnRightClick{
            if (checkoutOption()){
                submitInfoSure()
            }
        }
    }

    /**
     * 提交确认
     */
    private fun submitInfoSure() {
        // Only the right button of this dialog submits; the other way out does nothing.
        AlertCommonDialog.newInstance(Utils.getString(R.string.is_submit_info),
            "", Utils.getString(R.string.sure_submit),true)
            .setOnDialogRightClickListener {
                // 进行基本信息提交
                submitStaffInfo()
            }.showDialog(supportFragmentManager)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rlSelectStaffHead -> {
                // Opens the avatar screen with request code 40000; its "filepath" result is
                // handled by selectHead.
                ARouter.getInstance()
                    .build("/erp/UpdateHeadActivity")
                    .withInt("isUser", 1)
                    .withString("userId", "")
                    .withString("headUrl", "")
                    .navigation(this, 40000)
            }
        }
    }

    /**
     * 跳转至选择门店
     */
    private fun goSelectStore(bundle: Bundle) {
        // more_single_select is 1 here and for the ERP account, and 0 for roles;
        // selectStoreResultList rejects any result with more than one store.
        bundle.putInt("more_single_select", 1)
        ARouter.getInstance().build("/service/SelectStoreActivity")
            .with(bundle).navigation(this, 40503)
    }

    /**
     * 跳转至选择角色
     */
    private fun goSelectRole(bundle: Bundle) {
        bundle.putInt("more_single_select", 0)
        ARouter.getInstance().build("/service/SelectRoleActivity")
            .with(bundle).navigation(this, 40504)
    }

    /**
     * 跳转至选择ERP账号
     */
    private fun goSelectErpAccount(bundle: Bundle) {
        // The ERP picker receives selectStoreId as "select_store_code". Without a store, the user
        // gets a dialog offering the store picker instead.
        if (!isSelectStore(bundle)){
            return
        }
        bundle.putInt("more_single_select", 1)
        bundle.putString("select_store_code", selectStoreId)
        ARouter.getInstance().build("/service/SelectErpAccountActivity")
            .with(bundle).navigation(this, 40505)
    }

    /**
     * 跳转至交易流水范围
     */
    private fun goSelectRange(bundle: Bundle) {
        // Transaction flow and member reminder open the same picker. The "select_range_inform"
        // flag (0 or 1) and the request codes 40507 and 40508 keep the two results apart.
        bundle.putInt("select_range_inform", 0)
        ARouter.getInstance()
            .build("/service/SelectRangeInformActivity")
            .with(bundle).navigation(this, 40507)
    }

    /**
     * 跳转至会员提醒范围
     */
    private fun goSelectInform(bundle: Bundle) {
        bundle.putInt("select_range_inform", 1)
        ARouter.getInstance()
            .build("/service/SelectRangeInformActivity")
            .with(bundle).navigation(this, 40508)
    }

    /**
     * 判断是否选择门店
     */
    private fun isSelectStore(bundle: Bundle): Boolean {
        // 判断是否选择了门店
        if (selectStoreId.isEmpty()) {
            // The method returns false at once; the dialog only offers to open the store picker,
            // passing along the caller's bundle.
            AlertCommonDialog.newInstance(Utils.getString(R.string.place_first_select_store),
                "", Utils.getString(R.string.place_store),true)
                .setOnDialogRightClickListener {
                    // 跳转至选择门店
                    goSelectStore(bundle)
                }.showDialog(supportFragmentManager)
            return false
        }
        return true
    }

    private fun initViewData() {
        // The current avatar is kept so that an unchanged avatar is sent back as is.
        staffHead = staffInfoBean?.wxAvatar?:""

        // 用户头像
        GlideUtil.loadImageViewCrop(this@UpdateStaffActivity,
            staffInfoBean?.wxAvatar?:"",ivStaffHead,R.mipmap.default_head)

        // 选择的门店
        selectStoreId = staffInfoBean?.strStoreID?:""
        tvSelectStore.setRightEditText(staffInfoBean?.strstorename?:"")

        // 昵称
        tvUserNick.setRightEditText(staffInfoBean?.strNickName?:"")

        // 角色
        setRoles()

        // ERP
        tvErpAccount.setRightEditText(staffInfoBean?.erpUserName?:"")
        // The ERP store fields come from storeId and storeName, separate from the strStoreID used
        // by the store row. clearErpAccount empties them whenever a new store is picked.
        erpStoreId = staffInfoBean?.storeId?:""
        erpStoreName = staffInfoBean?.storeName?:""
        erpAccountId = staffInfoBean?.erpUserNo ?: ""

        // 交易流水
        if (staffInfoBean?.nTradeStore == 3){
            setTradeStore()
        }else{
            tvTransactionFlow.setRightEditText(staffInfoBean?.tradename?:"")
        }
        // Stored as is; getCheckStaffSaveMap submits it unchanged as nTradeStore.
        selectRangeTotal = staffInfoBean?.nTradeStore?:0

        // 会员提醒
        if (staffInfoBean?.nMember == 4){
            setMemberStores()
        }else{
            tvMemberScope.setRightEditText(staffInfoBean?.membername?:"")
        }
        // Converts the server value into the picker key: 3 and 4 swap, and other values pass
        // through. For example, nMember 4 becomes selectInformTotal 3, and getNMember turns it
        // back into 4 on submit, so an untouched value round-trips.
        selectInformTotal = when (staffInfoBean?.nMember) {
            3 -> 4
            4 -> 3
            else -> {
                staffInfoBean?.nMember ?:0
            }
        }

        // 非ERP用户隐藏ERP账号
        if (!Utils.isErp(user)){
            tvErpAccount.visibility = View.GONE
        }
    }

    /**
     * 提交员工信息
     */
    private fun submitStaffInfo() {
        val map: MutableMap<String, Any> = getCheckStaffSaveMap()
        // The whole request map is logged as JSON before the presenter call.
        LogUtils.d(JsonUtil.parseMapToJson(map))
        mPresenter.editUserInfoSave(map)
    }

    /**
     * ERP selection state. It is set from staffInfoBean, replaced by selectErpAccount and emptied
     * by clearErpAccount.
     */
    private var erpAccountId = ""
    private var erpStoreId = ""
    private var erpStoreName = ""

    /**
     * 编辑员工信息的Map
     */
    private fun getCheckStaffSaveMap(): MutableMap<String, Any> {
        // nmember is turned into a String while nTradeStore stays an Int. nmemberstore and
        // strTradeStore are comma-joined codes, or "" when no list was chosen.
        val map: MutableMap<String, Any> = mutableMapOf()
        map["StoreId"] = erpStoreId
        map["StoreName"] = erpStoreName
        map["ErpUserNo"] = erpAccountId
        // ErpUserName is read back from the row's text, so it follows whatever the label shows.
        map["ErpUserName"] = tvErpAccount.getEditText()
        map["strRoles"] = getSelectRole() // 角色
        map["strstoreid"] = selectStoreId
        map["nmember"] = getNMember().toString()
        map["nmemberstore"] = selectInform
        map["WxAvatar"] = staffHead
        map["nTradeStore"] = selectRangeTotal
        map["strTradeStore"] = selectRangeCashier
        map["strNickName"] = tvUserNick.getEditText()?:""
        // userid comes from user, not from staffInfoBean.
        map["userid"] = user.getUserID() ?: ""
        map["Version"] = "3.0"
        map["ReqType"] = "Android"
        return map
    }

    private fun setRoles() {
        val userRoleBeans = staffInfoBean?.roles
        // This only runs when the staff has at least one role. Otherwise selectRole stays empty
        // and checkoutOption blocks submit until roles are picked.
        if (userRoleBeans != null && userRoleBeans.size > 0) {
            selectRole.addAll(userRoleBeans)
            // A single role shows its name. Several roles show selectMoreRole formatted with the
            // first role's name and the count; for example, three roles give the first name plus
            // 3.
            val roleSize = String.format(
                Utils.getString(R.string.selectMoreRole),
                userRoleBeans[0].getRoleName() ?: "", userRoleBeans.size
            )
            tvUserRole.setRightEditText(
                when (userRoleBeans.size) {
                    1 -> {
                        userRoleBeans[0].getRoleName() ?: ""
                    }
                    else -> {
                        roleSize
                    }
                }
            )
        }
    }

    /**
     * 获取 会员提醒的范围
     */
    private fun getNMember(): Int {
        // Reverses the swap made in initViewData: picker key 3 is sent as 4 and 4 as 3, while 0, 1
        // and 2 are sent unchanged.
        return when (selectInformTotal) {
            3 -> {
                4
            }
            4 -> {
                3
            }
            else -> {
                selectInformTotal
            }
        }
    }

    /**
     * 交易流水的收银台
     */
    private fun setTradeStore(){
        // Turns the staff's cashier list into comma-joined device codes. The label is the single
        // device name, or the first name followed by "等N个收银台" when there are several.
        val ltdBeans = staffInfoBean?.getStrTradeStore() as ArrayList<LTDBean>?
        if (ltdBeans!= null && ltdBeans.size > 0){
            selectRangeCashier = getSubmitTradeStoreId(ltdBeans)
            tvTransactionFlow.setRightEditText(if (ltdBeans.size == 1) ltdBeans[0].strDeviceName else
                ltdBeans[0].strDeviceName+"等${ltdBeans.size}个收银台")
        }
    }

    /**
     * 会员提醒
     */
    private fun setMemberStores(){
        // Same handling for the member-reminder store list. The joined store codes go to
        // selectInform, and the label uses customStoreList with the first name and the count when
        // there is more than one store.
        val storeDeviceListBeans =
            staffInfoBean?.memberstores as ArrayList<StoreDeviceListBean>?
        if (storeDeviceListBeans!= null && storeDeviceListBeans.size > 0){
            selectInform = getJdsInformId(storeDeviceListBeans)
            tvMemberScope.setRightEditText(if (storeDeviceListBeans.size == 1) storeDeviceListBeans[0].strStoreName else
                String.format(Utils.getString(R.string.customStoreList),storeDeviceListBeans[0].strStoreName,storeDeviceListBeans.size))
        }
    }

    /**
     * 返回选择的角色Id
     */
    private fun getSelectRole(): String {
        // Joins ids with commas and no trailing comma: ids 5, 8, 9 give "5,8,9". An empty list
        // gives "".
        val requestRole = StringBuffer()
        val roleSize = selectRole.size
        for (i in 0 until roleSize) {
            requestRole.append(
                if (i == selectRole.size - 1) {
                    selectRole[i].getId()
                } else {
                    selectRole[i].getId().toString() + ","
                }
            )
        }
        return requestRole.toString()
    }

    /**
     * 当传递的数据上，都以实际的Id的传递
     * @param rangeResult 选择的收银台列表
     * @return String
     */
    private fun getSubmitTradeStoreId(rangeResult: ArrayList<LTDBean>): String {
        // Same join over device codes; the result is sent as strTradeStore.
        val requestStore = StringBuffer()
        val storeSize = rangeResult.size
        for (i in 0 until storeSize) {
            requestStore.append(
                if (i == rangeResult.size - 1) {
                    rangeResult[i].getStrDeviceCode()
                } else {
                    rangeResult[i].getStrDeviceCode().toString() + ","
                }
            )
        }
        return requestStore.toString()
    }

    /**
     * 当传递的数据上，都以实际的Id的传递
     * @param informResult 范围类型的门店列表
     * @return String
     */
    private fun getJdsInformId(informResult: ArrayList<StoreDeviceListBean>): String {
        // Same join over store codes; the result is sent as nmemberstore.
        val requestStore = StringBuffer()
        val storeSize = informResult.size
        for (i in 0 until storeSize) {
            requestStore.append(
                if (i == informResult.size - 1) {
                    informResult[i].strStoreCode
                } else {
                    informResult[i].strStoreCode.toString() + ","
                }
            )
        }
        return requestStore.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts RESULT_OK or a result code of 1. Any other result, or missing extras, leaves all
        // state unchanged.
        if (resultCode == RESULT_OK || resultCode == 1) {
            val extras = data?.extras ?: return
            // Each request code matches the picker started by the corresponding go* method or by
            // the avatar click.
            when (requestCode) {
                40503 -> {
                    selectStoreResultList(extras)
                }
                40504 -> {
                    selectStoreRoleList(extras)
                }
                40508 -> {
                    selectJdsInform(extras)
                }
                40507 -> {
                    selectJdsRange(extras)
                }
                40505 -> {
                    selectErpAccount(extras)
                }
                40000 -> {
                    selectHead(extras)
                }
            }
        }
    }

    /**
     * 选择门店的结果
     */
    private fun selectStoreResultList(bundle: Bundle) {
        // The ERP account is cleared first, since it was chosen for the previous store.
        clearErpAccount()
        val storeDeviceListBeans: ArrayList<StoreDeviceListBean>? =
            bundle.getSerializable("store_result_list") as ArrayList<StoreDeviceListBean>?
        if (storeDeviceListBeans == null) {
            ToastTools.showToast(Utils.getString(R.string.select_store_fail))
            return
        }
        // Only one store is accepted. A larger list shows the failure toast and keeps the previous
        // selectStoreId and label.
        if (storeDeviceListBeans.size > 1) {
            ToastTools.showToast(Utils.getString(R.string.select_store_fail))
            return
        }
        selectStoreId = storeDeviceListBeans[0].strStoreCode ?: ""
        tvSelectStore.setRightEditText(storeDeviceListBeans[0].strStoreName?:"")
    }

    /**
     * 切换门店时，清空ERP账号
     */
    private fun clearErpAccount(){
        tvErpAccount.setRightEditText("")
        erpAccountId = ""
        erpStoreId = ""
        erpStoreName = ""
    }

    /**
     * The role picker returns its list under "store_result_list". A null or empty list shows a
     * toast and leaves selectRole untouched; on success selectRole is replaced, not merged.
     */
    private fun selectStoreRoleList(bundle: Bundle) {
        val userRoleBeans: ArrayList<UserRoleBean>? =
            bundle.getSerializable("store_result_list") as ArrayList<UserRoleBean>?
        if (userRoleBeans == null) {
            ToastTools.showToast(Utils.getString(R.string.select_store_fail))
            return
        }
        if (userRoleBeans.size <= 0) {
            ToastTools.showToast(Utils.getString(R.string.select_store_fail))
            return
        }
        when (userRoleBeans.size) {
            1 -> {
                tvUserRole.setRightEditText(
                    userRoleBeans[0].getRoleName() ?: ""
                )
            }
            else -> {
                val roleSize = String.format(
                    Utils.getString(R.string.selectMoreRole),
                    userRoleBeans[0].getRoleName() ?: "", userRoleBeans.size
                )
                tvUserRole.setRightEditText(roleSize)
            }
        }
        selectRole.clear()
        selectRole.addAll(userRoleBeans)
    }

    private fun selectErpAccount(bundle: Bundle){
        val erpNoListBeans: ArrayList<ErpNoListBean>? =
            bundle.getSerializable("account_result_list") as ArrayList<ErpNoListBean>?
        if (erpNoListBeans == null) {
            ToastTools.showToast(Utils.getString(R.string.select_erp_account_fail))
            return
        }

        // "erp_account" and "account_name" are stored before the list size check. Only the first
        // ERP entry sets the label and erpAccountId.
        erpStoreId = bundle.getString("erp_account","")
        erpStoreName = bundle.getString("account_name","")
        if (erpNoListBeans.size <= 0) {
            ToastTools.showToast(Utils.getString(R.string.select_erp_account_fail))
            return
        }
        val erpNoListBean = erpNoListBeans[0]
        tvErpAccount.setRightEditText(erpNoListBean.erpUserName?:"")
        erpAccountId = erpNoListBean.erpUserId?:""
    }

    /**
     * The picker's key goes to selectRangeTotal and its value to the label. Key 3 also needs a
     * "select_cashier_desk" list, which replaces the label with cashier names and sets
     * selectRangeCashier. Other keys leave selectRangeCashier as it was.
     */
    private fun selectJdsRange(bundle: Bundle){
        val rangeInFormBean: RangeInFormBean? =
            bundle.getSerializable("select_member") as RangeInFormBean?
        if (rangeInFormBean != null){
            selectRangeTotal = rangeInFormBean.key
            tvTransactionFlow.setRightEditText(rangeInFormBean.value)
            if (rangeInFormBean.key == 3){
                val ltdBeans: ArrayList<LTDBean>? =
                    bundle.getSerializable("select_cashier_desk") as ArrayList<LTDBean>?
                if (ltdBeans == null) {
                    ToastTools.showToast(Utils.getString(R.string.select_range_fail))
                    return
                }
                if (ltdBeans.size <= 0) {
                    ToastTools.showToast(Utils.getString(R.string.select_range_fail))
                    return
                }
                LogUtils.d("获取到的数据"+ltdBeans[0].strDeviceName)
                tvTransactionFlow.setRightEditText(if(ltdBeans.size == 1) ltdBeans[0].strDeviceName else
                    ltdBeans[0].strDeviceName+"等${ltdBeans.size}个收银台")
                selectRangeCashier = getSubmitTradeStoreId(ltdBeans)
            }
        }
    }

    /**
     * Same pattern for member reminders. Key 3 reads the store list under "store_result_list" and
     * sets selectInform, and selectInformTotal keeps the raw picker key, which getNMember converts
     * on submit.
     */
    private fun selectJdsInform(bundle: Bundle){
        val rangeInFormBean: RangeInFormBean? =
            bundle.getSerializable("select_member") as RangeInFormBean?
        if (rangeInFormBean != null){
            selectInformTotal = rangeInFormBean.key
            tvMemberScope.setRightEditText(rangeInFormBean.value)
            if (rangeInFormBean.key == 3){
                val storeDeviceListBeans: ArrayList<StoreDeviceListBean>? =
                    bundle.getSerializable("store_result_list") as ArrayList<StoreDeviceListBean>?
                if (storeDeviceListBeans == null) {
                    ToastTools.showToast(Utils.getString(R.string.select_inform_fail))
                    return
                }
                if (storeDeviceListBeans.size <= 0) {
                    ToastTools.showToast(Utils.getString(R.string.select_range_fail))
                    return
                }
                LogUtils.d(storeDeviceListBeans.toString())
                tvMemberScope.setRightEditText(if (storeDeviceListBeans.size == 1) storeDeviceListBeans[0].strStoreName else
                    String.format(Utils.getString(R.string.customStoreList),storeDeviceListBeans[0].strStoreName,storeDeviceListBeans.size))
                selectInform = getJdsInformId(storeDeviceListBeans)
            }
        }
    }

    private fun selectHead(bundle: Bundle){
        // The returned "filepath" replaces staffHead; a missing path leaves "".
        staffHead = bundle.getString("filepath")?:""
        GlideUtil.loadImageViewCrop(this@UpdateStaffActivity, "" + staffHead,
            ivStaffHead, R.mipmap.default_head)
    }

    override fun editUserInfoSaveSuccess() {
        // When getISAdmin() is 1, an RxBusEvent with code 10069 is posted on EventBus and the
        // submit_success toast is shown. Otherwise a different toast appears. The screen finishes
        // in both cases.
        if (user.getISAdmin() == 1){
            EventBus.getDefault().post(RxBusEvent<Any>(10069))
            ToastTools.showToast(Utils.getString(R.string.submit_success))
        }else{
            ToastTools.showToast(Utils.getString(R.string.submit_success_back))
        }
        finish()
    }

    override fun editUserInfoSaveFail(
        string: String,
        code: String,
        netStateEnum: NetStateEnum
    ) {
        // Shows the server message. The left button does nothing more, and the right button
        // retries through checkoutOption and the confirmation dialog using the current selections.
        AlertCommonDialog.newInstance(Utils.getString(R.string.update_staff_info_fail)+"\n: $string",
            Utils.getString(R.string.update_info), Utils.getString(R.string.reset_submit), false)
            .setOnDialogLeftClickListener {

            }.setOnDialogRightClickListener {
                // 进行基本信息提交
                if (checkoutOption()){
                    submitInfoSure()
                }
            }.setOutCancel(false)
            .showDialog(supportFragmentManager)
    }

    /**
     * 判断数据是否合理
     */
    private fun checkoutOption(): Boolean{
        // Checks run in order: store, at least one role, an ERP account for ERP users, then a
        // non-empty nickname. The first failure shows a dialog or toast and returns false. The
        // empty Bundle means the store dialog opens the picker with only the flag that
        // goSelectStore adds.
        if (!isSelectStore(Bundle())){
            return false
        }
        if (selectRole.size == 0){
            ToastTools.showToast(Utils.getString(R.string.place_select_role))
            return false
        }
        if (Utils.isErp(user) && erpAccountId.isEmpty()){
            ToastTools.showToast(Utils.getString(R.string.place_select_erp_account))
            return false
        }
        if (tvUserNick.getEditText().isEmpty()){
            ToastTools.showToast(Utils.getString(R.string.place_input_nick))
            return false
        }
        return true
    }
}
