/*
 * Shows one DrawerMenuBlockModel as an optional title row above a grid of its visible menu items.
 * The constructor inflates the layout and attaches the adapter. setMenuChildModel then sets the
 * grid, divider, title row and filtered list. setEditMode and setMenuClickListener pass state to
 * the adapter and title row. The title click reads the stored listener when the click happens, so
 * the listener may be set before or after the model.
 */
package com.garnovex.ui.drawer.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnovex.ui.R
import com.garnovex.ui.drawer.adapter.MenuBlockAdapter
import com.garnovex.ui.drawer.model.DrawerMenuBlockModel
import com.garnovex.ui.drawer.model.MenuModel

class MenuBlockView : RelativeLayout {

    private lateinit var mRlTitleBlock: RelativeLayout
    private lateinit var mTvTitle: TextView
    private lateinit var mTvContent: TextView
    private lateinit var mIvArrow: ImageView
    private lateinit var mRcvMenu: RecyclerView
    private var menuChildModel: DrawerMenuBlockModel? = null
    private var mItemDecoration: GridDivider? = null
    private lateinit var mAdapter: MenuBlockAdapter
    private var mMenuBlockClickListener: DrawerMenuBlockModel.OnMenuBlockClickListener? = null

    constructor(context: Context?) : super(context) {
        // initView must run first, because initRecyclerView uses mRcvMenu, which only initView
        // assigns.
        initView()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mAdapter = MenuBlockAdapter(context)
        mRcvMenu.adapter = mAdapter
    }

    private fun initView() {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.sthlib_ui_layout_menu_block, this, false)
        // The layout is inflated without attaching it, then added as this view's single child.
        addView(inflate)
        mRlTitleBlock = inflate.findViewById<View>(R.id.rlTitleBlock) as RelativeLayout
        mTvTitle = inflate.findViewById<View>(R.id.tvTitle) as TextView
        mTvContent = inflate.findViewById<View>(R.id.tvContent) as TextView
        mIvArrow = inflate.findViewById<View>(R.id.ivArrow) as ImageView
        mRcvMenu = inflate.findViewById<View>(R.id.rcvMenu) as RecyclerView
    }

    /**
     *是否可编辑模式
     */
    fun setEditMode(enable: Boolean) {
        // The adapter exists from construction, so this may be called before any model is set.
        mAdapter.setEditMode(enable)
    }


    fun setMenuChildModel(menuChildModel: DrawerMenuBlockModel) {
        this.menuChildModel = menuChildModel
        // A new manager is made on each call, so the span count always follows the model's column
        // value.
        val gridLayoutManager = GridLayoutManager(context, menuChildModel.column)
        mRcvMenu.layoutManager = gridLayoutManager
        // The previous GridDivider is removed first, so only one is attached at a time.
        mItemDecoration?.let { mRcvMenu.removeItemDecoration(it) }
        val itemDecoration = GridDivider(context, 1, Color.parseColor("#dddddd"), menuChildModel.column)
        mRcvMenu.addItemDecoration(itemDecoration)
        mItemDecoration = itemDecoration

        //底部分割线
        findViewById<View>(R.id.dividerView)!!.visibility = if (menuChildModel.isShowTitleBottomDivider) View.VISIBLE else View.GONE
        // The title row is shown only when the model enables it, and its click goes to the
        // listener only when the title is also clickable.
        if (menuChildModel.isTitleEnable) {
            mRlTitleBlock.visibility = View.VISIBLE
            mTvTitle.text = menuChildModel.titleName
            mTvContent.text = menuChildModel.titleContent
            if (menuChildModel.isTitleClickable) {
                mRlTitleBlock.setOnClickListener {
                    mMenuBlockClickListener?.onMenuBlockClick(menuChildModel)
                }
            } else {
                mRlTitleBlock.setOnClickListener(null)
            }
        } else {
            mRlTitleBlock.visibility = View.GONE
        }

        val menus: List<MenuModel> = menuChildModel.menus
        val datas = ArrayList<MenuModel>()

        // An item is kept unless its menuId is in hiddenMenuItemIds; a null or empty hidden list
        // keeps every item. For ids 1, 2, 3 with 2 hidden, the grid gets 1 and 3.
        menus.forEach { item ->
            val isVisibility = if (menuChildModel.hiddenMenuItemIds.isNullOrEmpty()) true else {
                menuChildModel.hiddenMenuItemIds?.contains(item.menuId) != true
            }
            if (isVisibility) {
                datas.add(item)
            }
        }
        mAdapter.setMenuBlockModel(menuChildModel)

        // The grid is hidden only when there are no items and nothing is hidden; if every item is
        // hidden, the grid stays visible with an empty list.
        if (datas.isEmpty() && menuChildModel.hiddenMenuItemIds.isNullOrEmpty()) {
            mRcvMenu.visibility = View.GONE
        } else {
            mRcvMenu.visibility = View.VISIBLE
            mAdapter.setDatas(datas)
            // The whole list is refreshed, since the data may differ entirely from the last model.
            mAdapter.notifyDataSetChanged()
        }
    }

    fun setMenuClickListener(clickListener: DrawerMenuBlockModel.OnMenuBlockClickListener?) {
        this.mMenuBlockClickListener = clickListener
        // The content text and arrow appear only when a listener exists; setting one does not make
        // the title clickable unless the model allows it.
        mTvContent.visibility = if (clickListener == null) View.GONE else View.VISIBLE
        mIvArrow.visibility = if (clickListener == null) View.GONE else View.VISIBLE

    }


}
