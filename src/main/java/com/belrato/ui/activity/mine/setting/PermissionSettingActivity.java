/*
 * Settings screen whose two rows are bound by ButterKnife and both routed to onViewClicked; a
 * click on the integral row opens IntegralSettingActivity. getLayoutId supplies the layout, and
 * newInstance starts the screen from any Context.
 */
package com.belrato.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrato.R;
import com.belrato.ui.activity.member.IntegralSettingActivity;
import com.cybevo.common.base.activity.BasicActivity;

/**
 * 权限规则设置
 *
 */
public class PermissionSettingActivity extends BasicActivity {

    @BindView(R.id.rl_return_rule_setting)
    RelativeLayout rlReturnRuleSetting;
    @BindView(R.id.rl_guide_class_integral)
    RelativeLayout rlGuideClassIntegral;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, PermissionSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spermission_layout;
    }

    @OnClick({R.id.rl_return_rule_setting, R.id.rl_guide_class_integral})
    public void onViewClicked(View view) {
        // Both bound rows reach this switch, but only rl_guide_class_integral has a case, so a
        // click on rl_return_rule_setting matches nothing and does nothing.
        switch (view.getId()) {
            case R.id.rl_guide_class_integral:
                IntegralSettingActivity.newInstance(PermissionSettingActivity.this);
                break;
        }
    }
}
