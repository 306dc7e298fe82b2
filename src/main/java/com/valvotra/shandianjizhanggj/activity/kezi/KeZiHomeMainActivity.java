/*
 * Hosts two tabs, home and personal, in one container and switches between them by hiding and
 * showing fragments, so both instances stay added. init takes fragments back from the fragment
 * manager after recreation and adds the home tab only when it did not come back. The tab buttons
 * then call switchContent, which tracks the visible fragment in currentFragment. fragmentManager
 * must be set in init before any tab handler runs.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.base.HomeBaseActivity;
import com.valvotra.shandianjizhanggj.fragment.kezi.KeZiMainFragment;
import com.valvotra.shandianjizhanggj.fragment.kezi.KeZiPersoanFragment;

public class KeZiHomeMainActivity extends HomeBaseActivity {

    @Bind(R.id.kezi_main_tabbar_homepage)
    RadioButton keziMainTabbarHomepage;
    @Bind(R.id.kezi_main_tabbar_personal)
    RadioButton keziMainTabbarPersonal;
    @Bind(R.id.kezi_homepage_main_fragments)
    FrameLayout keziHomepageMainFragments;
    /**
     * These are null until created or found in init, then reused on every switch.
     */
    private KeZiMainFragment  keZiMainFragment;
    private KeZiPersoanFragment keZiPersoanFragment;
    /**
     * Both are set in init().
     */
    public Fragment currentFragment;
    public FragmentManager fragmentManager;
    @Override
    protected int getLayoutId() {
        return R.layout.kezi_home_activity;
    }

    @Override
    protected void init() {
        fragmentManager=getSupportFragmentManager();
        // A recreated activity gets its tabs back from the fragment manager, the shown one as
        // current; the home tab is added only when none came back.
        for(Fragment fragment:fragmentManager.getFragments()){
            if(fragment instanceof KeZiMainFragment){
                keZiMainFragment=(KeZiMainFragment)fragment;
            }else if(fragment instanceof KeZiPersoanFragment){
                keZiPersoanFragment=(KeZiPersoanFragment)fragment;
            }
            // Only a fragment in the tab container that is not hidden counts as current, so with
            // both tabs restored the visible one wins.
            if(fragment.getId()==R.id.kezi_homepage_main_fragments&&!fragment.isHidden()){
                currentFragment=fragment;
            }
        }
        if(keZiMainFragment==null){
            // Adds the home tab directly rather than through switchContent, because no fragment is
            // current yet for switchContent to hide.
            mainhomeOnClick1();
        }
    }

    @Override
    protected void initData() {
    }
    public void mainhomeOnClick1(){
        // setChecked does not fire the click listener, so this only syncs the tab bar and does not
        // call mainhomeOnClick.
        keziMainTabbarHomepage.setChecked(true);
        keZiMainFragment=new KeZiMainFragment();
        // The commit runs asynchronously. currentFragment is set straight after, so a quick tab
        // click already sees home as current.
        fragmentManager.beginTransaction().add(R.id.kezi_homepage_main_fragments,keZiMainFragment).commit();
        currentFragment=keZiMainFragment;
    }
    /**
     * 主页
     */
    @OnClick(R.id.kezi_main_tabbar_homepage)
    public void mainhomeOnClick() {
        // init() has already created or taken back keZiMainFragment, so this branch only matters if
        // that step is skipped.
        if(keZiMainFragment==null){
            keZiMainFragment=new KeZiMainFragment();
        }
        switchContent(keZiMainFragment);
    }
    /**
     * 个人中心
     */
    @OnClick(R.id.kezi_main_tabbar_personal)
    public void mainPersonakOnClick(){
        if(keZiPersoanFragment==null){
            keZiPersoanFragment = new KeZiPersoanFragment();
        }
        switchContent(keZiPersoanFragment);
    }
    /**
     * 替换当前的内容Fragment
     * */
    public void switchContent(Fragment to) {
        // Tapping the tab that is already shown does nothing.
        if (currentFragment != to) {
            FragmentTransaction transaction =fragmentManager.beginTransaction();
            // The first switch to a tab adds it and later switches only show it. For example, from
            // home, tapping personal hides home and adds personal; tapping home then hides
            // personal and shows home.
            if(!to.isAdded()){
                // 隐藏当前的Fragment，未添加过的先添加
                transaction .hide(currentFragment).add(R.id.kezi_homepage_main_fragments, to).commitAllowingStateLoss();
            }else{
                // commitAllowingStateLoss lets the switch commit even after state is saved, at the
                // cost of the change being lost if the activity is then restored.
                transaction.hide(currentFragment).show(to).commitAllowingStateLoss();
            }
            // Set right after the commit, before the transaction runs, so the next switch hides
            // the fragment just shown.
            currentFragment = to;
        }
    }
}
