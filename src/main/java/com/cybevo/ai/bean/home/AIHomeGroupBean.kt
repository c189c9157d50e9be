/*
 * Wraps an optional action bean together with a view type and an item type string. The constructor
 * derives spanCount from the view type: 4 for TYPE_GROUP_ITEM and 1 for any other value.
 */
package com.cybevo.ai.bean.home

class AIHomeGroupBean {
    companion object {
        val TYPE_ACTION_ITEM: Int = 0
        val TYPE_GROUP_ITEM: Int = 1
    }

    var viewType: Int = -1
    var spanCount: Int = 1
    var aiHomeActionBeans: AIHomeActionBean? = null
    var itemType: String? = null

    constructor(viewType: Int, aiHomeActionBeans: AIHomeActionBean?, itemType: String?) {
        this.viewType = viewType
        this.aiHomeActionBeans = aiHomeActionBeans
        this.itemType = itemType
        if (this.viewType == TYPE_GROUP_ITEM) {
            this.spanCount = 4
        } else {
            this.spanCount = 1
        }
    }
}
