/*
 * Holds one withdrawal record as a time string, an id and an amount string, all set through the
 * constructor and changeable through setters.
 */
package com.example.takeabath.Bean;

/**
 * getCashLog: one withdrawal of "list" in "data" (DetailsOfWithdrawalActivity).
 */
public class GetCashLogBean {

    /**
     * cashtime is kept as text, so no date parsing or time zone is applied here. price likewise
     * stays a string.
     */
    private String cashtime;
    private int id;
    private String price;

    public GetCashLogBean(String cashtime, int id, String price) {
        this.cashtime = cashtime;
        this.id = id;
        this.price = price;
    }

    public String getCashtime() {
        return cashtime;
    }

    public void setCashtime(String cashtime) {
        this.cashtime = cashtime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
