/*
 * A prepayment response: an inner PS11bean holds the server order ID, a QR code string, the order
 * type and three payment amounts.
 */
package com.caltefen.ydgjapp.rsp;

/**
 * 预支付信息PS11响应
 * 
 * 
 */
public class PS11RSP extends BaseObjectRSP<PS11RSP.PS11bean> {

	/**
	 * The qrcode field is only text; no image is built in this class.
	 */
	public class PS11bean {
		/**
		 * 服务器订单ID
		 */
		public String orderId;
		/**
		 * 二维码字符串，客户端生成二维码图片
		 */
		public String qrcode;
		/**
		 * 1-普通订单2-充值订单
		 */
		public int orderType;
		/**
		 * 线上向店铺支付金额：如果使用优惠券则为实际支付金额
		 */
		public double onLinePayment;
		/**
		 * 线下向店铺支付金额
		 */
		public double cashPayment;
		/**
		 * 现金抵价券的使用金额
		 */
		public double cashCouponPayment;
	}
}
