/*
 * Stand-in for the Easemob (Hyphenate) customer-service SDK (com.hyphenate), which no registry
 * serves: the chat client. There is no chat server; every login and logout succeeds at once
 * (the callback's onSuccess, on the calling thread), and the signed-in user is kept in memory.
 */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient sInstance = new ChatClient();

    private String mCurrentUser;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return sInstance;
    }

    public boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    public void login(String userName, String password, Callback callback) {
        signIn(userName, callback);
    }

    public void loginWithToken(String userName, String token, Callback callback) {
        signIn(userName, callback);
    }

    public void logout(boolean unbindToken, Callback callback) {
        mCurrentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void signIn(String userName, Callback callback) {
        mCurrentUser = userName;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
