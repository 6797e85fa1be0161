package com.vellara.android.activities.bank.top_up;

import android.os.Message;

import com.vellara.android.bean.CashBankInfo;
import com.vellara.android.utils.base.BaseView;
import com.vellara.android.utils.base.Presenter;

import java.util.List;

/**
 * MVP契约类
 */
public class TopUpContract {

    /**
     * 充值MVP:视图
     */
    interface TopUpView extends BaseView {
        /**
         * 显示银行卡信息
         *
         * @param imageRes  logo
         * @param cardInfo  银行卡信息
         * @param maxAmount 最大可充金额
         */
        void showCardInfo(int imageRes, String cardInfo, String maxAmount);

        /**
         * payParam is the encrypted parameter string from the recharge response.
         */
        void openPayment(String payParam);

        /**
         * 显示充值银行卡选择器
         *
         * @param cards            卡列表
         * @param selectedPosition 当前选中的位置
         */
        void showCardSelector(List<CashBankInfo> cards, int selectedPosition);

        /**
         * Used to block repeat submits while a recharge request is pending.
         */
        void setCommitEnabled(boolean enabled);

        /**
         * Returns RESULT_OK with the reload flag, then closes the screen.
         */
        void finishWithReload();

        /**
         * Called when the user has no cards and from the selector's add row.
         */
        void addBankCard();
    }

    /**
     * 充值MVP:Presenter
     * <p>
     * 调用{@link #reloadCards()}方法加载银行卡
     */
    interface TopUpPresenter extends Presenter {
        /**
         * 重新加载银行卡信息
         */
        void reloadCards();

        /**
         * 当选择新的银行卡后，更新UI
         *
         * @param position 选中卡的位置
         */
        void selectCard(int position);

        /**
         * 处理结算页给的支付状态
         *
         * @param msg 结算页返回的Message
         */
        void handlePayResult(Message msg);

        /**
         * 提交充值请求
         *
         * @param inputAmount 充值的金额
         */
        void submitRecharge(String inputAmount);

        /**
         * Opens the selector with the current list and selection.
         */
        void chooseCard();
    }
}
