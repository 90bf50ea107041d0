/*
 * Hosts the login page. onCreate builds the account context, view and presenter, links them, and
 * adds an AccountFragment whose callbacks go to the presenter. The layout has no toolbar, and
 * going back is done by swiping.
 */
package com.sina.weibo.watch.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.sina.weibo.watch.foundation.base.AbstractActivity;

/**
 * 登录页面
 */
public class AccountActivity extends AbstractActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1. 页面控制逻辑通过 左滑back 返回上一页
        setSwipeEnabled(true);

        // 2. view部分的初始化
        // 3. controller 部分的初始化
        AccountContext context = new AccountContext(this);
        AccountViewImpl accountView = new AccountViewImpl(context);
        // The presenter makes its own model from the same context, and the view receives the
        // presenter only afterward.
        AccountPresenterImpl presenter = new AccountPresenterImpl(context, accountView);
        accountView.setPresenter(presenter);

        // The fragment holds no logic of its own here; its page callbacks are answered by the
        // presenter.
        AccountFragment fragment = new AccountFragment();
        //View和Presenter的联系
        fragment.setCallback(presenter);
        // 4.插入到页面中
        FragmentManager manager =  getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment is placed in the container from activity_account, which createContentView
        // inflates.
        transaction.add(R.id.fragment_container,fragment);
        transaction.commit();

    }

    @Override
    protected View createContentView() {
        toolBar.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        return inflater.inflate(R.layout.activity_account, null);
    }

    @Override
    protected void onLeftClick() {
        //hook点，在有toolbar的情况下
    }

    @Override
    protected void onRightClick() {
        //hook点，在有toolbar的情况下
    }
}
