/*
 * Shows a list of strings in a RecyclerView, puts a check mark on the entry at chooseIndex, and
 * reports the tapped entry through ISingleChooseListener before closing. initView runs right after
 * the base class inflates the view in onCreateView. It sets the title, the optional edit icon and
 * the list. The inner adapter reads contentList, chooseIndex and listener straight from the
 * enclosing dialog. Tapping a row or the edit icon dismisses the dialog.
 */
package com.garnovex.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.garnovex.ui.R
import com.garnovex.ui.databinding.SthlibUiDialogSingleChooseBinding
import com.garnovex.ui.widget.CustomDividerItemDecoration

/**
 * Description: 通用单选对话框
 */

class CommonSingleChooseDialog(
    private val title: CharSequence,
    val contentList: List<String>,
    var chooseIndex: Int = 0,
    private var showEditIcon: Boolean = false,
    val listener: ISingleChooseListener? = null,
    private val editClick: (() -> Unit)? = null
) : BaseDialogFragment<SthlibUiDialogSingleChooseBinding>() {

    override fun getWindowWidth(): Int {
        // Screen width minus 90dp; for example, 1080px minus 270px at density 3 gives 810px.
        return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(90f)
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun initViewBinding(container: ViewGroup?, attachToParent: Boolean) =
        SthlibUiDialogSingleChooseBinding.inflate(LayoutInflater.from(context), container, attachToParent)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            initView()
        }
    }

    private fun initView() {
        binding.apply {
            txtDialogTitle.text = title

            // The edit listener below is attached either way, but a GONE icon can't be tapped, so
            // editClick runs only when showEditIcon is true.
            if (showEditIcon) {
                imgCornerDialogEdit.visibility = View.VISIBLE
            } else {
                imgCornerDialogEdit.visibility = View.GONE
            }

            imgCornerDialogEdit.setOnClickListener {
                editClick?.invoke()
                dismissAllowingStateLoss()
            }


            val chooseAdapter = ListContentAdapter(requireContext())
            listDialogChoose.layoutManager = LinearLayoutManager(requireContext())
            val itemDecoration =
                CustomDividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // The divider drawable is applied only if the resource resolves; a null result leaves
            // the decoration as it was constructed.
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.sthlib_ui_shape_divider_horizon,
                null
            )?.let { itemDecoration.setDrawable(it) }
            listDialogChoose.addItemDecoration(itemDecoration)
            listDialogChoose.adapter = chooseAdapter
        }
    }

    inner class ListContentAdapter(private val context: Context) :
        RecyclerView.Adapter<ListContentAdapter.ContentViewHolder>() {

        override fun getItemCount() = contentList.size

        override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
            holder.txtContext.setText(contentList[position])
            // Only the row whose position equals chooseIndex is checked, and an index outside 0
            // until contentList.size checks none. A tap doesn't update chooseIndex, because the
            // dialog closes right away.
            holder.cbItemCheck.isChecked = (position == chooseIndex)

            holder.itemView.setOnClickListener {
                // listener may be null, in which case a tap only closes the dialog.
                listener?.onChooseItem(position, contentList[position])

                dismissAllowingStateLoss()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
            return ContentViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.sthlib_ui_item_dialog_choose,
                    parent, false
                )
            )
        }


        inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The !! throws if the item layout lacks these ids.
             */
            var txtContext: TextView = itemView.findViewById<TextView>(R.id.txtChooseItemTile)!!
            var cbItemCheck: CheckBox = itemView.findViewById<CheckBox>(R.id.cbItemCheck)!!
        }
    }

    /**
     * Receives the tapped row's index together with its text.
     */
    interface ISingleChooseListener {
        fun onChooseItem(index: Int, content: String)
    }
}
