/*
 * Grid list of the items a block has hidden, offered so they can be added back. Each constructor
 * attaches the adapter and posts the adapter's start animation 300 ms later, whether or not data
 * has been set yet. setData sets the grid and divider and passes the filtered items to the
 * adapter. It also wraps add clicks so that both the model's edit listener and this view's own
 * listener are told.
 */
package com.garnovex.ui.drawer.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnovex.ui.drawer.adapter.MenuEditMoreAdapter
import com.garnovex.ui.drawer.model.DrawerMenuBlockModel
import com.garnovex.ui.drawer.model.MenuModel

class MenuEditMoreView : RecyclerView {
    private val adapter: MenuEditMoreAdapter
    private var onAddListener: OnMoreMenuAddEventListener? = null
    private var mItemDecoration: GridDivider? = null
    /**
     * Counts what the adapter holds, which after setData is the number of hidden items.
     */
    val itemCount: Int
        get() = adapter.itemCount

    constructor(context: Context) : super(context) {
        adapter = MenuEditMoreAdapter(context)
        setAdapter(adapter)
        //延迟300ms后开始动画
        postDelayed({ adapter.startAnim() }, 300L)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        adapter = MenuEditMoreAdapter(context)
        setAdapter(adapter)
        // Same delayed start as the other constructor, so inflating from XML also animates.
        postDelayed({ adapter.startAnim() }, 300L)
    }

    fun setData(menuChildModel: DrawerMenuBlockModel) {
        layoutManager = GridLayoutManager(context, menuChildModel.column)
        val itemDecoration = GridDivider(
            context,
            1,
            Color.parseColor("#dddddd"),
            menuChildModel.column
        )
        // The previous GridDivider is removed first, so only one is attached at a time.
        mItemDecoration?.let { removeItemDecoration(it) }
        addItemDecoration(itemDecoration)
        mItemDecoration = itemDecoration
        // The wrapper is replaced on each setData call; it calls the model's listener first, then
        // the listener stored here.
        adapter.setOnMenuAddListener(object : OnMoreMenuAddEventListener() {
            override fun onAddClick(blockModel: DrawerMenuBlockModel, item: MenuModel) {
                menuChildModel.menuBlockEditListener?.onAddClick(menuChildModel, item)
                onAddListener?.onAddClick(menuChildModel, item)
            }
        })
        adapter.setMenuBlockModel(menuChildModel)

        val datas = menuChildModel.menus
            .filter { menuChildModel.hiddenMenuItemIds?.contains(it.menuId) ?: false }
        // This keeps the opposite set to MenuBlockView: only items whose id is hidden. For ids 1,
        // 2, 3 with 2 hidden, only 2 is shown; a null hidden list shows nothing.
        adapter.setDatas(datas)
        adapter.notifyDataSetChanged()
    }

    /**
     * The wrapper reads this field when a click happens, so it may be set before or after setData.
     */
    fun setOnAddListener(lis: OnMoreMenuAddEventListener) {
        onAddListener = lis
    }

    /**
     * Remove and more clicks do nothing here, so a subclass only has to override onAddClick.
     */
    abstract class OnMoreMenuAddEventListener : DrawerMenuBlockModel.OnMenuEditEventListener {
        override fun onRemoveClick(blockModel: DrawerMenuBlockModel, item: MenuModel) {

        }

        override fun onMoreClick() {

        }

    }
}
