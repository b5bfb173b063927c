/*
 * Shows the signed-in user's profile page and sends its menu rows to other screens, or shows a
 * blank, disabled page when nobody is logged in. onCreateView inflates the layout, binds the views
 * through findById and turns the header's right button into a log-out button. onResume then reads
 * the shared AppApplication.loggedIn flag to choose between the two states. Only the logged-in
 * branch calls initView to attach click handlers and refreshInfo to fill in the avatar, city and
 * name from the current user. Logging out clears stored and in-memory user data, then reports back
 * through the LoginOutListener the host supplies with setListener.
 */
package com.dravenex.fwd.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravenex.fwd.R;
import com.dravenex.fwd.activity.AddressActivity;
import com.dravenex.fwd.activity.LianxiActivity;
import com.dravenex.fwd.activity.MineInfoActivity;
import com.dravenex.fwd.activity.MySaveActivity;
import com.dravenex.fwd.activity.OrdersActivity;
import com.dravenex.fwd.activity.ShangChuanActivity;
import com.dravenex.fwd.activity.XinYuan;
import com.dravenex.fwd.activity.YouHuiActivity;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.User;
import com.dravenex.fwd.api.StringUtils;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.PreferencesUtils;
import com.dravenex.fwd.utils.UILoaderUtils;
import com.meg7.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

public class MineInfoFragment extends Fragment {
    private RelativeLayout m_mine;
    private TextView m_name;
    private RelativeLayout m_order;
    private RelativeLayout m_buy;
    private RelativeLayout m_address;
    private RelativeLayout m_yhq;
    private RelativeLayout m_sc;
    private RelativeLayout m_lx;
    private CircleImageView m_pic;
    private TextView m_city;
    private Button detail_head_button;
    private TextView detail_head_text;
    private Button detail_head_edit;
    private View view;
    /**
     * Callback run at the end of log-out. The log-out handler calls it without a null check, so
     * setListener must be called before that button can be tapped.
     */
    LoginOutListener listener;
    private RelativeLayout m_save;

    /**
     * Must run right after view is inflated in onCreateView, because every later method reads the
     * fields it fills. It also hides the header's back button, which this page does not use.
     */
    private void findById() {
        detail_head_button= (Button) view.findViewById(R.id.detail_head_button);
        detail_head_button.setVisibility(View.GONE);
        detail_head_text= (TextView) view.findViewById(R.id.detail_head_text);
        detail_head_edit= (Button) view.findViewById(R.id.detail_head_edit);
        m_city= (TextView) view.findViewById(R.id.m_city);
        m_name= (TextView) view.findViewById(R.id.m_name);
        m_pic= (CircleImageView) view.findViewById(R.id.m_pic);
        m_mine= (RelativeLayout) view.findViewById(R.id.m_mine);
        m_order= (RelativeLayout) view.findViewById(R.id.my_dd);
        m_save= (RelativeLayout) view.findViewById(R.id.my_save);
        m_address= (RelativeLayout) view.findViewById(R.id.my_address);
        m_buy= (RelativeLayout) view.findViewById(R.id.my_buy);
        m_yhq= (RelativeLayout) view.findViewById(R.id.my_yhq);
        m_sc= (RelativeLayout) view.findViewById(R.id.my_sc);
        m_lx= (RelativeLayout) view.findViewById(R.id.my_lx);
    }

    /**
     * Fills the header from AppApplication's current user and the app-wide city name. It is only
     * called on a logged-in resume, where getCurrentUser is expected to return a user.
     */
    private void refreshInfo(){
        ImageLoader.getInstance().displayImage(AppApplication.getInstance().getCurrentUser().getImageurl(),m_pic, UILoaderUtils.getDisplayOptions());
        m_city.setText(AppApplication.cityName);
        String name=AppApplication.getInstance().getCurrentUser().getUsername();
        // An empty username leaves whatever text m_name already holds instead of blanking it.
        if(!StringUtils.isEmpty(name)){
            m_name.setText(name);
        }
    }

    /**
     * Each menu row starts one activity with the forward transition, and the header edit button
     * runs log-out. This is called on every logged-in resume, and setOnClickListener replaces the
     * previous handler, so handlers do not stack.
     */
    public void initView(){
        m_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MineInfoActivity.class);
                startActivity(intent);
                AnimationUtil.transitionForward(getActivity());
            }
        });
        detail_head_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Log-out order: drop the saved user data, mark the app logged out, sign out of any
               // third-party platform, clear the in-memory user, wipe the saved credentials,
               // then notify the listener.
               MobclickAgent.onEvent(getActivity(),"my_logOff");
                // Read before anything is cleared, because its third-party fields decide which
                // platform account is removed below.
                User user=AppApplication.getInstance().getCurrentUser();
                PreferencesUtils.putString(getActivity(), "UserInfoData", null);
                // The next onResume of this fragment takes the disabled branch because of this
                // flag.
                AppApplication.loggedIn = false;
                // Sign out of the third-party platform used to log in
                if(user.getIsThird() == 1){
                    Platform plat = null;
                    // Thirdtype codes map to platforms as follows: 1 is Sina Weibo, 2 is QZone and
                    // 3 is WeChat.
                    if(user.getThirdtype() == 1){
                        plat = ShareSDK.getPlatform(getActivity(), SinaWeibo.NAME);
                    } else if(user.getThirdtype() == 2){
                        plat = ShareSDK.getPlatform(getActivity(), QZone.NAME);
                    } else if(user.getThirdtype() == 3){
                        plat = ShareSDK.getPlatform(getActivity(), Wechat.NAME);
                    }
                    ShareSDK.removeCookieOnAuthorize(true);
                    // Removes the stored ShareSDK authorization for the platform chosen above.
                    plat.removeAccount();
                }
                // Clears the User object in place, so any other holder of the same reference also
                // sees it emptied.
                user.clear();
                // Drops the saved account and password together with the cached profile, so no
                // credentials outlive the session.
                PreferencesUtils.putString(getActivity(), "Account",null);
                PreferencesUtils.putString(getActivity(), "Password", null);
                // Runs last, so the host reacts only after all user state is cleared.
                listener.success();
            }
        });
        m_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrdersActivity.class);
                startActivity(intent);
                AnimationUtil.transitionForward(getActivity());
            }
        });
        m_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MySaveActivity.class);
                startActivity(intent);
                AnimationUtil.transitionForward(getActivity());
            }
        });
        m_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddressActivity.class);
                startActivity(intent);
                AnimationUtil.transitionForward(getActivity());
            }
        });
        m_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), XinYuan.class);
                startActivity(intent);
                AnimationUtil.transitionForward(getActivity());
            }
        });
        m_yhq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), YouHuiActivity.class);
                startActivity(intent);
                AnimationUtil.transitionForward(getActivity());
            }
        });
        m_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShangChuanActivity.class);
                startActivity(intent);
                AnimationUtil.transitionForward(getActivity());
            }
        });
        m_lx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LianxiActivity.class);
                startActivity(intent);
                AnimationUtil.transitionForward(getActivity());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        view = inflater.inflate(R.layout.mine,container,false);
        findById();
        // The header title reads "Mine" and the right button is relabelled "Log out". onResume
        // hides that button again when nobody is logged in.
        detail_head_text.setText("我的");
        detail_head_edit.setVisibility(View.VISIBLE);
        detail_head_edit.setText("注销");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a change in login state since the last visit switches the
        // page without recreating the fragment.
        if(AppApplication.loggedIn){
            m_mine.setEnabled(true);
            detail_head_edit.setVisibility(View.VISIBLE);
            m_order.setEnabled(true);
            m_save.setEnabled(true);
            m_address.setEnabled(true);
            m_buy.setEnabled(true);
            m_yhq.setEnabled(true);
            m_sc.setEnabled(true);
            m_lx.setEnabled(true);
            initView();
            refreshInfo();
        }else{
            // Logged-out state: the avatar goes back to the default image and the texts are
            // blanked. Rows may keep handlers from an earlier logged-in resume, but while they are
            // disabled, taps on them do nothing.
            m_pic.setImageResource(R.drawable.default_pic);
            m_name.setText("");
            m_city.setText("");
            m_mine.setEnabled(false);
            detail_head_edit.setVisibility(View.GONE);
            m_order.setEnabled(false);
            m_save.setEnabled(false);
            m_address.setEnabled(false);
            m_buy.setEnabled(false);
            m_yhq.setEnabled(false);
            m_sc.setEnabled(false);
            m_lx.setEnabled(false);
        }
    }

    /**
     * The log-out handler calls success() on whatever listener is stored here.
     */
    public void setListener(LoginOutListener listener) {
        this.listener = listener;
    }

    /**
     * Single callback, fired after log-out has cleared the stored and in-memory user data.
     */
    public interface LoginOutListener {
        void success();
    }
}
