package com.brarario.launcher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.adapter.TabAdapter;
import com.brarario.launcher.adapter_and_fragments.fragments.BalanceFragment;
import com.brarario.launcher.adapter_and_fragments.fragments.EarningHistoryFragment;
import com.brarario.launcher.adapter_and_fragments.fragments.MyWalletFragment;
import com.brarario.launcher.adapter_and_fragments.fragments.PayTMHistoryFragment;
import com.brarario.launcher.adapter_and_fragments.fragments.RedeemHistoryFragment;

import java.util.List;

// The wallet: a tab to redeem as a recharge, the balance with the PayTM transfer, and the earning, recharge and PayTM histories.
public class MyWalletActivity extends AppCompatActivity {

    private MyWalletFragment myWalletFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        setTitle(R.string.my_wallet);
        VURollApplication.setMyWalletActivity(this);
        myWalletFragment = new MyWalletFragment();
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        adapter.addFragment(myWalletFragment, getString(R.string.wallet_recharge));
        adapter.addFragment(new BalanceFragment(), getString(R.string.wallet_balance));
        adapter.addFragment(new EarningHistoryFragment(), getString(R.string.wallet_earnings));
        adapter.addFragment(new RedeemHistoryFragment(), getString(R.string.wallet_recharges));
        adapter.addFragment(new PayTMHistoryFragment(), getString(R.string.wallet_paytm));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // Every tab is made at once: RedeemHistoryFragment reloads when shown, which needs its view made.
        viewPager.setOffscreenPageLimit(4);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    // The operator (111) and circle (222) pickers MyWalletFragment opens return the chosen name.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        myWalletFragment = findWalletFragment();
        if (resultCode == RESULT_OK && requestCode == 111) {
            myWalletFragment.setOperator(data.getStringExtra("OPERATOR"));
        } else if (resultCode == RESULT_OK && requestCode == 222) {
            myWalletFragment.setCircle(data.getStringExtra("OPERATOR"));
        }
    }

    // The wallet tab the pager shows may be one restored after recreation rather than the field's instance.
    private MyWalletFragment findWalletFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof MyWalletFragment && fragment.isAdded()) {
                    return (MyWalletFragment) fragment;
                }
            }
        }
        return myWalletFragment;
    }
}
