/*
 * Stand-in for the app runtime's WeChat callback activity, which no registry serves: it lets
 * WXEntryActivity run. The WeChat OpenSDK decodes the result; the app gets it as a broadcast.
 */
package io.dcloud.share.mm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {
    public static final String ACTION_WX_CALLBACK = "io.dcloud.share.mm.WX_CALLBACK";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        sendBroadcast(new Intent(ACTION_WX_CALLBACK).setPackage(getPackageName()).putExtras(bundle));
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        sendBroadcast(new Intent(ACTION_WX_CALLBACK).setPackage(getPackageName()).putExtras(bundle));
        finish();
    }
}
