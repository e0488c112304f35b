package com.cynetor.focus.activities;

/**
 * The lock screen that App shows over the covered activity while the app lock is armed.
 */
public class AppLockActivity extends BaseActivity
{
}
