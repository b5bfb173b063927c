package com.dravenex.fwd.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.InfoCheckUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registration screen: validates a mobile number and verification code, reads the code from
 * incoming SMS, and runs the registration task.
 */
public class RegistActivity extends BaseActivity {
    // UI references.
    static EditText mMobileView;
    EditText mPasswordView, mCheckCode;
    private CheckBox xieyi;
    Button register_button;
    private TextView htxy;
    private Button back;
    private TextView title;
    private UserRegistTask mAuthTask = null;

    //获取验证码后禁用验证码按钮倒计时
    static int sec = 60;//倒数秒数
    static TextView check_code;
    static boolean sign = true;//标记是否要倒数
    /**
     * Static so the countdown handler and the registration task can reach check_code, sign and
     * mMobileView without an instance; they point at views of the most recently created instance.
     */
    static Handler handler = new RegistCountdownHandler();

    private RegistSmsObserver smsObserver;


    private Uri SMS_INBOX = Uri.parse("content://sms/");


    private void findById() {
        check_code = (TextView) findViewById(R.id.check_code);
        register_button = (Button) findViewById(R.id.register_button);
        htxy = (TextView) findViewById(R.id.htxy);
        htxy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//注册协议下划线
        // This assigns the resource id itself, not a resolved color value.
        htxy.getPaint().bgColor = R.color.blue;
        mMobileView = (EditText) findViewById(R.id.email);
        mCheckCode = (EditText) findViewById(R.id.name);

    }


    /**
     * Attempts to register new user.  If there are form errors (invalid phone number, missing fields, etc.),
     * the errors are presented and no actual registration attempt is made.
     */
    public void attemptRegist() {
        // Only one registration task at a time; a finished one does not block a retry.
        if (mAuthTask != null && mAuthTask.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }

        // Reset errors.
        mMobileView.setError(null);
        mPasswordView.setError(null);
        mCheckCode.setError(null);
        // Store values at the time of the registration attempt.
        mMobile = mMobileView.getText().toString();

        // Trimmed, so a code of spaces counts as empty.
        mCheckd = mCheckCode.getText().toString().trim();//取验证码是否合适


        boolean cancel = false;
        View focusView = null;

        // Check for a valid verification code.
        if (TextUtils.isEmpty(mCheckd)) {
            mCheckCode.setError(getString(R.string.error_field_required));
            focusView = mCheckCode;
            cancel = true;
        } else if (mCheckd.length() < 4) {
            mCheckCode.setError(getString(R.string.error_invalid_password));
            focusView = mCheckCode;
            cancel = true;
        }

        // Check for a valid mobile number.
        if (TextUtils.isEmpty(mMobile)) {
            mMobileView.setError(getString(R.string.error_field_required));
            focusView = mMobileView;
            cancel = true;
        } else if (!InfoCheckUtils.isMobileNumber(mMobile)) {
            mMobileView.setError(getString(R.string.error_invalid_email));
            focusView = mMobileView;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt registration and focus the last
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Kick off a background task to perform the user registration attempt.
            mAuthTask = new UserRegistTask(this, this);
            // Runs on the shared application pool rather than the default serial executor.
            mAuthTask.executeOnExecutor(AppApplication.threadPool, new Void[0]);
        }

    }


    /**
     * 取信息
     */
    public void getSmsFromPhone() {
        ContentResolver cr = getContentResolver();
        //按照Date排降序
        String[] projection = new String[]{"body"};
        // Only messages from this sender received in the last 10 minutes (10 * 60 * 1000 = 600000
        // ms) are read.
        String where = " address = '10690000000000' AND date > " + (System.currentTimeMillis() - 10 * 60 * 1000);

        Cursor cur = cr.query(SMS_INBOX, projection, where, null, "date desc");
        if (null == cur)
            return;
        // Only the newest matching message is examined, because of the "date desc" order.
        if (cur.moveToNext()) {
            String body = cur.getString(cur.getColumnIndex("body"));
            // The first run of six digits is taken; a longer digit run yields its first six
            // digits.
            String regEx = "[0-9]{6}";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(body);
            if (m.find()) {
                String code = m.group();
                mCheckCode.setText(code);
            }
        }
        cur.close();
    }

    @Override
    public void onBackPressed() {
        finish();
        AnimationUtil.transitionBackward(this);
        super.onBackPressed();
    }


    String mMobile;
    private String mCheckd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registe);
        AppApplication.addActivity(this);

        findById();

        // The observer is unregistered in onDestroy.
        smsObserver = new RegistSmsObserver(this, this, null);
        //注册短信变化监听
        this.getContentResolver().registerContentObserver(SMS_INBOX, true, smsObserver);
        //监听倒计时开关（将按钮设置为可用）
        check_code.setEnabled(sign);
        mMobileView.setEnabled(sign);
        htxy.setOnClickListener(new AgreementClickListener(this));
        // 11 characters for the mobile number, 6 for the verification code.
        mMobileView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        mCheckCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mPasswordView = (EditText) findViewById(R.id.password);
        xieyi = (CheckBox) findViewById(R.id.xieyi);
        xieyi.setOnCheckedChangeListener(new AgreeCheckedListener(this));
        back = (Button) findViewById(R.id.detail_head_button);
        title = (TextView) findViewById(R.id.detail_head_text);
        title.setText("注册");

        back.setOnClickListener(new RegistBackListener(this));

        mPasswordView.setOnEditorActionListener(new RegistEditorActionListener(this));

        register_button.setOnClickListener(new RegistSubmitListener(this));

        check_code.setOnClickListener(new GetCheckCodeListener(this));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // A task that has already finished is left alone; only a running one is cancelled.
        if (mAuthTask != null && mAuthTask.getStatus() == AsyncTask.Status.RUNNING) {
            mAuthTask.cancel(true);
            mAuthTask = null;
        }
        getContentResolver().unregisterContentObserver(smsObserver);
        super.onDestroy();
    }


}
