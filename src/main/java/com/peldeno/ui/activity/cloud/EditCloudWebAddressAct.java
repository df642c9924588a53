/*
 * Form screen that creates a new cloud address or edits an existing one, chosen by the integer
 * "position" extra. initData picks the bean, initUI copies its fields into the inputs, and the
 * confirm click checks the inputs, writes them back into that bean and saves it through
 * CloudWebAddressManage. It then finishes with RESULT_OK and an "isUsing" flag that the caller
 * reads.
 */
package com.peldeno.ui.activity.cloud;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.bean.CloudWebAddressBean;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditText1;
import com.peldeno.utils.manager.CloudWebAddressManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;

public class EditCloudWebAddressAct extends SimpleToolbarActivity implements View.OnClickListener {
    private CloudWebAddressBean addressBean;
    /**
     * -1 means create mode; any other value is an index into the manager's list.
     */
    private int position = -1;
    private CustomSkinAutoCompleteEditText1 etModuleName;
    private CustomSkinAutoCompleteEditText1 etIP;
    private CustomSkinAutoCompleteEditText1 etPort;
    private Button btnConfirm;

    @Override
    public int inflateLayout() {
        return R.layout.act_edit_cloud_uri;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setTitle and initUI, which both depend on position and addressBean.
        initData();
        setTitle(getString(position == -1 ? R.string.addModuleCloudUri : R.string.editModuleCloudUri));
        findViews();
        initUI();
    }

    private void initData() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);
        // Any negative value starts from a fresh bean; a non-negative value must be a valid index,
        // or get throws.
        if (position < 0) {
            addressBean = new CloudWebAddressBean();
        } else {
            addressBean = CloudWebAddressManage.getInstance().getAddressBeans().get(position);
        }
    }

    private void findViews() {
        etModuleName = findViewById(R.id.etModuleName);
        etIP = findViewById(R.id.etIP);
        etPort = findViewById(R.id.etPort);
        btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);
    }

    private void initUI() {
        etModuleName.setText(addressBean.getModuleName());
        etIP.setText(addressBean.getIp());
        int port = addressBean.getPort();
        // Port -1 is shown as an empty field, which matches how an empty field is saved back.
        etPort.setText(port == -1 ? "" : String.valueOf(addressBean.getPort()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnConfirm) {
            // Name and IP are required; the port may be left empty.
            if (TextUtils.isEmpty(etModuleName.getText().toString()) || TextUtils.isEmpty(etIP.getText().toString())) {
                ToastUtils.showShort(getString(R.string.pleaseCompleteParams));
            } else {
                String portText = etPort.getText().toString();
                // An empty port is stored as -1. Text that is not an integer keeps the
                // screen open with a prompt and changes nothing.
                int port;
                try {
                    port = TextUtils.isEmpty(portText) ? -1 : Integer.parseInt(portText);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(getString(R.string.pleaseCompleteParams));
                    return;
                }
                // Writes the inputs into the bean picked in initData, then hands that bean to add
                // or update.
                addressBean.setModuleName(etModuleName.getText().toString());
                addressBean.setIp(etIP.getText().toString());
                addressBean.setPort(port);
                // Only -1 adds a new entry; any other position updates the entry at that index.
                if (position == -1) {
                    CloudWebAddressManage.getInstance().add(addressBean);
                } else {
                    CloudWebAddressManage.getInstance().update(position, addressBean);
                }
                Intent intent = new Intent();
                int currentIndex = ProgramConfigWrapper.GetInstance(this).getCloudWebAddressIndex();
                // True when the edited index is the one marked in use, so the list screen
                // re-applies the URL; for a new entry position is -1.
                intent.putExtra("isUsing", position == currentIndex);
                // Data is always attached, and the caller's handler needs it before it reads the
                // flag.
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
