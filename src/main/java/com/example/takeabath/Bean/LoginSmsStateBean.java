/*
 * Holds a single int state with a getter and setter, and with no constructor it reads 0 until set.
 */
package com.example.takeabath.Bean;

/**
 * getLoginState: "data" of the login switch; state 1 offers carrier one-tap login (MainActivity).
 */
public class LoginSmsStateBean {

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
