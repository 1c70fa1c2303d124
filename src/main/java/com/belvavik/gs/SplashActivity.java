/*
 * Shows a splash screen that fades in, then decides where to send the user. With no network it
 * shows a toast and goes straight to MainActivity. Otherwise it requests the first permission in
 * PermissionGroups: if granted it runs an update check through UpdateAgent, and if denied it falls
 * back to autoLogin. autoLogin either opens the main screen, when no SignInfo is stored, or logs
 * in again through SplashPresenter, whose result comes back to showData or
 * loadDataFailureWithCode. Every path that navigates ends in goToMain, which finishes this
 * activity, and onDestroy detaches the presenter and releases the update agent.
 */
package com.belvavik.gs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.interheart.meiwy.R;
import com.belvavik.gs.config.PermissionGroups;
import com.belvavik.gs.presenter.SplashPresenter;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.user.LoginActivity;
import com.belvavik.gs.util.NetworkUitls;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalrorel.commonlib.Update.ObjModeBean;
import com.dalrorel.commonlib.Update.UpdateAgent;
import com.dalrorel.commonlib.Update.UpdateListener;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends TranSlucentActivity implements IObjModeView {
   /**
    * Length of the fade-in in milliseconds. fadeIn is its only user, so it does not delay
    * navigation.
    */
   private static final int DELAY_MS = 1000;
    private  boolean backDisabled = false;
    /**
     * Performs the stored-credential login. It is created in onCreate with this activity as its
     * view and is nulled in onDestroy after detachView.
     */
    private SplashPresenter loginPresenter;
    /**
     * Stays null unless checkUpdate runs, which is why onActivityResult and onDestroy check it
     * before use.
     */
    private UpdateAgent updateAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_splash, null);
        setContentView(view);
        //淡入效果
        fadeIn(view);
        loginPresenter = new SplashPresenter(this);
        // Without a network connection, the permission and update steps are skipped and the main
        // screen opens at once. With a connection, navigation waits for the permission result.
        if (NetworkUitls.isNetworkConnected(this)) {//检查网络
            requestPermission();//检查权限
        } else {
            Util.showToast(this,getString(R.string.neterror));
            goToMain();
        }
    }

    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission for each requested name. Only the first entry of
        // PERMISSIONS is requested, so accept runs once.
        rxPermissions.requestEach(PermissionGroups.PERMISSIONS[0])
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A grant leads to the update check, which itself continues to autoLogin.
                        // Both denial branches go straight to autoLogin, so login never depends on
                        // the permission being granted.
                        if (permission.granted) {
                            // permission granted
                            if (permission.name.equals(PermissionGroups.PERMISSIONS[0])) {
                                checkUpdate();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            autoLogin();
                        } else {
                            // Denied permission with ask never again
                            autoLogin();
                        }
                    }
                });
    }

    private void checkUpdate() {
        updateAgent = new UpdateAgent(this);
        // The agent looks up updates by this package name.
        updateAgent.setPackageName(getPackageName());//版本差异请根据APP实际包名设置
        updateAgent.setUpdateListener(new UpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, ObjModeBean updateInfo) {
                // 各个更新结果都继续自动登录
                switch (updateStatus) {
                    case 1:
                        autoLogin();
                        break;
                    case 2:
                        autoLogin();
                        break;
                    case 3:
                        autoLogin();
                        break;
                    case 4:
                        autoLogin();
                        break;
                    default:
                        break;
                }
            }
        });
        // Starts the check; results arrive through the listener set above.
        updateAgent.update();
    }

    @Override
    public void onBackPressed() {
        // When backDisabled is true the press is swallowed. Otherwise the default handling runs,
        // which leaves the activity.
        if (backDisabled) {
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 判断用户是否登录过，登录过则自动登录更新当前用户信息，否则进入主页.
     */
    private void autoLogin() {
        // Returns the stored user, or null if nobody has signed in. Null sends the user to the
        // main screen without a login request.
        SignInfo signInfo = Util.getCurrentUser();
        if (signInfo == null ) {
            goToMain();
        } else {
            // The login sends the stored mobile and password. The presenter reports back to this
            // activity through showData or loadDataFailureWithCode.
            Map<String, String> params = new HashMap<>();
            params.put("mobile", signInfo.getMobile());
            params.put("password", signInfo.getPassword());
            loginPresenter.login2(this, params);
        }
    }

    /**
     * 跳转到登录页面.
     */
    private void goToLogin() {
        LoginActivity.startActivity(this);
        // The exit animation is applied after LoginActivity is started and before this activity
        // finishes.
        Util.changeViewOutAnim(this);
        finish();
    }

    private void goToMain() {
        // finish removes the splash from the back stack, so pressing back in the main screen does
        // not return here.
        MainActivity.startActivity(this,null);
        finish();
    }

    /**
     * 淡入效果.
     */
    private void fadeIn(View view) {
        // Starts at 30% opacity rather than fully transparent and reaches full opacity over
        // DELAY_MS, which is 1000 ms.
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        aa.setDuration(DELAY_MS);
        view.startAnimation(aa);
        // The listener is attached after startAnimation, and all its callbacks are empty, so the
        // end of the animation triggers nothing.
        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    @Override
    public void loadDataOKWithCode(int type, com.belvavik.gs.util.bean.ObjModeBean objModeBean) {

    }

    @Override
    public void showData(com.belvavik.gs.util.bean.ObjModeBean objModeBean) {
        // Only a non-null response with code "0" and SignInfo data updates the stored user. Every
        // other outcome still goes to the main screen, so a failed login never blocks startup.
        if (objModeBean!=null&&objModeBean.getCode().equals("0")) {
            if (objModeBean.getData() instanceof SignInfo) {
                SignInfo signInfoN = (SignInfo) objModeBean.getData();
                // The SignInfo from the server gets its password and mobile from the local record
                // with the same uid. This keeps the saved credentials available for the next
                // automatic login.
                String password=Util.getUserById(signInfoN.getUid()).getPassword();
                String  mobile=(Util.getUserById(signInfoN.getUid()).getMobile());
                signInfoN.setPassword(password);
                signInfoN.setMobile(mobile);
                // The current user is updated in place, or a new SignInfo is created when none
                // exists. Only uid, invite code, password and mobile are copied before save.
                SignInfo signInfo = Util.getCurrentUser();
                if (signInfo == null) {
                    signInfo = new SignInfo();
                }
                signInfo.setUid(signInfoN.getUid());
                signInfo.setInviteCode(signInfoN.getInviteCode());
                signInfo.setPassword(signInfoN.getPassword());
                signInfo.setMobile(signInfoN.getMobile());
                signInfo.save();
                goToMain();
            } else {
                goToMain();
            }
        } else {
            goToMain();
        }
    }

    @Override
    public void loadDataFailureWithCode(int type, String msg) {
        // The message is shown first, and then startup continues to the main screen.
        Util.showToast(this, msg);
        goToMain();//请求失败，跳过这一页。
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled here. RESULT_OK with an existing agent starts
        // installation and does not navigate. Any other result continues to autoLogin.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK && updateAgent != null) {
                updateAgent.startInstall();
            } else {
                autoLogin();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached and the field nulled before the activity goes away. The update
        // agent is released separately.
        if (loginPresenter != null) {
            loginPresenter.detachView();
            loginPresenter = null;
        }
        if (updateAgent != null) {
            updateAgent.release();
        }
    }
}
