/*
 * Holds the app's shared constants: string keys for request parameters and Intent extras, response
 * status codes, numbered code groups, and a money input filter. Callers read the values directly.
 * The only behavior is MoneyInputFilter.createMoneyInputFilter, which builds an InputFilter that
 * limits how many digits can follow the decimal point. Several keys repeat the same string under
 * different names. Nested classes group the constants by use: intent keys, request codes, request
 * parameters and type codes.
 */
package com.vellara.android.utils.model;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 常用字段
 */

public class AppConstants {

    /**
     * 常用key
     */
    public static final String MOBILE_PHONE = "mobilePhone";
    public static final String OLD_LOGIN_PWD = "oldLoginPwd";
    public static final String NEW_LOGIN_PWD = "newLoginPwd";
    /**
     * Keys are matched by exact string, case included. INVESTMENT_CODE, INVESTMENT_CODE_PARAM and
     * ParamKeys.PARAM_INVESTMENT_CODE all hold the same text, so any of them names the same field.
     */
    public static final String INVESTMENT_CODE = "investmentCode";
    public static final String USER_NAME = "userName";
    public static final String USER_PWD = "userPwd";
    public static final String DEVICE_TOKENS = "deviceTokens";
    public static final String EMAIL = "email";
    public static final String CONTACT_USER = "contactUser";
    public static final String CONTENT = "content";
    public static final String TICKET_ID = "ticketId";
    public static final String IMAGE_TYPE = "imageType";
    public static final String IMAGE_DATA = "imageData";
    public static final String CAMPAIGN_ID = "campaignId";
    public static final String CAPITAL_OPERATE_ID = "capitalOperateId";
    public static final String RET_CODE = "retCode";
    public static final String RET_MSG = "retMsg";
    public static final String STATUS = "status";
    public static final String MESSAGE_ID = "messageId";
    public static final String OPERATE_TYPE = "operateType";
    public static final String TYPE = "type";
    public static final String SHARE_CHANNEL = "shareChannel";
    public static final String SHARE_RESULT = "shareResult";
    public static final String ACTIVITY_TYPE = "activityType";
    public static final String INVEST_ID = "investId";
    public static final String TRANSFER_AMOUNT = "transferAmount";

    /**
     * Each GROUPn_VALUE_m constant is a plain int equal to its suffix m, and the same value recurs
     * across groups: GROUP1_VALUE_15 and GROUP2_VALUE_15 are both 15. A switch whose case labels
     * mix constants from two groups fails to compile on any shared value, and an int alone cannot
     * tell which group it came from.
     */
    public static final int GROUP1_VALUE_15 = 15;
    public static final int GROUP1_VALUE_16 = 16;
    public static final int GROUP1_VALUE_17 = 17;
    public static final int GROUP2_VALUE_1 = 1;
    public static final int GROUP2_VALUE_2 = 2;
    public static final int GROUP2_VALUE_3 = 3;
    public static final int GROUP2_VALUE_4 = 4;
    public static final int GROUP2_VALUE_5 = 5;
    public static final int GROUP2_VALUE_6 = 6;
    public static final int GROUP2_VALUE_7 = 7;
    public static final int GROUP2_VALUE_8 = 8;
    public static final int GROUP2_VALUE_9 = 9;
    public static final int GROUP2_VALUE_10 = 10;
    public static final int GROUP2_VALUE_11 = 11;
    public static final int GROUP2_VALUE_12 = 12;
    public static final int GROUP2_VALUE_13 = 13;
    public static final int GROUP2_VALUE_14 = 14;
    public static final int GROUP2_VALUE_15 = 15;
    public static final int GROUP2_VALUE_16 = 16;
    public static final int GROUP2_VALUE_17 = 17;
    public static final int VALUE_8193 = 8193;
    public static final int GROUP3_VALUE_1 = 1;
    public static final int GROUP3_VALUE_2 = 2;
    public static final int GROUP3_VALUE_3 = 3;
    public static final int GROUP3_VALUE_4 = 4;
    public static final int GROUP3_VALUE_5 = 5;
    /**
     * This key uses a comma after "vellara", unlike the other extra keys. Sender and receiver must
     * both use this constant rather than a retyped string.
     */
    public static final String EXTRA_FUND_RECORD = "vellara,extra.fundRecord";
    /**
     * A sender and a receiver must agree on the key string, not on the constant name.
     */
    public static final String EXTRA_WEB_URL = "vellara.extra.web_url";
    public static final String EXTRA_WEB_NAME = "vellara.extra.web_name";
    public static final String INVESTMENT_CODE_PARAM = "investmentCode";
    public static final String EXTRA_INVESTMENT_TYPE = "vellara.extra.investment_type";
    public static final String EXTRA_HAS_GET_CONSUMING_TICKET = "vellara.extra.invest.hasGetConSumingTicket";
    public static final String EXTRA_IS_FINISH = "vellara.extra.is_finish";
    public static final String EXTRA_IS_RELOAD = "vellara.extra.is_reload";
    public static final String EXTRA_INVEST_PROJECT_DETAIL = "vellara.extra.invest_project_detail";
    public static final String EXTRA_LIST_POSITION = "vellara.extra.list_position";
    public static final String EXTRA_IS_INVEST = "vellara.extra.is_invest";
    public static final String EXTRA_INVEST_SUCCESS = "vellara.extra.invest_success";
    public static final String EXTRA_MESSAGE_INFO = "vellara.extra.message_info";
    public static final String EXTRA_MY_CONSUMING_TICKETS_INDEX = "vellara.extra.my_counsuming_tickets_index";
    /**
     * These KEY_ names have no "vellara.extra." prefix, so they live in a separate naming scheme
     * from the EXTRA_ keys.
     */
    public static final String KEY_RESID = "key_resid";
    public static final String KEY_IS_TO_HOME = "key_is_to_home";
    public static final String KEY_CONSUMING_TICKETS_LIST = "key_consuming_tickets_list";
    public static final String KEY_CONSUMING_TICKETS_LIST_INDEX = "key_consuming_tickets_list_index";
    public static final String KEY_IS_RELOAD_DATA = "key_is_reload_data";
    public static final String EXTRA_NOTICE_ID = "vellara.extra.notice_id";
    public static final String EXTRA_NOTICE_TYPE = "vellara.extra.notice_type";
    public static final String EXTRA_FLAG = "vellara.extra.flag";
    public static final String EXTRA_MAIN_MENU_CODE = "vellara.extra.main_menu_code";

    /**
     * These complete group 1, which starts above. Members of one group are spread over the class,
     * so search by prefix before adding a value, to avoid reusing a number.
     */
    public static final int GROUP1_VALUE_1 = 1;
    public static final int GROUP1_VALUE_2 = 2;
    public static final int GROUP1_VALUE_14 = 14;


    public static final String QQ_APP_ID          = "YOUR_QQ_APP_ID";
    public static final int GROUP6_VALUE_4 = 4;
    public static final int GROUP6_VALUE_5 = 5;
    public static final int GROUP6_VALUE_6 = 6;
    public static final int GROUP6_VALUE_7 = 7;
    public static final int GROUP6_VALUE_8 = 8;
    public static final int GROUP6_VALUE_9 = 9;
    public static final int GROUP6_VALUE_10 = 10;
    public static final int GROUP7_VALUE_1 = 1;


    public static final int GROUP7_VALUE_2 = 2;
    public static final int GROUP7_VALUE_3 = 3;
    public static final int GROUP7_VALUE_4 = 4;
    public static final int GROUP7_VALUE_5 = 5;
    public static final int GROUP8_VALUE_1 = 1;
    public static final int GROUP8_VALUE_2 = 2;
    public static final int GROUP9_VALUE_1 = 1;
    public static final int GROUP9_VALUE_2 = 2;
    public static final int GROUP9_VALUE_3 = 3;
    public static final int GROUP9_VALUE_4 = 4;
    public static final int GROUP9_VALUE_5 = 5;
    public static final int GROUP9_VALUE_6 = 6;
    public static final int GROUP9_VALUE_9 = 9;
    public static final int GROUP10_VALUE_1 = 1;
    public static final int GROUP10_VALUE_2 = 2;
    public static final int GROUP10_VALUE_3 = 3;
    public static final int GROUP10_VALUE_4 = 4;
    public static final int GROUP10_VALUE_5 = 5;


    public static final int GROUP3_VALUE_6 = 6;
    /**
     * This key has neither the "vellara.extra." prefix nor the key_ form; it is just
     * "message_type".
     */
    public static final String EXTRA_MESSAGE_TYPE = "message_type";
    /**
     * The TEXT_ groups are Strings, not ints, so they are compared with equals.
     * "1".equals(TEXT_GROUP1_VALUE_1) is true, while an int 1 never matches.
     */
    public static final String TEXT_GROUP1_VALUE_1 = "1";
    public static final String TEXT_GROUP1_VALUE_2 = "2";
    public static final String TEXT_GROUP1_VALUE_3 = "3";
    public static final String TEXT_GROUP1_VALUE_4 = "4";
    public static final String TEXT_GROUP1_VALUE_5 = "5";
    public static final int GROUP4_VALUE_0 = 0;
    public static final int GROUP4_VALUE_1 = 1;
    public static final int GROUP4_VALUE_5 = 5;
    public static final int GROUP4_VALUE_6 = 6;
    public static final int GROUP4_VALUE_7 = 7;
    public static final int GROUP4_VALUE_8 = 8;


    public static final int GROUP4_VALUE_9 = 9;
    public static final int GROUP5_VALUE_1 = 1;
    public static final int GROUP5_VALUE_2 = 2;
    public static final int GROUP5_VALUE_3 = 3;
    public static final int GROUP5_VALUE_8 = 8;
    public static final int GROUP5_VALUE_4 = 4;
    public static final int GROUP5_VALUE_5 = 5;
    public static final int GROUP5_VALUE_6 = 6;
    public static final int GROUP5_VALUE_7 = 7;
    public static final int VALUE_256 = 256;
    public static final int GROUP6_VALUE_1 = 1;
    public static final int GROUP6_VALUE_2 = 2;
    public static final int GROUP6_VALUE_3 = 3;

    /**
     * 常用返回的status
     */
    public static final String CODE_SUCCESS_0000 = "0000";
    public static final int GROUP15_VALUE_1 = 1;
    public static final int GROUP15_VALUE_2 = 2;
    public static final int GROUP15_VALUE_3 = 3;

    public static final int GROUP10_VALUE_6 = 6;
    public static final int GROUP10_VALUE_7 = 7;
    public static final int GROUP10_VALUE_8 = 8;
    public static final int GROUP11_VALUE_1 = 1;
    public static final int GROUP11_VALUE_2 = 2;
    public static final int GROUP11_VALUE_3 = 3;
    public static final int GROUP11_VALUE_4 = 4;
    public static final int GROUP11_VALUE_5 = 5;
    public static final int GROUP12_VALUE_0 = 0;
    public static final int GROUP12_VALUE_1 = 1;
    public static final int GROUP12_VALUE_2 = 2;
    public static final int GROUP12_VALUE_3 = 3;
    public static final int GROUP12_VALUE_4 = 4;
    public static final int GROUP13_VALUE_1 = 1;
    public static final int GROUP13_VALUE_2 = 2;
    public static final int GROUP14_VALUE_1 = 1;
    public static final int GROUP14_VALUE_2 = 2;
    public static final int GROUP14_VALUE_3 = 3;
    public static final int GROUP14_VALUE_4 = 4;
    public static final String TEXT_GROUP2_VALUE_1 = "1";
    public static final String TEXT_GROUP2_VALUE_2 = "2";
    public static final String TEXT_GROUP2_VALUE_3 = "3";
    public static final String TEXT_GROUP2_VALUE_4 = "4";
    public static final String TEXT_GROUP3_VALUE_1 = "1";
    public static final String TEXT_GROUP3_VALUE_2 = "2";
    public static final int GROUP15_VALUE_0 = 0;
    public static final String CODE_2008 = "2008";
    /**
     * 常用返回的status
     */
    public static final String statusSuccess = "SUCCESS";
    public static final String statusProcessing = "PROCESSING";
    public static final String statusFailure = "FAILURE";
    public static final String statusRefund = "REFUND";

    /**
     * CODE_4001 is an int while CODE_2008 above is a String, so each must be compared with a value
     * of its own type.
     */
    public static final int CODE_4001 = 4001;
    /**
     * The value "loginID" has a capital ID and is the same text as ParamKeys.PARAM_LOGIN_ID.
     */
    public static final String LOGIN_ID = "loginID";


    public static final String SIGN_CODE = "signCode";
    public static final String BANK_CARD_NUMBER = "bankCardNumber";
    public static final String BANK_NAME = "bankName";
    public static final String BANK_NO = "bankNo";
    public static final String OPEN_CITY = "openCity";
    public static final String OPEN_BANK = "openBank";
    public static final String SEND_TARGET = "sendTarget";
    public static final String VERIFICATE_CODE_TYPE = "verificateCodeType";
    public static final String VERIFICATE_CODE = "verificateCode";
    public static final String AMOUNT = "amount";
    public static final String BANK_CARD_ID = "bankCardId";
    public static final String APPLY_AMOUNT = "applyAmount";
    public static final String TRADE_PWD = "tradePwd";
    public static final String BANNER_TYPE = "bannerType";
    /**
     * PAGE_NO and PAGE_NUM are two different keys, "pageNo" and "pageNum", and they are not
     * interchangeable. ParamKeys repeats both.
     */
    public static final String PAGE_NO = "pageNo";
    public static final String PAGE_NUM = "pageNum";

    public static final String[] appIds = {"YOUR_APP_ID_1", "YOUR_APP_ID_2"};

	public static final int ZERO = 0;
	public static final int ONE = 1;

	public static final int STATUS_DEFAULT = 0;

	public static final int SOURCE_DEFAULT = 0;

	public static final int NOT_FOUND = -1;

	public static final String EMPTY_STRING = "";

	//http response status code
    public static final int HTTP_OK = 200;

	/**
	 * The prefix ends with "/" and has no leading slash, so appending an endpoint name directly
	 * gives "rest/post/name".
	 */
	public final static String POST_API_PREFIX = "rest/post/";

	//缓存名称
	public static final String CACHE_NAME = "vellaraCache";
	//保存创建的Fragment内容Key的名称
    public static final String SAVE_FRAGMENT_STATE_KEY="save_Fragment_state";

	/**
	 * The two values, 1 and 2, are distinct ints grouped under one tag string.
	 */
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
		 * ValidationHelper passes the literal values 3 and 4 under the literal key
		 * "vellara.extra.login_mode", the same key and values as EXTRA_LOGIN_MODE with MODE_3 and
		 * MODE_4. Changing these constants does not change those calls.
		 */
		public static final int MODE_1 = 1;
		public static final int MODE_2 = 2;
		public static final int MODE_3 = 3;
		public static final int MODE_4 = 4;


		public static final String LAUNCH_MODE_KEY = "launchMode";

		public static final String LEAP_TASK = "leap.task";
		public static final String LEAP_RESULT = "leap.result";
		public static final String LEAP_HOME = "leap.home";      // 首页
		public static final String LEAP_DEFAULT = "leap.default"; // 默认
	}

    /**
     * startActivityForResult请求码
     */
    public static class RequestCodes {
        /**
         * The same number comes back in onActivityResult, where it identifies which request
         * returned. It must differ from any other request code used by the same screen.
         */
        public static final int REQUEST_CODE = 1001;
    }

	public static class MoneyInputFilter {

		/**
		 * This field is package-private, so only code in this package sees it. ZERO_MONEY_TEXT
		 * shows the same two decimal places.
		 */
		static final int MAX_DECIMAL_DIGITS = 2;//小数点位数

		public static final String DATA_KEY = "DATA";

		/**
		 * The text carries the 元 suffix, so it is display text, not a number; Double.valueOf on it
		 * throws NumberFormatException.
		 */
		public static final String ZERO_MONEY_TEXT = "0.00元";

		/**
		 * 限制输入金额的小数位数
		 */
		public static InputFilter createMoneyInputFilter() {
			// Android calls filter with the incoming text (source, from start to end) and the
			// current text (dest), where dstart to dend is the span being replaced. Returning null
			// keeps the input unchanged, and a returned sequence replaces the input.
			return new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start, int end,
						Spanned dest, int dstart, int dend) {
					// An empty source means a deletion, which is always allowed.
					if ("".equals(source.toString())) {
						return null;
					}
					String dValue = dest.toString();
					// split drops trailing empty strings, so "12." gives one element and the check
					// below is skipped. The first digit typed after a fresh dot is therefore
					// accepted without counting.
					String[] splitArray = dValue.split("\\.");
					// Only edits placed after the dot are limited; typing in the integer part,
					// before the dot, passes unchanged.
					if (splitArray.length > 1 && dstart > dValue.indexOf('.')) {
						String dotValue = splitArray[1];
						// diff counts how far the fractional part would exceed MAX_DECIMAL_DIGITS
						// with one new character. For dest "12.3": 1+1-2 = 0, so typing 4 is kept
						// and gives "12.34". For dest "12.34": 2+1-2 = 1, so source is cut by one
						// character and a typed 5 becomes empty, which drops it.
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
        /**
         * "userPassword" and "userPwd" are different keys. PARAM_USER_PWD has the same text as
         * USER_PWD in the outer class.
         */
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

	/**
	 * Each TYPE_n equals n, from 1 through 18.
	 */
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
