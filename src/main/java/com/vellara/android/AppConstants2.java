package com.vellara.android;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * App常量
 */
public class AppConstants2 {

	/**
	 * Named so that call sites read as a word rather than a bare literal.
	 */
	public static final int ZERO = 0;
	public static final int ONE = 1;

	public static final int STATUS_DEFAULT = 0;

	public static final int SOURCE_DEFAULT = 0;

	public static final int NOT_FOUND = -1;

	public static final String EMPTY_STRING = "";

	//http response status code
    public static final int HTTP_OK = 200;

	public final static String POST_API_PREFIX = "rest/post/";

	//缓存名称
	public static final String CACHE_NAME = "vellaraCache";
	//保存创建的Fragment内容Key的名称
    public static final String SAVE_FRAGMENT_STATE_KEY="save_Fragment_state";

	public static class InterlockConstants {

		public static final String INTERLOCK_TAG = "INTERLOCK";
		public static final  int INTERLOCK_FIRST = 1;
		public static final  int INTERLOCK_SECOND = 2;
	}

	/**
	 * 默认的常量值
	 */
	public static class DefaultFlags {
		public static final int ENABLED = 1;
		
	}

	/**
	 * 所有Fragment参数key值
	 */
	public static class IntentKeys {

		//用户名的Key
		public static final String LOGIN_USER_NAME_KEY = "LOGIN_USER_NAME";

		//登录模式的Key
		public static final String EXTRA_LOGIN_MODE = "vellara.extra.login_mode";

		/**
		 * Login mode values. AccountActivity reads the mode with Bundle.getInt, so an absent extra
		 * arrives as 0, which matches none of these.
		 */
		public static final int MODE_1 = 1;
		public static final int MODE_2 = 2;
		public static final int MODE_3 = 3;
		public static final int MODE_4 = 4;


		/**
		 * AccountActivity reads this key as a String and compares it with LEAP_TASK.
		 */
		public static final String LAUNCH_MODE_KEY = "launchMode";

		/**
		 * When AccountActivity is launched with this value, Back logs the user out instead of
		 * closing the screen.
		 */
		public static final String LEAP_TASK = "leap.task";
		public static final String LEAP_RESULT = "leap.result";
		public static final String LEAP_HOME = "leap.home";      // 首页
		public static final String LEAP_DEFAULT = "leap.default"; // 默认
	}

    /**
     * startActivityForResult请求码
     */
    public static class RequestCodes {
        public static final int REQUEST_CODE = 1001;
    }

	public static class MoneyInputFilter {

		static final int MAX_DECIMAL_DIGITS = 2;//小数点位数

		public static final String DATA_KEY = "DATA";

		public static final String ZERO_MONEY_TEXT = "0.00元";

		/**
		 * 限制输入金额的小数位数
		 */
		public static InputFilter createMoneyInputFilter() {
			// Caps the digits after the dot in what is already typed, so at most
			// MAX_DECIMAL_DIGITS decimals survive.
			return new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start, int end,
						Spanned dest, int dstart, int dend) {
					// An empty source is a deletion, and null keeps the edit as typed.
					if ("".equals(source.toString())) {
						return null;
					}
					String dValue = dest.toString();
					// String.split drops trailing empty parts, so "12." gives one element and the
					// first decimal digit is never limited.
					String[] splitArray = dValue.split("\\.");
					if (splitArray.length > 1 && dstart > dValue.indexOf('.')) {
						String dotValue = splitArray[1];
						// diff is how many typed characters to drop. For "12.3" it is 1 + 1 - 2 =
						// 0 and the digit is accepted. For "12.34" it is 1, so the last typed
						// character is cut and a single keystroke becomes empty.
						int diff = dotValue.length() + 1
								- MAX_DECIMAL_DIGITS;
						if (diff > 0) {
							return source.subSequence(start, end - diff);
						}
					}
					return null;
				}
			};
		}
	}

	/**
	 * 请求服务器时的参数名称
	 */
	public static class ParamKeys {
		public static final int PAGE_SIZE = 10;//一页默认数据条数
		public static final String PARAM_PAGE_NUM = "pageNum";//页数
		public static final String PARAM_PAGE_NO = "pageNo";//页码
		public static final String PARAM_TYPE = "type";//类型
		public static final String PARAM_USER_NAME="userName";//用户名
        public static final String PARAM_SEND_TARGET="sendTarget";
        public static final String PARAM_USER_PASSWORD = "userPassword";
        public static final String PARAM_USER_PWD = "userPwd";

        public static final String PARAM_MOBILE_PHONE = "mobilePhone";//手机
        public static final String PARAM_RECOMMEND_USER="recommendUser";//推荐人
        public static final String PARAM_INVESTMENT_CODE = "investmentCode";
        public static final String PARAM_LOGIN_ID = "loginID";

        public static final String PARAM_VERIFICATE_CODE="verificateCode";//验证码
        public static final String PARAM_VERIFICATE_CODE_TYPE="verificateCodeType";//验证码类型

        public static final String PARAM_CAMPAIGN_ID="campaignId";
        public static final String PARAM_DEVICE_TOKENS="deviceTokens";

	}

	public static class TypeCodes {
		public static final int TYPE_1 = 1;
		public static final int TYPE_2 = 2;
		public static final int TYPE_3 = 3;
		public static final int TYPE_4 = 4;
		public static final int TYPE_5 = 5;
		public static final int TYPE_6 = 6;
		public static final int TYPE_7 = 7;
		public static final int TYPE_8 = 8;
		public static final int TYPE_9 = 9;
		public static final int TYPE_10 = 10;
		public static final int TYPE_11 = 11;
		public static final int TYPE_12 = 12;
		public static final int TYPE_13 = 13;
		public static final int TYPE_14 = 14;
		public static final int TYPE_15 = 15;
		public static final int TYPE_16 = 16;
		public static final int TYPE_17 = 17;
		public static final int TYPE_18 = 18;
		
	}
}
