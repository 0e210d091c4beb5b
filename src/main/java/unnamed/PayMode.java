package unnamed;

/**
 * 支付方式
 *
 */
public enum PayMode {
    /* WAP 支付 */
    WAP_PAY,
    /* NATIVE 支付 */
    NATIVE_PAY
}
