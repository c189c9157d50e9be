/*
 * Gathers helpers for a feedback animation, scrolling a RecyclerView to an item, checking ERP
 * binding, chart min, max and rounded Y-axis bounds, coloured or icon text, chart entries, APK
 * installation and fixed-decimal number text. The animation, scroll and binding helpers are
 * instance methods reached through a lazily created singleton; the rest are static and share no
 * state.
 */
package com.belrato.constant;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.annotation.ColorRes;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.Entry;
import com.belrato.R;
import com.belrato.erp.bean.activity.MembweStatisticsChartBean;
import com.belrato.ui.weight.CenterAlignImageSpan;
import com.cybevo.common.bean.db.DBUserInfo;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.text.SpannableStringUtils;
import com.cybevo.common.utils.toast.ToastTools;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*共有简洁方法*/
public class CMethod {

    private CMethod() { }

    private static CMethod instance = null;

    /**
     * The null check runs under a lock on the class, so two threads can't both create an instance;
     * every call takes that lock.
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
     * 操作成功动画
     *
     * @param mListener
     * @param ivArrow
     */
    public void setFeedBackAnimation(Animation.AnimationListener mListener, View ivArrow, View llFeedback) {
        // Scales only height, from 0 to full, pivoting on the bottom edge (Y pivot at 1.0 of the
        // view), so the arrow grows upward.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        // The set passes its 800 ms to its children when it starts, so the alpha added next also
        // lasts 800 ms.
        animationSet.setDuration(800);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new BounceInterpolator());
        // Only the arrow's set has the listener, so callbacks follow the arrow, not the feedback
        // view.
        animationSet.setAnimationListener(mListener);
        ivArrow.startAnimation(animationSet);

        AnimationSet animationSet1 = new AnimationSet(false);
        animationSet1.setDuration(800);
        animationSet1.addAnimation(alphaAnimation);
        llFeedback.startAnimation(animationSet1);
    }

    /**
     * recyclerview 实现点击某项滑动框中所需项
     *
     * @param manager        滑动布局方法
     * @param mRecyclerView  控件
     * @param n              下标
     */
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        // Picks one of three moves from where n sits against the visible range. With items 5 to 12
        // visible: n = 3 or n = 20 go to scrollToPosition; n = 8 scrolls by the top of child 8 − 5
        // = 3, putting item 8 at the top.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    //判断帐号ERP绑定状态
    public String jumpUserState(DBUserInfo dbUserInfo) {
        if (dbUserInfo.getErpVersion() == null || TextUtils.isEmpty(dbUserInfo.getErpVersion())) {
            return "该帐号尚未开通绑定ERP员工信息，如需继续操作请联系示例公司,联系电话：400-000-0000";
        } else {
            // Admins (ISAdmin == 1) pass without an ERP user number; others need a non-empty one.
            // Passing returns the literal "SUCCESS"; any other result is one of the two message
            // strings.
            if (dbUserInfo.getISAdmin() == 1 || (dbUserInfo.getErpUserNo() != null && !TextUtils.isEmpty(dbUserInfo.getErpUserNo()))) {
                return "SUCCESS";
            } else {
                return "该帐号尚未绑定ERP员工信息，如需继续操作请联系管理员对该帐号进行信息绑定";
            }
        }
    }

    //获取图表中对应的最小值
    public static float getmin(List<Entry> lineChartData) {
        // Starts from the first entry's Y, so the list must not be empty: an empty list throws
        // IndexOutOfBoundsException.
        float min = lineChartData.get(0).getY();
        for (int i = 0; i < lineChartData.size(); i++) {
            if (lineChartData.get(i).getY() < min) {
                min = lineChartData.get(i).getY();
            }
        }
        return min;
    }

    //获取图表中对应的最大值
    public static float getMax(List<Entry> lineChartData) {
        float max = lineChartData.get(0).getY();
        for (int i = 0; i < lineChartData.size(); i++) {
            if (lineChartData.get(i).getY() > max) {
                max = lineChartData.get(i).getY();
            }
        }
        return max;
    }

    //获取图表中Y轴最小值--》包含-正数
    public static String getLineMin(String position) {
        // Rounds the integer part of a number's text down to a round bound: "7.8" → "6"; "0.4" →
        // "0"; "56" → "50"; "1234" → "12" + "00" = "1200"; "-123.45" → "-120".
        String axisMin = "0";//Y轴数据的最小下标
        String sign = "";
        // Takes the first character as the sign, so a minus is expected only at the start; the
        // rounding then works on the magnitude.
        if (position.contains("-")) {
            sign = position.substring(0, 1); //取字符串第一位
            position = position.substring(1, position.length());
        }
        if (position.contains(".")) {
            position = position.substring(0, position.indexOf(".")); //取小数点前的整数部分
        }

        // Integer.valueOf throws NumberFormatException if what is left is not a plain integer
        // within int range, e.g. "1E5".
        if (Integer.valueOf(position) < 10) {
            if (Integer.valueOf(position) != 0) {
                axisMin = String.valueOf(Integer.valueOf(position) - 1);
            }
        } else if (Integer.valueOf(position) < 100) {
            axisMin = position.substring(0, 1) + "0";
        } else {
            String substring = position.substring(0, 2);
            String string = "";
            for (int i = 0; i < position.length() - 2; i++) { //有几位数就*10的几次方减一
                string = string + "0";
            }
            axisMin = substring + string; //123及以上算作是多位数
        }
        return sign + axisMin;
    }

    //获取图表中Y轴最大值--》包含-正数
    public static String getLineMax(String position) {
        String axisMax = "0";//Y轴数据的最大下标
        String sign = "";
        if (position.contains("-")) {
            sign = position.substring(0, 1); //取字符串第一位
            position = position.substring(1, position.length());
        }
        if (position.contains(".")) {
            position = position.substring(0, position.indexOf(".")); //取小数点前的整数部分
        }

        // Under 10: one above the value, "7" → "8"; exactly 0 leaves "0".
        if (Integer.valueOf(position) < 10) {
            if (Integer.valueOf(position) != 0) {
                axisMax = String.valueOf(Integer.valueOf(position) + 1);
            }
        } else if (Integer.valueOf(position) < 100) {
            // Two digits: next multiple of ten after the tens digit, "56" → (5 + 1) × 10 = "60";
            // "99" → "100".
            axisMax = String.valueOf((Integer.valueOf(position.substring(0, 1)) + 1) * 10);
        } else {
            String substring = position.substring(0, 2);
            String string = "";
            for (int i = 0; i < position.length() - 2; i++) { //有几位数就*10的几次方减一
                string = string + "0";
            }
            // Three or more digits: raise the second leading digit by one and pad zeros, "1234" →
            // "1" + "3" + "00" = "1300".
            String substring1 = substring.substring(1, 2);
            int i = Integer.valueOf(substring1) + 1;
            String substring2 = substring.substring(0, 1);
            // A second digit of 9 carries into the first: "1950" → (1 + 1) × 10 = "20" + "00" =
            // "2000"; "990" → "100" + "0" = "1000".
            if (i == 10) {
                axisMax = String.valueOf((Integer.valueOf(substring2) + 1) * 10) + string;
            } else {
                axisMax = substring.substring(0, 1) + String.valueOf(i) + string; //123及以上算作是多位数
            }
        }
        return sign + axisMax;
    }

    /* 设置颜色字段 */
    public static SpannableStringBuilder setColorText(String str, @ColorRes int color) {
        SpannableStringBuilder line = SpannableStringUtils.getBuilder(str)
                .setForegroundColor(Utils.getColor(color)).create();
        return line;
    }

    /* 设置多各颜色字段 */
    public static SpannableStringBuilder setColorText(String firstText, String lastText, @ColorRes int blueTextColor, @ColorRes int balckTextColor) {
        SpannableStringBuilder line = SpannableStringUtils.getBuilder(firstText)
                .setForegroundColor(Utils.getColor(blueTextColor))
                .append(lastText)
                .setForegroundColor(Utils.getColor(balckTextColor)).create();
        return line;
    }

    /* 设置多各颜色字段 */
    public static SpannableStringBuilder setPayColorText(String s) {
        SpannableStringBuilder line = SpannableStringUtils.getBuilder("是否同意一直开启")
                .setForegroundColor(Utils.getColor(R.color.color_333333))
                .append(s)
                .setForegroundColor(Utils.getColor(R.color.color_258FFA))
                .append("作为默认收款账户?")
                .setForegroundColor(Utils.getColor(R.color.color_333333)).create();
        return line;
    }

    /* 创建Dataset */
    public static ArrayList<Entry> getLineData(ArrayList<MembweStatisticsChartBean> lineBeans) {
        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < lineBeans.size(); i++) {
            // X is the list index, so points are evenly spaced in list order; Y comes from getF4
            // and every point carries the same icon.
            yValues.add(new Entry(i, lineBeans.get(i).getF4(), Utils.getDrawable(R.drawable.chart_line_circles)));
        }
        return yValues;
    }



    //获取带图标字符串
    public static SpannableStringBuilder getSpanAbleImage(String str, int imgRes) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(str);
        if (imgRes != 0) {
            Drawable drawable = Utils.getDrawable(imgRes);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
            // The image span sits on the last character of str, so str must not be empty: an empty
            // string gives start −1 and setSpan throws.
            stringBuilder.setSpan(imageSpan, str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringBuilder;
    }


    /**
     * 跳转到APK安装界面
     *
     * @param context  上下文
     * @param fileSave 下载后APK的本地存储地址
     */
    public static void openAPKFile(Activity context, String fileSave) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(fileSave);
            //aandroid 7.0之后的安装方法
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24 a file URI can't be passed to another app, so the file goes through
                // a FileProvider content URI with read access granted.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match the app's declared FileProvider; getUriForFile throws
                // otherwise, or if the file lies outside its paths, landing in the catch.
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file); //你的包名必须这样添加
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26, if this app may not yet install packages, the settings screen
                    // opens and nothing is installed; the install must be started again
                    // afterwards.
                    boolean haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                    if (!haveInstallPermission) {//没有 手动授权 启动授权界面
                        startInstallPermissionSettingActivity(context);
                        return;
                    }
                }
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
            if (resInfoList.size() > 0) {
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ToastTools.showToast("跳转失败");
        }
    }

    /**
     * 跳转到设置-允许安装未知来源-页面
     */
    //启动授权界面
    public static void startInstallPermissionSettingActivity(Activity context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 判断首字符是否为汉字
     *
     * @param str 产品名称
     * @return
     */
    public static boolean checkCountname(String str) {
        // Null or empty returns false before substring, which would throw on an empty string.
        if (str == null || "".equals(str)) {
            return false;
        }
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str.substring(0, 1));
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * 封装精确小数
     * 首字符为汉字时原样返回
     */

    //精确小数点后两位
    public static String disposeDecimalsDouble(String priceCount) {
        if (priceCount == null || "".equals(priceCount)) {
            return "";
        }
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        // Text whose first character is a Chinese character comes back unchanged; anything else
        // must parse as a double or Double.valueOf throws NumberFormatException.
        Matcher m = p.matcher(priceCount.substring(0, 1));
        if (m.find()) {
            return priceCount;
        }
        // Two decimals, rounded half-even: "3" → "3.00", "0.5" → "0.50", "2.125" → "2.12"; the
        // decimal mark follows the default locale.
        DecimalFormat df = new DecimalFormat("###########0.00");
        return df.format(Double.valueOf(priceCount));
    }

    //精确小数点
    public static String disposeDecimalsInt(String disposeDecimal) {
        if (disposeDecimal == null || "".equals(disposeDecimal)) {
            return "";
        }
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(disposeDecimal.substring(0, 1));
        if (m.find()) {
            return disposeDecimal;
        }
        // Whole number, rounded half-even: "2.5" → "2", "3.5" → "4", "7.49" → "7"; same empty and
        // Chinese-prefix rules as disposeDecimalsDouble.
        DecimalFormat df = new DecimalFormat("###########0");
        return df.format(Double.valueOf(disposeDecimal));
    }
}
