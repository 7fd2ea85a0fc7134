/*
 * Reuses the whole category shop list screen and changes only the scene type sent with each
 * getTathShopList request.
 */
package com.example.takeabath.NewActivity;

/**
 * 休闲 category shop list (ActivityIntent type "13", extra classid): NewClassificationActivity for
 * scene "3", the place of ActivityIntent code 13 among the scene siblings (code - 10).
 */
public class NewClassLeisureTimeActivity extends NewClassificationActivity {

    @Override
    protected String getSceneType() {
        return "3";
    }
}
