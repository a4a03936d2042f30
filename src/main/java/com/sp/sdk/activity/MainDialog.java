/*
 * Dialog whose layout and views are found by resource name through XResourceUtil. The constructor
 * sets the message once, and addButton appends buttons to the row below it.
 */
package com.sp.sdk.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sp.sdk.utils.XResourceUtil;

/**
 * A message with a row of buttons.
 */
public class MainDialog extends Dialog {

	private final LinearLayout buttons;

	public MainDialog(Context context, String message) {
		super(context);
		// The layout must contain views named sp_tv_message and sp_layout_buttons, or the lookups
		// below return null and the constructor fails.
		setContentView(XResourceUtil.getLayoutId(context, "sp_main_dialog"));
		((TextView) findViewById(XResourceUtil.getId(context, "sp_tv_message"))).setText(message);
		buttons = findViewById(XResourceUtil.getId(context, "sp_layout_buttons"));
	}

	public MainDialog addButton(String word, View.OnClickListener listener) {
		Button button = new Button(getContext());
		button.setText(word);
		button.setOnClickListener(listener);
		buttons.addView(button);
		// Returning this lets calls be chained; buttons appear in the order they were added.
		return this;
	}
}
