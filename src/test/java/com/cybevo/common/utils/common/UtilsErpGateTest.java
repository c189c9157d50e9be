/*
 * Checks the Utils gates that decide whether an ERP, member-maintenance or payment entry may open.
 * The ERP and member gates look at a DBUserInfo's ERP version, admin flag and ERP user number.
 * Each gate returns "SUCCESS" or the text the caller shows, compared here against the exact
 * messages kept as constants.
 */
package com.cybevo.common.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cybevo.common.bean.db.DBUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The gates in front of ERP, member-maintenance and payment entries: "SUCCESS" or the message
 * the caller shows.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsErpGateTest {

    private static final String NO_ERP = "该帐号尚未开通绑定ERP员工信息，如需继续操作请联系示例科技,联系电话：400-000-0000";
    private static final String NOT_BOUND = "该帐号尚未绑定ERP员工信息，如需继续操作请联系管理员对该帐号进行信息绑定";

    /**
     * Sets only the three fields these gates are tested on. admin is 1 for an admin and 0 for
     * staff, as the cases below use it.
     */
    private static DBUserInfo user(String erpVersion, int admin, String erpUserNo) {
        DBUserInfo user = new DBUserInfo();
        user.setErpVersion(erpVersion);
        user.setISAdmin(admin);
        user.setErpUserNo(erpUserNo);
        return user;
    }

    @Test
    public void erpGate() {
        // no ERP version refuses even an admin
        assertEquals(NO_ERP, Utils.interceptNoErpClick(user("", 1, "A01")));
        // isErp goes by the version alone: null gives false even for an admin, while V3 gives true
        // for staff with no user number.
        assertFalse(Utils.isErp(user(null, 1, "A01")));
        // admins need no ERP user number, staff do
        assertEquals("SUCCESS", Utils.interceptNoErpClick(user("V3", 1, null)));
        // Staff with an empty user number get the binding message; an admin passes with none at
        // all.
        assertEquals(NOT_BOUND, Utils.interceptNoErpClick(user("V3", 0, "")));
        assertEquals("SUCCESS", Utils.interceptNoErpClick(user("V3", 0, "A01")));
        assertTrue(Utils.isErp(user("V3", 0, null)));
    }

    @Test
    public void bindingAndPaymentKeyGates() {
        // member maintenance: only unbound staff of an ERP shop are stopped
        assertEquals("SUCCESS", Utils.isBindingMember(user(null, 0, null)));
        // The same unbound staff pass when the version is null, as the line above shows, so only
        // an ERP shop stops them.
        assertEquals(NOT_BOUND, Utils.isBindingMember(user("V3", 0, null)));
        assertEquals("SUCCESS", Utils.isBindingMember(user("V3", 1, null)));
        // payments need the shop keys
        assertEquals("参数不合法(错误码:40205)", Utils.getShopRSA(""));
        assertEquals("SUCCESS", Utils.getShopRSA("key-data"));
    }
}
