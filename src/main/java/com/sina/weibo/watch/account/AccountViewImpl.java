/*
 * Binds the account layout's title, phone field, description and button, and turns the presenter's
 * display calls into widget changes. The show methods ignore null or empty text, except
 * showDescription and showPhone, which use it to hide the description or clear the field. The
 * button's enabled state is kept in a flag and shown only through colours and background.
 */
package com.sina.weibo.watch.account;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class AccountViewImpl implements AccountContract.AccountView {

    private AccountContext context;
    private TextView titleView;
    private EditText phoneInput;
    private TextView descView;
    private Button button;
    private boolean buttonEnabled;

    public AccountViewImpl(AccountContext context) {
        this.context = context;
    }

    @Override
    public View createView(ViewGroup container) {
        View view =  LayoutInflater.from(context.getActivity())
                .inflate(R.layout.fragment_account, container, false);
        titleView = (TextView) view.findViewById(R.id.account_title);
        phoneInput = (EditText) view.findViewById(R.id.account_phone);
        descView = (TextView) view.findViewById(R.id.account_desc);
        this.button = (Button) view.findViewById(R.id.account_btn);
        return view;
    }

    @Override
    public void showTitle(String title) {
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            // The title also becomes the input hint, so an empty field shows what to type.
            phoneInput.setHint(title);
        }
    }

    @Override
    public void showDescription(String description) {
        if(!TextUtils.isEmpty(description)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(description);
        } else {
            // INVISIBLE rather than GONE keeps the description's space, so the layout does not
            // shift.
            descView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showButtonText(String title) {
        if(!TextUtils.isEmpty(title)) {
            button.setText(title);
        }
    }

    @Override
    public void setButtonEnabled(boolean enable) {
        // The widget itself stays enabled, and callers read this flag through isButtonEnabled to
        // decide whether a click counts.
        this.buttonEnabled = enable;
        Resources resources = context.getActivity().getResources();
        if(enable) {
            button.setBackgroundResource(R.drawable.bg_account_btn_enabled);
            button.setTextColor(resources.getColor(R.color.color_white));
        } else {
            button.setBackgroundResource(R.drawable.bg_account_btn_unenabled);
            button.setTextColor(resources.getColor(R.color.color_50ffffff));
        }
    }

    @Override
    public boolean isButtonEnabled() {
        return buttonEnabled;
    }

    @Override
    public void showPhone(String number) {
        phoneInput.setText(number);
        if(TextUtils.isEmpty(number)) {
            // Turned on only for an empty field; a filled one keeps whatever cursor state it had.
            phoneInput.setCursorVisible(true);
        }
    }

    @Override
    public Button getButton() {
        return button;
    }

    @Override
    public EditText getPhoneInput() {
        return phoneInput;
    }

    public void setPresenter(AccountContract.Presenter presenter) {

    }
}
