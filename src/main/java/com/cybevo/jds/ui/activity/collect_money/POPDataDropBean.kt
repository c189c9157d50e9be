/*
 * One preset period entry: a shown title and a code.
 */
package com.cybevo.jds.ui.activity.collect_money

import com.cybevo.common.bean.PoKo

@PoKo
class POPDataDropBean(var dataTitle: String, var dataCode: String)
