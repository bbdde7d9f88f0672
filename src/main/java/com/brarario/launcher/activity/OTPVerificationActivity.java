/*
 * Runs the screen where a user types the one-time code sent to the mobile number passed in the
 * launching intent. On create it shows that number and starts a countdown whose length is the
 * stored timer count in whole minutes; when the countdown ends the screen switches to manual entry
 * with resend and edit-number controls. Verify sends a validateOtp request through the OTP network
 * handler, which answers through the callback methods this activity implements, and a success
 * status stores the verified number and finishes with RESULT_OK. The fields minute and second are
 * shared by the timer, the drawing handler, the text watcher and cancelTimer.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarario.launcher.R;
import com.brarario.launcher.beans.OtpGenerateBean;
import com.brarario.launcher.network.networkcallhandler.OTPNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.OTPNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Validation;

import java.util.HashMap;

public class OTPVerificationActivity extends AppCompatActivity implements OTPNetworkCallbackHandler {

    String mMobileNumber = "", mEmailId = "", mReferralCode = "", uid = "";
    EditText mOtpCodeEditTxt;
    Button aVerifyOtpBtn;
    TextView aResendBtn;
    TextView mTimerText, msgTxtView;
    CountDownTimer mCountDownTimer;
    boolean isVerifyClicked = false;
    boolean isResendOtp = false;
    private OTPNetworkCallHandler otpNetworkCallHandler;
    private Gson gson;
    LinearLayout mobile_num_layout;
    ImageView editMobileNumber;
    View divider;
    private Context context;
    /**
     * Counts resend taps; the resend listener allows at most three before showing the limit toast
     * instead.
     */
    int resendLimit = 0;
    int mPreUid;
    /**
     * Starts at 0, so the first timer tick takes one minute off and sets this to 59.
     */
    int second = 0;
    boolean isSmsPermissionGranted = true;
    final String xiaomi = "Xiaomi";
    String message;
    boolean isFromContest = false;
    boolean isFromContentPage = false;
    int minute;
    /**
     * Created with the default constructor, so it is bound to the looper of the thread that builds
     * the activity. Each timer tick posts an empty message here, and it redraws the countdown as
     * two-digit minutes and seconds, e.g. minute 1 and second 5 show "01 : 05".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mTimerText.setText(String.format("%02d", minute) + " : " + String.format("%02d", second));

        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Screen tracking is best effort: any exception from the application object is swallowed
        // so the screen still resumes.
        try {
            VURollApplication.getInstance().trackScreen("OTP Verification");
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        gson = new Gson();
        context = this;
        otpNetworkCallHandler = new OTPNetworkCallHandler(this);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

        isFromContest = getIntent().getBooleanExtra("isFromContest", false);    // boolean for navigate from contest detail page.
        mMobileNumber = getIntent().getStringExtra("mobileNo");
        mEmailId = getIntent().getStringExtra("emailId");
        mReferralCode = getIntent().getStringExtra("referralCode");
        mPreUid = getIntent().getIntExtra("pre_uid", 0);
        message = getIntent().getStringExtra("message");
        isFromContentPage = getIntent().getBooleanExtra("isFromContentPage", false);
        uid = getIntent().getStringExtra("uid");
        // Integer division drops leftover seconds: a stored count of 150 gives minute 2, so the
        // countdown lasts 120 seconds, not 150.
        minute = Preferences.getOtpTimerCount(context) / 60;


        msgTxtView = (TextView) findViewById(R.id.otp_info_textview);
        mobile_num_layout = (LinearLayout) findViewById(R.id.mobile_num_layout);
        mOtpCodeEditTxt = (EditText) findViewById(R.id.otp_edittxt);
        aResendBtn = (TextView) findViewById(R.id.resend_otp_btn);
        aVerifyOtpBtn = (Button) findViewById(R.id.verify_otp_btn);
        editMobileNumber = (ImageView) findViewById(R.id.editMobileNumber);
        divider = findViewById(R.id.divider);

        mTimerText = (TextView) findViewById(R.id.timer_txt);
        TextView tv = (TextView) findViewById(R.id.mobile_no_editTxt);
        tv.setText(mMobileNumber);

        aResendBtn.setPaintFlags(aResendBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The intro text shows the number and the whole-minute wait computed above.
        msgTxtView.setText(String.format(getString(R.string.verification_progress_new), mMobileNumber, minute + ""));
        mobile_num_layout.setVisibility(View.GONE);
        aResendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each accepted tap sends a fresh generateOtp request. Its callbacks are empty, so
                // the screen does not wait for the reply before restarting the countdown.
                if (resendLimit < 3) {
                    isResendOtp = true;
                    resendLimit++;
                    otpNetworkCallHandler.generateOTPCode(getRequestParamsForGenerateOTPCode());
                    if (isSmsPermissionGranted) {
                        mTimerText.setVisibility(View.VISIBLE);
                        aResendBtn.setVisibility(View.GONE);
                        mobile_num_layout.setVisibility(View.GONE);

                        // Reloads the minute count because the previous countdown or cancelTimer
                        // may have brought it down to zero.
                        minute = Preferences.getOtpTimerCount(context) / 60;
                        msgTxtView.setText(String.format(getString(R.string.verification_progress_new), mMobileNumber, minute + ""));
                        startTimer();
                    }
                } else {
                    Toast.makeText(OTPVerificationActivity.this, R.string.resend_otp_limit_msg, Toast.LENGTH_LONG).show();
                }
            }
        });

        aVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden whether or not the field passes Validation.hasOTPCode, so
                // an empty or invalid entry just closes the keyboard without a request.
                isVerifyClicked = true;
                if (hasOtpCode()) {
                    verifyOTPCode();
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mOtpCodeEditTxt.getWindowToken(), 0);

            }
        });

        mOtpCodeEditTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes Done and Next so the keyboard closes without moving focus; other
                // actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mOtpCodeEditTxt.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        mOtpCodeEditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the countdown while the user is typing. On an empty field it is shown
                // again only if minutes remain, so after cancelTimer or a finished countdown
                // (minute 0) it stays hidden.
                if (s.length() > 0) {
                    mTimerText.setVisibility(View.GONE);
                } else {
                    if (minute == 0) {
                        mTimerText.setVisibility(View.GONE);
                    } else {
                        mTimerText.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        editMobileNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen so the user returns to the previous one to change the number,
                // using the same slide-right animation as back.
                finish();
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            }
        });

        if (isSmsPermissionGranted) {
            startTimer();
        } else {
            msgTxtView.setText(R.string.you_will_receive_otp);
            mOtpCodeEditTxt.setText("");
            aVerifyOtpBtn.setVisibility(View.VISIBLE);
            mTimerText.setVisibility(View.GONE);
            aResendBtn.setVisibility(View.VISIBLE);
            mobile_num_layout.setVisibility(View.VISIBLE);
            mOtpCodeEditTxt.requestFocus();
        }


    }

    private void startTimer() {
        // Duration comes only from whole minutes: minute 2 gives 120000 ms with one tick per
        // second. If minute is 0 the duration is 0, and onFinish fires right away, switching
        // straight to manual entry.
        long mTotalDuration = (minute) * 60 * 1000;
        mCountDownTimer = new CountDownTimer(mTotalDuration, 1000) {

            public void onTick(long millisUntilFinished) {
                // Counts the display down by hand rather than from millisUntilFinished: second 0
                // with minutes left rolls over, e.g. 02:00 becomes 01:59. Once both reach 0
                // neither branch runs and the display stays at 00 : 00.
                if (second > 0 && minute >= 0) {
                    second--;
                } else if (second == 0 && minute != 0) {
                    minute--;
                    second = 59;
                }
                handler.sendEmptyMessage(0);
            }

            // Forces the display to 00 : 00 and then shows the manual entry state: the detection
            // toast, an empty focused field, and the verify, resend and edit-number controls.
            public void onFinish() {
                minute = 0;
                second = 0;
                mTimerText.setText(String.format("%02d", minute) + " : " + String.format("%02d", second));

                Toast.makeText(OTPVerificationActivity.this, R.string.otp_could_not_detected, Toast.LENGTH_LONG).show();
                msgTxtView.setText(R.string.you_will_receive_otp);
                mOtpCodeEditTxt.setText("");
                aVerifyOtpBtn.setVisibility(View.VISIBLE);
                mTimerText.setVisibility(View.GONE);
                aResendBtn.setVisibility(View.VISIBLE);
                mobile_num_layout.setVisibility(View.VISIBLE);
                mOtpCodeEditTxt.requestFocus();
            }
        }.start();

    }


    public boolean hasOtpCode() {
        // Validation is read straight from the EditText, so this reflects whatever is typed at the
        // moment of the tap.
        return Validation.hasOTPCode(mOtpCodeEditTxt);
    }


    @Override
    protected void onDestroy() {
        // Stops pending ticks so they do not post updates to views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Used before each verify request. Zeroing minute and second keeps the text watcher from
     * showing the timer again when the field is cleared, and the timer view is reused at 16sp to
     * show the verifying message.
     */
    void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        minute = 0;
        second = 0;
        mTimerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTimerText.setText(R.string.verifying);
    }

    private HashMap<String, String> getRequestParamsForGenerateOTPCode() {
        HashMap<String, String> mParamsMap = new HashMap<>();
        mParamsMap.put("action", "generateOtp");
        mParamsMap.put("mobileId", mMobileNumber);
        // The user id is turned into a string by concatenation because the request map holds only
        // strings.
        mParamsMap.put("userId", Preferences.getUserId(this) + "");
        return mParamsMap;
    }

    /**
     * Builds the validateOtp request; the code is sent as typed, without trimming.
     */
    private HashMap<String, String> getRequestParamsForVerifyOTPCode(String otpCode) {
        HashMap<String, String> mParamsMap = new HashMap<>();
        mParamsMap.put("action", "validateOtp");
        mParamsMap.put("userId", Preferences.getUserId(this) + "");
        mParamsMap.put("otpCode", otpCode);
        return mParamsMap;
    }

    void verifyOTPCode() {
        // The timer is stopped first so a late onFinish cannot clear the field or swap the
        // controls while the request is in flight.
        cancelTimer();
        String otpCode = mOtpCodeEditTxt.getText().toString();
        otpNetworkCallHandler.verifyOTPCode(getRequestParamsForVerifyOTPCode(otpCode));
    }

    /**
     * Fills the field and verifies at once, skipping the hasOtpCode check that the verify button
     * applies.
     */
    void setOTPCodeToVerify(String otpCode) {
        mOtpCodeEditTxt.setText(otpCode);
        verifyOTPCode();
    }

    @Override
    public void onSuccessGenerateOTPCode(OtpGenerateBean otpBean, String mobileId) {

    }

    @Override
    public void onFailureGenerateOTPCode(String errorMessage, Boolean status) {

    }

    @Override
    public void onBackPressed() {
        // The base call finishes the activity first; the timer is cancelled afterwards, and
        // onDestroy cancels it again if it is still set.
        super.onBackPressed();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

    }

    @Override
    public void onSuccessVerifyOTPCode(OtpGenerateBean otpBean) {
        // Only a registerStatus of "success", in any case, marks the number as verified and closes
        // the screen. Any other response keeps it open so the user can retry.
        if (otpBean.getErrorCode() != null) {
            // A non-null error code always counts as failure, even when a register status is also
            // present.
            try {
                VURollApplication.getInstance().trackEvent("OTP Verification", "Failed:", mMobileNumber);
            } catch (Exception e) {

            }
            Toast.makeText(this, getString(R.string.incorrect_otp_text), Toast.LENGTH_SHORT).show();
            msgTxtView.setText(R.string.you_will_receive_otp);
            mTimerText.setVisibility(View.GONE);
            aResendBtn.setVisibility(View.VISIBLE);
            mobile_num_layout.setVisibility(View.VISIBLE);
        } else if (otpBean.getRegisterStatus() != null && otpBean.getRegisterStatus().equalsIgnoreCase("success")) {

            // An empty result intent; the caller learns of success only from RESULT_OK and the
            // stored preferences.
            setResult(RESULT_OK, new Intent());

            // Stores the number and the verified flag before finishing, so later screens reading
            // these preferences see the verified state.
            Preferences.setMobileNumber(this, mMobileNumber);
            Preferences.setMobileVerified(this, true);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            try {
                VURollApplication.getInstance().trackEvent("OTP Verification", "Success", mMobileNumber);
            } catch (Exception e) {

            }
            finish();
        } else {
            try {
                VURollApplication.getInstance().trackEvent("OTP Verification", "Failed:Incorrect OTP Code", mMobileNumber);
            } catch (Exception e) {

            }
            Toast.makeText(this, getString(R.string.incorrect_otp_text), Toast.LENGTH_SHORT).show();
            msgTxtView.setText(R.string.you_will_receive_otp);
            mTimerText.setVisibility(View.GONE);
            aResendBtn.setVisibility(View.VISIBLE);
            mobile_num_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailureVerifyOTPCode(String errorMessage, Boolean status) {
        Toast.makeText(this, R.string.otp_could_not_send_went_wrong, Toast.LENGTH_LONG).show();
        finish();
    }
}
