/*
 * Activity shown as a dialog that lists video quality choices built from two intent extras: a
 * bracketed, comma-separated list of file sizes and a pipe-separated list of delivery URLs. The
 * number of URLs decides the row labels and how many sizes are shown, and the rows go to a
 * VideoQualityAdapter. A tap records the chosen URL index in the static pos and sets
 * isQualityItemSelected. The two buttons run static listeners, so callers must assign
 * onPositiveClickListener and onNegativeClickListener before the activity is created.
 */
package com.brarario.launcher.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarario.launcher.R;

public class QualityDialogCustomized extends Activity {
    public static final String KEY_FILE_SIZES = "file_sizes";
    public static final String KEY_DELIVERY_URL = "delivery_url";
    /**
     * Holds the most recently created instance; resource lookups and convertDpToPixel go through
     * it, so it must be set before either runs.
     */
    public static Activity ToastActivity;
    public static View.OnClickListener onPositiveClickListener;
    public static View.OnClickListener onNegativeClickListener;
    /**
     * Index into the full delivery URL list for the last tapped row. onCreate resets neither this
     * nor isQualityItemSelected, so both keep values from an earlier dialog until a new tap.
     */
    public static int pos;
    LinearLayout lay_ListView;
    String fileSizes;
    String deliveryUrl;
    String[] deliveryUrls;
    String[] itemsSize;
    /**
     * Both arrays start empty, so when fewer than two URLs arrive the list shows zero rows and the
     * height calculation sees zero.
     */
    String itemsName[] = new String[0];
    String itemsSizeFinal[] = new String[0];
    /**
     * Matches the four-row cap in the more-than-four-URLs branch and sets the offset used to map
     * tapped rows.
     */
    private int showMaxQualityOption = 4;
    public static boolean isQualityItemSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.quality_dialog);
        ToastActivity = this;
        Intent intent = getIntent();
        if (null != intent) {
            fileSizes = intent.getStringExtra(KEY_FILE_SIZES);
            deliveryUrl = intent.getStringExtra(KEY_DELIVERY_URL);
        }
        // A length above 2 skips an empty bracketed list. The first and last characters are
        // dropped, so "[12MB,30MB]" becomes "12MB,30MB" and splits into two sizes; split does not
        // trim, so spaces after commas stay in the sizes.
        if (fileSizes != null && fileSizes.length() > 2) {
            fileSizes = fileSizes.substring(1, fileSizes.length() - 1);
            itemsSize = fileSizes.split(",");
        }
        if (deliveryUrl != null && deliveryUrl.length() > 0) {
            // The pipe is escaped because split takes a regex, and a bare | would match the empty
            // string.
            deliveryUrls = deliveryUrl.split("\\|");
        }
        // A single URL matches no branch, which leaves itemsName empty. In each branch the sizes
        // are copied only when their count fits; otherwise blanks are used, so the adapter still
        // gets one size per label.
        if (deliveryUrls != null && deliveryUrls.length > 0) {
            if (deliveryUrls.length == 2) {
                itemsName = new String[]{ToastActivity.getResources().getString(R.string.Text_NORMAL)
                        , ToastActivity.getResources().getString(R.string.Text_HIGH)};

                itemsSizeFinal = new String[2];
                if (itemsSize != null && itemsSize.length == 2) {
                    itemsSizeFinal[0] = itemsSize[0];
                    itemsSizeFinal[1] = itemsSize[1];
                } else {
                    itemsSizeFinal[0] = "";
                    itemsSizeFinal[1] = "";
                }


            } else if (deliveryUrls.length == 3) {
                itemsName = new String[]{ToastActivity.getResources().getString(R.string.Text_LOW)
                        , ToastActivity.getResources().getString(R.string.Text_MEDIUM)
                        , ToastActivity.getResources().getString(R.string.Text_HIGH)};

                itemsSizeFinal = new String[3];
                if (itemsSize != null && itemsSize.length == 3) {
                    itemsSizeFinal[0] = itemsSize[0];
                    itemsSizeFinal[1] = itemsSize[1];
                    itemsSizeFinal[2] = itemsSize[2];
                } else {
                    itemsSizeFinal[0] = "";
                    itemsSizeFinal[1] = "";
                    itemsSizeFinal[2] = "";
                }

            } else if (deliveryUrls.length == 4) {
                itemsName = new String[]{ToastActivity.getResources().getString(R.string.Text_LOW)
                        , ToastActivity.getResources().getString(R.string.Text_MEDIUM)
                        , ToastActivity.getResources().getString(R.string.Text_HIGH)
                        , ToastActivity.getResources().getString(R.string.Text_HD)};

                itemsSizeFinal = new String[4];
                if (itemsSize != null && itemsSize.length == 4) {
                    itemsSizeFinal[0] = itemsSize[0];
                    itemsSizeFinal[1] = itemsSize[1];
                    itemsSizeFinal[2] = itemsSize[2];
                    itemsSizeFinal[3] = itemsSize[3];
                } else {
                    itemsSizeFinal[0] = "";
                    itemsSizeFinal[1] = "";
                    itemsSizeFinal[2] = "";
                    itemsSizeFinal[3] = "";
                }

            } else if (deliveryUrls.length > 4) {
                itemsName = new String[]{ToastActivity.getResources().getString(R.string.Text_LOW)
                        , ToastActivity.getResources().getString(R.string.Text_MEDIUM)
                        , ToastActivity.getResources().getString(R.string.Text_HIGH)
                        , ToastActivity.getResources().getString(R.string.Text_HD)};

                // Only the last four qualities are offered
                itemsSizeFinal = new String[4];
                // With six sizes, indices 2, 3, 4 and 5 are shown. The size count only needs to
                // exceed four; it does not have to equal the URL count.
                if (itemsSize != null && itemsSize.length > 4) {
                    itemsSizeFinal[0] = itemsSize[itemsSize.length - 4];
                    itemsSizeFinal[1] = itemsSize[itemsSize.length - 3];
                    itemsSizeFinal[2] = itemsSize[itemsSize.length - 2];
                    itemsSizeFinal[3] = itemsSize[itemsSize.length - 1];
                } else {
                    itemsSizeFinal[0] = "";
                    itemsSizeFinal[1] = "";
                    itemsSizeFinal[2] = "";
                    itemsSizeFinal[3] = "";
                }

            }

        }

        ToastActivity = this;

        // Touching outside the dialog window does not finish it.
        setFinishOnTouchOutside(false);

        lay_ListView = (LinearLayout) findViewById(R.id.lay_listView);
        int rowCount = itemsName.length;

        // The list area grows by 48dp per row up to five rows, then stays at 240dp and scrolls.
        // Example: three rows at 480dpi give 144dp * 3 = 432px, plus 3 rows, for 435.
        if (rowCount <= 5) {
            lay_ListView.getLayoutParams().height = convertDpToPixel(48 * rowCount, rowCount);
        } else {
            lay_ListView.getLayoutParams().height = convertDpToPixel(48 * 5, rowCount);
        }
        CustomizedTextView btn_positive = (CustomizedTextView) findViewById(R.id.btn_positive);
        CustomizedTextView btn_negative = (CustomizedTextView) findViewById(R.id.btn_negative);
        ListView list_quality = (ListView) findViewById(R.id.list_quality);
        list_quality.setAdapter(new VideoQualityAdapter(QualityDialogCustomized.this, itemsName, itemsSizeFinal));
        list_quality.setOnItemClickListener(
                new ListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // Map the shown row back to the index in the full list of delivery URLs
                        if (deliveryUrls != null && deliveryUrls.length > showMaxQualityOption) {
                            // Example: six URLs with showMaxQualityOption 4 give an offset of 2,
                            // so row 0, the first shown size, maps to pos 2.
                            pos = position + (deliveryUrls.length - showMaxQualityOption);
                            isQualityItemSelected = true;
                        } else {
                            pos = position;
                            isQualityItemSelected = true;
                        }
                        v.setSelected(true);

                    }
                });
        // The static listeners are read here only once; assigning them after onCreate does not
        // affect these buttons.
        btn_positive.setOnClickListener(onPositiveClickListener);
        btn_negative.setOnClickListener(onNegativeClickListener);
    }

    /**
     * Converts dp to pixels at densityDpi/160, then adds rowCount pixels. Example: 96dp
     * at 320dpi with two rows gives 192 + 2 = 194.
     */
    public int convertDpToPixel(int dp, int rowCount) {
        float px = dp * (ToastActivity.getResources().getDisplayMetrics().densityDpi / 160f);
        return (int) px + rowCount;
    }

}
