/*
 * Three read-only nullable Strings initialised to null, so Kotlin code cannot reassign them.
 */
package com.belrato.erp.bean.activity

class PerformanceTotalBean {
   /**销售数量 */
   val xssl:String?=null
   /**数值总额 */
   val xsje:String?=null
   /**提成 */
   val scje:String?=null
}
