/*
 * Keeps only the code of an upload answer; Gson ignores any other keys.
 */
package com.belrato.erp.bean

/**
 * face/UploadPics answer: code 0 = ok.
 */
class ErpImageUpdateBean {
    var code = 0
}
