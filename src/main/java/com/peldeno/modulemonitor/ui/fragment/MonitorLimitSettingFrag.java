/*
 * Edits the tolerance limit sets of the current monitoring project. A list shows each set by name,
 * and tapping one loads its eight values into the form; buttons add, save, apply or delete sets.
 * limitBeans and itemBeans are kept position for position, and the shared field index names the
 * row being edited, with -1 meaning a new, unsaved set. showLimits rebuilds both lists and the
 * adapter on each resume and on each project-loaded event. Changes go through MonitorLimitManage,
 * and applying a set also stores its ID on the project.
 */
package com.peldeno.modulemonitor.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.bean.LearnDSLVBean;
import com.peldeno.modulemonitor.bean.LimitBean;
import com.peldeno.modulemonitor.bean.ProjectBean;
import com.peldeno.modulemonitor.manager.MonitorLimitManage;
import com.peldeno.modulemonitor.manager.MonitorProjectManager;
import com.peldeno.modulemonitor.ui.view.adapter.QuickReplyItemAdapter;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.ControlGlobalConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import de.greenrobot.event.EventBus;

public class MonitorLimitSettingFrag extends Fragment implements View.OnClickListener{

    private View mRootView;
    private RecyclerView lvLimit;
    private SkinCustomEditext etLimitName;
    private SkinCustomEditext etHaZeroDiff;
    private SkinCustomEditext etVaZeroDiff;
    private SkinCustomEditext et2CDiff;
    private SkinCustomEditext etIndexErrorDiff;
    private SkinCustomEditext etMeasureBackHaDiff;
    private SkinCustomEditext etMeasureBackVaDiff;
    private SkinCustomEditext etMeasureBackSdDiff;
    private TextView btnDelete;
    private TextView btnEnable;

    /**
     * Limit sets returned by MonitorLimitManage for the project's limit ID. itemBeans holds one
     * row per set at the same position, with the set's name, whether it is applied (showSelected)
     * and whether it is highlighted (itemClick).
     */
    private List<LimitBean> limitBeans;
    private List<LearnDSLVBean> itemBeans;

    private QuickReplyItemAdapter adapter;
    /**
     * Position of the set shown in the form, in both lists; -1 clears the form so that the next
     * save creates a new set.
     */
    private int index = -1;

    @Nullable
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, hence the InflateParams suppression, so layout_ attributes
        // on the layout's root view are not applied.
        mRootView = inflater.inflate(R.layout.frag_limit_setting, null);
        findViews();
        // Registered here and unregistered in onDestroyView, so the project-loaded event only
        // reaches a fragment whose views exist.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On the first opening the pages resume before the project has loaded; the page fills when
     * the main settings page posts that it has loaded.
     */
    public void onEventMainThread(MonitorMainSettingFrag.MonitorProgramEvent event) {
        showLimits();
    }

    @Override
    public void onResume() {
        super.onResume();
        showLimits();
    }

    /**
     * Does nothing while no project is current, because initData reads that project's limit ID.
     * Otherwise it rebuilds the lists first and then the adapter and form, since initViews reads
     * itemBeans and index.
     */
    private void showLimits() {
        if (MonitorProjectManager.getInstance(getActivity()).getCurrentProjectBean() == null) {
            return;
        }
        initData();
        initViews();
    }

    private void findViews() {
        if (mRootView == null) {
            return;
        }
        lvLimit = mRootView.findViewById(R.id.lvLimit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        lvLimit.setLayoutManager(layoutManager);
        MarqueeText btnAddLimit = mRootView.findViewById(R.id.btnAddLimit);
        etLimitName = mRootView.findViewById(R.id.etLimitName);
        etHaZeroDiff = mRootView.findViewById(R.id.etHaZeroDiff);
        etVaZeroDiff = mRootView.findViewById(R.id.etVaZeroDiff);
        et2CDiff = mRootView.findViewById(R.id.et2CDiff);
        etIndexErrorDiff = mRootView.findViewById(R.id.etIndexErrorDiff);
        etMeasureBackHaDiff = mRootView.findViewById(R.id.etMeasureBackHaDiff);
        etMeasureBackVaDiff = mRootView.findViewById(R.id.etMeasureBackVaDiff);
        etMeasureBackSdDiff = mRootView.findViewById(R.id.etMeasureBackSdDiff);

        // Each field except the last, etMeasureBackSdDiff, gets the Next action and no fullscreen
        // editor, so the keyboard steps from field to field.
        etLimitName.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
        etHaZeroDiff.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
        etVaZeroDiff.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
        et2CDiff.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
        etIndexErrorDiff.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
        etMeasureBackHaDiff.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);
        etMeasureBackVaDiff.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_NEXT);

        btnDelete = mRootView.findViewById(R.id.btnDelete);
        btnEnable = mRootView.findViewById(R.id.btnEnable);
        TextView btnSave = mRootView.findViewById(R.id.btnSave);

        btnAddLimit.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnEnable.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    /**
     * Replaces both lists on every call; the new adapter built in initViews picks them up.
     */
    private void initData() {
        limitBeans = new ArrayList<>();
        itemBeans = new ArrayList<>();

        ProjectBean projectBean = MonitorProjectManager.getInstance(getActivity()).getCurrentProjectBean();
        limitBeans = MonitorLimitManage.getInstance(getActivity()).getLimitBeansByID(projectBean.getLimitID());
        // With no sets the form starts empty. Otherwise index moves to the last applied set, and
        // if none is applied it keeps the value it already held, for example the row last tapped.
        if (limitBeans.size() == 0) {
            index = -1;
        }
        for (int i = 0; i < limitBeans.size(); i++) {
            LimitBean limitBean = limitBeans.get(i);
            itemBeans.add(new LearnDSLVBean(limitBean.isApply(), limitBean.getName()));
            // Set once per row, so only the last row's applied state counts here; refreshEditText
            // sets it again through refreshBtnEnable whenever index is not -1.
            btnDelete.setVisibility(limitBean.isApply()? View.GONE : View.VISIBLE);
            if (limitBean.isApply()) {
                index = i;
            }
        }
    }

    private void initViews() {
        if (mRootView == null) {
            return;
        }
        adapter = new QuickReplyItemAdapter(getActivity(), itemBeans);
        // Tapping a row makes it the edited set and loads its values into the form.
        adapter.setOnMyItemClickListener(position -> {
            index = position;
            refreshEditText();
        });
        lvLimit.setAdapter(adapter);
        refreshEditText();
    }

    /**
     * Applies the edited set: it marks that set applied and every other set not applied in both
     * lists, then asks the manager to switch the selected limit and writes the returned ID onto
     * the project. refreshEditText hides the Enable button whenever index is -1.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void onClickEnable() {
        // A set that is already applied needs no change.
        if (itemBeans.get(index).isShowSelected()) {
            return;
        }

        for (int i = 0; i < limitBeans.size(); i++) {
            itemBeans.get(i).setShowSelected(i == index);
            limitBeans.get(i).setApply(i == index);
        }
        String limitID = MonitorLimitManage.getInstance(getActivity()).changeSelectLimit(index);
        MonitorProjectManager.getInstance(getActivity()).updateLimitID(limitID);
        refreshBtnEnable(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Checks all eight fields, then creates a new set (index -1) or overwrites the edited one. It
     * then refreshes the row highlight and the buttons and confirms with a toast.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void onSave() {
        // Only the name is trimmed before the emptiness check; a number field holding only spaces
        // passes here and is caught by the parse below.
        if (TextUtils.isEmpty(Objects.requireNonNull(etLimitName.getText()).toString().trim())
                || TextUtils.isEmpty(Objects.requireNonNull(etHaZeroDiff.getText()).toString())
                || TextUtils.isEmpty(Objects.requireNonNull(etVaZeroDiff.getText()).toString())
                || TextUtils.isEmpty(Objects.requireNonNull(et2CDiff.getText()).toString())
                || TextUtils.isEmpty(Objects.requireNonNull(etIndexErrorDiff.getText()).toString())
                || TextUtils.isEmpty(Objects.requireNonNull(etMeasureBackHaDiff.getText()).toString())
                || TextUtils.isEmpty(Objects.requireNonNull(etMeasureBackVaDiff.getText()).toString())
                || TextUtils.isEmpty(Objects.requireNonNull(etMeasureBackSdDiff.getText()).toString())) {
            ToastUtils.showShort(getString(R.string.pleaseCompleteParams));
            return;
        }

        LimitBean limitBean = index == -1? null : limitBeans.get(index);
        String name = etLimitName.getText().toString();
        // Field text that Double.parseDouble rejects is treated as incomplete.
        double hzDiff, vzDiff, tCDiff, indexDiff, measureBackHa, measureBackVa, measureBackSd;
        try {
            hzDiff = Double.parseDouble(etHaZeroDiff.getText().toString());
            vzDiff = Double.parseDouble(etVaZeroDiff.getText().toString());
            tCDiff = Double.parseDouble(et2CDiff.getText().toString());
            indexDiff = Double.parseDouble(etIndexErrorDiff.getText().toString());
            measureBackHa = Double.parseDouble(etMeasureBackHaDiff.getText().toString());
            measureBackVa = Double.parseDouble(etMeasureBackVaDiff.getText().toString());
            measureBackSd = Double.parseDouble(etMeasureBackSdDiff.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showShort(getString(R.string.pleaseCompleteParams));
            return;
        }
        btnEnable.setVisibility(View.VISIBLE);
        // Read before anything changes, so a set that was applied stays applied after its values
        // are saved; a new set is never applied.
        boolean isApply = index != -1 && itemBeans.get(index).isShowSelected();

        // New set: with three rows already listed, it is appended at position 3 and index becomes
        // 3, so later saves update it instead of adding another.
        if (limitBean == null) {
            limitBean = new LimitBean(name, hzDiff, vzDiff, tCDiff, indexDiff, measureBackHa, measureBackVa, measureBackSd, ControlGlobalConstant.getCurrentTime());
            MonitorLimitManage.getInstance(getActivity()).add(limitBean);
            itemBeans.add(new LearnDSLVBean(false, limitBean.getName()));
            index = itemBeans.size() - 1;
        } else {
            limitBean.update(name, hzDiff, vzDiff, tCDiff, indexDiff, measureBackHa, measureBackVa, measureBackSd, isApply);
            MonitorLimitManage.getInstance(getActivity()).update(index, limitBean);
            itemBeans.get(index).setBeanName(name);
        }

        // Highlights only the row just saved.
        for (int i = 0; i < itemBeans.size(); i++) {
            itemBeans.get(i).setItemClick(i == index);
        }

        refreshBtnEnable(isApply);
        adapter.notifyDataSetChanged();
        ToastUtils.showShort(getString(R.string.global_save_success));
    }

    /**
     * isEnable tells whether the edited set is applied. Delete is hidden for the applied set and
     * for the first row; Enable is disabled and relabelled while the set is applied.
     */
    private void refreshBtnEnable(boolean isEnable) {
        btnDelete.setVisibility(index == 0 || isEnable ? View.GONE : View.VISIBLE);
        btnEnable.setEnabled(!isEnable);
        btnEnable.setFocusable(!isEnable);
        btnEnable.setClickable(!isEnable);
        btnEnable.setText(getString(isEnable? R.string.monitorEnabled : R.string.Enable));
    }

    /**
     * Loads the form from index. With -1 it clears every field, hides Delete and Enable and
     * unhighlights all rows; otherwise it copies the set's eight values, updates the buttons for
     * its applied state and highlights its row.
     */
    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    private void refreshEditText() {
        if (index == -1) {
            etLimitName.setText("");
            etHaZeroDiff.setText("");
            etVaZeroDiff.setText("");
            et2CDiff.setText("");
            etIndexErrorDiff.setText("");
            etMeasureBackHaDiff.setText("");
            etMeasureBackVaDiff.setText("");
            etMeasureBackSdDiff.setText("");
            btnDelete.setVisibility(View.INVISIBLE);
            btnEnable.setVisibility(View.INVISIBLE);
            for (int i = 0; i < itemBeans.size(); i++) {
                itemBeans.get(i).setItemClick(false);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        LimitBean limitBean = limitBeans.get(index);
        etLimitName.setText(limitBean.getName());
        etHaZeroDiff.setText(String.valueOf(limitBean.getHaZeroDiff()));
        etVaZeroDiff.setText(String.valueOf(limitBean.getVaZeroDiff()));
        et2CDiff.setText(String.valueOf(limitBean.getTwoCDiff()));
        etIndexErrorDiff.setText(String.valueOf(limitBean.getIndexErrorDiff()));
        etMeasureBackHaDiff.setText(String.valueOf(limitBean.getMeasureBackHaDiff()));
        etMeasureBackVaDiff.setText(String.valueOf(limitBean.getMeasureBackVaDiff()));
        etMeasureBackSdDiff.setText(String.valueOf(limitBean.getMeasureBackSDDiff()));

        // Order matters here: refreshBtnEnable only sets Delete's visibility and Enable's state,
        // so Enable is made visible afterwards in case an earlier clear hid it.
        refreshBtnEnable(itemBeans.get(index).isShowSelected());
        btnEnable.setVisibility(View.VISIBLE);
        for (int i = 0; i < itemBeans.size(); i++) {
            itemBeans.get(i).setItemClick(i == index);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Refuses to delete the only set, then asks for confirmation before deleting the edited one.
     */
    private void showDeleteDialog() {
        if (limitBeans.size() == 1) {
            ToastUtils.showShort(getString(R.string.monitorLeastLimitSetting));
            return;
        }
        SimpleInputDialog dialog = new SimpleInputDialog(getActivity(), getString(R.string.DialogTip), getString(R.string.delete_confirm),
                confirmStr -> {
            int count = itemBeans.size();
            LimitBean bean = limitBeans.get(index);
            // limitBeans is the manager's own list, so the manager removes the bean first and
            // keeps its working index in step.
            MonitorLimitManage.getInstance(getActivity()).delete(bean);
            limitBeans.remove(bean);
            itemBeans.remove(index);

            // Keeps index on a valid row after the removal. Deleting the last row moves it back
            // one: count 3 and index 2 give after 2 and index 1. Deleting an earlier row leaves
            // index unchanged, so it now names the row that followed: count 3 and index 0 then
            // show the former row 1.
            int after = itemBeans.size();
            if (index == count - 1 && after >= 1) {
                index--;
            } else if (index == count - 1 && after == 0) {
                index = -1;
            } else if (index == 0 && after == 0) {
                index = -1;
            }
            refreshEditText();
            adapter.notifyDataSetChanged();
        });
        dialog.setEdiable(false);
        dialog.show();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnAddLimit) {
            // Clears the form so that the next save adds a new set.
            index = -1;
            refreshEditText();
        } else if (id == R.id.btnDelete) {
            showDeleteDialog();
        } else if (id == R.id.btnEnable) {
            onClickEnable();
        } else if (id == R.id.btnSave) {
            onSave();
        }
    }
}
