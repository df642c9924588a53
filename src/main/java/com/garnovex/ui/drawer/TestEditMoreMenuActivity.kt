/*
 * Test screen that fills a MenuEditMoreView from a block model kept in the companion object and
 * logs each add click. The model must be assigned before the activity starts, because onCreate
 * reads it only once.
 */
package com.garnovex.ui.drawer

import android.os.Bundle
import android.util.Log
import com.garnovex.ui.activity.BaseViewBindingActivity
import com.garnovex.ui.databinding.SthlibUiLayoutTestMenuMoreBinding
import com.garnovex.ui.drawer.model.DrawerMenuBlockModel
import com.garnovex.ui.drawer.model.MenuModel
import com.garnovex.ui.drawer.view.MenuEditMoreView

class TestEditMoreMenuActivity : BaseViewBindingActivity<SthlibUiLayoutTestMenuMoreBinding>() {

    override fun initViewBinding() = SthlibUiLayoutTestMenuMoreBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.moreView.setOnAddListener(object : MenuEditMoreView.OnMoreMenuAddEventListener() {
            override fun onAddClick(blockModel: DrawerMenuBlockModel, item: MenuModel) {
                Log.e("shit","onAddClick")
            }
        })
        // With no model set, the view stays empty.
        drawerMenuBlockModel?.let {
            binding.moreView.setData(it)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The model is cleared only when the activity is really finishing, so recreating the
        // activity keeps the same block.
        if (isFinishing) drawerMenuBlockModel = null
    }

    companion object {
        @JvmStatic
        var drawerMenuBlockModel: DrawerMenuBlockModel? = null
    }
}
