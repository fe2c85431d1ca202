/*
 * Empty subclass that inherits all WeChat callback handling from its DCloud base activity.
 */
package com.jallavik.massage.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
