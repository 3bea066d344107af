/*
 * Carries one public login flag, set by the constructor and mutable.
 */
package com.briterel.dkwg.entity.stock;

public class LoginSuccess {
    public LoginSuccess(boolean login) {
        this.login = login;
    }

    public boolean login;
}
