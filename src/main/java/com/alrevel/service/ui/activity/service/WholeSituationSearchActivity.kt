/*
 * Shows a search box and returns the trimmed text to the screen that opened it for a result. A
 * click on the search button with blank input shows a toast and leaves the screen open. Otherwise
 * the text goes back under BUNDLE_SEARCH_TEXT with RESULT_OK and the screen closes.
 */
package com.alrevel.service.ui.activity.service

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.alrevel.service.R
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.utils.toast.ToastTools

/**
 *@Package: com.alrevel.service.ui.activity.service
 *@Description: 全局搜索
 */
class WholeSituationSearchActivity : BasicActivity() {

    override fun getLayoutId() = R.layout.activity_search_base


    companion object {
        /**
         * Key under which the caller reads the search text from the result intent's extras.
         */
        const val BUNDLE_SEARCH_TEXT = "search_text"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.butSearchText).setOnClickListener {
            // Trimming first means input of only spaces counts as empty and is rejected.
            val trim = findViewById<EditText>(R.id.etSearchText).text.trim().toString()
            if ("" == trim) {
                ToastTools.showToast("请输入要搜索的内容")
                return@setOnClickListener
            }
            val intent = Intent()
            val bundle = Bundle()
            bundle.putString(BUNDLE_SEARCH_TEXT, trim)
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }


}
