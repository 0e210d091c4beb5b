package unnamed;

/**
 * 支持的第三方支付类型，如微信、支付宝
 *
 */
public enum PayType {
    PAY_TYPE_WECHAT,        // 微信支付
    PAY_TYPE_ALI           // 阿里支付
}
