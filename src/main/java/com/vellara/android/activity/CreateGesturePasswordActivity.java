/*
 * Walks the user through drawing a gesture pattern twice and saves it once both drawings match.
 * The pattern listener turns each finished drawing into a PatternState. updateState changes the
 * labels and the view for that state, and scheduleReset clears the grid one second later.
 * chosenPattern holds the first valid drawing between the two rounds, and null means the first
 * round is still open.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.vellara.android.AppContext;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.util.ExitHelper;
import com.vellara.android.view.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的设置界面
 */
public class CreateGesturePasswordActivity extends BaseActivity
{
	LockPatternView patternView;
	/**
	 * Set by the first accepted drawing, cleared by resetPattern after a mismatch, and read by
	 * resetRunnable to pick the prompt.
	 */
	protected List<LockPatternView.Cell> chosenPattern = null;
	private ExitHelper backKeyHandler;
	private TextView messageView;
	private TextView wrongView;
	

	/**
	 * 更新的状态枚举
	 */
	protected enum PatternState
	{
		PatternPrepare, PatternStart, ChoiceTooShort, FirstChoiceValid, NeedToConfirm,

		ConfirmWrong, ChoiceConfirmed
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_gesturepassword);

		initViews();
	}

	private void initViews()
	{
		backKeyHandler = new ExitHelper(this);

		messageView = (TextView) findViewById(R.id.txt_msg);
		wrongView = (TextView) findViewById(R.id.txt_wrong);
		patternView = (LockPatternView) findViewById(R.id.patternview);
		patternView.setOnPatternListener(patternListener);

		updateState(PatternState.PatternPrepare);
	}

	protected LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener()
	{

		@Override
		public void onPatternStart()
		{
			updateState(PatternState.PatternStart);

		}

		@Override
		public void onPatternDetected(List<LockPatternView.Cell> pattern)
		{
			// A drawing of fewer than 4 cells is rejected in either round; for example, 3 cells
			// gives ChoiceTooShort. With no stored pattern, 4 or more cells become the first
			// choice. Otherwise the drawing is the confirmation.
			if (chosenPattern == null && pattern.size() >= 4)
			{
				chosenPattern = new ArrayList<LockPatternView.Cell>(pattern);
				updateState(PatternState.NeedToConfirm);
			}
			else if (pattern.size() < 4)
			{
				updateState(PatternState.ChoiceTooShort);
			}
			else
			{
				// List.equals compares the cells pairwise in order, so the same cells drawn in
				// another order count as a mismatch.
				if (chosenPattern.equals(pattern))
				{
					updateState(PatternState.ChoiceConfirmed);
				}
				else
				{
					updateState(PatternState.ConfirmWrong);
				}
			}
		}

		@Override
		public void onPatternCleared()
		{
		}

		@Override
		public void onPatternCellAdded(List<LockPatternView.Cell> pattern)
		{
		}
	};
	/**
	 * Runs one second after scheduleReset. It clears and re-enables the grid, then shows the
	 * first-round prompt if no pattern is stored, or otherwise keeps asking for the confirmation.
	 */
	Runnable resetRunnable = new Runnable()
	{

		@Override
		public void run()
		{
			patternView.clearPattern();
			patternView.setEnabled(true);
			if (chosenPattern == null)
				updateState(PatternState.PatternPrepare);
			else
				messageView.setText("再次绘制手势密码进行确认");

		}
	};

	private void updateState(PatternState state)
	{
		switch (state)
		{
			case PatternPrepare:
				messageView.setVisibility(View.VISIBLE);
				wrongView.setVisibility(View.INVISIBLE);
				messageView.setText("请绘制手势密码");
				break;

			case PatternStart:
				messageView.setVisibility(View.VISIBLE);
				wrongView.setVisibility(View.INVISIBLE);
				messageView.setText("绘制完成后松开手"); // 绘制密码

				break;

			// A short drawing leaves chosenPattern as it was, so a short confirmation does not
			// restart the first round.
			case ChoiceTooShort:
				showToast("绘制长度不够，请重试"); // 绘制点数过少，
				patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
				scheduleReset();
				break;

			case NeedToConfirm:// 再次绘制完成
				messageView.setText("再次绘制手势密码进行确认"); // 请再次绘制密码
				scheduleReset();
				break;

			// A mismatch discards the first pattern through resetPattern, so after the delay
			// resetRunnable returns to PatternPrepare, which swaps the error label back for the
			// message.
			case ConfirmWrong:// 密码错误，请重试
				messageView.setVisibility(View.INVISIBLE);
				wrongView.setVisibility(View.VISIBLE);
				patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);// 设置LockPatternView为错误状态
				resetPattern();
				scheduleReset();
				break;
			case ChoiceConfirmed:
				// 第二次选择的手势与第一次一致
				messageView.setText("手势密码创建成功");
				saveAndGoHome();
				break;
			default:
				break;
		}
	}

	/**
	 * A single toast is reused, so repeated short drawings update one toast's text.
	 */
	private Toast toast;

	private void showToast(CharSequence message)
	{
		if (this.toast == null)
		{
			this.toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		}
		else
		{
			this.toast.setText(message);

		}
		this.toast.show();
	}

	/**
	 * Cancelling any pending reset before posting keeps one reset queued and restarts the
	 * one-second wait.
	 */
	private void scheduleReset()
	{
		// 一秒后会清除所有手势痕迹
		patternView.removeCallbacks(resetRunnable);
		patternView.postDelayed(resetRunnable, 1000);
	}

	private void resetPattern()
	{
		this.chosenPattern = null;
		patternView.clearPattern();
	}

	/**
	 * Stores the matched pattern under the session's user name, then calls finish so that back
	 * from the home page does not return here.
	 */
	private void saveAndGoHome()
	{
		AppContext.getInstance().getLockPatternUtils().saveLockPattern(chosenPattern,
				UserSession.getInstance(this).getBaseInfo().getUserName());
		Intent intent = new Intent(this, HomePageActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is handed to ExitHelper and its result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return this.backKeyHandler.onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}
}
