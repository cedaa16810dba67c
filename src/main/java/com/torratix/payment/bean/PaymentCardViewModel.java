package com.torratix.payment.bean;

/** 支付宝 inside 领卡页面数据（交给 PaymentView.showCardInfo 显示） */
public class PaymentCardViewModel {
}
