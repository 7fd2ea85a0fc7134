/*
 * Holds one ticket use record as three strings, shop name, ticket code and use time, set in the
 * constructor and exposed through plain getters and setters.
 */
package com.example.takeabath.Bean;

public class GetTicketLog {
    private String shopname;
    private String ticketcode;
    /**
     * usetime stays text; no date parsing or format check happens here.
     */
    private String usetime;

    public GetTicketLog(String shopname, String ticketcode, String usetime) {
        this.shopname = shopname;
        this.ticketcode = ticketcode;
        this.usetime = usetime;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getTicketcode() {
        return ticketcode;
    }

    public void setTicketcode(String ticketcode) {
        this.ticketcode = ticketcode;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }
}
