package com.valvotra.shandianjizhanggj.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.base.HomeBaseActivity;
import com.valvotra.shandianjizhanggj.fragment.HomePageTwoFragment;
import com.valvotra.shandianjizhanggj.fragment.HomepageFragment;
import com.valvotra.shandianjizhanggj.fragment.HomepageThreedFragment;
import com.valvotra.shandianjizhanggj.fragment.LoginFragment;
import com.valvotra.shandianjizhanggj.fragment.XinyongkaFragment;

/**
 * Hosts the loan app's five tabs in one container, the way KeZiHomeMainActivity hosts the
 * recycling app's two: each fragment is added once, then hidden and shown, so it keeps its state.
 */
public class HomeMainActivity extends HomeBaseActivity implements LoginFragment.OnFragmentListener,
        RadioGroup.OnCheckedChangeListener {

    private final Fragment[] fragments = {new HomepageFragment(), new HomePageTwoFragment(),
            new HomepageThreedFragment(), new XinyongkaFragment(), new LoginFragment()};
    private Fragment currentFragment;
    private RadioGroup tabbar;

    @Override
    protected int getLayoutId() {
        return R.layout.home_main_activity;
    }

    @Override
    protected void init() {
        tabbar = (RadioGroup) findViewById(R.id.home_main_tabbar);
        tabbar.setOnCheckedChangeListener(this);
        tabbar.check(R.id.home_main_tab1);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment to = fragments[group.indexOfChild(group.findViewById(checkedId))];
        // RadioGroup may report the same tab twice; a fragment is added only once.
        if (currentFragment == to) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(R.id.home_main_fragments, to);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = to;
    }

    /**
     * Called by LoginFragment after a login: goes back to the first tab.
     */
    @Override
    public void onFragmentAction(String info) {
        tabbar.check(R.id.home_main_tab1);
    }
}
