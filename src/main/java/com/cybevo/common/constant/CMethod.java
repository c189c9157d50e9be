/*
 * Static helpers for chart bounds, ERP access checks, coloured text, list scrolling and a
 * leading-character test. getmin and getMax scan chart Entry Y values. getLineMin and getLineMax
 * turn a number's text into a rounder lower or upper axis bound. MoveToPosition is the only
 * instance method, reached through the instance returned by getInstance, and the instance field is
 * the only shared state.
 */
package com.cybevo.common.constant;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.Entry;
import com.cybevo.common.R;
import com.cybevo.common.bean.db.DBUserInfo;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.text.SpannableStringUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CMethod {

    private static CMethod instance;

    private CMethod() {
    }

    /**
     * Every call takes the lock on CMethod.class, so concurrent first calls still create only one
     * instance.
     */
    public static CMethod getInstance() {
        synchronized (CMethod.class) {
            if (instance == null) {
                instance = new CMethod();
            }
        }
        return instance;
    }

    /**
     * Starts from the first Y and keeps any smaller one, so Y values 3, -1, 5 give -1. getMax
     * mirrors this and gives 5. An empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public static float getmin(List<Entry> entryList) {
        float min = entryList.get(0).getY();
        for (int i = 0; i < entryList.size(); i++) {
            if (entryList.get(i).getY() < min) {
                min = entryList.get(i).getY();
            }
        }
        return min;
    }

    public static float getMax(List<Entry> entryList) {
        float max = entryList.get(0).getY();
        for (int i = 0; i < entryList.size(); i++) {
            if (entryList.get(i).getY() > max) {
                max = entryList.get(i).getY();
            }
        }
        return max;
    }

    /**
     * Y轴最小值
     *
     * @param max 最小值
     * @return maxs
     */
    public static String getLineMin(String max) {
        // A minus sign anywhere causes the first character to be taken as the sign, and the
        // fraction is cut off, so "-57.9" yields sign "-" and magnitude "57". Text left empty,
        // such as ".5", or outside int range makes Integer.valueOf throw NumberFormatException.
        String symbol = "";
        String maxs = "";
        String end = "";
        if (max.contains("-")) {
            symbol = max.substring(0, 1);
            max = max.substring(1, max.length());
        }
        if (max.contains(".")) {
            max = max.substring(0, max.indexOf("."));
        }
        // 直接减一
        if (Integer.valueOf(max) < 10) {
            // Below 10 the bound is one less, so "7" gives "6", but 0 stays "0".
            if (Integer.valueOf(max) == 0) {
                maxs = "0";
            } else {
                maxs = String.valueOf(Integer.valueOf(max) - 1);
            }
        } else if (Integer.valueOf(max) < 100) {
            maxs = max.substring(0, 1) + "0";
        } else {
            // 大于100的情况保留前两位，其余位补零
            maxs = max.substring(0, 2);
            for (int i = 0; i < max.length() - 2; i++) {
                end = end + "0";
            }
            maxs = maxs + end;
        }
        return symbol + maxs;
    }

    /**
     * Same sign and fraction handling as getLineMin, but the magnitude rounds up. "7" gives "8"
     * and 0 stays "0"; "57" gives "60", and "95" gives "100".
     */
    public static String getLineMax(String max) {
        String maxs = "";
        String end = "";
        String symbol = "";
        if (max.contains("-")) {
            symbol = max.substring(0, 1);
            max = max.substring(1, max.length());
        }
        if (max.contains(".")) {
            max = max.substring(0, max.indexOf("."));
        }
        // 直接加一
        if (Integer.valueOf(max) < 10) {
            if (Integer.valueOf(max) == 0) {
                maxs = "0";
            } else {
                maxs = String.valueOf(Integer.valueOf(max) + 1);
            }
        } else if (Integer.valueOf(max) < 100) {
            maxs = String.valueOf((Integer.parseInt(max.substring(0, 1)) + 1) * 10);
        } else {
            // 大于100的情况保留前两位，其余位补零
            maxs = max.substring(0, 2);
            for (int i = 0; i < max.length() - 2; i++) {
                end = end + "0";
            }
            // 第二位加一，满十向首位进位
            int x = Integer.valueOf(maxs.substring(1, 2));
            int y = x + 1;
            String a = maxs.substring(0, 1);
            if (y == 10) {
                maxs = String.valueOf((Integer.valueOf(a) + 1) * 10) + end;
            } else {
                maxs = maxs.substring(0, 1) + String.valueOf(y) + end;
            }
        }
        return symbol + maxs;
    }

    /**
     * Checks run in order. An empty ERP version fails for every user; admins (getISAdmin() == 1)
     * then pass; other users pass only with a non-empty ERP user number. Callers get the literal
     * "SUCCESS" or a message string, and a null dbUserInfo throws NullPointerException.
     */
    public static String interceptNoErpClick(DBUserInfo dbUserInfo) {

        if (dbUserInfo.getErpVersion() == null || TextUtils.isEmpty(dbUserInfo.getErpVersion())) {
            return "该帐号尚未开通绑定ERP员工信息，如需继续操作请联系示例科技,联系电话：400-000-0000";
        } else {
            if (dbUserInfo.getISAdmin() == 1) { //如果是管理员
                return "SUCCESS";
            } else { //如果是员工
                if (dbUserInfo.getErpUserNo() == null || TextUtils.isEmpty(dbUserInfo.getErpUserNo())) {
                    return "该帐号尚未绑定ERP员工信息，如需继续操作请联系管理员对该帐号进行信息绑定";
                } else {
                    return "SUCCESS";
                }
            }
        }
    }

    public static SpannableStringBuilder setColorText(String str1, int color1) {
        return SpannableStringUtils.getBuilder(str1)
                .setForegroundColor(Utils.getColor(color1))
                .create();
    }

    /**
     * 设置不同颜色字段
     */
    public static SpannableStringBuilder setColorText(String str1, String str2, int color1, int color2) {
        // Appends str2 after str1, each followed by its own setForegroundColor call with a colour
        // id resolved through Utils.getColor.
        return SpannableStringUtils.getBuilder(str1)
                .setForegroundColor(Utils.getColor(color1))
                .append(str2)
                .setForegroundColor(Utils.getColor(color2))
                .create();
    }

    /**
     * 设置收款账户不同颜色
     */
    public static SpannableStringBuilder setPayColorText(String str2) {
        // Puts str2 between two fixed phrases. The phrases use R.color.color_333333 and str2 uses
        // R.color.color_258FFA, in the same append-then-colour order.
        return SpannableStringUtils.getBuilder("是否同意一直开启")
                .setForegroundColor(Utils.getColor(R.color.color_333333))
                .append(str2)
                .setForegroundColor(Utils.getColor(R.color.color_258FFA))
                .append("作为默认收款账户?")
                .setForegroundColor(Utils.getColor(R.color.color_333333))
                .create();
    }


    /**
     * RecyclerView 移动到当前位置，
     *
     * @param manager 设置RecyclerView对应的manager
     * @param mRv     当前的RecyclerView
     * @param n       要跳转的位置
     */
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRv, int n) {
        // At or above the first visible item, or past the last, scrollToPosition brings n into
        // view. Inside that range, getChildAt(n - firstItem) counts children from the first
        // visible one, and scrolling by its top moves that row to the top: with first 10 and n 12,
        // child 2 is used.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRv.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRv.getChildAt(n - firstItem).getTop();
            mRv.scrollBy(0, top);
        } else {
            mRv.scrollToPosition(n);
        }
    }

    /**
     * 判断首字是否为中文
     */
    public static boolean checkCountname(String str) {
        // Null or empty gives false. Otherwise only the first UTF-16 char is tested against U+4E00
        // to U+9FA5, so "中A" gives true and "A中" gives false.
        if (str == null || "".equals(str)) {
            return false;
        } else {
            String next = str.substring(0, 1);
            String regex = "[\\u4e00-\\u9fa5]";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(next);
            return matcher.find();
        }
    }

}
