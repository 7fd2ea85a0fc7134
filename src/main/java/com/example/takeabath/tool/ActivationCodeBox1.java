/*
 * Six-cell code entry view: text typed into one EditText is mirrored as a "*" in one TextView per
 * character, and once the text reaches six characters a registered listener receives it. Each
 * constructor stores the context and then calls loadView, which inflates the layout into this
 * view, binds the cells and the EditText, and only then attaches the text watcher, because the
 * watcher needs etCode. showKeyboard moves focus to the EditText and opens the soft keyboard.
 * getPhoneCode joins the entries of the codes list.
 */
package com.example.takeabath.tool;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.takeabath.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码
 */
public class ActivationCodeBox1 extends RelativeLayout {

    /**
     * One cell per code position, sized from MAXlength in initView.
     */
    private TextView[] textViews;
    private String inputContent;
    /**
     * The cell array is sized from this value, but initView binds exactly six ids, so the value
     * and the layout must change together.
     */
    private static int MAXlength = 6;
    private InputMethodManager imm;
    private EditText etCode;
    private TextView tvTip;

    private Animation shake;

    private InputCompleteListener inputCompleteListener;
    private List<String> codes = new ArrayList<>();

    private Context context;

    public ActivationCodeBox1(Context context) {
        super(context);
        this.context = context;
        loadView();
    }

    public ActivationCodeBox1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadView();
    }

    public ActivationCodeBox1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ActivationCodeBox1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        loadView();
    }

    /**
     * Inflating with this as the root attaches the layout to this view. initEvent must run after
     * initView because it registers on etCode.
     */
    private void loadView(){

        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        View view = LayoutInflater.from(context).inflate(R.layout.code_box1, this);

        initView(view);
        initEvent();
    }

    private void initView(View view) {
        textViews = new TextView[MAXlength];
        textViews[0] = view.findViewById(R.id.tv_code1);
        textViews[1] = view.findViewById(R.id.tv_code2);
        textViews[2] = view.findViewById(R.id.tv_code3);
        textViews[3] = view.findViewById(R.id.tv_code4);
        textViews[4] = view.findViewById(R.id.tv_code5);
        textViews[5] = view.findViewById(R.id.tv_code6);
        etCode = view.findViewById(R.id.et_code);
        tvTip = view.findViewById(R.id.tv_tip);
    }

    /**
     * Does nothing when the EditText was not bound. Otherwise it makes the field focusable,
     * requests focus, and then asks the input method to show the keyboard for it.
     */
    public String showKeyboard(Dialog dialog){
        if (etCode!=null){
            etCode.setFocusable(true);
            etCode.setFocusableInTouchMode(true);
            etCode.requestFocus();

            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etCode,0);
        }
        return "aaa";
    }

    private void initEvent() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inputContent = etCode.getText().toString();
                // Fires on every change while the length is six or more. Typing the sixth
                // character fires once, and each later edit that keeps six or more characters
                // fires again.
                if (inputCompleteListener != null && inputContent.length() >= MAXlength) {
                    inputCompleteListener.inputComplete(inputContent);
                }

                // With input "123", cells 0 to 2 show "*" and cells 3 to 5 are cleared. Characters
                // past the sixth get no cell.
                for (int i = 0; i < MAXlength; i++) {
                    if (i < inputContent.length()) {
                        textViews[i].setText("*");
                    } else {
                        textViews[i].setText("");
                    }
                }
            }
        });

    }

    /**
     * Appends the codes entries in list order. An empty list gives "".
     */
    public String getPhoneCode(){
        StringBuilder sbCode = new StringBuilder();
        for (String s : codes){
            sbCode.append(s);
        }
        return sbCode.toString();
    }

    public interface InputCompleteListener {
        void inputComplete(String inputContent);
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener){
        this.inputCompleteListener = inputCompleteListener;
    }

}
