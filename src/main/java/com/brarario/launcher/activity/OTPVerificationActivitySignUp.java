/*
 * Runs the sign-up code check for a mobile number passed in the launching Intent. A countdown runs
 * first, and when it ends the screen switches to manual entry with verify, resend and edit-number
 * controls. Typed codes go to OTPNetworkCallHandler, and its replies come back through the
 * callback methods at the end. The minute and second fields are shared by the countdown ticks, the
 * display Handler, the text watcher and cancelTimer. A success reply stores the number as verified
 * in Preferences, returns RESULT_OK and closes the screen.
 */
package com.brarario.launcher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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

import com.brarario.launcher.R;
import com.brarario.launcher.beans.OtpGenerateBean;
import com.brarario.launcher.network.networkcallhandler.OTPNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.OTPNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Validation;

import java.util.HashMap;

public class OTPVerificationActivitySignUp extends AppCompatActivity implements OTPNetworkCallbackHandler {


    /**
     * Filled from the launching Intent's extras in onCreate; getStringExtra returns null for a
     * missing key, so the empty defaults do not survive a missing extra.
     */
    String mMobileNumber = "", mEmailId = "", mReferralCode = "", uid = "";
    EditText mOtpCodeEditTxt;
    TextView aResendBtn, mTimerText, msgTxtView;
    View divider;
    Button aVerifyOtpBtn;
    ImageView editMobileNumber;
    LinearLayout mobile_num_layout;
    boolean isResendOtp = false;
    /**
     * resendLimit counts resend taps; minute and second hold the countdown's remaining time as the
     * two parts shown in the timer text.
     */
    int resendLimit = 0, second = 0, mPreUid;
    private Context context;
    boolean isSmsPermissionGranted = true;
    int minute;
    final String xiaomi = "Xiaomi";
    private OTPNetworkCallHandler otpNetworkCallHandler;
    CountDownTimer mCountDownTimer;
    String message;
    boolean isFromContest = false, isFromContentPage = false;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Analytics errors are swallowed so that resuming the screen never depends on
            // tracking.
            VURollApplication.getInstance().trackScreen("OTP Verification");
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        context = OTPVerificationActivitySignUp.this;
        // Slide-in animation for entry; every exit path below uses the slide-right pair instead.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        isFromContest = getIntent().getBooleanExtra("isFromContest", false);
        mMobileNumber = getIntent().getStringExtra("mobileNo");
        mEmailId = getIntent().getStringExtra("emailId");
        mReferralCode = getIntent().getStringExtra("referralCode");
        mPreUid = getIntent().getIntExtra("pre_uid", 0);
        message = getIntent().getStringExtra("message");
        isFromContentPage = getIntent().getBooleanExtra("isFromContentPage", false);
        uid = getIntent().getStringExtra("uid");

        // Integer division of the stored second count, so 150 gives 2 and a value under 60 gives
        // 0, which makes the countdown end at once.
        minute = Preferences.getOtpTimerCount(context)/60;
        msgTxtView = (TextView) findViewById(R.id.otp_info_textview);
        mobile_num_layout = (LinearLayout) findViewById(R.id.mobile_num_layout);
        mOtpCodeEditTxt = (EditText) findViewById(R.id.otp_edittxt);
        aResendBtn = (TextView) findViewById(R.id.resend_otp_btn);
        aVerifyOtpBtn = (Button) findViewById(R.id.verify_otp_btn);
        editMobileNumber = (ImageView) findViewById(R.id.editMobileNumber);
        divider = findViewById(R.id.divider);
        mTimerText = (TextView) findViewById(R.id.timer_txt);
        ((TextView) findViewById(R.id.mobile_no_editTxt)).setText(mMobileNumber);
        // OR-ing the flag keeps the view's existing paint flags and only adds the underline.
        aResendBtn.setPaintFlags(aResendBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        msgTxtView.setText(String.format(getString(R.string.verification_progress_new), mMobileNumber,"" + minute));
        // The number row stays hidden while the countdown runs and is shown again when it ends or
        // a verify reply fails.
        mobile_num_layout.setVisibility(View.GONE);

        // Passing this activity makes it the receiver of the generate and verify replies handled
        // at the end of the class.
        otpNetworkCallHandler = new OTPNetworkCallHandler(this);
        /*Resend otp click listener*/
        aResendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resendLimit counts taps from 0. The first three taps ask for a new code and
                // restart the countdown, and any later tap only shows the limit toast.
                if (resendLimit < 3) {
                    isResendOtp = true;
                    resendLimit++;
                    otpNetworkCallHandler.generateOTPCode(getRequestParamsForGenerateOTPCode());
                    if (isSmsPermissionGranted) {
                        mTimerText.setVisibility(View.VISIBLE);
                        aResendBtn.setVisibility(View.GONE);
                        // The earlier countdown or cancelTimer left minute at 0, so it is read
                        // again from Preferences before the restart.
                        minute = Preferences.getOtpTimerCount(context)/60;
                        msgTxtView.setText(String.format(getString(R.string.verification_progress_new), mMobileNumber, "" + minute));
                        mobile_num_layout.setVisibility(View.GONE);
                        // The resend button is hidden while the countdown runs, so a new tap is
                        // only possible once it has ended or a verify has failed.
                        startTimer();
                    }

                } else {
                    Toast.makeText(OTPVerificationActivitySignUp.this, R.string.resend_otp_limit_msg, Toast.LENGTH_LONG).show();
                }
            }
        });

        /*Verify otp button clicked listener*/
        aVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless Validation accepts the field, but the keyboard is hidden
                // either way.
                if (hasOtpCode()) {
                    verifyOTPCode();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mOtpCodeEditTxt.getWindowToken(), 0);
            }
        });
        mOtpCodeEditTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mOtpCodeEditTxt.getWindowToken(), 0);
                    // Returning true consumes Next and Done so the keyboard only closes; verifying
                    // still needs the button.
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
                // Typing hides the countdown text; clearing the field shows it again only while
                // minutes remain, since minute is 0 after the countdown ends or is cancelled.
                if (s.length() > 0) {
                    mTimerText.setVisibility(View.GONE);
                } else if (minute == 0) {
                    mTimerText.setVisibility(View.GONE);
                } else {
                    mTimerText.setVisibility(View.VISIBLE);
                }
            }
        });

        /*Edit Mobile Number clicked Listener*/
        editMobileNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting a result, so the caller gets the default RESULT_CANCELED.
                finish();
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            }
        });
        /*Start Timer for Sms Auto detect*/
        if (isSmsPermissionGranted) {
            // The countdown gives automatic detection time before manual entry is offered; the
            // else branch shows manual entry at once.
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
        // Length in ms from the whole minutes only: minute 2 gives 120000 ms, and minute 0 gives 0
        // so onFinish follows almost at once.
        long timerLength = minute * 60 * 1000;
        mCountDownTimer = new CountDownTimer(timerLength, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // With second starting at 0 and minute 2, the first tick turns the pair into 1 and
                // 59 ("01 : 59"), then seconds count down to 0 and the next tick rolls over to 0
                // and 59. At 0 and 0 neither branch changes anything.
                if (second > 0 && minute >= 0) {
                    second--;
                } else if (second == 0 && minute != 0) {
                    minute--;
                    second = 59;
                }
                // The tick only updates the fields; the Handler below writes them to the timer
                // text.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFinish() {
                // Both parts are forced to zero so the display reads "00 : 00" and the text
                // watcher treats the countdown as over even if the ticks stopped short.
                minute = 0;
                second = 0;
                mTimerText.setText(String.format("%02d", minute) + " : " + String.format("%02d", second));
                Toast.makeText(OTPVerificationActivitySignUp.this, R.string.otp_could_not_detected, Toast.LENGTH_LONG).show();
                msgTxtView.setText(R.string.you_will_receive_otp);
                // Switches to manual entry: clears the field, shows the verify, resend and number
                // controls and focuses the code field.
                mOtpCodeEditTxt.setText("");
                aVerifyOtpBtn.setVisibility(View.VISIBLE);
                mTimerText.setVisibility(View.GONE);
                aResendBtn.setVisibility(View.VISIBLE);
                mobile_num_layout.setVisibility(View.VISIBLE);
                mOtpCodeEditTxt.requestFocus();
            }
        };

        mCountDownTimer.start();
    }

    /**
     * Built during field initialisation, so it is bound to the main thread's looper and can touch
     * views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Zero-pads each part, so minute 1 and second 5 show as "01 : 05".
            mTimerText.setText(String.format("%02d", minute) + " : " + String.format("%02d", second));
        }
    };

    public boolean hasOtpCode() {
        return Validation.hasOTPCode(mOtpCodeEditTxt);
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            // Cancelling stops onFinish from later toasting and touching the views of a destroyed
            // activity.
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Zeroing the parts stops any countdown display and makes the text watcher keep the timer
        // hidden; a later resend reads the minute count from Preferences again.
        minute = 0;
        second = 0;
        mTimerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTimerText.setText(R.string.verifying);
    }

    private void verifyOTPCode() {
        // The timer is cancelled before the request is built so that onFinish cannot clear the
        // field or switch to manual entry while the code is being checked.
        cancelTimer();
        otpNetworkCallHandler.verifyOTPCode(getRequestParams());
    }

    private HashMap<String, String> getRequestParamsForGenerateOTPCode() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "generateOtpv2");
        params.put("mobileId", mMobileNumber);
        return params;
    }

    private HashMap<String, String> getRequestParams() {
        // The code is read from the field when the request is built, so whatever is in it at that
        // moment is sent.
        String otpCode = mOtpCodeEditTxt.getText().toString();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "validateOtpv2");
        params.put("mobileId", mMobileNumber);
        params.put("otpCode", otpCode);
        return params;
    }

    /**
     * Generate replies change nothing on screen; a resend restarts the countdown on the tap
     * itself, whatever the reply.
     */
    @Override
    public void onSuccessGenerateOTPCode(OtpGenerateBean otpBean, String mobileId) {
    }

    @Override
    public void onFailureGenerateOTPCode(String errorMessage, Boolean status) {
    }

    void setOTPCodeToVerify(String code) {
        // Sets the text first because getRequestParams reads the code from the field; unlike the
        // verify button, this skips the Validation check.
        mOtpCodeEditTxt.setText(code);
        verifyOTPCode();
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; the timer is then cancelled and the exit
        // animation set for the closing screen.
        super.onBackPressed();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    public void onSuccessVerifyOTPCode(OtpGenerateBean otpBean) {

        try {
            // Only a success status closes the screen. Any other reply leaves it open with a
            // toast, so the code can be typed again or resent.
            if (otpBean.getErrorCode() == null) {
                if (otpBean.getRegisterStatus() != null && otpBean.getRegisterStatus().equalsIgnoreCase("success")) {
                    // The caller gets RESULT_OK before the number and the verified flag are stored
                    // in Preferences.
                    setResult(RESULT_OK, new Intent());
                    Preferences.setMobileNumber(this, mMobileNumber);
                    Preferences.setMobileVerified(this, true);
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                    try {
                        VURollApplication.getInstance().trackEvent("OTP Verification","Success",mMobileNumber);
                    } catch (Exception e) {
                    }
                    // Each tracking call has its own try, so an analytics error cannot stop the
                    // screen from finishing.
                    finish();
                } else {
                    try {
                        VURollApplication.getInstance().trackEvent("OTP Verification","Failed:Incorrect OTP Code",mMobileNumber);
                    } catch (Exception e) {
                    }
                    Toast.makeText(this, getString(R.string.incorrect_otp_text), Toast.LENGTH_SHORT).show();
                    msgTxtView.setText(R.string.you_will_receive_otp);
                    mTimerText.setVisibility(View.GONE);
                    aResendBtn.setVisibility(View.VISIBLE);
                    mobile_num_layout.setVisibility(View.VISIBLE);
                }
            } else {
                try {
                    VURollApplication.getInstance().trackEvent("OTP Verification","Failed:",mMobileNumber);
                } catch (Exception e) {
                }
                Toast.makeText(this, getString(R.string.incorrect_otp_text), Toast.LENGTH_SHORT).show();
                msgTxtView.setText(R.string.you_will_receive_otp);
                mTimerText.setVisibility(View.GONE);
                aResendBtn.setVisibility(View.VISIBLE);
                mobile_num_layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailureVerifyOTPCode(String errorMessage, Boolean status) {
        try {
            // A failed verify request closes the screen with no result set, unlike an incorrect
            // code, which keeps it open.
            Toast.makeText(OTPVerificationActivitySignUp.this, R.string.otp_could_not_send_went_wrong, Toast.LENGTH_LONG).show();
            finish();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
