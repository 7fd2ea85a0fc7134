/*
 * Holds one entry with a type, a name and either an int icon or a string img; both constructors
 * route through setMeDataBean.
 */
package com.example.takeabath.Bean;

public class MeDataBean {
    private int type;
    private String name;
    private int icon;
    private String img;

    /**
     * Here img becomes the empty string, while the other constructor leaves icon at 0.
     */
    public MeDataBean(int type, String name, int icon) {
        setMeDataBean(type, name, icon, "");
    }

    public MeDataBean(int type, String name, String img) {
        setMeDataBean(type, name, 0, img);
    }

    public void setMeDataBean(int type, String name, int icon, String img) {
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.img = img;
    }

    /**
     * getId returns the type field; there is no separate id.
     */
    public int getId() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

}
