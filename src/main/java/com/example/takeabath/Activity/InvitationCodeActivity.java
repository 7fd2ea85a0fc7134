/*
 * Lets the user type an invitation code into six boxes and binds that code to their account. Text
 * watchers keep one character per box: extra typed or pasted characters spill into the next box
 * and focus moves forward. Key listeners move focus back on delete. Every edit re-checks the
 * boxes, and the confirm button is enabled only when all of them are non-empty. Confirm joins the
 * boxes in order and posts the code with the stored user id; a reply with code "1" closes the
 * screen, and any other reply that carries data shows the server's message.
 */
package com.example.takeabath.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.takeabath.R;
import com.example.takeabath.ServerApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationCodeActivity extends BaseActivity {

    /**
     * The list index of each box is its position, which the watchers use for focus moves and for
     * choosing the matching underline.
     */
    private List<EditText> codeEditTexts = new ArrayList<>();
    private List<View> underlines = new ArrayList<>();
    private Button confirmButton;
    private RelativeLayout loginFanhui;

    /**
     * Starts this screen from any Context.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, InvitationCodeActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.invitation_code_activity;
    }

    @Override
    public void initView() {
        loginFanhui = findViewById(R.id.login_fanhui);
        
        // The add order sets both the order of the joined code and the direction focus moves.
        codeEditTexts.add(findViewById(R.id.et_code1));
        codeEditTexts.add(findViewById(R.id.et_code2));
        codeEditTexts.add(findViewById(R.id.et_code3));
        codeEditTexts.add(findViewById(R.id.et_code4));
        codeEditTexts.add(findViewById(R.id.et_code5));
        codeEditTexts.add(findViewById(R.id.et_code6));

        underlines.add(findViewById(R.id.underline1));
        underlines.add(findViewById(R.id.underline2));
        underlines.add(findViewById(R.id.underline3));
        underlines.add(findViewById(R.id.underline4));
        underlines.add(findViewById(R.id.underline5));
        underlines.add(findViewById(R.id.underline6));

        confirmButton = findViewById(R.id.btn_confirm);

        loginFanhui.setOnClickListener(view -> {
            finish();
        });

        setupTextWatchers();
        setupDeleteKeyListeners();
        setupConfirmButton();
        focusFirstEditText();
    }

    @Override
    public void initData() {
    }

    private void setupTextWatchers() {
        for (int i = 0; i < codeEditTexts.size(); i++) {
            EditText editText = codeEditTexts.get(i);
            final int position = i;

            editText.addTextChangedListener(new TextWatcher() {
                // Each box's watcher has its own flag, so skipping one echo does not affect the
                // other boxes.
                private boolean isProgrammaticChange = false;
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                        // Consumes the nested callback caused by this watcher's own
                        // setText(firstChar), so that shortened text is not processed a second
                        // time.
                        if (isProgrammaticChange) {
                            isProgrammaticChange = false;
                            return;
                        }
                    // The underline is selected while the box holds text; the focus listener
                    // handles empty boxes.
                    updateUnderlineState(position, !s.toString().isEmpty());

                    // Example: pasting "123" into empty box 2 leaves "1" there and gives "23" to
                    // box 3, whose watcher keeps "2" and passes "3" to box 4.
                    if (s.length() > 1) {
                        String newText = s.toString();
                        String firstChar = newText.substring(0, 1);
                        String remainingChars = newText.substring(1);

                        isProgrammaticChange = true;
                        // On the last box there is no next box, so the characters after the first
                        // are dropped.
                        editText.setText(firstChar);

                        if (position < codeEditTexts.size() - 1) {
                            EditText nextEditText = codeEditTexts.get(position + 1);
                            String existingText = nextEditText.getText().toString();
                            // The next box's existing text stays in front of the spilled
                            // characters, and that box's watcher then splits the result the same
                            // way.
                            nextEditText.setText(existingText + remainingChars);
                            nextEditText.requestFocus();
                        }
                    } else if (s.length() == 1 && position < codeEditTexts.size() - 1) {
                        codeEditTexts.get(position + 1).requestFocus();
                    }

                    checkAllFieldsFilled();
                }
            });

            // Only empty boxes let their underline follow focus; filled boxes stay selected.
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (editText.getText().toString().isEmpty()) {
                    updateUnderlineState(position, hasFocus);
                }
            });
        }
    }

    private void setupDeleteKeyListeners() {
        for (int i = 0; i < codeEditTexts.size(); i++) {
            final EditText editText = codeEditTexts.get(i);
            final int position = i;

            // Returning true consumes the delete key; returning false leaves the event to normal
            // handling.
            editText.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String currentText = editText.getText().toString();

                    // Delete on an empty box only steps back to the previous box and does not
                    // clear it.
                    if (currentText.isEmpty() && position > 0) {
                        codeEditTexts.get(position - 1).requestFocus();
                        return true;
                    }

                    // Delete on a filled box clears it and moves back one box; on the first box,
                    // focus stays where it is.
                    if (!currentText.isEmpty()) {
                        editText.setText("");
                        if (position > 0) {
                            codeEditTexts.get(position - 1).requestFocus();
                        }
                        return true;
                    }
                }
                return false;
            });
        }
    }

    private void setupConfirmButton() {
        confirmButton.setOnClickListener(v -> {
            // Joins the boxes in list order; the button is only enabled when none of them is
            // empty.
            StringBuilder code = new StringBuilder();
            for (EditText editText : codeEditTexts) {
                code.append(editText.getText().toString());
            }

            bindInviteCode(code.toString());
        });
    }

    private void focusFirstEditText() {
        View firstEditText = findViewById(R.id.et_code1);
        if (firstEditText == null) return;

        // Waits 300 ms before focusing the first box and asking for the soft keyboard.
        firstEditText.postDelayed(() -> {
            firstEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager)
                    firstEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            // Without an input method service the box keeps focus but no keyboard is requested.
            if (imm == null) return;

            imm.showSoftInput(firstEditText, InputMethodManager.SHOW_IMPLICIT);
        }, 300);
    }

    private void updateUnderlineState(int position, boolean hasFocus) {
        // Callers pass either focus or "has text", and the underline's selected state shows that
        // value.
        View underline = underlines.get(position);
        underline.setSelected(hasFocus);
    }

    /**
     * Stops at the first empty box, since one is enough to keep the button disabled.
     */
    private void checkAllFieldsFilled() {
        boolean allFilled = true;
        for (EditText editText : codeEditTexts) {
            if (editText.getText().toString().isEmpty()) {
                allFilled = false;
                break;
            }
        }
        confirmButton.setEnabled(allFilled);
    }

    //绑定邀请码
    private void bindInviteCode(String code){
        // Reads the same "logInfo" preference as the points screen; an empty id is sent when none
        // was saved.
        SharedPreferences share = getSharedPreferences("logInfo", MODE_PRIVATE);
        String userid = share.getString("userid","");
        OkHttpUtils.post()
                .url(ServerApi.inviteCodeBind)
                .addParams("uid", userid)
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    private String codes, data, message;
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // code is parsed before data, so whenever data is non-null, codes was
                        // parsed too and the equals call below has a value.
                        try {
                            codes = new JSONObject(response).getString("code");
                            data = new JSONObject(response).getString("data");
                            message = new JSONObject(response).getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A failed parse leaves data null, and an empty data string is treated the
                        // same way: the user gets no feedback.
                        if (TextUtils.isEmpty(data) || data.isEmpty()) {

                        } else {
                            if (codes.equals("1")) {
                                Toast.makeText(InvitationCodeActivity.this, "邀请码绑定成功！", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Clears focus on the first box before the activity is torn down, then passes any view
        // that still has focus to forceHintKeyBoard.
        View editText1 = findViewById(R.id.et_code1);
        if (editText1 != null) {
            editText1.clearFocus();
        }
        super.onDestroy();

        if (getCurrentFocus() != null) {
            forceHintKeyBoard(getCurrentFocus());
        }
    }

}
