/*
 * Empty subclass that inherits all WeChat payment-result handling from its base activity.
 */
package com.jallavik.massage.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
