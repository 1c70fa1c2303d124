/*
 * Shows the details of one refund request. startInstance puts the refund id in the launch intent.
 * onCreate binds views with ButterKnife, creates a RefundPresenter with this activity and asks it
 * to load that refund. Results arrive in the IObjModeView callbacks this class implements, and
 * each callback dismisses the progress dialog shown before the request. On success with the
 * matching request code, the result is cast to RefundInfo. That data fills the step indicator,
 * delivery fields, description and a row of image thumbnails, and tapping a thumbnail opens
 * ImagePagerActivity with the whole list.
 */
package com.belvavik.gs.user.apply;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.ImagePagerActivity;
import com.belvavik.gs.presenter.RefundPresenter;
import com.belvavik.gs.bean.GoodsListBean;
import com.belvavik.gs.bean.RefundInfo;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.widget.FlowLayout;

import java.util.ArrayList;

public class ServiceActivity extends TranSlucentActivity implements IObjModeView {


    public static final int STEP_1 = 1;
    public static final int STEP_2 = 2;
    public static final int STEP_3 = 3;
    public static final int STEP_4 = 4;

    /**
     * Bound fields are package-private rather than private because the binder class in this
     * package assigns and clears them directly.
     */
    @BindView(R.id.back_img)
    ImageView backImg;

    @BindView(R.id.apply_k)
    ConstraintLayout applyK;
    @BindView(R.id.common_title_text)
    TextView common_title_text;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.txt_1)
    TextView txt1;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.txt_2)
    TextView txt2;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.txt_3)
    TextView txt3;
    @BindView(R.id.txt_4)
    TextView txt4;
    @BindView(R.id.txt_1_info)
    TextView txt1Info;
    @BindView(R.id.txt_2_info)
    TextView txt2Info;
    @BindView(R.id.txt_3_info)
    TextView txt3Info;
    @BindView(R.id.txt_4_info)
    TextView txt4Info;
    @BindView(R.id.tv_ap_name)
    TextView tvApName;
    @BindView(R.id.tv_ap_num)
    TextView tvApNum;
    @BindView(R.id.tv_ap_time)
    TextView tvApTime;
    @BindView(R.id.tv_ap_st)
    TextView tvApSt;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.fl_logo_img)
    FlowLayout flLogoImg;
    @BindView(R.id.tv_plat)
    TextView tvPlat;
    @BindView(R.id.tv_plat_person)
    TextView tvPlatPerson;
    @BindView(R.id.tv_plat_mob)
    TextView tvPlatMob;
    @BindView(R.id.tv_plat_addr)
    TextView tvPlatAddr;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    @BindView(R.id.edt_k_name)
    EditText edtKName;
    @BindView(R.id.edt_k_num)
    EditText edtKNum;
    @BindView(R.id.lin_write)
    LinearLayout linWrite;
    @BindView(R.id.tv_tui_title)
    TextView tvTuiTitle;
    @BindView(R.id.tv_tui_name)
    TextView tvTuiName;
    @BindView(R.id.tv_tui_num)
    TextView tvTuiNum;
    @BindView(R.id.apply_tui_info)
    ConstraintLayout applyTuiInfo;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.txt_canc)
    TextView txtCanc;


    /**
     * Read from the launch intent; -1 marks a launch without an id, in which case nothing is
     * requested.
     */
    private int refundId;
    private RefundPresenter presenter;
    /**
     * Parsed picture URIs; the whole list is handed to the image pager so it can page between
     * them.
     */
    private ArrayList<Uri> imageUris;

    private static final String REFUND_ID_KEY = "refundId";

    /**
     * Builds the launch intent with the refund id as an int extra under REFUND_ID_KEY, which
     * onCreate reads back with the same key.
     */
    public static void startInstance(Activity activity, int refundId) {
        Intent intent = new Intent(activity, ServiceActivity.class);
        intent.putExtra(REFUND_ID_KEY, refundId);
        activity.startActivity(intent);
        Util.changeViewInAnim(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        // Must follow setContentView, since binding looks views up in the layout just set; every
        // @BindView field is null before this.
        ButterKnife.bind(this);
        common_title_text.setText("申请退款");
        // Falls back to -1 when the extra is missing, which requestRefundInfo treats as nothing to
        // load.
        refundId = getIntent().getIntExtra(REFUND_ID_KEY, -1);
        presenter = new RefundPresenter(this);
        requestRefundInfo();
    }

    @OnClick({R.id.txt_add, R.id.txt_canc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_add:
                break;
            case R.id.txt_canc:
                break;
        }
    }


    // Request code for loading the refund details
    private final int requestCode = 101;


    /**
     * The dialog is shown only when a request is actually sent, so each callback's dismissal has
     * something to close; with refundId -1 neither happens.
     */
    private void requestRefundInfo() {
        if (refundId != -1) {
            DialogUtil.getInstance().showDialog(this);
            // requestCode is echoed back in loadDataOKWithCode, where it decides whether the
            // result is read as a RefundInfo.
            presenter.loadRefundInfo(requestCode, refundId);
        }
    }


    @Override
    public void showData(ObjModeBean data) {
        // Only dismisses the dialog; the refund details are handled solely in loadDataOKWithCode.
        DialogUtil.getInstance().dismissDialog();

    }

    private ArrayList<GoodsListBean> goodsList = new ArrayList<>();

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean resultBean) {
        DialogUtil.getInstance().dismissDialog();
        // Results with any other code are ignored, apart from the dialog dismissal above.
        if (code == requestCode) {
            try {
                // If the data is not a RefundInfo, the cast throws ClassCastException; the catch
                // logs it and leaves the screen unchanged.
                RefundInfo refundInfo = (RefundInfo) resultBean.getData();
                showRefundInfo(refundInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void showRefundInfo(RefundInfo data) {
        // Null data leaves every view untouched.
        if (data == null) {
            return;
        }

        // Any non-zero authorStatus highlights the third step: its circle, the connector before it
        // and its caption take the accent colours, and the caption shows the status text.
        if (data.getAuthorStatus() != 0) {
            txt3.setBackground(getResources().getDrawable(R.drawable.shap_blue_bg));
            txt3.setTextColor(getResources().getColor(R.color.white));
            v2.setBackgroundColor(getResources().getColor(R.color.color_ff732e));
            txt3Info.setTextColor(getResources().getColor(R.color.color_ff732e));
            txt3Info.setText(data.getAuthorStatusStr());
        }

        // The status label is overwritten only when there is text, so an empty status keeps what
        // the layout shows.
        if (!TextUtils.isEmpty(data.getAuthorStatusStr())) {
            tvApSt.setText(data.getAuthorStatusStr());
        }

        // String concatenation turns a null company or number into the text "null" after the
        // label.
        tvApName.setText("快递公司: " + data.getDeliveryCompany());
        tvApNum.setText("快递单号: " + data.getDeliverySn());
        tvApTime.setText(data.getDeliveryTime());
        tvContent.setText(data.getContent());

        if (!TextUtils.isEmpty(data.getPics())) {
            // Pictures arrive as one comma-separated string; for example "a,b" gives two URIs,
            // added at positions 0 and 1, and empty pieces are skipped.
            String[] split = data.getPics().split(",");
            if (imageUris == null) {
                imageUris = new ArrayList<>();
            }
            // The list is reused across calls and emptied before refilling.
            imageUris.clear();
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i])) {
                    Uri uri = Uri.parse(split[i]);
                    imageUris.add(uri);
                    addImageView(uri, i);
                }
            }
        }

    }

    /**
     * Inflates one thumbnail from image_del, loads the URI into its SimpleDraweeView and adds it
     * to flLogoImg, tagging it with position for the click handler.
     */
    private void addImageView(Uri uri, final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.image_del, null);
        // Thumbnails are a 60 dp square, converted with dip2px, with 10 dp top and 15 dp right
        // margins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.getInstance().dip2px(this, 60),
                DisplayUtil.getInstance().dip2px(this, 60));
        layoutParams.setMargins(0, DisplayUtil.getInstance().dip2px(this, 10), DisplayUtil.getInstance().dip2px(this, 15), 0);
        SimpleDraweeView view1 = (SimpleDraweeView) view.findViewById(R.id.iv_img);
        FrescoUtil.setImageUrl(view1, uri,
                DisplayUtil.getInstance().dip2px(this, 60), DisplayUtil.getInstance().dip2px(this, 60));
        // The index is stored as a tag and read back in the listener to pick the pager's starting
        // page.
        view1.setTag(position);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                ImagePagerActivity.startActivity(mContext, "反馈图片", position, imageUris);
                Util.changeViewInAnim(mContext);
            }
        });
        ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);
        // The delete icon from the shared image_del layout is hidden because this screen offers no
        // removal.
        iv_del.setVisibility(View.GONE);
        // Inserts before the current last child, so that child stays at the end; with an empty
        // FlowLayout the index is -1, which ViewGroup.addView treats as append.
        flLogoImg.addView(view, flLogoImg.getChildCount() - 1, layoutParams);
    }


    @Override
    public void loadDataFailureWithCode(int code, String errorMsg) {
        // Failures for any request code dismiss the dialog and show the error message as a toast.
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this, errorMsg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
