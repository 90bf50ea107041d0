/*
 * Drives the login page as a two-step flow on one button. On page start, the model loads a phone
 * number into the field. The first enabled click asks for an account by that number. Once that
 * succeeds, accountFound flips, so the next click logs in with the number and the code typed into
 * the same field. Login success makes the user active and closes the activity. The button is
 * disabled while a load runs, and clicks are ignored while the view reports it disabled.
 */
package com.sina.weibo.watch.account;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sina.weibo.watch.account.model.Account;
import com.sina.weibo.watch.foundation.account.AccountManager;
import com.sina.weibo.watch.foundation.business.TaskCallback;
import com.sina.weibo.watch.foundation.user.User;

public class AccountPresenterImpl implements View.OnClickListener, AccountContract.Presenter {

    private AccountContract.Model model;
    private AccountContract.AccountView view;
    private AccountContext context;
    private String accountName;
    /**
     * False until queryAccount succeeds and never reset, so after that every click goes to
     * verifyAccount.
     */
    private boolean accountFound = false;

    public AccountPresenterImpl(AccountContext context, AccountViewImpl accountView) {
        this.context = context;
        this.view = accountView;
        this.model = new AccountModelImpl(context);
    }

    @Override
    public View onCreateView(@Nullable ViewGroup container) {
        View view = this.view.createView(container);
        // Click wiring must follow createView, since the button exists only after inflation.
        this.view.getButton().setOnClickListener(this);
        return view;
    }

    @Override
    public void onPagerStart(Bundle savedInstanceState) {
        model.loadTitle(new TaskCallback<String>() {

            @Override
            public void onStart() {
                view.showDescription(context.getActivity().getResources().getString(R.string.account_desc));
                // Disabled until the number is loaded.
                view.setButtonEnabled(false);
            }

            @Override
            public void onSuccess(String s) {
                // Kept for both later steps: it is the number sent to loadAccount and to login.
                accountName = s;
                view.showPhone(s);
                view.showDescription(null);
                view.setButtonEnabled(true);
            }

            @Override
            public void onError(Throwable error) {
                view.showDescription(error.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The view's flag is checked because setButtonEnabled only restyles the button, so the
        // widget still delivers clicks.
        if(view.getButton() != v || !view.isButtonEnabled()) {
            return;
        }
        if(accountFound) {
            verifyAccount();
        } else {
            queryAccount();
        }
    }

    /**
     * 查询账号后的加载工作
     */
    private void queryAccount() {
        final Resources resources = context.getActivity().getResources();
        view.showTitle(resources.getString(R.string.account_title2));
        model.loadAccount(new TaskCallback<Account>() {

            @Override
            public void onStart() {
                view.showDescription(resources.getString(R.string.account_desc2));
                view.showButtonText(resources.getString(R.string.account_btn_login));
                // Clears the number from the field so the user can type the verification code into
                // it.
                view.showPhone(null);
                view.setButtonEnabled(false);
            }

            @Override
            public void onSuccess(Account account) {
                onAccountFound(account);
            }

            private void onAccountFound(Account account) {
                view.showDescription(resources.getString(R.string.account_desc3));
                view.setButtonEnabled(true);
                accountFound = true;
            }

            @Override
            public void onError(Throwable error) {
                view.showDescription(error.getMessage());
                // The button asks for a code again.
                view.setButtonEnabled(true);
                Log.d("Account", "onError: " + error.getMessage());
            }
        }, accountName);
    }

    private void verifyAccount() {
        Editable etUsername = view.getPhoneInput().getText();
        // The field now holds the code, not the phone number, so a blank entry sends nothing.
        if(TextUtils.isEmpty(etUsername.toString().trim())) {
            // 输入为空
            return;
        }
        model.login(new TaskCallback<User>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(User user) {
                onLoginSuccess(user);
            }

            private void onLoginSuccess(User user) {
                // The signed-in user becomes the active account; then the page is left.
                context.getAppConfig().getService(AccountManager.class).setActiveUser(user, 0);
                context.getActivity().finish();
            }

            @Override
            public void onError(Throwable error) {
                view.showDescription("验证失败！请检查后重试");
            }
        }, accountName, view.getPhoneInput().getText().toString().trim());
    }
}
