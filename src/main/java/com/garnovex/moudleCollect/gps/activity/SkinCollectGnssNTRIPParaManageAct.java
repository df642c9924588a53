/*
 * Lists the saved NTRIP entries and lets the user connect, disconnect, view, edit, remove or add
 * them. The screen keeps its own copy of NTRIPParaManage's list, reloaded on each onResume, and
 * records the tapped row in `click`. That row is then used by the action menu, by the editor's
 * result and by the EventBus connection events. Connecting copies the entry into ProgramConfigGNSS
 * and asks the device for "cors_connect". The connect and disconnect events then update the
 * connected and last-connected indices stored in ProgramConfigWrapper, and a successful connection
 * closes the screen with RESULT_OK.
 */
package com.garnovex.moudleCollect.gps.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.sdk.GnssControlManager;
import com.garnovex.basiccommon.ProgramConfigGNSS;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.connect.cors.CorsStatueManage;
import com.garnovex.event.NetConfigNtripEvent;
import com.garnovex.moudleCollect.gps.NTRIPParaBean;
import com.garnovex.moudleCollect.gps.NTRIPParaManage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SkinCollectGnssNTRIPParaManageAct extends SimpleToolbarActivity {

    /**
     * Labels for the action menu, rebuilt on each row tap.
     */
    private ArrayList<String> selectData;
    /**
     * A separate ArrayList holding the same bean objects as the manager, so a removal has to be
     * made in both lists.
     */
    private ArrayList<NTRIPParaBean> ntripParaBeanList;
    private RecyclerView rvNTRIPs;
    private ImageView ivAddNTRIPPara;
    private NTRIPParaAdapter ntripParaAdapter;
    private DoDialog doDialog;
    /**
     * Keeps its value after the menu closes, so onSelectListener, onActivityResult and the connect
     * event all act on the same row.
     */
    private int click = -1; //点击项
    /**
     * Set back to true after each disconnect event is handled.
     */
    private boolean needDisconnectTip = true; //判断为手动断开还是系统切换断开

    private void findViews() {
        rvNTRIPs = findViewById(R.id.rvNTRIPs);
        ivAddNTRIPPara = findViewById(R.id.imgAddNTRIPPara);
    }

    private void initData(){
        // A copy, so removing from the screen's list does not change the manager's list by itself.
        ntripParaBeanList = (ArrayList<NTRIPParaBean>) NTRIPParaManage.getInstance().getNtripParaBeans().clone();
        // Needs the adapter to exist, which initUI ensures because onCreate runs before onResume.
        ntripParaAdapter.setNewData(ntripParaBeanList);
    }

    private void initRec() {
        selectData = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvNTRIPs.setLayoutManager(layoutManager);
        ntripParaAdapter = new NTRIPParaAdapter();
        ntripParaAdapter.setOnItemClickListener((adapter, view, position) -> {
            click = position;
            int ntripParaConnected = ProgramConfigWrapper.GetInstance(null).getNTRIPParaConnected();
            selectData.clear();
            // The connected row with a live link offers [disconnect, check]; every other case
            // offers [connect, edit, remove]. The menu reports only an index, so option 0 means
            // connect or disconnect and option 1 means edit or check.
            if(click == ntripParaConnected){
                if (CorsStatueManage.GetInstance().IsConnected())
                {
                    selectData.add(getString(R.string.main_page_disconnect));
                    selectData.add(getString(R.string.menu_check));
                }else{
                    selectData.add(getString(R.string.main_page_connect));
                    selectData.add(getString(R.string.menu_edit));
                    selectData.add(getString(R.string.menu_remove));
                }
            }else{
                selectData.add(getString(R.string.main_page_connect));
                selectData.add(getString(R.string.menu_edit));
                selectData.add(getString(R.string.menu_remove));
            }
            new SimpleListSelectDialog(SkinCollectGnssNTRIPParaManageAct.this,
                    getString(R.string.toolCalculateOperation), R.layout.skin_project_dialog_manager_list_item, selectData,-1, onSelectListener).show();
        });
        rvNTRIPs.setAdapter(ntripParaAdapter);
    }

    /**
     * Handles the chosen menu index for the row in `click`.
     */
    SimpleListSelectDialog.OnSelectListener onSelectListener = position -> {
        switch (position){
            case 0://连接
                int ntripParaConnected = ProgramConfigWrapper.GetInstance(null).getNTRIPParaConnected();
                boolean wasConnected = CorsStatueManage.GetInstance().IsConnected();
                // A tip is shown only when the user taps the connected row, which is a manual
                // disconnect; switching to another entry disconnects silently.
                needDisconnectTip = click == ntripParaConnected;
                disConnect();
                // Example with entry 2 connected: tapping row 2 only disconnects it. Tapping row 3
                // disconnects and then connects row 3. If entry 2 is recorded but its link is
                // down, tapping row 2 reconnects it.
                if (click != ntripParaConnected || !wasConnected) {
                    if(setNetParam(click)){
                        doDialog.show(getString(R.string.setting_rtk_net_connect_doing));
                        GnssControlManager.requestControl(getApplicationContext(), "cors_connect");
                    }
                }
                break;
            case 1://编辑
                // Request code 1112 marks an edit; the editor locks its fields when this row is
                // the connected one, which gives the "check" view.
                Intent intent = new Intent(this, SkinCollectGnssNTRIPParaAct.class);
                intent.putExtra("para_position",click);
                startActivityForResult( intent, 1112);
                break;
            case 2: //删除
                // A confirmation dialog whose text input is turned off below; its callback runs
                // the removal.
                SimpleInputDialog dlg = new SimpleInputDialog(this, getString(R.string.DialogTip),
                        getResources().getString(R.string.delete_confirm), input -> {
                    int ntripParaConnected1 = ProgramConfigWrapper.GetInstance(getApplicationContext()).getNTRIPParaConnected();
                    //删除时若当前未有数据链接成功
                    if (ntripParaConnected1 == -1)
                    {
                        // The same index is removed from the screen's list and the manager's list,
                        // so the two stay in line.
                        ntripParaBeanList.remove(click);
                        NTRIPParaManage.getInstance().delete(click);
                        // The last-connected index is cleared when it pointed at the removed
                        // row, and shifted down when it pointed past it.
                        int lastConnected = ProgramConfigWrapper.GetInstance(getApplicationContext()).getNTRIPParaLastConnected();
                        if(lastConnected == click)
                        {
                            ProgramConfigWrapper.GetInstance(getApplicationContext()).setNTRIPParaLastConnected(-1);
                        }
                        else if (lastConnected > click)
                        {
                            ProgramConfigWrapper.GetInstance(getApplicationContext()).setNTRIPParaLastConnected(lastConnected - 1);
                        }
                        ntripParaAdapter.notifyDataSetChanged();
                        return;
                    }
                    //删除时若当前已有数据链接成功
                    String strCurrentConnectName = ntripParaBeanList.get(ntripParaConnected1).getParaName();
                    ntripParaBeanList.remove(click);
                    NTRIPParaManage.getInstance().delete(click);
                    // Removing the connected row clears both stored indices.
                    if (click == ntripParaConnected1)
                    {
                        ProgramConfigWrapper.GetInstance(getApplicationContext()).setNTRIPParaConnected(-1);
                        ProgramConfigWrapper.GetInstance(getApplicationContext()).setNTRIPParaLastConnected(-1);
                        ntripParaAdapter.notifyDataSetChanged();
                        return;
                    }

                    //按名称重新记录已连接项在列表中的新位置
                    int i = 0;
                    // Example: with entry 3 connected, deleting row 1 moves it to index 2, and
                    // both indices become 2. The loop does not stop at the first match, so with
                    // duplicate names the last match wins.
                    for (NTRIPParaBean bean : ntripParaBeanList){
                        if (bean.getParaName().compareTo(strCurrentConnectName) == 0)
                        {
                            ProgramConfigWrapper.GetInstance(getApplicationContext()).setNTRIPParaConnected(i);
                            ProgramConfigWrapper.GetInstance(getApplicationContext()).setNTRIPParaLastConnected(i);
                        }
                        i++;
                    }
                    ntripParaAdapter.notifyDataSetChanged();
                });
                dlg.setEdiable(false);
                dlg.show();
                break;
            default:break;
        }
    };

    /**
     * The progress dialog cannot be closed with the back key; a connect or disconnect event closes
     * it.
     */
    private void initUI() {

        initRec();

        ivAddNTRIPPara.setOnClickListener(view -> {
            Intent intent = new Intent(this, SkinCollectGnssNTRIPParaAct.class);
            startActivityForResult( intent, 1111);
        });
        doDialog = new DoDialog(this);
        doDialog.setNeedDelayControl(true);
        doDialog.enableKeyBack(false);
    }

    /**
     * Acts only if a link is up. The status is marked disconnected at once, and the outcome
     * arrives later as DeviceNTRIPDisConnectEvent.
     */
    private void disConnect(){
        if(CorsStatueManage.GetInstance().IsConnected())
        {
            //断开操作
            doDialog.show(getString(R.string.setting_rtk_net_disconnect_doing));
            CorsStatueManage.GetInstance().setIsConnect(false);
            GnssControlManager.requestControl(getApplicationContext(), "cors_disconnect");
        }
    }

    /**
     * Copies the entry at the given index into ProgramConfigGNSS and sends it to the device; it
     * always returns true.
     */
    private boolean setNetParam(int click){
        NTRIPParaBean bean = ntripParaBeanList.get(click);
        String ip = bean.getIp();
        int port = bean.getPort();
        String strUser = bean.getUserName();
        String strPassword = bean.getPassword();
        String strAcceptPoint = bean.getAcceptPoint();
        ProgramConfigGNSS.GetInstance(this).SetNTRIPPara(ip,port,strUser,strPassword,strAcceptPoint);
        GnssControlManager.settingCorsParmas(this.getApplicationContext());
        return true;
    }

    @Override
    public int inflateLayout() {
        return R.layout.skin_collect_gnss_act_ntrip_manage;
    }

    /**
     * Only the editor's connect button returns RESULT_OK. This runs before onResume, so an added
     * entry is reloaded here to make sure the new last index exists before it is connected. After
     * an edit, `click` still points at the edited row. If something was connected, the following
     * disconnect is a switch, so its tip is suppressed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            int ntripParaConnected = ProgramConfigWrapper.GetInstance(null).getNTRIPParaConnected();
            if (requestCode == 1111){//添加新的网络代表需要重新连接
                initData();                                     //刷新列表
                click = NTRIPParaManage.getInstance().getNtripParaBeans().size()-1;
            }
            //完成设置后自动连接
            if (ntripParaConnected != -1) {
                needDisconnectTip = false;
            }
            disConnect();
            if(setNetParam(click)){
                doDialog.show(getString(R.string.setting_rtk_net_connect_doing));
                GnssControlManager.requestControl(getApplicationContext(), "cors_connect");
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_left_n100_0, R.anim.push_left_0_100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.moduleManageCMCC));
        findViews();
        initUI();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns early if the screen is already closing. On success the tapped row becomes both the
     * connected and the last-connected index, and the screen closes with RESULT_OK.
     */
    public void onEventMainThread(NetConfigNtripEvent.DeviceNTRIPConnectEvent deviceNTRIPConnectEvent) {
        if (isFinishing() || isDestroyed()) return;
        if (deviceNTRIPConnectEvent == null) return;

        if (doDialog.isShowing()){
            doDialog.dismiss();
        }

        if (deviceNTRIPConnectEvent.getStatus()) {
            ShowTipsInfo(getString(R.string.setting_rtk_net_connect_success));
            ProgramConfigWrapper.GetInstance(this).setNTRIPParaConnected(click);
            ProgramConfigWrapper.GetInstance(this).setNTRIPParaLastConnected(click);
            setResult(RESULT_OK);
            finish();
        } else {
            ShowTipsInfo(getString(R.string.setting_rtk_net_connect_failed));
        }
        ntripParaAdapter.notifyDataSetChanged();
    }

    /**
     * Reports the login result as a tip; no state changes.
     */
    public void onEventMainThread(NetConfigNtripEvent.DeviceNTRIPLogInEvent deviceNTRIPLogInEvent) {
        if (deviceNTRIPLogInEvent == null) return;

        if (deviceNTRIPLogInEvent.getStatus()) {
            ShowTipsInfo(getString(R.string.setting_rtk_net_login_success));
        } else {
            ShowTipsInfo(getString(R.string.setting_rtk_net_login_failed));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return to the screen, so edits saved by the editor appear here.
        initData();
    }

    public void onEventMainThread(NetConfigNtripEvent.DeviceNTRIPDisConnectEvent deviceNTRIPDisConnectEvent) {
        if (deviceNTRIPDisConnectEvent == null) return;

        if (doDialog.isShowing()){
            doDialog.dismiss();
        }

        if (deviceNTRIPDisConnectEvent.getStatus()) {
            // Asks the old connected row to redraw; binding reads the index after it is cleared
            // below, so the row loses its status badge.
            ntripParaAdapter.notifyItemChanged(ProgramConfigWrapper.GetInstance(this).getNTRIPParaConnected());
            ProgramConfigWrapper.GetInstance(this).setNTRIPParaConnected(-1);
            if (needDisconnectTip)
            {
                ShowTipsInfo(getString(R.string.setting_rtk_net_disconnect_success));
            }
        } else {
            if (needDisconnectTip)
            {
                ShowTipsInfo(getString(R.string.setting_rtk_net_disconnect_failed));
            }
        }
        // A suppressed tip applies to one disconnect only.
        if (!needDisconnectTip)
        {
            needDisconnectTip = true;
        }
        ntripParaAdapter.notifyDataSetChanged();
    }

    /**
     * Binds each entry as "name<ip:port>". Only the connected row shows the status badge, and only
     * while the link is up. Rows with odd positions have a grey background and even rows white.
     */
    private static class NTRIPParaAdapter extends BaseQuickAdapter<NTRIPParaBean, BaseViewHolder> {

        public NTRIPParaAdapter() {
            super(R.layout.item_ntrip_para_manage);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, NTRIPParaBean item) {
            // The layout position is compared with the stored connected index, so it has to match
            // the list order kept by the delete branch.
            final int position = helper.getLayoutPosition();
            TextView tvShow = helper.itemView.findViewById(R.id.tvMessage);
            TextView tvConnectStatus = helper.itemView.findViewById(R.id.tvConnectStatus);
            tvShow.setText(item.getParaName() + "<" + item.getIp() + ":" + item.getPort() + ">");

            if(position == ProgramConfigWrapper.GetInstance(null).getNTRIPParaConnected())
            {
                if(CorsStatueManage.GetInstance().IsConnected()){
                    tvConnectStatus.setVisibility(View.VISIBLE);
                }else{
                    tvConnectStatus.setVisibility(View.GONE);
                }
            }else{
                tvConnectStatus.setVisibility(View.GONE);
            }

            if (position % 2 != 0) {
                helper.itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            }else{
                helper.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }
}
