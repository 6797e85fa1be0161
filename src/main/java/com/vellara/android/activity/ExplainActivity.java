/*
 * Shows an explanation screen filled from intent extras: a page title, an optional content heading
 * and body, and an optional invest button. An empty or missing heading or body is set to GONE, so
 * no blank space is left in its place.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.R;
import com.vellara.android.util.StringUtils;

/**
 * 解释说明信息
 */
public class ExplainActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_explain);

		populateContent();
	}

	private void populateContent()
	{
		TextView contentView = (TextView) findViewById(R.id.contentTv);
		TextView contentTitleView = (TextView) findViewById(R.id.contentTitleTv);
		TextView titleView = (TextView) findViewById(R.id.title_text);
		View layout_back = findViewById(R.id.left_layout);
		Button investBtn = (Button) findViewById(R.id.investBtn);

		Intent intent = getIntent();

		String title = intent.getStringExtra("vellara.extra.explain_title");
		String content = intent.getStringExtra("vellara.extra.explain_content");
		String contentTitle = intent.getStringExtra("vellara.extra.explain_content_title");
		boolean isInvest = intent.getBooleanExtra("vellara.extra.explain_is_invest", false);

		// An empty title leaves the layout's own title text in place.
		if (!StringUtils.isEmpty(title))
			titleView.setText(title);

		if (!StringUtils.isEmpty(contentTitle))
		{
			contentTitleView.setText(contentTitle);
			contentTitleView.setVisibility(View.VISIBLE);
		}
		else
		{
			contentTitleView.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(content)){
			contentView.setText(content);
			contentView.setVisibility(View.VISIBLE);
		}
		else{
			contentView.setVisibility(View.GONE);
		}
		// The button appears only when the caller sets the is_invest extra to true, since the
		// extra defaults to false.
		investBtn.setVisibility(isInvest? View.VISIBLE : View.GONE);

		// The selected state is set once and never cleared, so the button keeps its selected look
		// on this screen.
		investBtn.setSelected(true);
		layout_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		// Passes menu code 2 in the main_menu_code extra, for the home screen to choose its menu
		// item.
		investBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Opening the invest tab closes this one, so going back from it does not
				// return here.
				Intent intent = new Intent(ExplainActivity.this, HomePageActivity.class).putExtra("vellara.extra.main_menu_code", 2);
				startActivity(intent);
				finish();
			}
		});
	}
}
