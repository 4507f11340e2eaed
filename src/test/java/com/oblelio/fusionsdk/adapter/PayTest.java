/*
 * Checks adapter.pay with one fixed 600 order per goods id. A paid purchase reaches the game as
 * onPaySDK and is finished, and unfinished purchases are delivered on onResume. Failures reach
 * onPaySDKFailed, a cancel sends nothing, and submitPay reports the last order's amount.
 */
package com.oblelio.fusionsdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.taptap.payment.iap.api.TapTapIAP;
import com.taptap.payment.iap.api.bean.Purchase;
import com.taptap.payment.protocol.bean.TapPaymentResponseCode;
import com.taptap.sdk.compliance.TapTapCompliance;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;

public class PayTest extends AdapterTestBase {

	private void pay(String goodsId) {
		// Only the goods id varies; the bill number, amount 600, dataType 1 and empty pay
		// arguments are the same in every call.
		adapter.pay(activity, new FsOrderInfo(goodsId, "FS0001", 600), new GameRoleInfo(1), new JSONObject());
	}

	@Test
	public void paidPurchaseIsDeliveredAndFinished() throws Exception {
		adapter.login(activity, "");
		TapTapIAP.billingResponseCode = TapPaymentResponseCode.OK;
		pay("gem_60");
		assertEquals("{}", lastCall("onPaySDK").toString());
		// An empty list shows the purchase was finished right after delivery.
		assertEquals(Collections.emptyList(), TapTapIAP.unfinishedPurchases);

		gameCalls.clear();  // finished: not delivered again
		adapter.onResume(activity);
		assertNull(lastCall("onPaySDK"));
		// A purchase left unfinished is delivered by the next onResume, with no pay in progress.
		TapTapIAP.unfinishedPurchases.add(new Purchase("order1", "gem_60", "token1", "FS0001"));
		adapter.onResume(activity);
		assertEquals("onPaySDK", callNames());
	}

	@Test
	public void payFailuresReachTheGame() throws Exception {
		pay("gem_60");  // not signed in
		assertEquals("{\"code\":-1,\"msg\":\"请先登录\"}", lastCall("onPaySDKFailed").toString());

		adapter.login(activity, "");
		// An empty goods id makes the product query fail.
		pay("");
		assertEquals("商品查询失败或商品不存在", lastCall("onPaySDKFailed").getString("msg"));
		pay("gem_60");  // the stand-in answers unpaid
		assertEquals("支付失败: " + TapTapIAP.billingResponseCode, lastCall("onPaySDKFailed").getString("msg"));

		gameCalls.clear();
		TapTapIAP.billingResponseCode = TapPaymentResponseCode.USER_CANCELED;
		pay("gem_60");
		// A user cancel ends silently, with neither onPaySDK nor onPaySDKFailed.
		assertEquals("", callNames());
	}

	@Test
	public void submitPaySubmitsTheCurrentOrder() {
		adapter.callFunction(activity, "submitPay", "{}");
		// Before any order, submitPay submits nothing.
		assertTrue(TapTapCompliance.submittedPayments.isEmpty());
		adapter.login(activity, "");
		pay("gem_60");
		adapter.callFunction(activity, "submitPay", "{}");
		assertEquals(Collections.singletonList(600), TapTapCompliance.submittedPayments);
	}
}
