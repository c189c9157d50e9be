/*
 * Shows one store's member statistics as two tabs. Each tab is an ErpMemberStoreStatisticsFragment
 * built from the same store code and filters but a different index, 0 or 1. newIntent packs the
 * store code, name and filters into extras, and initView reads them back under the same keys.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.belrato.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.ui.fragment.erp_statistics.ErpMemberStoreStatisticsFragment
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.base.adapter.TabFragmentAdapter
import com.cybevo.common.weight.custom_view.ToolBarView

class ErpMemberStoreStatisticsActivity : BasicActivity(){

    companion object {
        /**
         * The keys "bmbh", "bmmc" and "searchBean" must match the keys read back in initView.
         */
        fun newIntent(context: Context, bmbh: String, bmmc:String, searchBean:BaseSearchBean) {
            val intent = Intent(context, ErpMemberStoreStatisticsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("bmbh", bmbh)
            bundle.putString("bmmc", bmmc)
            bundle.putSerializable("searchBean", searchBean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Tab titles, in the same order as the fragments built in initView: the first title goes with
     * index 0.
     */
    private val vipTitleList = listOf<String>("有导购员", "无导购员")


    override fun initView() {
        val bmbh = intent.getStringExtra("bmbh")
        val bmmc = intent.getStringExtra("bmmc")
        // The cast expects the activity to have been started through newIntent, so that the
        // searchBean extra is present.
        val searchBean = intent.getSerializableExtra("searchBean") as BaseSearchBean

        findViewById<ToolBarView>(R.id.TbvStoreName).setTitleText(bmmc)
        val fragmentOne = ErpMemberStoreStatisticsFragment.newInstance(bmbh?:"", searchBean, 0)
        val fragmentTwo = ErpMemberStoreStatisticsFragment.newInstance(bmbh?:"", searchBean, 1)

        val mFragments  = arrayOf<Fragment>(fragmentOne, fragmentTwo)
        val adapter = TabFragmentAdapter(supportFragmentManager, mFragments, vipTitleList)
        findViewById<ViewPager>(R.id.VpMemberStore).adapter = adapter
        findViewById<TabLayout>(R.id.magicIndicatorStore).setupWithViewPager(findViewById<ViewPager>(R.id.VpMemberStore))
        // With only two pages, a limit of 2 keeps both fragments alive when switching tabs.
        findViewById<ViewPager>(R.id.VpMemberStore).offscreenPageLimit = 2
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_member_store_statistics_erp
    }
}
