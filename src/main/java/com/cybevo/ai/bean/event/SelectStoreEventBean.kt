/*
 * All fields start as empty strings, so an unset store reads as empty rather than null.
 */
package com.cybevo.ai.bean.event

/**
 * The store(s) picked in AIStoreListActivity, posted with the request's event code. Several stores
 * arrive comma-joined ("A,B,C") in each field.
 */
class SelectStoreEventBean {
    var departmentId: String = ""
    var departmentName: String = ""
    var erpStoreId: String = ""
}
