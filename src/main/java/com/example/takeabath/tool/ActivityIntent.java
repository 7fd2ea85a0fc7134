/*
 * Turns a type code string into a screen launch. Each code from "0" to "19" picks one activity and
 * may pass id, and for "4" also con, as extras before starting it through the given context. Codes
 * "3" and any unknown code start nothing. The method returns "2" for every input.
 */
package com.example.takeabath.tool;

import android.content.Context;
import android.content.Intent;

import com.example.takeabath.Activity.CarWashActivity;
import com.example.takeabath.Activity.DiscountTicketsActivity;
import com.example.takeabath.Activity.FoodColumnActivity;
import com.example.takeabath.Activity.GoodValueGoodsActivity;
import com.example.takeabath.Activity.ProductListActiviyt;
import com.example.takeabath.Activity.QualityLifeActivity;
import com.example.takeabath.Activity.ZSWebViewActivity;
import com.example.takeabath.NewActivity.NewClassCarInspectionActivity;
import com.example.takeabath.NewActivity.NewClassFeliciousFoodActivity;
import com.example.takeabath.NewActivity.NewClassLeisureTimeActivity;
import com.example.takeabath.NewActivity.NewClassManicureActivity;
import com.example.takeabath.NewActivity.NewClassParentingActivity;
import com.example.takeabath.NewActivity.NewClassSpringActivity;
import com.example.takeabath.NewActivity.NewClassificationActivity;
import com.example.takeabath.NewActivity.NewCommodityDetailsActivity;
import com.example.takeabath.NewActivity.PhysicalGoodsActivity;
import com.example.takeabath.NewActivity.StoreDetailsNewActivity;
import com.example.takeabath.NewActivity.StoreTicketingDetailsActivity;

public class ActivityIntent {


    /**
     * Expects a non-null type and an Activity context, since none of these intents add
     * FLAG_ACTIVITY_NEW_TASK. The branches are tested in order with equals, so "10" never matches
     * "1".
     */
    public static  String  Intent1(Context context, String type,String id,String con){
        // Fixed at 2, so the returned string is "2" whatever branch runs.
        Integer  idx=2;
        if (type.equals("0")){
            // Codes "0" and "19" both pass id under "bid", but to different activities.
            Intent intent = new Intent(context, StoreTicketingDetailsActivity.class);
            intent.putExtra("bid", id);
            context.startActivity(intent);
        }else if (type.equals("1")){
            // Here id is passed under the key "dianpu" rather than "bid" or "classid".
            Intent intent = new Intent(context, StoreDetailsNewActivity.class);
            intent.putExtra("dianpu", id);
            context.startActivity(intent);
        }else if (type.equals("2")){
            // Title is sent as an empty string, and id becomes the class id.
            Intent intent = new Intent(context, ProductListActiviyt.class);
            intent.putExtra("title", "");
            intent.putExtra("classid", id);
            context.startActivity(intent);
        }else if (type.equals("3")){

        }else if (type.equals("4")){
            // For "4", id is treated as the page URL and con as its title. CLEAR_TOP with
            // SINGLE_TOP reuses an existing instance in the task and finishes the activities above
            // it, instead of stacking a new one.
            Intent intent1 = new Intent(context, ZSWebViewActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent1.putExtra("url", id);
            intent1.putExtra("title", con);
            context.startActivity(intent1);
        }else if (type.equals("5")){
            // Codes "5", "6", "7" and "9" ignore id and con and open their screen with the same
            // reuse flags.
            Intent intent1 = new Intent(context, DiscountTicketsActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent1);
        }else if (type.equals("6")){
            Intent intent1 = new Intent(context, FoodColumnActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent1);
        }else if (type.equals("7")){

            Intent intent1 = new Intent(context, QualityLifeActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent1);
        }else if (type.equals("8")){
            // "8" and "15" open the same activity. "8" sends a single space as classid and uses
            // the reuse flags, while "15" sends id without them.
            Intent intent1 = new Intent(context, CarWashActivity.class);
            intent1.putExtra("classid", " ");
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent1);
        }else if (type.equals("9")){
            Intent intent1 = new Intent(context, GoodValueGoodsActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent1);
        }else if (type.equals("10")){
            // Codes "10" to "18" pass id as "classid" and add no flags.
            Intent intent1 = new Intent(context, NewClassificationActivity.class);
            intent1.putExtra("classid", id);
            context.startActivity(intent1);
        }else if (type.equals("11")){
            Intent intent1 = new Intent(context, NewClassSpringActivity.class);
            intent1.putExtra("classid", id);
            context.startActivity(intent1);
        }else if (type.equals("12")){
            Intent intent1 = new Intent(context, NewClassParentingActivity.class);
            intent1.putExtra("classid", id);
            context.startActivity(intent1);
        }else if (type.equals("13")){
            Intent intent1 = new Intent(context, NewClassLeisureTimeActivity.class);
            intent1.putExtra("classid", id);
            context.startActivity(intent1);
        }else if (type.equals("14")){
            Intent intent1 = new Intent(context, NewClassFeliciousFoodActivity.class);
            intent1.putExtra("classid", id);
            context.startActivity(intent1);
        }else if (type.equals("15")){
            Intent intent1 = new Intent(context, CarWashActivity.class);
            intent1.putExtra("classid", id);
            context.startActivity(intent1);
        }else if (type.equals("16")){
            Intent intent1 = new Intent(context, NewClassCarInspectionActivity.class);
            intent1.putExtra("classid", id);
            context.startActivity(intent1);
        }else if (type.equals("17")){
            Intent intent1 = new Intent(context, NewClassManicureActivity.class);
            intent1.putExtra("classid", id);
            context.startActivity(intent1);
        }else if (type.equals("18")){
            Intent intent1 = new Intent(context, PhysicalGoodsActivity.class);
            intent1.putExtra("classid", id);
            context.startActivity(intent1);
        }else if (type.equals("19")){
            Intent intent = new Intent(context, NewCommodityDetailsActivity.class);
            intent.putExtra("bid", id);
            context.startActivity(intent);
        }
        return String.valueOf(idx);
    }
}
