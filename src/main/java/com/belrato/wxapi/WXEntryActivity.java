/*
 * Receives results from the messaging SDK's share flow. Each incoming intent is passed to
 * handleIntent, which calls back onReq or onResp on this activity. onResp shows a toast for every
 * result except success and then closes the activity.
 */
package com.belrato.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created and registered here before any callback below uses it to
        // handle an intent.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        try {
            // When the SDK does not handle the launching intent, the activity closes at once.
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the newest delivery before it
        // is dispatched and the activity is closed.
        this.setIntent(intent);
        api.handleIntent(intent, this);
        finish();

    }

    @Override
    public void onReq(BaseReq arg0) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            // A successful share shows nothing and still reaches finish like every other case.
            case BaseResp.ErrCode.ERR_OK: {
                // 发送成功
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                // 发送取消
                Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                break;
            }
            case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                // 发送被拒绝
                Toast.makeText(this, "分享被拒绝", Toast.LENGTH_LONG).show();
                break;
            }
            case BaseResp.ErrCode.ERR_SENT_FAILED: {
                // 发送失败
                Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
                break;
            }
            case BaseResp.ErrCode.ERR_UNSUPPORT: {
                // 不支持错误
                Toast.makeText(this, "分享发送错误", Toast.LENGTH_LONG).show();
                break;
            }
            // Unsupported and general errors show the same message.
            case BaseResp.ErrCode.ERR_COMM: {
                // 一般错误
                Toast.makeText(this, "分享发送错误", Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                // 发送返回
                Toast.makeText(this, "发送返回", Toast.LENGTH_LONG).show();
                break;
            }
        }
        // Every result code, unknown ones included, ends by closing the activity.
        finish();
    }
}
