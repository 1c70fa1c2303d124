/*
 * Shows a bottom sheet with a three-column grid of share targets and starts the chosen share. The
 * Builder gathers policies and configs in ShareParams, turns them into ShareItem rows in build,
 * and hands them over through setItems, which must happen before the view is created. A tapped row
 * notifies the optional item listener, then checks that the target's app is installed and passes
 * the item's target and config to ShareManager before closing. If the app is missing, the dialog
 * shows a toast and stays open.
 */
package com.belvavik.gs.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.interheart.meiwy.R;
import com.belvavik.gs.util.DisplayUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.Config;

import java.util.List;

public class ShareDialog extends DialogFragment implements SuperBaseAdapter.OnItemClickListener {
    /**
     * It is told the tapped position before the install check, so it fires even when nothing is
     * shared.
     */
    public interface OnItemPickedListener{
        void onItemSelected(int position);
    }

    //点击Item的监听
    private ShareDialog.OnItemPickedListener itemListener;
    /**
     * Forwarded from onDismiss and dropped in onDetach, so the dialog keeps no reference to it
     * once detached.
     */
    private DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setItemListener(ShareDialog.OnItemPickedListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismissListener = null;
    }

    /**
     * Returns a dialog with empty arguments; its rows come only from setItems.
     */
    public static ShareDialog newInstance(){
        ShareDialog dialog = new ShareDialog();
        dialog.setArguments(new Bundle());

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the default dialog frame, so only the inflated share_board layout
        // is drawn.
        setStyle(STYLE_NO_FRAME, 0);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window attributes are applied here because the dialog and its window are available once
        // onStart runs.
        applyWindowStyle();
    }

    private void applyWindowStyle(){
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            // Anchors the window to the bottom edge, full width and 110 dp tall, with the screen
            // behind dimmed to 0.55.
            getDialog().getWindow().setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = DisplayUtil.getInstance().dip2px(getActivity(), 110.0F);
            layoutParams.dimAmount = 0.55f;
            dialog.getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_board, container, false);
    }

    private ShareAdapter adapter;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SuperRecyclerView recyclerView = (SuperRecyclerView) view.findViewById(R.id.rcy_view);
        // Rows form a three-column grid; the decoration gets the same 14 dp, converted to pixels,
        // for each of its three values.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recyclerView.addItemDecoration(
                new com.superrecycleview.superlibrary.recycleview.SpaceItemDecoration(
                        DisplayUtil.getInstance().dip2px(getActivity(), 14.0F),
                        DisplayUtil.getInstance().dip2px(getActivity(), 14.0F),
                        DisplayUtil.getInstance().dip2px(getActivity(), 14.0F)));
        // items must be set through setItems before the view is created. They cannot be restored
        // after the system recreates the dialog, so the dialog closes itself in that case.
        if (items == null) {
            dismissAllowingStateLoss();
            return;
        }
        adapter = new ShareAdapter(getActivity(),items);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are turned off because the list is fixed.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        ImageView cancelImg = (ImageView)view.findViewById(R.id.close_iv);
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
            }
        });
    }

    /**
     * Set by the Builder before the dialog is shown and read once in onViewCreated.
     */
    private List<ShareItem> items;
    public void setItems(List<ShareItem> items){
        this.items = items;
    }

    @Override
    public void onItemClick(View childView, Object item, int position) {
        if (itemListener != null){
            itemListener.onItemSelected(position);
        }
        ShareItem shareItem = (ShareItem) adapter.mData.get(position);
        boolean isInstall = PlatformChecker.getInstance().isInstalled(getActivity(), shareItem.config.platformType);
        // Only an installed client receives the share, and the dialog then closes with state loss
        // allowed; a missing client leaves it open with a toast.
        if(isInstall){
            ShareManager.getInstance().share(shareItem.target, shareItem.config);
            dismissAllowingStateLoss();
        }else{
            Toast.makeText(getContext(), "该客户端尚未安装", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Collects policies and configs in a ShareParams, in call order, and passes both lists to
     * ShareItem.createItems when building.
     */
    public static class Builder{
        private final ShareParams params;

        public Builder(Context context){
            params = new ShareParams(context);
            //配置友盟分享loading提示
            Config.dialog = new LoadingDialog(context, 0);
        }

        public Context getContext2(){
            return params.mContext;
        }

        public ShareDialog.Builder addPolicy(SharePolicy... policies){
            for (int i = 0; i< policies.length; i++){
                params.mPolicyList.add(policies[i]);
            }
            return this;
        }

        /**
         * Registers the two default policies, WXShareHandler and CircleSharePolicy, and both
         * report to the same callback.
         */
        public ShareDialog.Builder addCallback(ShareCallback callback){
            params.mPolicyList.add(new WXShareHandler(params.mContext, callback));
            params.mPolicyList.add(new CircleSharePolicy(params.mContext, callback));
            return this;
        }

        public ShareDialog.Builder addConfig(ShareConfig... configs){
            for (int i=0; i<configs.length; i++){
                params.mConfigList.add(configs[i]);
            }
            return this;
        }

        public ShareDialog.Builder addWebpage(String title, String summary,
                                              String targetURL, ShareConfig.ShareImage imageBean){
            // Adds matching webpage configs for WeChat and Moments from the same content; each
            // fails validation if summary, targetURL or an image source is missing.
            params.mConfigList.add(
                    WXShareConfig.createInstance(params.mContext,
                            WXShareConfig.ContentType.WEBPAGE, title, summary, targetURL, imageBean)
            );
            params.mConfigList.add(
                    CircleShareConfig.createInstance(params.mContext,
                            CircleShareConfig.ContentType.WEBPAGE, title, summary, targetURL, imageBean)
            );
            return this;
        }

        public ShareDialog build(){
            ShareDialog dialog = ShareDialog.newInstance();
            // Each call creates a new dialog from the lists as they are at that moment.
            dialog.setItems(ShareItem.createItems(params.mPolicyList, params.mConfigList));
            return dialog;
        }

        public ShareDialog show3(FragmentActivity activity){
            ShareDialog dialog = build();
            // The activity's simple class name serves as the fragment tag.
            dialog.show(activity.getSupportFragmentManager(), activity.getClass().getSimpleName());
            return dialog;
        }

        public ShareDialog show2(FragmentActivity activity, ShareDialog.OnItemPickedListener listener){
            ShareDialog dialog = build();
            // The same as show3, except that the item listener is set before showing, so the first
            // tap is already reported.
            dialog.setItemListener(listener);
            dialog.show(activity.getSupportFragmentManager(), activity.getClass().getSimpleName());
            return dialog;
        }
    }
}
