package com.valvotra.shandianjizhanggj.base;

/**
 * Base of the tab host screens; the same contract as BaseActivity.
 */
public abstract class HomeBaseActivity extends BaseActivity {
}
