/*
 * Holds one person entry as two String fields and a selection flag; check starts false, and name
 * and num start null.
 */
package com.example.takeabath.Bean;

import java.io.Serializable;

/**
 * One saved visitor (name, ID number) kept as JSON in SPUtils "USER_INFO"; check = chosen
 * (SelectYouKeActivity, SelectYouKeAdapter).
 */
public class YoukeInfoBean implements Serializable {

    private String name;
    private String num;
    /**
     * The setter changes only this entry; nothing here clears the flags of other entries when one
     * is set.
     */
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
