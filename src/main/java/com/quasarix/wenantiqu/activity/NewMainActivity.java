/*
 * Hosts three tab fragments in one container and switches between them from the bottom radio
 * group. Each fragment is added on its first visit under the tag "tab" plus its index, and is only
 * shown or hidden after that. After the activity is recreated, onCreate looks up those tags so
 * that the restored fragments are reused. showTab keeps the index of the visible tab in current,
 * which lets a repeated selection do nothing.
 */
package com.quasarix.wenantiqu.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.databinding.ActivityNewMainBinding;
import com.quasarix.wenantiqu.fragment.HomeNewFragment;
import com.quasarix.wenantiqu.fragment.MeDouDianFragment;
import com.quasarix.wenantiqu.fragment.OrderFragment;

/**
 * The main screen: the home, history and "me" tabs, switched by the radio buttons at the bottom.
 * The tabs are added once and then shown and hidden, which their onHiddenChanged expects.
 */
public class NewMainActivity extends BaseActivity {
    private ActivityNewMainBinding binding;
    private Fragment[] tabs;
    /**
     * -1 matches no tab, so the first showTab(0) in onCreate is never skipped.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ZZApplication.getInstance().addActivity(this);
        // Fresh instances are built first; any fragment the manager restored under the same tag
        // replaces its slot. Without this, a recreated activity would add a second copy on top of
        // the restored one.
        tabs = new Fragment[]{HomeNewFragment.newInstance(""), new OrderFragment(), new MeDouDianFragment()};
        for (int i = 0; i < tabs.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                tabs[i] = restored;
            }
        }
        binding.group.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_tab1) {
                showTab(0);
            } else if (checkedId == R.id.rb_tab2) {
                showTab(1);
            } else if (checkedId == R.id.rb_tab3) {
                showTab(2);
            }
        });
        showTab(0);
    }

    private void showTab(int index) {
        // Re-checking the tab that is already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // A tab that has never been opened is not in the fragment manager yet, so it is
            // skipped rather than hidden.
            if (i != index && tabs[i].isAdded()) {
                transaction.hide(tabs[i]);
            }
        }
        if (tabs[index].isAdded()) {
            transaction.show(tabs[index]);
        } else {
            // The tag must match the one onCreate looks up after recreation.
            transaction.add(R.id.container, tabs[index], "tab" + index);
        }
        // commitNow runs the transaction at once, so isAdded is already true for the next call.
        // With a deferred commit, a quick second switch could add the same fragment twice.
        transaction.commitNow();
        current = index;
    }
}
