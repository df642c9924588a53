/*
 * A base activity that places each subclass layout inside a screen with a left navigation drawer
 * and a head bar. onCreate sets the shell layout, looks up its views, attaches the menu adapter
 * and makes the head bar's back button open the drawer. The overridden setContentView then
 * inflates a subclass layout into the content frame. setDrawerModel must be called after onCreate:
 * it stores the model, fills the account header, wires four header clicks to the given listener
 * and loads the model's menu blocks. refreshDrawer re-renders the menu and header from that stored
 * model.
 */
package com.garnovex.ui.drawer;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.ui.R;
import com.garnovex.ui.activity.BaseCustomActivity;
import com.garnovex.ui.drawer.adapter.DrawerMenuAdapter;
import com.garnovex.ui.drawer.model.DrawerMenuModel;
import com.garnovex.ui.drawer.view.BaseHeadBarView;

public class BaseDrawerActivity extends BaseCustomActivity implements View.OnClickListener {

    private DrawerLayout mDrawerLayout;

    private BaseHeadBarView mHeadBarView;

    private FrameLayout mFlBaseContent;

    private FrameLayout mLlDrawer;

    private LinearLayout mLlAccount;

    private ImageView mIvAvatar;

    private TextView mTvUsername;

    private TextView mTvLogout;

    private RecyclerView mRcvMenuParent;

    protected DrawerMenuAdapter mAdapter;
    private View mHomePage;
    private DrawerMenuModel model;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This calls the superclass version, because this class's own setContentView would add
        // into mFlBaseContent, which is still null at this point.
        super.setContentView(R.layout.sthlib_ui_activity_base_drawer);
        findViews();
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        mHeadBarView.setBaseHeadBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subclasses can pass a different listener to the same head bar method later
                // through setBaseHeadBackClickListener.
                openDrawer();
            }
        });
    }


    /**
     * Avatar clicks go to onUserClick, username clicks to onLoginClick, logout to onLogoutClick
     * and the home page view to onHomePageClick.
     */
    public interface OnDrawerTitleBlockClickListener {
        void onUserClick();

        void onLoginClick();

        void onLogoutClick();

        void onHomePageClick();
    }


    /**
     * The model and listener must be non-null, since the header and click handlers dereference
     * them. The views and adapter used here exist only after onCreate.
     */
    public void setDrawerModel(DrawerMenuModel model, OnDrawerTitleBlockClickListener onDrawerTitleBlockClickListener) {
        this.model = model;
        initHeadBar();
        mTvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDrawerTitleBlockClickListener.onLogoutClick();

            }
        });
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDrawerTitleBlockClickListener.onUserClick();
            }
        });
        mTvUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The username tap calls onLoginClick whether or not the model reports a login.
                onDrawerTitleBlockClickListener.onLoginClick();
            }
        });
        mHomePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDrawerTitleBlockClickListener.onHomePageClick();
            }
        });
        mAdapter.setDatas(model.getMenuBlocks());
        mAdapter.notifyDataSetChanged();
    }

    private void findViews() {
        mDrawerLayout = findViewById(R.id.drawer);
        mHeadBarView = findViewById(R.id.headBarView);
        mFlBaseContent = findViewById(R.id.flBaseContent);
        mLlDrawer = findViewById(R.id.llDrawer);
        mLlAccount = findViewById(R.id.llAccount);
        mIvAvatar = findViewById(R.id.ivAvatar);
        mTvUsername = findViewById(R.id.tvUsername);
        mTvLogout = findViewById(R.id.tvLogout);
        mRcvMenuParent = findViewById(R.id.rcvMenuParent);
        // The side image is the only view routed to this activity's onClick.
        findViewById(R.id.imageViewSide).setOnClickListener(this);
        mHomePage = findViewById(R.id.homePage);
    }


    private void initHeadBar() {
        // This reads the model stored by setDrawerModel, so it needs that call to have happened
        // first.
        boolean login = model.isLogin();
        mIvAvatar.setImageResource(model.getAvatarLocal());
        if (login) {
            mTvUsername.setText(model.getUserName());
            mTvLogout.setVisibility(View.VISIBLE);
        } else {
            // When logged out, the name slot shows a fixed prompt and the logout entry is hidden.
            mTvUsername.setText("点击登陆");
            mTvLogout.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        mAdapter = new DrawerMenuAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcvMenuParent.setLayoutManager(layoutManager);
        mRcvMenuParent.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imageViewSide) {
            openDrawer();
        }
    }

    public void openDrawer() {
        // The drawer panel must sit at the left edge in the layout for this to find it.
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The frame is passed only for layout params. Index 0 places the new view beneath children
        // already in the frame, and each call adds another view without removing earlier ones.
        View baseContentView = LayoutInflater.from(this).inflate(layoutResID, mFlBaseContent, false);
        mFlBaseContent.addView(baseContentView, 0);
    }

    /**
     * Logout and home page are shown as opposites. A later initHeadBar resets logout visibility
     * from the login state but leaves the home page view as it is.
     */
    public void showLogout(boolean needShow) {
        if (needShow) {
            mTvLogout.setVisibility(View.VISIBLE);
            mHomePage.setVisibility(View.GONE);
        } else {
            mTvLogout.setVisibility(View.GONE);
            mHomePage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新左侧导航菜单
     */
    public void refreshDrawer() {
        mAdapter.notifyDataSetChanged();
        // The header is re-read from the stored model, so changes to its login, name or avatar
        // show after this call.
        initHeadBar();
    }

    public void setBaseHeadTitle(CharSequence title) {
        // These head bar setters only forward to BaseHeadBarView and can be used once onCreate has
        // found it.
        mHeadBarView.setBaseHeadTitle(title);
    }

    public void setBaseHeadBackClickListener(View.OnClickListener onClickListener) {
        mHeadBarView.setBaseHeadBackClickListener(onClickListener);
    }


    public void setBaseHeadRightView(View rightView) {
        mHeadBarView.setBaseHeadRightView(rightView);
    }

    public void setBaseHeadBackImage(@DrawableRes int resId) {
        mHeadBarView.setBaseHeadBackImage(resId);
    }

}
