/*
 * Enumerates account-history transaction kinds, each with a numeric code, a full label, a short
 * label and the AmountTypeEnum category it belongs to. Callers turn a stored code into a constant
 * with fromCode, then read its label or its amount category. Codes run from 1 to 68 and from 88 to
 * 110 with no repeats, so each known code maps to exactly one constant.
 */
package com.vellara.android.utils.common;

public enum TxnHistoryTypeEnum {

	/**
	 * Arguments are code, full label, short label and amount category. Several repayment entries
	 * (codes 7, 10, 30 and 38) share one short label while their full labels and, in some cases,
	 * amount types differ, so only the code tells them apart.
	 */
	RECHARGE(1,"充值","充值",AmountTypeEnum.CASH),
	CASH(2,"提现","提现",AmountTypeEnum.CASH),
	CHARGES_RECHARGE(3,"充值手续费","充值手续费",AmountTypeEnum.CASH),
	CHARGES_CASH(4,"提现手续费","提现手续费",AmountTypeEnum.CASH),
	
	INVEST_GENERAL(5,"普通投资","普通投资",AmountTypeEnum.CASH),
	INVEST_EXPERIENCE(6,"体验金投资","体验金投资",AmountTypeEnum.EXPERIENCE),
	
	RECOVERY_PRINCIPAL_GENERAL(7,"普通还款-回收本金","回收本金",AmountTypeEnum.CASH),
	RECOVERY_INTEREST_GENERAL(8,"普通还款-回收利息","回收利息",AmountTypeEnum.CASH),
	CHARGES_INTERMEDIARY_SERVICE_GENERAL(9,"普通还款-居间服务费","居间服务费",AmountTypeEnum.CASH),
	
	RECOVERY_PRINCIPAL_EXPERIENCE(10,"体验金还款-回收本金","回收本金",AmountTypeEnum.EXPERIENCE),
	RECOVERY_INTEREST_EXPERIENCE(11,"体验金还款-回收利息","回收利息",AmountTypeEnum.CASH),
	CHARGES_INTERMEDIARY_SERVICE_EXPERIENCE(12,"体验金还款-居间服务费","居间服务费",AmountTypeEnum.CASH),
	
	EXPERIENCE_REGISTER(13,"注册获得体验金","注册获得体验金",AmountTypeEnum.EXPERIENCE),
	EXPERIENCE_TICKET(14,"前金券获得体验金","前金券获得体验金",AmountTypeEnum.EXPERIENCE),
	
	REWARD_RECOMMEND_FRIEND(15,"推荐好友奖励","推荐好友奖励",AmountTypeEnum.BI),
	REWARD_FRIEND_INVEST(16,"好友投资奖励","好友投资奖励",AmountTypeEnum.BI),
	REWARD_LINE_REGISTER(17,"线下充值奖励","线下充值奖励",AmountTypeEnum.BI),
	REWARD_100_YUAN(18,"百元标活动奖励","百元标活动奖励",AmountTypeEnum.BI),
	REWARD_ENVELOPES_2014NEWYEAR(19,"奖金","奖金",AmountTypeEnum.BI),
	REWARD_ACTIVITY(20,"活动奖励","活动奖励",AmountTypeEnum.BI),
	REWARD_BOSUM_INVEST(21,"博商会员投资奖励","博商会员投资奖励",AmountTypeEnum.CASH),
	
	RECOVERY_EXTENSION_GENERAL(22,"还款-回收延展期利息（普通）","回收延展期利息",AmountTypeEnum.CASH),
	RECOVERY_EXTENSION_SERVICE_GENERAL(23,"还款-延展期居间服务费（普通）","延展期居间服务费",AmountTypeEnum.CASH),
	
	REWARD_NEWYEAR_MEET(24,"年会红包","年会红包",AmountTypeEnum.BI),
	REWARD_INVENTED(25,"系统虚拟奖励","系统虚拟奖励",AmountTypeEnum.BI),
	
	REWARD_CUSTOMER(26,"客户红包","客户红包",AmountTypeEnum.BI), 
	
	EXPERIENCE_REGISTER_INVALID(27,"注册体验金过期","体验金过期",AmountTypeEnum.EXPERIENCE),
	EXPERIENCE_TICKET_INVALID(28,"前金券体验金过期","体验金过期",AmountTypeEnum.EXPERIENCE),
	PLATFORM_RECOVERY_EXPERIENCE(29,"平台回收体验金","平台回收体验金",AmountTypeEnum.EXPERIENCE),
	
	RECOVERY_PRINCIPAL_TRANSFER(30,"转让-回收本金","回收本金",AmountTypeEnum.CASH),
	RECOVERY_INTEREST_TRANSFER(31,"转让-回收利息","回收利息",AmountTypeEnum.CASH),
	CHARGES_INTERMEDIARY_SERVICE_TRANSFER(32,"转让-居间服务费","居间服务费",AmountTypeEnum.CASH),
	
	TRANSFER_RECHARGE(33, "转让手续费","转让手续费",AmountTypeEnum.CASH),
	
	WORLD_CUP_EXPERIENCE(34,"世界杯竞猜获得体验金","世界杯竞猜",AmountTypeEnum.EXPERIENCE),
	
	EXPERIENCE_WORLD_INVALID(35,"前金券体验金过期","体验金过期",AmountTypeEnum.EXPERIENCE),
	
	REWARD_CHARGE(36, "新户充值返现","新户充值返现",AmountTypeEnum.BI),
	WORLD_CUP_QJB(37, "世界杯竞猜活动","世界杯竞猜活动",AmountTypeEnum.BI),
	
	
	RECOVERY_PRINCIPAL_ADVANCE(38,"提前还款-回收本金","回收本金",AmountTypeEnum.CASH),
	RECOVERY_INTEREST_ADVANCE(39,"提前还款-回收利息","回收利息",AmountTypeEnum.CASH),
	CHARGES_INTERMEDIARY_SERVICE_ADVANCE(40,"提前还款-居间服务费","居间服务费",AmountTypeEnum.CASH),
	RECOVERY_PENALTY_ADVANCE(41,"提前还款-回收违约金","回收违约金",AmountTypeEnum.CASH),
	CHARGE_RECOVERY_PENALTY_ADVANCE(42,"提前还款-违约金居间服务费","居间服务费",AmountTypeEnum.CASH),
	
	QJB_REGISTER(43,"注册获得前金币","注册获得前金币",AmountTypeEnum.BI),
	CASH_REGISTER(44,"注册获得现金","注册获前现金",AmountTypeEnum.CASH),
	
	/**
	 * Code 45 repeats the label of code 20, and code 46 repeats it again under EXPERIENCE, so the
	 * label alone cannot identify the entry.
	 */
	QJB_REWARD(45,"活动奖励","活动奖励",AmountTypeEnum.BI),
	EXPERIENCE_REWARD(46,"活动奖励","活动奖励",AmountTypeEnum.EXPERIENCE),
	
	EXEMPT_INTERMEDIARY_SERVICE_TRANSFER(47,"减免居间服务费","减免居间服务费",AmountTypeEnum.CASH),
	
	EXPERIENCE_REWARD_INVALID(48,"活动奖励体验金过期","体验金过期",AmountTypeEnum.EXPERIENCE),
	
	RECOVERY_CASH(49, "平台回收","平台回收",AmountTypeEnum.CASH),
	BI_INVEST(50, "前金币投资","前金币投资",AmountTypeEnum.BI),
	
	REVOCK_INVEST_FEE(51,"投资撤回手续费","投资撤回手续费",AmountTypeEnum.CASH),
	RECHARGE_ERROR(52,"充值异常","充值异常",AmountTypeEnum.CASH),
	
	REVOCK_INVEST(53,"普通投资","普通投资",AmountTypeEnum.CASH),
	INVEST_BIG_SHOT(54,"大咖奖励","大咖奖励",AmountTypeEnum.BI),
	
	PLANK_CHARGE(55,"PLANK挑战奖励","PLANK挑战奖励",AmountTypeEnum.EXPERIENCE),
	
	/**
	 * Codes 56, 57 and 58 share one label and differ only by amount type, so stored data must keep
	 * the code rather than the label.
	 */
	VIP_GIFT_GIFT(56,"礼品兑换","礼品兑换",AmountTypeEnum.GIFT),
	VIP_GIFT_BI(57,"礼品兑换","礼品兑换",AmountTypeEnum.BI),
	VIP_GIFT_CASH(58,"礼品兑换","礼品兑换",AmountTypeEnum.CASH),
	
	REWARD_TICKET(59,"礼品券获得前金币","礼品券获得前金币",AmountTypeEnum.BI),
	REWARD_TICKET_EXPERID(60,"礼品券过期","礼品券过期",AmountTypeEnum.BI),
	
	EXPERIENCE_EMAIL(61,"邮箱认证获得体验金","邮箱认证获得体验金",AmountTypeEnum.EXPERIENCE),
	EXPERIENCE_IDENTITY(62,"身份认证获得体验金","身份认证获得体验金",AmountTypeEnum.EXPERIENCE),
	
	ACTIVITY_PRODUCT_BI(63, "投资活动产品","投资活动产品",AmountTypeEnum.BI),
	ACTIVITY_PRODUCT_CASH(64, "投资活动产品","投资活动产品",AmountTypeEnum.CASH),
	
	PHONE_FARE_RECHARGE(65,"话费充值","话费充值",AmountTypeEnum.CASH), 
	
	WEIXIN_GAME_BI(66,"微信游戏获得前金币","微信游戏获得前金币",AmountTypeEnum.BI),
	
	REBATE_REWARD_BI(67,"返利","返利",AmountTypeEnum.BI),
	
	CASH_COUPON_EXCHANGE(68,"现金券奖励","现金券奖励",AmountTypeEnum.BI),
	
	/**
	 * Codes jump from 68 to 88 here, so fromCode returns null for every code from 69 through 87.
	 */
	EXCEPERIENCE_TASK_NEW_CUSTOMER(88, "新手任务获得体验金","新手任务获得体验金",AmountTypeEnum.EXPERIENCE),
	REWARD_TASK_NEW_CUSTOMER(89, "新手任务获得前金币","新手任务获得前金币",AmountTypeEnum.BI),
	
	BUY_OIL_PRODUCT(90, "购买好油惠产品","购买好油惠产品",AmountTypeEnum.CASH),
	BUY_OIL_REMOVE(91, "","取消购买好油惠订单",AmountTypeEnum.CASH),
	
	YFQ_RECHARGE(92, "一分钱充值送体验金","一分钱充值送体验金",AmountTypeEnum.EXPERIENCE),
	
	QJB_EXPERID(93, "前金币过期","前金币过期",AmountTypeEnum.BI),
	ZMQT_REFERRER(94, "最美前台推荐人送体验金","最美前台推荐人送体验金",AmountTypeEnum.EXPERIENCE),
	
	
	CASH_REWARD(95, "活动送现金","活动送现金",AmountTypeEnum.CASH), 
	
	
	BUY_WINE(96, " 购买葡萄酒"," 购买葡萄酒",AmountTypeEnum.CASH), 
	
	ZMQT_VOTE(97, "最美前台投票获得体验金"," 最美前台投票获得体验金",AmountTypeEnum.EXPERIENCE),
	
	CONSUMING_TICKET(98, "礼包","礼包",AmountTypeEnum.CASH), 
	
	REVOCK_EXP_INVEST(99, "体验金投资","体验金投资",AmountTypeEnum.EXPERIENCE),
	
	REPAY_QJB(100, "前金币补回","前金币补回",AmountTypeEnum.BI),
	
	BUY_GOODS_CASH(101, "购买商品","购买商品",AmountTypeEnum.CASH),
	BUY_GOODS_BI(102, "购买商品","购买商品",AmountTypeEnum.BI),
	
	PHONE_FLOW_RECHARGE(103, "流量充值","流量充值",AmountTypeEnum.CASH), 
	
	
	ARBORDAY_REWARD_QJB(104, "积分兑换前金币 ","积分兑换前金币 ",AmountTypeEnum.BI),
	WITHDROW_CASH_FROM_ESTATE(105, "山城冲贷提现 ","山城冲贷提现 ",AmountTypeEnum.CASH),
	NEWINVEST(106, "获得新增奖","获得新增奖",AmountTypeEnum.CASH),
	REINVEST(107, "获得复投奖","获得复投奖",AmountTypeEnum.CASH),
	LOAN_WITHDRAWAL(108, "山城冲贷提现","山城冲贷提现",AmountTypeEnum.CASH),
	SHARE_DOUBLE11_REWARD(109,"双十一奖励","双十一奖励",AmountTypeEnum.CASH),
	/**
	 * The semicolon ends the constant list; a new entry needs a code not used above, because
	 * fromCode stops at the first constant whose code matches.
	 */
	SHARE_DOUBLE11_REWARD_BEFOREHAND (110,"分享双十一活动预热送体验金","分享双十一活动预热送体验金",AmountTypeEnum.EXPERIENCE);
	
	
	
	private int code;
	private String label;
	/**
	 * Shorter display text set independently of label; it often equals label but differs for
	 * entries whose full label adds context.
	 */
	private String shortLabel;
	
	/**
	 * Read through getAmountType; for example, fromCode(57).getAmountType() gives BI, while
	 * chaining on an unknown code throws NullPointerException because fromCode returned null.
	 */
	private AmountTypeEnum amountType;
	
	private TxnHistoryTypeEnum(int code,String label,String shortLabel,AmountTypeEnum amountType){
		
		this.code = code;
		this.label = label;
		this.shortLabel = shortLabel;
		this.amountType = amountType;
	}
	
	public int getCode(){
		return code;
	}
	
	public String getLabel(){
		return label;
	}
	
	public AmountTypeEnum getAmountType(){
		return this.amountType;
	}
	
	/**
	 * Linear scan over values(), which returns a fresh copy of the constant array on each call.
	 * For example, fromCode(68) gives CASH_COUPON_EXCHANGE after checking 68 constants, while
	 * fromCode(70) checks all of them and falls through.
	 */
	public static TxnHistoryTypeEnum fromCode(int code){
		
		for(TxnHistoryTypeEnum txnType : TxnHistoryTypeEnum.values()){
			
			if(code == txnType.getCode()){
				
				return txnType;
			}
		}
		// Reached for zero, negative codes, 69 through 87 and anything above 110, so callers must
		// check for null before using the result.
		return null;
	}
}
