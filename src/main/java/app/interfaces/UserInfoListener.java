package app.interfaces;

import java.util.ArrayList;

import model.UserInfo;

/**
 * The listener of a panel login: the account details, empty when the panel refused the
 * credentials, null when no answer came.
 */
public interface UserInfoListener {
    void onUserInfo(ArrayList<UserInfo> items);
}
