package com.vellara.android.http;

/**
 * 接口名
 */
public enum Function {

	/**
	 * 发送验证码
	 */
	sendVerificateCode,
	/**
	 * 校验验证码
	 */
	checkVerificateCode,
	/**
	 * 获取该手机号是否已被注册
	 */
	checkPhone,
	/**
	 * 获取用户的资产明细
	 */
	myAsset,
	/**
	 * 获取资产记录
	 */
	assetRecord,
	/**
	 * 快速注册
	 */
	fastRegister,
	/**
	 * 注册
	 */
	register,
	/**
	 * 登录
	 */
	userLogin,
	/**
	 * 退出登录
	 */
	userOut,
	/**
	 * 修改登录密码
	 */
	updateLoginPwd,
	/**
	 * 修改交易密码
	 */
	updateTradePwd,
	/**
	 * 获取用户申购回款记录
	 */
	applyInvestRecord,
	/**
	 * 获取用户待回款记录
	 */
	receivingInvestRecord,
	/**
	 * 身份认证
	 */
	authenticateID,
	/**
	 * 通过手机号找回密码
	 */
	findPwdByMobilePhone,
	/**
	 * 找回登录密码
	 */
	findPwdUpdateLoginPwd,
	/**
	 * 获取项目信息列表
	 */
	queryProductPage,
	/**
	 * 获取项目详情
	 */
	productDetail,
	/**
	 * 获取项目投资记录
	 */
	productInvestRecord,
	/**
	 * 参与项目申购
	 */
	invest,
	/**
	 * 按类型获取banner
	 */
	queryBannerByType,
	/**
	 * 意见反馈
	 */
	addAdvise,
	/**
	 * 获取用户申购记录
	 */
	userInvestRecord,
	/**
	 * 设置推荐人
	 */
	setRecommendUser,
	/**
	 * 新增提现银行卡
	 */
	addCashBankCard,
	/**
	 * 获取用户的提现银行卡
	 */
	queryUserCashBankCard,
	/**
	 * 申请提现
	 */
	applyCash,
	/**
	 * 获取未申购项目信息
	 */
	notInvestProductList,
	/**
	 * 获取待满标项目信息
	 */
	collectingProductList,
	/**
	 * 获取投资排名前三用户信息
	 */
	investTopThreeList,
	/**
	 * 获取系统参数
	 */
	querySystemParams,
	/**
	 * 校验充值银行卡
	 */
	checkRechargeBankCardLL,
	/**
	 * 获取用户的充值银行卡
	 */
	queryUserRechargeBankCardLL,
	/**
	 * 充值
	 */
	rechargeLL,
	/**
	 * 发送邮箱验证码
	 */
	emailCollect,
	/**
	 * 邮箱认证
	 */
	emailCertificate,
	/**
	 * 验证手机号码
	 */
	bindPhoneCode,
	/**
	 * 获取用户推广的投资信息
	 */
	myPromotion,
	/**
	 * 获取客户推广的注册信息
	 */
	queryUserRegisterPromotionInfo,
	/**
	 * 获取系统公告列表
	 */
	queryNotices,
	/**
	 * 发送短信邀请
	 */
	sendSMSInvitation,
	/**
	 * 获取系统公告内容
	 */
	getNoticeDetail,
	/**
	 * 获取最新的欢迎界面信息
	 */
	getLatestWelcomePage,
	/**
	 * 获取用户银行卡信息
	 */
	queryUserBankCard,
	/**
	 * 解绑银行卡
	 */
	unfreezeBankCard,
	/**
	 * 判断是否为注册用户
	 */
	isRegisterUser,
	/**
	 * 获取推荐给用户的项目列表
	 */
	queryRecommendProduct,
	/**
	 * 获取所有消费券
	 */
	getAllConsumingTickets,
	/**
	 * 获取可用消费券
	 */
	getAvailableConsumingTickets,
	/**
	 * 获取Token授权信息
	 */
	getAuthorizeToken,
	/**
	 * 按类型获取公告列表
	 */
	queryNoticesByType,
	/**
	 * 上传用户头像
	 */
	uploadUserHeadPortrait,
	/**
	 * 获取最新版本
	 */
	getNewestVersion,
	/**
	 * 获取活动分享地址
	 */
	getActivityShareAddress,
	/**
	 * 更新资金操作
	 */
	updateCapitalOperate,
	/**
	 * 新版获取用户申购记录
	 */
	getUserInvestRecord,
	/**
	 * 获取首页活动公告列表
	 */
	getHomeActivityBulletin,
    /**获取消息提醒列表
     *
     */
	getMessagerList,
    /**
     * 更新信息状态
     */
	operateMessagerStatus,
    /**保存客户端信息
     *
     */
	saveUserDevicesInfo,
    //资产查询
    userAssetRecord,
    //分享红包信息
    getShareReward,
    //获取用户投资记录（新版）
    getUserInvestRecordForNewV,
    //获取投资记录详情
    getInvestRecordDetail,
    //分页查询回款计划
    getReturnMoneyPlanListPage,
    //申请转让
    applyTransfer,
    //获取合同路径
    getContract,
    //获取推广奖励列表
    myPromotionList,
    //根据流水查详细
    getIncomeDetail,
    //推荐投资项目查询
    getRecommendInvestment,;
}
