package com.belleria.BCnurse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.contacts.ContactsFragment;
import com.belleria.BCnurse.home.HomeFragment;
import com.belleria.BCnurse.my.MyFragment;

/**
 * 主界面: the home, contacts and Me tabs. A tab's fragment is added the first time it is chosen
 * and then only shown or hidden, so each keeps its state while the others are on screen.
 */
public class MainActivity extends BaseActivity {
    private static final String[] TAGS = {"home", "contacts", "my"};

    private RadioGroup rgMain;
    private Fragment[] fragments = new Fragment[TAGS.length];
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a re-creation the fragment manager has put the added fragments back already.
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < TAGS.length; i++) {
            fragments[i] = fragmentManager.findFragmentByTag(TAGS[i]);
        }
        if (fragments[0] == null) {
            fragments[0] = new HomeFragment();
        }
        if (fragments[1] == null) {
            fragments[1] = new ContactsFragment();
        }
        if (fragments[2] == null) {
            fragments[2] = new MyFragment();
        }

        rgMain = (RadioGroup) findViewById(R.id.rg_main);
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_home:
                        showFragment(0);
                        break;
                    case R.id.rb_contacts:
                        showFragment(1);
                        break;
                    case R.id.rb_my:
                        showFragment(2);
                        break;
                }
            }
        });
        rgMain.check(R.id.rb_home);
    }

    private void showFragment(int index) {
        // RadioGroup.check reports the same tab more than once.
        if (index == current) {
            return;
        }
        current = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_main, fragments[index], TAGS[index]);
        }
        transaction.commit();
    }
}
