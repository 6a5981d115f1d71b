/*
 * Shows each account as "userName#password". An addText overload wraps a name and password pair in
 * a TextUserName before adding it through the base method.
 */
package com.syvolin.smartvoice.Adapter;

import android.content.Context;

import com.syvolin.smartvoice.Bean.TextUserName;

import java.util.List;

// Account library of TEXT_INPUT_LIBRARY_USERNAME: "account#password" per row.
public class UserNameAdapter extends TextRowAdapter<TextUserName> {

    public UserNameAdapter(Context context, List<TextUserName> list) {
        super(list);
    }

    @Override
    CharSequence text(TextUserName item) {
        return item.getUserName() + "#" + item.getPassword();
    }

    public void addText(String userName, String password) {
        addText(new TextUserName(userName, password));
    }
}
