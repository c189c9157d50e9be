/*
 * Shows two tabs that use the same search filters from the launching bundle. Each tab is an
 * AnalysisProfitFragment with its own data key and order type. newIntent copies the caller's
 * bundle into the intent, and initView reads the "baseSearchBean" entry back, so callers must put
 * that key in the bundle. The tab titles in vpTitleList follow the same order as the fragments.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrato.R
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.ui.adapter.vp.ErpAnalysisProfitAdapter
import com.belrato.ui.fragment.erp_statistics.AnalysisProfitFragment
import com.cybevo.common.base.activity.BasicActivity
import kotlinx.android.synthetic.main.activity_store_detail_erp.*

class AnalysisProfitActivity : BasicActivity() {

    private val vpTitleList = arrayListOf(
        "零售订单", "批发订单"
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_store_detail_erp
    }

    override fun initView() {
        val bundle = intent.extras
        val baseSearchBean = bundle?.getSerializable("baseSearchBean") as BaseSearchBean

        val fragmentList = arrayListOf<Fragment>()
        fragmentList.add(AnalysisProfitFragment.newInstance("lrfx02ls",baseSearchBean,AnalysisProfitFragment.TYPE_MARKET_ORDER))
        fragmentList.add(AnalysisProfitFragment.newInstance("lrfx02pf",baseSearchBean,AnalysisProfitFragment.TYPE_WHOLESALE_ORDER))

        // The pager adapter gets the fragment list and the title list together, and the tab layout
        // then takes its tabs from the pager.
        VpStoreDetailErp.adapter = ErpAnalysisProfitAdapter(supportFragmentManager,fragmentList,vpTitleList)
        TabStoreDetailErp.setupWithViewPager(VpStoreDetailErp)
    }

    companion object {
        fun newIntent(context: Context, bundle: Bundle) {
            val intent = Intent(context, AnalysisProfitActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
