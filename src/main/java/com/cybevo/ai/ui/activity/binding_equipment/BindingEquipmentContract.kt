/*
 * Declares the view callbacks and the single presenter call for binding a device, so the activity
 * and presenter depend only on these interfaces.
 */
package com.cybevo.ai.ui.activity.binding_equipment

import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView

class BindingEquipmentContract {
    interface BindingEquipmentView : BaseView {
        fun addDeviceTypeSuccess()
        fun addDeviceTypeFailed(string: String, code: String)
    }

    interface BindingEquipmentPresenter : BasePresenter<BindingEquipmentView> {
        fun addDeviceType(departmentId: String, jdsId: String, name: String, deviceCode: String, deviceType: String, sixCode: String)
    }
}
