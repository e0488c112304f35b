/*
 * Applies the dark or light theme chosen by ThemeUtils before super.onCreate, so the theme is in
 * place before any view is built.
 */
package com.cynetor.focus.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cynetor.focus.R;
import com.cynetor.focus.utils.ThemeUtils;

public class BaseActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		boolean isDarkTheme = ThemeUtils.isDarkTheme();

		setTheme(isDarkTheme ? R.style.ThemeDark : R.style.Theme);

		super.onCreate(savedInstanceState);
	}
}
