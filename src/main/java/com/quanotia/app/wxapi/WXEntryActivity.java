/*
 * Declares an activity with an empty body, so every behavior comes from AbsWXCallbackActivity.
 */
package com.quanotia.app.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
