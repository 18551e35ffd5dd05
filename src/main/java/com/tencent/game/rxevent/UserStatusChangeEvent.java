/*
 * Immutable event saying whether the user just logged in or out; UserManager posts both kinds on
 * RxBus.
 */
package com.tencent.game.rxevent;

public class UserStatusChangeEvent {
    public enum UserStatus {LOGIN, LOGOUT}

    private final UserStatus userStatus;

    public UserStatusChangeEvent(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    public UserStatus getUserStatus() {
        return userStatus;
    }
}
