package com.belrato.erp.bean

/**
 * Face/Token answer (getErpToken / getErpLoginToken have no caller, so no field is read).
 */
class ErpTokenBean
