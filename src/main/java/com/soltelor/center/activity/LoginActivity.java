/*
 * Signs a user in against the server. initViews fills in the last saved user name. Pressing login
 * checks that both trimmed fields are non-empty, encodes the password together with the user name,
 * and posts it alongside the plain user name. The reply's Dlzt code decides the outcome: "1" saves
 * the login state and credentials to shared preferences and moves on, while "2" to "4" each show
 * an error toast. Where back and a successful login lead depends on which boolean extra,
 * PrivateSubscriptionFragment or SetActivity, the launching intent carried; the title back icon
 * and the hardware back key follow the same rules.
 */
package com.soltelor.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.soltelor.center.R;
import com.soltelor.center.entity.HomePageBeen;
import com.soltelor.center.ui.PorterDuffXfermodeView2;
import com.soltelor.center.ui.TitleView;
import com.soltelor.center.utils.HttpUtils;
import com.soltelor.center.utils.JsonResponseListener;
import com.soltelor.center.utils.SharedPreferencesUtil;
import com.soltelor.center.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LoginActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private TitleView              titleView;
    EditText                       usernameEdit;
    EditText                       passwordEdit;
    private Button                 loginButton;
    private Button                 registerButton;
    private ImageView              ivLeftIcon, ivRightIcon;
    private PorterDuffXfermodeView2 loadingView;

    private void setListeners() {
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        ivLeftIcon.setOnClickListener(this);
        ivRightIcon.setOnClickListener(this);
        titleView.setBackImageListener(this);
        usernameEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitleImage(R.drawable.logo);
        titleView.setBackImage(R.drawable.backbtn_style);
        usernameEdit = (EditText) findViewById(R.id.login_et_username);
        // The preference helper returns a general object, hence the cast; the default "" leaves
        // the field blank on first use.
        usernameEdit.setText((CharSequence) SharedPreferencesUtil.getPreference(this, "username", ""));
        passwordEdit = (EditText) findViewById(R.id.login_et_password);
        loginButton = (Button) findViewById(R.id.login_btn_login);
        registerButton = (Button) findViewById(R.id.login_btn_register);
        ivLeftIcon = (ImageView) findViewById(R.id.login_left_iv);
        ivRightIcon = (ImageView) findViewById(R.id.login_right_iv);
        loadingView = (PorterDuffXfermodeView2) findViewById(R.id.loading_view);
    }

    /**
     * Both text fields register this watcher, but all three callbacks are empty, so typing
     * triggers nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.title_back_iv:
            // Opened from the subscription tab: CLEAR_TOP with SINGLE_TOP reuses the existing
            // MainActivity, which receives onNewIntent and selects the tab stored under
            // "currentPage".
            if (getIntent().getBooleanExtra("PrivateSubscriptionFragment", false)) {
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else if (getIntent().getBooleanExtra("SetActivity", false)) {
                // Opened from the settings screen: CLEAR_TOP alone clears down to MainActivity,
                // and without SINGLE_TOP a standard-mode instance is recreated rather than handed
                // onNewIntent.
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                finish();
            }
            break;
        case R.id.login_btn_login:
            // Both checks use trimmed text, so input made only of spaces counts as empty and stops
            // before any request is sent.
            if (TextUtils.isEmpty(usernameEdit.getText().toString().trim())) {
                ToastUtil.showToast(this, "请输入用户名");
                return;
            }
            if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                ToastUtil.showToast(this, "请输入密码");
                return;
            }

            // the password is prefixed with a random digit, encoded, joined with the encoded user name and encoded again
            Random random = new Random();
            // number lies in 0..9. Example: digit 7 with password "abc" encodes "7abc"; that
            // result, "&" and the encoded user name are then encoded again into pwd.
            // Base64.DEFAULT ends each output with a newline, which becomes part of the outer
            // input, so changing the flags changes the bytes sent.
            int number = random.nextInt(10);

            String encode = new String(Base64.encode((number + passwordEdit.getText().toString().trim()).getBytes(), Base64.DEFAULT));
            String encodeusername = new String(Base64.encode(usernameEdit.getText().toString().trim().getBytes(), Base64.DEFAULT));

            String pwd = new String(Base64.encode((encode + "&" + encodeusername).getBytes(), Base64.DEFAULT));

            Map<String, Object> params = new HashMap<String, Object>();

            // yhdm carries the trimmed user name as typed; only yhmm carries the encoded form.
            params.put("yhdm", usernameEdit.getText().toString().trim());
            params.put("yhmm", pwd);

            HttpUtils.request(this, "http://12366.chinatax.gov.cn/WebYhAppBLH_login.do", params, new JsonResponseListener() {

                @Override
                public void onSuccess(final String response, Gson gson) {
                    HomePageBeen homePageBeen = gson.fromJson(response, HomePageBeen.class);
                    // An empty or unparsable reply ends here without any message.
                    if (homePageBeen == null) return;
                    // Dlzt "1" means logged in; the trimmed name and password are stored so
                    // initViews can fill in the name next time. A Dlzt outside "1" to "4" shows
                    // nothing.
                    if (homePageBeen.getJson().getDlzt().equals("1")) {
                        ToastUtil.showToast(LoginActivity.this, "登录成功");
                        SharedPreferencesUtil.putPreference(LoginActivity.this, "islogin", true);
                        SharedPreferencesUtil.putPreference(LoginActivity.this, "username", usernameEdit.getText().toString().trim());
                        SharedPreferencesUtil.putPreference(LoginActivity.this, "password", passwordEdit.getText().toString().trim());

                        // From the subscription tab, currentPage 2 points MainActivity at its
                        // third tab (PrivateSubscriptionFragment), and result code 2 goes back to
                        // the screen that started this one before it closes.
                        if (getIntent().getBooleanExtra("PrivateSubscriptionFragment", false)) {
                            SharedPreferencesUtil.putPreference(LoginActivity.this, "currentPage", 2);
                            setResult(2);
                            finish();
                        } else {
                            // Any other caller is sent to MainActivity, clearing the screens above
                            // it.
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else if (homePageBeen.getJson().getDlzt().equals("2")) {
                        ToastUtil.showToast(LoginActivity.this, "该用户已经无效，请与管理员联系");
                    } else if (homePageBeen.getJson().getDlzt().equals("3")) {
                        ToastUtil.showToast(LoginActivity.this, "用户密码错误");
                    } else if (homePageBeen.getJson().getDlzt().equals("4")) {
                        ToastUtil.showToast(LoginActivity.this, "用户不存在");
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
            break;
        case R.id.login_btn_register:
            startActivity(new Intent(this, RegisterActivity.class));
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading view is stopped as the activity is torn down.
        loadingView.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press acts; repeats from a held key skip straight to
        // the return below.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent intent;
            if (getIntent().getBooleanExtra("PrivateSubscriptionFragment", false)) {
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else if (getIntent().getBooleanExtra("SetActivity", false)) {
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                finish();
            }

        }
        // Every back key event, repeats included, is reported as handled, so the default back
        // behaviour never runs; other keys go to the base class.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
