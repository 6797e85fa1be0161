package com.yintong.b.a;

/** Test-only switch of the pay stand-in's answer (package-visible there): paid, or back to unpaid. */
public final class PayAnswer {
    public static final String PAID = "{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\",\"result_pay\":\"SUCCESS\"}";

    public static void paid() {
        a_2.answer = PAID;
    }

    public static void unpaid() {
        a_2.answer = a_2.UNPAID;
    }
}
