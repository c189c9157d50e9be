/*
 * Carries a department's name, id, count and group list, is Java-serializable, and sorts by pingP.
 */
package com.cybevo.jds.bean.activity

import java.io.Serializable

class HomeMemberTeaseBean: Comparable<HomeMemberTeaseBean>, Serializable {
    var erpDepartment: String = ""
    var erpDepartmentId: String = ""
    var pingP: String = ""
    var count: Int? = 0
    var groupListBeans :List<GroupListBean> = ArrayList()
    /**
     * Leaves out erpDepartmentId and pingP.
     */
    override fun toString(): String {
        return "HomeMemberTeaseBean(erpDepartment='$erpDepartment', count=$count, groupListBeans=$groupListBeans)"
    }

    /**
     * Plain case-sensitive string order, so "B" sorts before "a".
     */
    override fun compareTo(other: HomeMemberTeaseBean): Int {
        return pingP.compareTo(other.pingP)
    }


}
