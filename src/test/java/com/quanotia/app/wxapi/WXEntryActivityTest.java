/*
 * Robolectric tests check that WXEntryActivity, once created, passes a WeChat login response on to
 * the app as a package-scoped broadcast and then finishes. The first test builds a SendAuth
 * response and sends it with MMessageActV2 from a context posing as WeChat. It captures the
 * activity intent that send records and launches WXEntryActivity with it. The second test launches
 * the activity with a bare intent. broadcastsToApp reads the broadcasts recorded on the shadow
 * application.
 */
package com.quanotia.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Keeps only broadcasts whose target package is the app's. A broadcast sent without setPackage
     * has a null package and is not counted.
     */
    private List<Intent> broadcastsToApp() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> "com.quanotia.app".equals(intent.getPackage()))
                .toList();
    }

    @Test
    public void loginResultFromWeChatIsHandedToTheApp() {
        SendAuth.Resp sent = new SendAuth.Resp();
        sent.code = "auth-code-1";
        sent.state = "state-1";
        Bundle bundle = new Bundle();
        sent.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.quanotia.app";
        args.targetClassName = "com.quanotia.app.wxapi.WXEntryActivity";
        args.bundle = bundle;
        // Only the package name is overridden. All other calls delegate to app, so the started
        // activity is recorded on app's shadow.
        ContextWrapper weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        // With activity checking on, startActivity throws when no declared activity resolves the
        // intent. The send therefore also proves that the target class is registered.
        shadowOf(app).checkActivities(true);
        assertTrue(MMessageActV2.send(weChat, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");

        // create() runs onCreate synchronously, so any broadcast and the finish call have already
        // happened when get() returns.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();

        List<Intent> broadcasts = broadcastsToApp();
        assertEquals(1, broadcasts.size());
        // Rebuilds the response from the broadcast extras. The test passes only if code and state
        // survive toBundle and the Bundle constructor.
        SendAuth.Resp received = new SendAuth.Resp(broadcasts.get(0).getExtras());
        assertEquals("auth-code-1", received.code);
        assertEquals("state-1", received.state);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intentNotFromWeChatIsHandedOnNowhere() {
        // This intent carries no SDK message extras, so the activity has nothing to decode and
        // must finish without broadcasting.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(app, WXEntryActivity.class)).create().get();

        assertTrue(broadcastsToApp().isEmpty());
        assertTrue(activity.isFinishing());
    }
}
