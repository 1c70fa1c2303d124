/*
 * Screen for changing the signed-in user's login password. onClick checks the fields in order: old
 * password, new password, confirmation, then whether the two new values match. It then checks the
 * network and the current user, shows the shared progress dialog and hands a parameter map to the
 * ChangLoginPswdPresenter built with this view. showData and loadDataFailureWithCode both dismiss
 * that dialog. On response code "0" the new password is stored in the current SignInfo and the
 * screen closes; otherwise a message is shown.
 */
package com.belvavik.gs.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.ChangLoginPswdPresenter;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.NetworkUitls;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码
 */
public class ChangLoginPswdActivity extends TranSlucentActivity implements IObjModeView {

    @BindView(R.id.common_title_text)
    TextView commonTitleText ;
    @BindView(R.id.edt_usrname)
    EditText edtUsrname ;
    @BindView(R.id.edt_with_pass)
    EditText edtWithPass ;
    @BindView(R.id.confirm_new_pass)
    EditText confirmNewPass ;

    private ChangLoginPswdPresenter presenter ;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState ) ;
        setContentView( R.layout.activity_change_login_pswd_layout ) ;
        // Must run after setContentView, because binding looks the views up in the inflated
        // layout; otherwise commonTitleText is still null on the next line.
        ButterKnife.bind( this ) ;
        commonTitleText.setText( "修改登录密码" ) ;
        presenter = new ChangLoginPswdPresenter( this ) ;
        initData() ;
    }

    private void initData() {
    }

    @OnClick( {R.id.back_img, R.id.btn_confirm} )
    public void onClick( View view ) {
        switch ( view.getId() ) {
            case R.id.back_img :
                onBackPressed() ;
                Util.changeViewOutAnim( this ) ;
                break ;
            case R.id.btn_confirm :
                // edtUsrname supplies the old password. All three values are trimmed, so input
                // made only of spaces counts as empty.
                final String oldPass = edtUsrname.getText().toString().trim() ;
                final String newPass = edtWithPass.getText().toString().trim() ;
                final String conPass = confirmNewPass.getText().toString().trim() ;

                // Checks stop at the first failure, so only one toast appears; for example, blank
                // old and new fields show only the old-password hint.
                if ( TextUtils.isEmpty( oldPass ) ) {
                    Util.showToast( this, R.string.hint_oldpassword ) ;
                    return ;
                }
                if ( TextUtils.isEmpty( newPass ) ) {
                    Util.showToast( this, R.string.hint_newpassword ) ;
                    return ;
                }
                if ( TextUtils.isEmpty( conPass ) ) {
                    Util.showToast( this, R.string.hint_renewpassword ) ;
                    return ;
                }
                // Compared after trimming, so "abc " and "abc" count as a match.
                if ( ! newPass.equals( conPass ) ) {
                    Util.showToast( this, R.string.hint_different_password ) ;
                    return ;
                }

                // No connection and no signed-in user both return silently, with no toast and no
                // dialog.
                if ( ! NetworkUitls.isNetworkConnected( this ) ) {
                    return ;
                }

                final SignInfo mSignInfo = Util.getCurrentUser() ;
                if ( mSignInfo == null ) {
                    return ;
                }
                // The dialog appears only after every check has passed, so the early returns above
                // leave nothing to dismiss.
                DialogUtil.getInstance().showDialog( this ) ;
                Map<String, Object> param = new HashMap<>() ;
                param.put( "memberId", mSignInfo.getUid() ) ;
                // Passwords go out only as Util.Md5 values; newPwd2 repeats the new value because
                // the match was already checked.
                param.put( "oldPwd", Util.Md5( oldPass ) ) ;
                param.put( "newPwd", Util.Md5( newPass ) ) ;
                param.put( "newPwd2", Util.Md5( newPass ) ) ;
                presenter.changeLoginPassword( param ) ;

                break ;
        }
    }

    public static void startActivity( Context context ) {
        Intent intent = new Intent( context, ChangLoginPswdActivity.class ) ;
        context.startActivity( intent ) ;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy() ;
    }

    @Override
    public void showData( ObjModeBean bean ) {
        // Dismissed before the null check, so a null bean still clears the dialog.
        DialogUtil.getInstance().dismissDialog() ;
        if ( bean == null ) {
            return ;
        }
        if ( bean.getCode().equals( "0" ) ) {
            Util.showToast( this, "修改密码成功" ) ;
            SignInfo signInfo = Util.getCurrentUser() ;
            // The new password is read again from edtWithPass when the response arrives, so that
            // field must keep its text until this callback. It is passed through Util.Md5, as in
            // the request, before being saved.
            signInfo.setPassword( Util.Md5( edtWithPass.getText().toString().trim() ) );
            signInfo.save();
            finish() ;
            Util.changeViewOutAnim( this ) ;
        } else {
            // Falls back to a fixed failure text when the response carries no message.
            Util.showToast( this, TextUtils.isEmpty(bean.getMsg()) ? "修改密码失败" : bean.getMsg() ) ;
        }
    }

    @Override
    public void loadDataOKWithCode( int code, ObjModeBean bean ) {

    }

    /**
     * 错误回调
     */
    @Override
    public void loadDataFailureWithCode( int code, String msg ) {
        // Clears the dialog opened in onClick and shows msg as received.
        DialogUtil.getInstance().dismissDialog() ;
        Util.showToast( this, msg ) ;
    }
}
