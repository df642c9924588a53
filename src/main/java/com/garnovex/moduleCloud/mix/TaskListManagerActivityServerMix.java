/*
 * Turns the toolbar's extra text into a log-out control and shows the stored user name in the
 * centre title of a SimpleToolbarActivity. A tap asks for confirmation, but only while logged in.
 * Confirming clears the stored token, resets CloudApiManager's validUsingTask flag and finishes
 * the activity. Unlike the other services in this package, getRootViewID here returns a real
 * layout resource.
 */
package com.garnovex.moduleCloud.mix;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonSyntaxException;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.componentthirdfram.interfaces.IBaseService;
import com.garnovex.moduleCloud.CloudApiManager;
import com.garnovex.moduleCloud.R;
import com.garnovex.southcloud.SpUtils4SouthCloud;
import com.garnovex.southcloud.bean.LoginBean;

@Route(path = "/ModuleCloud/TaskListManagerActivityServerMix")
public class TaskListManagerActivityServerMix implements IBaseService {

    @Override
    public void init(Context context) {

    }

    @Override
    public View setRootView(View view) {

        return null;
    }

    @Override
    public int getRootViewID() {
        // This is the only service shown whose root view id is not 0.
        return R.layout.layout_cloud_tasklist;

    }

    @Override
    public boolean rebuild(FragmentActivity fragmentActivity) {
        SimpleToolbarActivity simpleToolbarActivity = (SimpleToolbarActivity) fragmentActivity;
        simpleToolbarActivity.getExtra().setText(simpleToolbarActivity.getText(R.string.login_out));
        simpleToolbarActivity.getExtra().setOnClickListener(v -> {
            // When the user is not logged in, the click does nothing and no dialog is shown.
            if (SpUtils4SouthCloud.getIsLogin()) {
                SimpleInputDialog simpleInputDialog = new SimpleInputDialog(ActivityUtils.getTopActivity(),
                        simpleToolbarActivity.getString(R.string.DialogTip),
                        simpleToolbarActivity.getString(R.string.DialogLogOut),
                        data -> {
                            //当有登录信息时
                            SpUtils4SouthCloud.setToken4S4a(null);
                            // The confirm callback clears the token and this flag before finish,
                            // so the logged-out state is stored before the activity closes.
                            CloudApiManager.getInstance().validUsingTask.set(false);
                            simpleToolbarActivity.finish();
                        });
                simpleInputDialog.setTvSureText(simpleToolbarActivity.getString(R.string.yes));
                simpleInputDialog.setTvCancelText(simpleToolbarActivity.getString(R.string.DialogNotConsideredTemporarily));
                simpleInputDialog.setEdiable(false);
                simpleInputDialog.show();
            }
        });

        TextView userName = simpleToolbarActivity.findViewById(R.id.tvCenterTitle);
        String str = "";
        // The inner catch handles malformed stored JSON: it passes the raw string and the error
        // message to saveLog with the file name jsonError.txt and leaves the name empty. The outer
        // catch clears the title and rethrows any other failure.
        try {
            //存在解析异常需要try-catch
            try {
                LoginBean loginBean = GsonUtils.fromJson(SpUtils4SouthCloud.getUserInfo4S4a(), LoginBean.class);
                str = loginBean.getUserInfo().getUserName();
            } catch (JsonSyntaxException e) {
                IOFileManage.saveLog("转换错误", SpUtils4SouthCloud.getUserInfo4S4a() + "云协同信息转化错误" + e.getMessage(), "jsonError.txt", false, false);
            }
        } catch (Throwable e) {
            userName.setText("");
            throw e;
        }
        // When the stored JSON holds userInfo.userName "demo", the title shows "demo". After a
        // parse error it shows an empty string.
        userName.setText(str);
        return false;
    }

    @Override
    public boolean customizationMethod(FragmentActivity fragmentActivity) {
        return false;
    }
}
