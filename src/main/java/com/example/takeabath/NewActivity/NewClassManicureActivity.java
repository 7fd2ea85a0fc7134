/*
 * Reuses the whole category shop list screen and changes only the scene type sent with each
 * getTathShopList request.
 */
package com.example.takeabath.NewActivity;

/**
 * 美甲 category shop list (ActivityIntent type "17", extra classid): NewClassificationActivity for
 * scene "7", the place of ActivityIntent code 17 among the scene siblings (code - 10).
 */
public class NewClassManicureActivity extends NewClassificationActivity {

    @Override
    protected String getSceneType() {
        return "7";
    }
}
