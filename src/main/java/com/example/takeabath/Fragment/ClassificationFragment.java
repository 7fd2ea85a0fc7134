/*
 * Shows a two-pane category screen: onCreateView starts the category request and then wires the
 * views in setView, so the request's callbacks rely on setView having run before the response
 * arrives. The parsed response goes into fenlei3, and the data list of its first element feeds
 * both panes: CardAdapter draws one row per category and MyGridAdapter draws the lowlist of the
 * selected one. Selection lives in posion and in each entry's foal and typebg values, which the
 * list click handler rewrites before redrawing. The scan icon asks for camera and storage
 * permission and opens the scanner once both are granted.
 */
package com.example.takeabath.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.example.takeabath.Bean.CheckQrcodeBean;
import com.example.takeabath.Bean.fenlei2bean;
import com.example.takeabath.Bean.fenlei3bean;
import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.example.takeabath.Activity.ProductListActiviyt;
import com.example.takeabath.ZzkActivity.NewSerachAactivity;
import com.example.takeabath.tool.ActivityIntent;
import com.example.takeabath.tool.CustomRoundAngleImageView;
import com.example.takeabath.tool.MyTextView;
import com.example.takeabath.tool.RoundRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 分类
 */
public class ClassificationFragment extends Fragment {

    private View viewfenlei;
    private GridView fenlei_gridview;
    private MyGridAdapter adapter;
    private ArrayList<fenlei2bean> fenlei2 = new ArrayList<>();
    private ArrayList<fenlei3bean.DataBean> fenlei1 = new ArrayList<>();
    private ArrayList<fenlei3bean> fenlei3 = new ArrayList<>();
    private ListView fenlei_listview;
    private boolean isfirst = true;
    private CustomRoundAngleImageView iv_fenli;
    private String userid;
    private RelativeLayout loading_rl;
    private LinearLayout fenlei_ss;
    private AVLoadingIndicatorView avi;
    private RoundRelativeLayout ll_big_bg;
    private int pos=0;
    /**
     * Index of the selected category in fenlei3.get(0).getData(). It starts at 0 to match the
     * first entry, which is marked selected after loading, and it is read at click time by the
     * banner and grid handlers.
     */
    private int posion;
    private CardAdapter cardadapter;
    /**
     * Shared holder slot that CardAdapter.getView overwrites on every call, so it only holds
     * meaning within that call.
     */
    CardAdapter.ViewHolder viewHolder;
    private int posshang;
    private int posxia;
    private String code, msg;
    private String code1, msg1;
    private String json2;
    private String json3;
    private String jsonfenlei;
    /**
     * Request code for the camera and storage permission request; onRequestPermissionsResult opens
     * the scanner only for this code.
     */
    public static final int CAMERA_REQ_CODE = 111;
    /**
     * Request code handed to the scanner when it is started.
     */
    public static final int DECODE = 1;

    private static final String DECODED_CONTENT_KEY = "codedContent";

    private static final String DECODED_BITMAP_KEY = "codedBitmap";

    private static final int REQUEST_CODE_SCAN = 0;
    private static final int REQUEST_CODE_SCAN_ONE = 1;

    private ArrayList<CheckQrcodeBean> CheckQrcodeBeanList = new ArrayList<>();
    private Button bt_pinzhi;
    private Button bt_shangpin;
    private Button bt_haohuo;
    private Button bt_food;
    private Button bt_meishi;
    private Button bt_Manicure;
    private Button bt_xiche;
    private Button bt_car2;
    private Button bt_car;
    private Button bt_menpiao;
    private ImageView iv_saomiao;
    private RelativeLayout rl_class_bg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewfenlei = inflater.inflate(R.layout.activity_classification_fragment, container, false);
        // Reads the stored user id from the logInfo preferences, falling back to an empty string
        // when none is saved.
        userid = viewfenlei.getContext().getSharedPreferences("logInfo", 0).getString("userid", "");
        fenlei3();
        setView();
        return viewfenlei;
    }

    private void fenlei3() {
        // Posts to the class-info endpoint with one empty parameter pair; the body arrives as a
        // plain string and is parsed by hand in onResponse.
        OkHttpUtils.post()
                .url(ServerApi.getClassInfo)
                .addParams("", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is not sent again; the loading overlay is taken down.
                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Wrapping the body in a list and calling String.valueOf puts it inside
                        // square brackets, so {"code":...} becomes [{"code":...}], which Gson then
                        // reads as a one-element list of fenlei3bean.
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(response);
                        ArrayList<fenlei3bean> fenleibeanList = new Gson().fromJson(String.valueOf(strings), new TypeToken<ArrayList<fenlei3bean>>() {
                        }.getType());
                        // Each parsed entry is appended to fenlei3, and all code below reads only
                        // index 0, the first entry appended.
                        for (int i = 0; i < fenleibeanList.size(); i++) {
                            fenlei3bean fenleibean = fenleibeanList.get(i);
                            fenlei3.add(
                                    new fenlei3bean(
                                            fenleibean.getCode(),
                                            fenleibean.getMsg(),
                                            fenleibean.getData()
                                    )
                            );
                        }

                        // Clears the selection flag on every category and then marks the first
                        // one, so the first row starts selected; this needs the data list to hold
                        // at least one entry.
                        for (int a = 0; a < fenlei3.get(0).getData().size(); a++) {
                            fenlei3.get(0).getData().get(a).setFoal(false);
                        }
                        fenlei3.get(0).getData().get(0).setFoal(true);

                        // An empty image source hides the banner; otherwise Picasso loads the
                        // image scaled to the view's size with fit().
                        if (fenlei3.get(0).getData().get(0).getImgsrc().equals("")) {
                            iv_fenli.setVisibility(View.GONE);
                        } else {
                            Picasso.with(viewfenlei.getContext())
                                    .load(fenlei3.get(0).getData().get(0).getImgsrc())
                                    .fit()
                                    .into(iv_fenli);
                        }
                        
                        // The listener reads posion when clicked, not now, so it opens the target
                        // of whichever category is selected at that time. It passes that
                        // category's type and the appurl entry looked up by the same type.
                        iv_fenli.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityIntent.Intent1(viewfenlei.getContext(),
                                        String.valueOf(fenlei3.get(0).getData().get(posion).getType()),
                                        String.valueOf(fenlei3.get(0).getData().get(posion).getAppurl().get(fenlei3.get(0).getData().get(posion).getType())),
                                        "");
                            }
                        });
                        

                        // The row under the selected first row takes the background for the row
                        // below the selection. With a single category there is no such row, so
                        // it is skipped.
                        if (fenlei3.get(0).getData().size() > 1) {
                            fenlei3.get(0).getData().get(1).setTypebg(2);
                        }

                        // Both adapters are created only here, once data exists, because each of
                        // them reads fenlei3.get(0).
                        cardadapter = new CardAdapter();
                        fenlei_listview.setAdapter(cardadapter);

                        // The grid starts with the first category's sub-entries, matching posion's
                        // initial value of 0.
                        adapter = new MyGridAdapter(fenlei3.get(0).getData().get(0));
                        fenlei_gridview.setAdapter(adapter);

                        avi.hide();
                        loading_rl.setVisibility(View.GONE);
                    }
                });
    }

    //控件点击事件
    private void setView() {
        loading_rl = viewfenlei.findViewById(R.id.loading_rl);
        avi = viewfenlei.findViewById(R.id.avi);

        // The overlay is shown here and hidden once the request succeeds or fails.
        avi.show();
        loading_rl.setVisibility(View.VISIBLE);

        fenlei_listview = viewfenlei.findViewById(R.id.fenlei_listview);
        iv_fenli = viewfenlei.findViewById(R.id.iv_fenli);
        fenlei_ss = viewfenlei.findViewById(R.id.fenlei_ss);
        iv_saomiao = viewfenlei.findViewById(R.id.iv_saomiao);
        rl_class_bg = viewfenlei.findViewById(R.id.rl_class_bg);
        ll_big_bg = viewfenlei.findViewById(R.id.ll_big_bg);
        ll_big_bg.setRadius(30);

        // The scan icon first shows an explanation dialog. Only its confirm button requests the
        // permissions; cancel just closes the dialog.
        iv_saomiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setTitle("权限说明")
                        .setMessage("使用扫码功能将使用您的摄像头权限用于扫码以及存储权限访问您的相册，请授予权限以保证功能正常使用")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //获取权限
                        requestPermission(CAMERA_REQ_CODE, DECODE);
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });

        fenlei_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with type 2 and an empty class. With CLEAR_TOP plus
                // SINGLE_TOP, if the search screen is already in the task, the screens above it
                // are closed and that instance receives the intent instead of a new one being
                // created.
                Intent intent = new Intent(viewfenlei.getContext(), NewSerachAactivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("type", "2");
                intent.putExtra("class", "");
                startActivityForResult(intent, 2);
            }
        });


        fenlei_gridview = viewfenlei.findViewById(R.id.fenlei_gridview);
        fenlei_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the product list for the tapped sub-entry with an empty title. The class
                // id comes from the lowlist of category posion, the same entry the current grid
                // adapter was built from.
                Intent intent = new Intent(viewfenlei.getContext(), ProductListActiviyt.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("title", "");
                intent.putExtra("classid", String.valueOf(fenlei3.get(0).getData().get(posion).getLowlist().get(position).getId()));
                startActivityForResult(intent, 6);
            }
        });


        fenlei_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is stored first, so the banner and grid click handlers follow the
                // new category.
                posion = position;

                // Exactly one entry ends up with foal set: all are cleared, then the tapped one is
                // marked.
                for (int a = 0; a < fenlei3.get(0).getData().size(); a++) {
                    fenlei3.get(0).getData().get(a).setFoal(false);
                }
                fenlei3.get(0).getData().get(position).setFoal(true);

                // typebg is reset to 0 on every row and then set only on the neighbours of the
                // selection: 1 for the row above and 2 for the row below. For example, with five
                // rows and position 2, row 1 gets 1, row 3 gets 2, the rest stay 0, and the outer
                // background becomes #f5f5f5.
                for (int c = 0; c < fenlei3.get(0).getData().size(); c++) {
                    fenlei3.get(0).getData().get(c).setTypebg(0);
                }

                // The first row has no row above, so only the row below is marked and the outer
                // background is left as it was; this reads index 1, so it needs at least two rows.
                // The last row has no row below, so only the row above is marked and the outer
                // background turns white.
                if (position == 0) {
                    fenlei3.get(0).getData().get(position + 1).setTypebg(2);
                } else if (position == (fenlei3.get(0).getData().size() - 1)) {
                    ll_big_bg.setBackgroundColor(Color.parseColor("#ffffff"));
                    fenlei3.get(0).getData().get(position - 1).setTypebg(1);
                } else {
                    ll_big_bg.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    fenlei3.get(0).getData().get(position - 1).setTypebg(1);
                    fenlei3.get(0).getData().get(position + 1).setTypebg(2);
                }


                // The banner is made visible again here because an earlier selection with an empty
                // image may have hidden it.
                if (fenlei3.get(0).getData().get(position).getImgsrc().equals("")) {
                    iv_fenli.setVisibility(View.GONE);
                } else {
                    iv_fenli.setVisibility(View.VISIBLE);
                    Picasso.with(viewfenlei.getContext())
                            .load(fenlei3.get(0).getData().get(position).getImgsrc())
                            .fit()
                            .into(iv_fenli);
                }

                // A new grid adapter is built for each selection instead of changing the old
                // adapter's data.
                adapter = new MyGridAdapter(fenlei3.get(0).getData().get(position));
                fenlei_gridview.setAdapter(adapter);

                // Redraws the left list so its rows pick up the new foal, typebg and posion
                // values.
                cardadapter.notifyDataSetChanged();
            }
        });
    }

    //Android 6.0系统需要向用户申请授权
    private void requestPermission(int requestCode, int scanType) {
        // Asked through the fragment, so that its onRequestPermissionsResult opens the scanner.
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    //startScan  跳转到 扫码界面 参数1、Activity 参数（1）
    private void goScan() {
        ScanUtil.startScan(getActivity(), DECODE, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Two permissions are requested, so a result with fewer than two entries, such as an
        // interrupted request, is ignored.
        if (permissions == null || grantResults == null || grantResults.length < 2) {
            return;
        }
        // Camera and storage must both be granted; if either one is denied, nothing happens and no
        // message is shown.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == CAMERA_REQ_CODE) {
                // The scanner is started from the hosting Activity, taken from the inflated view's
                // context, with request code DECODE.
                ScanUtil.startScan((Activity) viewfenlei.getContext(), DECODE, null);
            }
        }
    }

    /**
     * Left-hand list with one row per category; each row's look depends on that entry's typebg and
     * foal values and on posion.
     */
    private class CardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fenlei3.get(0).getData().size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values. The click handlers index fenlei3 by
            // position, so nothing shown here relies on them.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new view and holder are made only when there is no convertView;
            // otherwise the holder stored in the view's tag is reused.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(viewfenlei.getContext(), R.layout.item_fl_listview, null);
                viewHolder.listview_name = convertView.findViewById(R.id.listview_title);
                viewHolder.bg_rl = convertView.findViewById(R.id.bg_rl);
                viewHolder.fenlei_View = convertView.findViewById(R.id.fenlei_View);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // typebg picks the row background: 1 and 2 use the two rounded drawables for the rows
            // above and below the selection, and 0 uses plain #F5F5F5. Any other value leaves the
            // recycled row's previous background in place.
            if (fenlei3.get(0).getData().get(position).getTypebg() == 1) {
                viewHolder.bg_rl.setBackgroundResource(R.drawable.shape_fl_bg_yuan1);
            }
            if (fenlei3.get(0).getData().get(position).getTypebg() == 2) {
                viewHolder.bg_rl.setBackgroundResource(R.drawable.shape_fl_bg_yuan2);
            }
            if (fenlei3.get(0).getData().get(position).getTypebg() == 0) {
                viewHolder.bg_rl.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }

            // Every row's call sets the shared outer background: the rounded drawable when the
            // last category is selected, and plain #F5F5F5 otherwise.
            if (posion == fenlei3.get(0).getData().size() - 1) {
                rl_class_bg.setBackgroundResource(R.drawable.shape_fl_bg_yuan3);
            } else {
                rl_class_bg.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }

            // This check runs after the typebg checks, so the selected row's white background
            // overrides them and its indicator is shown. Every other row hides the indicator,
            // which also clears it from recycled views.
            if (fenlei3.get(0).getData().get(position).isFoal()) {
                viewHolder.bg_rl.setBackgroundColor(Color.parseColor("#ffffff"));
                viewHolder.fenlei_View.setVisibility(View.VISIBLE);
            } else if (fenlei3.get(0).getData().get(position).isFoal() == false) {
                viewHolder.fenlei_View.setVisibility(View.GONE);
            }

            viewHolder.listview_name.setText(String.valueOf(fenlei3.get(0).getData().get(position).getTitle()));
            return convertView;
        }

        private class ViewHolder {
            public MyTextView listview_name;
            public RelativeLayout bg_rl;
            public View fenlei_View;
        }
    }

    /**
     * Grid of the sub-entries of one category, fixed when the adapter is constructed; a new
     * adapter is made for each selection.
     */
    protected class MyGridAdapter extends BaseAdapter {

        private fenlei3bean.DataBean databean;

        public MyGridAdapter(fenlei3bean.DataBean data) {
            this.databean = data;
        }

        @Override
        public int getCount() {
            // The cell count is the size of that category's lowlist.
            return databean.getLowlist().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each cell is inflated anew on every call, ignoring convertView, so no state from an
            // earlier cell carries over.
            View view = View.inflate(viewfenlei.getContext(), R.layout.grid_items, null);
            MyTextView name = view.findViewById(R.id.tv_01);
            ImageView iv = view.findViewById(R.id.iv_01);


            //把数据 显示
            name.setText(databean.getLowlist().get(position).getTitle());
            // Picasso loads the sub-entry's image scaled to the ImageView's size with fit().
            Picasso.with(view.getContext())
                    .load(databean.getLowlist().get(position).getImgsrc())
                    .fit()
                    .into(iv);
            return view;
        }
    }

}
