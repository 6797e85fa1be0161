package com.vellara.android.util;

/**
 * The older name of utils.model.AppConstants, with the two customer-service QQ lists the older
 * screens open through WebViewLauncher (the same ids the current ContactUsActivity uses).
 */
public class AppConstants extends com.vellara.android.utils.model.AppConstants {

    public static final String[] QQ_SERVICE = appIds;

    public static final String[] CUSTOMER_SERVICE_QQ = appIds;
}
