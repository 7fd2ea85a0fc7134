/*
 * Carries a set of integral-related numbers for one request, six int counts and limits, a boolean
 * usertype and a float xsjifen, each reachable through a plain getter and setter.
 */
package com.example.takeabath.Bean;

public class IntegralBean {

    private int intpercent;
    private int allintegral;
    private int alluserintegral;
    private int allzongshu;
    private int maxuseint;
    private int type;
    private boolean usertype;
    /**
     * xsjifen is the only float field; the constructor accepts it as an int, so a fractional value
     * can only come in through setXsjifen.
     */
    private float xsjifen;

    public float getXsjifen() {
        return xsjifen;
    }

    public void setXsjifen(float xsjifen) {
        this.xsjifen = xsjifen;
    }

    public int getAllzongshu() {
        return allzongshu;
    }

    public void setAllzongshu(int allzongshu) {
        this.allzongshu = allzongshu;
    }

    public int getAlluserintegral() {
        return alluserintegral;
    }

    public void setAlluserintegral(int alluserintegral) {
        this.alluserintegral = alluserintegral;
    }

    /**
     * The int xsjifen argument is widened to float on assignment, so passing 3 stores 3.0f; the
     * other seven arguments follow the field declaration order.
     */
    public IntegralBean(int intpercent, int allintegral, int alluserintegral, int allzongshu, int maxuseint, int type, boolean usertype, int xsjifen) {
        this.intpercent = intpercent;
        this.allintegral = allintegral;
        this.alluserintegral = alluserintegral;
        this.allzongshu = allzongshu;
        this.maxuseint = maxuseint;
        this.type = type;
        this.usertype = usertype;
        this.xsjifen = xsjifen;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The boolean getter is named getUsertype rather than isUsertype, and NewCirmBean uses the
     * same name for its usertype flag.
     */
    public boolean getUsertype() {
        return usertype;
    }

    public void setUsertype(boolean usertype) {
        this.usertype = usertype;
    }

    public int getIntpercent() {
        return intpercent;
    }

    public void setIntpercent(int intpercent) {
        this.intpercent = intpercent;
    }

    public int getAllintegral() {
        return allintegral;
    }

    public void setAllintegral(int allintegral) {
        this.allintegral = allintegral;
    }

    public int getMaxuseint() {
        return maxuseint;
    }

    public void setMaxuseint(int maxuseint) {
        this.maxuseint = maxuseint;
    }

}
