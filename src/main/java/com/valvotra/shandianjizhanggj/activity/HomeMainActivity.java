package com.valvotra.shandianjizhanggj.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.base.HomeBaseActivity;
import com.valvotra.shandianjizhanggj.fragment.HomePageTwoFragment;
import com.valvotra.shandianjizhanggj.fragment.HomepageFragment;
import com.valvotra.shandianjizhanggj.fragment.HomepageThreedFragment;
import com.valvotra.shandianjizhanggj.fragment.LoginFragment;
import com.valvotra.shandianjizhanggj.fragment.PersonalFragment;
import com.valvotra.shandianjizhanggj.fragment.XinyongkaFragment;
import com.valvotra.shandianjizhanggj.utils.StringUtils;

/**
 * Hosts the loan app's five tabs in one container, the way KeZiHomeMainActivity hosts the
 * recycling app's two: each fragment is added once, then hidden and shown, so it keeps its state.
 * The 我的 tab shows LoginFragment while no user is stored and the personal centre once one is.
 */
public class HomeMainActivity extends HomeBaseActivity implements LoginFragment.OnFragmentListener,
        RadioGroup.OnCheckedChangeListener {

    private final Fragment[] fragments = {new HomepageFragment(), new HomePageTwoFragment(),
            new HomepageThreedFragment(), new XinyongkaFragment(), new LoginFragment()};
    private final Fragment personalFragment = new PersonalFragment();
    private Fragment currentFragment;
    private RadioGroup tabbar;

    /** SetUpActivity's broadcasts: closed while logged out, or after its logout. */
    private final BroadcastReceiver setupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.isStringEmpty(SharedPrefsUtils.getValue("userid")) && currentFragment == personalFragment) {
                // Removed, so the next login shows the personal centre with that user's phone.
                getSupportFragmentManager().beginTransaction().remove(personalFragment).commitAllowingStateLoss();
                currentFragment = null;
                switchContent(fragments[4]);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.home_main_activity;
    }

    @Override
    protected void init() {
        tabbar = findViewById(R.id.home_main_tabbar);
        tabbar.setOnCheckedChangeListener(this);
        tabbar.check(R.id.home_main_tab1);
        IntentFilter filter = new IntentFilter("action.setupnologin.back");
        filter.addAction("action.setupnologin.backtwo");
        // From Android 13 a receiver of the app's own broadcasts says it is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(setupReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(setupReceiver, filter);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(setupReceiver);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment to = fragments[group.indexOfChild(group.findViewById(checkedId))];
        if (to == fragments[4] && StringUtils.isNotStringEmpty(SharedPrefsUtils.getValue("userid"))) {
            to = personalFragment;
        }
        switchContent(to);
    }

    private void switchContent(Fragment to) {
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
     * Called by LoginFragment after a login: the 我的 tab shows the personal centre.
     */
    @Override
    public void onFragmentAction(String info) {
        switchContent(personalFragment);
    }
}
