/*
 * Lets staff add to or deduct from a member's points or balance, with the mode chosen by the
 * page_type extra. newIntent starts the screen for a result, passing a member bean and a type.
 * mInitData reads both, and setViewData fills the header and the amount input. Taps on the add or
 * deduct buttons check the amount, then call goNetUpdateData, which builds a request map for the
 * presenter; a balance deduction first opens a password dialog whose buttons route back through
 * onClick. The isClickAdd flag blocks further requests until changeError clears it, while
 * changeSuccess returns result code 1 and finishes.
 */
package com.belrato.ui.activity.member

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import com.allen.library.SuperButton
import com.allen.library.SuperTextView
import com.belrato.R
import com.belrato.base.mvp.BaseActivity
import com.belrato.bean.activity.MemberUserInfoBean
import com.belrato.ui.mvp.impl.IBWriteDownImpl
import com.belrato.ui.mvp.presenter.IBWriteDownPresenter
import com.cybevo.common.bean.activity.UserInfoBean
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.KeyboardUtils
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.dialog.CustomDialog
import com.cybevo.common.utils.toast.ToastTools
import kotlinx.android.synthetic.main.activity_ib_write_down.*

import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask

/**
 * 积分/余额 写回
 */
class IBWriteDownActivity : BaseActivity<IBWriteDownImpl.IBWriteDownView,IBWriteDownPresenter<IBWriteDownImpl.IBWriteDownView>>(),IBWriteDownImpl.IBWriteDownView,View.OnClickListener {
    //记录 密码小闭眼
    private var eye:Boolean = false
    //余额支付窗口
    private var inputDialog:CustomDialog?=null
    //输入的密码
    private var inputPsw: EditText?=null
    //闭眼睛控件
    private var passwordEye: ImageView? =null
    //积分或者余额
    var pageType = "integral"
    //会员信息
    private var userInfoBean:MemberUserInfoBean?=null
    //延时弹出键盘的定时器
    private var timer: Timer?=null
    //是否允许提交
    private var isClickAdd : Boolean = true

    override fun mInitData() {
        // Reads extras under the same keys newIntent writes. A missing page_type becomes an empty
        // string, which matches neither type constant, so setViewData then leaves the title and
        // input as laid out.
        with(intent){
            pageType = getStringExtra("page_type").orEmpty()
            userInfoBean = getSerializableExtra("member_user_info") as MemberUserInfoBean
        }
        setViewData()

        SButAddWriteDown.setOnClickListener(this)
        SButDeductWriteDown.setOnClickListener(this)
        //选择会员
        stvPersonalInfo.setOnClickListener(this)
    }

    override fun onClick(v: View?){
        // One listener serves both the activity's buttons and the password dialog's buttons, so
        // every tap is dispatched here by view id.
        when (v!!.id) {
            //点击增加写回
            R.id.SButAddWriteDown->{
                // isClickAdd stays false once a request is sent; only changeError sets it back to
                // true, and success finishes the activity.
                if (!isClickAdd){
                    return
                }
                // The empty-amount message depends on pageType: integral gets the points hint, and
                // any other type gets the balance hint.
                if(TextUtils.isEmpty(metMoneyWrite.moneyText)){
                    ToastTools.showToast(if(pageType == INTENT_PAGE_TYPE_INTEGRAL)Utils.getString(R.string.place_input_integral) else Utils.getString(R.string.place_input_balance))
                    return
                }
                // Utils.isDoubleClick is checked before isClickAdd is cleared, so a tap it rejects
                // leaves submission still allowed.
                if(Utils.isDoubleClick()){
                    return
                }
                isClickAdd= false
                goNetUpdateData("add","")
            }
            //点击减少写回
            R.id.SButDeductWriteDown->{
                //写回金额
                val writeDownMoney = metMoneyWrite.moneyText
                // Branches are tried in order, so an empty amount is reported before any limit
                // check; a pageType matching neither constant does nothing.
                when {
                    //为空
                    TextUtils.isEmpty(writeDownMoney) ->{
                        ToastTools.showToast(if(pageType == INTENT_PAGE_TYPE_INTEGRAL) Utils.getString(R.string.place_input_integral) else Utils.getString(R.string.place_input_balance))
                    }
                    //积分写回
                    pageType == INTENT_PAGE_TYPE_INTEGRAL ->{
                        //大于积分
                        if(Utils.saveDouble(writeDownMoney) > userInfoBean!!.countIntegral){
                            ToastTools.showToast(Utils.getString(R.string.integral_insufficient))
                        }else{
                            if (!isClickAdd){
                                return
                            }
                            isClickAdd= false
                            // A points deduction goes straight to the request with an empty
                            // password and no dialog.
                            goNetUpdateData("reduce","")
                        }
                    }
                    //余额写回
                    pageType == INTENT_PAGE_TYPE_BALANCE ->{
                        //大于余额
                        if(Utils.saveDouble(writeDownMoney) > userInfoBean!!.balance){
                            ToastTools.showToast(Utils.getString(R.string.balance_insufficient))
                        }else{
                            // A balance deduction sends nothing here; the request is sent only
                            // after the password is confirmed in the dialog.
                            showPswDialog()
                        }
                    }
                }
            }
            //选择会员
            R.id.stvPersonalInfo->{
                // The chosen member comes back through onActivityResult, which acts only on
                // request code 10031 with result code 1.
                MemberListActivity.newInstance(this)
            }
            //确定点击
            R.id.SButSurePsw->{
                // inputPsw is assigned in showPswDialog, and this button id exists only in that
                // dialog, so the field is set by the time this runs.
                val psw = inputPsw!!.text.toString().trim()
                if (TextUtils.isEmpty(psw)){
                    ToastTools.showToast(Utils.getString(R.string.place_input_password))
                    return
                }
                // This path checks and clears isClickAdd, so a confirm tap sends no further
                // reduce request while one is pending.
                if (!isClickAdd){
                    return
                }
                isClickAdd= false
                goNetUpdateData("reduce",psw)
            }
            //清除密码
            R.id.StvClearAwayPsw->{
                inputPsw!!.setText("")
            }
            //密码 显示隐藏
            R.id.ivPasswordEye->{
                // Utils.eyeState returns the new toggle state, which is kept in eye for the next
                // tap.
                eye = Utils.eyeState(inputPsw, passwordEye, eye)
            }
        }
    }

    /**
     *  Net 积分/余额 增减
     */
    private fun goNetUpdateData(type:String, psw : String){
        // The amount is read again at send time, from the same input that was checked in onClick.
        val writeDownMoney = metMoneyWrite.moneyText
        //参数
        val map = LinkedHashMap<String, String>()
        map["UserId"] = user.userID
        map["ShopId"] = user.shopID
        map["UserId2"] = userInfoBean!!.userId
        map["PassWord"] = psw
        map["WriteDownType"] = type
        map["Amount"] = writeDownMoney
        map["OperType"] = pageType
        map["Version"] = "3.0"
        map["ReqType"] = "Android"
        // Subtracting the key gives a copy without PassWord, so the password is left out of the
        // log while the map sent still contains it.
        LogUtils.d("传参----------"+JsonUtil.parseMapToJson(map - "PassWord"))
        // The presenter reports back through changeSuccess or changeError, and toggles loading
        // through showLoadingDialog and hintLoadingDialog.
        mPresenter.changeIntegralBalance(map)
    }

    /**
     * 余额支付窗口
     */
    private fun showPswDialog(){
        // Each call inflates a fresh layout and reassigns inputPsw and passwordEye, so onClick
        // always works on the most recently shown dialog.
        val rootView = Utils.getLayoutID(R.layout.dialog_recharge_psw)
        //清除密码
        val cleanPsw = rootView.findViewById<SuperTextView>(R.id.StvClearAwayPsw)
        val surePsw = rootView.findViewById<SuperButton>(R.id.SButSurePsw)
        passwordEye = rootView.findViewById(R.id.ivPasswordEye)
        inputPsw = rootView.findViewById(R.id.EtInputPsw)

        cleanPsw.setOnClickListener(this)
        surePsw.setOnClickListener(this)
        passwordEye!!.setOnClickListener(this)

        inputDialog = CustomDialog.Builder(this).setView(rootView).setStyle(R.style.AlertDialogStyle).setAnimation(R.style.dialogAnimation).build()
        inputDialog!!.show()
        inputPsw!!.isFocusable = true
        inputPsw!!.isFocusableInTouchMode = true
        // Focus is requested now, but keyBoard delays showing the soft keyboard by 300 ms.
        inputPsw!!.requestFocus()
        keyBoard(inputPsw!!, "open")
        // Any dismissal of the dialog closes the keyboard.
        inputDialog!!.setOnDismissListener{
            closeKeyboard()
        }
    }
    //关闭软键盘
    private fun closeKeyboard(){
        KeyboardUtils.closeKeyboardCommAct(this)
    }

    /**
     * 弹出或关闭软键盘
     * @param txtSearchKey 哪个框
     * @param status 开关
     */
    private fun keyBoard(txtSearchKey: EditText, status: String){
        // java.util.Timer runs the task on its own background thread after 300 ms. The status
        // "open" shows the keyboard, and any other value hides it.
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                val inputManager = txtSearchKey.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (status == "open") {
                    inputManager.showSoftInput(txtSearchKey, InputMethodManager.SHOW_FORCED)
                } else {
                    inputManager.hideSoftInputFromWindow(txtSearchKey.windowToken, 0)
                }
            }
        }, 300)
    }

    /**
     * 设置数据
     */
    private fun setViewData(){
        //真实用户
        stvPersonalInfo.setLeftTopString(userInfoBean!!.trueName)
        //ERPNO卡号
        stvPersonalInfo.setLeftBottomString(if ("" == userInfoBean!!.erpCardNo)"" else("NO." + userInfoBean!!.erpCardNo))
        //用户头像
        GlideUtil.loadImageView(this,""+userInfoBean!!.userAvator,stvPersonalInfo.leftIconIV,R.mipmap.default_head)

       /**
        * 根据状态切换UI
        *  余额
        *  积分
        */
        val remnant = userInfoBean!!.balance
        val mTotalPoints = userInfoBean!!.countIntegral
        when (pageType) {
            INTENT_PAGE_TYPE_INTEGRAL -> {
                tbvWriteDown.setTitleText(R.string.integral_write_down)
                IButMoneyWriteDown.visibility = GONE

                metMoneyWrite.setInputType(InputType.TYPE_CLASS_NUMBER)
                // The points hint drops the fraction through toInt, for example 120.8 shows as
                // 120, and the input accepts digits only.
                metMoneyWrite.setHint(Utils.getString(R.string.usable_integral) + mTotalPoints.toInt())
                butMoneyExplain.text = Utils.getString(R.string.all_integral)
            }
            INTENT_PAGE_TYPE_BALANCE -> {
                tbvWriteDown.setTitleText(R.string.balance_write_down)
                IButMoneyWriteDown.visibility = VISIBLE
                // The balance hint shows the raw Double, and the extra button hidden in points
                // mode is made visible again.
                metMoneyWrite.setHint(Utils.getString(R.string.usable_balance) + remnant)
                butMoneyExplain.text = Utils.getString(R.string.all_balance)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_ib_write_down
    override fun createPresenter(): IBWriteDownPresenter<IBWriteDownImpl.IBWriteDownView> = IBWriteDownPresenter(this)

   /**
    * 写回 成功返回
    */
    override fun changeSuccess() {
        // Finishing here leaves isClickAdd false; the caller receives result code 1 with an empty
        // Intent.
        setResult(1, Intent())
        finish()
    }

    /**
     * 增减  失败
     */
    override fun changeError(msg: String, index: Int) {
        // Clearing the guard lets the user retry after a failed request.
        isClickAdd=true
        ToastTools.showToast(msg)
    }

    /**
     * 显示加载状态
     */
    override fun showLoadingDialog() {
        showBasicLoading("")
    }

    /**
     * 隐藏加载状态
     */
    override fun hintLoadingDialog() {
        hideBaseLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the keyboard timer so its delayed task does not run after the activity is gone.
        timer?.cancel()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code other than 1 is ignored, including cancellation.
        if(resultCode != 1){
            return
        }
        if(requestCode == 10031){ //根据选择返回的会员重新赋值
            // With result code 1, data and its extras must be present, or the !! operators throw.
            val selectUserInfoBean :UserInfoBean ? = data!!.extras!!.getSerializable("Select_Member") as UserInfoBean?
            if(selectUserInfoBean==null){
                ToastTools.showToast("选择用户失败!")
                return
            }
            // Only these six fields are copied into a new bean. setViewData then redraws the
            // header and hints, so later limit checks use the new member's points and balance.
            val memberUserInfoBean = MemberUserInfoBean()
            memberUserInfoBean.countIntegral = selectUserInfoBean.countIntegral
            memberUserInfoBean.balance = selectUserInfoBean.balance
            memberUserInfoBean.userId = selectUserInfoBean.userId
            memberUserInfoBean.trueName = selectUserInfoBean.trueName
            memberUserInfoBean.erpCardNo = selectUserInfoBean.erpCardNo
            memberUserInfoBean.userAvator = selectUserInfoBean.userAvator
            userInfoBean = memberUserInfoBean
            setViewData()
        }
    }
    companion object{
        const val INTENT_PAGE_TYPE_INTEGRAL = "integral" //积分
        const val INTENT_PAGE_TYPE_BALANCE = "balance" //余额
        private const val INTENT_PAGE_TYPE = "page_type"
        private const val INTENT_MEMBER_USER_INFO = "member_user_info"
        /**
         * Writes the extras under the keys mInitData reads. pageType should be one of the two
         * constants for the screen to set its mode, and the caller gets result code 1 for this
         * requestCode on success.
         */
        fun newIntent(context: Activity,memberUserInfo : MemberUserInfoBean,pageType : String,requestCode:Int) {
            val intent = Intent(context, IBWriteDownActivity::class.java)
            intent.putExtras(Bundle().apply {
                putSerializable(INTENT_MEMBER_USER_INFO,memberUserInfo)
                putString(INTENT_PAGE_TYPE,pageType)
            })
            context.startActivityForResult(intent,requestCode)
        }
    }
}
