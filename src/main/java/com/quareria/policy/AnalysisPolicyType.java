/*
 * Three ways a policy is read; only AGREE needs consent.
 */
package com.quareria.policy;

/**
 * 隐私政策解析类型：本地正常、服务器下载（需同意）、本地更新
 */
public enum AnalysisPolicyType {
    NOMAL, AGREE, UPDATE
}
