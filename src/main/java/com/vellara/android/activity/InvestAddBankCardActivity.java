/*
 * Collects a bank card number and, for users not yet certified, a real name and identity number,
 * then submits them to the server. initViews fills a bank-picker wheel inside a popup, taking the
 * bank names from the session's system params or from a resource array, and attaches text
 * watchers. The four filled flags are turned into the bind button's selected state by
 * updateButtonState, and that state gates submission. On submit, a certified user goes straight to
 * bindBankCard; anyone else goes through authenticate, whose success handler marks the session
 * user certified and then calls bindBankCard, so identity verification comes before binding.
 * refreshVisibility runs on resume and after authentication; it toggles the identity section,
 * which also decides which flags updateButtonState requires.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.bean.BankData;
import com.vellara.android.bean.SystemParamsData;
import com.vellara.android.bean.TotalResultObject;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.net.ApiAction;
import com.vellara.android.net.ApiClient;
import com.vellara.android.util.AppUtils;
import com.vellara.android.util.CryptoUtils;
import com.vellara.android.util.DialogBuilder;
import com.vellara.android.util.KeyProvider;
import com.vellara.android.util.ListUtils;
import com.vellara.android.util.StringUtils;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.view.EditTextWithDelete;
import com.vellara.android.view.wheel.ArrayWheelAdapter;
import com.vellara.android.view.wheel.WheelView;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加银行卡(投资)
 *
 */
public class InvestAddBankCardActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Whether this section is currently on screen (isShown) selects which flags updateButtonState
     * checks.
     */
    View identityLayout;
    EditText nameEt;
    EditText identityNoEt;
    TextView bankNameTv;
    EditTextWithDelete bankNoEt;
    TextView withCardTv;
    Button bindingBtn;
    View mainLayout;
    View bankSelectLayout;
    TextView namePromptTv;
    WheelView bankWheel;
    PopupWindow bankPopup;
    TextView supportBankText;

    /**
     * Labels shown by the bank wheel: the server's bank list when the session has one, otherwise
     * the R.array.bank_list resource.
     */
    String[] bankNames;

    DialogBuilder ruleDialog;

    /**
     * Read by updateButtonState: all four must be true while the identity section is shown, but
     * only nameFilled and bankNoFilled once it is hidden.
     */
    boolean nameFilled  = false;
    boolean identityNoFilled  = false;
    boolean bankNoFilled  = false;
    boolean realNameFilled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_add_bank_card);
        initViews();
    }

    private void initViews() {
        initTitle();
        mainLayout = this.findViewById(R.id.main_layout);
        nameEt = (EditText) this.findViewById(R.id.name_et);
        identityNoEt = (EditText)  this.findViewById(R.id.identity_no_et);
        bankNameTv = (TextView)  this.findViewById(R.id.bank_name_tv);
        bankNoEt = (EditTextWithDelete)  this.findViewById(R.id.bank_no_et);
        withCardTv = (TextView)  this.findViewById(R.id.with_card_tv);
        bindingBtn = (Button)  this.findViewById(R.id.binding_btn);
        bankSelectLayout = this.findViewById(R.id.bank_select_layout);
        supportBankText = (TextView) this.findViewById(R.id.support_bank_text);
        identityLayout = this.findViewById(R.id.identity_layout);
        namePromptTv = (TextView)  this.findViewById(R.id.name_prompt_tv);

        bankNoEt.setShowType(true);

        bankNameTv.setOnClickListener(this);
        bindingBtn.setOnClickListener(this);
        withCardTv.setOnClickListener(this);

        // With no cached user, the name prompt is hidden and the rule link uses the text variant
        // without a name; otherwise the prompt is filled with the stored real name.
        UserInfo user = UserSession.getInstance(this).getUserInfo();
        if(user == null){
            namePromptTv.setVisibility(View.GONE);
            withCardTv.setText(Html.fromHtml(getString(R.string.add_bank_card_with_not_name)));
        }else{
            namePromptTv.setVisibility(View.VISIBLE);
            namePromptTv.setText(getString(R.string.add_bank_card_name_prompt, user.getRealName()));
            withCardTv.setText(Html.fromHtml(getString(R.string.add_bank_card_with)));
        }

        SystemParamsData params  = UserSession.getInstance(this).getSystemParams();
        // Falls back to the bundled bank list when the params, their recharge part or its bank
        // list is missing or empty; only the server list also fills the supported-bank text.
        if(params == null ||  params.getRecharge() == null  || ListUtils.isEmpty(params.getRecharge().getBankList())){
            bankNames  = getResources().getStringArray(R.array.bank_list);
        }else{
            supportBankText.setText("目前支持以下银行：\n");
            List<BankData> datas    =  params.getRecharge().getBankList();
            bankNames  =  new String[datas.size()];
            for (int i = 0; i < bankNames.length; i++) {
                bankNames[i]  = datas.get(i).getBankName();
                // Every third bank name ends its line and the others are followed by spaces, so
                // the list is laid out three per row; for example, five banks give a row of three
                // and a row of two.
                if(((i+1) % 3) == 0){
                    supportBankText.append(datas.get(i).getBankName() + "\n");
                }else{
                    supportBankText.append(datas.get(i).getBankName() + "          ");
                }
            }
        }
        bankWheel  = new WheelView(this);
        bankWheel.setVisibleItems(5);
        bankWheel.setAdapter(new ArrayWheelAdapter<String>(bankNames));
        bankWheel.addScrollingListener(new WheelScrollListener(this));

        // The wheel lives inside a full-width popup whose height wraps the wheel; it is opened
        // from onClick when the bank name is tapped.
        bankPopup  = new PopupWindow(bankWheel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bankPopup.setBackgroundDrawable(new BitmapDrawable());
        // Focusable so key presses go to the popup's wheel while it is open; the background
        // drawable is set alongside this.
        bankPopup.setFocusable(true);
        bankPopup.setOutsideTouchable(false);

        bankWheel.setOnKeyListener(new WheelKeyListener(this));
        bankWheel.setOnClickListener(new WheelClickListener(this));
        bindListeners();
    }

    private void bindListeners(){
        nameEt.addTextChangedListener(new NameTextWatcher(this));
        identityNoEt.addTextChangedListener(new IdentityTextWatcher(this));
        bankNoEt.addTextChangedListener(new BankNoTextWatcher(this));
    }

    private void initTitle() {
        View left = findViewById(R.id.left_layout);
        TextView title = (TextView) this.findViewById(R.id.title_text);
        title.setText("添加银行卡");
        left.setOnClickListener(new BankBackClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // One handler serves the three views registered in initViews, dispatched by view id.
        switch (v.getId()) {
            case R.id.bank_name_tv:
                // The picker is anchored to the bottom of mainLayout, and the soft keyboard is
                // hidden so it does not cover the wheel.
                bankPopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
                AppUtils.hideKeyboard(InvestAddBankCardActivity.this, nameEt);
                break;
            case R.id.with_card_tv:
                showRuleDialog();
                break;
            case R.id.binding_btn:
                onSubmit();
                break;
        }
    }

    /**
     * The dialog is created on the first call only and kept in ruleDialog, which later calls
     * reuse.
     */
    private void showRuleDialog(){
        if(ruleDialog == null){
            ruleDialog  = new DialogBuilder(this);
            ruleDialog.setTitle("同卡进出规则");
            ruleDialog.setMessage("您通过此卡充值进来的金额，只能提现到这张银行卡。");
            ruleDialog.setPositiveButton("知道了", new RuleDialogListener(this));
        }else{
            ruleDialog.show();
        }
    }

    /**
     * 确定按钮点击
     *
     */
    private void onSubmit(){
        // The selected state doubles as the enabled flag: updateButtonState sets it, so taps do
        // nothing until the required fields are filled.
        if(!bindingBtn.isSelected()){
            return;
        }
        if(AppUtils.isCertified(this)){
            bindBankCard();
        }else{
            authenticate();
        }
    }

    /**
     *
     * 绑定银行卡
     */
    private void bindBankCard(){
        // Without a login id, the user is told the login timed out and no request is sent.
        String uid = UserSession.getInstance(InvestAddBankCardActivity.this).getLoginId();
        if(StringUtils.isEmpty((Object) uid)){
            ToastUtils.showToast(this, "登录超时，请重新登录！");
            return;
        }
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("loginID", uid);
        // The card number is encrypted with the key from KeyProvider; if encryption throws, the
        // method returns and nothing is sent.
        try {
            params.put("bankCardNumber",
                    CryptoUtils.encrypt(KeyProvider.getInstance().getKey(), bankNoEt.getTextString()));
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }
        // The bank name is whatever bankNameTv currently shows; the city and branch fields are
        // sent as empty strings.
        params.put("bankName", bankNameTv.getText().toString());
        params.put("openCity","");
        params.put("openBank","");
         ApiClient.requestWithProgress(this, R.string.load_submit,
                ApiAction.addCashBankCard, params,new AddCardCallback(this));
    }

    /**
     * Handles the JSON of the add-card request. A null object or unparseable JSON gives a failure
     * toast. On success it stores any refreshed login id, returns RESULT_OK with the is_reload
     * extra and finishes. Result code 5 shows the expired-token message and opens LoginActivity
     * without finishing this screen; any other failure shows the server's message.
     */
    protected void onBindResult(JSONObject obj) {
        if (obj == null) {
            ToastUtils.showToast(
                    this.getApplicationContext(),
                    this.getResources().getString(R.string.submit_failure));
        } else {
            String retVal = obj.toString();
            Gson gson = new Gson();
            TotalResultObject<Object> record = new TotalResultObject<Object>();
            Type type = new BindCardResultToken(this).getType();
            record = gson.fromJson(retVal, type);

            if (record == null) {
                ToastUtils.showToast(this,
                        getResources().getString(R.string.submit_failure));
            } else if (record.getResult()) {
                if (!StringUtils.isEmpty((Object) record.getLoginID())) {
                    UserSession.getInstance(this).setLoginId(record.getLoginID());
                }
                Intent intent = new Intent();
                intent.putExtra("vellara.extra.is_reload", true);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                if(record.getResultCode() == 5){
                    ToastUtils.showToast(this, getResources().getString(R.string.OAUTH_AccessToken_SXPIRED));
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtils.showToast(this, record.getResultMessage());
                }
            }

        }
    }

    /**
     * Sends the typed identity number and real name, each encrypted with the same key as the card
     * number, under the current login id; an empty login id stops it with the timeout toast.
     */
    private void authenticate(){
        String uid = UserSession.getInstance(InvestAddBankCardActivity.this).getLoginId();
        if (StringUtils.isEmpty((Object) uid)) {
            ToastUtils.showToast(this, "登录超时，请重新登录！");
            return;
        }
        String identifyNO = identityNoEt.getText().toString();
        String realName  = nameEt.getText().toString();
        Map<String, Object> params = new LinkedHashMap<String, Object>();

        params.put("loginID", uid);
        try {
            params.put("identityNo", CryptoUtils.encrypt(KeyProvider.getInstance().getKey(), identifyNO));
            params.put("realName", CryptoUtils.encrypt(KeyProvider.getInstance().getKey(), realName));
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.requestWithProgress(this, R.string.load_submit,
                ApiAction.authenticateID, params,
                new AuthCallback(this));
    }

    /**
     * Handles the JSON of the identity request. On success it stores any refreshed login id, marks
     * the session user as certified with the typed real name and saves it. It then hides the
     * identity section through refreshVisibility and binds the card at once with the fields
     * already entered, so one tap of the button performs both requests. Failures only show a
     * toast.
     */
    protected void onAuthResult(JSONObject obj) {

        if (obj == null) {
            ToastUtils.showToast(getApplicationContext(), getResources().getString(
                    R.string.submit_failure));
        } else {
            String retVal = obj.toString();
            Gson gson = new Gson();
            TotalResultObject<Object> record = new TotalResultObject<Object>();
            Type type = new AuthResultToken(this).getType();
            record = gson.fromJson(retVal, type);
            if (record == null) {
                ToastUtils.showToast(getApplicationContext(), getResources().getString(
                        R.string.submit_failure));
            } else if (record.getResult()) {
                if (!StringUtils.isEmpty((Object) record.getLoginID())) {
                    UserSession.getInstance(this).setLoginId(record.getLoginID());
                }
                UserInfo user  = UserSession.getInstance(this).getUserInfo();
                user.setIsCertify(1);
                user.setRealName(nameEt.getText().toString());
                UserSession.getInstance(this).setUserInfo(user);
                refreshVisibility();
                bindBankCard();
            } else {
                ToastUtils.showToast(getApplicationContext(), record.getResultMessage());
            }
        }
    }

    /**
     * Example: while the identity section is shown, a filled name and card number with an empty
     * identity number leave the button unselected; once the section is hidden, those two fields
     * alone select it.
     */
    protected void updateButtonState(){
        if(identityLayout.isShown()){
            if(nameFilled && bankNoFilled && identityNoFilled && realNameFilled){
                bindingBtn.setSelected(true);
            }else{
                bindingBtn.setSelected(false);
            }
        }else{
            if(nameFilled && bankNoFilled){
                bindingBtn.setSelected(true);
            }else{
                bindingBtn.setSelected(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-run on every resume so the layout follows the certification state, which
        // authentication can change.
        refreshVisibility();
    }

    private void refreshVisibility(){
        // A certified user sees only the card fields plus the supported-bank text, with focus on
        // the card number; otherwise the identity section is shown and focus goes to the name
        // field.
        if(AppUtils.isCertified(this)){
            identityLayout.setVisibility(View.GONE);
            supportBankText.setVisibility(View.VISIBLE);
            ToastUtils.requestInputFocus(bankNoEt);
        }else{
            identityLayout.setVisibility(View.VISIBLE);
            supportBankText.setVisibility(View.GONE);
            ToastUtils.requestInputFocus(nameEt);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns RESULT_OK with the is_finish extra instead of is_reload, so the caller can
        // tell a cancel from a successful bind.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent1 = new Intent();
            intent1.putExtra("vellara.extra.is_finish", true);
            setResult(RESULT_OK, intent1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }



}
