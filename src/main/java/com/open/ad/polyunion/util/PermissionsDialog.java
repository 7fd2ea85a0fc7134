/*
 * The whole layout is built in code inside onCreate, with no XML resources: a title, a scrolling
 * list with one line per permission, and a close button.
 */
package com.open.ad.polyunion.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Map;

/**
 * Lists the permissions a download ad's app asks for (permission → description), as the CSJ
 * compliance info gives them, with a close button.
 */
public class PermissionsDialog extends Dialog {
    private final Map<String, String> permissions;

    public PermissionsDialog(Context context, Map<String, String> permissions) {
        super(context);
        this.permissions = permissions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, and here the content is set
        // last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // One 16dp step gives the outer padding and, halved, the gap above each list line: at
        // density 3.0 that is 48px and 24px.
        int padding = UIUtils.dp2px(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("应用权限");
        title.setTextColor(Color.BLACK);
        title.setTextSize(16);
        root.addView(title);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // A null or empty map shows a single placeholder line instead of an empty list.
        if (permissions == null || permissions.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setText("无");
            list.addView(empty);
        } else {
            for (Map.Entry<String, String> entry : permissions.entrySet()) {
                TextView item = new TextView(context);
                // Each line is the permission, a full-width colon, then its description, in the
                // map's iteration order.
                item.setText(entry.getKey() + "：" + entry.getValue());
                item.setPadding(0, padding / 2, 0, 0);
                list.addView(item);
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // Zero height with weight 1 gives the list the space left between title and button, so a
        // long list scrolls instead of pushing the button off screen.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close);
        setContentView(root);
    }
}
