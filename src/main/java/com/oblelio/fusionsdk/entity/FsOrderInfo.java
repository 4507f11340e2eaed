/*
 * Carries one order's goods id, merged bill number and amount; the constructor checks none of
 * them.
 */
package com.oblelio.fusionsdk.entity;

/**
 * 订单信息: 商品 id, 融合订单号, 金额 (分)
 */
public class FsOrderInfo {
	private final String goodsId;
	private final String fsBillNo;
	/**
	 * Amount in fen. PayTest orders 600, and submitPay later reports that same 600.
	 */
	private final long payMoneyLong;

	public FsOrderInfo(String goodsId, String fsBillNo, long payMoneyLong) {
		this.goodsId = goodsId;
		this.fsBillNo = fsBillNo;
		this.payMoneyLong = payMoneyLong;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getFsBillNo() {
		return fsBillNo;
	}

	public long getPayMoneyLong() {
		return payMoneyLong;
	}
}
