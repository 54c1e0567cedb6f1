package com.jalvivel.foundation.bean;

/**
 * A payment order (billing stays out of this build).
 */
public class RechargeOrderDetail {
}
