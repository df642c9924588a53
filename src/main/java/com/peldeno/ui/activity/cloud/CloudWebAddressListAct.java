/*
 * Lists the stored cloud addresses and lets the user switch, edit, add or remove them. The list is
 * reloaded from CloudWebAddressManage on every resume. A row tap records its index in clickIndex,
 * which the confirm dialog, the operation menu, the edit screen result and useSelectURI all read
 * later. Switching builds a URL from the chosen entry and hands it to SouthCloudHelper, and only
 * after that saves the index as the in-use one in ProgramConfigWrapper.
 */
package com.peldeno.ui.activity.cloud;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.adapter.CloudAddressAdapter;
import com.peldeno.bean.CloudWebAddressBean;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.ui.widget.dialog.SimpleListSelectDialog;
import com.peldeno.utils.manager.CloudWebAddressManage;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.southcloud.SouthCloudHelper;

import java.util.ArrayList;
import java.util.List;

public class CloudWebAddressListAct extends SimpleToolbarActivity {
    private Context mContext = this;
    private RecyclerView rvCloudURI;
    private ImageView imgAddCloudURI;
    private CloudAddressAdapter addressAdapter;
    private ArrayList<CloudWebAddressBean> addressBeanList;
    /**
     * Index of the last tapped row, -1 until a row is tapped; it is never cleared, so every later
     * action works on whichever row was tapped most recently.
     */
    private int clickIndex = -1;
    /**
     * Opens the edit screen; its result handler re-applies the URL when the edited entry is the
     * one in use.
     */
    private ActivityResultLauncher<Intent> editLauncher;

    @Override
    public int inflateLayout() {
        return R.layout.act_cloud_uri_manager;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the activity starts, as registerForActivityResult requires;
        // registering after that point throws.
        initLaunchers();
        setTitle(getString(R.string.cloudURISet));
        findViews();
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded each time the screen comes back, so adds and edits made on the edit screen show
        // up here.
        addressBeanList = CloudWebAddressManage.getInstance().getAddressBeans();
        addressAdapter.setNewData(addressBeanList);
    }

    private void findViews() {
        rvCloudURI = findViewById(R.id.rvCloudURI);
        imgAddCloudURI = findViewById(R.id.imgAddCloudURI);
    }

    private void gotoEditAct(int i) {
        Intent intent = new Intent(mContext, EditCloudWebAddressAct.class);
        // -1 tells the edit screen to create a new entry; a row index makes it edit that entry.
        intent.putExtra("position", i);
        editLauncher.launch(intent);
    }

    private void initLaunchers() {
        editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled edit, or a result without data, changes nothing and shows no toast.
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                boolean isUsing = result.getData().getBooleanExtra("isUsing", false);
                if (isUsing) {
                    useSelectURI();
                }
                ToastUtils.showShort(getString(R.string.global_save_success));
            }
        });
    }

    private void initUI() {
        // The menu order must match the cases in onSelectListener: 0 selects, 1 edits, 2 removes.
        ArrayList<String> operationNames = new ArrayList<>();
        operationNames.add(getString(R.string.select));
        operationNames.add(getString(R.string.menu_edit));
        operationNames.add(getString(R.string.menu_remove));
        rvCloudURI.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new CloudAddressAdapter();
        addressAdapter.setOnItemClickListener((adapter, view, position) -> {
            int currentIndex = ProgramConfigWrapper.GetInstance(mContext).getCloudWebAddressIndex();
            // Tapping the entry already in use only shows a toast and leaves clickIndex unchanged.
            if (position == currentIndex) {
                ToastUtils.showShort(getString(R.string.uriUsing));
                return;
            }
            clickIndex = position;
            // The first two rows only get a use-this-address confirmation; rows from index 2 on
            // get the select, edit and remove menu.
            if (position < 2) {
                SimpleInputDialog sureDialog = new SimpleInputDialog(this, getString(R.string.DialogTip), getString(R.string.sureUseURI), s -> {
                    useSelectURI();
                });
                // Used as a plain yes/no prompt: input is turned off and the callback ignores the
                // text it receives.
                sureDialog.setEdiable(false);
                sureDialog.show();
            } else {
                SimpleListSelectDialog selectDialog = new SimpleListSelectDialog(mContext, getString(R.string.toolCalculateOperation), R.layout.skin_project_dialog_manager_list_item, operationNames, -1, onSelectListener);
                selectDialog.show();
            }
        });
        rvCloudURI.setAdapter(addressAdapter);
        // The add button opens the edit screen in create mode.
        imgAddCloudURI.setOnClickListener(v -> {
            gotoEditAct(-1);
        });
    }

    /**
     * Applies the entry at clickIndex, so clickIndex must be a valid index into the manager's
     * current list.
     */
    private void useSelectURI() {
        CloudWebAddressBean addressBean = CloudWebAddressManage.getInstance().getAddressBeans().get(clickIndex);
        // Port -1 appends nothing; any other port appends a colon, the port and a slash. For
        // example ip "host" with port 8080 gives "host:8080/", and with port -1 gives "host".
        String url = addressBean.getIp() + (addressBean.getPort() == -1 ? "" : (":" + addressBean.getPort() + "/"));
        try {
            Log.d("url设置", "useSelectURI:" + url);
            SouthCloudHelper.instance.resetHostUrl(url);
            // Saved only after resetHostUrl returns, so a failed reset keeps the previous in-use
            // index.
            ProgramConfigWrapper.GetInstance(mContext).setCloudWebAddressIndex(clickIndex);
            addressAdapter.notifyDataSetChanged();
            ToastUtils.showShort(getString(R.string.resetCloudUriSuccess));
        } catch (Exception e) {
            ToastUtils.showShort(getString(R.string.resetCloudUriFailed));
            IOFileManage.saveLog("useSelectURI", e.getMessage(), "jsonException.txt", false, false);
        }
    }

    /**
     * Handles the menu shown for rows from index 2 on; each case acts on the clickIndex set by
     * that row's tap.
     */
    SimpleListSelectDialog.OnSelectListener onSelectListener = position -> {
        switch (position) {
            case 0:
                useSelectURI();
                break;
            case 1:
                gotoEditAct(clickIndex);
                break;
            case 2:
                // Deletion happens only after the user confirms, and the adapter is then told to
                // redraw.
                SimpleInputDialog deleteDialog = new SimpleInputDialog(this, getString(R.string.DialogTip), getString(R.string.delete_confirm), s -> {
                    CloudWebAddressManage.getInstance().delete(clickIndex);
                    addressAdapter.notifyDataSetChanged();
                });
                deleteDialog.setEdiable(false);
                deleteDialog.show();
                break;
            default:
                break;
        }
    };

}
