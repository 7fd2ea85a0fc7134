/*
 * Carries one saved address as flat fields: the region parts province, city and area, the street
 * details, the contact name and phone, and the id and type integers. The all-fields constructor
 * sets every value at once, and the setters let a screen change single parts later; nothing here
 * validates the values or combines them into one line.
 */
package com.example.takeabath.Bean;

/**
 * getAdrInfo: "data" of one address (ModifyAddressActivity).
 */
public class AdrInfoBean {

    private String area;
    private String city;
    private String details;
    /**
     * id is an int here, while the address object in GetBuyItemBean keeps its id as a String, so
     * matching the two needs a conversion.
     */
    private int id;
    private String name;
    private String phone;
    private String province;
    private int type;

    public AdrInfoBean(String area, String city, String details, int id, String name, String phone, String province, int type) {
        this.area = area;
        this.city = city;
        this.details = details;
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.province = province;
        this.type = type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
