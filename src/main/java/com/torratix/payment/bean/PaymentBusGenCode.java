package com.torratix.payment.bean;

/** 支付宝 inside 生码结果（交给 PaymentView.showBusCode 显示） */
public class PaymentBusGenCode {
}
